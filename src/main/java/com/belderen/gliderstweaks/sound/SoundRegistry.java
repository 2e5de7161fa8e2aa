/*
 * Creates a deferred register for sound events in the gliders_tweaks namespace and puts two
 * variable-range events, glider_open and glider_close, into it. The suppliers hold values only
 * once SOUND_EVENTS has been registered with the mod event bus and registration has run.
 */
package com.belderen.gliderstweaks.sound;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Owns the two sound events the mod plays.
 */
public final class SoundRegistry {
    /**
     * This field must stay above the suppliers: static fields initialise in textual order, and
     * register reads SOUND_EVENTS.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(BuiltInRegistries.SOUND_EVENT, "gliders_tweaks");

    public static final Supplier<SoundEvent> GLIDER_OPEN = register("glider_open");
    public static final Supplier<SoundEvent> GLIDER_CLOSE = register("glider_close");

    private SoundRegistry() {}

    private static Supplier<SoundEvent> register(String name) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("gliders_tweaks", name);
        // The lambda defers creating the event until registration, for example under the id
        // gliders_tweaks:glider_open.
        return SOUND_EVENTS.register(name, () -> SoundEvent.createVariableRangeEvent(id));
    }
}
