// Stand-in for Minecraft 1.21.1's ModelPart (not the game): a plain holder; nothing is drawn.
package net.minecraft.client.model.geom;

public class ModelPart {
}
