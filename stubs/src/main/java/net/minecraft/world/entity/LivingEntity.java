// Stand-in for Minecraft's LivingEntity (the game is not available here).
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private float health = getMaxHealth();
    private ItemStack mainHand = ItemStack.EMPTY, offHand = ItemStack.EMPTY;
    private ItemStack useItem = ItemStack.EMPTY;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private int useItemRemaining;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }

    public float getMaxHealth() { return 20.0F; }
    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0.0F, Math.min(health, getMaxHealth())); }

    @Override public boolean m_6084_() { return !isRemoved() && health > 0.0F; }
    @Override public boolean isPickable() { return !isRemoved(); }

    /** hurt: takes the amount off the health; false when nothing was taken */
    @Override public boolean m_6469_(DamageSource source, float amount) {
        // No armor, shield blocking or hurt cooldown applies here, unlike the game, which reduces
        // or ignores damage for these.
        if (amount <= 0.0F || !m_6084_()) return false;
        setHealth(health - amount);
        return true;
    }

    /** getMobType */
    public MobType m_6336_() { return MobType.UNDEFINED; }

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? mainHand : offHand; }
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) mainHand = stack; else offHand = stack;
    }

    /** startUsingItem */
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.isEmpty() || m_6117_()) return;
        int duration = stack.getItem().m_8105_(stack);
        if (duration <= 0) return;
        useItem = stack;
        useItemRemaining = duration;
        usedHand = hand;
    }

    /** One tick of use; stops when the used hand no longer holds the stack. */
    public void updatingUsingItem() {
        if (!m_6117_()) return;
        // Needs the very same stack here, unlike the game, which accepts the same item and also
        // runs onUseTick and completes the use at zero.
        if (m_21120_(usedHand) == useItem) useItemRemaining--; else stopUsingItem();
    }

    /** The host lets go: the item's releaseUsing runs with the time left, then the use stops. */
    public void releaseUsingItem() {
        if (!useItem.isEmpty()) useItem.getItem().m_5551_(useItem, m_9236_(), this, useItemRemaining);
        stopUsingItem();
    }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    /** isUsingItem */
    public boolean m_6117_() { return !useItem.isEmpty(); }
    /** getUseItem */
    public ItemStack m_21211_() { return useItem; }
    /** getUsedItemHand */
    public InteractionHand m_7655_() { return usedHand; }

    /** isBlocking: using an item whose animation is BLOCK */
    public boolean m_21254_() { return m_6117_() && useItem.getItem().m_6164_(useItem) == UseAnim.BLOCK; }

    /** broadcastBreakEvent(EquipmentSlot): only client effects in the game */
    public void m_21166_(EquipmentSlot slot) { }
    /** broadcastBreakEvent(InteractionHand) */
    public void m_21190_(InteractionHand hand) { m_21166_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
}
