// Stand-in for Minecraft's MutableComponent (the game is not available here).
package net.minecraft.network.chat;

import javax.annotation.Nullable;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String key;
    /**
     * Holds any format, even BOLD; the game takes only colors as the color.
     */
    @Nullable private ChatFormatting color;

    MutableComponent(String key) { this.key = key; }

    @Override public String getKey() { return key; }
    @Override @Nullable public ChatFormatting getColor() { return color; }

    /** withStyle */
    public MutableComponent m_130940_(ChatFormatting format) { this.color = format; return this; }

    @Override public String toString() { return "translation{key='" + key + "', color=" + color + "}"; }
}
