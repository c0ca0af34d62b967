// Stand-in for Minecraft's Registry (game class not available here); only a type for registry keys.
package net.minecraft.core;

public interface Registry<T> {
}
