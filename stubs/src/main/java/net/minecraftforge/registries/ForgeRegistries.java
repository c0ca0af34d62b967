// Stand-in for Forge's ForgeRegistries (Forge class not available here).
package net.minecraftforge.registries;

import com.mojang.serialization.Codec;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.loot.IGlobalLootModifier;

/**
 * Only ENTITY_TYPES and ITEMS are here, while Forge's ForgeRegistries has a field for each
 * registry, such as BLOCKS.
 */
public class ForgeRegistries {
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = RegistryManager.getRegistry(Registries.ENTITY_TYPE);
    public static final IForgeRegistry<Item> ITEMS = RegistryManager.getRegistry(Registries.ITEM);

    public static final class Keys {
        public static final ResourceKey<Registry<Codec<? extends IGlobalLootModifier>>> GLOBAL_LOOT_MODIFIER_SERIALIZERS =
                ResourceKey.createRegistryKey(new ResourceLocation("forge", "global_loot_modifier_serializers"));
        static { RegistryManager.getRegistry(GLOBAL_LOOT_MODIFIER_SERIALIZERS); }
    }
}
