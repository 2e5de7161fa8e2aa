// Stand-in for Minecraft 1.21.1's ClientLevel: the client's level, its players and its local sounds.
package net.minecraft.client.multiplayer;

import java.util.List;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }

    public List<AbstractClientPlayer> players() {
        return entities.stream()
                .filter(AbstractClientPlayer.class::isInstance)
                .map(AbstractClientPlayer.class::cast)
                .toList();
    }

    /**
     * Source and distanceDelay are ignored here, so the sound is only recorded; Minecraft can
     * delay far sounds.
     */
    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch, boolean distanceDelay) {
        sounds.add(new Sound(sound, x, y, z, volume, pitch));
    }
}
