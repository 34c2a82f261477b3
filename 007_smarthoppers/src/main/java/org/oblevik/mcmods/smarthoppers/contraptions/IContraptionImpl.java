/*
 * Contraption implementation contract, returning its item profile, the blockstate properties to
 * exclude and the block itself after its sound type is applied.
 */
package org.oblevik.mcmods.smarthoppers.contraptions;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.properties.IProperty;

import org.oblevik.mcmods.smarthoppers.Oidable;
import org.oblevik.mcmods.smarthoppers.SmartItemProfile;

public interface IContraptionImpl extends Oidable {

    @Override
    SmartItemProfile profile();

    IProperty<?>[] getBlockstateExcludedProperties();

    Block func_149672_a(SoundType sound);
}
