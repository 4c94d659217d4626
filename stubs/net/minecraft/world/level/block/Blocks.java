// Stand-in for Minecraft 1.21.1's Blocks (not the game): the vanilla block the mod names.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    public static final Block DIRT = new Block(BlockBehaviour.Properties.of());
}
