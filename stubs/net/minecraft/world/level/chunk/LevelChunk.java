// Stand-in for Minecraft 1.21.1's LevelChunk (not the game): a loaded chunk, holding nothing here.
package net.minecraft.world.level.chunk;

public class LevelChunk {
}
