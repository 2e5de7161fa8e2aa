// Stand-in for Enhanced Equipment Display's ClientEquipmentCache: the hotbar slot shown as held.
package com.belderen.enhancedequipmentdisplay.client;

import net.minecraft.client.player.AbstractClientPlayer;

public class ClientEquipmentCache {
    public static int heldSlotFor(AbstractClientPlayer player) {
        return player.getInventory().selected;
    }
}
