/*
 * A poisonous squirmy item that also works as a lure, with a bonus that depends on the target
 * entity's type. Once it is notified of its registration, it attaches itself to the magma-cream
 * brew effect.
 */
package org.oblevik.mcmods.pinklysheep.beanstalk;

import java.util.Random;

import net.minecraft.entity.monster.EntityGuardian;
import net.minecraft.entity.passive.EntitySquid;
import net.minecraft.item.ItemStack;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.animaldrops.PinklySquirmy;
import org.oblevik.mcmods.pinklysheep.apis.ILure;

public class StalkHeartworm extends PinklySquirmy 
                        implements ILure, MinecraftGlue.IRegistrationListener 
{
  @Override public <V extends IForgeRegistryEntry<V>> void notifyRegistered(IForgeRegistry<V> r) {
    MinecraftGlue.BrewEffect.magmaCreamEffect.register(this);
  }

  public StalkHeartworm() {
    super("beanstalk_heartworm", false);
  }

  @Override
  protected boolean isPoisonous() {
    return true;  /* not healthy to eat this things dead body!*/
  }

  @Override
  public float getLureModifier(Object target, ItemStack lure, Random rand) {
    float lureBonus = 0.0f;
    if (target instanceof EntitySquid)
      lureBonus += 1.0f;
    if (target instanceof EntityGuardian)
      lureBonus += 2.0f + rand.nextInt(2);
    return lureBonus;
  }
}
