// Stand-in for Minecraft 1.21.1's ClickEvent (not the game): what clicking a chat text does.
package net.minecraft.network.chat;

public record ClickEvent(Action action, String value) {

    public String getValue() { return value; }

    public enum Action { RUN_COMMAND }
}
