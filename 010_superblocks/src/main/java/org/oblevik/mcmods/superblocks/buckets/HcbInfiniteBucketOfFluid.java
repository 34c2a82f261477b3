/*
 * Bucket item holding unlimited water or lava: func_77659_a places fluid and returns the held
 * stack unchanged. The fluid is fixed at construction, both as BucketItem's fluid supplier and as
 * the Material that isWater compares against. The in-world path and the CauldronBucketful path
 * through onCauldronFilled both end in onBucketfulPlaced for the note, the stat and the effect.
 * Transfers through capabilities go to a HcbInfiniteBucketOfFluidHandler that gets the clamped
 * bucketful count and the water flag.
 */
package org.oblevik.mcmods.superblocks.buckets;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.ILiquidContainer;
import net.minecraft.block.material.Material;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BucketItem;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.stats.Stats;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.event.ForgeEventFactory;

import org.oblevik.mcmods.lib.Effects;
import org.oblevik.mcmods.lib.Fluids;
import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.Tooltips;
import org.oblevik.mcmods.lib.api.IModItem;
import org.oblevik.mcmods.lib.impl.ItemSupport;
import org.oblevik.mcmods.lib.impl.fluid.CauldronBucketful;
import org.oblevik.mcmods.superblocks.ModInfo;
import org.oblevik.mcmods.superblocks.ModItems;
import org.oblevik.mcmods.superblocks.common.HcbAware;
import org.oblevik.mcmods.superblocks.common.HcbProfile;
import org.oblevik.mcmods.superblocks.common.HcbUtils;

/**
 * Infinite bottomless bucket of (simple) fluid, water or lava.
 *
 * @see HcbAware
 */
public final class HcbInfiniteBucketOfFluid extends BucketItem implements IModItem,HcbAware,CauldronBucketful {

    /**
     * Check whether the given stack holds an infinite bucket of fluid.
     *
     * @param maybe Stack to check (can be null)
     *
     * @return true if a non-empty stack of this item type
     */
    public static final boolean isa(@Nullable ItemStack maybe) {
        // Null or empty stacks return false before the item is read.
        return !ItemStacks.isEmpty(maybe) && maybe.func_77973_b() instanceof HcbInfiniteBucketOfFluid;
    }


    /**
     * The constructor clamps its bucketful count into 8..150.
     */
    public static final int MIN_BUCKETS_PER_USE = 8;
    public static final int MAX_BUCKETS_PER_USE = 150;


    /**
     * Build bucket of fluid item instance. Use to register (or alert vanilla of cauldron bucketful).
     *
     *
     * @param profile Caller-supplied retro definition
     * @param water Is this filled with water (true) or lava (false)
     * @param bucketfuls Number of buckets provided per use (clamped to MIN..MAX_BUCKETS_PER_USE; non-positive means max)
     * @param craftable New buckets can be crafted
     */
    public HcbInfiniteBucketOfFluid( @Nonnull HcbProfile profile, boolean water, int bucketfuls, boolean craftable) {
        // The supplier picks water or lava here, while isWater relies on _filled_with, which the
        // next line sets to match.
        super(water ? ()->(Fluids.water()) : ()->(Fluids.lava()),ModItems.newproperties().func_200917_a(1));
        _profile = profile;
        _filled_with = (water ? Material.field_151586_h : Material.field_151587_i);
        // A count of 0 or -3 becomes 150; then 5 is raised to 8, 200 is lowered to 150, and 40
        // stays 40.
        if (bucketfuls<=0) bucketfuls = MAX_BUCKETS_PER_USE;
        _transfer_bucketfuls = MathHelper.func_76125_a(bucketfuls,MIN_BUCKETS_PER_USE,MAX_BUCKETS_PER_USE);
        _craft_allowed = craftable;
        // Registration happens in the constructor, so every instance built is registered under
        // profile.fmlid().
        HcbUtils.autoregisterItem(this,profile.fmlid());
    }

    @Override
    public HcbProfile hcblink() { return _profile; }

    @Override
    public final String itemid_prefix() {
        return "hcb_";
    }

    @SuppressWarnings("null")
	@Override
    protected String func_195935_o() {
       // The key is worked out on the first call and cached, with the empty string meaning not yet
       // computed.
       if (_i18n.isEmpty()) _i18n = ItemSupport.defaultTranslationKey(this);
       return _i18n;
    }

    @Override
    public final int getItemStackLimit(ItemStack unused) { return 1; }

    @Override
    public final String gid(Object unused) { return "bucket"; }

    @SuppressWarnings("deprecation")
	private final boolean isWater() { return _filled_with==Material.field_151586_h; }

    @Override
    public final boolean hasContainerItem(ItemStack stack) {
        // When crafting is allowed the bucket survives crafting as a one-item copy of itself;
        // otherwise nothing remains.
        return _craft_allowed;
    }

