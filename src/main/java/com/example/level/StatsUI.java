/*
 * Builds one chat line for a stat, showing its value and next price. It adds a clickable [+1] only
 * when the player can afford the point; clicking runs the given command and hovering shows the
 * price.
 */
package com.example.level;

import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.world.entity.player.Player;

public class StatsUI {

    public static Component statLine(String name, int value, int nextCost, String buyCommand, boolean canAfford, Player player) {

        Component base = Component.literal("  " + name + " §8» §f" + value + "  §8(" + Lang.get(player, "stats.next_cost", nextCost) + "§8)  ");

        if (!canAfford) return base;

        Component buy = Component.literal("§a§l[+1]")
                .withStyle(s -> s.withClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, buyCommand))
                        .withHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, Component.literal(Lang.get(player, "stats.buy_hover", nextCost)))));

        // copy yields a mutable component, which append can extend.
        return base.copy().append(buy);
    }
}
