// Stand-in for Minecraft 1.21.1's ServerboundPlayerActionPacket: the action the client asks for.
package net.minecraft.network.protocol.game;

public class ServerboundPlayerActionPacket {
    private final Action action;

    public ServerboundPlayerActionPacket(Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }

    public enum Action {
        START_DESTROY_BLOCK,
        DROP_ALL_ITEMS,
        DROP_ITEM,
        SWAP_ITEM_WITH_OFFHAND
    }
}
