// Stand-in for Minecraft's Vanishable (the game is not available here).
package net.minecraft.world.item;

public interface Vanishable { }
