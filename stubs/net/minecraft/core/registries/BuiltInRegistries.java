// Stand-in for Minecraft 1.21.1's BuiltInRegistries (not the game): the game's registries, with the few vanilla entries used here.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>(Registries.BLOCK);
    public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM);
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>(Registries.ENTITY_TYPE);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>(Registries.CREATIVE_MODE_TAB);

    /** In the order the host fills them: blocks before the items made from them. */
    public static final List<Registry<?>> REGISTRIES = List.of(BLOCK, ITEM, ENTITY_TYPE, CREATIVE_MODE_TAB);

    static {
        // Only dirt and two vanilla tabs exist here, so get gives null for any other vanilla id.
        Registry.register(BLOCK, ResourceLocation.withDefaultNamespace("dirt"), Blocks.DIRT);
        vanillaTab(CreativeModeTabs.BUILDING_BLOCKS, "buildingBlocks");
        vanillaTab(CreativeModeTabs.COMBAT, "combat");
    }

    private static void vanillaTab(ResourceKey<CreativeModeTab> key, String title) {
        Registry.register(CREATIVE_MODE_TAB, key.location(),
                CreativeModeTab.builder().title(Component.translatable("itemGroup." + title)).build());
    }

    /**
     * Searches only the four registries in REGISTRIES, so a key such as Registries.BIOME throws
     * here.
     */
    @SuppressWarnings("unchecked")
    public static <T> Registry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) REGISTRIES.stream().filter(r -> r.key() == key).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No registry " + key));
    }
}
