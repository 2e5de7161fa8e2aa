// Stand-in for the Gliders mod's CuriosTrinketsUtil: with no Curios here, a glider is worn in the chest slot.
package net.venturecraft.gliders.common.compat.trinket;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.venturecraft.gliders.common.item.GliderItem;

public class CuriosTrinketsUtil {
    private static final CuriosTrinketsUtil INSTANCE = new CuriosTrinketsUtil();

    public static CuriosTrinketsUtil getInstance() {
        return INSTANCE;
    }

    public ItemStack getFirstFoundGlider(LivingEntity entity) {
        ItemStack worn = entity.getItemBySlot(EquipmentSlot.CHEST);
        return worn.getItem() instanceof GliderItem ? worn : ItemStack.EMPTY;
    }
}
