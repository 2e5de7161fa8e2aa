// Stand-in for Minecraft 1.21.1's PacketUtils: a packet that arrives off the server's thread is queued for the
// server's next tick, where its listener handles it again, and its handling on this thread stops.
package net.minecraft.network.protocol;

import java.lang.reflect.Method;

import net.minecraft.server.RunningOnDifferentThreadException;
import net.minecraft.server.level.ServerLevel;

public final class PacketUtils {
    private PacketUtils() {
    }

    public static void ensureRunningOnSameThread(Object packet, Object listener, ServerLevel level) {
        if (Thread.currentThread() != level.thread) {
            // The queued handling always runs here; Minecraft skips it once the connection has
            // closed.
            level.tasks.add(() -> {
                for (Method handler : listener.getClass().getMethods()) {
                    if (handler.getParameterCount() == 1 && handler.getParameterTypes()[0] == packet.getClass()) {
                        try {
                            handler.invoke(listener, packet);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            });
            throw RunningOnDifferentThreadException.RUNNING_ON_DIFFERENT_THREAD;
        }
    }
}
