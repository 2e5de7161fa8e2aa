/*
 * Wraps Gui.renderHotbar in two injections. At the head it sets the shader color's alpha to the
 * configured hotbar opacity, and at each return it puts the color back to opaque white. Both check
 * the same glider state for the client player, so a reset follows a dim whenever that state holds
 * for the whole hotbar draw.
 */
package com.belderen.gliderstweaks.mixin.client;

import com.belderen.gliderstweaks.GliderState;
import com.belderen.gliderstweaks.config.ClientConfig;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Draws the hotbar at the configured opacity while the glider is open,
 * then resets the color afterwards.
 */
@Mixin(Gui.class)
public abstract class HotbarMixin {

    @Inject(method = "renderHotbar", at = @At("HEAD"))
    private void glidersTweaks$dimHotbar(GuiGraphics graphics, DeltaTracker deltaTracker, CallbackInfo callback) {
        if (!GliderState.isOpen(Minecraft.getInstance().player)) return;

        // The config value is used directly as alpha; for example, 0.5 draws the hotbar at half
        // opacity.
        float opacity = ClientConfig.HOTBAR_OPACITY.get().floatValue();
        // Flushing first draws geometry batched before the hotbar at the old color, so the new
        // alpha reaches only hotbar elements.
        graphics.flush();
        graphics.setColor(1f, 1f, 1f, opacity);
    }

    @Inject(method = "renderHotbar", at = @At("RETURN"))
    private void glidersTweaks$restoreHudColor(GuiGraphics graphics, DeltaTracker deltaTracker, CallbackInfo callback) {
        if (!GliderState.isOpen(Minecraft.getInstance().player)) return;

        // Flushing before the reset draws the batched hotbar at the dimmed alpha; without the
        // reset, later HUD elements would stay translucent.
        graphics.flush();
        graphics.setColor(1f, 1f, 1f, 1f);
    }
}
