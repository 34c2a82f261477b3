/*
 * Gives the mod's buckets a Forge item fluid handler whose contents are expressed only by which
 * bucket item the stack holds, not by a stored fluid amount. Each mapped item has a BDef that
 * records its fluid (null when empty), its per-bucket capacity and the item it turns into when
 * emptied. initFinal must run before any handler is used, because it resolves the three allowed
 * fluids and fills _MAP; until then bucketDef finds nothing. getFluid scales the BDef fluid by the
 * fill level and the bucket count. fill and drain move fluid all-or-nothing and swap the container
 * through setContainerToFluid or setContainerToEmpty.
 */
package org.oblevik.mcmods.superblocks.buckets;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.FluidTankProperties;
import net.minecraftforge.fluids.capability.IFluidTankProperties;
import net.minecraftforge.fluids.capability.templates.EmptyFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidHandlerItemStack;

import org.apache.commons.lang3.Validate;

/**
 * Implementation of Forge fluids helper to provide automated
 * capabilities for these, especially pipe/hopper movements.
 * Buckets are filled and drained all-or-nothing.
 */
public final class HcbBucketFluidHandler extends FluidHandlerItemStack {

    /**
     * Associates a part of a bucket's full fluid supply (any subunit) with
     * its associated filled and empty buckets types.
     */
    public static final class BDef {
        /**
         * Null marks an empty bucket; filledBucketDef and emptyBucketDef tell the two kinds apart
         * only by this field.
         */
        @Nullable public final FluidStack fluid;
               /**
                * Millibuckets for a single bucket; a value of _1INF_BUCKET (150000) or more makes
                * the definition bottomless.
                */
               final int capacity;
        /**
         * Item used when the bucket is emptied; the bottomless filled entries name themselves
         * here, so emptying one gives back the same item.
         */
        @Nonnull public final Item emptyBucket;
        /**
         * A count of zero or less still yields a stack of one.
         */
        ItemStack emptyBucket(int count) { return new ItemStack(emptyBucket,(count<=0) ? 1 : count); }
        @Nullable FluidStack fluid() { return (fluid!=null) ? fluid.copy() : null; }
        /**
         * When level is 0 the amount stays at the full capacity. For example, level 2 with count 3
         * sets 2*1000 = 2000 and then multiplies to 6000; level 0 on a big bucket with count 2
         * gives 15000*2 = 30000.
         */
        @Nullable public FluidStack fluid(int level, int count) {
            FluidStack out = fluid();
            if (out!=null) {
                if (level>0) out.amount = level*_1BUCKET; // works even if overall bucket is segmented
                if (count>1) out.amount *= count;
            }
            return out;
        }
        /**
         * Bottomless capacity does not grow with the count: three big buckets give 45000, but any
         * number of bottomless buckets gives 150000.
         */
        int capacity(int count) {
            return (isBottomless()) ? capacity : capacity*count;
        }
        public boolean isBottomless() { return capacity>=_1INF_BUCKET; }
        BDef(Fluid ffluid, int capacity, @Nonnull Item empty) { 
            // The stored stack starts at full capacity, which fluid(0, n) relies on to report full
            // buckets.
            this.fluid = new FluidStack(ffluid, capacity); this.capacity = capacity;
            this.emptyBucket = empty;
        }
        BDef(int capacity, @Nonnull Item empty) {
            this.fluid = null; this.capacity = capacity;
            this.emptyBucket = empty;
        }
        /**
         * Empty definitions have a null fluid but keep the capacity that fill must supply.
         */
        static BDef empty() { return new BDef(_1BUCKET,HcbBucket.getEmpty()); }
        static BDef regular(Fluid forFluid) { return new BDef(forFluid,_1BUCKET,HcbBucket.getEmpty()); }
        static BDef big(Fluid forFluid) { return new BDef(forFluid,_1BIG_BUCKET,HcbBucket.getBigEmpty()); }
        static BDef bigempty() { return new BDef(_1BIG_BUCKET,HcbBucket.getBigEmpty()); }
    }

