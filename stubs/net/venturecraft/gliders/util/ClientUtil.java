// Stand-in for the Gliders mod's ClientUtil: plays a glider sound that follows the player until its stop condition holds.
package net.venturecraft.gliders.util;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;

public class ClientUtil {
    public static void playGliderSound(Player player, ResourceLocation sound, SoundSource source, boolean looping,
            Supplier<Boolean> stopCondition, float volume, RandomSource random) {
        Minecraft.getInstance().getSoundManager().play(
                new AbstractTickableSoundInstance(SoundEvent.createVariableRangeEvent(sound), source, random) {
                    {
                        this.looping = looping;
                        this.volume = volume;
                    }

                    @Override
                    public void tick() {
                        if (stopCondition.get()) {
                            stop();
                        }
                        x = player.getX();
                        y = player.getY();
                        z = player.getZ();
                    }
                });
    }
}
