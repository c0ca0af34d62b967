// Stand-in for Minecraft's StringTag (the game is not available here).
package net.minecraft.nbt;

public class StringTag implements Tag {
    private final String data;

    private StringTag(String data) { this.data = data; }

    public static StringTag valueOf(String data) { return new StringTag(data); }

    public String getAsString() { return data; }
    @Override public byte getId() { return TAG_STRING; }
    /**
     * Quotes without escaping, unlike the game, which escapes quotes and backslashes.
     */
    @Override public String toString() { return '"' + data + '"'; }
}
