// Stand-in for Minecraft 1.21.1's ServerboundSetCreativeModeSlotPacket.
package net.minecraft.network.protocol.game;

public class ServerboundSetCreativeModeSlotPacket {
}
