package net.ixrovex.BladeCasting.entity;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/** The twelve thrown weapons (each tier's entity is its own class) and the few steps the tests share. */
final class Weapons {
    /**
     * Shape of each entity's (Level, LivingEntity, ItemStack) constructor, so one table entry can
     * build any tier.
     */
    interface Make { AbstractArrow make(Level level, LivingEntity owner, ItemStack stack); }

    record W(String tier, String kind, Make make) {
        /**
         * The registry path is toString(), e.g. "golden_dagger".
         */
        Item item() { return ForgeRegistries.ITEMS.getValue(new ResourceLocation("bladecasting", this.toString())); }
        /**
         * The entity's path is the item's path plus "_entity", e.g. "iron_hatchet_entity".
         */
        EntityType<?> type() { return ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("bladecasting", this + "_entity")); }
        ItemStack stack() { return new ItemStack(item()); }
        boolean spear() { return kind.equals("throwing_spear"); }

        /** The entity's save key, e.g. "Golden_Throwing_Spear_Entity". */
        String saveKey() {
            StringBuilder b = new StringBuilder();
            // Each underscore-separated word gets an upper-case first letter:
            // "iron_throwing_spear_entity" gives "Iron_Throwing_Spear_Entity".
            for (String word : (this + "_entity").split("_")) b.append(b.length() == 0 ? "" : "_").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            return b.toString();
        }

        /** Made by its (Level, LivingEntity, ItemStack) constructor, aimed along +z at speed 3, added to the owner's level. */
        AbstractArrow shoot(LivingEntity owner, ItemStack stack) {
            AbstractArrow a = make.make(owner.m_9236_(), owner, stack);
            a.m_37251_(owner, 0.0F, 0.0F, 0.0F, 3.0F, 1.0F);
            owner.m_9236_().m_7967_(a);
            return a;
        }

        /**
         * Item ids, entity ids, save keys and failure messages all come from this string, so
         * changing it breaks every lookup.
         */
        @Override public String toString() { return tier + "_" + kind; }
    }

    /**
     * Four tiers for each of three kinds.
     */
    static final List<W> ALL = List.of(
            new W("golden", "dagger", GoldenDaggerEntity::new), new W("iron", "dagger", IronDaggerEntity::new),
            new W("diamond", "dagger", DiamondDaggerEntity::new), new W("netherite", "dagger", NetheriteDaggerEntity::new),
            new W("golden", "throwing_spear", GoldenThrowingSpearEntity::new), new W("iron", "throwing_spear", IronThrowingSpearEntity::new),
            new W("diamond", "throwing_spear", DiamondThrowingSpearEntity::new), new W("netherite", "throwing_spear", NetheriteThrowingSpearEntity::new),
            new W("golden", "hatchet", GoldenHatchetEntity::new), new W("iron", "hatchet", IronHatchetEntity::new),
            new W("diamond", "hatchet", DiamondHatchetEntity::new), new W("netherite", "hatchet", NetheriteHatchetEntity::new));

    /** Stands the target 3 blocks ahead (+z) on its level, in the path of {@link W#shoot}. */
    static <T extends LivingEntity> T ahead(T target) {
        target.m_20343_(0, 0, 3);
        target.m_9236_().m_7967_(target);
        return target;
    }

    static void tick(AbstractArrow a, int times) { for (int i = 0; i < times; i++) a.m_8119_(); }

    /** Ticks until the weapon is in the ground (at most 10 ticks). */
    static void land(AbstractArrow a, W w) {
        // Stops as soon as the weapon lands, so the tick count varies by weapon.
        for (int i = 0; i < 10 && !a.f_36703_; i++) a.m_8119_();
        assertTrue(a.f_36703_, w + " never landed");
    }

    static CompoundTag save(AbstractArrow a) {
        CompoundTag tag = new CompoundTag();
        a.m_7380_(tag);
        return tag;
    }

    /** The weapon's pickup item (getPickupItem, protected in the game). */
    static ItemStack pickup(AbstractArrow a) throws ReflectiveOperationException {
        // getDeclaredMethod ignores inherited methods, so this throws unless the entity's own
        // class declares the override.
        Method m = a.getClass().getDeclaredMethod("m_7941_");
        m.setAccessible(true);
        return (ItemStack) m.invoke(a);
    }

    private Weapons() { }
}
