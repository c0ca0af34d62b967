// Stand-in for Minecraft's Block (the game is not available here).
package net.minecraft.world.level.block;

import java.util.Set;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final float destroyTime;
    private final Set<TagKey<Block>> tags;
    private final BlockState defaultState;

    public Block(float destroyTime, Set<TagKey<Block>> tags) {
        this.destroyTime = destroyTime;
        this.tags = tags;
        this.defaultState = new BlockState(this);
    }

    public float getDestroyTime() { return destroyTime; }
    /**
     * Tags are fixed at construction; Minecraft loads block tags from data.
     */
    public boolean isIn(TagKey<Block> tag) { return tags.contains(tag); }

    /** defaultBlockState */
    public BlockState m_49966_() { return defaultState; }
}
