/*
 * Checks what common setup and server start write to the log, with config values read from a
 * written TOML file. It also checks the example food item, the creative tab and where the block
 * item is placed. Logs are captured from stderr through logOf.
 */
package com.example.level;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import example.ExampleServer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;

class SetupTest extends ModTestBase {

    /**
     * Writes the TOML as the common config file under the given game directory, creating config/
     * first, and returns what setup logs.
     */
    private static String setupLogWith(Path gameDir, String toml) throws IOException {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/leveluprpg-common.toml"), toml);
        return logOf(() -> ExampleServer.setup(gameDir));
    }

    /**
     * Counts lines, so one line holding the part twice counts once.
     */
    private static long count(String log, String part) {
        return log.lines().filter(l -> l.contains(part)).count();
    }

    // J2
    @Test
    void commonSetupLogsTheDefaultsOrTheConfigFile(@TempDir Path gameDir) throws IOException {
        // This test writes no config under GAME_DIR, so the default values are expected.
        String defaults = logOf(() -> ExampleServer.setup(GAME_DIR));
        assertTrue(defaults.contains("HELLO FROM COMMON SETUP"));
        assertTrue(defaults.contains("DIRT BLOCK >> minecraft:dirt"));
        assertTrue(defaults.contains("The magic number is... 42"));
        // The default item list has one entry, so exactly one ITEM line appears.
        assertEquals(1, count(defaults, "ITEM >> minecraft:iron_ingot"));

        // Each of the four values is overridden, so no default may show through.
        String fromFile = setupLogWith(gameDir, """
                logDirtBlock = false
                magicNumber = 7
                magicNumberIntroduction = "Seven: "
                items = ["minecraft:stone", "minecraft:apple"]
                """);
        assertFalse(fromFile.contains("DIRT BLOCK"));
        assertTrue(fromFile.contains("Seven: 7"));
        assertEquals(2, count(fromFile, "ITEM >> "));
        assertTrue(fromFile.contains("ITEM >> minecraft:apple"));

        // An empty list is allowed and logs no item lines.
        assertEquals(0, count(setupLogWith(gameDir, "items = []\n"), "ITEM >> "));
    }

    // J3
    @Test
    void serverStartingIsLogged() {
        assertTrue(logOf(() -> new ExampleServer("Other")).contains("HELLO from server starting"));
    }

    private static List<ItemStack> contents(ResourceLocation tab) {
        return BuiltInRegistries.CREATIVE_MODE_TAB.get(tab).getDisplayItems();
    }

    // J4
    @Test
    void exampleFoodTabAndBlockItem() throws IOException {
        var food = LevelUpRPG.EXAMPLE_ITEM.get().getFoodProperties();
        assertEquals(1, food.nutrition());
        assertTrue(food.canAlwaysEat());

        CreativeModeTab tab = LevelUpRPG.EXAMPLE_TAB.get();
        // The display name reads as the raw translation key, so the key's presence in en_us.json
        // is checked separately.
        assertEquals("itemGroup.leveluprpg", tab.getDisplayName().getString());
        try (var lang = getClass().getResourceAsStream("/assets/leveluprpg/lang/en_us.json")) {
            assertTrue(new String(lang.readAllBytes()).contains("\"itemGroup.leveluprpg\""));
        }
        assertEquals(LevelUpRPG.EXAMPLE_ITEM.get(), tab.getIconItem().getItem());
        // The tab is placed after the combat tab and shows only the example item.
        assertEquals(List.of(CreativeModeTabs.COMBAT), tab.getTabsBefore());
        assertEquals(List.of(LevelUpRPG.EXAMPLE_ITEM.get()), tab.getDisplayItems().stream().map(ItemStack::getItem).toList());

        var blockItem = LevelUpRPG.EXAMPLE_BLOCK_ITEM.get();
        assertEquals(LevelUpRPG.EXAMPLE_BLOCK.get(), blockItem.getBlock());
        // The block item is in building blocks but not in combat or in the mod's own tab.
        assertTrue(contents(CreativeModeTabs.BUILDING_BLOCKS.location()).stream().anyMatch(s -> s.getItem() == blockItem));
        assertFalse(contents(CreativeModeTabs.COMBAT.location()).stream().anyMatch(s -> s.getItem() == blockItem));
        assertFalse(tab.getDisplayItems().stream().anyMatch(s -> s.getItem() == blockItem));
    }
}
