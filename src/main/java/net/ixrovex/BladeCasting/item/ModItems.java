/*
 * Declares every item the mod adds and queues each one on a single Forge DeferredRegister under
 * the "bladecasting" namespace. The items are finished weapons in gold, iron, diamond and
 * netherite tiers, plain blade items in gold, iron and diamond, and MoldItem casting molds in five
 * stone kinds. Each field holds a RegistryObject whose supplier builds its item only when Forge
 * fires the item registry event, so no item is constructed when this class loads. The only call
 * this code needs is register(eventBus) during mod setup. Calling get() on any field before the
 * registry event has run throws instead of returning an item.
 */
package net.ixrovex.BladeCasting.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    /**
     * Every field below is added to this one register. The "bladecasting" string becomes the
     * namespace of each registry name, so "iron_dagger" ends up as bladecasting:iron_dagger, and
     * models, textures and language keys must use that namespace to match.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "bladecasting");

    /**
     * Weapons come in groups of four tiers taken from the vanilla Tiers enum. Each supplier passes
     * its two numbers to the weapon class unchanged. Every weapon here uses -6 as the second
     * number, and the first number changes only with the weapon kind, never with the tier. Tier
     * differences therefore come only from the Tiers value.
     */
    public static final RegistryObject<Item> GOLDEN_LONGSWORD = ITEMS.register("golden_longsword",
            () -> new LongswordItem(Tiers.GOLD, 3, -6, new Item.Properties()));
    /**
     * Each supplier creates a fresh Item.Properties, so no properties object is shared between
     * entries and changing one entry's properties cannot leak into another.
     */
    public static final RegistryObject<Item> IRON_LONGSWORD = ITEMS.register("iron_longsword",
            () -> new LongswordItem(Tiers.IRON, 3, -6, new Item.Properties()));
    public static final RegistryObject<Item> DIAMOND_LONGSWORD = ITEMS.register("diamond_longsword",
            () -> new LongswordItem(Tiers.DIAMOND, 3, -6, new Item.Properties()));
    public static final RegistryObject<Item> NETHERITE_LONGSWORD = ITEMS.register("netherite_longsword",
            () -> new LongswordItem(Tiers.NETHERITE, 3, -6, new Item.Properties()));
    /**
     * Daggers pass 4 as the first number, one more than the longswords' 3, so a dagger and a
     * longsword of the same tier differ in that argument as well as in their item class.
     */
    public static final RegistryObject<Item> GOLDEN_DAGGER = ITEMS.register("golden_dagger",
            () -> new DaggerItem(Tiers.GOLD, 4, -6, new Item.Properties()));
    public static final RegistryObject<Item> IRON_DAGGER = ITEMS.register("iron_dagger",
            () -> new DaggerItem(Tiers.IRON, 4, -6, new Item.Properties()));
    public static final RegistryObject<Item> DIAMOND_DAGGER = ITEMS.register("diamond_dagger",
            () -> new DaggerItem(Tiers.DIAMOND, 4, -6, new Item.Properties()));
    public static final RegistryObject<Item> NETHERITE_DAGGER = ITEMS.register("netherite_dagger",
            () -> new DaggerItem(Tiers.NETHERITE, 4, -6, new Item.Properties()));
    /**
     * Greatswords pass exactly the dagger values, 4 and -6. Any difference between a dagger and a
     * greatsword of the same tier comes from GreatswordItem versus DaggerItem, not from these
     * arguments.
     */
    public static final RegistryObject<Item> GOLDEN_GREATSWORD = ITEMS.register("golden_greatsword",
            () -> new GreatswordItem(Tiers.GOLD, 4, -6, new Item.Properties()));
    public static final RegistryObject<Item> IRON_GREATSWORD = ITEMS.register("iron_greatsword",
            () -> new GreatswordItem(Tiers.IRON, 4, -6, new Item.Properties()));
    public static final RegistryObject<Item> DIAMOND_GREATSWORD = ITEMS.register("diamond_greatsword",
            () -> new GreatswordItem(Tiers.DIAMOND, 4, -6, new Item.Properties()));
    public static final RegistryObject<Item> NETHERITE_GREATSWORD = ITEMS.register("netherite_greatsword",
            () -> new GreatswordItem(Tiers.NETHERITE, 4, -6, new Item.Properties()));
    /**
     * Greataxes carry the largest first number of any weapon in this class, 5, against 2 to 4 for
     * every other kind.
     */
    public static final RegistryObject<Item> GOLDEN_GREATAXE = ITEMS.register("golden_greataxe",
            () -> new GreataxeItem(Tiers.GOLD, 5, -6, new Item.Properties()));
    public static final RegistryObject<Item> IRON_GREATAXE = ITEMS.register("iron_greataxe",
            () -> new GreataxeItem(Tiers.IRON, 5, -6, new Item.Properties()));
    public static final RegistryObject<Item> DIAMOND_GREATAXE = ITEMS.register("diamond_greataxe",
            () -> new GreataxeItem(Tiers.DIAMOND, 5, -6, new Item.Properties()));
    public static final RegistryObject<Item> NETHERITE_GREATAXE = ITEMS.register("netherite_greataxe",
            () -> new GreataxeItem(Tiers.NETHERITE, 5, -6, new Item.Properties()));
    /**
     * Spears use the smallest first number, 2, which rapiers and throwing spears share.
     */
    public static final RegistryObject<Item> GOLDEN_SPEAR = ITEMS.register("golden_spear",
            () -> new SpearItem(Tiers.GOLD, 2, -6, new Item.Properties()));
    public static final RegistryObject<Item> IRON_SPEAR = ITEMS.register("iron_spear",
            () -> new SpearItem(Tiers.IRON, 2, -6, new Item.Properties()));
    public static final RegistryObject<Item> DIAMOND_SPEAR = ITEMS.register("diamond_spear",
            () -> new SpearItem(Tiers.DIAMOND, 2, -6, new Item.Properties()));
    public static final RegistryObject<Item> NETHERITE_SPEAR = ITEMS.register("netherite_spear",
            () -> new SpearItem(Tiers.NETHERITE, 2, -6, new Item.Properties()));
    /**
     * Hatchets repeat 4 and -6, the same pair used by daggers, greatswords and broadswords.
     */
    public static final RegistryObject<Item> GOLDEN_HATCHET = ITEMS.register("golden_hatchet",
            () -> new HatchetItem(Tiers.GOLD, 4, -6, new Item.Properties()));
    public static final RegistryObject<Item> IRON_HATCHET = ITEMS.register("iron_hatchet",
            () -> new HatchetItem(Tiers.IRON, 4, -6, new Item.Properties()));
    public static final RegistryObject<Item> DIAMOND_HATCHET = ITEMS.register("diamond_hatchet",
            () -> new HatchetItem(Tiers.DIAMOND, 4, -6, new Item.Properties()));
    public static final RegistryObject<Item> NETHERITE_HATCHET = ITEMS.register("netherite_hatchet",
            () -> new HatchetItem(Tiers.NETHERITE, 4, -6, new Item.Properties()));
    /**
     * Rapiers pass 2 and -6, identical to spears and throwing spears, so only RapierItem sets them
     * apart.
     */
    public static final RegistryObject<Item> GOLDEN_RAPIER = ITEMS.register("golden_rapier",
            () -> new RapierItem(Tiers.GOLD, 2, -6, new Item.Properties()));
    public static final RegistryObject<Item> IRON_RAPIER = ITEMS.register("iron_rapier",
            () -> new RapierItem(Tiers.IRON, 2, -6, new Item.Properties()));
    public static final RegistryObject<Item> DIAMOND_RAPIER = ITEMS.register("diamond_rapier",
            () -> new RapierItem(Tiers.DIAMOND, 2, -6, new Item.Properties()));
    public static final RegistryObject<Item> NETHERITE_RAPIER = ITEMS.register("netherite_rapier",
            () -> new RapierItem(Tiers.NETHERITE, 2, -6, new Item.Properties()));
    /**
     * Throwing spears are registered under their own names and built by their own class, separate
     * from the plain spears above, even though the constructor arguments match exactly.
     */
    public static final RegistryObject<Item> GOLDEN_THROWING_SPEAR = ITEMS.register("golden_throwing_spear",
            () -> new ThrowingSpearItem(Tiers.GOLD, 2, -6, new Item.Properties()));
    public static final RegistryObject<Item> IRON_THROWING_SPEAR = ITEMS.register("iron_throwing_spear",
            () -> new ThrowingSpearItem(Tiers.IRON, 2, -6, new Item.Properties()));
    public static final RegistryObject<Item> DIAMOND_THROWING_SPEAR = ITEMS.register("diamond_throwing_spear",
            () -> new ThrowingSpearItem(Tiers.DIAMOND, 2, -6, new Item.Properties()));
    public static final RegistryObject<Item> NETHERITE_THROWING_SPEAR = ITEMS.register("netherite_throwing_spear",
            () -> new ThrowingSpearItem(Tiers.NETHERITE, 2, -6, new Item.Properties()));
    /**
     * Broadswords close the weapon list. A new weapon kind needs four entries with distinct
     * lowercase names, because DeferredRegister rejects a name registered twice and registry paths
     * accept only lowercase letters, digits and a few symbols.
     */
    public static final RegistryObject<Item> GOLDEN_BROADSWORD = ITEMS.register("golden_broadsword",
            () -> new BroadswordItem(Tiers.GOLD, 4, -6, new Item.Properties()));
    public static final RegistryObject<Item> IRON_BROADSWORD = ITEMS.register("iron_broadsword",
            () -> new BroadswordItem(Tiers.IRON, 4, -6, new Item.Properties()));
    public static final RegistryObject<Item> DIAMOND_BROADSWORD = ITEMS.register("diamond_broadsword",
            () -> new BroadswordItem(Tiers.DIAMOND, 4, -6, new Item.Properties()));
    /**
     * Nine weapon kinds in four tiers give 36 weapon entries in total.
     */
    public static final RegistryObject<Item> NETHERITE_BROADSWORD = ITEMS.register("netherite_broadsword",
            () -> new BroadswordItem(Tiers.NETHERITE, 4, -6, new Item.Properties()));


    /**
     * Blades are bare Item instances with default properties and no behavior of their own. Each
     * weapon kind gets three blades, in gold, iron and diamond, while the weapons above also have
     * a netherite tier.
     */
    public static final RegistryObject<Item> GOLDEN_LONGSWORD_BLADE = ITEMS.register("golden_longsword_blade",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> IRON_LONGSWORD_BLADE = ITEMS.register("iron_longsword_blade",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> DIAMOND_LONGSWORD_BLADE = ITEMS.register("diamond_longsword_blade",
            () -> new Item(new Item.Properties()));

    /**
     * Blade names follow the pattern tier_weapon_blade, matching the weapon names plus a suffix,
     * so the weapon and blade for one tier and kind differ only by that suffix.
     */
    public static final RegistryObject<Item> GOLDEN_DAGGER_BLADE = ITEMS.register("golden_dagger_blade",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> IRON_DAGGER_BLADE = ITEMS.register("iron_dagger_blade",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> DIAMOND_DAGGER_BLADE = ITEMS.register("diamond_dagger_blade",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> GOLDEN_GREATSWORD_BLADE = ITEMS.register("golden_greatsword_blade",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> IRON_GREATSWORD_BLADE = ITEMS.register("iron_greatsword_blade",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> DIAMOND_GREATSWORD_BLADE = ITEMS.register("diamond_greatsword_blade",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> GOLDEN_GREATAXE_BLADE = ITEMS.register("golden_greataxe_blade",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> IRON_GREATAXE_BLADE = ITEMS.register("iron_greataxe_blade",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> DIAMOND_GREATAXE_BLADE = ITEMS.register("diamond_greataxe_blade",
            () -> new Item(new Item.Properties()));

    /**
     * The spear and throwing spear blades are separate entries, just as their weapons are.
     */
    public static final RegistryObject<Item> GOLDEN_SPEAR_BLADE = ITEMS.register("golden_spear_blade",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> IRON_SPEAR_BLADE = ITEMS.register("iron_spear_blade",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> DIAMOND_SPEAR_BLADE = ITEMS.register("diamond_spear_blade",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> GOLDEN_HATCHET_BLADE = ITEMS.register("golden_hatchet_blade",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> IRON_HATCHET_BLADE = ITEMS.register("iron_hatchet_blade",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> DIAMOND_HATCHET_BLADE = ITEMS.register("diamond_hatchet_blade",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> GOLDEN_RAPIER_BLADE = ITEMS.register("golden_rapier_blade",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> IRON_RAPIER_BLADE = ITEMS.register("iron_rapier_blade",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> DIAMOND_RAPIER_BLADE = ITEMS.register("diamond_rapier_blade",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> GOLDEN_THROWING_SPEAR_BLADE = ITEMS.register("golden_throwing_spear_blade",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> IRON_THROWING_SPEAR_BLADE = ITEMS.register("iron_throwing_spear_blade",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> DIAMOND_THROWING_SPEAR_BLADE = ITEMS.register("diamond_throwing_spear_blade",
            () -> new Item(new Item.Properties()));

    /**
     * The broadsword blades complete nine kinds in three tiers, which makes 27 blade entries.
     */
    public static final RegistryObject<Item> GOLDEN_BROADSWORD_BLADE = ITEMS.register("golden_broadsword_blade",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> IRON_BROADSWORD_BLADE = ITEMS.register("iron_broadsword_blade",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> DIAMOND_BROADSWORD_BLADE = ITEMS.register("diamond_broadsword_blade",
            () -> new Item(new Item.Properties()));


    /**
     * The int passed to MoldItem becomes its type field. Within each stone kind, codes 1 to 5 each
     * belong to exactly one weapon kind, while the hatchet, rapier, throwing spear and broadsword
     * molds all pass 6.
     */
    public static final RegistryObject<Item> DEEPSLATE_MOLD_DAGGER = ITEMS.register("deepslate_mold_dagger",
            () -> new MoldItem(new Item.Properties(), 1));
    public static final RegistryObject<Item> DEEPSLATE_MOLD_LONGSWORD = ITEMS.register("deepslate_mold_longsword",
            () -> new MoldItem(new Item.Properties(), 2));
    public static final RegistryObject<Item> DEEPSLATE_MOLD_GREATSWORD = ITEMS.register("deepslate_mold_greatsword",
            () -> new MoldItem(new Item.Properties(), 3));
    public static final RegistryObject<Item> DEEPSLATE_MOLD_SPEAR = ITEMS.register("deepslate_mold_spear",
            () -> new MoldItem(new Item.Properties(), 4));
    public static final RegistryObject<Item> DEEPSLATE_MOLD_GREATAXE = ITEMS.register("deepslate_mold_greataxe",
            () -> new MoldItem(new Item.Properties(), 5));
    public static final RegistryObject<Item> DEEPSLATE_MOLD_HATCHET = ITEMS.register("deepslate_mold_hatchet",
            () -> new MoldItem(new Item.Properties(), 6));
    /**
     * The rapier, throwing spear and broadsword molds repeat the hatchet's 6. Code that reads
     * MoldItem.type cannot tell these four molds apart and has to compare the item itself, for
     * example against DEEPSLATE_MOLD_RAPIER.get().
     */
    public static final RegistryObject<Item> DEEPSLATE_MOLD_RAPIER = ITEMS.register("deepslate_mold_rapier",
            () -> new MoldItem(new Item.Properties(), 6));
    public static final RegistryObject<Item> DEEPSLATE_MOLD_THROWING_SPEAR = ITEMS.register("deepslate_mold_throwing_spear",
            () -> new MoldItem(new Item.Properties(), 6));
    public static final RegistryObject<Item> DEEPSLATE_MOLD_BROADSWORD = ITEMS.register("deepslate_mold_broadsword",
            () -> new MoldItem(new Item.Properties(), 6));

    /**
     * Stone molds reuse exactly the deepslate codes. MoldItem stores no stone kind, so a mold's
     * material is known only from which registry entry it is.
     */
    public static final RegistryObject<Item> STONE_MOLD_DAGGER = ITEMS.register("stone_mold_dagger",
            () -> new MoldItem(new Item.Properties(), 1));
    public static final RegistryObject<Item> STONE_MOLD_LONGSWORD = ITEMS.register("stone_mold_longsword",
            () -> new MoldItem(new Item.Properties(), 2));
    public static final RegistryObject<Item> STONE_MOLD_GREATSWORD = ITEMS.register("stone_mold_greatsword",
            () -> new MoldItem(new Item.Properties(), 3));
    public static final RegistryObject<Item> STONE_MOLD_SPEAR = ITEMS.register("stone_mold_spear",
            () -> new MoldItem(new Item.Properties(), 4));
    public static final RegistryObject<Item> STONE_MOLD_GREATAXE = ITEMS.register("stone_mold_greataxe",
            () -> new MoldItem(new Item.Properties(), 5));
    public static final RegistryObject<Item> STONE_MOLD_HATCHET = ITEMS.register("stone_mold_hatchet",
            () -> new MoldItem(new Item.Properties(), 6));
    public static final RegistryObject<Item> STONE_MOLD_RAPIER = ITEMS.register("stone_mold_rapier",
            () -> new MoldItem(new Item.Properties(), 6));
    public static final RegistryObject<Item> STONE_MOLD_THROWING_SPEAR = ITEMS.register("stone_mold_throwing_spear",
            () -> new MoldItem(new Item.Properties(), 6));
    public static final RegistryObject<Item> STONE_MOLD_BROADSWORD = ITEMS.register("stone_mold_broadsword",
            () -> new MoldItem(new Item.Properties(), 6));

    /**
     * Sandstone molds keep the same 1 to 6 layout in the same order. A sandstone dagger mold and a
     * stone dagger mold therefore carry equal type values.
     */
    public static final RegistryObject<Item> SANDSTONE_MOLD_DAGGER = ITEMS.register("sandstone_mold_dagger",
            () -> new MoldItem(new Item.Properties(), 1));
    public static final RegistryObject<Item> SANDSTONE_MOLD_LONGSWORD = ITEMS.register("sandstone_mold_longsword",
            () -> new MoldItem(new Item.Properties(), 2));
    public static final RegistryObject<Item> SANDSTONE_MOLD_GREATSWORD = ITEMS.register("sandstone_mold_greatsword",
            () -> new MoldItem(new Item.Properties(), 3));
    public static final RegistryObject<Item> SANDSTONE_MOLD_SPEAR = ITEMS.register("sandstone_mold_spear",
            () -> new MoldItem(new Item.Properties(), 4));
    public static final RegistryObject<Item> SANDSTONE_MOLD_GREATAXE = ITEMS.register("sandstone_mold_greataxe",
            () -> new MoldItem(new Item.Properties(), 5));
    public static final RegistryObject<Item> SANDSTONE_MOLD_HATCHET = ITEMS.register("sandstone_mold_hatchet",
            () -> new MoldItem(new Item.Properties(), 6));

    /**
     * The blank line before the rapier entry is spacing only. The last three sandstone molds still
     * pass 6 like the hatchet.
     */
    public static final RegistryObject<Item> SANDSTONE_MOLD_RAPIER = ITEMS.register("sandstone_mold_rapier",
            () -> new MoldItem(new Item.Properties(), 6));
    public static final RegistryObject<Item> SANDSTONE_MOLD_THROWING_SPEAR = ITEMS.register("sandstone_mold_throwing_spear",
            () -> new MoldItem(new Item.Properties(), 6));
    public static final RegistryObject<Item> SANDSTONE_MOLD_BROADSWORD = ITEMS.register("sandstone_mold_broadsword",
            () -> new MoldItem(new Item.Properties(), 6));

    /**
     * Blackstone molds follow the identical code layout, so any logic keyed on type treats them
     * the same as every other stone kind.
     */
    public static final RegistryObject<Item> BLACKSTONE_MOLD_DAGGER = ITEMS.register("blackstone_mold_dagger",
            () -> new MoldItem(new Item.Properties(), 1));
    public static final RegistryObject<Item> BLACKSTONE_MOLD_LONGSWORD = ITEMS.register("blackstone_mold_longsword",
            () -> new MoldItem(new Item.Properties(), 2));
    public static final RegistryObject<Item> BLACKSTONE_MOLD_GREATSWORD = ITEMS.register("blackstone_mold_greatsword",
            () -> new MoldItem(new Item.Properties(), 3));
    public static final RegistryObject<Item> BLACKSTONE_MOLD_SPEAR = ITEMS.register("blackstone_mold_spear",
            () -> new MoldItem(new Item.Properties(), 4));
    public static final RegistryObject<Item> BLACKSTONE_MOLD_GREATAXE = ITEMS.register("blackstone_mold_greataxe",
            () -> new MoldItem(new Item.Properties(), 5));
    public static final RegistryObject<Item> BLACKSTONE_MOLD_HATCHET = ITEMS.register("blackstone_mold_hatchet",
            () -> new MoldItem(new Item.Properties(), 6));

    public static final RegistryObject<Item> BLACKSTONE_MOLD_RAPIER = ITEMS.register("blackstone_mold_rapier",
            () -> new MoldItem(new Item.Properties(), 6));
    public static final RegistryObject<Item> BLACKSTONE_MOLD_THROWING_SPEAR = ITEMS.register("blackstone_mold_throwing_spear",
            () -> new MoldItem(new Item.Properties(), 6));
    public static final RegistryObject<Item> BLACKSTONE_MOLD_BROADSWORD = ITEMS.register("blackstone_mold_broadsword",
            () -> new MoldItem(new Item.Properties(), 6));

    /**
     * End stone is the fifth and last stone kind. Its names use "end_stone" with an underscore,
     * which gives paths such as end_stone_mold_dagger.
     */
    public static final RegistryObject<Item> END_STONE_MOLD_DAGGER = ITEMS.register("end_stone_mold_dagger",
            () -> new MoldItem(new Item.Properties(), 1));
    public static final RegistryObject<Item> END_STONE_MOLD_LONGSWORD = ITEMS.register("end_stone_mold_longsword",
            () -> new MoldItem(new Item.Properties(), 2));
    public static final RegistryObject<Item> END_STONE_MOLD_GREATSWORD = ITEMS.register("end_stone_mold_greatsword",
            () -> new MoldItem(new Item.Properties(), 3));
    public static final RegistryObject<Item> END_STONE_MOLD_SPEAR = ITEMS.register("end_stone_mold_spear",
            () -> new MoldItem(new Item.Properties(), 4));
    public static final RegistryObject<Item> END_STONE_MOLD_GREATAXE = ITEMS.register("end_stone_mold_greataxe",
            () -> new MoldItem(new Item.Properties(), 5));
    public static final RegistryObject<Item> END_STONE_MOLD_HATCHET = ITEMS.register("end_stone_mold_hatchet",
            () -> new MoldItem(new Item.Properties(), 6));

    public static final RegistryObject<Item> END_STONE_MOLD_RAPIER = ITEMS.register("end_stone_mold_rapier",
            () -> new MoldItem(new Item.Properties(), 6));
    public static final RegistryObject<Item> END_STONE_MOLD_THROWING_SPEAR = ITEMS.register("end_stone_mold_throwing_spear",
            () -> new MoldItem(new Item.Properties(), 6));
    /**
     * Each of the five stone kinds registers nine molds, 45 in all. Adding a weapon kind keeps the
     * groups aligned only if it gets one mold entry in every stone group, each with its chosen
     * code.
     */
    public static final RegistryObject<Item> END_STONE_MOLD_BROADSWORD = ITEMS.register("end_stone_mold_broadsword",
            () -> new MoldItem(new Item.Properties(), 6));




    /**
     * Attaches the register to the given bus, which should be the mod's own event bus during
     * construction. It must run before the item registry event fires; otherwise none of the
     * suppliers above is invoked and every RegistryObject stays empty.
     */
    public static void register(IEventBus eventBus){
        // A single call covers all 108 entries above, since each field was added to ITEMS when
        // this class initialized.
        ITEMS.register(eventBus);
    }
}
