// Stand-in for Minecraft's ItemStack (the game is not available here).
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    @Nullable private final Item item;
    private int count;
    private int damage;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(@Nullable ItemLike item) { this(item, 1); }

    public ItemStack(@Nullable ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public Item getItem() { return item; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void shrink(int amount) { count -= amount; }
    public boolean isEmpty() { return item == null || count <= 0; }

    /** getDamageValue */
    public int m_41773_() { return damage; }
    public void setDamageValue(int damage) { this.damage = Math.max(0, damage); }
    /** getMaxDamage */
    public int m_41776_() { return isEmpty() ? 0 : item.getMaxDamage(this); }

    /** hurtAndBreak: no cost for a creative player; at max damage the stack shrinks by one and onBroken runs */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (entity instanceof Player player && player.m_7500_()) return;
        if (m_41776_() <= 0) return;
        // The full amount is always added here, while Minecraft first lets Unbreaking cancel some
        // points and never damages on the client side.
        damage += amount;
        if (damage >= m_41776_()) {
            onBroken.accept(entity);
            shrink(1);
            damage = 0;
        }
    }

    /**
     * Enchanting again with the same enchantment replaces its level here, while Minecraft appends
     * another entry to the enchantment list.
     */
    public void enchant(Enchantment enchantment, int level) { enchantments.put(enchantment, level); }
    public boolean isEnchanted() { return !enchantments.isEmpty(); }
    /** Forge's getEnchantmentLevel: asks the item */
    public int getEnchantmentLevel(Enchantment enchantment) { return isEmpty() ? 0 : item.getEnchantmentLevel(this, enchantment); }
    int enchantmentLevel(Enchantment enchantment) { return enchantments.getOrDefault(enchantment, 0); }

    /** hasFoil: enchanted */
    public boolean m_41790_() { return isEnchanted(); }

    /** copy: item, count, damage and enchantments */
    public ItemStack m_41777_() {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    /** save */
    public CompoundTag m_41739_(CompoundTag tag) {
        ResourceLocation key = item == null ? null : ForgeRegistries.ITEMS.getKey(item);
        tag.putString("id", key == null ? "minecraft:air" : key.toString());
        tag.putByte("Count", (byte) count);
        // Damage and Enchantments sit at the top level here, while Minecraft keeps both inside the
        // nested "tag" compound, so the saved layouts differ.
        tag.putInt("Damage", damage);
        ListTag list = new ListTag();
        enchantments.forEach((e, lvl) -> {
            CompoundTag t = new CompoundTag();
            t.putString("id", e.getId());
            t.putShort("lvl", (short) (int) lvl);
            list.add(t);
        });
        tag.m_128365_("Enchantments", list);
        return tag;
    }

    /** of: the stack saved by m_41739_, or EMPTY */
    public static ItemStack m_41712_(CompoundTag tag) {
        try {
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(tag.getString("id")));
            if (item == null) return EMPTY;
            ItemStack stack = new ItemStack(item, tag.getByte("Count"));
            stack.damage = tag.getInt("Damage");
            ListTag list = tag.getList("Enchantments", Tag.TAG_COMPOUND);
            for (int i = 0; i < list.size(); i++) {
                Enchantment e = Enchantments.byId(list.getCompound(i).getString("id"));
                if (e != null) stack.enchant(e, list.getCompound(i).getShort("lvl"));
            }
            return stack;
        } catch (RuntimeException e) {
            return EMPTY;
        }
    }

    @Override public String toString() {
        return getCount() + " " + (isEmpty() ? "air" : ForgeRegistries.ITEMS.getKey(item));
    }
}
