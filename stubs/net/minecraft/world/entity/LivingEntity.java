// Stand-in for Minecraft 1.21.1's LivingEntity: equipment, hands, swing, item use and fall-flying.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    public float yBodyRot;
    public boolean swinging;
    protected boolean fallFlying;

    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private boolean usingItem;

    protected LivingEntity(Level level) {
        super(level);
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack getMainHandItem() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    public ItemStack getOffhandItem() {
        return getItemBySlot(EquipmentSlot.OFFHAND);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void swing(InteractionHand hand) {
        // Only raises the flag; no swing time or arm is kept.
        swinging = true;
    }

    public void startUsingItem(InteractionHand hand) {
        // Hand and held item are ignored, so use starts even with an empty hand; Minecraft refuses
        // that.
        usingItem = true;
    }

    public boolean isUsingItem() {
        return usingItem;
    }

    public void stopUsingItem() {
        usingItem = false;
    }

    public boolean isFallFlying() {
        return fallFlying;
    }
}
