// Stand-in for Minecraft's BlockState (the game is not available here).
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;

public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }


    /** is(Block) */
    public boolean m_60713_(Block other) { return block == other; }
    /** is(TagKey) */
    public boolean m_204336_(TagKey<Block> tag) { return block.isIn(tag); }
    /** getDestroySpeed: the block's hardness */
    public float m_60800_(BlockGetter level, BlockPos pos) { return block.getDestroyTime(); }
}
