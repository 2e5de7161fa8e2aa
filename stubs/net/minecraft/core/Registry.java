// Stand-in for Minecraft 1.21.1's Registry: identifies the registry that deferred entries join.
package net.minecraft.core;

public interface Registry<T> {
}
