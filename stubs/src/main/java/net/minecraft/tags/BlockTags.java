// Stand-in for Minecraft's BlockTags (the game is not available here).
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    /** SWORD_EFFICIENT */
    public static final TagKey<Block> f_278398_ = new TagKey<>(new ResourceLocation("sword_efficient"));
}
