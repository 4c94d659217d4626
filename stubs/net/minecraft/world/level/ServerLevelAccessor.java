// Stand-in for Minecraft 1.21.1's ServerLevelAccessor (not the game): the server level as finalizeSpawn sees it.
package net.minecraft.world.level;

public interface ServerLevelAccessor {
}
