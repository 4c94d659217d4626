/*
 * Registers one example block, its block item, one edible example item and a creative tab through
 * deferred registers, then defines the /stats and /level command trees. The static fields are
 * built when the class loads. The constructor attaches the registers and listeners to the mod and
 * game event buses. The registry events fill the holders later, so their get() calls are only
 * valid after registration. Each command handler works on one player, either the source or a
 * chosen target, reads or changes that player's stats through PlayerStats, and turns keys into
 * text through Lang. The admin add, remove and set branches need permission level 2, and every
 * other command here has no permission check.
 */
package com.example.level;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.logging.LogUtils;

import java.util.Arrays;
import java.util.stream.Collectors;

import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

/**
 * The loader finds this class by the id in the annotation, then builds it once through the
 * constructor below, passing the mod event bus and container.
 */
@Mod(LevelUpRPG.MODID)
public class LevelUpRPG {

    /**
     * This id is also the namespace for every entry in BLOCKS, ITEMS and CREATIVE_MODE_TABS, and
     * the /level about handler looks the mod up by it.
     */
    public static final String MODID = "leveluprpg";
    /**
     * Shared logger for the setup and server start hooks below.
     */
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Block register under MODID. Its entries exist only after BLOCKS.register(modEventBus) in the
     * constructor has hooked it to the registry event.
     */
    public static final DeferredRegister.Blocks BLOCKS =
            DeferredRegister.createBlocks(MODID);

    /**
     * Item register under the same namespace. It holds both the block item and the plain example
     * item.
     */
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems(MODID);

    /**
     * Tabs have no specialised register type like blocks and items, so this uses the generic form
     * with the creative tab registry key.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);

    /**
     * Registers "example_block" with default properties and a stone map colour. The returned
     * holder is resolved later, not here.
     */
    public static final DeferredBlock<Block> EXAMPLE_BLOCK =
            BLOCKS.registerSimpleBlock("example_block",
                    BlockBehaviour.Properties.of().mapColor(MapColor.STONE));

    /**
     * Uses the same path "example_block" in the item registry and takes the DeferredBlock holder,
     * not a Block. It must stay below EXAMPLE_BLOCK, because a static initializer cannot use a
     * field declared after it by simple name.
     */
    public static final DeferredItem<BlockItem> EXAMPLE_BLOCK_ITEM =
            ITEMS.registerSimpleBlockItem("example_block", EXAMPLE_BLOCK);

    /**
     * alwaysEdible lets the item be eaten even on a full hunger bar. nutrition 1 restores one
     * hunger point, and the saturation modifier of 2 is applied on top of that nutrition.
     */
    public static final DeferredItem<Item> EXAMPLE_ITEM =
            ITEMS.registerSimpleItem("example_item", new Item.Properties()
                    .food(new FoodProperties.Builder()
                            .alwaysEdible()
                            .nutrition(1)
                            .saturationModifier(2f)
                            .build()));

