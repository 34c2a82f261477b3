/*
 * Compost item that acts as a fertilizer: isFertilizable accepts everything the parent accepts
 * plus seven plant blocks, and isAreaApplication reports which block states take area treatment,
 * leaving out those same seven plants and any IBioWaste block.
 */
package org.oblevik.mcmods.pinklysheep.animaldrops;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.apis.IBioWaste;
import org.oblevik.mcmods.pinklysheep.apis.IFertilizer;

/**
 * Fertilizes the land underneath and around it.
 * 
 */
public class Compost extends PinklyPoop implements IFertilizer {

    protected Compost(final String oid, final boolean delay) {
        super(oid, false, null, delay);
    }
    
    public Compost() {
        this("compost",false);
    }    
    
    @Override
    public boolean isFertilizable(final IBlockState blockstate) {
        final Block block = blockstate.func_177230_c();
        // Chained with ||, so the parent check runs first and the seven plant blocks are only
        // compared when it rejects the state.
        return super.isFertilizable(blockstate) 
            || (block == MinecraftGlue.Blocks_reeds)
            || (block == MinecraftGlue.Blocks_vine) 
            || (block == MinecraftGlue.Blocks_nether_wart)
            || (block == MinecraftGlue.Blocks_waterlily) 
            || (block == MinecraftGlue.Blocks_chorus_flower)
            || (block == MinecraftGlue.Blocks_red_flower)
            || (block == MinecraftGlue.Blocks_yellow_flower); 
    }

    @Override
    public boolean isAreaApplication(final IBlockState blockstate) {
        final Block block = blockstate.func_177230_c();
        // True for every block except the seven plants that isFertilizable adds and IBioWaste
        // blocks, so a reed or vine is fertilized but not by area, and a state isFertilizable
        // rejects can still answer true here.
        return  (block != MinecraftGlue.Blocks_reeds)
                && (block != MinecraftGlue.Blocks_vine) 
                && (block != MinecraftGlue.Blocks_nether_wart)
                && (block != MinecraftGlue.Blocks_waterlily)
                && (block != MinecraftGlue.Blocks_chorus_flower)
                && (block != MinecraftGlue.Blocks_red_flower)
                && (block != MinecraftGlue.Blocks_yellow_flower)
                && !(block instanceof IBioWaste);
    }
}
