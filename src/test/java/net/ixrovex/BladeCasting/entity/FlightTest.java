/*
 * Follows thrown weapons after release, using the Weapons helpers to shoot, land, tick and save
 * them. Each test repeats its checks for every entry of Weapons.ALL on a fresh level. The tests
 * cover flight into a stone block and staying there, how many ground ticks mark a weapon as spent,
 * and when it despawns. They also cover the loyal return toward the owner, the item dropped when
 * the owner is gone, and what survives saving and loading. levelWithWall places the block, loyal
 * enchants a stack, dealtDamage reads the saved DealtDamage flag, and drops lists the level's item
 * entities.
 */
package net.ixrovex.BladeCasting.entity;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.ixrovex.BladeCasting.entity.Weapons.W;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.Start;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Flight and ground, loyalty and saving. */
class FlightTest {
    @BeforeAll
    static void load() { Start.load(); }

    /** A level with a stone block 5 blocks ahead of the origin, at the height a weapon thrown from there flies. */
    static Level levelWithWall() {
        Level level = new Level(false);
        level.setBlock(new BlockPos(0, 1, 5), Blocks.STONE.m_49966_());
        return level;
    }

    static ItemStack loyal(W w, int loyalty) {
        ItemStack stack = w.stack();
        stack.enchant(Enchantments.f_44955_, loyalty);
        return stack;
    }

    /**
     * Reads a fresh save on each call, so the flag reflects the weapon's state at that tick.
     */
    static boolean dealtDamage(AbstractArrow a) { return Weapons.save(a).m_128471_("DealtDamage"); }

