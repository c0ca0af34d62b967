/*
 * Checks the main-hand attribute modifiers of every weapon item, for each shape and tier, against
 * figures computed in the test. For each Shape row and tier the item must be of the row's class,
 * and m_7167_(MAINHAND) must hold exactly three additive modifiers: attack damage under DAMAGE_ID,
 * attack speed under SPEED_ID and entity reach. Every other slot must give none. The attack speed
 * is worked back from the target damage per second in the row's dps table, the shape's reach and
 * its sweep.
 */
package net.ixrovex.BladeCasting;

import static org.junit.jupiter.api.Assertions.*;

import com.google.common.collect.Multimap;
import java.util.Collection;
import java.util.UUID;
import net.ixrovex.BladeCasting.item.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fml.Start;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The main-hand damage, attack speed and reach modifiers of each weapon class and tier. */
class WeaponFiguresTest {
    static final UUID DAMAGE_ID = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    static final UUID SPEED_ID = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");
    static final String[] TIERS = {"golden", "iron", "diamond", "netherite"};
    /**
     * Added to a shape's base damage, in the same order as TIERS.
     */
    static final double[] TIER_BONUS = {0, 2, 3, 4};
    /**
     * Target damage per second for each tier of the melee shapes; the thrown shapes aim exactly 3
     * lower at every tier.
     */
    static final double[] MELEE_DPS = {6.4, 9.6, 11.2, 12.8};
    static final double[] THROWN_DPS = {3.4, 6.6, 8.2, 9.8};

    /** shape, class, damage of ModItems, reach, sweep (null when the class's speed ignores it), dps per tier */
    record Shape(String id, Class<?> type, int damage, double reach, Double sweep, double[] dps) {}

    static final Shape[] SHAPES = {
            new Shape("longsword", LongswordItem.class, 3, 3.25, 1.05, MELEE_DPS),
            new Shape("greatsword", GreatswordItem.class, 4, 3.5, 1.075, MELEE_DPS),
            new Shape("greataxe", GreataxeItem.class, 5, 3.25, 1.05, MELEE_DPS),
            new Shape("broadsword", BroadswordItem.class, 4, 3.0, 1.0, MELEE_DPS),
            new Shape("spear", SpearItem.class, 2, 4.5, null, MELEE_DPS),
            new Shape("rapier", RapierItem.class, 2, 3.25, null, MELEE_DPS),
            new Shape("throwing_spear", ThrowingSpearItem.class, 2, 4.0, null, THROWN_DPS),
            new Shape("dagger", DaggerItem.class, 4, 4.0, null, THROWN_DPS),
            new Shape("hatchet", HatchetItem.class, 4, 4.0, null, THROWN_DPS),
    };

    @BeforeAll
    static void load() { Start.load(); }

    /**
     * Returns the single modifier for the attribute, and fails if there is none, if there are
     * several, or if it is not an ADDITION.
     */
    private static AttributeModifier only(Multimap<Attribute, AttributeModifier> mods, Attribute attribute, String what) {
        Collection<AttributeModifier> found = mods.get(attribute);
        assertEquals(1, found.size(), what);
        AttributeModifier m = found.iterator().next();
        assertEquals(AttributeModifier.Operation.ADDITION, m.getOperation(), what);
        return m;
    }

    @Test
    void mainHandModifiersFollowTheTierFigures() {
        for (Shape s : SHAPES) {
            for (int t = 0; t < TIERS.length; t++) {
                String what = TIERS[t] + "_" + s.id;
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("bladecasting", what));
                assertSame(s.type, item.getClass(), what);
                Multimap<Attribute, AttributeModifier> mods = item.m_7167_(EquipmentSlot.MAINHAND);
                assertEquals(3, mods.size(), what);

                double damage = s.damage + TIER_BONUS[t];
                AttributeModifier dmg = only(mods, Attributes.f_22281_, what);
                assertEquals(DAMAGE_ID, dmg.getId(), what);
                assertEquals(damage, dmg.getAmount(), 1e-9, what + " damage");

                // reachPct averages 1 with reach/3, and sweepPct averages 9 parts of 1 with 1 part
                // of sweep squared (the *0.25/0.25 cancels out); speed is then chosen so that
                // (damage + 1) · reachPct · sweepPct · (speed + 4) equals the dps target.
                double reachPct = (s.reach / 3 + 1) / 2;
                double sweepPct = s.sweep == null ? 1 : (s.sweep * s.sweep * 0.25 / 0.25 + 9) / 10;
                // For an iron spear: damage 2 + 2 = 4, reachPct (1.5 + 1)/2 = 1.25 and sweepPct 1,
                // so speed = 9.6/(5 · 1.25) - 4 = -2.464; a golden longsword gives 6.4/(4 · 1.0417
                // · 1.01025) - 4 ≈ -2.480.
                double speed = s.dps[t] / ((damage + 1) * reachPct * sweepPct) - 4;
                AttributeModifier spd = only(mods, Attributes.f_22283_, what);
                assertEquals(SPEED_ID, spd.getId(), what);
                assertEquals(speed, spd.getAmount(), 1e-9, what + " speed");

                // The reach modifier is the shape's reach above 3, for example 1.5 for a spear and
                // 0.25 for a longsword.
                assertEquals(s.reach - 3, only(mods, ForgeMod.ENTITY_REACH.get(), what).getAmount(), 1e-9, what + " reach");

                for (EquipmentSlot slot : EquipmentSlot.values())
                    if (slot != EquipmentSlot.MAINHAND) assertTrue(item.m_7167_(slot).isEmpty(), what + " " + slot);
            }
        }
    }
}
