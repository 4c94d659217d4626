package com.example.level;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Checks for a level-up on every server player tick. NeoForge's XP events fire before the level
 * changes, while onXPChanged needs the new level already in place.
 */
public class XpEvents {

    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Post event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            PlayerStats.onXPChanged(player);
        }
    }
}
