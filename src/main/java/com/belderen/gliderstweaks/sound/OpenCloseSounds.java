/*
 * On each server-side player tick, compares whether the player's glider is active with a set of
 * player UUIDs last seen active. When the two differ and the server config allows it, it plays the
 * open or close sound at the player's position, so nearby players hear it.
 */
package com.belderen.gliderstweaks.sound;

import com.belderen.gliderstweaks.GliderState;
import com.belderen.gliderstweaks.config.ServerConfig;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Plays the glider open and close sounds at the player, for nearby players, when the glider opens or closes.
 */
@EventBusSubscriber(modid = "gliders_tweaks")
public final class OpenCloseSounds {
    private static final Set<UUID> ACTIVE = new HashSet<>();

    private OpenCloseSounds() {
    }

    @SubscribeEvent
    public static void afterPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        if (player.level().isClientSide()) {
            return;
        }

        boolean active = GliderState.isActive(player);
        // Set add and remove report whether the set changed, so only the tick on which the state
        // flips plays a sound: inactive to active adds the UUID and plays open once. The set still
        // updates while sounds are turned off.
        boolean changed = active ? ACTIVE.add(player.getUUID()) : ACTIVE.remove(player.getUUID());
        if (changed && ServerConfig.PLAY_OPEN_CLOSE_SOUND.get()) {
            player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                    (active ? SoundRegistry.GLIDER_OPEN : SoundRegistry.GLIDER_CLOSE).get(),
                    SoundSource.PLAYERS, 1.0F, 1.0F);
        }
    }
}
