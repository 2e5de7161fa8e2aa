// Stand-in for Minecraft 1.21.1's ServerboundContainerClickPacket.
package net.minecraft.network.protocol.game;

public class ServerboundContainerClickPacket {
}