    /**
     * fillLevel is counted in whole buckets and is kept apart from the template's capacity;
     * getFluid and fill read it.
     */
    public HcbBucketFluidHandler(@Nonnull ItemStack container, int capacity, int fillLevel) {
        super(container, capacity);
        _level = fillLevel; //not same as our capacity
    }

    static Fluid         _WATER;
    static Fluid         _LAVA;
    static Fluid         _MILK;
    /**
     * Keyed by item identity and filled only by initFinal.
     */
    final static Map<Item,BDef> _MAP = new HashMap<>(19);
    final static int     _1BUCKET = Fluid.BUCKET_VOLUME;
    final static int     _1INF_BUCKET = 150*_1BUCKET;
    final static int     _1BIG_BUCKET = 15*HcbBucketFluidHandler._1BUCKET;
    private final int    _level;

    /**
     * Compares by identity against the fluids resolved in initFinal.
     */
    final static boolean isAllowed(Fluid fluid) { return ((fluid == _WATER) || (fluid == _LAVA) || (fluid == _MILK)); }

    /**
     * Resolves the supported fluids (registering milk if no one else has)
     * and builds the bucket item map.
     */
    static final void initFinal() {
        _LAVA = FluidRegistry.LAVA;
        _WATER = FluidRegistry.WATER;
        // Reuses a milk fluid already registered under that name and only creates one here if none
        // exists.
        _MILK = FluidRegistry.getFluid("milk");
        if (_MILK == null) {
            _MILK = new Fluid("milk", 
                                        new ResourceLocation("superblocks:fluids/fluid_milk_still"),
                                        new ResourceLocation("superblocks:fluids/fluid_milk_flowing"))
                                    .setDensity(1200).setViscosity(1200)
                                    .setUnlocalizedName("hord_liquid_milk");
            FluidRegistry.registerFluid(_MILK);
            // Re-read from the registry so _MILK is the instance the registry holds under that
            // name.
            _MILK = FluidRegistry.getFluid(_MILK.getName());
        }
        // Throws if milk still cannot be resolved, which stops the map from being built.
        Validate.notNull(_MILK,"'milk' fluid must be registered with Forge");
        _MAP.put(HcbBucket.getWatah(), BDef.regular(_WATER)); 
        _MAP.put(HcbBucket.getBigWatah(), BDef.big(_WATER));
        // Bottomless entries are built directly with _1INF_BUCKET and their own item as the empty
        // form.
        _MAP.put(HcbBucket.getBottomlessWatah(), new BDef(_WATER,_1INF_BUCKET,HcbBucket.getBottomlessWatah()));
        _MAP.put(HcbBucket.getLavah(), BDef.regular(_LAVA));
        _MAP.put(HcbBucket.getBigLavah(), BDef.big(_LAVA));
        _MAP.put(HcbBucket.getBottomlessLavah(), new BDef(_LAVA,_1INF_BUCKET,HcbBucket.getBottomlessLavah()));
        _MAP.put(HcbBucket.getMoilk(), BDef.regular(_MILK));
        _MAP.put(HcbBucket.getBigMoilk(), BDef.big(_MILK));
        _MAP.put(HcbBucket.getEmpty(), BDef.empty());
        _MAP.put(HcbBucket.getBigEmpty(), BDef.bigempty());
        _MAP.put(HcbBucket.getBottomlessEmpty(), new BDef(_1INF_BUCKET,HcbBucket.getBottomlessEmpty()));
    }

    /**
     * Returns null for any item that is not in _MAP.
     */
    private BDef bucketDef() {
        Item bucketitem = this.getContainer().func_77973_b();
        return _MAP.get(bucketitem);
    }
    
    /**
     * Gives one full bucket's stack, for example 15000 mB of water for the big water bucket, or
     * null for unmapped items.
     */
    @Nullable static final FluidStack bucketFull(@Nonnull Item bucketitem) {
        BDef def = _MAP.get(bucketitem);
        return (def==null) ? null : def.fluid(1,1);
    }
        
