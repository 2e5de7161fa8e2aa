// Stand-in for Minecraft 1.21.1's RunningOnDifferentThreadException: stops a packet's handling off the server's thread.
package net.minecraft.server;

public final class RunningOnDifferentThreadException extends RuntimeException {
    public static final RunningOnDifferentThreadException RUNNING_ON_DIFFERENT_THREAD = new RunningOnDifferentThreadException();
}
