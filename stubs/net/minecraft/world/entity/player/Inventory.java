// Stand-in for Minecraft 1.21.1's Inventory: the selected hotbar slot.
package net.minecraft.world.entity.player;

public class Inventory {
    public int selected;
}
