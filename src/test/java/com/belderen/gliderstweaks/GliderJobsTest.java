/*
 * Checks each of the mod's features end to end: a test opens a new world through falling() or
 * gliding(), sets config values, acts through Main's tick, move, glide, render and click helpers,
 * and then reads back HUD quads, sound volumes, recorded sounds and particles, or handled packets.
 * falling() is the base state, with the glider worn and an item held on both sides while the
 * player moves down and sideways, and gliding() opens the glider on top of it. Config values set
 * in one test are not put back. Each test starts from start(), which calls Main.load() and with it
 * reloads the registered configs.
 */
package com.belderen.gliderstweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belderen.enhancedequipmentdisplay.client.ClientEquipmentCache;
import com.belderen.gliderstweaks.config.ClientConfig;
import com.belderen.gliderstweaks.config.HudAnchor;
import com.belderen.gliderstweaks.config.ServerConfig;
import com.belderen.gliderstweaks.sound.SoundRegistry;

import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphics.Blit;
import net.minecraft.client.main.Main;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.game.ServerboundContainerButtonClickPacket;
import net.minecraft.network.protocol.game.ServerboundContainerClickPacket;
import net.minecraft.network.protocol.game.ServerboundContainerSlotStateChangedPacket;
import net.minecraft.network.protocol.game.ServerboundPickItemPacket;
import net.minecraft.network.protocol.game.ServerboundPlaceRecipePacket;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket.Action;
import net.minecraft.network.protocol.game.ServerboundSetCreativeModeSlotPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.RunningOnDifferentThreadException;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.venturecraft.gliders.common.item.GliderItem;
import net.venturecraft.gliders.util.GliderUtil;

import org.junit.jupiter.api.Test;

/** One test a job, each in a new world of the stand-in game with the mod loaded. */
class GliderJobsTest {
    /**
     * The indicator's texture. indicator() keeps only quads drawn with it, and GliderRulesTest
     * compares against it too.
     */
    static final ResourceLocation INDICATOR =
            ResourceLocation.fromNamespaceAndPath("gliders_tweaks", "textures/hud/indicator.png");
    /**
     * Sound ids matched against what the client's sound manager is playing. volume() gives -1 for
     * an id that is not playing.
     */
    private static final String WIND = "minecraft:item.elytra.flying";
    private static final String ASCENDING_WIND = "minecraft:entity.breeze.whirl";

    /** A new world whose player falls with a glider worn and an item in hand. */
    static Main falling() throws Exception {
        Main game = Main.start();
        game.wear(new GliderItem(100), new Item());
        // move() also clears onGround on both sides, so the player is airborne, moving 0.4
        // sideways and 0.2 down per tick.
        game.move(0.4, -0.2, 0.0);
        return game;
    }

    /**
     * Same as falling(), with the glider then opened on the server and then the client, in
     * Main.glide's order.
     */
    static Main gliding() throws Exception {
        Main game = falling();
        game.glide(true);
        return game;
    }

    /**
     * Each call renders a new 320x240 frame, so it samples the indicator at the current clock. An
     * empty list means no indicator was drawn.
     */
    static List<Blit> indicator(Main game) {
        return game.render().blits.stream().filter(blit -> blit.texture().equals(INDICATOR)).toList();
    }

    /**
     * Puts a bolt in the client level one block along x from the player. The storm tests count the
     * thunder and warning sounds that follow.
     */
    static void strikeLightning(Main game) {
        LightningBolt lightning = new LightningBolt(game.clientLevel);
        lightning.setPos(game.player.getX() + 1.0, game.player.getY(), game.player.getZ());
        game.clientLevel.addFreshEntity(lightning);
    }

    @Test
    void loadRegistersTheSoundsAndBothConfigs() throws Exception {
        // Main.load() registers only while its container is null, so this passes whether or not an
        // earlier test already loaded the mod.
        ModContainer mod = Main.load();

        assertEquals("gliders_tweaks:glider_open", SoundRegistry.GLIDER_OPEN.get().getLocation().toString());
        assertEquals("gliders_tweaks:glider_close", SoundRegistry.GLIDER_CLOSE.get().getLocation().toString());
        // assertSame, because the container must hold the very spec objects, keyed by side.
        assertSame(ClientConfig.SPEC, mod.configs.get(ModConfig.Type.CLIENT));
        assertSame(ServerConfig.SPEC, mod.configs.get(ModConfig.Type.SERVER));
        assertTrue(ClientConfig.SPEC.isLoaded() && ServerConfig.SPEC.isLoaded());
    }

