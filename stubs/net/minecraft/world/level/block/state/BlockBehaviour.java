// Stand-in for Minecraft 1.21.1's BlockBehaviour (not the game): a block's properties.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {

    protected BlockBehaviour(Properties properties) {
    }

    public static class Properties {

        public static Properties of() { return new Properties(); }

        /** Maps are not drawn here. */
        public Properties mapColor(MapColor color) { return this; }
    }
}
