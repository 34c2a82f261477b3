package org.oblevik.mcmods.superblocks.buckets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fml.common.Optional;
import net.minecraftforge.oredict.OreDictionary;

import org.oblevik.mcmods.smarthoppers.apis.IContraption;
import org.oblevik.mcmods.smarthoppers.apis.IUnlimited;
import org.oblevik.mcmods.superblocks.common.HcbConfig;
import org.oblevik.mcmods.superblocks.common.HcbOid;
import org.oblevik.mcmods.superblocks.common.HcbProfile;
import org.oblevik.mcmods.superblocks.common.MinecraftGlue;

/**
 * A 'bottomless' bucket that can be used more than once without being
 * used up (ie. quasi-infinite). When unlimited automation is allowed it
 * stands in for its regular bucket and like items via the IUnlimited API.
 * <p>See also {@link HcbInfBucketFluidHandler} and {@link HcbBucket}.
 */
@Optional.InterfaceList({
    // The IUnlimited interface is only applied when the smarthoppers mod is present.
    @Optional.Interface(iface="org.oblevik.mcmods.smarthoppers.apis.IUnlimited", modid="smarthoppers")
})
public class HcbInfBucket extends HcbBucket implements IUnlimited {
    
    HcbInfBucket(HcbProfile oid, Block filledWith, boolean enabled, HcbBucketConfig config, HcbConfig modconfig) {
        super(oid,filledWith,enabled,config);
        _infCheckFlag = enabled && modconfig.isUnlimitedAutomationAllowed();
    }
    
    final void completeInit(HcbConfig modconfig) {
        // Water and lava buckets stand in for their regular bucket plus the named ore entries;
        // empty buckets stand in for the regular empty bucket. Other contents keep the empty list.
        if (_filled_with == CONTENT_WATAH) addSubstitables(HcbOid.Watah_Bucket, "itemWaterBottle", "portionWaterSmall");
        else if (_filled_with == CONTENT_LAVAH) addSubstitables(HcbOid.Lavah_Bucket, "portionHeatSmall");
        else if (_filled_with == CONTENT_AIR) addSubstitables(HcbOid.Empty_Bucket);
    }
    
    private void addSubstitables(HcbProfile regularBucket, String... likeItemIds) {
        if (_infCheckFlag) {
            List<ItemStack> all = new ArrayList<>();
            all.addAll(OreDictionary.getOres(regularBucket.recipeid()));
            for (String id : likeItemIds) {
                List<ItemStack> like = OreDictionary.getOres(id);
                all.addAll(like);
            }
            _substitutables = all;
        }
    }
    
    //Unlimited API
    @Optional.Method(modid="smarthoppers") @Override public boolean represents(ItemStack unlimited, ItemStack candidate, IContraption shmc) {
        boolean does = false;
        if (_infCheckFlag) {
            HcbBucket infbucket = isaBottomless(unlimited);
            if (infbucket!=null) {
                does = isInKindItem((HcbInfBucket)infbucket,candidate);
            }
        }
        return does;
    }
    @Override public int getItemStackLimit(ItemStack unused) { return _config.getMaxstack(); }
    @Override public boolean hasContainerItem(ItemStack stack) { return (_infCheckFlag && !isEmpty()) ? (stack.func_77973_b()==this) : super.hasContainerItem(stack); }
    @Override public ItemStack getContainerItem(ItemStack usedStack) {
        ItemStack out;
        // Returning a single copy of the used stack keeps the bottomless bucket after crafting
        // instead of it being consumed.
        if (_infCheckFlag && usedStack.func_77973_b()==this && !isEmpty()) out = MinecraftGlue.ItemStacks_copyItemStackSingle(usedStack);
        else out = super.getContainerItem(usedStack);
        return out;
    }
        
    /**
     * Denies any attempt to create a Forge fluid capability
     * if we are not a bottomless one.
     *
     * @see org.oblevik.mcmods.superblocks.buckets.HcbInfBucketFluidHandler
     * @see org.oblevik.mcmods.superblocks.buckets.HcbBucket
     */
    @Override
    @Nullable public ICapabilityProvider initCapabilities(ItemStack stack, NBTTagCompound unused) {
        // Non-bottomless items get no fluid capability; bottomless ones get a handler that only
        // fills when empty and only drains when full.
        return isBottomless() ? new HcbInfBucketFluidHandler(stack,isEmpty()) : null;
    }
    
    // Capacity is the fixed batch of 150000 mB regardless of contents.
    @Override public int getCapacityMillibuckets() { return HcbBucketFluidHandler._1INF_BUCKET; }
    
    private static boolean isInKindItem(HcbInfBucket oid, ItemStack candidate) {
        // Candidates for which func_77948_v is true are rejected before any matching.
        if (!candidate.func_77948_v()) {
            for (ItemStack next : oid._substitutables) {
                // Non-strict matching, so a substitutable with wildcard metadata matches a
                // candidate with any metadata.
                if (OreDictionary.itemMatches(next,candidate,false)) {
                    return true;
                }
            }
        }
        return false;
    }

    // Stays empty until completeInit adds entries, so represents returns false until then.
    private List<ItemStack> _substitutables = Collections.EMPTY_LIST;
    private final boolean _infCheckFlag;
    
}
