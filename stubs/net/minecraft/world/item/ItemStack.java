// Stand-in for Minecraft 1.21.1's ItemStack (not the game): one item, counted.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public record ItemStack(Item item, int count) {

    public ItemStack(ItemLike item) { this(item.asItem(), 1); }

    public Item getItem() { return item; }
}
