// Stand-in for Minecraft 1.21.1's MinecraftServer (not the game): one overworld, its players and commands, and its tick.
package net.minecraft.server;

import org.slf4j.Logger;

import com.mojang.logging.LogUtils;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

public class MinecraftServer {

    public static final Logger LOGGER = LogUtils.getLogger();

    private final Commands commands = new Commands();
    private final PlayerList playerList = new PlayerList();
    private final ServerLevel overworld = new ServerLevel(this, Level.OVERWORLD);

    public Commands getCommands() { return commands; }
    public PlayerList getPlayerList() { return playerList; }
    public ServerLevel overworld() { return overworld; }

    /** An operator's level 4; others get 0. */
    public int getProfilePermissions(ServerPlayer player) { return playerList.isOp(player) ? 4 : 0; }

    /** The server console, with every permission. */
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, null, 4); }

    /** One tick, a twentieth of a second. */
    public void tickServer() { overworld.tick(); }
}
