/*
 * Suppresses player input on the client while GliderState reports the glider open, with each kind
 * of input gated by its own server config flag. Interaction presses are cancelled and scroll
 * events dropped by HIGHEST-priority input listeners. Hotbar, drop, offhand-swap and inventory
 * keys are drained at the start of each client tick, so their queued presses are gone before the
 * game reads them. Item use already in progress is also stopped at that point.
 */
package com.belderen.gliderstweaks.client;

import com.belderen.gliderstweaks.GliderState;
import com.belderen.gliderstweaks.config.ServerConfig;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.HitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;

@EventBusSubscriber(modid = "gliders_tweaks", value = Dist.CLIENT)
public final class ClientInputBlocker {
    private ClientInputBlocker() {
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onInteraction(InputEvent.InteractionKeyMappingTriggered event) {
        Minecraft minecraft = Minecraft.getInstance();
        if (GliderState.isOpen(minecraft.player) && shouldBlockInteraction(minecraft, event)) {
            // Turning off the swing keeps a cancelled press from still animating the arm.
            event.setSwingHand(false);
            event.setCanceled(true);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onMouseScroll(InputEvent.MouseScrollingEvent event) {
        if (ServerConfig.BLOCK_HOTBAR_SCROLL.get()
                && GliderState.isOpen(Minecraft.getInstance().player)) {
            // Cancelling the scroll keeps it from changing the selected hotbar slot while gliding.
            event.setCanceled(true);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void beforeClientTick(ClientTickEvent.Pre event) {
        Minecraft minecraft = Minecraft.getInstance();
        if (!GliderState.isOpen(minecraft.player)) {
            return;
        }

        if (ServerConfig.BLOCK_ITEM_USE.get()) {
            minecraft.player.stopUsingItem();
        }
        if (ServerConfig.BLOCK_HOTBAR_KEYS.get()) {
            for (KeyMapping hotbarKey : minecraft.options.keyHotbarSlots) {
                consumeAll(hotbarKey);
            }
        }

        if (ServerConfig.BLOCK_ITEM_DROPPING.get()) consumeAll(minecraft.options.keyDrop);
        if (ServerConfig.BLOCK_OFFHAND_SWAP.get()) consumeAll(minecraft.options.keySwapOffhand);
        if (ServerConfig.BLOCK_INVENTORY.get()) consumeAll(minecraft.options.keyInventory);
    }

    private static boolean shouldBlockInteraction(
            Minecraft minecraft,
            InputEvent.InteractionKeyMappingTriggered event
    ) {
        // Attack and pick-block presses map directly to their own flags, and any other press that
        // is not a use press passes through unblocked.
        if (event.isAttack()) {
            return ServerConfig.BLOCK_ATTACKS.get();
        }
        if (event.isPickBlock()) {
            return ServerConfig.BLOCK_PICK_BLOCK.get();
        }
        if (!event.isUseItem()) {
            return false;
        }

        // A use press is classified by what the crosshair targets: no hit result or a miss counts
        // as plain item use, a block hit as a block interaction, and an entity hit as an entity
        // interaction. The MISS arm below repeats the earlier check so that the switch covers
        // every type.
        HitResult hit = minecraft.hitResult;
        if (hit == null || hit.getType() == HitResult.Type.MISS) {
            return ServerConfig.BLOCK_ITEM_USE.get();
        }

        return switch (hit.getType()) {
            case BLOCK -> ServerConfig.BLOCK_BLOCK_INTERACTIONS.get();
            case ENTITY -> ServerConfig.BLOCK_ENTITY_INTERACTIONS.get();
            case MISS -> ServerConfig.BLOCK_ITEM_USE.get();
        };
    }

    /**
     * consumeClick reports and removes one pending press at a time, so looping until it returns
     * false discards every press queued since the last tick, such as three quick taps of a hotbar
     * key.
     */
    private static void consumeAll(KeyMapping key) {
        while (key.consumeClick()) {
        }
    }
}
