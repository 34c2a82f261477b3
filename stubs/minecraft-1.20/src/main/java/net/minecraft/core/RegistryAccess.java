// Stand-in for Minecraft's RegistryAccess: a server's access to its data-driven registries (none that callers read).
package net.minecraft.core;

public interface RegistryAccess {
    /** EMPTY */
    RegistryAccess f_243945_ = new RegistryAccess() {
    };
}
