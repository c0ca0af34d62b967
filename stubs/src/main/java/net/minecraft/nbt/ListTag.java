// Stand-in for Minecraft's ListTag (the game is not available here).
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * Accepts tags of mixed types, unlike the game, which refuses an element whose type differs from
 * the list's.
 */
public class ListTag extends ArrayList<Tag> implements Tag {
    public CompoundTag getCompound(int i) { return get(i) instanceof CompoundTag c ? c : new CompoundTag(); }

    @Override public byte getId() { return TAG_LIST; }
}
