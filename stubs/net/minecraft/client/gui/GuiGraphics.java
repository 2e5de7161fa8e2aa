// Stand-in for Minecraft 1.21.1's GuiGraphics: records each textured quad with its screen rectangle and colour.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public final List<Blit> blits = new ArrayList<>();

    private final int width;
    private final int height;
    private final PoseStack pose = new PoseStack();
    private final float[] color = {1.0F, 1.0F, 1.0F, 1.0F};

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public PoseStack pose() {
        return pose;
    }

    /** Quads are recorded as they are drawn, so there is nothing buffered to flush. */
    public void flush() {
    }

    public void setColor(float red, float green, float blue, float alpha) {
        color[0] = red;
        color[1] = green;
        color[2] = blue;
        color[3] = alpha;
    }

    public void blit(ResourceLocation texture, int x, int y, int width, int height) {
        innerBlit(texture, x, x + width, y, y + height, 0, 0.0F, 1.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    private void innerBlit(ResourceLocation texture, int x1, int x2, int y1, int y2, int blitOffset,
            float minU, float maxU, float minV, float maxV, float red, float green, float blue, float alpha) {
        float[] from = pose.apply(x1, y1);
        float[] to = pose.apply(x2, y2);
        blits.add(new Blit(texture, from[0], from[1], to[0], to[1],
                red * color[0], green * color[1], blue * color[2], alpha * color[3]));
    }

    /** A drawn quad: its texture, screen corners and final colour. */
    public record Blit(ResourceLocation texture, float x1, float y1, float x2, float y2,
            float red, float green, float blue, float alpha) {
    }
}
