// Stand-in for Minecraft's Blocks (the game is not available here).
package net.minecraft.world.level.block;

import java.util.Set;
import net.minecraft.tags.BlockTags;

public class Blocks {
    public static final Block AIR = new Block(0.0F, Set.of());
    public static final Block STONE = new Block(1.5F, Set.of());
    /** the short grass plant, the one block in BlockTags SWORD_EFFICIENT here */
    public static final Block GRASS = new Block(0.0F, Set.of(BlockTags.f_278398_));
    /** COBWEB */
    public static final Block f_50033_ = new Block(4.0F, Set.of());
}
