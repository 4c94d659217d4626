/*
 * Checks the mod's entity types on the test server: their attributes, renderers and coloured
 * names, and what the boss and the NPCs do in play. It also checks when and where the world spawns
 * the Master Potential, the Queen of Earth and the Boss Knight. Spawn timing is driven by ticking
 * the server in CHECK intervals, and positions are compared in the horizontal plane at ground
 * height G.
 */
package com.example.level;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import example.ExampleServer;
import net.minecraft.ChatFormatting;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

class EntitiesTest extends ModTestBase {

    /**
     * The seven types expected to share one attribute set; boss_knight is left out because it has
     * its own.
     */
    private static final List<String> NPCS = List.of("master_potential", "queen_of_earth", "king_of_end",
            "king_of_nether", "boss_loi", "boss_glitch", "god");
    private static final int G = ServerLevel.GROUND_HEIGHT;
    /**
     * The tick count each spawn wait is measured in; the tests tick whole multiples of it.
     */
    private static final int CHECK = 20;

    private static EntityType<?> type(String id) {
        return BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.fromNamespaceAndPath(LevelUpRPG.MODID, id));
    }

    private ServerLevel level() {
        return example.server.overworld();
    }

    /**
     * Finds entities of the class within 1000 blocks of the player and keeps one exact type, since
     * several types share the RpgNpcEntity class.
     */
    private <T extends Entity> List<T> near(Class<T> kind, EntityType<?> type) {
        return level().getEntitiesOfClass(kind, new AABB(player.blockPosition()).inflate(1000)).stream()
                .filter(e -> e.getType() == type).toList();
    }

    /**
     * Horizontal distance only, so neither height nor dimension counts.
     */
    private static double flatDistance(Entity a, Entity b) {
        return Math.hypot(a.getX() - b.getX(), a.getZ() - b.getZ());
    }

    /**
     * Floors the coordinates to a block position on the ground line G.
     */
    private <T extends Entity> T spawn(EntityType<T> type, double x) {
        return type.spawn(level(), BlockPos.containing(x, G, 0.5), MobSpawnType.SPAWN_EGG);
    }

    // J12
    @Test
    void npcsShareOneAttributeSetAndTheBossHasItsOwn() {
        for (String id : NPCS) {
            Mob npc = (Mob) type(id).create(level());
            assertEquals(20.0, npc.getAttributeValue(Attributes.MAX_HEALTH), id);
            assertEquals(0.25, npc.getAttributeValue(Attributes.MOVEMENT_SPEED), id);
            assertEquals(16.0, npc.getAttributeValue(Attributes.FOLLOW_RANGE), id);
        }
        assertEquals(160.0, ModEntities.BOSS_KNIGHT.get().create(level()).getMaxHealth());
    }

    // J13
    @SuppressWarnings("unchecked")
    @Test
    void everyTypeRendersWithItsShippedTexture() {
        EntityRenderersEvent.RegisterRenderers event = ExampleServer.MOD_BUS.post(new EntityRenderersEvent.RegisterRenderers());
        // Eight renderers are expected, and every one registered must be an RpgNpcRenderer whose
        // texture is textures/entity/<id>.png and exists on the classpath.
        assertEquals(8, event.getRenderers().size());
        event.getRenderers().forEach((type, provider) -> {
            var renderer = (EntityRenderer<Entity>) provider.create(new EntityRendererProvider.Context());
            assertTrue(renderer instanceof RpgNpcRenderer);
            String id = BuiltInRegistries.ENTITY_TYPE.getKey(type).getPath();
            ResourceLocation texture = renderer.getTextureLocation(type.create(level()));
            assertEquals(LevelUpRPG.MODID + ":textures/entity/" + id + ".png", texture.toString());
            assertNotNull(getClass().getResource("/assets/leveluprpg/" + texture.getPath()), id);
        });
    }

    // J14
    @Test
    void spawnedNpcsShowTheirColouredNames() {
        Map<String, String> names = Map.of("master_potential", "Master Potential", "queen_of_earth", "Queen of Earth",
                "king_of_end", "King of End", "king_of_nether", "King of Nether", "boss_loi", "Boss Loi",
                "boss_knight", "Boss Knight", "boss_glitch", "Boss Glitch", "god", "GOD");
        Map<String, ChatFormatting> colours = Map.of("master_potential", ChatFormatting.GOLD, "queen_of_earth", ChatFormatting.GREEN,
                "king_of_end", ChatFormatting.DARK_PURPLE, "king_of_nether", ChatFormatting.RED, "boss_loi", ChatFormatting.DARK_RED,
                "boss_knight", ChatFormatting.BLUE, "boss_glitch", ChatFormatting.LIGHT_PURPLE, "god", ChatFormatting.GOLD);
        names.forEach((id, name) -> {
            Entity npc = spawn(type(id), 3);
            assertEquals(name, npc.getCustomName().getString());
            assertEquals(TextColor.fromLegacyFormat(colours.get(id)), npc.getCustomName().getStyle().getColor());
            assertTrue(npc.isCustomNameVisible());
        });
    }

    // J15
    @Test
    void masterPotentialSpawnsOnceNearAVillager() {
        tick(CHECK);
        assertTrue(near(RpgNpcEntity.class, ModEntities.MASTER_POTENTIAL.get()).isEmpty());

        // The villager stands 40 blocks from the player's position. While the player is in the
        // Nether, no master may appear within 100 blocks of the villager.
        Villager villager = spawn(EntityType.VILLAGER, 40.5);
        ServerLevel nether = new ServerLevel(example.server, Level.NETHER);
        player.teleportTo(nether, 0.5, G, 0.5, 0, 0);
        tick(CHECK);
        assertTrue(level().getEntitiesOfClass(RpgNpcEntity.class, new AABB(villager.blockPosition()).inflate(100)).isEmpty());

        player.teleportTo(level(), 0.5, G, 0.5, 0, 0);
        // Back in the overworld, one check is enough for exactly one master to appear 3 to 8
        // blocks from the villager on the ground line, with 0.01 slack for rounding. A further
        // check must not add a second.
        tick(CHECK);
        List<RpgNpcEntity> masters = near(RpgNpcEntity.class, ModEntities.MASTER_POTENTIAL.get());
        assertEquals(1, masters.size());
        double distance = flatDistance(masters.get(0), villager);
        assertTrue(distance >= 3 && distance <= 8.01, "distance " + distance);
        assertEquals(G, masters.get(0).getY());

        tick(CHECK);
        assertEquals(1, near(RpgNpcEntity.class, ModEntities.MASTER_POTENTIAL.get()).size());
    }

    // J16
    @Test
    void queenSpawnsInADarkForestAndIsBroughtBack() {
        tick(CHECK);
        assertTrue(near(RpgNpcEntity.class, ModEntities.QUEEN_OF_EARTH.get()).isEmpty());

        // A queen appears only after the biome becomes dark forest, 6 to 10 blocks from the player
        // within two checks.
        level().setBiome(Biomes.DARK_FOREST);
        tick(2 * CHECK);
        List<RpgNpcEntity> queens = near(RpgNpcEntity.class, ModEntities.QUEEN_OF_EARTH.get());
        assertEquals(1, queens.size());
        double distance = flatDistance(queens.get(0), player);
        assertTrue(distance >= 6 && distance <= 10.01, "distance " + distance);

        // With the player at x 200 in the Nether, the queen stays near where she spawned, more
        // than 30 blocks away in flat distance.
        player.teleportTo(new ServerLevel(example.server, Level.NETHER), 200.5, G, 0.5, 0, 0);
        tick(CHECK);
        assertTrue(flatDistance(queens.get(0), player) > 30);

        // Returning to the overworld at the same x brings her within 5 to 9 blocks after one
        // check.
        player.teleportTo(level(), 200.5, G, 0.5, 0, 0);
        tick(CHECK);
        distance = flatDistance(queens.get(0), player);
        assertTrue(distance >= 5 && distance <= 9.01, "distance " + distance);
    }

    // J17
    @Test
    void bossKnightComesFortyChecksLaterThenCoolsDown() {
        // Forty checks pass without a boss; the forty-first spawns exactly one, 512 blocks from
        // the player on the ground line, and sends a single chat line.
        tick(40 * CHECK);
        assertTrue(near(BossKnightEntity.class, ModEntities.BOSS_KNIGHT.get()).isEmpty());
        tick(CHECK);
        List<BossKnightEntity> bosses = near(BossKnightEntity.class, ModEntities.BOSS_KNIGHT.get());
        assertEquals(1, bosses.size());
        assertEquals(512, flatDistance(bosses.get(0), player), 0.01);
        assertEquals(G, bosses.get(0).getY());
        assertEquals(1, chatLines("Boss Knight has appeared"));

        // Forty-five more checks still show one boss, so no second boss comes within that span.
        tick(45 * CHECK);
        assertEquals(1, near(BossKnightEntity.class, ModEntities.BOSS_KNIGHT.get()).size());
    }

    @Test
    void bossRequestIsDroppedWhenThePlayerDiedAndComesAgainAfterTheCooldown() {
        tick(40 * CHECK);
        // A player who is dead at the forty-first check gets no boss and no message.
        player.setHealth(0);
        tick(CHECK);
        assertTrue(near(BossKnightEntity.class, ModEntities.BOSS_KNIGHT.get()).isEmpty());
        assertEquals(0, chatLines("Boss Knight"));

        player.setHealth(20);
        // Waiting 144000 checks plus the usual 41 brings exactly one boss.
        tick((144000 + 41) * CHECK);
        assertEquals(1, near(BossKnightEntity.class, ModEntities.BOSS_KNIGHT.get()).size());
    }

    private long chatLines(String part) {
        return texts(player).stream().filter(m -> m.contains(part)).count();
    }

    // J18
    @Test
    void bossZigzagsFromAfarChargesCloseHitsAndRewardsItsKiller() {
        BossKnightEntity boss = spawn(ModEntities.BOSS_KNIGHT.get(), 20.5);
        int jumps = 0;
        int firstSide = 0;
        for (int i = 1; i <= 40; i++) {
            tick(1);
            // The sign of the navigation target's z shows which side of z 0 the boss is heading
            // for. It is never 0, and by the eighth tick it has flipped.
            int side = Integer.signum(boss.getNavigation().getTargetPos().getZ());
            assertNotEquals(0, side);
            if (i == 1) firstSide = side;
            if (i == 8) assertEquals(-firstSide, side);
            if (boss.getDeltaMovement().y > 0) jumps++;
            // Clearing the motion each tick makes an upward y mean a jump started in that tick, so
            // 40 ticks count 2 jumps.
            boss.setDeltaMovement(Vec3.ZERO);
        }
        // Far away the boss moves at 0.65. Once the player stands 4 blocks off, at x 16.5 against
        // 20.5, its speed drops to 0.45.
        assertEquals(0.65, boss.getAttributeValue(Attributes.MOVEMENT_SPEED));
        assertEquals(2, jumps);

        player.moveTo(16.5, G, 0.5, 0, 0);
        tick(1);
        assertEquals(0.45, boss.getAttributeValue(Attributes.MOVEMENT_SPEED));

        // A hit takes the player from 20 health to 12, which is 8 damage. It also knocks the
        // player 1.2 toward negative x, away from the boss, and 0.4 up.
        assertTrue(boss.doHurtTarget(player));
        assertEquals(12.0, player.getHealth());
        assertEquals(-1.2, player.getDeltaMovement().x, 1e-9);
        assertEquals(0.4, player.getDeltaMovement().y);

        BossKnightEntity other = spawn(ModEntities.BOSS_KNIGHT.get(), 30.5);
        // A boss killed with no attacker gives nothing; the one the player kills gives 16 levels.
        other.hurt(new DamageSource(null), 1000);
        assertEquals(0, player.experienceLevel);
        boss.hurt(new DamageSource(player), 1000);
        assertFalse(boss.isAlive());
        assertEquals(16, player.experienceLevel);
    }

    // J19
    @Test
    void masterPotentialAwakensAPlayerOfPower22Once() {
        RpgNpcEntity master = spawn(ModEntities.MASTER_POTENTIAL.get(), 3);
        player.interactOn(master, InteractionHand.MAIN_HAND);
        assertEquals(1, chatLines("You are not ready"));

        chat("/level set Dev str 22");
        // The off hand is ignored, so STR stays at 22 until the main-hand use adds 5 to each stat
        // and sets the AWAKENING path.
        player.interactOn(master, InteractionHand.OFF_HAND);
        assertEquals(22, PlayerStats.getStr(player));
        player.interactOn(master, InteractionHand.MAIN_HAND);
        assertEquals(27, PlayerStats.getStr(player));
        assertEquals(5, PlayerStats.getVit(player));
        assertEquals("AWAKENING", PlayerStats.getPath(player));
        assertEquals(1, chatLines("[+5 STR] [+5 DEF] [+5 AGI] [+5 VIT]"));

        // A second main-hand use adds nothing and only says the player has already awakened.
        player.interactOn(master, InteractionHand.MAIN_HAND);
        assertEquals(27, PlayerStats.getStr(player));
        assertEquals(1, chatLines("You have already awakened."));
    }

    // J20
    @Test
    void queenTalksAndVanishesWhenHit() {
        RpgNpcEntity queen = spawn(ModEntities.QUEEN_OF_EARTH.get(), 5);
        player.interactOn(queen, InteractionHand.MAIN_HAND);
        assertEquals(1, chatLines("The forest watches over you"));

        queen.setHealth(10);
        // A player's hit is refused, resets her health from 10 to 20 and makes her speak. She is
        // removed exactly 20 ticks later.
        assertFalse(queen.hurt(new DamageSource(player), 4));
        assertEquals(20.0, queen.getHealth());
        assertEquals(1, chatLines("You dare strike me?"));
        tick(19);
        assertFalse(queen.isRemoved());
        tick(1);
        assertTrue(queen.isRemoved());
        assertTrue(near(RpgNpcEntity.class, ModEntities.QUEEN_OF_EARTH.get()).isEmpty());
    }
}
