// Stand-in for Minecraft's Level (the game is not available here).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Level implements BlockGetter {
    /** isClientSide */
    public final boolean f_46443_;
    /** Every sound played through m_6263_, m_6269_ or Entity.m_5496_, in order. */
    public final List<SoundEvent> playedSounds = new ArrayList<>();
    /**
     * Entities are always accepted here; Minecraft's addFreshEntity can refuse one.
     */
    private final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    public Level(boolean isClientSide) { this.f_46443_ = isClientSide; }

    /** The entities added to this level that are not removed. */
    public List<Entity> getEntities() {
        List<Entity> list = new ArrayList<>();
        for (Entity e : entities) if (!e.isRemoved()) list.add(e);
        return list;
    }

    /** addFreshEntity */
    public boolean m_7967_(Entity entity) { entities.add(entity); return true; }

    /** The host places a block. */
    public boolean setBlock(BlockPos pos, BlockState state) { blocks.put(pos, state); return true; }

    /** getBlockState: air unless the host placed a block */
    @Override public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.m_49966_()); }

    /** The nearest hit of the segment from..to on the unit box of a placed (non-air) block, or null. */
    @Nullable public BlockHitResult clip(Vec3 from, Vec3 to) {
        // Null on a miss, and only full unit boxes; Minecraft returns a miss result and uses block
        // shapes.
        BlockHitResult best = null;
        double bestDist = Double.MAX_VALUE;
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            if (e.getValue().m_60713_(Blocks.AIR)) continue;
            BlockPos p = e.getKey();
            Vec3 hit = new AABB(p.getX(), p.getY(), p.getZ(), p.getX() + 1, p.getY() + 1, p.getZ() + 1).clip(from, to).orElse(null);
            if (hit != null && hit.distanceToSqr(from) < bestDist) {
                bestDist = hit.distanceToSqr(from);
                best = new BlockHitResult(hit, p);
            }
        }
        return best;
    }

    /** playSound at a position */
    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playedSounds.add(sound);
    }

    /** playSound from an entity */
    public void m_6269_(@Nullable Player player, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playedSounds.add(sound);
    }
}
