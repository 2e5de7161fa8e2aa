/*
 * Keeps at most one glider wind loop and one ascending-wind loop playing for the local player,
 * checked once per client tick. Each tick first finishes and forgets any sound that has stopped
 * itself, has no player, or was made for a different LocalPlayer instance. It then starts a fresh
 * sound when GliderState reports the glider open and the matching client option is on. Cleaning up
 * before creating lets a sound that faded out on its own be replaced in the same tick.
 */
package com.belderen.gliderstweaks.client;

import com.belderen.gliderstweaks.GliderState;
import com.belderen.gliderstweaks.config.ClientConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

@EventBusSubscriber(modid = "gliders_tweaks", value = Dist.CLIENT)
public final class ClientEffects {
    /**
     * Holds the sound that is currently playing; null means none is, so the next tick with an open
     * glider starts one.
     */
    private static GliderWindSound wind;
    private static GliderAscendingWindSound ascendingWind;

    private ClientEffects() {
    }

    @SubscribeEvent
    public static void afterClientTick(ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        LocalPlayer player = minecraft.player;

        if (wind != null && (wind.isStopped() || player == null || !wind.belongsTo(player))) {
            wind.finish();
            wind = null;
        }

        if (ascendingWind != null
                && (ascendingWind.isStopped() || player == null || !ascendingWind.belongsTo(player))) {
            ascendingWind.finish();
            ascendingWind = null;
        }

        if (wind == null && player != null && GliderState.isOpen(player) && ClientConfig.WIND_SOUND_ENABLED.get()) {
            wind = new GliderWindSound(player);
            minecraft.getSoundManager().play(wind);
        }

        if (ascendingWind == null
                && player != null
                && GliderState.isOpen(player)
                && ClientConfig.ASCENDING_WIND_ENABLED.get()) {
            ascendingWind = new GliderAscendingWindSound(player);
            minecraft.getSoundManager().play(ascendingWind);
        }

    }

}