    /**
     * The builder runs inside a supplier, so it executes only when the tab registry fires. By then
     * EXAMPLE_ITEM is registered, and the icon and display lambdas can call get().
     * withTabsBefore(COMBAT) places this tab after the vanilla combat tab, and the title comes
     * from the translation key "itemGroup.leveluprpg".
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> EXAMPLE_TAB =
            CREATIVE_MODE_TABS.register("example_tab", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.leveluprpg"))
                    .withTabsBefore(CreativeModeTabs.COMBAT)
                    .icon(() -> EXAMPLE_ITEM.get().getDefaultInstance())
                    .displayItems((parameters, output) -> {
                        // Only the example item is listed in the mod's own tab. The example block
                        // item goes into the vanilla building blocks tab through addCreative
                        // instead.
                        output.accept(EXAMPLE_ITEM.get());
                    }).build());

    /**
     * Mod-bus work goes on modEventBus: setup, attributes, renderers, registers, tab contents and
     * config. Gameplay handlers and this instance go on NeoForge.EVENT_BUS. Each event type is
     * posted on one of the two buses, so a listener only receives its events on the bus that event
     * is posted on.
     */
    public LevelUpRPG(IEventBus modEventBus, ModContainer modContainer) {
        // commonSetup carries no @SubscribeEvent, so it must be added by hand here. register(this)
        // further down only picks up annotated methods.
        modEventBus.addListener(this::commonSetup);

        // Handlers
        NeoForge.EVENT_BUS.register(new XpEvents());
        // These handler instances, like the XP one just above, go on the game bus and are scanned
        // for their annotated listener methods.
        NeoForge.EVENT_BUS.register(new ModSpawnHandler());
        NeoForge.EVENT_BUS.register(new MasterPotentialDialogue());
        NeoForge.EVENT_BUS.register(new QueenOfEarthDialogue());

        // Registrations
        modEventBus.addListener(ModEntityAttributes::registerAttributes);
        // Attributes and renderers are wired through static method references on the mod bus, so
        // no instance of those classes is created here.
        modEventBus.addListener(ModRenderers::registerRenderers);
        // Attaches the entity register from ModEntities so its entries are registered along with
        // the mod's other entries.
        ModEntities.ENTITIES.register(modEventBus);

        // Without these three calls the holders above are never bound, and any get() on them fails
        // at runtime.
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);

        // Needed for onServerStarting and onRegisterCommands to be called. They are instance
        // methods, so the instance is registered rather than the class.
        NeoForge.EVENT_BUS.register(this);

        // BuildCreativeModeTabContentsEvent is posted on the mod bus. That is why addCreative is
        // added here and not through register(this).
        modEventBus.addListener(this::addCreative);

        // Registers the COMMON config from Config.SPEC. The values read in commonSetup come from
        // this spec.
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    /**
     * Runs once during common setup and only writes to the log. It logs a marker line, then the
     * dirt block id when LOG_DIRT_BLOCK is on, then the introduction text joined to the number,
     * then each configured item string.
     */
    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("HELLO FROM COMMON SETUP");

        if (Config.LOG_DIRT_BLOCK.getAsBoolean()) {
            // BuiltInRegistries.BLOCK.getKey turns the dirt block object into its registry id for
            // the log line.
            LOGGER.info("DIRT BLOCK >> {}", BuiltInRegistries.BLOCK.getKey(Blocks.DIRT));
        }

        // The "{}{}" pattern puts the two values side by side with no separator, so any spacing
        // must be part of the introduction string.
        LOGGER.info("{}{}", Config.MAGIC_NUMBER_INTRODUCTION.get(), Config.MAGIC_NUMBER.getAsInt());

