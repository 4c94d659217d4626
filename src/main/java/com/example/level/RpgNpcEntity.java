/*
 * Defines the mob class shared by the mod's NPC types; its behavior depends on which registered
 * entity type an instance belongs to. It wanders, floats in water and looks at players. On a spawn
 * that runs finalizeSpawn, it gets a colored, always-visible name matched to its type. A Queen of
 * Earth flagged by the damage handler counts ticks in her persistent data and removes herself
 * after 20.
 */
package com.example.level;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class RpgNpcEntity extends PathfinderMob {

    public RpgNpcEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));            // 👈 NỔI KHI Ở TRONG NƯỚC
        // Priority 0 is the most important; strolling at base speed, looking at players within 8
        // blocks and random looking around fill the lower priorities in that order.
        this.goalSelector.addGoal(1, new RandomStrollGoal(this, 1.0));
        this.goalSelector.addGoal(2, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.goalSelector.addGoal(3, new RandomLookAroundGoal(this));
    }

    @Override
    public void tick() {
        super.tick();

        // Queen of Earth biến mất sau 1 giây sau khi bị đánh
        if (this.getType() == ModEntities.QUEEN_OF_EARTH.get()) {
            // The flag is set by QueenOfEarthDialogue.onHit. Later hits set it again but never
            // reset the counter, so removal still comes 20 ticks after the first hit.
            if (this.getPersistentData().getBoolean("queenDisappear")) {
                // getInt reads 0 when the counter is absent, so the first flagged tick stores 1
                // and the 20th discards the entity.
                int t = this.getPersistentData().getInt("queenDisappearTick");
                t++;
                this.getPersistentData().putInt("queenDisappearTick", t);
                if (t >= 20) {
                    // discard removes the entity without a death, so isAlive turns false and
                    // ModSpawnHandler may spawn a fresh queen on a later pass.
                    this.discard();
                }
            }
        }
    }

    @Override
    public SpawnGroupData finalizeSpawn(
            ServerLevelAccessor level,
            DifficultyInstance difficulty,
            MobSpawnType reason,
            @Nullable SpawnGroupData spawnData
    ) {
        // Runs for spawns that go through the game's spawn path, such as spawn eggs.
        // ModSpawnHandler builds entities with create and addFreshEntity, which skip this method,
        // so it names them itself.
        SpawnGroupData data =
                super.finalizeSpawn(level, difficulty, reason, spawnData);

        // ✅ HIỆN TÊN TRÊN ĐẦU
        this.setCustomNameVisible(true);

        // Types are compared by identity with each registered type, and the first match sets the
        // name; a type not listed falls through to a gray Unknown NPC name.
        if (this.getType() == ModEntities.MASTER_POTENTIAL.get()) {
            this.setCustomName(Component.literal("Master Potential").withStyle(Style.EMPTY.withColor(ChatFormatting.GOLD).withBold(true)));
        }

        else if (this.getType() == ModEntities.QUEEN_OF_EARTH.get()) {
            this.setCustomName(Component.literal("Queen of Earth").withStyle(Style.EMPTY.withColor(ChatFormatting.GREEN).withBold(true)));
        }

        else if (this.getType() == ModEntities.KING_OF_END.get()) {
            this.setCustomName(Component.literal("King of End").withStyle(Style.EMPTY.withColor(ChatFormatting.DARK_PURPLE).withBold(true)));
        }

        else if (this.getType() == ModEntities.KING_OF_NETHER.get()) {
            this.setCustomName(Component.literal("King of Nether").withStyle(Style.EMPTY.withColor(ChatFormatting.RED).withBold(true)));
        }

        else if (this.getType() == ModEntities.BOSS_LOI.get()) {
            this.setCustomName(Component.literal("Boss Loi").withStyle(Style.EMPTY.withColor(ChatFormatting.DARK_RED).withBold(true)));
        }

        else if (this.getType() == ModEntities.BOSS_KNIGHT.get()) {
            this.setCustomName(Component.literal("Boss Knight").withStyle(Style.EMPTY.withColor(ChatFormatting.BLUE).withBold(true)));
        }

        else if (this.getType() == ModEntities.BOSS_GLITCH.get()) {
            this.setCustomName(Component.literal("Boss Glitch").withStyle(Style.EMPTY.withColor(ChatFormatting.LIGHT_PURPLE).withBold(true)));
        }

        else if (this.getType() == ModEntities.GOD.get()) {
            this.setCustomName(Component.literal("GOD").withStyle(Style.EMPTY.withColor(ChatFormatting.GOLD).withBold(true)));
        }

        else {
            this.setCustomName(Component.literal("Unknown NPC").withStyle(Style.EMPTY.withColor(ChatFormatting.GRAY)));
        }

        return data;
    }
}
