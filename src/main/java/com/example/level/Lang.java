/*
 * Looks up translated strings per player from JSON resources, caching each parsed language file
 * and keeping each player's chosen code by UUID in memory. get resolves the player's code, falls
 * back to English for missing keys and finally to the key itself; setLang records a choice and
 * preloads its file.
 */
package com.example.level;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class Lang {

    private static final Gson GSON = new Gson();
    private static final String DEFAULT_LANG = "en";
    private static final Map<String, Map<String, String>> LOADED = new HashMap<>();
    private static final Map<UUID, String> PLAYER_LANG = new HashMap<>();

    public static final String[] AVAILABLE = {"en", "it"};

    private static Map<String, String> load(String lang) {
        if (LOADED.containsKey(lang)) return LOADED.get(lang);
        String path = "/assets/leveluprpg/lang/" + lang + ".json";
        // Files are read from /assets/leveluprpg/lang/<code>.json; a missing file is logged and
        // not cached, so it is retried and logged on each later lookup, returning the cached
        // English map if present or else an empty one.
        try (InputStream is = Lang.class.getResourceAsStream(path)) {
            if (is == null) {
                LevelUpRPG.LOGGER.warn("[LevelRPG] Lang file not found: {}", path);
                return LOADED.getOrDefault(DEFAULT_LANG, new HashMap<>());
            }
            Type type = new TypeToken<Map<String, String>>(){}.getType();
            Map<String, String> map = GSON.fromJson(new InputStreamReader(is, StandardCharsets.UTF_8), type);
            LOADED.put(lang, map);
            return map;
        } catch (Exception e) {
            LevelUpRPG.LOGGER.error("[LevelRPG] Failed to load lang: {}", lang, e);
            return new HashMap<>();
        }
    }

    public static String getLangCode(Player player) {
        // A null player is the console, which reads English.
        if (player == null) return DEFAULT_LANG;
        return PLAYER_LANG.getOrDefault(player.getUUID(), DEFAULT_LANG);
    }

    public static String get(Player player, String key) {
        String lang = getLangCode(player);
        Map<String, String> map = load(lang);
        // E.g. an Italian player asking for a key absent from it.json gets the English text; if
        // English lacks it too, the key string itself is returned.
        if (!map.containsKey(key)) {
            map = load(DEFAULT_LANG);
        }
        return map.getOrDefault(key, key);
    }

    public static String get(Player player, String key, Object... args) {
        // Format arguments are applied to whatever text was resolved, including the bare key
        // fallback.
        return String.format(get(player, key), args);
    }

    /**
     * The casts pick the Player overloads; without them these methods would call themselves.
     */
    public static String get(ServerPlayer player, String key) { return get((Player) player, key); }
    public static String get(ServerPlayer player, String key, Object... args) { return get((Player) player, key, args); }

    public static void setLang(Player player, String lang) {
        PLAYER_LANG.put(player.getUUID(), lang);
        load(lang); // preload
    }

    public static String getLang(Player player) {
        return PLAYER_LANG.getOrDefault(player.getUUID(), DEFAULT_LANG);
    }

    /**
     * Exact, case-sensitive match against AVAILABLE.
     */
    public static boolean isValid(String lang) {
        for (String s : AVAILABLE) if (s.equals(lang)) return true;
        return false;
    }

    public static void remove(UUID uuid) {
        PLAYER_LANG.remove(uuid);
    }
}