    private int bucketCount() { return this.getContainer().func_190916_E(); }
    /**
     * Null unless the item is mapped and carries a fluid.
     */
    private BDef filledBucketDef() { BDef out = bucketDef(); return (out!=null && out.fluid!=null) ? out : null; }
    private BDef emptyBucketDef() { BDef out = bucketDef(); return (out!=null && out.fluid==null) ? out : null; }
    
    @Override
    public boolean canFillFluidType(FluidStack supply) {
        // A null supply is refused; otherwise only water, lava or milk is accepted.
        boolean tryit = (supply!=null);
        if (tryit) {
            Fluid fluid = supply.getFluid();
            tryit = isAllowed(fluid);
        }
        return tryit;
    }
    
    @Override
    public final boolean canDrainFluidType(FluidStack wanted) { return canFillFluidType(wanted); }
    
    /**
     * Current contents in millibuckets, scaled by the fill level and
     * the number of buckets in the stack.
     */
    @Override @Nullable public FluidStack getFluid() {
        BDef def = filledBucketDef();
        // Reports null for empty or unmapped stacks, so drain finds nothing to give.
        return  (def!=null) ? def.fluid(_level, bucketCount()) : null;
    }
    
    @Override protected void setContainerToEmpty() {
        BDef def = filledBucketDef();
        // The new empty stack keeps the same bucket count; empty or unmapped stacks are left
        // unchanged.
        if (def!=null) container = def.emptyBucket(bucketCount());
    }
    
    final void setContainerToFluid(FluidStack supplied) {
        // Only called from fill's two branches, so def is the current empty or filled bucket's
        // definition.
        BDef def = bucketDef(); //empty or partial only
        ItemStack filledBucket = ItemStack.field_190927_a;
        Fluid fluid = supplied.getFluid();
        final int n = bucketCount();
        // Move up to a big bucket when the current empty is itself larger than one bucket;
        // e.g. filling a 15000 mB big empty yields a big filled bucket.
        boolean upgrade = def.capacity>HcbBucketFluidHandler._1BUCKET;
        if (upgrade) {
            HcbBigBucket bb = null;
            if (fluid == _WATER) bb = (HcbBigBucket)HcbBucket.getBigWatah();
            if (fluid == _LAVA) bb = (HcbBigBucket)HcbBucket.getBigLavah();
            if (fluid == _MILK) bb = (HcbBigBucket)HcbBucket.getBigMoilk();
            if (bb!=null) {
                filledBucket = bb.getFilledCopy();
                if (n>1) filledBucket.func_190917_f(n-1);
            }
        } else {
            HcbBucket sb = null;
            if (fluid == _WATER) sb = (HcbBucket)HcbBucket.getWatah();
            if (fluid == _LAVA) sb = (HcbBucket)HcbBucket.getLavah();
            if (fluid == _MILK) sb = (HcbBucket)HcbBucket.getMoilk();
            // Regular buckets are made as a fresh stack of n filled items.
            if (sb!=null) filledBucket = new ItemStack(sb,n);
        }
        // If no filled item was chosen for the fluid, the stack is replaced with n of the current
        // empty item instead.
        if (filledBucket.func_190926_b()) container = def.emptyBucket(n);
        else container = filledBucket;
    }
    
    /**
     * The template's fluid store is routed to the item swap, so contents are never kept apart from
     * the item type.
     */
    @Override protected final void setFluid(FluidStack supplied) { setContainerToFluid(supplied); }
    
    @Override @Nullable
    public FluidStack drain(final int maxAmount, final boolean notDryrun) {
        FluidStack allContents = null;
        // Requests below one bucket are refused outright. For example, two water buckets hold
        // 2000, so drain(1500) returns null and drain(2000) returns 2000 and empties both.
        if (maxAmount>=_1BUCKET && (allContents=getFluid()) != null) {
            if (maxAmount < allContents.amount) allContents = null; //all-or-nothing
            else {
                // A dry run reports the full amount but leaves the container alone.
                if (notDryrun) {
                    setContainerToEmpty();
                }
            }
        }
        return allContents;
    }

