// Stand-in for Forge's DeferredRegister (Forge class not available here).
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Unlike Forge's DeferredRegister, this stub has no getEntries or makeRegistry, so it can only
 * fill a registry that already exists and cannot list what it holds.
 */
public class DeferredRegister<T> {
    private record Entry<T>(RegistryObject<? extends T> object, Supplier<? extends T> supplier) {}
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String modid;
    private final List<Entry<T>> entries = new ArrayList<>();
    private boolean registeredEventBus, seenRegisterEvent;

    private DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String modid) {
        this.registryKey = registryKey;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry.getRegistryKey(), modid);
    }

    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) {
        return new DeferredRegister<>(key, modid);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
        if (seenRegisterEvent) throw new IllegalStateException("Cannot register new entries to DeferredRegister after RegisterEvent has been fired.");
        ResourceLocation id = new ResourceLocation(modid, name);
        if (entries.stream().anyMatch(e -> e.object.getId().equals(id))) throw new IllegalArgumentException("Duplicate registration " + name);
        RegistryObject<I> ro = new RegistryObject<>(id);
        entries.add(new Entry<>(ro, sup));
        return ro;
    }

    public void register(IEventBus bus) {
        if (registeredEventBus) throw new IllegalStateException("Cannot register DeferredRegister to more than one event bus.");
        registeredEventBus = true;
        bus.addListener(RegisterEvent.class, this::addEntries);
    }

    private void addEntries(RegisterEvent event) {
        if (!event.getRegistryKey().equals(registryKey)) return;
        seenRegisterEvent = true;
        ForgeRegistry<T> registry = RegistryManager.getRegistry(registryKey);
        for (Entry<T> e : entries) fill(e.object, e.supplier, registry);
    }

    @SuppressWarnings("unchecked")
    private static <T, I extends T> void fill(RegistryObject<I> ro, Supplier<? extends T> sup, ForgeRegistry<T> registry) {
        T value = sup.get();
        registry.register(ro.getId(), value);
        ro.updateReference((I) value);
    }

    public ResourceKey<? extends Registry<T>> getRegistryKey() { return registryKey; }
}
