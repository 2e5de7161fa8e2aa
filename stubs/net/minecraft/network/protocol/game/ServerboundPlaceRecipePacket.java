// Stand-in for Minecraft 1.21.1's ServerboundPlaceRecipePacket.
package net.minecraft.network.protocol.game;

public class ServerboundPlaceRecipePacket {
}
