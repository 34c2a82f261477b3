// Stand-in for Forge's DistExecutor: runs the code for the physical side the host runs as.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.fml.loading.FMLEnvironment;

public class DistExecutor {
    public static <R> R runForDist(Supplier<Supplier<R>> clientTarget, Supplier<Supplier<R>> serverTarget) {
        return FMLEnvironment.dist.isClient() ? clientTarget.get().get() : serverTarget.get().get();
    }
}
