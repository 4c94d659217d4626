/*
 * Draws a mob with the vanilla humanoid model baked from the player model layer. Every entity a
 * renderer draws gets the one texture passed to its constructor, so each entity type needs its own
 * renderer instance.
 */
package com.example.level;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;

/**
 * A player-shaped renderer for every mod entity. Only the texture differs between types.
 */
public class RpgNpcRenderer<T extends Mob> extends HumanoidMobRenderer<T, HumanoidModel<T>> {

    private final ResourceLocation texture;

    public RpgNpcRenderer(EntityRendererProvider.Context ctx, ResourceLocation texture) {
        // The 0.5f is the shadow radius.
        super(ctx, new HumanoidModel<>(ctx.bakeLayer(ModelLayers.PLAYER)), 0.5f);
        this.texture = texture;
    }

    @Override
    public ResourceLocation getTextureLocation(T entity) {
        return texture;
    }
}
