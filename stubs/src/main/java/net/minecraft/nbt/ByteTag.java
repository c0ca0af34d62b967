// Stand-in for Minecraft's ByteTag (the game is not available here).
package net.minecraft.nbt;

public class ByteTag extends NumericTag {
    private final byte data;

    private ByteTag(byte data) { this.data = data; }

    /**
     * Gives a new tag on each call, unlike the game, which hands out cached instances.
     */
    public static ByteTag valueOf(byte data) { return new ByteTag(data); }

    @Override public byte getId() { return 1; }
    @Override public Number getAsNumber() { return data; }
}
