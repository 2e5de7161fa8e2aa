// Stand-in for Minecraft 1.21.1's ServerLevel, with its server's thread and the tasks queued for its next tick.
package net.minecraft.server.level;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public final Thread thread = Thread.currentThread();
    public final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public ServerLevel() {
        super(false);
    }
}
