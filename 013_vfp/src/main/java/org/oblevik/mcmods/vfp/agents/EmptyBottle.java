/*
 * Item whose use fills a bottle from the water block the player targets. The use handler
 * ray-traces for a block and runs two checks on the player and position. If the target block's
 * material is water, it plays a sound, asks getNewFilledBottle for swamp or plain water based on
 * the biome, records a stat and takes one bottle from the held stack. Any other outcome answers
 * PASS with the held stack unchanged.
 */
package org.oblevik.mcmods.vfp.agents;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Biomes;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.BiomeJungle;
import net.minecraft.world.biome.BiomeSwamp;
import net.minecraftforge.common.BiomeDictionary;

import org.oblevik.mcmods.vfp.common.MinecraftGlue;
import org.oblevik.mcmods.vfp.common.VfpOid;
import org.oblevik.mcmods.vfp.common.VfpPlainItem;

/**
 * Empty bottle that fills with plain or swampy water when used on a water block.
 */
public class EmptyBottle extends VfpPlainItem {

    public EmptyBottle() {
        super(VfpOid.Empty_Bottle,MinecraftGlue.CreativeTabs_misc);
    }
    
    // to handle swampy water jars
    private static boolean isSwampishBiomeAtPos(final World world, final BlockPos blockpos) {
        // Swamp water is chosen for jungle and swamp biome classes, and for any biome that
        // BiomeDictionary reports as similar to the Biomes constant passed here.
        final Biome biome = world.func_180494_b(blockpos);
        return (biome instanceof BiomeJungle) || (biome instanceof BiomeSwamp) ||
               BiomeDictionary.areSimilar(biome,Biomes.field_76780_h);
    }
    
    /**
     * Protected so a subclass can supply a different filled item; returning null makes the use
     * handler answer FAIL after the sound has already played.
     */
    protected ItemStack getNewFilledBottle(final World world, final BlockPos blockpos) {
        return isSwampishBiomeAtPos(world,blockpos) ? Water.swamp(1) : Water.plain(1);
    }
    
    @Override
    public ActionResult<ItemStack> func_77659_a(final World world, final EntityPlayer player, final EnumHand hand) {
        final ItemStack stack = player.func_184586_b(hand);
        // An empty held stack ends the use with PASS before any ray trace is made.
        if (MinecraftGlue.ItemStacks_isEmpty(stack)) {
            return ActionResult.newResult(EnumActionResult.PASS,stack);
        }
        final RayTraceResult mop = this.func_77621_a(world,player,true); 
        // Shared default returned by both failed checks below and by any target that is not a
        // water block.
        ActionResult<ItemStack> result = ActionResult.newResult(EnumActionResult.PASS,stack);
        if (mop != null && mop.field_72313_a == RayTraceResult.Type.BLOCK) {
            final BlockPos blockpos = mop.func_178782_a();
            if (!world.func_175660_a(player,blockpos)) {
                return result; // can't touch this stuff
            }
            if (!player.func_175151_a(blockpos.func_177972_a(mop.field_178784_b),mop.field_178784_b,stack)) {
                return result; // can't put this stuff there
            }
            if (world.func_180495_p(blockpos).func_185904_a() == MinecraftGlue.Material_water) {
                world.func_184148_a(player,player.field_70165_t, player.field_70163_u, player.field_70161_v,
                                    SoundEvents.field_187615_H,SoundCategory.NEUTRAL,1.0F, 1.0F);
                ItemStack filledBottle = getNewFilledBottle(world,blockpos);
                if (filledBottle == null) {
                    return ActionResult.newResult(EnumActionResult.FAIL,stack);
                }
                player.func_71029_a(StatList.func_188057_b(this));
                // When decrBy reports true, the filled bottle replaces the held stack in the
                // result; otherwise the hand keeps its stack and the filled bottle goes to the
                // inventory instead.
                if (MinecraftGlue.ItemStacks_decrBy(stack,1)) {
                    return ActionResult.newResult(EnumActionResult.SUCCESS,filledBottle); 
                }
                else {
                    if (!player.field_71071_by.func_70441_a(filledBottle)) {
                        // could not put filled bottle into the inventory, drop it in the world instead
                        player.func_71019_a(filledBottle, false);
                    }
                    // SUCCESS here returns the same held stack object that decrBy acted on, not a
                    // new one.
                    return ActionResult.newResult(EnumActionResult.SUCCESS,stack);
                }
            }
        }
        // PASS with the held stack when no bottle was filled.
        return result;
    }
}
