// Stand-in for Minecraft 1.21.1's AbstractContainerMenu: counts the full resyncs sent to the client.
package net.minecraft.world.inventory;

public abstract class AbstractContainerMenu {
    public int resyncs;

    public void sendAllDataToRemote() {
        resyncs++;
    }
}
