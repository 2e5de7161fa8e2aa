// Stand-in for Minecraft 1.21.1's Options: the key bindings and the F1 state the mod reads.
package net.minecraft.client;

public class Options {
    public final KeyMapping keyDrop = new KeyMapping();
    public final KeyMapping keySwapOffhand = new KeyMapping();
    public final KeyMapping keyInventory = new KeyMapping();
    public final KeyMapping[] keyHotbarSlots = new KeyMapping[9];
    public boolean hideGui;

    public Options() {
        for (int slot = 0; slot < keyHotbarSlots.length; slot++) {
            keyHotbarSlots[slot] = new KeyMapping();
        }
    }
}
