/*
 * Defines a single-use bucket that is filled only by tapping trees, giving resin by default or sap
 * from a birch old log while the player sneaks. doTapFill works only for empty buckets with tree
 * tapping enabled: isTappable chooses the material and the parent's isScoopable and doScoopUp then
 * do the fill. Animal and cauldron right-clicks leave the stack unchanged, and no fluid capability
 * is created. Drinking sap also removes hunger and sometimes poison.
 */
package org.oblevik.mcmods.superblocks.buckets;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockOldLog;
import net.minecraft.block.BlockPlanks;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.superblocks.common.HcbConfig;
import org.oblevik.mcmods.superblocks.common.HcbMaterials;
import org.oblevik.mcmods.superblocks.common.HcbProfile;
import org.oblevik.mcmods.superblocks.common.MinecraftGlue;

/**
 * A single-use specialization of bucket that is filled only by tapping
 * trees, giving resin or (from birch logs while sneaking) sap. No fluid
 * capabilities are supported.
 * <p>See also {@link HcbBucket}.
 */
public class HcbTapBucket extends HcbBucket {

    public HcbTapBucket(HcbProfile oid, Block filledWith, HcbBucketConfig config) {
        // Passes false as the enabled flag to the parent.
        super(oid,filledWith,false,config);
        // Throws IllegalArgumentException unless the config is a tap-fill config.
        Validate.isTrue(config.isTapFill(), "A tap bucket can only be used for a tapped fill");
    }
    
    @Override public boolean isMultiuse() { return false; }
    
    /**
     * No fluid handler is created, so pipes and hoppers cannot fill or drain tap buckets.
     */
    @Override @Nullable public ICapabilityProvider initCapabilities(ItemStack stack, NBTTagCompound unused) { return null; }

    /**
     * Emptied tap buckets become the tap empty item rather than the regular empty bucket.
     */
    @Override protected ItemStack getNewEmptyBucket() { return new ItemStack(getEmptyTap()); }
    
    @Override protected Material isTappable(ItemStack currentBuckets, World world, EntityPlayer player, BlockPos blockpos, Entity unused) {
        // Non-tree blocks keep their own material, which the scoop checks then judge.
        IBlockState blockstate = world.func_180495_p(blockpos);
        Material material = blockstate.func_185904_a();
        if (MinecraftGlue.isLikelyTree(world, blockpos, blockstate)) {
            material = HcbMaterials.resin;
            //Resin by default; sneaking on a birch log gives sap
            if (player.func_70093_af()) { //sneaking/crouching
                // Sap needs an old-log block whose state has the variant property set to birch;
                // other logs, including newer log blocks, still give resin.
                if (blockstate.func_177230_c() instanceof BlockOldLog
                        && blockstate.func_177228_b().containsKey(BlockOldLog.field_176301_b) 
                        && blockstate.func_177229_b(BlockOldLog.field_176301_b)==BlockPlanks.EnumType.BIRCH) {
                    material = HcbMaterials.sap;
                }
            }
        }
        return material;
    }
    
    @Override protected ActionResult<ItemStack> doTapFill(ItemStack currentBuckets, World world, EntityPlayer player, BlockPos blockpos, Entity entity) {
        //Only empty buckets and only if tree tapping is enabled
        if (isEmpty() && HcbConfig.getInstance().isTreeTappingEnabled()) {
            Material material = isTappable(currentBuckets,world,player,blockpos,entity);
            if (isScoopable(material, player.func_70093_af(), true, currentBuckets)) {
                return doScoopUp(world,player,blockpos,material,currentBuckets);
            }
        }
        // Every case that does not scoop returns FAIL with the stack unchanged.
        return ActionResult.newResult(EnumActionResult.FAIL,currentBuckets); //regular empty not allowed here
    }
    
    /**
     * Tap buckets cannot take anything from animals.
     */
    @Override public final ItemStack onAnimalRightClick(ItemStack bucket, World unused1, EntityPlayer unused2, EntityAnimal unused3) { return bucket; }

    /**
     * Cauldron use is blocked by returning the stack unchanged.
     */
    @Override public ItemStack onCauldronRightClick(ItemStack bucket, World unused1, EntityPlayer unused2, IBlockState unused3, BlockPos unused4) { return bucket; }

    @Override
    protected void onDrinkDrunk(ItemStack currentBuckets, World world, EntityPlayer player) {
        // The parent's drinking effects run first, then sap's extra effects.
        super.onDrinkDrunk(currentBuckets, world, player);
        if (!world.field_72995_K && this._filled_with==CONTENT_SAP) {
            MinecraftGlue.Potions.removePotionEffect(player,MinecraftGlue.Potion_hunger);
            // nextInt(10) < 5 holds for 5 of the 10 values 0 to 9, so poison is removed half the
            // time while hunger always is.
            if (world.field_73012_v.nextInt(10)<5) MinecraftGlue.Potions.removePotionEffect(player,MinecraftGlue.Potion_poison);
        }
    }

}
