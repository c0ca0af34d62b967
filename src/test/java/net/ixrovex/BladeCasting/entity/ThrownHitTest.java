/*
 * Checks what a thrown weapon does to the entity it hits. throwAt places the target with
 * Weapons.ahead, shoots the stack from a new player on the target's level and ticks once. hit
 * turns that into the damage taken, as maximum minus current health. The expected damage is a
 * fixed figure for each dagger tier, 10.5 for every throwing spear and 8 or 16 for a hatchet, with
 * any Sharpness bonus added. The other tests cover fire, the hit sound and bounce, Endermen,
 * shields and piercing.
 */
package net.ixrovex.BladeCasting.entity;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import net.ixrovex.BladeCasting.entity.Weapons.W;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.Start;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** A thrown weapon hitting an entity. */
class ThrownHitTest {
    static final String[] TIERS = {"golden", "iron", "diamond", "netherite"};
    /**
     * Dagger damage by tier, in TIERS order: golden 7, iron 9, diamond 10, netherite 11.
     */
    static final float[] DAGGER = {7, 9, 10, 11};
    /**
     * Every throwing spear deals 7 · 1.5 = 10.5, whatever its tier.
     */
    static final float SPEAR = 7 * 1.5F;
    static final Set<Float> HATCHET_ROLLS = Set.of(8.0F, 16.0F);

    @BeforeAll
    static void load() { Start.load(); }

    /** Throws the stack at a target standing 3 blocks ahead and ticks once, which hits it. */
    static AbstractArrow throwAt(W w, ItemStack stack, LivingEntity target) {
        Weapons.ahead(target);
        AbstractArrow a = w.shoot(new Player(target.m_9236_()), stack);
        a.m_8119_();
        return a;
    }

    /** The damage a thrown stack deals to the target. */
    static float hit(W w, ItemStack stack, LivingEntity target) {
        throwAt(w, stack, target);
        return target.getMaxHealth() - target.getHealth();
    }

    /**
     * Dagger figures are looked up by tier; any other kind falls back to SPEAR, so the callers
     * check hatchets separately against HATCHET_ROLLS.
     */
    static float base(W w) { return w.kind().equals("dagger") ? DAGGER[Arrays.asList(TIERS).indexOf(w.tier())] : SPEAR; }

    @Test
    void hitDealsTheKindsAndTiersDamagePlaysTheHitSoundAndBouncesBack() {
        for (W w : Weapons.ALL) {
            Level level = new Level(false);
            Zombie zombie = new Zombie(level);
            AbstractArrow a = throwAt(w, w.stack(), zombie);
            // 20 is taken as the zombie's health before the hit.
            float damage = 20 - zombie.getHealth();
            if (w.kind().equals("hatchet")) assertTrue(HATCHET_ROLLS.contains(damage), w + " dealt " + damage);
            else assertEquals(base(w), damage, 1e-4, w.toString());
            assertTrue(level.playedSounds.contains(SoundEvents.f_12514_), w + " hit sound");
            // The weapon flew toward +z, so a negative z motion shows it reversed after the hit.
            assertTrue(a.m_20184_().f_82481_ < 0, w + " did not bounce back: " + a.m_20184_());
        }
    }

    @Test
    void sharpnessAddsItsBonusAndFireAspectSetsTheTargetOnFire() {
        int sharpness = 3;
        // Sharpness III adds 1 + 0.5 · 2 = 2, so an iron dagger must deal 9 + 2 = 11 and a hatchet
        // 10 or 18.
        float bonus = 1 + 0.5F * (sharpness - 1);
        for (W w : Weapons.ALL) {
            ItemStack stack = w.stack();
            stack.enchant(Enchantments.SHARPNESS, sharpness);
            stack.enchant(Enchantments.f_44981_, 1);
            Zombie zombie = new Zombie(new Level(false));
            float damage = hit(w, stack, zombie);
            if (w.kind().equals("hatchet")) assertTrue(HATCHET_ROLLS.contains(damage - bonus), w + " dealt " + damage);
            else assertEquals(base(w) + bonus, damage, 1e-4, w.toString());
            assertTrue(zombie.getRemainingFireTicks() > 0, w + " did not set the target on fire");
        }
    }

    @Test
    void aFireAspectWeaponSavedAndLoadedInFlightStillSetsTheTargetOnFire() {
        for (W w : Weapons.ALL) {
            Level level = new Level(false);
            Zombie zombie = Weapons.ahead(new Zombie(level));
            Player owner = new Player(level);
            ItemStack stack = w.stack();
            stack.enchant(Enchantments.f_44981_, 1);
            AbstractArrow loaded = (AbstractArrow) w.type().create(level);
            // The entity is saved straight after being made, before any flight; the loaded copy is
            // placed at (0, 1, 0) and launched from the owner by m_37251_ with zero angles and a
            // speed argument of 3.0.
            loaded.m_7378_(Weapons.save(w.make().make(level, owner, stack)));
            loaded.m_20343_(0, 1, 0);
            loaded.m_37251_(owner, 0.0F, 0.0F, 0.0F, 3.0F, 1.0F);
            loaded.m_8119_();
            assertTrue(zombie.getRemainingFireTicks() > 0, w + " lost its Fire Aspect on loading");
        }
    }

