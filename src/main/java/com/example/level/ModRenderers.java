/*
 * Binds each custom entity type to RpgNpcRenderer on the client, giving each a texture named after
 * its registry path.
 */
package com.example.level;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

public class ModRenderers {

    /**
     * E.g. tex("god") gives leveluprpg:textures/entity/god.png; the file has to exist under that
     * path.
     */
    private static ResourceLocation tex(String name) {
        return ResourceLocation.fromNamespaceAndPath("leveluprpg", "textures/entity/" + name + ".png");
    }

    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each lambda is a factory called with the renderer context when renderers are built, not
        // at registration.
        event.registerEntityRenderer(ModEntities.MASTER_POTENTIAL.get(),
                ctx -> new RpgNpcRenderer<>(ctx, tex("master_potential")));
        event.registerEntityRenderer(ModEntities.QUEEN_OF_EARTH.get(),
                ctx -> new RpgNpcRenderer<>(ctx, tex("queen_of_earth")));
        event.registerEntityRenderer(ModEntities.KING_OF_END.get(),
                ctx -> new RpgNpcRenderer<>(ctx, tex("king_of_end")));
        event.registerEntityRenderer(ModEntities.KING_OF_NETHER.get(),
                ctx -> new RpgNpcRenderer<>(ctx, tex("king_of_nether")));
        event.registerEntityRenderer(ModEntities.BOSS_LOI.get(),
                ctx -> new RpgNpcRenderer<>(ctx, tex("boss_loi")));
        // The boss knight uses the same NPC renderer as the others, only with its own texture.
        event.registerEntityRenderer(ModEntities.BOSS_KNIGHT.get(),
                ctx -> new RpgNpcRenderer<>(ctx, tex("boss_knight")));
        event.registerEntityRenderer(ModEntities.BOSS_GLITCH.get(),
                ctx -> new RpgNpcRenderer<>(ctx, tex("boss_glitch")));
        event.registerEntityRenderer(ModEntities.GOD.get(),
                ctx -> new RpgNpcRenderer<>(ctx, tex("god")));
    }
}
