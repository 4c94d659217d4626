// Stand-in for Minecraft 1.21.1's Biomes (not the game): the keys of the biomes the host may set.
package net.minecraft.world.level.biome;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Biomes {
    public static final ResourceKey<Biome> PLAINS = ResourceKey.create(Registries.BIOME, ResourceLocation.withDefaultNamespace("plains"));
    public static final ResourceKey<Biome> DARK_FOREST = ResourceKey.create(Registries.BIOME, ResourceLocation.withDefaultNamespace("dark_forest"));
}
