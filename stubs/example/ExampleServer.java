// The start (not NeoForge, not a game server): does NeoForge's part in loading the mod, then runs a small
// server whose one op player types chat commands on standard input.
package example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.example.level.LevelUpRPG;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ExampleServer {

    /** The mod's own bus, as NeoForge makes it. */
    public static final IEventBus MOD_BUS = BusBuilder.builder().build();
    private static ModContainer container;

    public final MinecraftServer server = new MinecraftServer();
    public final ServerPlayer player;
    private int printed;

    /**
     * Loads the mod once per run: its container, its construction, the registry phase, the
     * attributes, common setup with the configs under gameDir, and the creative tabs.
     */
    public static synchronized void loadMod(Path gameDir) {
        if (container != null) return;
        container = new ModContainer(LevelUpRPG.class.getAnnotation(Mod.class).value());
        new LevelUpRPG(MOD_BUS, container);
        BuiltInRegistries.REGISTRIES.forEach(registry -> MOD_BUS.post(new RegisterEvent(registry)));
        MOD_BUS.post(new EntityAttributeCreationEvent(DefaultAttributes.SUPPLIERS));
        setup(gameDir);
        for (ResourceLocation id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
            CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id);
            tab.buildContents(new CreativeModeTab.ItemDisplayParameters(true));
            MOD_BUS.post(new BuildCreativeModeTabContentsEvent(tab, ResourceKey.create(Registries.CREATIVE_MODE_TAB, id)));
        }
    }

    /** Reads each config from gameDir/config (defaults where there is no file), then posts FMLCommonSetupEvent. */
    public static void setup(Path gameDir) {
        container.getConfigs().forEach(config -> config.load(gameDir.resolve("config")));
        MOD_BUS.post(new FMLCommonSetupEvent());
    }

    /** A server with a flat plains overworld and one op player; the mod's commands are registered. */
    public ExampleServer(String playerName) {
        player = new ServerPlayer(server, server.overworld(), playerName);
        player.moveTo(0.5, ServerLevel.GROUND_HEIGHT, 0.5, 0, 0);
        server.getPlayerList().placeNewPlayer(player);
        server.getPlayerList().op(player);
        NeoForge.EVENT_BUS.post(new ServerStartingEvent(server));
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
    }

    /** Runs the line as the player's chat command. */
    public void chat(String line) {
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line);
    }

    private void printNewMessages() {
        List<Component> messages = player.getReceivedMessages();
        for (; printed < messages.size(); printed++) System.out.println(messages.get(printed).getString());
    }

    /** Ticks 20 times a second and runs each typed line, until end of input or "stop". */
    public static void main(String[] args) throws Exception {
        loadMod(Path.of(""));
        ExampleServer example = new ExampleServer("Dev");
        ScheduledExecutorService serverThread = Executors.newSingleThreadScheduledExecutor();
        serverThread.scheduleAtFixedRate(() -> {
            try {
                example.server.tickServer();
                example.printNewMessages();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }, 0, 50, TimeUnit.MILLISECONDS);
        System.out.println("Type commands as " + example.player.getName().getString() + " (for example /stats); stop ends.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            String command = line.trim();
            if (command.isEmpty()) continue;
            serverThread.submit(() -> {
                example.chat(command);
                example.printNewMessages();
            }).get();
        }
        serverThread.shutdown();
        serverThread.awaitTermination(1, TimeUnit.SECONDS);
    }
}
