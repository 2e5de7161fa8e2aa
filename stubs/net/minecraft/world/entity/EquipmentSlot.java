// Stand-in for Minecraft 1.21.1's EquipmentSlot: the slots the stand-in game uses.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND,
    OFFHAND,
    CHEST
}
