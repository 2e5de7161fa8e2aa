/*
 * Draws a small HUD texture whenever GliderState says the glider could be opened and the GUI is
 * not hidden. Each frame, after the HUD renders, it places the icon at a configured anchor plus an
 * offset, then scales and fades it. It also applies an animation computed from how long the icon
 * has been continuously visible. The two static fields remember when the current visible stretch
 * began, so hiding the icon and showing it again replays the pop-in from the start.
 */
package com.belderen.gliderstweaks.client;

import com.belderen.gliderstweaks.GliderState;
import com.belderen.gliderstweaks.config.ClientConfig;
import com.belderen.gliderstweaks.config.HudAnchor;
import com.belderen.gliderstweaks.mixin.client.GuiGraphicsAccessor;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

@EventBusSubscriber(modid = "gliders_tweaks", value = Dist.CLIENT)
public final class DeployIndicator {
    /** The HUD indicator texture. */
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("gliders_tweaks", "textures/hud/indicator.png");

    private static final int TEXTURE_SIZE = 24;
    private static final long MILLIS_PER_TICK = 50L;

    private static boolean wasVisible;
    private static long appearedAtMillis;

    private DeployIndicator() {
    }

    @SubscribeEvent
    public static void afterHud(RenderGuiEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        boolean visible = ClientConfig.SHOW_DEPLOY_INDICATOR.get()
                && !minecraft.options.hideGui
                && GliderState.canOpen(minecraft.player);

        if (!visible) {
            wasVisible = false;
            return;
        }

        long now = Util.getMillis();
        if (!wasVisible) {
            wasVisible = true;
            appearedAtMillis = now;
        }

        Animation animation = calculateAnimation(now - appearedAtMillis);
        AnchorPoint anchor = resolveAnchor(event.getGuiGraphics(), ClientConfig.DEPLOY_INDICATOR_ANCHOR.get());
        float centerX = anchor.x() + ClientConfig.DEPLOY_INDICATOR_OFFSET_X.get();
        // Rise is subtracted from the y coordinate, so a positive rise moves the icon up the
        // screen.
        float centerY = anchor.y() + ClientConfig.DEPLOY_INDICATOR_OFFSET_Y.get() - animation.rise();
        float scale = ClientConfig.DEPLOY_INDICATOR_SCALE.get().floatValue() * animation.scale();
        float opacity = ClientConfig.DEPLOY_INDICATOR_OPACITY.get().floatValue() * animation.opacity();

        // Centre the quad on the origin and let the pose place and scale it.
        GuiGraphics graphics = event.getGuiGraphics();
        graphics.pose().pushPose();
        graphics.pose().translate(centerX, centerY, 0.0F);
        graphics.pose().scale(scale, scale, 1.0F);
        ((GuiGraphicsAccessor) graphics).glidersTweaks$drawColoredTexture(
                TEXTURE,
                -TEXTURE_SIZE / 2, TEXTURE_SIZE / 2,
                -TEXTURE_SIZE / 2, TEXTURE_SIZE / 2,
                0,
                0.0F, 1.0F, 0.0F, 1.0F,
                1.0F, 1.0F, 1.0F, opacity);
        // Popping restores the pose, so the translate and scale do not carry over into later HUD
        // drawing.
        graphics.pose().popPose();
    }

    private static Animation calculateAnimation(long elapsedMillis) {
        if (!ClientConfig.DEPLOY_INDICATOR_ANIMATIONS.get()) {
            return Animation.STILL;
        }

        // Pop-in phase: for the first pop duration after appearing, scale follows an overshooting
        // ease. Opacity reaches full 40% of the way through, since progress * 2.5 hits 1 at
        // progress 0.4. With 6 pop ticks, popMillis is 300, so opacity is full by 120 ms.
        long popMillis = ClientConfig.DEPLOY_INDICATOR_POP_TICKS.get() * MILLIS_PER_TICK;
        if (elapsedMillis < popMillis) {
            float progress = Mth.clamp((float) elapsedMillis / popMillis, 0.0F, 1.0F);
            float scale = easeOutBack(progress);
            float opacity = Mth.clamp(progress * 2.5F, 0.0F, 1.0F);
            return new Animation(scale, opacity, 0.0F);
        }

        // After the pop, time is split into repeating intervals, and a pulse plays only during the
        // first popMillis of each one. For example, with popMillis 300 and intervalMillis 2000, an
        // elapsed time of 2400 gives phase 100 and progress 1/3. The pulse is then sin(pi/3) ≈
        // 0.87, so scale is ≈ 1.12 and the icon rises 0.87 of the configured pixels.
        long intervalMillis = ClientConfig.DEPLOY_INDICATOR_INTERVAL_TICKS.get() * MILLIS_PER_TICK;
        long phaseMillis = (elapsedMillis - popMillis) % intervalMillis;
        if (phaseMillis >= popMillis) {
            return Animation.STILL;
        }

        float progress = Mth.clamp((float) phaseMillis / popMillis, 0.0F, 1.0F);
        // The sine goes from 0 to 1 and back to 0 over one pulse, peaking at progress 0.5 with a
        // scale of 1.14 and the full rise.
        float pulse = Mth.sin(progress * Mth.PI);
        float rise = pulse * ClientConfig.DEPLOY_INDICATOR_RISE_PIXELS.get().floatValue();
        return new Animation(1.0F + pulse * 0.14F, 1.0F, rise);
    }

    /**
     * Cubic ease that starts at 0, ends at exactly 1 and overshoots in between. At progress 0.5,
     * shifted is -0.5, giving 1 - 0.338 + 0.425 ≈ 1.088, which makes the icon bounce briefly past
     * its final size.
     */
    private static float easeOutBack(float progress) {
        float shifted = progress - 1.0F;
        return 1.0F + 2.70158F * shifted * shifted * shifted + 1.70158F * shifted * shifted;
    }

    /**
     * Crosshair anchors sit 18 GUI pixels from the screen centre on the chosen side, while the
     * hotbar anchor stays horizontally centred 31 pixels above the bottom edge. On a 480 by 270
     * GUI, CROSSHAIR_RIGHT resolves to (258, 135) and HOTBAR_CENTER to (240, 239).
     */
    private static AnchorPoint resolveAnchor(GuiGraphics graphics, HudAnchor anchor) {
        float centerX = graphics.guiWidth() / 2.0F;
        float centerY = graphics.guiHeight() / 2.0F;
        return switch (anchor) {
            case CROSSHAIR_RIGHT -> new AnchorPoint(centerX + 18.0F, centerY);
            case CROSSHAIR_LEFT -> new AnchorPoint(centerX - 18.0F, centerY);
            case CROSSHAIR_ABOVE -> new AnchorPoint(centerX, centerY - 18.0F);
            case CROSSHAIR_BELOW -> new AnchorPoint(centerX, centerY + 18.0F);
            case HOTBAR_CENTER -> new AnchorPoint(centerX, graphics.guiHeight() - 31.0F);
        };
    }

    private record AnchorPoint(float x, float y) {
    }

    private record Animation(float scale, float opacity, float rise) {
        /**
         * Neutral values used when animations are off or between pulses: full size, full opacity
         * and no rise.
         */
        private static final Animation STILL = new Animation(1.0F, 1.0F, 0.0F);
    }
}
