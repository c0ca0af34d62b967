// Stand-in for Minecraft's TagKey (the game is not available here).
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

/**
 * Equal by location alone here, unlike the game, whose keys also carry their registry.
 */
public record TagKey<T>(ResourceLocation location) { }
