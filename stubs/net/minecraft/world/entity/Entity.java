// Stand-in for Minecraft 1.21.1's Entity (not the game): position, motion, name and NeoForge's persistent data; no physics.
package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {

    private final EntityType<?> type;
    private Level level;
    private final UUID uuid = UUID.randomUUID();
    private final CompoundTag persistentData = new CompoundTag();
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    @Nullable private Component customName;
    private boolean customNameVisible;
    private boolean removed;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    protected void setLevel(Level level) { this.level = level; }
    public UUID getUUID() { return uuid; }

    @Nullable
    public MinecraftServer getServer() { return level.getServer(); }

    /** NeoForge's data kept with the entity. */
    public CompoundTag getPersistentData() { return persistentData; }

    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public Vec3 position() { return position; }
    public BlockPos blockPosition() { return BlockPos.containing(position.x, position.y, position.z); }

    /**
     * The two rotations are ignored here, while Minecraft's moveTo also sets the entity's yaw and
     * pitch.
     */
    public void moveTo(double x, double y, double z, float yRot, float xRot) { position = new Vec3(x, y, z); }

    public float distanceTo(Entity other) { return (float) position.subtract(other.position).length(); }

    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }
    public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }

    /** The ground is flat and nothing falls: every entity stands on it. */
    public boolean onGround() { return true; }

    @Nullable
    public Component getCustomName() { return customName; }
    public void setCustomName(@Nullable Component name) { customName = name; }
    public boolean isCustomNameVisible() { return customNameVisible; }
    public void setCustomNameVisible(boolean visible) { customNameVisible = visible; }

    /**
     * Does nothing here, while Minecraft's Entity.tick runs baseTick, which handles fire, water
     * and portals each tick.
     */
    public void tick() {
    }

    /** Only living entities take damage here. */
    public boolean hurt(DamageSource source, float amount) { return false; }

    public boolean isAlive() { return !removed; }
    public boolean isRemoved() { return removed; }

    /** Removes the entity; its level drops it at the next tick. */
    public void discard() { removed = true; }
}
