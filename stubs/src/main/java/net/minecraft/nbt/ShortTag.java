// Stand-in for Minecraft's ShortTag (the game is not available here).
package net.minecraft.nbt;

public class ShortTag extends NumericTag {
    private final short data;

    private ShortTag(short data) { this.data = data; }

    /**
     * Gives a new tag on each call, unlike the game, which caches small values.
     */
    public static ShortTag valueOf(short data) { return new ShortTag(data); }

    @Override public byte getId() { return 2; }
    @Override public Number getAsNumber() { return data; }
}
