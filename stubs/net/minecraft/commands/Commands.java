// Stand-in for Minecraft 1.21.1's Commands (not the game): the server's dispatcher, with the host's own /xp.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class Commands {

    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    /**
     * Registers only /xp add <player> <amount> levels, whereas the game registers all its
     * commands, and its /xp also takes several targets and points.
     */
    public Commands() {
        // /xp add <player> <amount> levels
        dispatcher.register(literal("xp").requires(s -> s.hasPermission(2))
                .then(literal("add").then(argument("targets", EntityArgument.player())
                        .then(argument("amount", IntegerArgumentType.integer())
                                .then(literal("levels").executes(ctx -> {
                                    ServerPlayer target = EntityArgument.getPlayer(ctx, "targets");
                                    int amount = IntegerArgumentType.getInteger(ctx, "amount");
                                    target.giveExperienceLevels(amount);
                                    // Sends a plain English text, whereas the game sends a
                                    // translatable success message.
                                    ctx.getSource().sendSuccess(() -> Component.literal(
                                            "Gave " + amount + " experience levels to " + target.getName().getString()), true);
                                    return 1;
                                }))))));
    }

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }

    /** Runs a line, with or without its leading "/"; an error is shown to the source. */
    public void performPrefixedCommand(CommandSourceStack source, String command) {
        try {
            dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.literal(e.getMessage()));
        }
    }
}
