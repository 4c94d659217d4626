/*
 * Declares each common config value on one shared ModConfigSpec builder and builds the spec from
 * that builder last. Static fields initialise in textual order, so a value defined below SPEC
 * would not be part of the built spec.
 */
package com.example.level;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * The common config, read from config/leveluprpg-common.toml. commonSetup only logs these values.
 */
public class Config {

    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.BooleanValue LOG_DIRT_BLOCK = BUILDER
            .comment("Whether to log the dirt block on common setup")
            .define("logDirtBlock", true);

    /**
     * The range runs from 0 up to Integer.MAX_VALUE, so negative numbers fall outside it.
     */
    public static final ModConfigSpec.IntValue MAGIC_NUMBER = BUILDER
            .comment("A magic number")
            .defineInRange("magicNumber", 42, 0, Integer.MAX_VALUE);

    public static final ModConfigSpec.ConfigValue<String> MAGIC_NUMBER_INTRODUCTION = BUILDER
            .comment("What you want the introduction message to be for the magic number")
            .define("magicNumberIntroduction", "The magic number is... ");

    // Every entry is logged as-is; the list may be empty.
    public static final ModConfigSpec.ConfigValue<List<? extends String>> ITEM_STRINGS = BUILDER
            .comment("A list of items to log on common setup.")
            .defineListAllowEmpty("items", List.of("minecraft:iron_ingot"), () -> "", obj -> obj instanceof String);

    /**
     * Package-private, so only code in this package can register the spec.
     */
    static final ModConfigSpec SPEC = BUILDER.build();
}