    static List<ItemEntity> drops(Level level) {
        return level.getEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> (ItemEntity) e).toList();
    }

    @Test
    void aThrownWeaponFliesLandsOnABlockAndStaysInTheGround() {
        for (W w : Weapons.ALL) {
            AbstractArrow a = w.shoot(new Player(levelWithWall()), w.stack());
            // One tick after the throw the weapon must already be more than 2 blocks along z.
            a.m_8119_();
            assertTrue(a.m_20189_() > 2, w + " did not fly: " + a.m_20182_());
            Weapons.land(a, w);
            // The stone block spans z 5 to 6, so a weapon stuck in its near face must sit between
            // 4.5 and 5.
            assertTrue(a.m_20189_() < 5 && a.m_20189_() > 4.5, w + " landed at " + a.m_20182_());
            Vec3 stuck = a.m_20182_();
            // Forty more ticks must leave f_36703_ set, the weapon present and its position
            // unchanged.
            Weapons.tick(a, 40);
            assertTrue(a.f_36703_, w.toString());
            assertFalse(a.isRemoved(), w.toString());
            assertEquals(stuck, a.m_20182_(), w.toString());
        }
    }

    @Test
    void aWeaponCountsAsSpentAfterMoreThanFourTicksInTheGround() {
        for (W w : Weapons.ALL) {
            AbstractArrow a = w.shoot(new Player(levelWithWall()), w.stack());
            Weapons.land(a, w);
            Weapons.tick(a, 5);
            // After the five ticks in the ground f_36704_ must read exactly 5.
            assertEquals(5, a.f_36704_);
            // Throwing spears count as spent as soon as they are in the ground.
            if (!w.spear()) assertFalse(dealtDamage(a), w + " spent after only 4 ticks in the ground");
            // One more tick must set DealtDamage for every weapon.
            a.m_8119_();
            assertTrue(dealtDamage(a), w + " not spent after 5 ticks in the ground");
        }
    }

    @Test
    void aWeaponInTheGroundDespawnsAfter12000Ticks() {
        for (W w : Weapons.ALL) {
            AbstractArrow a = w.shoot(new Player(levelWithWall()), w.stack());
            Weapons.land(a, w);
            // 11999 ticks in the ground leave the weapon in place, and the tick after them removes
            // it.
            Weapons.tick(a, 11999);
            assertFalse(a.isRemoved(), w + " despawned early");
            a.m_8119_();
            assertTrue(a.isRemoved(), w + " did not despawn");
        }
    }

    @Test
    void aLoyalWeaponThatLandedFliesBackToItsOwnerWithOneReturnSound() {
        // Loyalty 2 gives a pull of 0.05 · 2 = 0.1 per tick toward the point owner.m_146892_()
        // returns.
        int loyalty = 2;
        for (W w : Weapons.ALL) {
            Level level = levelWithWall();
            Player owner = new Player(level);
            AbstractArrow a = w.shoot(owner, loyal(w, loyalty));
            Weapons.land(a, w);
            int returning = 0;
            // Stops after 10 returning ticks or 30 ticks in all; ticks before m_36797_ turns true
            // are skipped.
            for (int i = 0; i < 30 && returning < 10; i++) {
                // Motion and direction are read before the tick because the expected motion is
                // built from them; with a motion of (0, 0, 0) and the owner straight back along
                // -z, the expected motion is (0, 0, -0.1).
                Vec3 motion = a.m_20184_(), toOwner = owner.m_146892_().m_82546_(a.m_20182_());
                a.m_8119_();
                if (!a.m_36797_()) continue;
                returning++;
                // The trident's return: 95% of the motion kept plus a pull of 0.05 per level toward the owner.
                Vec3 expected = motion.m_82490_(0.95).m_82549_(toOwner.m_82541_().m_82490_(0.05 * loyalty));
                assertTrue(expected.distanceToSqr(a.m_20184_()) < 1e-12, w + " returns with " + a.m_20184_() + ", expected " + expected);
            }
            assertEquals(10, returning, w + " did not return");
            // The return sound f_12516_ must play once in total, not once for each returning tick.
            assertEquals(1, level.playedSounds.stream().filter(s -> s == SoundEvents.f_12516_).count(), w + " return sounds");
            assertFalse(a.isRemoved(), w.toString());
        }
    }

    @Test
    void aLoyalWeaponThatHitAnEntityFliesBack() {
        for (W w : Weapons.ALL) {
            Level level = new Level(false);
            // Weapons.ahead puts the zombie in the path: the first tick must hurt it, and after
            // the second the weapon must already be returning.
            Zombie zombie = Weapons.ahead(new Zombie(level));
            AbstractArrow a = w.shoot(new Player(level), loyal(w, 1));
            a.m_8119_();
            assertTrue(zombie.getHealth() < 20, w.toString());
            a.m_8119_();
            assertTrue(a.m_36797_(), w + " did not return after a hit");
        }
    }

    @Test
    void withItsOwnerGoneOrSpectatingALoyalWeaponDropsItsItemOnTheServerAndVanishes() {
        for (W w : Weapons.ALL) {
            // Three cases: the owner removed, the owner spectating, and the owner removed with the
            // weapon's pickup rule set to CREATIVE_ONLY.
            for (String owner : new String[] {"discarded", "spectator", "creative only pickup"}) {
                Level level = levelWithWall();
                ServerPlayer player = new ServerPlayer(level);
                ItemStack stack = loyal(w, 3);
                // Loyalty 3 and damage value 4 mark the stack, so the dropped item can be matched
                // to it.
                stack.setDamageValue(4);
                AbstractArrow a = w.shoot(player, stack);
                switch (owner) {
                    case "discarded" -> player.m_146870_();
                    case "spectator" -> player.setSpectator(true);
                    default -> { player.m_146870_(); a.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY; }
                }
                Weapons.land(a, w);
                // Ticks up to 10 times, stopping as soon as the weapon is removed.
                for (int i = 0; i < 10 && !a.isRemoved(); i++) a.m_8119_();
                assertTrue(a.isRemoved(), w + ", owner " + owner + ": not removed");
                List<ItemEntity> drops = drops(level);
                // With creative-only pickup the weapon must vanish without dropping anything.
                if (owner.equals("creative only pickup")) {
                    assertEquals(List.of(), drops, w + " dropped its item with creative-only pickup");
                    continue;
                }
                assertEquals(1, drops.size(), w + ", owner " + owner);
                ItemStack dropped = drops.get(0).getItem();
                assertSame(w.item(), dropped.getItem(), w.toString());
                assertEquals(3, dropped.getEnchantmentLevel(Enchantments.f_44955_), w.toString());
                assertEquals(4, dropped.m_41773_(), w.toString());
            }
        }
    }

    @Test
    void savingKeepsTheStackAndDealtDamageUnderItsOwnKeyAndLoadingTakesLoyaltyAgain() throws ReflectiveOperationException {
        for (W w : Weapons.ALL) {
            Level level = new Level(false);
            Zombie zombie = Weapons.ahead(new Zombie(level));
            Player owner = new Player(level);
            ItemStack stack = loyal(w, 2);
            stack.setDamageValue(7);
            AbstractArrow a = w.shoot(owner, stack);
            a.m_8119_(); // hits the zombie

            CompoundTag tag = Weapons.save(a);
            // The stack must be saved as a tag of type 10 under w.saveKey(), next to the
            // DealtDamage flag set by the hit.
            assertTrue(tag.m_128425_(w.saveKey(), 10), w + " saved no " + w.saveKey() + ": " + tag);
            assertTrue(tag.m_128471_("DealtDamage"), w.toString());

            // A new entity of the same type is loaded from the tag; its pickup stack must carry
            // the same item, the value 7 from m_41773_ and loyalty 2.
            AbstractArrow loaded = (AbstractArrow) w.type().create(level);
            loaded.m_7378_(tag);
            ItemStack back = Weapons.pickup(loaded);
            assertSame(w.item(), back.getItem(), w.toString());
            assertEquals(7, back.m_41773_(), w.toString());
            assertEquals(2, back.getEnchantmentLevel(Enchantments.f_44955_), w.toString());
            assertTrue(Weapons.save(loaded).m_128471_("DealtDamage"), w + " lost DealtDamage");
            // Loyalty comes back from the loaded stack: having dealt damage, the weapon returns.
            loaded.setOwner(owner);
            loaded.m_8119_();
            assertTrue(loaded.m_36797_(), w + " loaded without its loyalty");

            AbstractArrow plain = (AbstractArrow) w.type().create(level);
            // Loaded from an empty tag, the entity must still yield a stack of its own item, for
            // which m_41790_ is false.
            plain.m_7378_(new CompoundTag());
            ItemStack standard = Weapons.pickup(plain);
            assertSame(w.item(), standard.getItem(), w + " default stack");
            assertFalse(standard.m_41790_(), w.toString());
        }
    }
}
