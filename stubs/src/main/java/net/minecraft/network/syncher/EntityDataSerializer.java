// Stand-in for Minecraft's EntityDataSerializer (the game is not available here).
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
    default T copy(T value) { return value; }
}
