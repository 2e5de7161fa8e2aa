// Stand-in for Minecraft 1.21.1's ServerboundPickItemPacket.
package net.minecraft.network.protocol.game;

public class ServerboundPickItemPacket {
}
