package org.oblevik.mcmods.pinklysheep.trawling;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.MathHelper;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.squirmyfarm.SquirmyMass;
import org.oblevik.mcmods.pinklysheep.squirmyfarm.SquirmyType;

/**
 * Re-usable supply of trawling bait as a simple damageable item. <p>Default capacity
 * is 500 uses; a bundle's capacity is saved in its NBT.</p>
 */
public final class TrawlBait extends PinklyItem {

    // -- GROOVES --
    private static final int _DATAFORMAT_VERSION = 1;
    private static final String _OID = "trawl_bait";
    private static final int _MAX_CAPACITY = 500;

    /*Saved use capacity of a bundle. Use is up when durability is up.*/
    private static final String _NBT_ORIGINAL_COUNT = "NumOriginal";

    /*Key under which squirmy mass wrappers store quantities*/
    private static final String _NBT_COUNT = "Count";

    // -- SERVICES --

    public TrawlBait() {
        super(_OID);
        func_77656_e(_MAX_CAPACITY); // durability
        // Limited to one per stack because each bundle keeps its own capacity in its tag;
        // getItemStackLimit agrees.
        func_77625_d(1);
        setNoRepair();
        func_77637_a(MinecraftGlue.CreativeTabs_misc);
        autoregister();
    }

    public final int getItemStackLimit(ItemStack obj) { return 1; }
    public int getMaxDamage(ItemStack obj) {
        // A stack that is not bait reports 1.
        int original_count = 1;
        if (isa(obj)) {
        	original_count = super.getMaxDamage(obj);
            NBTTagCompound instr = MinecraftGlue.Instructions.get(obj,_DATAFORMAT_VERSION,true);
            if (instr!=null) {
                int savedmax = instr.func_74762_e(_NBT_ORIGINAL_COUNT);
                // A missing or zero saved count falls back to the item default of 500.
                if (savedmax > 0)
                    original_count = savedmax;
            }
        }
        return original_count;
    }
    public boolean func_77616_k(ItemStack obj) { return false; } //not book-enchantable
    public boolean func_77645_m() { return false; }

    public void func_150895_a(CreativeTabs tab,NonNullList<ItemStack> subItems) {
        if (func_194125_a(tab))
            subItems.add(create(1));
    }

    // -- TYPE-SPECIFIC HELPERS --

    /**
     * See if some generic stack is actually a trawl bait bundle.
     * @return <b>true</b> if yes, otherwise no.
     */
    public static final boolean isa(final ItemStack stack) {
        return !MinecraftGlue.ItemStacks_isEmpty(stack) && stack.func_77973_b()==PinklyItems.trawl_bait;
    }

    /**
     * Generate a new amount count of bait bundles w/a given number of lures per
     * bundle.
     * @param amount how many to make.
     * @param capacity how many lures or uses per bundle.
     * @return a clean item stack with that many bundles w/that many lures in each.
     */
    public static final ItemStack create(final int amount,int capacity) {
        // Positive capacities are capped at 16000; zero or negative means the default 500.
        if (capacity > 0)
        	capacity = MathHelper.func_76125_a(capacity,1,16000);
        // All amount bundles in the stack share the one saved capacity.
        ItemStack bait = new ItemStack(PinklyItems.trawl_bait,amount);
        NBTTagCompound instr = getInstrNonNull(bait,_DATAFORMAT_VERSION);
        instr.func_74768_a(_NBT_ORIGINAL_COUNT,((capacity > 0) ? capacity : _MAX_CAPACITY));
        return bait;
    }

    /**
     * Generate a new set of reusable trawl bait bundles w/default uses per bundle
     * capacity.
     * @param amount how many to make.
     * @return a clean item stack with that many bundles.
     */
    public static final ItemStack create(final int amount) {
        return create(amount,-1);
    }

    /**
     * Will convert earthworms to trawl bait, or return trawl bait input as is.
     * Anything else gives an empty stack.
     * @param blob to convert like earthworms.
     * @return the converted blob (it may be the same object as the input)
     */
    public static final ItemStack convert(final ItemStack blob) {
        ItemStack bait = MinecraftGlue.ItemStacks_NULLSTACK();
        if (isa(blob))
            bait = blob;
        else if (SquirmyMass.type(blob) == SquirmyType.EARTHWORMS) {
            // Earthworms without a tag give a full 500-use bundle. A tag whose count is 0 or
            // missing gives an empty stack.
            int n = _MAX_CAPACITY;
            NBTTagCompound instr = MinecraftGlue.Instructions.get(blob);
            if (instr!=null)
                n = instr.func_74762_e(_NBT_COUNT);
            if (n > 0)
                bait = create(1,n);
        }
        return bait;
    }

    /**
     * Reduce the quantity of uses in the bait bundle by a certain
     * amount.
     * @param blob to use.
     * @param amount of uses to remove.
     * @return the bundle if it still has uses left, otherwise <b>NULLSTACK()</b>.
     */
    public static final ItemStack shrink(final ItemStack blob,final int amount) {
    	ItemStack out = MinecraftGlue.ItemStacks_NULLSTACK();
        // Non-bait or a non-positive amount returns empty and leaves the input untouched.
        if (isa(blob)&&(amount>0)) {
            // Changes the passed stack itself, even when the result is empty.
            blob.func_77964_b((blob.func_77952_i()+amount));
            // Used up once uses taken reach capacity: capacity 500 with 500 taken returns empty.
            if (blob.func_77952_i()<blob.func_77958_k())
                out = blob;
        }
        return out;
    }

    static final ItemStack sync(ItemStack bait,final int usesLeft) {
        // No uses left gives empty, not a zero-use bundle.
        if (usesLeft <= 0)
            return ItemStack.field_190927_a;
        // An empty input is replaced by a new default bundle of 500.
        if (bait.func_190926_b())
            bait = create(1);
        // Capacity 500 with 120 uses left means 380 uses taken.
        final int damage = (bait.func_77958_k()-usesLeft);
        bait.func_77964_b(damage);
        if (bait.func_77952_i()>=bait.func_77958_k())
        	bait = ItemStack.field_190927_a;
        return bait;
    }

    public static final int usesLeft(final ItemStack blob) {
        int amount = 0;
        if (isa(blob))
            amount = (blob.func_77958_k()-blob.func_77952_i());
        return amount;
    }

}
