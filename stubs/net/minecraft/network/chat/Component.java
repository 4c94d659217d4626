// Stand-in for Minecraft 1.21.1's Component (not the game): a chat text with its style and appended siblings.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {

    /** The literal text, or the key of a translatable text: the server has no game language. */
    String getContentsString();

    Style getStyle();

    List<Component> getSiblings();

    /** This text and its siblings' texts, joined. */
    default String getString() {
        StringBuilder text = new StringBuilder(getContentsString());
        for (Component sibling : getSiblings()) text.append(sibling.getString());
        return text.toString();
    }

    default MutableComponent copy() {
        MutableComponent copy = new MutableComponent(getContentsString()).withStyle(getStyle());
        getSiblings().forEach(copy::append);
        return copy;
    }

    static MutableComponent literal(String text) { return new MutableComponent(text); }

    static MutableComponent translatable(String key) { return new MutableComponent(key); }
}
