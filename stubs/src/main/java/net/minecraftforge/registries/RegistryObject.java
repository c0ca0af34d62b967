// Stand-in for Forge's RegistryObject (Forge class not available here).
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private T value;

    RegistryObject(ResourceLocation id) { this.id = id; }

    /** A RegistryObject that holds its value from the start (Forge's own built-in entries). */
    public static <T> RegistryObject<T> present(ResourceLocation id, T value) {
        RegistryObject<T> ro = new RegistryObject<>(id);
        ro.value = value;
        return ro;
    }

    void updateReference(T value) { this.value = value; }

    @Override public T get() {
        return Objects.requireNonNull(value, () -> "Registry Object not present: " + id);
    }

    public ResourceLocation getId() { return id; }
    @Override public String toString() { return "RegistryObject[" + id + "]"; }
}
