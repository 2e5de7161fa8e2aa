// Stand-in for Minecraft 1.21.1's SoundManager: keeps the playing sounds, ticks them and drops the stopped ones.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;

public class SoundManager {
    private final List<SoundInstance> playing = new ArrayList<>();

    public void play(SoundInstance sound) {
        playing.add(sound);
    }

    public void tick(boolean isGamePaused) {
        if (isGamePaused) {
            return;
        }
        for (SoundInstance sound : List.copyOf(playing)) {
            if (sound instanceof TickableSoundInstance tickable && !tickable.isStopped()) {
                tickable.tick();
            }
        }
        // Non-tickable sounds never leave this list, unlike Minecraft, which drops them once
        // finished.
        playing.removeIf(sound -> sound instanceof TickableSoundInstance tickable && tickable.isStopped());
    }

    /** Stand-in: the sounds playing now. */
    public List<SoundInstance> playing() {
        return List.copyOf(playing);
    }
}