    @Test
    void deployIndicatorShowsWhileTheGliderCanOpen() throws Exception {
        // The glider can open but is not open, which is when the indicator is expected to appear.
        Main game = falling();
        ClientConfig.DEPLOY_INDICATOR_ANIMATIONS.set(false);
        ClientConfig.DEPLOY_INDICATOR_ANCHOR.set(HudAnchor.HOTBAR_CENTER);
        ClientConfig.DEPLOY_INDICATOR_OFFSET_X.set(10);
        ClientConfig.DEPLOY_INDICATOR_SCALE.set(1.0);
        // Worked numbers for the quad asserted below: x 158 to 182 and y 197 to 221 give width 24
        // and centre (170, 209), and opacity 0.5 shows up unchanged as the alpha.
        ClientConfig.DEPLOY_INDICATOR_OPACITY.set(0.5);

        // Centred 10 px right of the hotbar centre (160, 209), 24 px wide at scale 1.
        assertEquals(List.of(new Blit(INDICATOR, 158, 197, 182, 221, 1, 1, 1, 0.5F)), indicator(game));
        // With hideGui (F1) set, nothing is drawn. Clearing it again means the empty result after
        // glide(true) comes from the open glider alone.
        game.minecraft.options.hideGui = true;
        assertEquals(List.of(), indicator(game));
        game.minecraft.options.hideGui = false;
        game.glide(true);
        assertEquals(List.of(), indicator(game));
    }

    @Test
    void windWaitsThenRisesWithSpeedAndFadesOutAfterClosing() throws Exception {
        Main game = gliding();
        // After 11 ticks open, the wind is already playing but only at 0.001, not absent (-1).
        game.tick(11);
        assertEquals(0.001F, game.volume(WIND));

        // 20 more ticks at 0.4 sideways give the baseline. Tripling horizontal speed to 1.2 must
        // add over 0.2 within one tick.
        game.tick(20);
        float slow = game.volume(WIND);
        game.move(1.2, -0.2, 0.0);
        game.tick(1);
        assertTrue(game.volume(WIND) > slow + 0.2F);

        // Closing starts a fade. After 29 ticks the volume is still above 0 and under 0.1, and on
        // the 30th tick the sound is gone.
        game.glide(false);
        game.tick(29);
        assertTrue(game.volume(WIND) > 0.0F && game.volume(WIND) < 0.1F);
        game.tick(1);
        assertEquals(-1.0F, game.volume(WIND));
    }

    @Test
    void ascendingWindIsLouderWhileRising() throws Exception {
        Main game = gliding();
        // The baseline is taken after 20 ticks falling at -0.2. Then 20 ticks climbing at +0.2
        // must raise the breeze sound by more than 0.3.
        game.tick(20);
        float falling = game.volume(ASCENDING_WIND);

        game.move(0.4, 0.2, 0.0);
        game.tick(20);
        assertTrue(game.volume(ASCENDING_WIND) > falling + 0.3F);
    }

    @Test
    void glidersOwnWindLoopIsCancelledForTheLocalPlayerOnly() throws Exception {
        Main game = falling();
        // The remote player wears a glider on the client only and does not glide until setGlide
        // below.
        RemotePlayer other = new RemotePlayer(game.clientLevel);
        other.setItemSlot(EquipmentSlot.CHEST, new ItemStack(new GliderItem(100)));

        // Opening the local glider leaves Gliders' wind loop absent (-1). Once the remote player
        // glides, the same id plays at 1.0, so only the local player's loop is cancelled.
        game.glide(true);
        assertEquals(-1.0F, game.volume("gliders:glider_wind"));
        GliderUtil.setGlide(other, true);
        assertEquals(1.0F, game.volume("gliders:glider_wind"));
    }

