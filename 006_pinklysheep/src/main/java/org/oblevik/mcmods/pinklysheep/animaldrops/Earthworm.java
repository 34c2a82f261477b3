package org.oblevik.mcmods.pinklysheep.animaldrops;

import java.util.Random;

import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.apis.ILure;

/**
 * Squirmy drop that also works as a fishing lure
 * when the target is a fish.
 */
public final class Earthworm extends PinklySquirmy implements ILure {

    public Earthworm() { super("earthworm",false); }

    /*override*/public float getLureModifier(Object target, ItemStack lure, Random rand) {
	// Returns 0 for anything but a fish ItemStack, so the lure has no effect on other targets.
	float modifier = 0f;
	if (target instanceof ItemStack && MinecraftGlue.NPE.isaFish((ItemStack)target,true)) {
	    modifier = 0.4f;
	}
	return modifier;
    }

}
