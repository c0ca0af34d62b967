/*
 * Mod entry point named by MOD_ID. Its constructor takes the mod event bus from the loading
 * context and passes it to the item, creative tab, loot modifier and entity registries, in that
 * order. It then subscribes this instance to the global Forge bus. ClientModEvents is attached to
 * the mod bus only on the client distribution.
 */
package net.ixrovex.BladeCasting;

import com.mojang.logging.LogUtils;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.ixrovex.BladeCasting.init.EntityInit;
import net.ixrovex.BladeCasting.item.ModCreativeModeTabs;
import net.ixrovex.BladeCasting.item.ModItems;
import net.ixrovex.BladeCasting.loot.ModLootModifiers;

import org.slf4j.Logger;

@Mod(BladeCasting.MOD_ID)
public class BladeCasting
{
    public static final String MOD_ID = "bladecasting";
    private static final Logger LOGGER = LogUtils.getLogger();

    public BladeCasting()
    {
        final IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.register(modEventBus);

        ModCreativeModeTabs.register(modEventBus);

        ModLootModifiers.register(modEventBus);

        EntityInit.ENTITIES.register(modEventBus);

        // Subscribes to the game-wide bus, which is separate from the mod bus the registries above
        // use.
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void commonSetup(final FMLCommonSetupEvent event)
    {

    }

    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents
    {

    }
}
