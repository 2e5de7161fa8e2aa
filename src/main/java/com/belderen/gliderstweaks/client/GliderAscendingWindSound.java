/*
 * Loops the breeze whirl sound at the local player's position, getting louder and higher-pitched
 * with upward speed while the glider is open. The sound manager calls tick each game tick. Once
 * the glider closes or the option is turned off, the volume ramps down linearly from its current
 * level and the sound stops itself, which ClientEffects then sees through isStopped.
 */
package com.belderen.gliderstweaks.client;

import com.belderen.gliderstweaks.GliderState;
import com.belderen.gliderstweaks.config.ClientConfig;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;

final class GliderAscendingWindSound extends AbstractTickableSoundInstance {
    private final LocalPlayer player;

    private int closingTicks;
    /**
     * A negative value means no fade is in progress; otherwise it holds the volume captured on the
     * first closing tick.
     */
    private float closingVolume = -1.0F;

    GliderAscendingWindSound(LocalPlayer player) {
        super(SoundEvents.BREEZE_WHIRL, SoundSource.PLAYERS, SoundInstance.createUnseededRandom());
        this.player = player;
        this.looping = true;
        this.delay = 0;
        this.volume = 0.001F;
        this.pitch = 1.15F;
    }

    @Override
    public void tick() {
        if (player.isRemoved()) {
            stop();
            return;
        }

        x = player.getX();
        y = player.getY();
        z = player.getZ();

        if (GliderState.isOpen(player) && ClientConfig.ASCENDING_WIND_ENABLED.get()) {
            closingTicks = 0;
            closingVolume = -1.0F;

            float upwardSpeed = (float) Math.max(0.0, player.getDeltaMovement().y);
            float maximumVolume = ClientConfig.ASCENDING_WIND_VOLUME.get().floatValue();
            // Speeds at or below 0.025 blocks per tick target a near-silent 0.001. Above that, a
            // speed of 0.1 gives 0.12 + 0.18 = 0.30, capped at the configured maximum. The lerp
            // closes 18% of the gap each tick, so starting from 0.001 toward 0.30 the first tick
            // reaches about 0.055.
            float targetVolume =
                    upwardSpeed > 0.025F
                            ? Mth.clamp(0.12F + upwardSpeed * 1.8F, 0.0F, maximumVolume)
                            : 0.001F;
            volume = Mth.lerp(0.18F, volume, targetVolume);
            // Pitch rises from 1.05 to at most 1.40, and the cap is reached at an upward speed of
            // 0.4375.
            pitch = 1.05F + Mth.clamp(upwardSpeed * 0.8F, 0.0F, 0.35F);
            return;
        }

        if (closingVolume < 0.0F) {
            closingVolume = volume;
        }
        // With 20 fade ticks and a captured volume of 0.3, the volume drops to 0.225 after 5 ticks
        // and the sound stops on tick 20. Reopening the glider first resets both fields, which
        // cancels the fade.
        closingTicks++;
        int fadeOutTicks = ClientConfig.WIND_FADE_OUT_TICKS.get();
        float progress = Mth.clamp((float) closingTicks / fadeOutTicks, 0.0F, 1.0F);
        volume = closingVolume * (1.0F - progress);
        if (progress >= 1.0F) {
            volume = 0.0F;
            stop();
        }
    }

    boolean belongsTo(LocalPlayer player) {
        return this.player == player;
    }

    void finish() {
        stop();
    }
}
