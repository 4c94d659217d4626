package com.example.level;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Turns the four stats into attribute modifiers on top of the player's vanilla values. Each stat
 * has one modifier that is replaced on every update, so lowering a stat lowers its effect.
 */
public class StatApplier {

    // Per point: STR +1 attack damage, DEF +1 armor, AGI +0.005 speed, VIT +2 max health (1 heart).
    private static final double STR_DAMAGE = 1.0;
    private static final double DEF_ARMOR = 1.0;
    private static final double AGI_SPEED = 0.005;
    private static final double VIT_HEALTH = 2.0;

    public static void updateAll(ServerPlayer player) {
        apply(player, Attributes.ATTACK_DAMAGE, "strength", PlayerStats.getStr(player) * STR_DAMAGE);
        apply(player, Attributes.ARMOR, "defense", PlayerStats.getDef(player) * DEF_ARMOR);
        apply(player, Attributes.MOVEMENT_SPEED, "agility", PlayerStats.getAgi(player) * AGI_SPEED);
        apply(player, Attributes.MAX_HEALTH, "vitality", PlayerStats.getVit(player) * VIT_HEALTH);
        // A lower max health must not leave the player above it.
        if (player.getHealth() > player.getMaxHealth()) player.setHealth(player.getMaxHealth());
    }

    public static void updateAllAndHeal(ServerPlayer player) {
        updateAll(player);
        player.setHealth(player.getMaxHealth());
    }

    private static void apply(ServerPlayer player, Holder<Attribute> attribute, String stat, double amount) {
        AttributeInstance instance = player.getAttribute(attribute);
        if (instance == null) return;
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(LevelUpRPG.MODID, "stat_" + stat);
        instance.removeModifier(id);
        instance.addPermanentModifier(new AttributeModifier(id, amount, AttributeModifier.Operation.ADD_VALUE));
    }
}
