// Stand-in for Minecraft 1.21.1's ServerLevelAccessor (not the game): the server level as finalizeSpawn sees it.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface ServerLevelAccessor {
    ServerLevel getLevel();
}
