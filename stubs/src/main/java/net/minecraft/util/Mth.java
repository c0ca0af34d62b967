// Stand-in for Minecraft's Mth (game class not available here).
package net.minecraft.util;

public class Mth {
    /** lerp(delta, start, end) */
    public static float m_14179_(float delta, float start, float end) { return start + delta * (end - start); }
}
