/*
 * Seed item that hands its id, the given crop block and false to PinklySeedsItem, then lists
 * itself on the materials creative tab.
 */
package org.oblevik.mcmods.pinklysheep.crops;

import net.minecraft.block.Block;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

/** Seeds for the albino melon crop.
 */
public final class AlbinoMelonSeed extends PinklySeedsItem {
    
    /**{@inheritDoc}
     */
    public AlbinoMelonSeed(Block crop) {
        super("albino_melon_seed",crop,false);
        func_77637_a(MinecraftGlue.CreativeTabs_materials);
    }
}
