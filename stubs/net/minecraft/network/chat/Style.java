// Stand-in for Minecraft 1.21.1's Style (not the game): colour, bold, click and hover of a chat text.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(TextColor color, Boolean bold, ClickEvent clickEvent, HoverEvent hoverEvent) {

    public static final Style EMPTY = new Style(null, null, null, null);

    /**
     * A null format throws here, while Minecraft's withColor accepts null and clears the colour.
     */
    public Style withColor(ChatFormatting format) {
        return new Style(TextColor.fromLegacyFormat(format), bold, clickEvent, hoverEvent);
    }

    public Style withBold(Boolean bold) { return new Style(color, bold, clickEvent, hoverEvent); }
    public Style withClickEvent(ClickEvent event) { return new Style(color, bold, event, hoverEvent); }
    public Style withHoverEvent(HoverEvent event) { return new Style(color, bold, clickEvent, event); }

    public TextColor getColor() { return color; }
    public ClickEvent getClickEvent() { return clickEvent; }
    public HoverEvent getHoverEvent() { return hoverEvent; }
}
