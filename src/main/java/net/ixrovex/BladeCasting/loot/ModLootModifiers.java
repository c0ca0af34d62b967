package net.ixrovex.BladeCasting.loot;

import com.mojang.serialization.Codec;

import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The deferred register of global loot modifier serializers under "bladecasting". It holds no
 * entries yet; register must be called once with the mod event bus, like ModItems.register.
 */
public class ModLootModifiers {
    /**
     * Entries must be added before the mod bus fires this register's registry event; a later one
     * is refused with an IllegalStateException.
     */
    public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> LOOT_MODIFIER_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "bladecasting");

    public static void register(IEventBus eventBus) {
        LOOT_MODIFIER_SERIALIZERS.register(eventBus);
    }
}
