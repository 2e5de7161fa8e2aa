/*
 * Checks the conditions and edge cases that GliderJobsTest's jobs depend on, reusing its
 * falling(), gliding(), indicator() and strikeLightning() helpers. GliderState.isOpen and canOpen
 * are called directly on the client player. The indicator test steps the animation clock by hand
 * through Util.timeSource. The remaining tests set a config value or Gliders' lightning timer
 * first, then work through clicks and ticks.
 */
package com.belderen.gliderstweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belderen.gliderstweaks.config.ServerConfig;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics.Blit;
import net.minecraft.client.main.Main;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.HitResult;
import net.venturecraft.gliders.data.GliderData;

import org.junit.jupiter.api.Test;

/** The rules the jobs rest on: when a glider counts as open or can open, and the branches of each job. */
class GliderRulesTest {
    @Test
    void anOpenGliderDoesNotGlideWhileRidingInWaterOrFlying() throws Exception {
        // Each consumer puts the player into one state that must stop an open glider counting as
        // open: riding, under water, swimming, elytra flight or creative flight.
        List<Consumer<LocalPlayer>> states = List.of(
                player -> player.startRiding(new LightningBolt(player.level())),
                player -> player.setUnderWater(true),
                player -> player.setSwimming(true),
                Player::startFallFlying,
                player -> player.getAbilities().flying = true);
        for (Consumer<LocalPlayer> state : states) {
            // A fresh gliding world is opened for each case, since every state changes the player
            // and would carry into the next.
            Main game = GliderJobsTest.gliding();
            assertTrue(GliderState.isOpen(game.player));
            state.accept(game.player);
            assertFalse(GliderState.isOpen(game.player));
        }
    }

    @Test
    void aBrokenOrMissingGliderCannotOpen() throws Exception {
        Main game = GliderJobsTest.falling();
        assertTrue(GliderState.canOpen(game.player));
        // Setting damage 100 on the worn glider stops it from opening. A world from start() alone
        // has no glider at all.
        game.player.getItemBySlot(EquipmentSlot.CHEST).setDamageValue(100);
        assertFalse(GliderState.canOpen(game.player));
        assertFalse(GliderState.canOpen(Main.start().player));
    }

    @Test
    void indicatorPopsInThenRestsThenRisesEachInterval() throws Exception {
        Main game = GliderJobsTest.falling();
        long[] millis = {0};
        // Util.getMillis() divides this source by 1,000,000, so the clock reads exactly millis[0].
        Util.timeSource = () -> millis[0] * 1000000L;
        // A frame is first drawn at 0 ms with hideGui set. The next visible frame, also at 0 ms,
        // has zero width and alpha 0.
        game.minecraft.options.hideGui = true;
        game.render();
        game.minecraft.options.hideGui = false;

        Blit appearing = GliderJobsTest.indicator(game).get(0);
        assertEquals(0.0F, appearing.alpha());
        assertEquals(0.0F, appearing.x2() - appearing.x1());
        // 200 ms later, the pop-in is already over 19 px wide.
        millis[0] = 200;
        Blit popping = GliderJobsTest.indicator(game).get(0);
        assertTrue(popping.x2() - popping.x1() > 19.0F);
        // At 1000 ms the quad is at rest: width 18 (169 to 187), centre (178, 120), alpha 0.7.
        millis[0] = 1000;
        assertEquals(List.of(new Blit(GliderJobsTest.INDICATOR, 169, 111, 187, 129, 1, 1, 1, 0.7F)),
                GliderJobsTest.indicator(game));
        // At 3100 ms the quad is rising: centre y 117, which is 3 px above the resting 120, and
        // width 18 × 1.14 = 20.52.
        millis[0] = 400 + 2500 + 200;
        Blit rising = GliderJobsTest.indicator(game).get(0);
        assertEquals(117.0F, (rising.y1() + rising.y2()) / 2, 1.0E-4F);
        assertEquals(18.0F * 1.14F, rising.x2() - rising.x1(), 1.0E-4F);
        // Puts the real clock back so later tests see System.nanoTime again.
        Util.timeSource = System::nanoTime;
    }

    @Test
    void useClickIsHeldBackByWhatTheCrosshairHits() throws Exception {
        Main game = GliderJobsTest.gliding();
        // With block-interaction and item-use blocking both off, only the hit type decides. A
        // block hit, a miss and no hit (null) let the use click through, while an entity hit holds
        // it back.
        ServerConfig.BLOCK_BLOCK_INTERACTIONS.set(false);
        ServerConfig.BLOCK_ITEM_USE.set(false);

        game.minecraft.hitResult = new HitResult(HitResult.Type.BLOCK);
        assertTrue(game.minecraft.click(1));
        game.minecraft.hitResult = new HitResult(HitResult.Type.ENTITY);
        assertFalse(game.minecraft.click(1));
        game.minecraft.hitResult = new HitResult(HitResult.Type.MISS);
        assertTrue(game.minecraft.click(1));
        game.minecraft.hitResult = null;
        assertTrue(game.minecraft.click(1));
    }

    @Test
    void stormWarningStartsOverWhenGlidersLightningTimerDrops() throws Exception {
        Main game = GliderJobsTest.gliding();
        game.clientLevel.setRainLevel(1.0F);
        // With Gliders' lightning timer at 150 and rain on, a strike followed by 40 ticks produces
        // no warning pulse.
        GliderData.setLightningTimer(game.player, 150);
        game.tick(1);
        GliderJobsTest.strikeLightning(game);
        game.tick(40);
        assertEquals(0, Main.count(game.clientLevel, SoundEvents.RESPAWN_ANCHOR_CHARGE));

        // Dropping the timer to 20 starts the warning over. One pulse comes within 20 ticks, and
        // the next strike brings the thunder count to 2.
        GliderData.setLightningTimer(game.player, 20);
        game.tick(20);
        assertEquals(1, Main.count(game.clientLevel, SoundEvents.RESPAWN_ANCHOR_CHARGE));
        GliderJobsTest.strikeLightning(game);
        assertEquals(2, Main.count(game.clientLevel, SoundEvents.LIGHTNING_BOLT_THUNDER));
    }
}
