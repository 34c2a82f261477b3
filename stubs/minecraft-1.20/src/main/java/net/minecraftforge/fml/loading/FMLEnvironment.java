// Stand-in for Forge's FMLEnvironment: the host runs as a dedicated server of an installed game (production, not a mod's dev run).
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist = Dist.DEDICATED_SERVER;
    public static boolean production = true;
}
