// Stand-in for Minecraft's TieredItem (the game is not available here).
package net.minecraft.world.item;

public class TieredItem extends Item {
    private final Tier tier;

    public TieredItem(Tier tier, Item.Properties properties) {
        super(properties.defaultDurability(tier.getUses()));
        this.tier = tier;
    }

    /** getTier */
    public Tier m_43314_() { return tier; }
}
