/*
 * Checks what Start.load registers for the mod. Once all tests have loaded it, the first test
 * compares the full item and entity type key sets with expected lists. The second compares the
 * creative tab's contents and their order. The third checks that the loot modifier register is
 * already bound to the mod bus. expectedIds is the single source of item ids and order for the
 * first two tests.
 */
package net.ixrovex.BladeCasting;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.ixrovex.BladeCasting.init.EntityInit;
import net.ixrovex.BladeCasting.item.ModCreativeModeTabs;
import net.ixrovex.BladeCasting.loot.ModLootModifiers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.Start;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** What the start's loading registers. */
class LoadingTest {
    /**
     * The nine shapes, in the order the tab lists them within each group.
     */
    static final String[] SHAPES = {"dagger", "longsword", "greatsword", "spear", "greataxe", "hatchet", "rapier", "throwing_spear", "broadsword"};
    /**
     * The tier order used for weapons. Its first three entries also give the tier order of the
     * blades.
     */
    static final String[] TIERS = {"golden", "iron", "diamond", "netherite"};
    /** The stone groups in the order the tab accepts them. */
    static final String[] STONES = {"stone", "deepslate", "sandstone", "blackstone", "end_stone"};

    /**
     * Set once by load and shared read-only by all three tests.
     */
    static Start start;

    @BeforeAll
    static void load() { start = Start.load(); }

    /** The 108 ids in the tab's order: weapons by tier, blades by tier (no netherite), molds by stone. */
    static List<String> expectedIds() {
        // The list holds 4 × 9 = 36 weapons, then 3 × 9 = 27 blades, then 5 × 9 = 45 molds, 108
        // ids in all.
        List<String> ids = new ArrayList<>();
        for (String t : TIERS) for (String s : SHAPES) ids.add(t + "_" + s);
        // Blades loop i over 0 to 2 only, so golden, iron and diamond have blades and netherite
        // has none.
        for (int i = 0; i < 3; i++) for (String s : SHAPES) ids.add(TIERS[i] + "_" + s + "_blade");
        for (String st : STONES) for (String s : SHAPES) ids.add(st + "_mold_" + s);
        return ids;
    }

    @Test
    void loadingRegistersTheItemsAndEntityTypes() {
        assertEquals("bladecasting", start.modId);
        assertInstanceOf(BladeCasting.class, start.mod);
        Set<ResourceLocation> items = new HashSet<>();
        for (String id : expectedIds()) items.add(new ResourceLocation("bladecasting", id));
        // A repeated id would collapse in the set and fail this count, so this checks that the 108
        // ids are all distinct.
        assertEquals(108, items.size());
        // The match must be exact: any extra registered item, or a missing one, fails the test.
        assertEquals(items, new HashSet<>(ForgeRegistries.ITEMS.getKeys()));

        // Twelve entity types: three kinds in each of four tiers, looked up by the RegistryObject
        // fields.
        List<RegistryObject<? extends EntityType<?>>> types = List.of(
                EntityInit.GOLDEN_DAGGER_ENTITY, EntityInit.IRON_DAGGER_ENTITY, EntityInit.DIAMOND_DAGGER_ENTITY, EntityInit.NETHERITE_DAGGER_ENTITY,
                EntityInit.GOLDEN_THROWING_SPEAR_ENTITY, EntityInit.IRON_THROWING_SPEAR_ENTITY, EntityInit.DIAMOND_THROWING_SPEAR_ENTITY, EntityInit.NETHERITE_THROWING_SPEAR_ENTITY,
                EntityInit.GOLDEN_HATCHET_ENTITY, EntityInit.IRON_HATCHET_ENTITY, EntityInit.DIAMOND_HATCHET_ENTITY, EntityInit.NETHERITE_HATCHET_ENTITY);
        Set<ResourceLocation> typeKeys = new HashSet<>();
        Level level = new Level(false);
        // Keys are built as tier_kind_entity, for example golden_throwing_spear_entity.
        for (String kind : new String[] {"dagger", "throwing_spear", "hatchet"}) {
            for (String t : TIERS) {
                ResourceLocation key = new ResourceLocation("bladecasting", t + "_" + kind + "_entity");
                typeKeys.add(key);
                EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(key);
                assertNotNull(type, key.toString());
                // Compared by identity with each RegistryObject's value, so the registry and
                // EntityInit must hold the same instance.
                assertTrue(types.stream().anyMatch(ro -> ro.get() == type), key + " is one of EntityInit's");
                // the type's factory makes an entity of that same type
                assertSame(type, type.create(level).m_6095_(), key.toString());
            }
        }
        Set<ResourceLocation> registered = new HashSet<>();
        // Types from other namespaces are filtered out, so the mod's entity types must be exactly
        // the twelve built keys.
        for (ResourceLocation k : ForgeRegistries.ENTITY_TYPES.getKeys()) if (k.getNamespace().equals("bladecasting")) registered.add(k);
        assertEquals(typeKeys, registered);
    }

    @Test
    void creativeTabHoldsAllItemsInOrder() {
        CreativeModeTab tab = ModCreativeModeTabs.BLADECASTING.get();
        // The tab must be the same instance that start.creativeTabs holds under
        // bladecasting:bladecasting.
        assertSame(tab, start.creativeTabs.getValue(new ResourceLocation("bladecasting", "bladecasting")));
        assertEquals("creativetab.bladecasting", tab.getDisplayName().getKey());
        // The icon's item must be the registered diamond_longsword itself.
        assertSame(ForgeRegistries.ITEMS.getValue(new ResourceLocation("bladecasting", "diamond_longsword")), tab.getIconItem().getItem());
        // Must run before getDisplayItems so the list is filled.
        tab.buildContents();
        List<String> shown = new ArrayList<>();
        for (ItemStack stack : tab.getDisplayItems()) {
            ResourceLocation key = ForgeRegistries.ITEMS.getKey(stack.getItem());
            // Each shown stack must belong to the mod's namespace.
            assertEquals("bladecasting", key.getNamespace());
            shown.add(key.getPath());
        }
        // Compared as lists, so both membership and order must match expectedIds.
        assertEquals(expectedIds(), shown);
    }

    @Test
    void lootModifierRegisterIsOnTheModBus() {
        // it saw the mod bus's registry event for its key, so a late entry is refused ...
        assertThrows(IllegalStateException.class, () -> ModLootModifiers.LOOT_MODIFIER_SERIALIZERS.register("late", () -> null));
        // ... and it is already on a bus
        assertThrows(IllegalStateException.class, () -> ModLootModifiers.register(start.modBus));
    }
}
