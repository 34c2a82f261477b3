/*
 * Food item that may be eaten even when the eat check would otherwise refuse, provided the player
 * is compromised: hurt, burning without fire resistance, low on air, or under a negative effect.
 * When it is finished in a server world by a real player, it cures bad effects, handles burning
 * and drowning, and grants night vision, saturation and a muscle boost. An X-enchanted apple is
 * handed back unused and also gets a longer lifespan, epic rarity and its own tooltip. It is never
 * listed in creative tabs.
 */
package org.oblevik.mcmods.pinklysheep.crops;

import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyFoodItem;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;

/**
 * Fresh picked, crispy, better by the bite.
 */
public final class PinklyApple extends PinklyFoodItem {

  /**
   * Duration passed to each potion effect below.
   */
  private static final int _30SECS=30;

  public PinklyApple() {
    super("pinkly_apple", 20, 1.0F);
    autoregister();
  }

  /**
   * Uses the short consume duration rather than the default.
   */
  public int func_77626_a(ItemStack apple) { return MinecraftGlue.SHORT_FOOD_CONSUME_DURATION(); }

  private final boolean isXEnchanted(ItemStack apple) {
    return MinecraftGlue.Instructions.isXEnchanted(apple, "pinklysheep");
  }
  
  private static final boolean isOnFire(EntityPlayer player, boolean preventive) {
    boolean is=false;
    // With preventive set, any burning or lava counts even under fire resistance; without it, the
    // player counts only if not fire resistant.
    if (player.func_70027_ad() || player.func_180799_ab()) {
      is=(preventive || !player.func_70644_a(MinecraftGlue.Potion_fireResistance));
    }
    return is;
  }
  
  private static final boolean isDrowningOrChoking(EntityPlayer player) {
    // Low on air means at or below one air level.
    return (player.func_70086_ai() <= (MinecraftGlue.PLAYER_ONE_AIR_LEVEL()));
  }
  
  public static final boolean isCompromised(EntityPlayer player) {
    return (player.func_110143_aJ() < player.func_110138_aP())
        || isOnFire(player,false) 
        || isDrowningOrChoking(player)
        || MinecraftGlue.Potions.hasAtLeastOneNegativeEffect(player);
  }
  
  @Override
  public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
    ItemStack stack = player.func_184586_b(hand);
    EnumActionResult result;
    // The eat check is given isCompromised; if it passes, use of the hand begins and SUCCESS is
    // returned, otherwise FAIL with the stack unchanged.
    if (player.func_71043_e(isCompromised(player))) {
      player.func_184598_c(hand);
      result=EnumActionResult.SUCCESS;
    }
    else {
      result=EnumActionResult.FAIL;
    }
    return ActionResult.newResult(result, stack);
  }

  @Override
  public ItemStack func_77654_b(ItemStack apple, World world, EntityLivingBase entityLiving) {
    // The copy is taken before super shrinks the stack, so an X-enchanted apple can be returned
    // whole.
    ItemStack untouched = MinecraftGlue.ItemStacks_copyItemStack(apple);
    ItemStack remaining = super.func_77654_b(apple, world, entityLiving);
    if (MinecraftGlue.isaServerWorld(world) && MinecraftGlue.isRealPlayer(entityLiving)) {
      EntityPlayer player=(EntityPlayer)entityLiving;
      // Burning and low air are read before cureAllBadEffects runs, so the cures below still see
      // the player's state at the moment of eating.
      final boolean doused = isOnFire(player,true); 
      final boolean aerate = isDrowningOrChoking(player);
      MinecraftGlue.Potions.cureAllBadEffects(player);
      if (doused) {
        MinecraftGlue.Potions.cureFireBurningEffects(player,true);
        MinecraftGlue.Potions.addPotionEffect(player,PinklyPotions.DOUSING,_30SECS,0);
      }
      if (aerate) {
        MinecraftGlue.Potions.cureChokingEffects(player);
        // Air is refilled to maximum only if it is at most three air levels; above that it is left
        // as is.
        if (player.func_70086_ai() <= (3*MinecraftGlue.PLAYER_ONE_AIR_LEVEL()))
          player.func_70050_g(MinecraftGlue.PLAYER_MAX_AIR_LEVEL());
        // Water breathing is added only if the player is in water or touching water material.
        if (player.func_70090_H() || player.func_70055_a(MinecraftGlue.Material_water))
          MinecraftGlue.Potions.addPotionEffect(player,MinecraftGlue.Potion_waterBreathing,_30SECS,0);
      }
      MinecraftGlue.Potions.addPotionEffect(player,MinecraftGlue.Potion_nightVision,_30SECS,0,false,false);
      RainbowSlice.applyPinklyFoodSaturationEffect(player);
      MinecraftGlue.Potions.addMuscleBoostPotionEffect(player, 0);
      if (isXEnchanted(apple)) {
        //X-enchanted apples are never used up
        remaining = untouched;
      }
    }
    return remaining;
  }

  @Override
  public int getEntityLifespan(ItemStack apple, World world) {
    // Adds 180 extra seconds for X-enchanted apples or 60 otherwise, converts them to ticks, adds
    // the base lifespan, then lets the config adjust the total.
    final int extrasecs = isXEnchanted(apple) ? 180 : 60;
    final int minimum=extrasecs*MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER()+super.getEntityLifespan(apple, world);
    return PinklyConfig.getUncommonDropsAdjustedLifespanTicks(minimum,-1);
  }

  @Override
  public net.minecraft.item.EnumRarity func_77613_e(ItemStack apple) { 
    // EPIC when X-enchanted, RARE otherwise.
    return (this.isXEnchanted(apple) ? EnumRarity.EPIC : EnumRarity.RARE);
  }
  
  @Override
  @SideOnly(Side.CLIENT)
  public boolean func_77636_d(ItemStack item) { return true; }
  
  @Override
  @SideOnly(Side.CLIENT)
  public void func_77624_a(ItemStack apple, World world, List tooltip, ITooltipFlag flags) {
    // For X-enchanted apples the "last forever" line replaces the inherited tooltip entirely.
    if (this.isXEnchanted(apple)) {
      PinklyItem.addTipLine(tooltip,"tooltip.some.last.forever",TextFormatting.DARK_GRAY,"");
    }
    else
      super.func_77624_a(apple, world, tooltip, flags);
  }
  
  @Override
  public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> subItems) {
    //not listed in any creative tab
  }
  
}
