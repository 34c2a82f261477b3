package org.oblevik.mcmods.pinklysheep.animaldrops;

import net.minecraft.block.state.IBlockState;

import org.oblevik.mcmods.pinklysheep.apis.IBioWaste;

/**
 * Plain animal manure (cow, sheep, horse and llama droppings, a calf's tiny turd, mooshroom
 * poo): it fertilizes an area of grass and dirt, or one bio-waste block, and lies on the ground
 * only as long as the manure lifespan setting allows.
 */
public class Manure extends PinklyPoop {

    public Manure(String oid) {
        super(oid, false, "manure", false);
    }

    @Override
    public boolean isAreaApplication(IBlockState blockstate) {
        return !(blockstate.func_177230_c() instanceof IBioWaste);
    }
}
