/*
 * Makes the Queen of Earth a talking NPC that cannot be harmed. Right-clicking her sends a
 * dialogue line in place of the normal interaction. Any damage is cancelled: her health is
 * restored, spore-blossom particles are shown, nearby players get a message, and a flag is set
 * that RpgNpcEntity.tick turns into removal 20 ticks later.
 */
package com.example.level;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class QueenOfEarthDialogue {

    @SubscribeEvent
    public void onPlayerInteract(PlayerInteractEvent.EntityInteract event) {

        if (!(event.getTarget() instanceof RpgNpcEntity npc)) return;
        if (npc.getType() != ModEntities.QUEEN_OF_EARTH.get()) return;

        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // The interact event fires once for each hand, so only the main hand passes and one click
        // gives one message.
        if (event.getHand() != InteractionHand.MAIN_HAND) return;

        event.setCanceled(true);

        player.sendSystemMessage(Component.literal(
                Lang.get(player, "queen.dialogue")
        ));
    }

    @SubscribeEvent
    public void onHit(LivingIncomingDamageEvent event) {

        if (!(event.getEntity() instanceof RpgNpcEntity npc)) return;
        if (npc.getType() != ModEntities.QUEEN_OF_EARTH.get()) return;

        if (!(npc.level() instanceof ServerLevel level)) return;

        // Cancelling drops the damage entirely, so every hit, from any source, ends in this
        // handler.
        event.setCanceled(true);

        // Reset máu full
        npc.setHealth(npc.getMaxHealth());

        // Particle lá cây / 꽃 để dễ nhận biết
        for (int i = 0; i < 40; i++) {
            // Each of the 40 bursts is a single particle placed at random within one block of her
            // horizontally and up to two blocks above her feet.
            level.sendParticles(
                    ParticleTypes.FALLING_SPORE_BLOSSOM,
                    npc.getX() + (level.getRandom().nextDouble() - 0.5) * 2,
                    npc.getY() + level.getRandom().nextDouble() * 2,
                    npc.getZ() + (level.getRandom().nextDouble() - 0.5) * 2,
                    1, 0, 0, 0, 0.1
            );
        }

        npc.level().players().forEach(p -> {
            // Only players within 20 blocks of the queen get the second line.
            if (p instanceof ServerPlayer sp && sp.distanceTo(npc) < 20) {
                sp.sendSystemMessage(Component.literal(Lang.get(sp, "queen.dialogue2")));
            }
        });

        // Đánh dấu để biến mất sau 20 tick (xử lý trong RpgNpcEntity.tick)
        npc.getPersistentData().putBoolean("queenDisappear", true);
    }
}
