// Stand-in for Minecraft's MobCategory (the game is not available here).
package net.minecraft.world.entity;

/**
 * Lacks AXOLOTLS and UNDERGROUND_WATER_CREATURE, so ordinals differ from Minecraft's.
 */
public enum MobCategory { MONSTER, CREATURE, AMBIENT, WATER_CREATURE, WATER_AMBIENT, MISC }
