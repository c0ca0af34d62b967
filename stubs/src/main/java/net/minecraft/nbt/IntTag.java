// Stand-in for Minecraft's IntTag (the game is not available here).
package net.minecraft.nbt;

public class IntTag extends NumericTag {
    private final int data;

    private IntTag(int data) { this.data = data; }

    /**
     * Gives a new tag on each call, unlike the game, which caches small values.
     */
    public static IntTag valueOf(int data) { return new IntTag(data); }

    @Override public byte getId() { return 3; }
    @Override public Number getAsNumber() { return data; }
}
