// Stand-in for Forge's IGlobalLootModifier (Forge class not available here); empty.
package net.minecraftforge.common.loot;

public interface IGlobalLootModifier {
}
