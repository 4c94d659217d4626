/*
 * Supplies the attribute sets for every type in ModEntities during attribute creation: seven share
 * a set of 20 health, 0.25 speed and 16 follow range, and the boss knight takes its own.
 */
package com.example.level;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;

public class ModEntityAttributes {

    public static void registerAttributes(EntityAttributeCreationEvent event) {
        AttributeSupplier.Builder builder = RpgNpcEntity.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 20.0)
                .add(Attributes.MOVEMENT_SPEED, 0.25)
                .add(Attributes.FOLLOW_RANGE, 16.0);

        // The shared builder is built once per type, so each type gets its own AttributeSupplier
        // instance.
        event.put(ModEntities.MASTER_POTENTIAL.get(), builder.build());
        event.put(ModEntities.QUEEN_OF_EARTH.get(),   builder.build());
        event.put(ModEntities.KING_OF_END.get(),      builder.build());
        event.put(ModEntities.KING_OF_NETHER.get(),   builder.build());
        event.put(ModEntities.BOSS_LOI.get(),          builder.build());
        event.put(ModEntities.BOSS_KNIGHT.get(), BossKnightEntity.createAttributes().build());
        event.put(ModEntities.BOSS_GLITCH.get(),       builder.build());
        event.put(ModEntities.GOD.get(),               builder.build());
    }
}
