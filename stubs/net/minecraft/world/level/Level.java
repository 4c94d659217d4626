// Stand-in for Minecraft 1.21.1's Level (not the game): a dimension with its entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public abstract class Level {

    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_nether"));

    public final boolean isClientSide;
    private final ResourceKey<Level> dimension;
    /**
     * Seeded with 0, so each level gives the same sequence on every run, unlike Minecraft's
     * unseeded level random.
     */
    private final RandomSource random = RandomSource.create(0);
    /** Entities in the order they were added; removed ones leave at the next tick. */
    protected final List<Entity> entities = new ArrayList<>();

    protected Level(boolean isClientSide, ResourceKey<Level> dimension) {
        this.isClientSide = isClientSide;
        this.dimension = dimension;
    }

    public ResourceKey<Level> dimension() { return dimension; }

    public RandomSource getRandom() { return random; }

    @Nullable
    public abstract MinecraftServer getServer();

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
        return entities.stream().filter(e -> !e.isRemoved() && type.isInstance(e) && area.contains(e.position()))
                .map(type::cast).toList();
    }

    public List<? extends Player> players() {
        return entities.stream().filter(e -> !e.isRemoved() && e instanceof Player).map(Player.class::cast).toList();
    }

    /** The closest living player within the distance, or null. */
    @Nullable
    public Player getNearestPlayer(Entity entity, double distance) {
        // A negative distance matches no player and gives null here, while Minecraft reads a
        // negative distance as no limit.
        return players().stream().filter(p -> p.isAlive() && p.distanceTo(entity) <= distance)
                .min(Comparator.comparingDouble(p -> p.distanceTo(entity))).orElse(null);
    }
}
