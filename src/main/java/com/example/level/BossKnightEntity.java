/*
 * Runs a melee boss mob with a blue bold name tag and its own attributes, adding a movement
 * routine on top of the vanilla goals. Each server tick it looks for the nearest player within 40
 * blocks: farther than 6 blocks it zigzags toward them with up to two hops, and closer it only
 * slows down. Landed hits throw the player back, and a kill credited to a player grants 16
 * experience levels.
 */
package com.example.level;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class BossKnightEntity extends PathfinderMob {

    // Stato zigzag
    private int zigZagTick = 0;
    private int zigZagDirection = 1;
    private boolean charging = false;
    private int chargeCooldown = 0;
    /**
     * Hops made in the current far approach; at most 2, and reset to 0 once the player comes
     * within 6 blocks.
     */
    private int jumpCount = 0;
    private int jumpCooldown = 0;

    public BossKnightEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        // nome blu in grassetto
        this.setCustomName(Component.literal("Boss Knight")
                .withStyle(Style.EMPTY.withColor(ChatFormatting.BLUE).withBold(true)));
        this.setCustomNameVisible(true);
    }

    /**
     * Knockback resistance 1.0 cancels knockback; movement speed is only a starting value, as tick
     * sets the base to 0.65 or 0.45 once a player is near.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 160.0)
                .add(Attributes.MOVEMENT_SPEED, 0.55)
                .add(Attributes.ATTACK_DAMAGE, 8.0)
                .add(Attributes.FOLLOW_RANGE, 40.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.0, true));
        this.goalSelector.addGoal(2, new WaterAvoidingRandomStrollGoal(this, 0.8));
        this.goalSelector.addGoal(3, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.goalSelector.addGoal(4, new RandomLookAroundGoal(this));
        this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void tick() {
        super.tick();

        // Assicura nome visibile sempre
        if (!isCustomNameVisible()) setCustomNameVisible(true);

        // The name check runs on both sides; the movement logic below runs only on the server.
        if (level().isClientSide) return;

        Player target =
                level().getNearestPlayer(this, 40.0);
        if (target == null) return;

        double distToPlayer = this.distanceTo(target);

        // Cooldown caricamento
        chargeCooldown--;

        if (distToPlayer > 6.0) {
            // ── ZIGZAG ──
            zigZagTick++;
            // Cambia direzione zigzag ogni 8 tick
            if (zigZagTick % 8 == 0) zigZagDirection *= -1;

            // Direzione verso player + offset perpendicolare
            Vec3 toPlayer = target.position().subtract(this.position()).normalize();
            // perp is toPlayer turned 90 degrees on the flat, scaled to 0.6: toPlayer (1,0,0)
            // gives moveDir about (0.86,0,±0.51), so the boss runs diagonally and switches sides
            // every 8 ticks.
            Vec3 perp = new Vec3(-toPlayer.z, 0, toPlayer.x).scale(zigZagDirection * 0.6);
            Vec3 moveDir = toPlayer.add(perp).normalize();

            // Velocità normale zigzag
            this.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.65);
            // A new path to a point 3 blocks along moveDir is set every tick, at the boss's own Y;
            // the 1.0 multiplies the 0.65 base set just above.
            this.getNavigation().moveTo(
                    this.getX() + moveDir.x * 3,
                    this.getY(),
                    this.getZ() + moveDir.z * 3,
                    1.0);

            // Saltelli tra i blocchi
            jumpCooldown--;
            // Hops only from the ground, at most twice per approach and at least 15 ticks apart.
            if (jumpCooldown <= 0 && jumpCount < 2 && this.onGround()) {
                jumpFromGround();
                jumpCount++;
                jumpCooldown = 15;
            }

        } else {
            // ── CARICA ──
            this.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.45);
            zigZagTick = 0;
            jumpCount = 0;
            jumpCooldown = 0;
        }
    }

    @Override
    public boolean doHurtTarget(Entity entity) {
        boolean result = super.doHurtTarget(entity);

        if (result && entity instanceof Player player) {
            // Knockback extra
            Vec3 knockback = this.position()
                    .subtract(player.position()).normalize().scale(-1.2);
            // The vector points away from the boss with length 1.2; the player's velocity is
            // replaced with it, not added to, with a fixed 0.4 upward.
            player.setDeltaMovement(knockback.x, 0.4, knockback.z);
        }

        return result;
    }

    @Override
    public void die(DamageSource source) {
        super.die(source);
        // getEntity is the responsible entity, so a kill by a player's projectile also pays the 16
        // levels.
        if (source.getEntity() instanceof ServerPlayer player) {
            player.giveExperienceLevels(16);
        }
    }
}
