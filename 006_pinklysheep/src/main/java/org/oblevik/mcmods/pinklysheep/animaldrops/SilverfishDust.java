package org.oblevik.mcmods.pinklysheep.animaldrops;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;

/**
 * Silverfish drop used to brew weak corrosion, which it can
 * further convert into strong corrosion.
 */
public final class SilverfishDust extends AnimalWaste implements MinecraftGlue.IRegistrationListener {

  public SilverfishDust() {
    super("silverfish_dust", false, false);
  }

  @Override
  public <V extends IForgeRegistryEntry<V>> void notifyRegistered(IForgeRegistry<V> forRegistryAlias) {
    // This runs once the item is registered. Dust brews weak corrosion, and dust added to weak
    // corrosion turns it into strong corrosion.
    MinecraftGlue.BrewEffect.addRecipeFor(this, 0, PinklyPotions.WEAK_CORROSION);
    MinecraftGlue.BrewEffect.addConversionFor(PinklyPotions.WEAK_CORROSION, this, 0, PinklyPotions.STRONG_CORROSION);
  }

  @Override
  public boolean isUsable(World world, BlockPos pos) {
    // Never usable on a block, at any position.
    return false;
  }

  /**
   * Base damage of the corrosion effects.
   */
  public static final float CORROSION_DAMAGE = 2.0F;

  /**
   * Percentage-based damage of the corrosion effects.
   * @see #CORROSION_DAMAGE
   */
  public static final float CORROSION_DAMAGE_PERCENT = 0.03F;

}
