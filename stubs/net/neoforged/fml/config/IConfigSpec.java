// Stand-in for NeoForge 21.1's IConfigSpec: a spec that the loader hands its loaded config.
package net.neoforged.fml.config;

public interface IConfigSpec {
    /** Stand-in: the config file is loaded (true) or unloaded (false). */
    void acceptConfig(boolean loaded);
}
