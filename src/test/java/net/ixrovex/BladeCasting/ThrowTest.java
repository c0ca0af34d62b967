/*
 * Drives the throwable weapons the way a player does. holder puts a stack in slot 0 of a new
 * player, and chargeAndRelease calls m_7203_ on the held item, ticks updatingUsingItem and then
 * releases. The tests then look at the level's entities and played sounds, the stack and the
 * player's stats. They check what a throw spawns and costs, that too short a charge or a client
 * level spawns nothing, that a stack close to breaking refuses to charge, and that a creative
 * holder keeps its stack. The last test calls the diamond dagger's throwing item property
 * directly.
 */
package net.ixrovex.BladeCasting;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.client.renderer.item.ItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.Start;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Charging and throwing throwing spears, daggers and hatchets. */
class ThrowTest {
    static final String[] KINDS = {"throwing_spear", "dagger", "hatchet"};
    static final String[] TIERS = {"golden", "iron", "diamond", "netherite"};

    @BeforeAll
    static void load() { Start.load(); }

    private static Item item(String id) { return ForgeRegistries.ITEMS.getValue(new ResourceLocation("bladecasting", id)); }

    /** A player on the level holding the stack in its selected slot (0). */
    private static Player holder(Level level, ItemStack stack, boolean creative) {
        Player player = new Player(level);
        // Sets the abilities flag f_35937_ from creative; aCreativeThrowerKeepsTheStack is the
        // only caller that passes true.
        player.getAbilities().f_35937_ = creative;
        player.getInventory().items.set(0, stack);
        return player;
    }

