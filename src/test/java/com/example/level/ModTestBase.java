package com.example.level;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;

import example.ExampleServer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/** Each test gets a new server and op player, with the mod loaded once through the start. */
abstract class ModTestBase {

    static final Path GAME_DIR;

    static {
        try {
            GAME_DIR = Files.createTempDirectory("leveluprpg-game");
        } catch (java.io.IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    ExampleServer example;
    ServerPlayer player;

    @BeforeEach
    void startServer() {
        ExampleServer.loadMod(GAME_DIR);
        example = new ExampleServer("Dev");
        player = example.player;
    }

    /** Runs the line as the player types it and returns what the player was sent for it. */
    List<String> chat(String line) {
        int before = player.getReceivedMessages().size();
        example.chat(line);
        return texts(player).subList(before, player.getReceivedMessages().size());
    }

    static List<String> texts(ServerPlayer player) {
        return player.getReceivedMessages().stream().map(Component::getString).toList();
    }

    /** What the mod logs while the action runs. */
    static String logOf(Runnable action) {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            System.setErr(err);
        }
        return log.toString(StandardCharsets.UTF_8);
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) example.server.tickServer();
    }
}
