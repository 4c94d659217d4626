// Stand-in for Minecraft 1.21.1's ChatFormatting (not the game): the chat colours the mod names.
package net.minecraft;

public enum ChatFormatting {
    DARK_RED(0xAA0000), DARK_PURPLE(0xAA00AA), GOLD(0xFFAA00), GRAY(0xAAAAAA), BLUE(0x5555FF),
    GREEN(0x55FF55), RED(0xFF5555), LIGHT_PURPLE(0xFF55FF);

    private final int color;

    ChatFormatting(int color) { this.color = color; }

    public Integer getColor() { return color; }
}