    /** Uses the held item, charges it for that many ticks and lets go; the result of the use. */
    private static InteractionResult chargeAndRelease(Player player, int ticks) {
        // The use result is captured before any charging, so the value returned describes the
        // initial use and not what the release did.
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        InteractionResult result = held.getItem().m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND).getResult();
        // Each call advances the use by one tick: the throw tests pass 10, and the short-charge
        // test passes 9 on a server level to show that 9 ticks throw nothing.
        for (int i = 0; i < ticks; i++) player.updatingUsingItem();
        player.releaseUsingItem();
        return result;
    }

    @Test
    void throwingSpearsAreThrown() { throwEachTier("throwing_spear"); }

    @Test
    void daggersAreThrown() { throwEachTier("dagger"); }

    @Test
    void hatchetsAreThrown() { throwEachTier("hatchet"); }

    /** A survival player charges each tier's stack (with Piercing III) for 10 ticks and lets go. */
    private static void throwEachTier(String kind) {
        // Pitch -30 and yaw 90 in degrees; r converts degrees to radians for Math.sin and
        // Math.cos.
        float xRot = -30, yRot = 90;
        double r = Math.PI / 180;
        // Unit look vector from the two rotations: x = -sin 90° · cos(-30°) ≈ -0.866, y =
        // -sin(-30°) = 0.5 and z = cos 90° · cos(-30°) ≈ 0, so an iron throw at speed 3.0 must
        // move by about (-2.598, 1.5, 0).
        Vec3 aim = new Vec3(-Math.sin(yRot * r) * Math.cos(xRot * r), -Math.sin(xRot * r), Math.cos(yRot * r) * Math.cos(xRot * r));
        for (String tier : TIERS) {
            String what = tier + "_" + kind;
            // A fresh level for each tier keeps earlier throws out of getEntities and
            // playedSounds.
            Level level = new Level(false);
            Item item = item(what);
            ItemStack stack = new ItemStack(item);
            stack.enchant(Enchantments.f_44961_, 3);
            Player player = holder(level, stack, false);
            player.setXRot(xRot);
            player.setYRot(yRot);

            // CONSUME is the result of the initial use; the checks that follow cover what the
            // release did.
            assertEquals(InteractionResult.CONSUME, chargeAndRelease(player, 10), what);

            List<Entity> thrown = level.getEntities();
            // Exactly one entity must exist, the thrown weapon: an AbstractArrow of the entity
            // type named tier_kind_entity, owned by the thrower and free to pick up.
            assertEquals(1, thrown.size(), what);
            AbstractArrow weapon = assertInstanceOf(AbstractArrow.class, thrown.get(0), what);
            assertSame(ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("bladecasting", what + "_entity")), weapon.m_6095_(), what);
            assertSame(player, weapon.m_19749_(), what);
            assertEquals(AbstractArrow.Pickup.ALLOWED, weapon.f_36705_, what);
            // Diamond weapons are expected to leave at speed 2.5 along the aim and every other
            // tier at 3.0, each within 1e-5 per component.
            double speed = tier.equals("diamond") ? 2.5 : 3.0;
            Vec3 motion = weapon.m_20184_();
            assertArrayEquals(new double[] {aim.f_82479_ * speed, aim.f_82480_ * speed, aim.f_82481_ * speed},
                    new double[] {motion.f_82479_, motion.f_82480_, motion.f_82481_}, 1e-5, what + " motion");
            // The level-3 enchantment put on the stack before the throw must come back as the
            // projectile's m_36796_().
            assertEquals(3, weapon.m_36796_(), what + " pierce level");
            assertEquals(List.of(SoundEvents.f_12553_), level.playedSounds, what);
            // The thrown stack must read 1 from m_41773_ and be gone from the inventory, and the
            // use stat for its item must count exactly one.
            assertEquals(1, stack.m_41773_(), what + " durability");
            assertFalse(player.getInventory().items.contains(stack), what + " left the inventory");
            assertEquals(1, player.getStatCount(Stats.f_12982_.m_12902_(item)), what + " use counted");
        }
    }

    @Test
    void tooShortAChargeOrTheClientThrowsNothing() {
        for (String kind : KINDS) {
            // Each kind is tried on a server level with a 9-tick charge and on a client level with
            // the full 10 ticks; neither may spawn an entity, play a sound, move the stack or
            // change it.
            for (boolean client : new boolean[] {false, true}) {
                Level level = new Level(client);
                Item item = item("iron_" + kind);
                ItemStack stack = new ItemStack(item);
                Player player = holder(level, stack, false);
                chargeAndRelease(player, client ? 10 : 9);
                String what = kind + (client ? " on the client" : " after 9 ticks");
                assertTrue(level.getEntities().isEmpty(), what);
                assertTrue(level.playedSounds.isEmpty(), what);
                assertSame(stack, player.getInventory().items.get(0), what);
                assertEquals(0, stack.m_41773_(), what);
                // The use stat is checked only on the server level.
                if (!client) assertEquals(0, player.getStatCount(Stats.f_12982_.m_12902_(item)), what);
            }
        }
    }

    @Test
    void aStackOneUseFromBreakingCannotCharge() {
        for (String kind : KINDS) {
            ItemStack stack = new ItemStack(item("golden_" + kind));
            Player player = holder(new Level(false), stack, false);
            // Set one below m_41776_() the use must fail and leave the player not using an item;
            // set two below, the same stack must become the item in use.
            stack.setDamageValue(stack.m_41776_() - 1);
            assertEquals(InteractionResult.FAIL, stack.getItem().m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND).getResult(), kind);
            assertFalse(player.m_6117_(), kind);
            stack.setDamageValue(stack.m_41776_() - 2);
            assertEquals(InteractionResult.CONSUME, stack.getItem().m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND).getResult(), kind);
            assertSame(stack, player.m_21211_(), kind);
        }
    }

    @Test
    void aCreativeThrowerKeepsTheStack() {
        for (String kind : KINDS) {
            Level level = new Level(false);
            ItemStack stack = new ItemStack(item("netherite_" + kind));
            Player player = holder(level, stack, true);
            // 12 ticks is longer than the 10 the throw tests use; the entity must still be
            // spawned, but with CREATIVE_ONLY pickup, and the very same stack must stay in slot 0.
            chargeAndRelease(player, 12);
            assertEquals(1, level.getEntities().size(), kind);
            assertEquals(AbstractArrow.Pickup.CREATIVE_ONLY, ((AbstractArrow) level.getEntities().get(0)).f_36705_, kind);
            assertSame(stack, player.getInventory().items.get(0), kind);
        }
    }

    /** The diamond dagger's "bladecasting:throwing" item property. */
    @Test
    void diamondDaggerThrowingProperty() {
        Item dagger = item("diamond_dagger");
        ItemPropertyFunction throwing = ItemProperties.getProperty(dagger, new ResourceLocation("bladecasting", "throwing"));
        assertNotNull(throwing);
        ItemStack charged = new ItemStack(dagger), other = new ItemStack(dagger);
        // A client level; the dagger is used but never released, so the player is still using the
        // charged stack when the property is read.
        Player player = holder(new Level(true), charged, false);
        // The property reads 0 before the use; afterwards it reads 1 only for the stack in use,
        // and 0 for another stack of the same item or when no entity is passed.
        assertEquals(0.0F, throwing.call(charged, null, player, 0), "held, not charging");
        dagger.m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND);
        assertEquals(1.0F, throwing.call(charged, null, player, 0), "charging this stack");
        assertEquals(0.0F, throwing.call(other, null, player, 0), "charging another stack");
        assertEquals(0.0F, throwing.call(charged, null, null, 0), "no holder");
    }
}
