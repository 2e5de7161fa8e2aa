// Stand-in for Minecraft 1.21.1's ServerGamePacketListenerImpl: records each packet it handles for its player.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.game.ServerboundContainerButtonClickPacket;
import net.minecraft.network.protocol.game.ServerboundContainerClickPacket;
import net.minecraft.network.protocol.game.ServerboundContainerSlotStateChangedPacket;
import net.minecraft.network.protocol.game.ServerboundPickItemPacket;
import net.minecraft.network.protocol.game.ServerboundPlaceRecipePacket;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.network.protocol.game.ServerboundSetCreativeModeSlotPacket;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    public ServerPlayer player;
    public final List<Object> handled = new ArrayList<>();

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    public void handlePlayerAction(ServerboundPlayerActionPacket packet) {
        handled.add(packet);
    }

    public void handlePickItem(ServerboundPickItemPacket packet) {
        handled.add(packet);
    }

    public void handleContainerClick(ServerboundContainerClickPacket packet) {
        handled.add(packet);
    }

    public void handleContainerButtonClick(ServerboundContainerButtonClickPacket packet) {
        handled.add(packet);
    }

    public void handleContainerSlotStateChanged(ServerboundContainerSlotStateChangedPacket packet) {
        handled.add(packet);
    }

    public void handlePlaceRecipe(ServerboundPlaceRecipePacket packet) {
        handled.add(packet);
    }

    public void handleSetCreativeModeSlot(ServerboundSetCreativeModeSlotPacket packet) {
        handled.add(packet);
    }
}