    @Override @Nullable
    public FluidStack drain(final FluidStack wanted, final boolean notDryrun) {
        FluidStack allContents = null;
        if (wanted!=null && wanted.amount>=_1BUCKET) {
            // containsFluid requires the same fluid and at least the whole content, which keeps
            // the drain all-or-nothing.
            if ((allContents=getFluid())!=null && wanted.containsFluid(allContents)) {
                if (notDryrun) {
                    setContainerToEmpty();
                }
            } else allContents = null; //wrong fluid or not enough wanted
        }
        return allContents;
    }

    @Override
    public int fill(final FluidStack supplied, final boolean notDryrun) {
        int acceptedAmount = 0;
        BDef def; int requiredAmount;
        if (supplied!=null && canFillFluidType(supplied)) {
            if ((def=emptyBucketDef())!=null) {
                // For example, two big empty buckets need 2*15000 = 30000; a supply of 20000 is
                // refused and nothing is taken.
                requiredAmount = def.capacity*bucketCount();
                if (supplied.amount>=requiredAmount) {
                    if (notDryrun) {
                        setContainerToFluid(supplied);
                    }
                    acceptedAmount = requiredAmount;
                }
            } else if (_level>0 && (def=filledBucketDef())!=null && supplied.isFluidEqual(def.fluid)) {
                requiredAmount = def.capacity*bucketCount();
                // The shortfall is full capacity minus the current contents; for example, 3000 in
                // one big bucket needs 12000 more.
                requiredAmount -= getFluid().amount;
                if (supplied.amount>=requiredAmount) {
                    if (notDryrun) {
                        setContainerToFluid(supplied);
                    }
                    acceptedAmount = requiredAmount;
                }
            } //else fill attempt doesn't have any way to use
        }
        return acceptedAmount;
    }

    /**
     * Adds the allowed-fluid rule to the Forge tank checks, so reported tanks refuse milk in
     * bottomless handlers only through their own canFill rules.
     */
    static final class Properties extends FluidTankProperties {
        Properties(@Nullable FluidStack contents, int capacity, boolean canFill, boolean canDrain) {
            super(contents,capacity,canFill,canDrain);
        }
        @Override public boolean canFillFluidType(FluidStack supply) { 
            return super.canFillFluidType(supply) && isAllowed(supply.getFluid());
        }
        @Override public boolean canDrainFluidType(FluidStack wanted) { 
            return super.canDrainFluidType(wanted) && isAllowed(wanted.getFluid());
        }
    }

    /**
     * Gathers the IFluidTankProperties snapshot for this stack. For us, we can have only
     * one 'tank' but it has a variable fill (empty, partial or full). 
     * <p>NOTE: The only items that can return something other than the empty tank are
     * the mapped filled and empty buckets.
     */
    @Override public IFluidTankProperties[] getTankProperties() {
        // Unmapped items report the shared empty tank.
        IFluidTankProperties properties = EmptyFluidHandler.EMPTY_TANK_PROPERTIES;
        BDef def = bucketDef();
        if (def!=null) {
            // Capacity here is per-bucket capacity times the bucket count, also for bottomless
            // items.
            int maxcap = def.capacity*bucketCount();
            if (def.fluid==null) {
                // Empty buckets only accept fluid.
                properties = new Properties(null,maxcap, true,false); //can fill
            } else {
                FluidStack snapshot = def.fluid(_level,bucketCount());
                // Filled buckets only give fluid, reporting the same level-scaled amount as
                // getFluid.
                properties = new Properties(snapshot,maxcap, false,true); //can drain, partial or full
            }
        }
        return new IFluidTankProperties[] { properties };
    }

}
