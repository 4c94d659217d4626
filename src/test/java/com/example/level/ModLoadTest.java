/*
 * Checks that loading the mod registers the example block, items and tab, the eight entity types
 * and the stats and level command roots.
 */
package com.example.level;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

class ModLoadTest extends ModTestBase {

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(LevelUpRPG.MODID, path);
    }

    // J1
    @Test
    void loadingRegistersContentEntityTypesAndCommands() {
        assertNotNull(BuiltInRegistries.BLOCK.get(id("example_block")));
        assertNotNull(BuiltInRegistries.ITEM.get(id("example_block")));
        assertNotNull(BuiltInRegistries.ITEM.get(id("example_item")));
        assertNotNull(BuiltInRegistries.CREATIVE_MODE_TAB.get(id("example_tab")));
        for (String type : List.of("master_potential", "queen_of_earth", "king_of_end", "king_of_nether",
                "boss_loi", "boss_knight", "boss_glitch", "god")) {
            assertNotNull(BuiltInRegistries.ENTITY_TYPE.get(id(type)), type);
        }
        // Counting every entity type in the mod namespace catches a registered type missing from
        // the list above.
        assertEquals(8, BuiltInRegistries.ENTITY_TYPE.keySet().stream().filter(k -> k.getNamespace().equals(LevelUpRPG.MODID)).count());
        // Command roots are looked up on the dispatcher's tree after the server has started.
        var root = example.server.getCommands().getDispatcher().getRoot();
        assertNotNull(root.getChild("stats"));
        assertNotNull(root.getChild("level"));
    }
}
