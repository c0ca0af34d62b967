// Stand-in for Minecraft's Component (the game is not available here).
package net.minecraft.network.chat;

import javax.annotation.Nullable;
import net.minecraft.ChatFormatting;

public interface Component {
    /** translatable */
    static MutableComponent m_237115_(String key) { return new MutableComponent(key); }

    /** The translation key. */
    String getKey();

    @Nullable ChatFormatting getColor();
}
