/*
 * Defines a casting-mold item that records a numeric weapon-kind code and adds one blue line to
 * its tooltip.
 */
package net.ixrovex.BladeCasting.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class MoldItem extends Item {
    /**
     * Set once in the constructor and never changed afterward; ModItems passes values from 1 to 6.
     */
    public final int type;
    // 1 = dagger, 2 = longsword, 3 = greatsword, 4 = spear, 5 = greataxe, 6 = special weapons, incl hatchet, throwing spear, rapier, broadsword
    public MoldItem(Properties properties, int moldType) {
        super(properties);
        this.type = moldType;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Ignores stack, level and flag, so every mold shows the same single line whatever its
        // state.
        tooltip.add(getDisplayName().m_130940_(ChatFormatting.BLUE));
    }

    public MutableComponent getDisplayName() {
        // Built afresh on each call from this item's m_5524_ string with ".mold" appended.
        return Component.m_237115_(this.m_5524_() + ".mold");
    }
}
