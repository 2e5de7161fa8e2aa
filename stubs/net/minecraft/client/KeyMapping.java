// Stand-in for Minecraft 1.21.1's KeyMapping: counts the presses not yet consumed.
package net.minecraft.client;

public class KeyMapping {
    private int clickCount;

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    /** Stand-in control: one press of the key. */
    public void click() {
        clickCount++;
    }
}
