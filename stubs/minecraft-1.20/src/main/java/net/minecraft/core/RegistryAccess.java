// Stand-in for Minecraft's RegistryAccess: a world's registries; the game's registries are Forge's here.
package net.minecraft.core;

public interface RegistryAccess {
    /** EMPTY */
    RegistryAccess f_243945_ = new RegistryAccess() {
    };
}
