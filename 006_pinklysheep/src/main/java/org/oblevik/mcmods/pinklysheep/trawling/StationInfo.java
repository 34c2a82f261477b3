/*
 * Holds one trawling station's settings. The biome flags and config switches are fixed once at
 * construction, while the gear values (mode, luck, multiplier, repair, xp, damage, rod slots,
 * crate and lure) stay mutable for package code to fill in afterwards. The constructor reads the
 * runtime config and the shared random source, and classifies the biome at the given position
 * unless the config says to ignore biomes.
 */
package org.oblevik.mcmods.pinklysheep.trawling;

import java.util.Random;

import net.minecraft.init.Biomes;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.common.BiomeDictionary;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklySheep;
import org.oblevik.mcmods.pinklysheep.apis.ILure;

/**
 * Base gear values and biome info for a trawling station.
 */
public final class StationInfo {

    final Random rand;
    final boolean waterBiome;
    final boolean hellBiome;
    final boolean oceanBiome;
    final boolean smart;
    final boolean disenchantAllowed;

    TrawlMode mode = TrawlMode.MINECRAFT;
    float loadDamage = 0.0f;
    int luckLevel = 0;
    int repairAllowance = 0;
    int multiplier = 0;
    float loadXp = 0.0f;
    int[] rodSlots = null;
    ItemStack crate = ItemStack.field_190927_a;
    ILure lure = null;
    ItemStack lure_material = ItemStack.field_190927_a;

    StationInfo(final World world,final BlockPos blockpos) {
        final PinklyConfig config = PinklySheep.runtime.getConfig();
        rand = PinklySheep.runtime.getPRNG();
        smart = config.allowSmartTrawlStations();
        // Stripping enchantments also needs smart stations enabled; with smart stations off, this
        // stays false whatever the stripping setting is.
        disenchantAllowed = (smart && config.allowEnchantmentStripping());
        boolean ocean_biome = false;
        boolean water_biome = false;
        boolean nether_biome = false;
        // When biomes are ignored, all three biome flags stay false.
        if (!config.ignoreBiome(false)) {
            final Biome biome = world.func_180494_b(blockpos);
            ocean_biome = (biome==Biomes.field_76771_b || biome==Biomes.field_150575_M || biome==Biomes.field_76776_l || MinecraftGlue.isBiomeLike(biome,Biomes.field_76771_b));
            // Every ocean biome also counts as a water biome.
            water_biome = (ocean_biome || biome==Biomes.field_76781_i || biome==Biomes.field_76777_m || MinecraftGlue.isBiomeLike(biome,Biomes.field_76781_i,BiomeDictionary.Type.WATER));
            nether_biome = MinecraftGlue.inTheNether(biome,world,blockpos);
        }
        waterBiome = water_biome;
        hellBiome = nether_biome;
        oceanBiome = ocean_biome;
    }

    @Override
    public String toString() {
        final String water = (waterBiome ? "Y" : "N");
        // Only the water flag is shown, not the ocean or nether flags.
        return "equip{M="+mode+",biome="+water+",cast="+multiplier+"x,luck="+luckLevel+",mend="+repairAllowance+",xp="+loadXp+",toll="+loadDamage+"}";
    }

    // -- TYPE-SPECIFIC HELPERS

    final int nextXp() {
        // Returns 1 to 6 inclusive, because nextInt(6) yields 0 to 5.
        return (1+rand.nextInt(6));
    }

}
