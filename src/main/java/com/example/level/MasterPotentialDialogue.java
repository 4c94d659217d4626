/*
 * Handles right-clicking the master potential NPC: a player with power level 22 or more gets a
 * one-time +5 to four stats and the AWAKENING path, recorded in their data so later talks only
 * repeat the success line.
 */
package com.example.level;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class MasterPotentialDialogue {

    @SubscribeEvent
    public void onPlayerInteract(PlayerInteractEvent.EntityInteract event) {
        if (!(event.getTarget() instanceof RpgNpcEntity npc)) return;
        // All these NPCs share RpgNpcEntity, so the registered type is what tells this one apart.
        if (npc.getType() != ModEntities.MASTER_POTENTIAL.get()) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // The interaction event fires once per hand; handling only the main hand runs the dialogue
        // once per click, and cancelling stops the default interaction.
        if (event.getHand() != InteractionHand.MAIN_HAND) return;
        event.setCanceled(true);

        int power = PlayerStats.getPowerLevel(player);
        CompoundTag data = PlayerStats.getData(player);
        boolean alreadyAwakened = data.getBoolean("masterPotentialDone");

        if (alreadyAwakened) {
            player.sendSystemMessage(Component.literal(Lang.get(player, "master.success")));
            return;
        }

        if (power < 22) {
            player.sendSystemMessage(Component.literal(Lang.get(player, "master.refuse")));
            return;
        }

        // Awakening path unlocked
        player.sendSystemMessage(Component.literal(Lang.get(player, "master.awk")));
        player.sendSystemMessage(Component.literal(Lang.get(player, "master.awk2")));

        // +5 a tutte le stats
        PlayerStats.forceAddStr(player, 5);
        PlayerStats.forceAddDef(player, 5);
        PlayerStats.forceAddAgi(player, 5);
        PlayerStats.forceAddVit(player, 5);

        // The check above reads this flag, so repeated clicks cannot grant the bonus twice.
        data.putBoolean("masterPotentialDone", true);
        data.putString("path", "AWAKENING");

        player.sendSystemMessage(Component.literal("§a[+5 STR] [+5 DEF] [+5 AGI] [+5 VIT]"));
        player.sendSystemMessage(Component.literal(Lang.get(player, "pathChange.awk")));
    }
}