    @Nonnull
    @Override
    public final ItemStack getContainerItem(ItemStack itemStack) {
        return _craft_allowed ? ItemStacks.copy1(itemStack) : ItemStack.field_190927_a;
    }

    @Override
    public int getBurnTime(ItemStack itemStack) {
        // Burn time comes from IModItem's default instead of BucketItem's.
        return IModItem.super.getBurnTime(itemStack);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
        ItemStack buk = player.func_184586_b(hand);
        RayTraceResult raytraceresult = func_219968_a(world,player,RayTraceContext.FluidMode.NONE);
        // Forge's bucket-use event may override the result, and any non-null result is returned
        // directly.
        ActionResult<ItemStack> ret = ForgeEventFactory.onBucketUse(player,world,buk,raytraceresult);
        if (ret!=null) return ret;

        ActionResultType result = ActionResultType.PASS;
        // The result stays PASS when no block was hit.
        if (raytraceresult!=null && raytraceresult.func_216346_c()==RayTraceResult.Type.BLOCK) {
            BlockRayTraceResult blockraytraceresult = (BlockRayTraceResult)(Object)raytraceresult;
            BlockPos blockpos = blockraytraceresult.func_216350_a();
            // Using it on a block the player may not modify fails outright.
            if (!world.func_175660_a(player,blockpos)) {
                return new ActionResult<>(ActionResultType.FAIL,buk);
            }
            
            BlockState blockstate = world.func_180495_p(blockpos);
            // Hitting Blocks.field_150383_bp returns PASS, leaving that block to other handling.
            if (blockstate.func_177230_c()==Blocks.field_150383_bp) {
               return new ActionResult<>(ActionResultType.PASS,buk);
            }
            
            BlockPos blockpos1 = blockpos.func_177972_a(blockraytraceresult.func_216354_b());
            if (player.func_175151_a(blockpos1,blockraytraceresult.func_216354_b(),buk)) {
                // Stays FAIL unless func_180616_a reports that the fluid was placed.
                result = ActionResultType.FAIL;
                if (func_180616_a(player,world,blockpos,blockraytraceresult)) {
                    result = ActionResultType.SUCCESS;
                    // Water placed into an ILiquidContainer goes into the hit block itself.
                    // Otherwise it lands in the neighbour on the hit face, so that is the position
                    // reported.
                    BlockPos cauldronpos = (blockstate.func_177230_c() instanceof ILiquidContainer && this.isWater() ? blockpos : blockpos1);
                    this.onBucketfulPlaced(world,player,cauldronpos,buk);
                }
            } //end else can modify block at dst pos
        } //end else raytrace hit a BLOCK
        return new ActionResult<>(result,buk);
    }

    @Override
    public final boolean canFillCauldron(BlockState state, BlockPos position, ItemStack bucketful) {
        // Only water buckets of this exact item qualify, so a lava bucket always answers false.
        boolean is_bukful = (bucketful.func_77973_b()==this);
        return this.isWater() && is_bukful;
    }

    @Override
    public ActionResult<ItemStack> onCauldronFilled(World world, PlayerEntity player, BlockPos cauldronPosition, ItemStack bucketful) {
        this.onBucketfulPlaced(world,player,cauldronPosition,bucketful);
        // Returns null after the stat and effects, and leaves the held stack unchanged.
        return null;
    }

    private void onBucketfulPlaced(World world, PlayerEntity player, @Nullable BlockPos blockPlacedAt, ItemStack heldAsBucketful) {
        // blockPlacedAt may be null and is passed straight to ItemSupport.noteFluidPlacedAt.
        ItemSupport.noteFluidPlacedAt(player,blockPlacedAt,heldAsBucketful);
        player.func_71029_a(Stats.field_75929_E.func_199076_b(this));
        Effects.playBucketOfLiquidPlacedDown(world,player,_filled_with);
    }

    @Nullable
    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, CompoundNBT nbt) {
        // Each stack gets its own handler built with the clamped bucketful count and the water
        // flag.
        return new HcbInfiniteBucketOfFluidHandler(stack,_transfer_bucketfuls,this.isWater());
    }

    @SuppressWarnings("deprecation")
	@OnlyIn(Dist.CLIENT)
    public boolean isShowingUiTips(ItemStack stack) {
        return !Tooltips.isHidden(ModInfo.ID);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, World world, List<ITextComponent> tooltip, ITooltipFlag flag) {
        // Doc tips are added only when Tooltips.isHidden(ModInfo.ID) is false, and the parent's
        // lines follow them.
        if (this.isShowingUiTips(stack))
            Tooltips.addDocTipDefault(stack,tooltip);
        super.func_77624_a(stack,world,tooltip,flag);
    }

    private final HcbProfile _profile;
    private final Material _filled_with;            //effectively water || lava fixed type
    private final int _transfer_bucketfuls;         //max transferred per use
    /**
     * Decides both hasContainerItem and whether getContainerItem returns a copy or nothing.
     */
    private final boolean _craft_allowed;

    @Nonnull private String _i18n = "";
}
