/*
 * Declares the client-side settings for hotbar fading, the deploy indicator, wind sounds, wing
 * trails and storm warnings as one NeoForge config spec. A single static builder is filled in the
 * static block, where push and pop nest each key under a named section, so the same key name such
 * as volume ends up at wind.volume, wind.ascent.volume or effects.stormWarning.volume without
 * clashing. Each public field is a handle whose get() returns the loaded value, and SPEC is the
 * finished spec built from all of them.
 */
package com.belderen.gliderstweaks.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class ClientConfig {
    /**
     * The static block reads this builder, so it must stay declared above that block to be
     * initialised first.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.DoubleValue HOTBAR_OPACITY;

    public static final ModConfigSpec.BooleanValue SHOW_DEPLOY_INDICATOR;
    public static final ModConfigSpec.DoubleValue DEPLOY_INDICATOR_OPACITY;
    public static final ModConfigSpec.EnumValue<HudAnchor> DEPLOY_INDICATOR_ANCHOR;
    public static final ModConfigSpec.IntValue DEPLOY_INDICATOR_OFFSET_X;
    public static final ModConfigSpec.IntValue DEPLOY_INDICATOR_OFFSET_Y;
    public static final ModConfigSpec.DoubleValue DEPLOY_INDICATOR_SCALE;
    public static final ModConfigSpec.BooleanValue DEPLOY_INDICATOR_ANIMATIONS;
    public static final ModConfigSpec.IntValue DEPLOY_INDICATOR_POP_TICKS;
    public static final ModConfigSpec.IntValue DEPLOY_INDICATOR_INTERVAL_TICKS;
    public static final ModConfigSpec.DoubleValue DEPLOY_INDICATOR_RISE_PIXELS;

    public static final ModConfigSpec.BooleanValue WIND_SOUND_ENABLED;
    public static final ModConfigSpec.DoubleValue WIND_VOLUME;
    public static final ModConfigSpec.IntValue WIND_START_DELAY_TICKS;
    public static final ModConfigSpec.IntValue WIND_FADE_IN_TICKS;
    public static final ModConfigSpec.IntValue WIND_FADE_OUT_TICKS;
    public static final ModConfigSpec.BooleanValue ASCENDING_WIND_ENABLED;
    public static final ModConfigSpec.DoubleValue ASCENDING_WIND_VOLUME;
    public static final ModConfigSpec.BooleanValue WING_TRAILS_ENABLED;
    public static final ModConfigSpec.IntValue WING_TRAILS_INTERVAL_TICKS;

    public static final ModConfigSpec.BooleanValue STORM_WARNING_ENABLED;
    public static final ModConfigSpec.DoubleValue STORM_WARNING_VOLUME;

    public static final ModConfigSpec SPEC;

    static {
        // Each push opens a section and each pop closes the latest one, so the pop counts must
        // match the pushes or later keys land in the wrong section.
        BUILDER.push("hotbar");
        HOTBAR_OPACITY = BUILDER.comment("Opacity while the glider is active (0.0 = invisible, 1.0 = normal).")
                .defineInRange("opacityWhileGliding", 0.45, 0.0, 1.0);
        BUILDER.pop();

        BUILDER.push("hud");
        SHOW_DEPLOY_INDICATOR = BUILDER.comment("Show the deploy-ready indicator.")
                .define("showIndicator", true);
        DEPLOY_INDICATOR_OPACITY = BUILDER.comment("Indicator opacity (0.0 = invisible, 1.0 = solid).")
                .defineInRange("opacity", 0.70, 0.0, 1.0);
        DEPLOY_INDICATOR_ANCHOR = BUILDER.comment("Anchor around the crosshair or centered above the hotbar.")
                .defineEnum("anchor", HudAnchor.CROSSHAIR_RIGHT);
        DEPLOY_INDICATOR_OFFSET_X = BUILDER.comment("Horizontal offset from the anchor, in GUI pixels.")
                .defineInRange("offsetX", 0, -500, 500);
        DEPLOY_INDICATOR_OFFSET_Y = BUILDER.comment("Vertical offset from the anchor, in GUI pixels.")
                .defineInRange("offsetY", 0, -500, 500);
        // With the default 0.75 the 24px texture draws at 18px; the allowed range of 0.25 to 2.0
        // gives 6px to 48px.
        DEPLOY_INDICATOR_SCALE = BUILDER.comment("Indicator scale (0.75 renders the 24px texture at 18px).")
                .defineInRange("scale", 0.75, 0.25, 2.0);
        // This section is nested inside hud, so these keys sit under hud.animation.
        BUILDER.push("animation");
        DEPLOY_INDICATOR_ANIMATIONS = BUILDER
                .comment("Enable the appearance pop and periodic rising pop.")
                .define("enabled", true);
        DEPLOY_INDICATOR_POP_TICKS = BUILDER
                .comment("Duration of each pop animation.")
                .defineInRange("popTicks", 8, 1, 40);
        // The default of 50 ticks is 2.5 seconds between rising pops; the minimum of 10 ticks
        // allows at most two pops per second.
        DEPLOY_INDICATOR_INTERVAL_TICKS = BUILDER
                .comment("Delay between periodic rising pops (20 ticks = 1 second).")
                .defineInRange("intervalTicks", 50, 10, 400);
        DEPLOY_INDICATOR_RISE_PIXELS = BUILDER
                .comment("How far the periodic pop rises, in GUI pixels.")
                .defineInRange("risePixels", 3.0, 0.0, 20.0);
        // pop(2) closes both animation and hud, so wind starts at the top level.
        BUILDER.pop(2);

        BUILDER.push("wind");
        WIND_SOUND_ENABLED = BUILDER.comment("Play the local wind loop while gliding.")
                .define("enabled", true);
        WIND_VOLUME = BUILDER.comment("Maximum local wind volume.")
                .defineInRange("volume", 0.75, 0.0, 1.0);
        // The default of 10 ticks is half a second; 0 is allowed here, unlike the fade durations.
        WIND_START_DELAY_TICKS = BUILDER.comment("Delay before the wind fades in (20 ticks = 1 second).")
                .defineInRange("startDelayTicks", 10, 0, 200);
        // Both fade ranges start at 1, so neither fade length can be zero.
        WIND_FADE_IN_TICKS = BUILDER.comment("Duration of the wind fade-in.")
                .defineInRange("fadeInTicks", 20, 1, 200);
        WIND_FADE_OUT_TICKS = BUILDER.comment("Duration of the wind fade-out after closing the glider.")
                .defineInRange("fadeOutTicks", 30, 1, 200);
        // ascent sits inside wind, and its enabled and volume keys reuse names from wind but stay
        // distinct because of this nesting.
        BUILDER.push("ascent");
        ASCENDING_WIND_ENABLED = BUILDER.comment("Add a stronger wind layer while gaining altitude.")
                .define("enabled", true);
        ASCENDING_WIND_VOLUME = BUILDER.comment("Maximum volume of the ascending wind layer.")
                .defineInRange("volume", 0.80, 0.0, 1.0);
        // pop(2) closes ascent and wind before the effects section opens.
        BUILDER.pop(2);

        BUILDER.push("effects");
        BUILDER.push("wingTrails");
        WING_TRAILS_ENABLED = BUILDER
                .comment("Create subtle animated wind streaks from both glider wing tips.")
                .define("enabled", true);
        WING_TRAILS_INTERVAL_TICKS = BUILDER
                .comment("Delay between wind streaks (lower values produce denser trails).")
                .defineInRange("intervalTicks", 3, 3, 12);
        BUILDER.pop();

        BUILDER.push("stormWarning");
        STORM_WARNING_ENABLED = BUILDER
                .comment("Play accelerating warning pulses and show electrical arcs before Gliders can attract lightning.")
                .define("enabled", true);
        STORM_WARNING_VOLUME = BUILDER.comment("Maximum volume of the lightning warning pulses.")
                .defineInRange("volume", 0.8, 0.0, 1.0);
        // pop(2) closes stormWarning and effects, returning to the top level before the spec is
        // built.
        BUILDER.pop(2);
        // Built only after every define above, so all of those values are part of the spec.
        SPEC = BUILDER.build();
    }

    private ClientConfig() {
    }
}
