package com.belderen.gliderstweaks.mixin.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Draws a textured quad with its own colour through {@link GuiGraphics}' private blit.
 */
@Mixin(GuiGraphics.class)
public interface GuiGraphicsAccessor {
    @Invoker("innerBlit")
    void glidersTweaks$drawColoredTexture(
            ResourceLocation texture,
            int x1, int x2, int y1, int y2,
            int blitOffset,
            float minU, float maxU, float minV, float maxV,
            float red, float green, float blue, float alpha);
}
