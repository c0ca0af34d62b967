/*
 * Registers one creative tab in the "bladecasting" namespace through a DeferredRegister. It
 * exposes register so that a caller's event bus can carry out that registration. The builder gets
 * a supplier of a DIAMOND_LONGSWORD stack and a Component built from "creativetab.bladecasting". A
 * contents lambda passes 108 items to the output in a fixed order: four metal tiers of weapons,
 * three tiers of blades, then five stone kinds of molds. Every item lookup sits inside a lambda,
 * so none of them runs when this class loads.
 */
package net.ixrovex.BladeCasting.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeModeTabs {
    /**
     * Holds the tab entry until register hands it to an event bus. Entries added here are only
     * created once that bus fires the matching registry event.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "bladecasting");

    /**
     * The id "bladecasting" is registered in the "bladecasting" namespace. The lambda, and the
     * item supplier nested in it, run only when the registry builds the tab, so ModItems entries
     * are resolved then rather than at class load.
     */
    public static final RegistryObject<CreativeModeTab> BLADECASTING = CREATIVE_MODE_TABS.register("bladecasting", () ->
            CreativeModeTab.builder().m_257737_(() -> new ItemStack(ModItems.DIAMOND_LONGSWORD.get()))
                    .m_257941_(Component.m_237115_("creativetab.bladecasting"))
                    .m_257501_((pParameters, pOutput) -> {
                        // Each group below lists the same nine kinds in the same order: dagger,
                        // longsword, greatsword, spear, greataxe, hatchet, rapier, throwing spear,
                        // broadsword. The output receives them in this order, with golden weapons
                        // first.
                        pOutput.m_246326_(ModItems.GOLDEN_DAGGER.get());
                        pOutput.m_246326_(ModItems.GOLDEN_LONGSWORD.get());
                        pOutput.m_246326_(ModItems.GOLDEN_GREATSWORD.get());
                        pOutput.m_246326_(ModItems.GOLDEN_SPEAR.get());
                        pOutput.m_246326_(ModItems.GOLDEN_GREATAXE.get());
                        pOutput.m_246326_(ModItems.GOLDEN_HATCHET.get());
                        pOutput.m_246326_(ModItems.GOLDEN_RAPIER.get());
                        pOutput.m_246326_(ModItems.GOLDEN_THROWING_SPEAR.get());
                        pOutput.m_246326_(ModItems.GOLDEN_BROADSWORD.get());


                        // Iron weapons follow in the same nine-kind order.
                        pOutput.m_246326_(ModItems.IRON_DAGGER.get());
                        pOutput.m_246326_(ModItems.IRON_LONGSWORD.get());
                        pOutput.m_246326_(ModItems.IRON_GREATSWORD.get());
                        pOutput.m_246326_(ModItems.IRON_SPEAR.get());
                        pOutput.m_246326_(ModItems.IRON_GREATAXE.get());
                        pOutput.m_246326_(ModItems.IRON_HATCHET.get());
                        pOutput.m_246326_(ModItems.IRON_RAPIER.get());
                        pOutput.m_246326_(ModItems.IRON_THROWING_SPEAR.get());
                        pOutput.m_246326_(ModItems.IRON_BROADSWORD.get());

                        // Diamond weapons come third. DIAMOND_LONGSWORD here is also the item
                        // behind the builder's stack supplier above.
                        pOutput.m_246326_(ModItems.DIAMOND_DAGGER.get());
                        pOutput.m_246326_(ModItems.DIAMOND_LONGSWORD.get());
                        pOutput.m_246326_(ModItems.DIAMOND_GREATSWORD.get());
                        pOutput.m_246326_(ModItems.DIAMOND_SPEAR.get());
                        pOutput.m_246326_(ModItems.DIAMOND_GREATAXE.get());
                        pOutput.m_246326_(ModItems.DIAMOND_HATCHET.get());
                        pOutput.m_246326_(ModItems.DIAMOND_RAPIER.get());
                        pOutput.m_246326_(ModItems.DIAMOND_THROWING_SPEAR.get());
                        pOutput.m_246326_(ModItems.DIAMOND_BROADSWORD.get());

                        // Netherite weapons close the weapon groups. Netherite is the only tier
                        // for which LongswordItem's m_41475_ returns true.
                        pOutput.m_246326_(ModItems.NETHERITE_DAGGER.get());
                        pOutput.m_246326_(ModItems.NETHERITE_LONGSWORD.get());
                        pOutput.m_246326_(ModItems.NETHERITE_GREATSWORD.get());
                        pOutput.m_246326_(ModItems.NETHERITE_SPEAR.get());
                        pOutput.m_246326_(ModItems.NETHERITE_GREATAXE.get());
                        pOutput.m_246326_(ModItems.NETHERITE_HATCHET.get());
                        pOutput.m_246326_(ModItems.NETHERITE_RAPIER.get());
                        pOutput.m_246326_(ModItems.NETHERITE_THROWING_SPEAR.get());
                        pOutput.m_246326_(ModItems.NETHERITE_BROADSWORD.get());

                        // The blade groups start here. They cover golden, iron and diamond only,
                        // so each has nine entries and the three together add 27.
                        pOutput.m_246326_(ModItems.GOLDEN_DAGGER_BLADE.get());
                        pOutput.m_246326_(ModItems.GOLDEN_LONGSWORD_BLADE.get());
                        pOutput.m_246326_(ModItems.GOLDEN_GREATSWORD_BLADE.get());
                        pOutput.m_246326_(ModItems.GOLDEN_SPEAR_BLADE.get());
                        pOutput.m_246326_(ModItems.GOLDEN_GREATAXE_BLADE.get());
                        pOutput.m_246326_(ModItems.GOLDEN_HATCHET_BLADE.get());
                        pOutput.m_246326_(ModItems.GOLDEN_RAPIER_BLADE.get());
                        pOutput.m_246326_(ModItems.GOLDEN_THROWING_SPEAR_BLADE.get());
                        pOutput.m_246326_(ModItems.GOLDEN_BROADSWORD_BLADE.get());


                        // Iron blades follow, keeping the same kind order.
                        pOutput.m_246326_(ModItems.IRON_DAGGER_BLADE.get());
                        pOutput.m_246326_(ModItems.IRON_LONGSWORD_BLADE.get());
                        pOutput.m_246326_(ModItems.IRON_GREATSWORD_BLADE.get());
                        pOutput.m_246326_(ModItems.IRON_SPEAR_BLADE.get());
                        pOutput.m_246326_(ModItems.IRON_GREATAXE_BLADE.get());
                        pOutput.m_246326_(ModItems.IRON_HATCHET_BLADE.get());
                        pOutput.m_246326_(ModItems.IRON_RAPIER_BLADE.get());
                        pOutput.m_246326_(ModItems.IRON_THROWING_SPEAR_BLADE.get());
                        pOutput.m_246326_(ModItems.IRON_BROADSWORD_BLADE.get());

                        // Diamond blades end the blade groups. After this point every entry is a
                        // mold.
                        pOutput.m_246326_(ModItems.DIAMOND_DAGGER_BLADE.get());
                        pOutput.m_246326_(ModItems.DIAMOND_LONGSWORD_BLADE.get());
                        pOutput.m_246326_(ModItems.DIAMOND_GREATSWORD_BLADE.get());
                        pOutput.m_246326_(ModItems.DIAMOND_SPEAR_BLADE.get());
                        pOutput.m_246326_(ModItems.DIAMOND_GREATAXE_BLADE.get());
                        pOutput.m_246326_(ModItems.DIAMOND_HATCHET_BLADE.get());
                        pOutput.m_246326_(ModItems.DIAMOND_RAPIER_BLADE.get());
                        pOutput.m_246326_(ModItems.DIAMOND_THROWING_SPEAR_BLADE.get());
                        pOutput.m_246326_(ModItems.DIAMOND_BROADSWORD_BLADE.get());

                        // The mold groups start here, grouped by stone kind instead of metal tier.
                        // Five stone kinds of nine molds each add 45 entries.
                        pOutput.m_246326_(ModItems.STONE_MOLD_DAGGER.get());
                        pOutput.m_246326_(ModItems.STONE_MOLD_LONGSWORD.get());
                        pOutput.m_246326_(ModItems.STONE_MOLD_GREATSWORD.get());
                        pOutput.m_246326_(ModItems.STONE_MOLD_SPEAR.get());
                        pOutput.m_246326_(ModItems.STONE_MOLD_GREATAXE.get());
                        pOutput.m_246326_(ModItems.STONE_MOLD_HATCHET.get());
                        pOutput.m_246326_(ModItems.STONE_MOLD_RAPIER.get());
                        pOutput.m_246326_(ModItems.STONE_MOLD_THROWING_SPEAR.get());
                        pOutput.m_246326_(ModItems.STONE_MOLD_BROADSWORD.get());

                        // Deepslate molds follow, keeping the nine-kind order.
                        pOutput.m_246326_(ModItems.DEEPSLATE_MOLD_DAGGER.get());
                        pOutput.m_246326_(ModItems.DEEPSLATE_MOLD_LONGSWORD.get());
                        pOutput.m_246326_(ModItems.DEEPSLATE_MOLD_GREATSWORD.get());
                        pOutput.m_246326_(ModItems.DEEPSLATE_MOLD_SPEAR.get());
                        pOutput.m_246326_(ModItems.DEEPSLATE_MOLD_GREATAXE.get());
                        pOutput.m_246326_(ModItems.DEEPSLATE_MOLD_HATCHET.get());
                        pOutput.m_246326_(ModItems.DEEPSLATE_MOLD_RAPIER.get());
                        pOutput.m_246326_(ModItems.DEEPSLATE_MOLD_THROWING_SPEAR.get());
                        pOutput.m_246326_(ModItems.DEEPSLATE_MOLD_BROADSWORD.get());

                        // Sandstone molds follow the deepslate group.
                        pOutput.m_246326_(ModItems.SANDSTONE_MOLD_DAGGER.get());
                        pOutput.m_246326_(ModItems.SANDSTONE_MOLD_LONGSWORD.get());
                        pOutput.m_246326_(ModItems.SANDSTONE_MOLD_GREATSWORD.get());
                        pOutput.m_246326_(ModItems.SANDSTONE_MOLD_SPEAR.get());
                        pOutput.m_246326_(ModItems.SANDSTONE_MOLD_GREATAXE.get());
                        pOutput.m_246326_(ModItems.SANDSTONE_MOLD_HATCHET.get());
                        pOutput.m_246326_(ModItems.SANDSTONE_MOLD_RAPIER.get());
                        pOutput.m_246326_(ModItems.SANDSTONE_MOLD_THROWING_SPEAR.get());
                        pOutput.m_246326_(ModItems.SANDSTONE_MOLD_BROADSWORD.get());

                        // Blackstone molds follow the sandstone group.
                        pOutput.m_246326_(ModItems.BLACKSTONE_MOLD_DAGGER.get());
                        pOutput.m_246326_(ModItems.BLACKSTONE_MOLD_LONGSWORD.get());
                        pOutput.m_246326_(ModItems.BLACKSTONE_MOLD_GREATSWORD.get());
                        pOutput.m_246326_(ModItems.BLACKSTONE_MOLD_SPEAR.get());
                        pOutput.m_246326_(ModItems.BLACKSTONE_MOLD_GREATAXE.get());
                        pOutput.m_246326_(ModItems.BLACKSTONE_MOLD_HATCHET.get());
                        pOutput.m_246326_(ModItems.BLACKSTONE_MOLD_RAPIER.get());
                        pOutput.m_246326_(ModItems.BLACKSTONE_MOLD_THROWING_SPEAR.get());
                        pOutput.m_246326_(ModItems.BLACKSTONE_MOLD_BROADSWORD.get());

                        // End stone molds are the last group, so the lambda passes its final item
                        // here.
                        pOutput.m_246326_(ModItems.END_STONE_MOLD_DAGGER.get());
                        pOutput.m_246326_(ModItems.END_STONE_MOLD_LONGSWORD.get());
                        pOutput.m_246326_(ModItems.END_STONE_MOLD_GREATSWORD.get());
                        pOutput.m_246326_(ModItems.END_STONE_MOLD_SPEAR.get());
                        pOutput.m_246326_(ModItems.END_STONE_MOLD_GREATAXE.get());
                        pOutput.m_246326_(ModItems.END_STONE_MOLD_HATCHET.get());
                        pOutput.m_246326_(ModItems.END_STONE_MOLD_RAPIER.get());
                        pOutput.m_246326_(ModItems.END_STONE_MOLD_THROWING_SPEAR.get());
                        pOutput.m_246326_(ModItems.END_STONE_MOLD_BROADSWORD.get());

                    })
                    .m_257652_());

    /**
     * The caller supplies the bus. Until this runs, the DeferredRegister has no bus to register
     * its tab through.
     */
    public static void register(IEventBus eventBus) {
        // After this call the bus drives the registration, and BLADECASTING resolves to the built
        // tab.
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
