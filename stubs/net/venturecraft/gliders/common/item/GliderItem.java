// Stand-in for the Gliders mod's GliderItem: a glider that breaks once worn down to its durability.
package net.venturecraft.gliders.common.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class GliderItem extends Item {
    private final int durability;

    public GliderItem(int durability) {
        this.durability = durability;
    }

    public static boolean isBroken(ItemStack stack) {
        return stack.getItem() instanceof GliderItem glider && stack.getDamageValue() >= glider.durability;
    }
}
