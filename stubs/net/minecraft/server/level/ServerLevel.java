// Stand-in for Minecraft 1.21.1's ServerLevel (not the game): a flat level with one biome; its tick ticks its entities.
// A chunk is loaded within VIEW_DISTANCE chunks of a player in the level, or once getChunk has loaded it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

public class ServerLevel extends Level implements ServerLevelAccessor {

    /** The height that every column of the flat ground answers. */
    public static final int GROUND_HEIGHT = -60;
    /** What the height of a column in a chunk that is not loaded answers. */
    public static final int MIN_BUILD_HEIGHT = -64;
    public static final int VIEW_DISTANCE = 10;

    private final MinecraftServer server;
    private ResourceKey<Biome> biome = Biomes.PLAINS;
    private final Set<Long> loadedChunks = new HashSet<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(false, dimension);
        this.server = server;
    }

    @Override public MinecraftServer getServer() { return server; }

    /** The host's choice of the one biome that covers this level. */
    public void setBiome(ResourceKey<Biome> biome) { this.biome = biome; }

    public Holder<Biome> getBiome(BlockPos pos) { return new Holder.Reference<>(biome, new Biome()); }

    public boolean hasChunk(int chunkX, int chunkZ) {
        return loadedChunks.contains(chunkKey(chunkX, chunkZ)) || players().stream().anyMatch(p ->
                Math.abs((p.blockPosition().getX() >> 4) - chunkX) <= VIEW_DISTANCE
                        && Math.abs((p.blockPosition().getZ() >> 4) - chunkZ) <= VIEW_DISTANCE);
    }

    private static long chunkKey(int chunkX, int chunkZ) { return ((long) chunkX << 32) | (chunkZ & 0xFFFFFFFFL); }

    /** Loads the chunk, which stays loaded. */
    public LevelChunk getChunk(int chunkX, int chunkZ) {
        loadedChunks.add(chunkKey(chunkX, chunkZ));
        return new LevelChunk();
    }

    public int getHeight(Heightmap.Types type, int x, int z) {
        return hasChunk(x >> 4, z >> 4) ? GROUND_HEIGHT : MIN_BUILD_HEIGHT;
    }

    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) { return new DifficultyInstance(); }

    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        return true;
    }

    void removePlayer(ServerPlayer player) { entities.remove(player); }

    @SuppressWarnings("unchecked")
    @Override
    public List<ServerPlayer> players() { return (List<ServerPlayer>) super.players(); }

    /** Nothing is drawn here; answers how many players within 32 blocks would be sent the particles. */
    public int sendParticles(SimpleParticleType type, double x, double y, double z, int count,
                             double xDist, double yDist, double zDist, double speed) {
        return (int) players().stream().filter(p -> Math.abs(p.getX() - x) <= 32 && Math.abs(p.getZ() - z) <= 32).count();
    }

    /** Ticks every entity still in the level, drops the removed ones, then posts LevelTickEvent.Post. */
    public void tick() {
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.isRemoved()) entity.tick();
        }
        entities.removeIf(Entity::isRemoved);
        NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(this));
    }
}
