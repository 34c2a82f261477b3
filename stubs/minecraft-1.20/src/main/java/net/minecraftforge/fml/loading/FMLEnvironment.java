// Stand-in for Forge's FMLEnvironment: the host runs as a production dedicated server.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist = Dist.DEDICATED_SERVER;
    public static final boolean production = true;
}
