/*
 * Casting a Bee to this Mixin invoker interface lets callers run its setHasStung method through
 * callSetHasStung.
 */
package org.oblevik.mcmods.armorunder.mixin;

import net.minecraft.world.entity.animal.Bee;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(Bee.class)
public interface AccessorBee {

  @Invoker
  public void callSetHasStung(boolean stung);
  
}
