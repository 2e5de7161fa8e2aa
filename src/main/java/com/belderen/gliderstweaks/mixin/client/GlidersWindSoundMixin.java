/*
 * Cancels the gliders mod's ClientUtil.playGliderSound at its head when the call is for this
 * client's own player and asks for a looping sound, so that sound never starts. One-shot sounds,
 * and any sound played for other players, still go through. @Pseudo lets the mixin be declared
 * against a class that may not be present.
 */
package com.belderen.gliderstweaks.mixin.client;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Blocks the gliders mod's own looping glider sound for the local player.
 */
@Pseudo
@Mixin(targets = "net.venturecraft.gliders.util.ClientUtil", remap = false)
public abstract class GlidersWindSoundMixin {

    /**
     * HEAD placement means cancel() skips the whole target body, and the parameter list must match
     * playGliderSound's signature, with CallbackInfo last, for the injection to bind.
     */
    @Inject(
            method = "playGliderSound",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private static void glidersTweaks$replaceLocalWind(
            Player player,
            ResourceLocation sound,
            SoundSource source,
            boolean looping,
            Supplier<Boolean> stopCondition,
            float volume,
            RandomSource random,
            CallbackInfo callback
    ) {
        // Player identity is compared by reference, and both conditions must hold before the call
        // is cancelled.
        if (player == Minecraft.getInstance().player && looping) {
            callback.cancel();
        }
    }
}
