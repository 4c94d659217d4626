// Stand-in for NeoForge 21.1's LivingIncomingDamageEvent (not NeoForge): posted by hurt() before any health is taken.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class LivingIncomingDamageEvent extends Event implements ICancellableEvent {

    private final LivingEntity entity;

    public LivingIncomingDamageEvent(LivingEntity entity) { this.entity = entity; }

    public LivingEntity getEntity() { return entity; }
}
