/*
 * Runs the stats and level commands as the op player Dev through chat, then checks the received
 * lines together with the stats and attribute values the commands change. The received strings
 * keep their § formatting codes. Mod XP follows vanilla levels minus what buying spends, and each
 * next point of a stat costs one more than the last.
 */
package com.example.level;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;

class CommandsTest extends ModTestBase {

    /**
     * Scans the player's messages from newest to oldest and returns the newest one containing the
     * text, so a screen sent twice is checked on its latest copy. A miss fails and lists every
     * received line.
     */
    private Component lastLineWith(String text) {
        List<Component> all = player.getReceivedMessages();
        for (int i = all.size() - 1; i >= 0; i--) if (all.get(i).getString().contains(text)) return all.get(i);
        throw new AssertionError("no line with " + text + " in " + texts(player));
    }

    // J5
    @Test
    void statsShowsTheScreenWithButtonsOnlyWhereAffordable() {
        chat("/xp add Dev 1 levels");
        List<String> screen = chat("/stats");
        assertTrue(screen.contains("§6§lStats of §eDev"));
        assertTrue(screen.contains("§7Power: §e0"));
        assertTrue(screen.contains("§7Path: §dnone"));
        assertTrue(screen.contains("§7Mod XP: §a1 §8| §7Level: §a1"));
        Component str = lastLineWith("§cSTR");
        // The [+1] button is the line's first sibling component and carries the click and hover
        // styles checked next.
        assertEquals("  §cSTR §8» §f0  §8(§7next: §e1 XP§8)  §a§l[+1]", str.getString());
        var button = str.getSiblings().get(0).getStyle();
        assertEquals("/level buy str", button.getClickEvent().getValue());
        assertEquals("§7Buy 1 point for §e1§7 XP", button.getHoverEvent().getValue(HoverEvent.Action.SHOW_TEXT).getString());

        // With DEF set to 1 at level 1, the test expects no point to be affordable, so neither
        // line gets a button sibling.
        chat("/level set Dev def 1");
        chat("/stats");
        assertTrue(lastLineWith("§9DEF").getSiblings().isEmpty());
        assertTrue(lastLineWith("§cSTR").getSiblings().isEmpty());
    }

    // J6, J11: buying heals to the new max health
    @Test
    void buyingAPointChargesShowsTheNewStatsAndHeals() {
        chat("/xp add Dev 3 levels");
        player.setHealth(5);
        List<String> sent = chat("/level buy str");
        // Three levels give 3 mod XP; the first STR point costs 1, leaving 2, and the next point
        // costs 2.
        assertEquals("§a+1 STR for §e1§a XP. Next cost: §e2", sent.get(0));
        assertTrue(sent.contains("  §cSTR §8» §f1  §8(§7next: §e2 XP§8)  §a§l[+1]"));
        assertTrue(sent.contains("§7Mod XP: §a2 §8| §7Level: §a3"));
        assertEquals(1, PlayerStats.getStr(player));
        // Vanilla base attack damage 1 plus 1 STR point at 1 damage each gives 2.0.
        assertEquals(2.0, player.getAttributeValue(Attributes.ATTACK_DAMAGE));
        assertEquals(player.getMaxHealth(), player.getHealth());
    }

    @Test
    void buyingWithoutEnoughXpChangesNothing() {
        chat("/xp add Dev 2 levels");
        chat("/level buy vit");
        // The first VIT buy spends 1 of the 2 XP. The repeat needs 2 with only 1 left, so it is
        // refused and VIT stays at 1.
        assertEquals(List.of("§cNot enough XP for VIT: it costs §e2§c."), chat("/level buy vit"));
        assertEquals(1, PlayerStats.getVit(player));
        // 20 base health plus 1 VIT point at 2 health gives 22.
        assertEquals(22.0, player.getMaxHealth());

        // Two points at once cost both steps, 2 + 2, and 2 levels pay for one.
        chat("/xp add Dev 1 levels");
        PlayerStats.addVit(player, 2);
        // addVit sends its refusal to the player directly, so the test reads the last received
        // line instead of a chat result.
        assertEquals("§cNot enough XP for VIT: it costs §e4§c.", texts(player).get(texts(player).size() - 1));
        assertEquals(1, PlayerStats.getVit(player));
    }

