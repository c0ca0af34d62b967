// Stand-in for Minecraft's BlockHitResult (the game is not available here).
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult extends HitResult {
    private final BlockPos blockPos;

    public BlockHitResult(Vec3 location, BlockPos blockPos) { super(location); this.blockPos = blockPos; }

    /** getBlockPos */
    public BlockPos m_82425_() { return blockPos; }
}