    @Test
    void wingTrailsLeaveBothTipsOnTheIntervalTickWhileMoving() throws Exception {
        Main game = gliding();
        // Three ticks in, there is one SMALL_GUST per wing tip: 1.35 to either side of the player
        // in x and 2.25 above getY().
        game.tick(3);

        List<Level.Particle> gusts = game.clientLevel.particles.stream()
                .filter(particle -> particle.type() == ParticleTypes.SMALL_GUST).toList();
        assertEquals(2, gusts.size());
        for (Level.Particle gust : gusts) {
            assertEquals(1.35, Math.abs(gust.x() - game.player.getX()), 1.0E-6);
            assertEquals(game.player.getY() + 2.25, gust.y(), 1.0E-6);
        }
        // With horizontal speed zero, three more ticks add no gusts, so the total stays 2.
        game.move(0.0, -0.2, 0.0);
        game.tick(3);
        assertEquals(2, Main.count(game.clientLevel, ParticleTypes.SMALL_GUST));
    }

    @Test
    void stormWarningPulsesInRainAndLightningGivesOneFinalThunder() throws Exception {
        Main game = gliding();
        // Dry for 20 ticks gives no warning pulse, which is the respawn-anchor charge sound.
        game.tick(20);
        assertEquals(0, Main.count(game.clientLevel, SoundEvents.RESPAWN_ANCHOR_CHARGE));

        // Full rain for 20 ticks gives exactly one pulse. Two strikes after that still give only
        // one thunder.
        game.clientLevel.setRainLevel(1.0F);
        game.tick(20);
        assertEquals(1, Main.count(game.clientLevel, SoundEvents.RESPAWN_ANCHOR_CHARGE));
        strikeLightning(game);
        strikeLightning(game);
        assertEquals(1, Main.count(game.clientLevel, SoundEvents.LIGHTNING_BOLT_THUNDER));
    }

    @Test
    void clientInputIsHeldBackWhileOpen() throws Exception {
        Main game = gliding();
        Minecraft minecraft = game.minecraft;
        KeyMapping hotbarKey = minecraft.options.keyHotbarSlots[2];

        // While open, attack (0) is refused and the hand does not swing, while pick-block (2) and
        // scrolling go ahead. A hotbar key press survives the tick unconsumed, and an item use
        // started by hand is stopped by the tick.
        assertFalse(minecraft.click(0));
        assertFalse(game.player.swinging);
        assertTrue(minecraft.click(2));
        assertTrue(minecraft.mouseScrolled(1.0));
        hotbarKey.click();
        game.player.startUsingItem(InteractionHand.MAIN_HAND);
        game.tick(1);
        assertTrue(hotbarKey.consumeClick());
        assertFalse(game.player.isUsingItem());

        // With scroll and key blocking on, scrolling is refused and the tick consumes the pending
        // hotbar press, so consumeClick() finds none.
        ServerConfig.BLOCK_HOTBAR_SCROLL.set(true);
        ServerConfig.BLOCK_HOTBAR_KEYS.set(true);
        assertFalse(minecraft.mouseScrolled(1.0));
        hotbarKey.click();
        game.tick(1);
        assertFalse(hotbarKey.consumeClick());
    }

