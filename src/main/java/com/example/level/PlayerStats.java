/*
 * Stores a player's four bought stats, chosen path and XP bookkeeping in one compound tag inside
 * the player's persistent data, creating it with zeros on first access. Stat points are bought
 * with experience levels that are never taken away. Instead, the levels already spent are
 * recomputed from the stat values by summing nextCost for each point, and the budget is the
 * current level minus that sum. Buying checks that budget, writes the new value, reapplies the
 * player's stats and reruns the stats command; the force methods write directly with no check.
 * onXPChanged decides when to tell the player that a point has become affordable.
 */
package com.example.level;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class PlayerStats {

    private static final String KEY = "leveluprpg_stats";

    // =========================
    // NBT
    // =========================
    public static CompoundTag getData(Player player) {
        // Every accessor goes through here, so any read or write first makes sure the tag exists
        // with default values; the returned tag is the one stored under the key, so writes to it
        // change the player's data.
        CompoundTag root = player.getPersistentData();
        if (!root.contains(KEY)) {
            CompoundTag t = new CompoundTag();
            t.putInt("strength", 0);
            t.putInt("defense", 0);
            t.putInt("agility", 0);
            t.putInt("vitality", 0);
            t.putBoolean("checkTick", false);
            t.putString("path", "none");
            t.putInt("lastXpLevel", 0);
            root.put(KEY, t);
        }
        return root.getCompound(KEY);
    }

    // =========================
    // GETTERS
    // =========================
    public static int getStr(Player player)   { return getData(player).getInt("strength"); }
    public static int getDef(Player player)   { return getData(player).getInt("defense"); }
    public static int getAgi(Player player)   { return getData(player).getInt("agility"); }
    public static int getVit(Player player)   { return getData(player).getInt("vitality"); }
    public static boolean getCheck(Player p)  { return getData(p).getBoolean("checkTick"); }
    /**
     * Defaults to none, and nothing in this class changes it.
     */
    public static String getPath(Player p)    { return getData(p).getString("path"); }
    public static int getLastXpLevel(Player p){ return getData(p).getInt("lastXpLevel"); }

    // Tổng stat dùng cho power calculation
    public static int getPowerLevel(Player player) {
        CompoundTag t = getData(player);
        // Raw sum of the four point counts, not their XP cost; for example, 3, 1, 0 and 2 give 6.
        return t.getInt("strength") + t.getInt("defense")
                + t.getInt("agility") + t.getInt("vitality");
    }

    // =========================
    // COST SYSTEM: ceil(1 + 0.5*x) XP level để +1
    // =========================
    public static int nextCost(int current) {
        // Worked values: 0 gives 1, 1 gives ceil(1.5)=2, 2 gives 2, 3 gives ceil(2.5)=3 and 4
        // gives 3, so the price rises by one every two points.
        return (int) Math.ceil(1 + 0.5 * current);
    }

    public static int getUsedXP(Player player) {
        CompoundTag t = getData(player);
        // Rebuilds the levels already spent from the current stat values, since add never lowers
        // experienceLevel.
        return totalCostFor(t.getInt("strength"))
                + totalCostFor(t.getInt("defense"))
                + totalCostFor(t.getInt("agility"))
                + totalCostFor(t.getInt("vitality"));
    }

    private static int totalCostFor(int n) {
        // Sum of the prices of points 0 to n-1; for example, n=3 gives 1+2+2=5. For n of zero or
        // below the loop does not run and the cost is 0, so counts pushed negative by the force
        // methods cost nothing.
        int total = 0;
        for (int i = 0; i < n; i++) total += nextCost(i);
        return total;
    }

    public static int getAvailableXP(Player player) {
        // Clamped at 0 because the player's level can fall below what the stats have already used.
        return Math.max(0, player.experienceLevel - getUsedXP(player));
    }

    // =========================
    // BUY STATS (có check XP)
    // =========================
    public static void addStr(Player player, int amount)  { add(player, "strength", amount, "STR"); }
    public static void addDef(Player player, int amount)  { add(player, "defense",  amount, "DEF"); }
    public static void addAgi(Player player, int amount)  { add(player, "agility",  amount, "AGI"); }
    public static void addVit(Player player, int amount)  { add(player, "vitality", amount, "VIT"); }

    // =========================
    // FORCE ADD / REMOVE / SET
    // Không check XP, không mở menu/stats
    // =========================
    public static void forceAddStr(Player player, int amount) {
        CompoundTag t = getData(player);
        // Adds on top of the stored value, and getUsedXP counts force-added points too, so they
        // also use up the budget for later purchases.
        t.putInt("strength", t.getInt("strength") + amount);
        if (player instanceof ServerPlayer sp) StatApplier.updateAll(sp);
    }
    public static void forceAddDef(Player player, int amount) {
        CompoundTag t = getData(player);
        t.putInt("defense", t.getInt("defense") + amount);
        if (player instanceof ServerPlayer sp) StatApplier.updateAll(sp);
    }
    public static void forceAddAgi(Player player, int amount) {
        CompoundTag t = getData(player);
        t.putInt("agility", t.getInt("agility") + amount);
        if (player instanceof ServerPlayer sp) StatApplier.updateAll(sp);
    }
    public static void forceAddVit(Player player, int amount) {
        CompoundTag t = getData(player);
        t.putInt("vitality", t.getInt("vitality") + amount);
        if (player instanceof ServerPlayer sp) StatApplier.updateAll(sp);
    }

    public static void forceRemoveStr(Player player, int amount) {
        CompoundTag t = getData(player);
        // The subtraction is not floored at zero, so removing more than the player has leaves a
        // negative count.
        t.putInt("strength", t.getInt("strength") - amount);
        if (player instanceof ServerPlayer sp) StatApplier.updateAll(sp);
    }
    public static void forceRemoveDef(Player player, int amount) {
        CompoundTag t = getData(player);
        t.putInt("defense", t.getInt("defense") - amount);
        if (player instanceof ServerPlayer sp) StatApplier.updateAll(sp);
    }
    public static void forceRemoveAgi(Player player, int amount) {
        CompoundTag t = getData(player);
        t.putInt("agility", t.getInt("agility") - amount);
        if (player instanceof ServerPlayer sp) StatApplier.updateAll(sp);
    }
    public static void forceRemoveVit(Player player, int amount) {
        CompoundTag t = getData(player);
        t.putInt("vitality", t.getInt("vitality") - amount);
        if (player instanceof ServerPlayer sp) StatApplier.updateAll(sp);
    }

    public static void forceSetStr(Player player, int amount) {
        CompoundTag t = getData(player);
        // Replaces the value outright, which also changes how many levels getUsedXP counts as
        // spent.
        t.putInt("strength", amount);
        if (player instanceof ServerPlayer sp) StatApplier.updateAll(sp);
    }
    public static void forceSetDef(Player player, int amount) {
        CompoundTag t = getData(player);
        t.putInt("defense", amount);
        if (player instanceof ServerPlayer sp) StatApplier.updateAll(sp);
    }
    public static void forceSetAgi(Player player, int amount) {
        CompoundTag t = getData(player);
        t.putInt("agility", amount);
        if (player instanceof ServerPlayer sp) StatApplier.updateAll(sp);
    }
    public static void forceSetVit(Player player, int amount) {
        CompoundTag t = getData(player);
        t.putInt("vitality", amount);
        if (player instanceof ServerPlayer sp) StatApplier.updateAll(sp);
    }

    // =========================
    // XP CHANGED EVENT
    // =========================
    public static void onXPChanged(ServerPlayer player) {
        CompoundTag t = getData(player);
        int available = getAvailableXP(player);
        boolean checkTick = getCheck(player);
        int currentLevel = player.experienceLevel;
        int lastLevel = t.getInt("lastXpLevel");
        boolean levelIncreased = currentLevel > lastLevel;

        // True when at least one stat's next point fits in the unspent levels.
        boolean canAffordAny =
                available >= nextCost(t.getInt("strength"))
                        || available >= nextCost(t.getInt("defense"))
                        || available >= nextCost(t.getInt("agility"))
                        || available >= nextCost(t.getInt("vitality"));

        // Announces once: the flag stays set until nothing is affordable, and a message also needs
        // the level to have risen since the last call. Example: with all stats at 0, a rise from
        // level 0 to 5 gives available 5, which covers cost 1, so the message is sent; a later
        // rise to 6 sends nothing while the flag holds.
        if (canAffordAny && !checkTick && levelIncreased) {
            t.putBoolean("checkTick", true);
            player.sendSystemMessage(Component.literal(
                    Lang.get(player, "xp.points_available", available)));
        } else if (!canAffordAny) {
            t.putBoolean("checkTick", false);
        }

        // Recorded on every call, so levelIncreased always compares against the previous call,
        // whichever branch ran.
        t.putInt("lastXpLevel", currentLevel);
    }

    // =========================
    // INTERNAL ADD (buy)
    // =========================
    private static void add(Player player, String key, int amount, String label) {
        CompoundTag t = getData(player);

        int current = t.getInt(key);
        // Each of the points bought costs its own step.
        int cost = 0;
        // Example: at 2 points, buying 2 more costs nextCost(2)+nextCost(3) = 2+3 = 5 levels.
        for (int i = 0; i < amount; i++) cost += nextCost(current + i);
        // Unlike getAvailableXP, this is not clamped, so a negative budget makes even an amount of
        // 0 fail.
        int available = player.experienceLevel - getUsedXP(player);

        if (available < cost) {
            player.sendSystemMessage(Component.literal(
                    Lang.get(player, "buy.not_enough_xp_detail", label, cost)));
            return;
        }

        // Only the stat value changes; the spent levels show up through getUsedXP on the next
        // read.
        t.putInt(key, current + amount);
        // The message also quotes the price of the following point, for example nextCost(4) = 3
        // after reaching 4.
        player.sendSystemMessage(Component.literal(
                Lang.get(player, "buy.success_detail", amount, label, cost, nextCost(current + amount))));

        // For a player that is not a ServerPlayer, nothing is reapplied and no command runs; the
        // purchase is only written to the tag.
        if (player instanceof ServerPlayer sp)
            StatApplier.updateAllAndHeal(sp);

        // The stats command runs after the stat changes, so its output shows the post-purchase
        // values.
        if (player instanceof ServerPlayer sp)
            sp.getServer().getCommands().performPrefixedCommand(sp.createCommandSourceStack(), "stats");
    }

    public static int getNextCost(Player player, String key) {
        // key must be one of the stored stat keys, such as strength; an absent key reads as 0 and
        // is priced at 1.
        return nextCost(getData(player).getInt(key));
    }

    // =========================
    // COMPAT
    // =========================
    public static int getLevel(Player player) {
        // Returns the same value as getPowerLevel.
        return getPowerLevel(player);
    }
}
