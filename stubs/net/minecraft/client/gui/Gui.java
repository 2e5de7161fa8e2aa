// Stand-in for Minecraft 1.21.1's Gui: draws the hotbar, then posts NeoForge's after-HUD event.
package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Gui {
    private static final ResourceLocation HOTBAR = ResourceLocation.withDefaultNamespace("hud/hotbar");

    public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        // Only the hotbar is drawn, unlike Minecraft's Gui, which draws every HUD layer.
        renderHotbar(graphics, deltaTracker);
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
    }

    private void renderHotbar(GuiGraphics graphics, DeltaTracker deltaTracker) {
        graphics.blit(HOTBAR, graphics.guiWidth() / 2 - 91, graphics.guiHeight() - 22, 182, 22);
    }
}
