// Stand-in for Minecraft's CreativeModeTab (game class not available here).
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Supplier<ItemStack> iconGenerator;
    private final Component displayName;
    private final DisplayItemsGenerator displayItemsGenerator;
    private ItemStack iconItemStack;
    private List<ItemStack> displayItems = List.of();

    private CreativeModeTab(Builder b) {
        this.iconGenerator = b.iconGenerator;
        this.displayName = b.displayName;
        this.displayItemsGenerator = b.displayItemsGenerator;
    }

    public static Builder builder() { return new Builder(); }

    public Component getDisplayName() { return displayName; }

    public ItemStack getIconItem() {
        if (iconItemStack == null) iconItemStack = iconGenerator.get();
        return iconItemStack;
    }

    /** Runs the generator into a fresh Output. */
    public void buildContents() {
        List<ItemStack> items = new ArrayList<>();
        // items::add takes any stack, including duplicates and counts other than one, while
        // Minecraft's builder throws on either.
        displayItemsGenerator.accept(new ItemDisplayParameters(), items::add);
        displayItems = Collections.unmodifiableList(items);
    }

    /** The stacks accepted by the last buildContents, in order. */
    public List<ItemStack> getDisplayItems() { return displayItems; }

    public static class Builder {
        private Supplier<ItemStack> iconGenerator = () -> null;
        private Component displayName;
        private DisplayItemsGenerator displayItemsGenerator = (parameters, output) -> {};

        /** icon */
        public Builder m_257737_(Supplier<ItemStack> icon) { this.iconGenerator = icon; return this; }
        /** title */
        public Builder m_257941_(Component title) { this.displayName = title; return this; }
        /** displayItems */
        public Builder m_257501_(DisplayItemsGenerator generator) { this.displayItemsGenerator = generator; return this; }
        /** build */
        public CreativeModeTab m_257652_() { return new CreativeModeTab(this); }
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public static class ItemDisplayParameters {
    }

    @FunctionalInterface
    public interface Output {
        void accept(ItemStack stack);

        /** accept(ItemLike) */
        default void m_246326_(ItemLike item) { accept(new ItemStack(item)); }
    }
}
