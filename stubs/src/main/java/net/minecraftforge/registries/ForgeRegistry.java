// Stand-in for Forge's ForgeRegistry (Forge class not available here): entries in registration order.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Unlike Forge's ForgeRegistry, this stub keeps no integer ids, default entry or locking.
 */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

    ForgeRegistry(ResourceKey<Registry<V>> key) { this.key = key; }

    public void register(ResourceLocation id, V value) {
        Objects.requireNonNull(value, () -> "Can't register a null value under " + id + " in " + key.location());
        if (values.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.location());
        if (keys.containsKey(value)) throw new IllegalStateException("The object " + value + " has been registered twice, as " + keys.get(value) + " and " + id);
        values.put(id, value);
        keys.put(value, id);
    }

    @Override public ResourceKey<Registry<V>> getRegistryKey() { return key; }
    /**
     * An unknown value or name gives null here, where Forge's registry gives its default key or
     * value if it has one.
     */
    @Override public ResourceLocation getKey(V value) { return keys.get(value); }
    @Override public V getValue(ResourceLocation id) { return values.get(id); }
    @Override public boolean containsKey(ResourceLocation id) { return values.containsKey(id); }
    @Override public Set<ResourceLocation> getKeys() { return Collections.unmodifiableSet(values.keySet()); }
    @Override public Collection<V> getValues() { return Collections.unmodifiableCollection(values.values()); }
    @Override public String toString() { return "Registry[" + key.location() + "]"; }
}