    @Test
    void serverRefusesItemAndInventoryPacketsWhileOpen() throws Exception {
        Main game = gliding();
        ServerGamePacketListenerImpl connection = game.connection;
        // With config defaults, drop, swap and container click all go through, so all three land
        // in handled.
        var drop = new ServerboundPlayerActionPacket(Action.DROP_ITEM);
        var swap = new ServerboundPlayerActionPacket(Action.SWAP_ITEM_WITH_OFFHAND);
        var click = new ServerboundContainerClickPacket();
        connection.handlePlayerAction(drop);
        connection.handlePlayerAction(swap);
        connection.handleContainerClick(click);
        assertEquals(List.of(drop, swap, click), connection.handled);

        // Worked count: of the nine packets sent below, only mine (START_DESTROY_BLOCK) is
        // handled. The other eight are refused, and each refusal resyncs the container menu once,
        // giving 8.
        ServerConfig.BLOCK_ITEM_DROPPING.set(true);
        ServerConfig.BLOCK_OFFHAND_SWAP.set(true);
        ServerConfig.BLOCK_INVENTORY.set(true);
        ServerConfig.BLOCK_PICK_BLOCK.set(true);
        var mine = new ServerboundPlayerActionPacket(Action.START_DESTROY_BLOCK);
        connection.handlePlayerAction(drop);
        connection.handlePlayerAction(swap);
        connection.handlePlayerAction(mine);
        connection.handlePickItem(new ServerboundPickItemPacket());
        connection.handleContainerClick(click);
        connection.handleContainerButtonClick(new ServerboundContainerButtonClickPacket());
        connection.handleContainerSlotStateChanged(new ServerboundContainerSlotStateChangedPacket());
        connection.handlePlaceRecipe(new ServerboundPlaceRecipePacket());
        connection.handleSetCreativeModeSlot(new ServerboundSetCreativeModeSlotPacket());
        assertEquals(List.of(drop, swap, click, mine), connection.handled);
        assertEquals(8, game.serverPlayer.containerMenu.resyncs);

        // Sent from the network thread, a drop waits for the server's thread and is refused there.
        Thread network = new Thread(() -> assertThrows(RunningOnDifferentThreadException.class,
                () -> connection.handlePlayerAction(drop)));
        // join() waits until the thread has thrown. Nothing has been refused yet, so resyncs stay
        // at 8.
        network.start();
        network.join();
        assertEquals(8, game.serverPlayer.containerMenu.resyncs);
        // Main.tick() runs the server's queued tasks first. The queued drop is refused there,
        // adding the ninth resync but nothing to handled.
        game.tick(1);
        assertEquals(List.of(drop, swap, click, mine), connection.handled);
        assertEquals(9, game.serverPlayer.containerMenu.resyncs);
    }

    @Test
    void heldItemsAreStowedWhileOpen() throws Exception {
        Main game = gliding();
        ServerPlayer player = game.serverPlayer;
        // The off-hand item is set on the server player after the glider opened, and the client
        // selects slot 4.
        player.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(new Item()));
        game.player.getInventory().selected = 4;

        // While open, both hands read empty on the server, and the equipment cache reports -1
        // although the client's selected slot is 4.
        assertTrue(player.getMainHandItem().isEmpty());
        assertTrue(player.getOffhandItem().isEmpty());
        assertTrue(player.getItemInHand(InteractionHand.OFF_HAND).isEmpty());
        assertEquals(-1, ClientEquipmentCache.heldSlotFor(game.player));
        // Closing brings both items back, and the cache reports slot 4 again.
        game.glide(false);
        assertFalse(player.getMainHandItem().isEmpty());
        assertFalse(player.getOffhandItem().isEmpty());
        assertFalse(player.getItemInHand(InteractionHand.OFF_HAND).isEmpty());
        assertEquals(4, ClientEquipmentCache.heldSlotFor(game.player));
    }

    @Test
    void hotbarIsFadedWhileOpenAndRestoredAfter() throws Exception {
        Main game = gliding();
        ClientConfig.HOTBAR_OPACITY.set(0.3);
        // Both renders go into this one frame, and each Gui.render draws the hotbar first. Index 0
        // is the open frame's hotbar at 0.3, and index 1 is taken as the closed frame's hotbar,
        // which holds only while the open frame draws a single quad.
        GuiGraphics frame = new GuiGraphics(320, 240);

        game.minecraft.gui.render(frame, DeltaTracker.ZERO);
        game.glide(false);
        game.minecraft.gui.render(frame, DeltaTracker.ZERO);
        assertEquals(0.3F, frame.blits.get(0).alpha());
        assertEquals(1.0F, frame.blits.get(1).alpha());
    }

    @Test
    void openAndCloseSoundsPlayOncePerChange() throws Exception {
        Main game = falling();
        // Ticks follow each change, and the server records one open and then one close sound, with
        // no repeats during those ticks.
        game.glide(true);
        game.tick(3);
        game.glide(false);
        game.tick(3);
        assertEquals(List.of("gliders_tweaks:glider_open", "gliders_tweaks:glider_close"), Main.sounds(game.serverLevel));

        // With the sound turned off, a second open and close adds nothing, so the count stays at
        // 2.
        ServerConfig.PLAY_OPEN_CLOSE_SOUND.set(false);
        game.glide(true);
        game.tick(1);
        game.glide(false);
        game.tick(1);
        assertEquals(2, game.serverLevel.sounds.size());
    }
}
