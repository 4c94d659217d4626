// Stand-in for Minecraft 1.21.1's DamageSource (not the game): where a hit came from.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

public class DamageSource {

    @Nullable private final Entity entity;

    /** The entity that caused the damage, or null for the world (a fall, lava, /kill). */
    public DamageSource(@Nullable Entity entity) { this.entity = entity; }

    @Nullable
    public Entity getEntity() { return entity; }
}
