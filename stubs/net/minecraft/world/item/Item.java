// Stand-in for Minecraft 1.21.1's Item (not the game).
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.ItemLike;

/**
 * Only food is kept; Minecraft's Item.Properties also sets stack size and durability.
 */
public class Item implements ItemLike {

    @Nullable private final FoodProperties food;

    public Item(Properties properties) { this.food = properties.food; }

    @Override
    public Item asItem() { return this; }

    public ItemStack getDefaultInstance() { return new ItemStack(this); }

    @Nullable
    public FoodProperties getFoodProperties() { return food; }

    public static class Properties {

        @Nullable private FoodProperties food;

        public Properties food(FoodProperties food) {
            this.food = food;
            return this;
        }
    }
}
