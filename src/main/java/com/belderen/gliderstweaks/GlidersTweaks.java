/*
 * Mod entry point that NeoForge builds with the mod event bus: it hooks the sound register to that
 * bus so the sounds are created at registration, and registers the client and server config specs.
 */
package com.belderen.gliderstweaks;

import com.belderen.gliderstweaks.config.ClientConfig;
import com.belderen.gliderstweaks.config.ServerConfig;
import com.belderen.gliderstweaks.sound.SoundRegistry;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

@Mod("gliders_tweaks")
public final class GlidersTweaks {
    public GlidersTweaks(IEventBus modBus, ModContainer container) {
        SoundRegistry.SOUND_EVENTS.register(modBus);
        container.registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);
        container.registerConfig(ModConfig.Type.SERVER, ServerConfig.SPEC);
    }
}
