// Stand-in for Minecraft's NumericTag (the game is not available here).
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    public abstract Number getAsNumber();

    /**
     * Prints the bare number, unlike the game, where a byte prints as 1b and a short as 1s.
     */
    @Override public String toString() { return String.valueOf(getAsNumber()); }
}
