/*
 * Plays a looping elytra-flight sound that follows a local player while their glider is open. Each
 * tick either ramps the volume up after a configured start delay and fade-in, with loudness and
 * pitch rising with speed, or fades linearly from the last volume down to silence and then stops
 * the sound.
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

final class GliderWindSound extends AbstractTickableSoundInstance {
    private final LocalPlayer player;
    private int activeTicks;
    private int fadeOutTicks;
    /**
     * A negative value means no fade-out is in progress; the first inactive tick stores the
     * current volume here.
     */
    private float fadeOutStartVolume = -1.0F;

    GliderWindSound(LocalPlayer player) {
        super(SoundEvents.ELYTRA_FLYING, SoundSource.PLAYERS, SoundInstance.createUnseededRandom());
        this.player = player;
        this.looping = true;
        this.delay = 0;
        // Starts near silent; tick sets the real volume.
        this.volume = 0.001F;
        this.pitch = 1.0F;
    }

    @Override
    public void tick() {
        if (this.player.isRemoved()) {
            this.stop();
            return;
        }

        this.x = this.player.getX();
        this.y = this.player.getY();
        this.z = this.player.getZ();

        boolean active = ClientConfig.WIND_SOUND_ENABLED.get() && GliderState.isOpen(this.player);

        if (active) {
            // Reopening cancels any fade-out, but activeTicks is never reset, so the start delay
            // applies only once per instance.
            this.fadeOutTicks = 0;
            this.fadeOutStartVolume = -1.0F;
            this.activeTicks++;
            int delayTicks = ClientConfig.WIND_START_DELAY_TICKS.get();
            if (this.activeTicks <= delayTicks) {
                this.volume = 0.001F;
                return;
            }

            float speed = (float) this.player.getDeltaMovement().length();
            float configuredMaximum = ClientConfig.WIND_VOLUME.get().floatValue();
            // Speed 1.0 gives 0.18 + 0.45 = 0.63, capped at the configured maximum.
            float target = Mth.clamp(0.18F + speed * 0.45F, 0.0F, configuredMaximum);
            // With a 20-tick fade-in, 10 ticks past the delay gives progress 0.5.
            float progress = Mth.clamp((this.activeTicks - delayTicks) / (float) ClientConfig.WIND_FADE_IN_TICKS.get(), 0.0F, 1.0F);
            this.volume = target * progress;
            // Pitch runs from 0.9 to 1.15, reaching the cap at speed 1.25.
            this.pitch = 0.9F + Mth.clamp(speed * 0.2F, 0.0F, 0.25F);
            return;
        }

        if (this.fadeOutStartVolume < 0.0F) {
            this.fadeOutStartVolume = this.volume;
        }
        this.fadeOutTicks++;
        int duration = ClientConfig.WIND_FADE_OUT_TICKS.get();
        // With a 10-tick duration and a start volume of 0.6, the volume is 0.3 after 5 ticks and
        // the sound stops at tick 10; a zero duration clamps to 1 and stops on the first inactive
        // tick.
        float progress = Mth.clamp(this.fadeOutTicks / (float) duration, 0.0F, 1.0F);
        this.volume = this.fadeOutStartVolume * (1.0F - progress);
        if (progress >= 1.0F) {
            this.volume = 0.0F;
            this.stop();
        }
    }

    boolean belongsTo(LocalPlayer player) {
        // Compares by identity, not equals.
        return this.player == player;
    }

    void finish() {
        this.stop();
    }
}
