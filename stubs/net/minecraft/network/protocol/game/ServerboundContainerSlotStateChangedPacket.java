// Stand-in for Minecraft 1.21.1's ServerboundContainerSlotStateChangedPacket.
package net.minecraft.network.protocol.game;

public class ServerboundContainerSlotStateChangedPacket {
}