    @Test
    void aHatchetRollsBothEightAndSixteen() {
        for (W w : Weapons.ALL) {
            if (!w.kind().equals("hatchet")) continue;
            Set<Float> seen = new HashSet<>();
            // Each throw hits a new zombie on a new level, so every roll comes from a separate
            // hit.
            for (int i = 0; i < 64; i++) seen.add(hit(w, w.stack(), new Zombie(new Level(false))));
            assertEquals(HATCHET_ROLLS, seen, w.toString()); // one of them missing in 64 fair rolls: 2^-63
        }
    }

    @Test
    void anEndermanIsHurtButTheWeaponNeitherBouncesNorSounds() {
        for (W w : Weapons.ALL) {
            Level level = new Level(false);
            EnderMan enderman = new EnderMan(level);
            AbstractArrow a = throwAt(w, w.stack(), enderman);
            assertTrue(enderman.getHealth() < 20, w + " did not hurt the enderman");
            assertFalse(level.playedSounds.contains(SoundEvents.f_12514_), w + " hit sound off an enderman");
            // A positive z motion shows the weapon kept moving forward instead of bouncing back.
            assertTrue(a.m_20184_().f_82481_ > 0, w + " bounced off an enderman");
        }
    }

    @Test
    void aHatchetIsStoppedByABlockingPlayersShieldWhichItDisablesButOnlyLosesItsBonusAgainstABlockingMob() {
        // The shield item is built here rather than looked up in the registry.
        Item shield = new ShieldItem(new Item.Properties());
        for (W w : Weapons.ALL) {
            if (!w.kind().equals("hatchet")) continue;
            ItemStack stack = w.stack();
            stack.enchant(Enchantments.SHARPNESS, 3);

            Player blocker = new Player(new Level(false));
            blocker.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(shield));
            shield.m_7203_(blocker.m_9236_(), blocker, InteractionHand.MAIN_HAND);
            assertTrue(blocker.m_21254_());
            // A blocking player must take no damage, and the shield must stop blocking after the
            // hit.
            assertEquals(0.0F, hit(w, stack, blocker), w + " vs a blocking player");
            assertFalse(blocker.m_21254_(), w + " did not disable the shield");

            Zombie zombie = new Zombie(new Level(false));
            zombie.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(shield));
            zombie.m_6672_(InteractionHand.MAIN_HAND);
            assertTrue(zombie.m_21254_());
            // Against the blocking zombie the hatchet still deals 8 or 16, so the Sharpness bonus
            // of 2 must not be added.
            float damage = hit(w, stack, zombie);
            assertTrue(HATCHET_ROLLS.contains(damage), w + " vs a blocking zombie dealt " + damage);
        }
    }

    @Test
    void aSpearWithPiercingOneHitsTwoEntitiesOnceEachAndIsThenSpent() {
        for (W w : Weapons.ALL) {
            if (!w.spear()) continue;
            Level level = new Level(false);
            // Thrown at 3 (diamond 2.5) blocks a tick: the spear is still inside the first zombie after the
            // first tick, meets the second on the next one and would meet the third on the one after.
            Zombie[] zombies = {new Zombie(level), new Zombie(level), new Zombie(level)};
            double[] z = {2.75, 4.5, 7.0};
            // Each zombie is placed on the z axis and added to the level, so the spear meets them
            // in order.
            for (int i = 0; i < 3; i++) { zombies[i].m_20343_(0, 0, z[i]); level.m_7967_(zombies[i]); }

            // Thrown the way the game does: used, charged for 10 ticks and released.
            Player player = new Player(level);
            ItemStack stack = w.stack();
            stack.enchant(Enchantments.f_44961_, 1);
            player.setItemInHand(InteractionHand.MAIN_HAND, stack);
            stack.getItem().m_7203_(level, player, InteractionHand.MAIN_HAND);
            for (int i = 0; i < 10; i++) player.updatingUsingItem();
            player.releaseUsingItem();
            // The zombies are not arrows, so the first AbstractArrow in the level is the released
            // spear.
            AbstractArrow spear = (AbstractArrow) level.getEntities().stream().filter(e -> e instanceof AbstractArrow).findFirst().orElseThrow();

            // Five ticks are enough to pass the third zombie, so its untouched health shows the
            // spear was spent after the two hits.
            Weapons.tick(spear, 5);
            assertEquals(20 - SPEAR, zombies[0].getHealth(), 1e-4, w + " first");
            assertEquals(20 - SPEAR, zombies[1].getHealth(), 1e-4, w + " second");
            assertEquals(20, zombies[2].getHealth(), 1e-4, w + " third");
        }
    }
}
