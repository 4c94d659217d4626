/*
 * Runs every 20 overworld ticks to keep three kinds of NPC around each online player: a Master
 * Potential beside a nearby villager, a Queen of Earth that spawns and follows the player inside
 * dark-forest biomes, and a Boss Knight placed 512 blocks away after a delay. Each pass first
 * drains the boss queue and pulls straying queens back, then runs the per-player spawn checks.
 * Because of that order, a boss request scheduled in one pass is first counted down in the next.
 * The static maps, keyed by player UUID, hold each player's queen, boss cooldown and whether a
 * boss request is pending; the queue carries pending requests from one pass to the next.
 */
package com.example.level;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

public class ModSpawnHandler {

    /**
     * Remembers the queen spawned for each player, so a second one is not spawned while she lives
     * and updateQueenFollow can find her.
     */
    private static final HashMap<UUID, RpgNpcEntity> queenMap = new HashMap<>();
    /**
     * Boss cooldown per player, counted in 20-tick passes, not in ticks.
     */
    private static final HashMap<UUID, Integer> bossCooldown = new HashMap<>();
    /**
     * True from the moment a boss request is queued until processBossQueue finishes it; while
     * true, the cooldown stays frozen.
     */
    private static final HashMap<UUID, Boolean> bossScheduled = new HashMap<>();

    /**
     * Delay is counted in calls of processBossQueue, which are 20 ticks apart.
     */
    private record BossSpawnRequest(ServerLevel level, ServerPlayer player, int delay) {}
    private static final ConcurrentLinkedQueue<BossSpawnRequest> bossQueue = new ConcurrentLinkedQueue<>();

    private static final int CHECK_INTERVAL = 20;
    /**
     * Counts overworld ticks and is reset at 20, so the body of onLevelTick runs once every 20
     * ticks.
     */
    private int ticker = 0;

    @SubscribeEvent
    public void onLevelTick(LevelTickEvent.Post event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;

        // ✅ CHỈ CHẠY Ở THẾ GIỚI OVERWORLD
        if (!level.dimension().equals(Level.OVERWORLD)) return;

        ticker++;
        if (ticker < CHECK_INTERVAL) return;
        ticker = 0;

        processBossQueue();
        updateQueenFollow(level);

        List<ServerPlayer> players = level.players();
        for (ServerPlayer player : players) {
            spawnMasterPotential(level, player);
            spawnQueenOfEarth(level, player);
            spawnBossKnight(level, player);
        }
    }

