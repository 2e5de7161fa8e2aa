/*
 * Refuses a player's inventory-related packets while GliderState reports that player as open. Each
 * hook runs inside a vanilla handler, reads a ServerConfig flag together with the player's state,
 * and when both hold calls rejectAndResync. That method sends the current container contents back
 * to the client and cancels the rest of the handler. Container, recipe and creative-slot packets
 * share one flag through blockInventoryPacket, while drops, offhand swap and pick-block each have
 * their own flag.
 */
package com.belderen.gliderstweaks.mixin;

import com.belderen.gliderstweaks.GliderState;
import com.belderen.gliderstweaks.config.ServerConfig;

import net.minecraft.network.protocol.game.ServerboundContainerButtonClickPacket;
import net.minecraft.network.protocol.game.ServerboundContainerClickPacket;
import net.minecraft.network.protocol.game.ServerboundContainerSlotStateChangedPacket;
import net.minecraft.network.protocol.game.ServerboundPickItemPacket;
import net.minecraft.network.protocol.game.ServerboundPlaceRecipePacket;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.network.protocol.game.ServerboundSetCreativeModeSlotPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerGamePacketListenerImpl.class)
public abstract class ServerGamePacketListenerMixin {
    // Each handler first moves itself to the server's thread; the checks run once it is there.
    private static final String ON_SERVER_THREAD =
            "Lnet/minecraft/network/protocol/PacketUtils;ensureRunningOnSameThread";

    /**
     * Bound to the listener's own player field, so every check reads the player of this
     * connection.
     */
    @Shadow
    public ServerPlayer player;

    @Inject(method = "handlePlayerAction",
            at = @At(value = "INVOKE", target = ON_SERVER_THREAD, shift = At.Shift.AFTER), cancellable = true)
    private void glidersTweaks$blockInventoryActions(
            ServerboundPlayerActionPacket packet, CallbackInfo callback) {
        // The state is tested first: when the player is not open, no action is blocked whatever
        // the config says.
        if (!GliderState.isOpen(this.player)) {
            return;
        }

        // Only three actions are gated, and every other action falls to default and runs normally.
        // For example, DROP_ALL_ITEMS with BLOCK_ITEM_DROPPING set to true yields blocked = true.
        boolean blocked = switch (packet.getAction()) {
            case DROP_ITEM, DROP_ALL_ITEMS -> ServerConfig.BLOCK_ITEM_DROPPING.get();
            case SWAP_ITEM_WITH_OFFHAND -> ServerConfig.BLOCK_OFFHAND_SWAP.get();
            default -> false;
        };
        if (blocked) {
            this.rejectAndResync(callback);
        }
    }

    /**
     * Pick-block is governed by its own flag, BLOCK_PICK_BLOCK, independent of BLOCK_INVENTORY.
     */
    @Inject(method = "handlePickItem",
            at = @At(value = "INVOKE", target = ON_SERVER_THREAD, shift = At.Shift.AFTER), cancellable = true)
    private void glidersTweaks$blockPickItem(
            ServerboundPickItemPacket packet, CallbackInfo callback) {
        if (ServerConfig.BLOCK_PICK_BLOCK.get() && GliderState.isOpen(this.player)) {
            this.rejectAndResync(callback);
        }
    }

    @Inject(method = "handleContainerClick",
            at = @At(value = "INVOKE", target = ON_SERVER_THREAD, shift = At.Shift.AFTER), cancellable = true)
    private void glidersTweaks$blockContainerClick(
            ServerboundContainerClickPacket packet, CallbackInfo callback) {
        this.blockInventoryPacket(callback);
    }

    @Inject(method = "handleContainerButtonClick",
            at = @At(value = "INVOKE", target = ON_SERVER_THREAD, shift = At.Shift.AFTER), cancellable = true)
    private void glidersTweaks$blockContainerButton(
            ServerboundContainerButtonClickPacket packet, CallbackInfo callback) {
        this.blockInventoryPacket(callback);
    }

    @Inject(method = "handleContainerSlotStateChanged",
            at = @At(value = "INVOKE", target = ON_SERVER_THREAD, shift = At.Shift.AFTER), cancellable = true)
    private void glidersTweaks$blockContainerSlotState(
            ServerboundContainerSlotStateChangedPacket packet, CallbackInfo callback) {
        this.blockInventoryPacket(callback);
    }

    @Inject(method = "handlePlaceRecipe",
            at = @At(value = "INVOKE", target = ON_SERVER_THREAD, shift = At.Shift.AFTER), cancellable = true)
    private void glidersTweaks$blockRecipePlacement(
            ServerboundPlaceRecipePacket packet, CallbackInfo callback) {
        this.blockInventoryPacket(callback);
    }

    @Inject(method = "handleSetCreativeModeSlot",
            at = @At(value = "INVOKE", target = ON_SERVER_THREAD, shift = At.Shift.AFTER), cancellable = true)
    private void glidersTweaks$blockCreativeSlot(
            ServerboundSetCreativeModeSlotPacket packet, CallbackInfo callback) {
        this.blockInventoryPacket(callback);
    }

    /**
     * Shared by the four container-style hooks and the creative-slot hook, so all five obey the
     * single BLOCK_INVENTORY flag.
     */
    private void blockInventoryPacket(CallbackInfo callback) {
        if (ServerConfig.BLOCK_INVENTORY.get() && GliderState.isOpen(this.player)) {
            this.rejectAndResync(callback);
        }
    }

    /**
     * Sending the full container state before cancelling lets the client replace what it showed
     * for the refused action with the server's view. Cancelling alone would skip the vanilla
     * handler but send nothing back.
     */
    private void rejectAndResync(CallbackInfo callback) {
        this.player.containerMenu.sendAllDataToRemote();
        callback.cancel();
    }
}
