/*
 * Checks the melee rules the weapon classes share, using registered items after a single
 * Start.load. It covers durability per hit and per block, mining speed and block checks, fire
 * resistance by tier, enchanting table rules by shape, tool actions, and the sweep hit box of
 * three shapes. Lists of shape names state which shapes each rule expects, and item builds ids
 * from the same tier and shape strings as LoadingTest.
 */
package net.ixrovex.BladeCasting;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.fml.Start;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The melee rules of each weapon class. */
class MeleeRulesTest {
    static final String[] SHAPES = {"dagger", "longsword", "greatsword", "spear", "greataxe", "hatchet", "rapier", "throwing_spear", "broadsword"};
    static final String[] TIERS = {"golden", "iron", "diamond", "netherite"};
    /**
     * The five shapes whose enchanting table check for the sweeping-labelled enchantment must be
     * false. The other four must accept it.
     */
    static final List<String> NO_SWEEPING = List.of("spear", "rapier", "throwing_spear", "dagger", "hatchet");
    /** Daggers and hatchets take the throwing spear's rules. */
    static final List<String> THROWN = List.of("throwing_spear", "dagger", "hatchet");

    @BeforeAll
    static void load() { Start.load(); }

    /**
     * Looks the item up in the registry by bladecasting id.
     */
    private static Item item(String id) { return ForgeRegistries.ITEMS.getValue(new ResourceLocation("bladecasting", id)); }

    @Test
    void hitsAndMiningCostDurability() {
        Level level = new Level(false);
        Player player = new Player(level);
        Zombie zombie = new Zombie(level);
        BlockPos pos = new BlockPos(0, 0, 0);
        for (String shape : SHAPES) {
            // Each iron shape starts from a fresh stack, so damage never carries over from one
            // shape to the next.
            ItemStack stack = new ItemStack(item("iron_" + shape));
            assertTrue(stack.getItem().m_7579_(stack, zombie, player), shape);
            // One hit takes m_41773_ from 0 to 1.
            assertEquals(1, stack.m_41773_(), shape + " hit");
            stack.getItem().m_6813_(stack, level, Blocks.STONE.m_49966_(), pos, player);
            // Mining stone then takes it from 1 to 3, a cost of 2.
            assertEquals(3, stack.m_41773_(), shape + " stone");
            stack.getItem().m_6813_(stack, level, Blocks.GRASS.m_49966_(), pos, player);
            // Grass leaves it at 3, so mining grass costs nothing.
            assertEquals(3, stack.m_41773_(), shape + " grass");
        }
    }

    @Test
    void blockRules() {
        Level level = new Level(false);
        // The two players differ only in the abilities flag f_35937_, which is set on creative.
        Player survival = new Player(level), creative = new Player(level);
        creative.getAbilities().f_35937_ = true;
        BlockState cobweb = Blocks.f_50033_.m_49966_(), grass = Blocks.GRASS.m_49966_(), stone = Blocks.STONE.m_49966_();
        BlockPos pos = new BlockPos(0, 0, 0);
        for (String shape : SHAPES) {
            for (String tier : TIERS) {
                Item item = item(tier + "_" + shape);
                // For all 36 weapons, m_41475_ must be true exactly when the tier is netherite.
                assertEquals(tier.equals("netherite"), item.m_41475_(), tier + "_" + shape + " fire resistant");
            }
            Item item = item("iron_" + shape);
            ItemStack stack = new ItemStack(item);
            // The same iron item must give 15 on cobweb, 1.5 on grass and 1.0 on stone.
            assertEquals(15.0F, item.m_8102_(stack, cobweb), shape);
            assertEquals(1.5F, item.m_8102_(stack, grass), shape);
            assertEquals(1.0F, item.m_8102_(stack, stone), shape);
            // m_8096_ must be true for cobweb and false for the other two blocks.
            assertTrue(item.m_8096_(cobweb), shape);
            assertFalse(item.m_8096_(grass), shape);
            assertFalse(item.m_8096_(stone), shape);
            // m_6777_ on stone must be true for the survival player and false once the flag is
            // set.
            assertTrue(item.m_6777_(stone, level, pos, survival), shape);
            assertFalse(item.m_6777_(stone, level, pos, creative), shape);
        }
    }

    @Test
    void enchantingTableRules() {
        for (String shape : SHAPES) {
            // Diamond items are used, since only the shape should decide these results.
            Item item = item("diamond_" + shape);
            ItemStack stack = new ItemStack(item);
            assertTrue(item.canApplyAtEnchantingTable(stack, Enchantments.SHARPNESS), shape + " sharpness");
            // The sweeping-labelled enchantment must be refused exactly for NO_SWEEPING shapes.
            assertEquals(!NO_SWEEPING.contains(shape), item.canApplyAtEnchantingTable(stack, Enchantments.f_44983_), shape + " sweeping");
            // f_44961_ is also the enchantment whose level DaggerItem and HatchetItem copy onto
            // the thrown entity.
            for (Enchantment e : new Enchantment[] {Enchantments.f_44955_, Enchantments.f_44961_})
                assertEquals(THROWN.contains(shape), item.canApplyAtEnchantingTable(stack, e), shape + " " + e);
        }
    }

    @Test
    void toolActionsAndSweepBoxes() {
        // Both actions must be true for the greatsword and the greataxe.
        for (String shape : new String[] {"greatsword", "greataxe"}) {
            Item item = item("iron_" + shape);
            ItemStack stack = new ItemStack(item);
            assertTrue(item.canPerformAction(stack, ToolActions.SWORD_DIG), shape);
            assertTrue(item.canPerformAction(stack, ToolActions.SWORD_SWEEP), shape);
        }
        // Both actions must be false for these three shapes; the other shapes are not checked
        // here.
        for (String shape : new String[] {"spear", "rapier", "throwing_spear"}) {
            Item item = item("iron_" + shape);
            ItemStack stack = new ItemStack(item);
            assertFalse(item.canPerformAction(stack, ToolActions.SWORD_DIG), shape);
            assertFalse(item.canPerformAction(stack, ToolActions.SWORD_SWEEP), shape);
        }

        Level level = new Level(false);
        Player player = new Player(level);
        Zombie target = new Zombie(level);
        target.m_20343_(2, 0, 5);
        // The box is read after the m_20343_ call, so the expected sweep box is built from the
        // target's box at that point.
        AABB box = target.m_20191_();
        // the sweep modifiers of GreatswordItem, GreataxeItem and LongswordItem
        for (Object[] c : new Object[][] {{"greatsword", 1.075}, {"greataxe", 1.05}, {"longsword", 1.05}}) {
            Item item = item("netherite_" + c[0]);
            double w = (Double) c[1];
            AABB sweep = item.getSweepHitBox(new ItemStack(item), player, target);
            // For greatsword, for example, the expected minX is box.minX - 1.075 and the expected
            // maxY is box.maxY + 0.25. All six bounds must agree to within 1e-9.
            assertArrayEquals(new double[] {box.minX - w, box.minY - 0.25, box.minZ - w, box.maxX + w, box.maxY + 0.25, box.maxZ + w},
                    new double[] {sweep.minX, sweep.minY, sweep.minZ, sweep.maxX, sweep.maxY, sweep.maxZ}, 1e-9, c[0].toString());
        }
    }
}
