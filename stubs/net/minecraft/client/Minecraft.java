// Stand-in for Minecraft 1.21.1's Minecraft client: its tick with NeoForge's tick events, and the mouse inputs.
package net.minecraft.client;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.HitResult;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static Minecraft instance;

    public final Options options = new Options();
    public final Gui gui = new Gui();
    public LocalPlayer player;
    public ClientLevel level;
    public HitResult hitResult;
    public boolean pause;

    private final SoundManager soundManager = new SoundManager();

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public boolean isPaused() {
        return pause;
    }

    public void tick() {
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
        if (level != null && !pause) {
            level.tickEntities();
        }
        soundManager.tick(pause);
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    /** Stand-in for an attack (0), use (1) or pick-block (2) click; true when the action goes ahead. */
    public boolean click(int button) {
        InputEvent.InteractionKeyMappingTriggered event =
                NeoForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(button));
        if (event.shouldSwingHand()) {
            player.swing(InteractionHand.MAIN_HAND);
        }
        if (!event.isCanceled() && event.isUseItem()) {
            player.startUsingItem(InteractionHand.MAIN_HAND);
        }
        return !event.isCanceled();
    }

    /** Stand-in for a mouse-wheel turn: moves the selected hotbar slot unless the event is cancelled. */
    public boolean mouseScrolled(double delta) {
        if (NeoForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent()).isCanceled()) {
            return false;
        }
        player.getInventory().selected = Math.floorMod(player.getInventory().selected - (int) Math.signum(delta), 9);
        return true;
    }
}