    // J7, J11
    @Test
    void opCommandsChangeTheTargetsStatsAndEffects() {
        assertEquals(List.of("§aAdded 3 VIT to Dev."), chat("/level add Dev vit 3"));
        // Each VIT point adds 2 max health: 20 + 3 × 2 = 26, then 20 + 2 × 2 = 24 after one point
        // is removed.
        assertEquals(26.0, player.getMaxHealth());
        assertEquals(List.of("§aRemoved 1 VIT from Dev."), chat("/level remove Dev vit 1"));
        assertEquals(24.0, player.getMaxHealth());
        assertEquals(List.of("§aSet DEF of Dev to 2."), chat("/level set Dev def 2"));
        chat("/level set Dev agi 4");
        assertEquals(2.0, player.getAttributeValue(Attributes.ARMOR));
        // Vanilla base speed 0.1 plus 4 AGI × 0.005 gives 0.12, compared with a tolerance because
        // the sum is not exact in binary.
        assertEquals(0.12, player.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-9);
        assertEquals(2, PlayerStats.getVit(player));
    }

    @Test
    void opCommandsRefuseZeroAndNonOpsButRunFromTheConsole() {
        assertEquals(List.of("Integer must not be less than 1, found 0"), chat("/level add Dev str 0"));

        ServerPlayer other = new ServerPlayer(example.server, example.server.overworld(), "Other");
        example.server.getPlayerList().placeNewPlayer(other);
        // The non-op player can still reach the level node, but its add child is hidden from this
        // source, so the error names 'add'.
        example.server.getCommands().performPrefixedCommand(other.createCommandSourceStack(), "/level add Other str 1");
        assertEquals(List.of("Unknown command at 'add'"), texts(other));

        // Console feedback reaches no player, so it is caught from stderr through logOf.
        String log = logOf(() -> {
            for (String line : List.of("level add Dev str 3", "level remove Dev str 1", "level set Dev def 2"))
                example.server.getCommands().performPrefixedCommand(example.server.createCommandSourceStack(), line);
        });
        assertTrue(log.contains("Added 3 STR to Dev.") && log.contains("Removed 1 STR from Dev.")
                && log.contains("Set DEF of Dev to 2."), log);
        assertEquals(2, PlayerStats.getStr(player));
        assertEquals(2, PlayerStats.getDef(player));
        assertEquals(0, PlayerStats.getStr(other));
    }

    // J8
    @Test
    void infoScreens() {
        assertTrue(chat("/level path").contains("§7Reach power 22 and talk to the Master Potential."));
        List<String> about = chat("/level about");
        assertTrue(about.contains("§7Version: §e1.0.0"));
        assertTrue(about.contains("§7For Minecraft 1.21.1 on NeoForge 21.1"));
        assertTrue(chat("/level updates").contains("§6§lComing updates"));
        assertTrue(chat("/level help").contains(
                "§7Per point: STR +1 attack damage, DEF +1 armor, AGI +0.005 speed, VIT +2 max health"));
    }

    // J9
    @Test
    void languageCanBeShownAndChanged() {
        assertEquals(List.of("§7Your language: §een"), chat("/level lang"));
        assertEquals(List.of("§aLingua impostata: §eit"), chat("/level lang IT"));
        assertTrue(chat("/level help").contains("§6§lComandi di LevelUpRPG"));
        assertEquals(List.of("§cLingua sconosciuta. Disponibili: §een, it"), chat("/level lang xx"));
        assertEquals(List.of("§7La tua lingua: §eit"), chat("/level lang"));
    }

    @Test
    void missingKeysFallBackToEnglishThenToTheKey() {
        // Under the partial language, path text falls back to English and an unknown key comes
        // back as the key itself.
        Lang.setLang(player, "partial");
        assertEquals(List.of("Partial: partial"), chat("/level lang"));
        assertTrue(chat("/level path").contains("§6§lPaths"));
        assertEquals("no.such.key", Lang.get(player, "no.such.key"));
    }

    // J10
    @Test
    void levelUpNoticeIsSentOnceUntilNothingIsAffordable() {
        String notice = "§aYou have §e1§a XP to spend! Type §e/stats";
        tick(1);
        chat("/xp add Dev 1 levels");
        tick(2);
        // Two ticks after the first level, the notice has been sent exactly once, not once per
        // tick.
        assertEquals(1, texts(player).stream().filter(notice::equals).count());
        chat("/xp add Dev 1 levels");
        tick(1);
        assertEquals(1, texts(player).stream().filter(m -> m.startsWith("§aYou have")).count());
        // Setting STR to 3 leaves nothing affordable. Once a tick has seen that state, the six
        // added levels bring a fresh notice with the new amount.
        chat("/level set Dev str 3");
        tick(1);
        chat("/xp add Dev 6 levels");
        tick(1);
        assertEquals("§aYou have §e3§a XP to spend! Type §e/stats", texts(player).get(texts(player).size() - 1));
    }
}
