package com.belderen.gliderstweaks.mixin.compat;

import com.belderen.gliderstweaks.GliderState;
import com.belderen.gliderstweaks.config.ServerConfig;

import net.minecraft.client.player.AbstractClientPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Enhanced Equipment Display looks up the held slot through its client-side
 * cache. While the glider is open and item use is blocked, return -1 (no slot)
 * so the selected item is not shown.
 */
@Pseudo
@Mixin(targets = "com.belderen.enhancedequipmentdisplay.client.ClientEquipmentCache", remap = false)
public abstract class ClientEquipmentCacheMixin {

    @Inject(method = "heldSlotFor(Lnet/minecraft/client/player/AbstractClientPlayer;)I", at = @At("HEAD"), cancellable = true,
            remap = false)
    private static void glidersTweaks$stowSelectedItem(AbstractClientPlayer player, CallbackInfoReturnable<Integer> callback) {
        if (ServerConfig.BLOCK_ITEM_USE.get() && GliderState.isOpen(player)) {
            callback.setReturnValue(-1);
        }
    }
}
