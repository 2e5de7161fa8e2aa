// Stand-in for Minecraft 1.21.1's Util: the millisecond clock, read from a settable nanosecond source.
package net.minecraft;

import java.util.function.LongSupplier;

public class Util {
    public static LongSupplier timeSource = System::nanoTime;

    public static long getMillis() {
        return timeSource.getAsLong() / 1000000L;
    }
}