    private void spawnMasterPotential(ServerLevel level, ServerPlayer player) {
        // The box is the player's block grown by 90 on every side, so the search covers a cube,
        // not a sphere.
        var villagers = level.getEntitiesOfClass(
                Villager.class,
                new AABB(player.blockPosition()).inflate(90)
        );
        if (villagers.isEmpty()) return;

        boolean noneNearby = !level.getEntitiesOfClass(
                RpgNpcEntity.class,
                new AABB(player.blockPosition()).inflate(98)
        ).stream().anyMatch(e -> e.getType() == ModEntities.MASTER_POTENTIAL.get());
        // Continues only when no Master Potential is within 98 blocks of the player: 90 for the
        // villager plus the 8 that the NPC may stand beyond it.
        if (!noneNearby) return;

        // Whichever villager the query lists first anchors the spawn.
        var target = villagers.get(0);
        RpgNpcEntity npc = ModEntities.MASTER_POTENTIAL.get().create(level);
        if (npc == null) return;

        npc.setCustomName(Component.literal("Master Potential")
                .withStyle(Style.EMPTY.withColor(ChatFormatting.GOLD).withBold(true)));
        npc.setCustomNameVisible(true);

        double angle = level.getRandom().nextDouble() * Math.PI * 2;
        // nextInt(6) gives 0 to 5, so the NPC lands 3 to 8 blocks from the villager at a random
        // angle.
        double distance = 3 + level.getRandom().nextInt(6);
        double x = target.getX() + Math.cos(angle) * distance;
        double z = target.getZ() + Math.sin(angle) * distance;
        // The height lookup stands the NPC on the highest motion-blocking block in that column,
        // ignoring leaves, so it lands under a tree canopy rather than on it.
        double y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) x, (int) z);

        npc.moveTo(x, y, z, 0, 0);
        level.addFreshEntity(npc);
    }

    private void spawnQueenOfEarth(ServerLevel level, ServerPlayer player) {
        var holder = level.getBiome(player.blockPosition());

        // ✅ CHỈ spawn ở biome rừng tối (Dark Forest) ngoài thế giới khi đang ở overworld
        ResourceLocation biomeKey = holder.unwrapKey().map(k -> k.location()).orElse(null);
        // Matching a substring of the path accepts any biome whose id path contains dark_forest,
        // in any namespace.
        if (biomeKey == null || !biomeKey.getPath().contains("dark_forest")) return;

        RpgNpcEntity existing = queenMap.get(player.getUUID());
        // A removed or dead queen counts as gone, so a discarded queen is replaced on a later pass
        // while the player stays in the biome.
        if (existing != null && existing.isAlive()) return;

        RpgNpcEntity npc = ModEntities.QUEEN_OF_EARTH.get().create(level);
        if (npc == null) return;

        npc.setCustomName(Component.literal("Queen of Earth")
                .withStyle(Style.EMPTY.withColor(ChatFormatting.GREEN).withBold(true)));
        npc.setCustomNameVisible(true);

        double angle = level.getRandom().nextDouble() * Math.PI * 2;
        // 6 + nextInt(5) gives 6 to 10 blocks from the player.
        double distance = 6 + level.getRandom().nextInt(5);
        double x = player.getX() + Math.cos(angle) * distance;
        double z = player.getZ() + Math.sin(angle) * distance;
        double y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) x, (int) z);

        npc.moveTo(x, y, z, 0, 0);
        level.addFreshEntity(npc);

        // Overwrites the previous entry, so only the newest queen per player is tracked.
        queenMap.put(player.getUUID(), npc);
    }

    private void updateQueenFollow(ServerLevel level) {
        List<ServerPlayer> players = level.players();

        for (ServerPlayer player : players) {
            var holder = level.getBiome(player.blockPosition());

            // ✅ CHỈ xử lý Queen ở Dark Forest trong overworld
            ResourceLocation biomeKey = holder.unwrapKey().map(k -> k.location()).orElse(null);
            // Outside a dark forest the queen is left where she is, however far away she is.
            if (biomeKey == null || !biomeKey.getPath().contains("dark_forest")) continue;

            RpgNpcEntity queen = queenMap.get(player.getUUID());
            if (queen == null || !queen.isAlive()) continue;

            double dist = queen.distanceTo(player);
            // Beyond 30 blocks the queen is teleported to 5 to 9 blocks (5 + nextInt(5)) from the
            // player; within 30 blocks she is left to her own goals.
            if (dist > 30) {
                double angle = level.getRandom().nextDouble() * Math.PI * 2;
                double radius = 5 + level.getRandom().nextInt(5);
                double x = player.getX() + Math.cos(angle) * radius;
                double z = player.getZ() + Math.sin(angle) * radius;
                double y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) x, (int) z);

                queen.moveTo(x, y, z, 0, 0);
            }
        }
    }

    private void spawnBossKnight(ServerLevel level, ServerPlayer player) {
        UUID id = player.getUUID();

        // While a request is pending, the check stops here and the cooldown is not decremented.
        if (bossScheduled.getOrDefault(id, false)) return;

        int cd = bossCooldown.getOrDefault(id, 0);
        // Example: after scheduling, the cooldown is 144000, so once the request finishes it takes
        // 144000 passes, or 2,880,000 ticks, before a new boss can be scheduled for this player.
        if (cd > 0) {
            bossCooldown.put(id, cd - 1);
            return;
        }

        // Any Boss Knight within 100 blocks of the player blocks a new one, whichever player it
        // was spawned for.
        boolean alreadySpawned = !level.getEntitiesOfClass(
                BossKnightEntity.class,
                new AABB(player.blockPosition()).inflate(100)
        ).stream().findAny().isEmpty();

        if (alreadySpawned) return;

        // The pending flag and the cooldown are set together, so later passes neither schedule
        // twice nor count down while the request waits.
        bossScheduled.put(id, true);
        bossCooldown.put(id, 144000);

        // A delay of 40 means the request is re-queued 39 times and spawns on its 40th pass, 800
        // ticks later.
        bossQueue.add(new BossSpawnRequest(level, player, 40));
    }

    private void processBossQueue() {
        if (bossQueue.isEmpty()) return;
        // Only the entries present at the start are handled; re-queued ones go to the tail and
        // wait for the next pass.
        int size = bossQueue.size();

        for (int i = 0; i < size; i++) {
            BossSpawnRequest request = bossQueue.poll();
            if (request == null) continue;

            ServerLevel level = request.level;
            ServerPlayer player = request.player;
            int newDelay = request.delay - 1;

            if (newDelay > 0) {
                bossQueue.add(new BossSpawnRequest(level, player, newDelay));
                continue;
            }

            // The request ends here, spawned or not, so the cooldown runs again.
            bossScheduled.put(player.getUUID(), false);

            // A player who has died or changed dimension gets no boss from this request, and the
            // cooldown still runs from 144000.
            if (!player.isAlive() || player.level() != level) continue;

            BossKnightEntity npc = ModEntities.BOSS_KNIGHT.get().create(level);
            if (npc == null) continue;

            npc.setCustomName(Component.literal("Boss Knight")
                    .withStyle(Style.EMPTY.withColor(ChatFormatting.BLUE).withBold(true)));
            npc.setCustomNameVisible(true);

            double angle = level.getRandom().nextDouble() * Math.PI * 2;
            // The boss always appears exactly 512 blocks horizontally from the player, at a random
            // angle.
            double distance = 512;

            double bossX = player.getX() + Math.cos(angle) * distance;
            double bossZ = player.getZ() + Math.sin(angle) * distance;
            // The column's chunk is loaded first: one that isn't answers the lowest build height.
            level.getChunk((int) bossX >> 4, (int) bossZ >> 4);
            double bossY = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    (int) bossX, (int) bossZ);
            npc.moveTo(bossX, bossY, bossZ, 0, 0);

            level.addFreshEntity(npc);
            player.sendSystemMessage(Component.literal(Lang.get(player, "bossKnight.spawn")));
        }
    }
}
