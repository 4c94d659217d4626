// Stand-in for Minecraft 1.21.1's PathNavigation (not the game): records where the mob was sent; no pathfinding.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;

public class PathNavigation {

    @Nullable private BlockPos targetPos;

    public boolean moveTo(double x, double y, double z, double speed) {
        targetPos = BlockPos.containing(x, y, z);
        return true;
    }

    @Nullable
    public BlockPos getTargetPos() { return targetPos; }
}
