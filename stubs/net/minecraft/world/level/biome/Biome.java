// Stand-in for Minecraft 1.21.1's Biome (not the game): known here only by its key.
package net.minecraft.world.level.biome;

public class Biome {
}
