// Stand-in for Minecraft's VillageCollection: a world's villages.
package net.minecraft.village;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class VillageCollection {
    private final List<Village> villageList = new ArrayList<>();

    /**
     * The world is ignored and nothing fills the list, so look-ups give null.
     */
    public VillageCollection(World world) {
    }

    /** getNearestVillage within the radius */
    @Nullable
    public Village func_176056_a(BlockPos pos, int radius) {
        Village best = null;
        double bestDist = Double.MAX_VALUE;
        for (Village v : villageList) {
            double d = v.func_180608_a().func_177951_i(pos);
            if (d < bestDist && d <= (double) radius * radius) {
                best = v;
                bestDist = d;
            }
        }
        return best;
    }
}