        // Writes one log line per entry. An empty list logs nothing.
        Config.ITEM_STRINGS.get().forEach(item -> LOGGER.info("ITEM >> {}", item));
    }

    /**
     * Called once for each creative tab while tab contents are built. The key check makes it act
     * only for one tab.
     */
    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // getTabKey is compared with == against the vanilla building blocks key constant, so the
        // example block item is added only there.
        if (event.getTabKey() == CreativeModeTabs.BUILDING_BLOCKS) {
            event.accept(EXAMPLE_BLOCK_ITEM);
        }
    }

    /**
     * Logs when the server starts. It is reached through register(this) in the constructor.
     */
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("HELLO from server starting");
    }

    /**
     * Builds two root commands on the dispatcher each time commands are registered: /stats, with
     * no permission check, and the /level tree. A return of 1 is the success count Brigadier
     * reports; the language change returns 0 on a bad code.
     */
    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {

        // /stats
        event.getDispatcher().register(
                Commands.literal("stats")
                        .executes(ctx -> {
                            // getPlayerOrException throws a command syntax exception when the
                            // source is not a player, for example the server console. The command
                            // then ends with an error and nothing below runs.
                            ServerPlayer player = ctx.getSource().getPlayerOrException();

                            // The four stats, spendable XP, power level and path are all read up
                            // front, before any message is sent.
                            int str  = PlayerStats.getStr(player);
                            int def  = PlayerStats.getDef(player);
                            int agi  = PlayerStats.getAgi(player);
                            int vit  = PlayerStats.getVit(player);
                            int xp   = PlayerStats.getAvailableXP(player);
                            int power = PlayerStats.getPowerLevel(player);
                            String path = PlayerStats.getPath(player);

                            // The next cost is looked up with the full stat name. The command
                            // strings below use the short names str, def, agi and vit instead.
                            int costStr = PlayerStats.getNextCost(player, "strength");
                            int costDef = PlayerStats.getNextCost(player, "defense");
                            int costAgi = PlayerStats.getNextCost(player, "agility");
                            int costVit = PlayerStats.getNextCost(player, "vitality");

                            // The header key is sent before and after the title, framing it the
                            // same way as the other panels in this file.
                            player.sendSystemMessage(Component.literal(Lang.get(player, "stats.header")));
                            player.sendSystemMessage(Component.literal(Lang.get(player, "stats.title", player.getName().getString())));
                            player.sendSystemMessage(Component.literal(Lang.get(player, "stats.header")));
                            player.sendSystemMessage(Component.literal(Lang.get(player, "stats.power", power)));
                            player.sendSystemMessage(Component.literal(Lang.get(player, "stats.path", path)));
                            // Shows the mod's spendable XP next to the vanilla experience level;
                            // these are two separate values.
                            player.sendSystemMessage(Component.literal(Lang.get(player, "stats.xp", xp, player.experienceLevel)));
                            // §8 is the dark grey formatting code with no text after it, so the
                            // line shows as an empty spacer.
                            player.sendSystemMessage(Component.literal("§8"));

                            // Each stat line gets its label, current value, next cost, the
                            // matching /level buy command text, and whether it is affordable. The
                            // flag is xp >= cost, so 12 XP against a cost of 12 gives true and 11
                            // XP gives false. The command text must match the literals in the buy
                            // branch.
                            player.sendSystemMessage(StatsUI.statLine(Lang.get(player, "stats.str"), str, costStr, "/level buy str",  xp >= costStr, player));
                            player.sendSystemMessage(StatsUI.statLine(Lang.get(player, "stats.def"), def, costDef, "/level buy def",  xp >= costDef, player));
                            player.sendSystemMessage(StatsUI.statLine(Lang.get(player, "stats.agi"), agi, costAgi, "/level buy agi",  xp >= costAgi, player));
                            player.sendSystemMessage(StatsUI.statLine(Lang.get(player, "stats.vit"), vit, costVit, "/level buy vit",  xp >= costVit, player));

                            // Closing header that ends the panel.
                            player.sendSystemMessage(Component.literal(Lang.get(player, "stats.header")));
                            // There is no failure return here; the only way this command fails is
                            // the player check at the top.
                            return 1;
                        })
        );

        // Everything below hangs off the /level literal. Each admin branch (add, remove, set) sits
        // behind requires(hasPermission(2)), so sources below level 2 can neither run nor see
        // those subcommands. The player branches have no such check.
        event.getDispatcher().register(
                Commands.literal("level")

                        // ── ADMIN: /level add <player> <stat> <amount> ────────────
                        .then(Commands.literal("add")
                                .requires(src -> src.hasPermission(2))
                                .then(Commands.argument("target", EntityArgument.player())
                                        .then(Commands.literal("str")
                                                .then(Commands.argument("amount", IntegerArgumentType.integer(1))
                                                        .executes(ctx -> {
                                                            // EntityArgument.player() accepts exactly one
                                                            // player, so a selector that matches none or several
                                                            // fails here with a command error.
                                                            ServerPlayer t = EntityArgument.getPlayer(ctx, "target");
                                                            // IntegerArgumentType.integer(1) already rejected
                                                            // values below 1 while parsing, so amt is at least 1
                                                            // here.
                                                            int amt = IntegerArgumentType.getInteger(ctx, "amount");
                                                            // The stat change is applied before feedback is
                                                            // built, so the message reports a change already
                                                            // made.
                                                            PlayerStats.forceAddStr(t, amt);
                                                            // The language of the feedback comes from the player
                                                            // who ran the command, not from the target. The
                                                            // console has no player, so it gets English.
                                                            ServerPlayer src = ctx.getSource().getPlayer();
                                                            // sendSuccess takes a supplier, so the text is only
                                                            // built when feedback is sent. true also forwards it
                                                            // to other operators and the server log. The
                                                            // arguments are amount, label, then target name, and
                                                            // the admin.add_success text must use that order.
                                                            ctx.getSource().sendSuccess(() -> Component.literal(
                                                                    Lang.get(src, "admin.add_success", amt, "STR", t.getName().getString())), true);
                                                            return 1;
                                                        })))
                                        .then(Commands.literal("def")
                                                .then(Commands.argument("amount", IntegerArgumentType.integer(1))
                                                        .executes(ctx -> {
                                                            ServerPlayer t = EntityArgument.getPlayer(ctx, "target");
                                                            int amt = IntegerArgumentType.getInteger(ctx, "amount");
                                                            // Same shape as the STR branch; only the PlayerStats
                                                            // call and the fixed label differ. The labels are
                                                            // plain strings passed as format arguments, not
                                                            // translation keys.
                                                            PlayerStats.forceAddDef(t, amt);
                                                            ServerPlayer src = ctx.getSource().getPlayer();
                                                            ctx.getSource().sendSuccess(() -> Component.literal(
                                                                    Lang.get(src, "admin.add_success", amt, "DEF", t.getName().getString())), true);
                                                            return 1;
                                                        })))
                                        .then(Commands.literal("agi")
                                                .then(Commands.argument("amount", IntegerArgumentType.integer(1))
                                                        .executes(ctx -> {
                                                            ServerPlayer t = EntityArgument.getPlayer(ctx, "target");
                                                            int amt = IntegerArgumentType.getInteger(ctx, "amount");
                                                            // Same pattern for agility, with the label "AGI".
                                                            PlayerStats.forceAddAgi(t, amt);
                                                            ServerPlayer src = ctx.getSource().getPlayer();
                                                            ctx.getSource().sendSuccess(() -> Component.literal(
                                                                    Lang.get(src, "admin.add_success", amt, "AGI", t.getName().getString())), true);
                                                            return 1;
                                                        })))
                                        .then(Commands.literal("vit")
                                                .then(Commands.argument("amount", IntegerArgumentType.integer(1))
                                                        .executes(ctx -> {
                                                            ServerPlayer t = EntityArgument.getPlayer(ctx, "target");
                                                            int amt = IntegerArgumentType.getInteger(ctx, "amount");
                                                            // Same pattern for vitality, with the label "VIT".
                                                            PlayerStats.forceAddVit(t, amt);
                                                            ServerPlayer src = ctx.getSource().getPlayer();
                                                            ctx.getSource().sendSuccess(() -> Component.literal(
                                                                    Lang.get(src, "admin.add_success", amt, "VIT", t.getName().getString())), true);
                                                            return 1;
                                                        })))))

                        // ── ADMIN: /level remove <player> <stat> <amount> ─────────
                        .then(Commands.literal("remove")
                                .requires(src -> src.hasPermission(2))
                                .then(Commands.argument("target", EntityArgument.player())
                                        .then(Commands.literal("str")
                                                .then(Commands.argument("amount", IntegerArgumentType.integer(1))
                                                        .executes(ctx -> {
                                                            ServerPlayer t = EntityArgument.getPlayer(ctx, "target");
                                                            int amt = IntegerArgumentType.getInteger(ctx, "amount");
                                                            // Removal mirrors add: it has the same argument
                                                            // checks and passes amount, label and target name to
                                                            // admin.remove_success in the same order.
                                                            PlayerStats.forceRemoveStr(t, amt);
                                                            ServerPlayer src = ctx.getSource().getPlayer();
                                                            ctx.getSource().sendSuccess(() -> Component.literal(
                                                                    Lang.get(src, "admin.remove_success", amt, "STR", t.getName().getString())), true);
                                                            return 1;
                                                        })))
                                        .then(Commands.literal("def")
                                                .then(Commands.argument("amount", IntegerArgumentType.integer(1))
                                                        .executes(ctx -> {
                                                            ServerPlayer t = EntityArgument.getPlayer(ctx, "target");
                                                            int amt = IntegerArgumentType.getInteger(ctx, "amount");
                                                            PlayerStats.forceRemoveDef(t, amt);
                                                            ServerPlayer src = ctx.getSource().getPlayer();
                                                            ctx.getSource().sendSuccess(() -> Component.literal(
                                                                    Lang.get(src, "admin.remove_success", amt, "DEF", t.getName().getString())), true);
                                                            return 1;
                                                        })))
                                        .then(Commands.literal("agi")
                                                .then(Commands.argument("amount", IntegerArgumentType.integer(1))
                                                        .executes(ctx -> {
                                                            ServerPlayer t = EntityArgument.getPlayer(ctx, "target");
                                                            int amt = IntegerArgumentType.getInteger(ctx, "amount");
                                                            PlayerStats.forceRemoveAgi(t, amt);
                                                            ServerPlayer src = ctx.getSource().getPlayer();
                                                            ctx.getSource().sendSuccess(() -> Component.literal(
                                                                    Lang.get(src, "admin.remove_success", amt, "AGI", t.getName().getString())), true);
                                                            return 1;
                                                        })))
                                        .then(Commands.literal("vit")
                                                .then(Commands.argument("amount", IntegerArgumentType.integer(1))
                                                        .executes(ctx -> {
                                                            ServerPlayer t = EntityArgument.getPlayer(ctx, "target");
                                                            int amt = IntegerArgumentType.getInteger(ctx, "amount");
                                                            PlayerStats.forceRemoveVit(t, amt);
                                                            ServerPlayer src = ctx.getSource().getPlayer();
                                                            ctx.getSource().sendSuccess(() -> Component.literal(
                                                                    Lang.get(src, "admin.remove_success", amt, "VIT", t.getName().getString())), true);
                                                            return 1;
                                                        })))))

                        // ── ADMIN: /level set <player> <stat> <valor> ─────────────
                        // Define stat diretamente
                        .then(Commands.literal("set")
                                .requires(src -> src.hasPermission(2))
                                .then(Commands.argument("target", EntityArgument.player())
                                        .then(Commands.literal("str")
                                                .then(Commands.argument("amount", IntegerArgumentType.integer(1))
                                                        .executes(ctx -> {
                                                            ServerPlayer t = EntityArgument.getPlayer(ctx, "target");
                                                            int amt = IntegerArgumentType.getInteger(ctx, "amount");
                                                            // Unlike add and remove, admin.set_success receives
                                                            // the label, then the target name, then the value,
                                                            // so its translation must follow that order. The
                                                            // amount here also has a minimum of 1, so this
                                                            // command cannot set a stat to 0.
                                                            PlayerStats.forceSetStr(t, amt);
                                                            ServerPlayer src = ctx.getSource().getPlayer();
                                                            ctx.getSource().sendSuccess(() -> Component.literal(
                                                                    Lang.get(src, "admin.set_success", "STR", t.getName().getString(), amt)), true);
                                                            return 1;
                                                        })))
                                        .then(Commands.literal("def")
                                                .then(Commands.argument("amount", IntegerArgumentType.integer(1))
                                                        .executes(ctx -> {
                                                            ServerPlayer t = EntityArgument.getPlayer(ctx, "target");
                                                            int amt = IntegerArgumentType.getInteger(ctx, "amount");
                                                            PlayerStats.forceSetDef(t, amt);
                                                            ServerPlayer src = ctx.getSource().getPlayer();
                                                            ctx.getSource().sendSuccess(() -> Component.literal(
                                                                    Lang.get(src, "admin.set_success", "DEF", t.getName().getString(), amt)), true);
                                                            return 1;
                                                        })))
                                        .then(Commands.literal("agi")
                                                .then(Commands.argument("amount", IntegerArgumentType.integer(1))
                                                        .executes(ctx -> {
                                                            ServerPlayer t = EntityArgument.getPlayer(ctx, "target");
                                                            int amt = IntegerArgumentType.getInteger(ctx, "amount");
                                                            PlayerStats.forceSetAgi(t, amt);
                                                            ServerPlayer src = ctx.getSource().getPlayer();
                                                            ctx.getSource().sendSuccess(() -> Component.literal(
                                                                    Lang.get(src, "admin.set_success", "AGI", t.getName().getString(), amt)), true);
                                                            return 1;
                                                        })))
                                        .then(Commands.literal("vit")
                                                .then(Commands.argument("amount", IntegerArgumentType.integer(1))
                                                        .executes(ctx -> {
                                                            ServerPlayer t = EntityArgument.getPlayer(ctx, "target");
                                                            int amt = IntegerArgumentType.getInteger(ctx, "amount");
                                                            PlayerStats.forceSetVit(t, amt);
                                                            ServerPlayer src = ctx.getSource().getPlayer();
                                                            ctx.getSource().sendSuccess(() -> Component.literal(
                                                                    Lang.get(src, "admin.set_success", "VIT", t.getName().getString(), amt)), true);
                                                            return 1;
                                                        })))))

                        // ── PLAYER: /level buy <stat> ──────────────────────────
                        .then(Commands.literal("buy")
                                .then(Commands.literal("str").executes(ctx -> {
                                    // Adds one point through PlayerStats.addStr. This handler
                                    // sends no message of its own and returns 1 once addStr
                                    // returns.
                                    ServerPlayer p = ctx.getSource().getPlayerOrException();
                                    PlayerStats.addStr(p, 1);
                                    return 1;
                                }))
                                .then(Commands.literal("def").executes(ctx -> {
                                    // Same as the STR buy, calling addDef.
                                    ServerPlayer p = ctx.getSource().getPlayerOrException();
                                    PlayerStats.addDef(p, 1);
                                    return 1;
                                }))
                                .then(Commands.literal("agi").executes(ctx -> {
                                    // Same as the STR buy, calling addAgi.
                                    ServerPlayer p = ctx.getSource().getPlayerOrException();
                                    PlayerStats.addAgi(p, 1);
                                    return 1;
                                }))
                                .then(Commands.literal("vit").executes(ctx -> {
                                    // Same as the STR buy, calling addVit.
                                    ServerPlayer p = ctx.getSource().getPlayerOrException();
                                    PlayerStats.addVit(p, 1);
                                    return 1;
                                })))

                        // ── PLAYER: /level path ────────────────────────────────
                        .then(Commands.literal("path")
                                .executes(ctx -> {
                                    // Fixed panel: each line is a Lang key for the player, with
                                    // empty literals as spacers. No stats are read.
                                    ServerPlayer p = ctx.getSource().getPlayerOrException();
                                    p.sendSystemMessage(Component.literal(Lang.get(p, "stats.header")));
                                    p.sendSystemMessage(Component.literal(Lang.get(p, "path.title")));
                                    p.sendSystemMessage(Component.literal(Lang.get(p, "stats.header")));
                                    p.sendSystemMessage(Component.literal(""));
                                    p.sendSystemMessage(Component.literal(Lang.get(p, "path.awakening")));
                                    p.sendSystemMessage(Component.literal(Lang.get(p, "path.awakening.desc")));
                                    p.sendSystemMessage(Component.literal(""));
                                    p.sendSystemMessage(Component.literal(Lang.get(p, "path.semigod")));
                                    p.sendSystemMessage(Component.literal(Lang.get(p, "path.semigod.desc")));
                                    p.sendSystemMessage(Component.literal(""));
                                    p.sendSystemMessage(Component.literal(Lang.get(p, "path.god")));
                                    p.sendSystemMessage(Component.literal(Lang.get(p, "path.god.desc")));
                                    p.sendSystemMessage(Component.literal(""));
                                    p.sendSystemMessage(Component.literal(Lang.get(p, "stats.header")));
                                    return 1;
                                }))

                        // ── PLAYER: /level lang [code] ─────────────────────────
                        .then(Commands.literal("lang")
                                .executes(ctx -> {
                                    // With no argument, reports the player's current code from
                                    // Lang.getLang.
                                    ServerPlayer p = ctx.getSource().getPlayerOrException();
                                    // The current code is passed as the format argument for
                                    // lang.current.
                                    p.sendSystemMessage(Component.literal(Lang.get(p, "lang.current", Lang.getLang(p))));
                                    return 1;
                                })
                                .then(Commands.argument("code", StringArgumentType.word())
                                        .executes(ctx -> {
                                            ServerPlayer p = ctx.getSource().getPlayerOrException();
                                            // The code is lowercased before validation, so "AbC"
                                            // is checked as "abc". word() only accepts a single
                                            // token with no spaces.
                                            String code = StringArgumentType.getString(ctx, "code").toLowerCase();
                                            // For a code that is not valid, the reply lists
                                            // Lang.AVAILABLE joined with ", ", so entries a and b
                                            // show as "a, b". The return of 0 reports the command
                                            // as unsuccessful.
                                            if (!Lang.isValid(code)) {
                                                String available = Arrays.stream(Lang.AVAILABLE)
                                                        .collect(Collectors.joining(", "));
                                                p.sendSystemMessage(Component.literal(Lang.get(p, "lang.invalid", available)));
                                                return 0;
                                            }
                                            // The lookup for lang.changed happens after setLang
                                            // has stored the new code for the player.
                                            Lang.setLang(p, code);
                                            p.sendSystemMessage(Component.literal(Lang.get(p, "lang.changed", code)));
                                            return 1;
                                        })))

                        // ── /level about ───────────────────────────────────────
                        .then(Commands.literal("about")
                                .executes(ctx -> {
                                    // A player source is required even though the panel only shows
                                    // mod info, so the console gets the usual not-a-player error.
                                    ServerPlayer p = ctx.getSource().getPlayerOrException();
                                    // Looks up this mod's container by MODID and reads its version
                                    // string. If no container is found, the panel shows "?".
                                    String version = ModList.get()
                                            .getModContainerById(MODID)
                                            .map(c -> c.getModInfo().getVersion().toString())
                                            .orElse("?");
                                    p.sendSystemMessage(Component.literal(Lang.get(p, "stats.header")));
                                    p.sendSystemMessage(Component.literal(Lang.get(p, "about.title")));
                                    p.sendSystemMessage(Component.literal(Lang.get(p, "stats.header")));
                                    p.sendSystemMessage(Component.literal(""));
                                    p.sendSystemMessage(Component.literal(Lang.get(p, "about.author")));
                                    p.sendSystemMessage(Component.literal(Lang.get(p, "about.version", version)));
                                    p.sendSystemMessage(Component.literal(Lang.get(p, "about.mc")));
                                    p.sendSystemMessage(Component.literal(""));
                                    p.sendSystemMessage(Component.literal(Lang.get(p, "about.desc1")));
                                    p.sendSystemMessage(Component.literal(Lang.get(p, "about.desc2")));
                                    p.sendSystemMessage(Component.literal(""));
                                    p.sendSystemMessage(Component.literal(Lang.get(p, "stats.header")));
                                    return 1;
                                }))

                        // ── /level updates ─────────────────────────────────────
                        .then(Commands.literal("updates")
                                .executes(ctx -> {
                                    // Another fixed panel of Lang keys framed by the stats header,
                                    // with empty spacer lines.
                                    ServerPlayer p = ctx.getSource().getPlayerOrException();
                                    p.sendSystemMessage(Component.literal(Lang.get(p, "stats.header")));
                                    p.sendSystemMessage(Component.literal(Lang.get(p, "updates.title")));
                                    p.sendSystemMessage(Component.literal(Lang.get(p, "stats.header")));
                                    p.sendSystemMessage(Component.literal(""));
                                    p.sendSystemMessage(Component.literal(Lang.get(p, "updates.gui")));
                                    p.sendSystemMessage(Component.literal(Lang.get(p, "updates.bulk_buy")));
                                    p.sendSystemMessage(Component.literal(""));
                                    p.sendSystemMessage(Component.literal(Lang.get(p, "stats.header")));
                                    return 1;
                                }))

                        // ── /level help ────────────────────────────────────────
                        .then(Commands.literal("help")
                                .executes(ctx -> {
                                    // Help uses its own help.header key for the frame, unlike the
                                    // other panels, which use stats.header. It lists the player
                                    // commands first, then the admin ones, and shows them to every
                                    // player whatever their permission level.
                                    ServerPlayer p = ctx.getSource().getPlayerOrException();
                                    p.sendSystemMessage(Component.literal(Lang.get(p, "help.header")));
                                    p.sendSystemMessage(Component.literal(Lang.get(p, "help.title")));
                                    p.sendSystemMessage(Component.literal(Lang.get(p, "help.header")));

                                    p.sendSystemMessage(Component.literal(""));

                                    // ── JOGADOR ──────────────────────────────────────────
                                    p.sendSystemMessage(Component.literal(Lang.get(p, "help.stats")));
                                    p.sendSystemMessage(Component.literal(Lang.get(p, "help.about")));
                                    p.sendSystemMessage(Component.literal(Lang.get(p, "help.updates")));
                                    p.sendSystemMessage(Component.literal(""));
                                    p.sendSystemMessage(Component.literal(Lang.get(p, "help.buy")));
                                    p.sendSystemMessage(Component.literal(Lang.get(p, "help.attributes")));
                                    p.sendSystemMessage(Component.literal(""));
                                    p.sendSystemMessage(Component.literal(Lang.get(p, "help.lang")));

                                    p.sendSystemMessage(Component.literal(""));

                                    // ── ADMINS ───────────────────────────────────────────
                                    p.sendSystemMessage(Component.literal(Lang.get(p, "help.op_add")));
                                    // Each admin entry is a usage line followed by its description
                                    // line, then an empty spacer.
                                    p.sendSystemMessage(Component.literal(Lang.get(p, "help.op_add_desc")));
                                    p.sendSystemMessage(Component.literal(""));
                                    p.sendSystemMessage(Component.literal(Lang.get(p, "help.op_set")));
                                    p.sendSystemMessage(Component.literal(Lang.get(p, "help.op_set_desc")));
                                    p.sendSystemMessage(Component.literal(""));
                                    p.sendSystemMessage(Component.literal(Lang.get(p, "help.op_remove")));
                                    p.sendSystemMessage(Component.literal(Lang.get(p, "help.op_remove_desc")));

                                    p.sendSystemMessage(Component.literal(""));
                                    // Closing frame line for the help panel.
                                    p.sendSystemMessage(Component.literal(Lang.get(p, "help.header")));
                                    return 1;
                                }))
        );
    }
}
