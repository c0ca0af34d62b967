// Stand-in for Forge's IForgeRegistry (Forge class not available here).
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    ResourceKey<Registry<V>> getRegistryKey();
    /** null if absent */
    ResourceLocation getKey(V value);
    /** null if absent */
    V getValue(ResourceLocation key);
    boolean containsKey(ResourceLocation key);
    /** in registration order */
    Set<ResourceLocation> getKeys();
    /** in registration order */
    Collection<V> getValues();
}
