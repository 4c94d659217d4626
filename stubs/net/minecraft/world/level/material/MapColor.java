// Stand-in for Minecraft 1.21.1's MapColor (not the game): a block's colour on maps.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor STONE = new MapColor();
}
