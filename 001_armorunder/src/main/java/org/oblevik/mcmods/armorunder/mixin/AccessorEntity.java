/*
 * Casting any Entity to this Mixin invoker interface lets callers run its moveTowardsClosestSpace
 * method with the given coordinates.
 */
package org.oblevik.mcmods.armorunder.mixin;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(Entity.class)
public interface AccessorEntity 
{
	@Invoker
	public void callMoveTowardsClosestSpace(double x, double y, double z);
}
