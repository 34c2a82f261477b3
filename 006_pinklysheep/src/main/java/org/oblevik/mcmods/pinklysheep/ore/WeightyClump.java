/*
 * An item with five capacity variants, stored as metadata equal to the Capacity ordinal. Each
 * variant converts into a copy of a fixed constituent stack whose size is scaled by the capacity's
 * count relative to STANDARD. Drop code picks capacities from a per-item weighted distribution
 * that is built once in the constructor. Crafting with HEAVY or DENSE clumps leaves a LIGHT clump
 * behind. The creative-menu code spreads the variants between the materials and misc tabs. Static
 * factories build three configured instances.
 */
package org.oblevik.mcmods.pinklysheep.ore;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import javax.annotation.Nonnull;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.NonNullList;
import net.minecraft.util.WeightedRandom;
import net.minecraft.util.math.MathHelper;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.pinklysheep.IMultiTextured;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;

/**
 * Weighty 'clump' baubles that, to all appearances, look like a clump of the constituent format.
 * Of course, they are denser, but have the same base appearance for simplicity.
 * Assigns a random clump with distribution of capacities.
 */
public final class WeightyClump extends PinklyItem implements IMultiTextured {

    public enum Capacity implements IStringSerializable { 
        /**
         * The counts scale the constituent relative to STANDARD's 24. For example, HEAVY is 40/24
         * ≈ 1.67 times and TRACE is 8/24 ≈ 0.33 times.
         */
        TRACE(0, 8), LIGHT(1, 16), STANDARD(2, 24), HEAVY(3, 40), DENSE(4, 64);
        
        Capacity(final int meta, final int count) {
            _meta= meta;
            _count= count;
        }

        @Override
        public String func_176610_l() { return _name; } 

        @Override
        public String toString() { return _name; } 

        public final int getMeta() { return _meta; }
        public final int getCount() { return _count; }

        public float getMultiplier() { 
            return ((float)getCount())/STANDARD.getCount();
        }

        /**
         * Works only because each meta equals its ordinal, 0 through 4 in declaration order.
         */
        public static final Capacity fromMeta(int metadata) { return fromOrdinal(metadata); }

        public static final Capacity fromOrdinal(int ordinal) {
            if (ordinal>=0 && ordinal<_VALUES.length)
                return _VALUES[ordinal];
            // Out-of-range values, including negatives, fall back to the smallest capacity instead
            // of failing.
            return TRACE;
        }

        public static final ItemStack[] conversions(Item item) {
            Validate.isTrue(item instanceof WeightyClump);
            WeightyClump clumpitem= (WeightyClump)item;
            // The rendering metas list every capacity in ordinal order, so the result holds one
            // converted stack per capacity.
            final int[] metas= clumpitem.getInventoryRenderingMetas();
            final ItemStack[] variants= new ItemStack[metas.length];
            for(int i= 0; i<metas.length; i++)
                variants[i]= convert(clumpitem, fromMeta(metas[i]));
            return variants;
        }

        static final Capacity[] _VALUES= values();
        private final String _name= name().toLowerCase(Locale.US);
        private final int _meta, _count;
    }

    public WeightyClump(String oid, ItemStack constituent, int[] weights, boolean showAll) {
        super(oid);
        // The weights are indexed by Capacity ordinal, so exactly five are required and the
        // constituent must be non-empty.
        Validate.isTrue(!MinecraftGlue.ItemStacks_isEmpty(constituent) && (weights.length==Capacity._VALUES.length));
        _constituent= constituent;
        _showAllFlag= showAll;
        _distribution= new ArrayList<WeightedRandom.Item>();
        for(int i= 0; i<Capacity._VALUES.length; i++) {
            final WeightedRandom.Item weight= new WeightedRandom.Item(weights[i]);
            _distribution.add(weight);
        }
        // The total is cached once for the weighted picks. For dense_nether_item it is 1+3+8+5+2 =
        // 19, so STANDARD comes up 8 times in 19.
        _distributionWeights= WeightedRandom.func_76272_a(_distribution);
        func_77627_a(true); 
        func_77656_e(0);
        // No tab is set here; getCreativeTabs and func_150895_a decide where the variants appear.
        func_77637_a(null);
        autoregister();
    }

    public static final ItemStack convert(WeightyClump clumpitem, Capacity capacity) {
        ItemStack output= clumpitem._constituent.func_77946_l();
        if (capacity!=Capacity.STANDARD) 
            MinecraftGlue.ItemStacks_setSize(output, MathHelper.func_76123_f(output.func_190916_E()*capacity.getMultiplier()));
        return output;
    }

    public static final void random(final List<ItemStack> drops, @Nonnull Random rand, int fortune, Item item) {
        Validate.isTrue(item instanceof WeightyClump);
        final WeightyClump clumpitem= (WeightyClump)item;
        int count= PinklyOreBlock.addDropBonus(1, fortune, rand, 3);
        // The do-while adds at least one drop even if the fortune bonus returns zero or less. Each
        // drop's capacity is rolled on its own.
        do {
            drops.add(random(clumpitem, rand));
        } while(--count>0);
    }

    public static final ItemStack random(final WeightyClump clumpitem, @Nonnull Random rand) {
        final Capacity capacity= randomCapacity(clumpitem, rand);
        return new ItemStack(clumpitem, 1, capacity.getMeta());
    }

    public static final ItemStack standard(final Item clumpitem, int quantity) {
        Validate.isTrue(clumpitem instanceof WeightyClump);
        return new ItemStack(clumpitem, quantity, Capacity.STANDARD.getMeta());
    }

    @Override
    public boolean hasContainerItem(ItemStack stack) {
        // For this item only HEAVY and DENSE (meta 3 and up) report a container item; other items
        // defer to the parent.
        return (stack.func_77973_b()==this) ? stack.func_77960_j()>=Capacity.HEAVY.getMeta() : super.hasContainerItem(stack);
    }

    @Override
    public ItemStack getContainerItem(ItemStack stack) {
        if (hasContainerItem(stack)) {
            final int meta= stack.func_77960_j();
            if (meta==Capacity.HEAVY.getMeta() || meta==Capacity.DENSE.getMeta())
                return new ItemStack(stack.func_77973_b(), 1, Capacity.LIGHT.getMeta());
        }
        return MinecraftGlue.ItemStacks_NULLSTACK();
    }


    @Override
    public String func_77653_i(ItemStack stack) {
        String displayName= super.func_77653_i(stack);
        if (stack.func_77973_b()==this) {
            final Capacity capacity= Capacity.fromMeta(stack.func_77960_j());
            if (capacity!=Capacity.STANDARD) 
                displayName+= " ("+capacity.func_176610_l()+')';
        }
        return displayName;
    }

    @Override
    public CreativeTabs[] getCreativeTabs() {
        // Computed on first call and cached in _tabs.
        if (_tabs==null) _tabs= PinklyConfig.getInstance().bestTabs(MinecraftGlue.CreativeTabs_materials, MinecraftGlue.CreativeTabs_misc);
        return _tabs;
    }
    
    @Override
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> subItems) {
        final CreativeTabs modTab= PinklyConfig.getInstance().getTab();       
        // The mod tab shows every listed variant only when it is also the item's own tab. The
        // materials and misc tabs show their variants only when the item is not assigned to the
        // mod tab.
        final boolean ours= tab==modTab && func_77640_w()==tab;
        if (ours || tab==MinecraftGlue.CreativeTabs_search || (tab==MinecraftGlue.CreativeTabs_materials && func_77640_w()!=modTab)) {
            // When _showAllFlag is false, only STANDARD is ever listed, and HEAVY and DENSE never
            // appear in any tab.
            if (_showAllFlag) {
                subItems.add(new ItemStack(this, 1, Capacity.TRACE.getMeta()));
                subItems.add(new ItemStack(this, 1, Capacity.LIGHT.getMeta()));
                subItems.add(new ItemStack(this, 1, Capacity.STANDARD.getMeta()));
            } else {
                subItems.add(new ItemStack(this, 1, Capacity.STANDARD.getMeta()));
            }
        }
        if (ours || tab==MinecraftGlue.CreativeTabs_search || (tab==MinecraftGlue.CreativeTabs_misc && func_77640_w()!=modTab)) {
            if (_showAllFlag) {
                subItems.add(new ItemStack(this, 1, Capacity.HEAVY.getMeta()));
                subItems.add(new ItemStack(this, 1, Capacity.DENSE.getMeta()));
            }
        }
    }

    @Override
    public final int[] getInventoryRenderingMetas() {
        final Capacity[] capacities= Capacity._VALUES;
        final int[] metas= new int[capacities.length];
        for(int i= 0; i<metas.length; i++)
            metas[i]= capacities[i].getMeta();
        return metas;
    }

    @Override
    public final String[] getInventoryRenderingNames() {
        // A single name is shared by all five metas.
        return new String[] { oid() };
    }

    @Nonnull 
    private static Capacity randomCapacity(WeightyClump clumpitem, @Nonnull Random rand) {
        Capacity returnValue= Capacity.LIGHT;
        final WeightedRandom.Item pick= WeightedRandom.func_76273_a(rand, clumpitem._distribution, clumpitem._distributionWeights);
        if (pick!=null) {
            int i=0;
            // The pick is matched by reference against entries added in ordinal order, so its
            // position is the capacity ordinal. If nothing is picked, the result stays LIGHT.
            for(WeightedRandom.Item item : clumpitem._distribution) {
                if (item==pick) {
                    returnValue= Capacity.fromOrdinal(i);
                    break;
                } 
                i++;
            }
        }
        return returnValue;
    }

    public static final WeightyClump dense_nether_item() {
        // The dense netherrack dust item must be created before this factory runs.
        Validate.notNull(PinklyItems.dense_netherrack_dust);
        return new WeightyClump("dense_nether_crystal", new ItemStack(PinklyItems.dense_netherrack_dust, 16), new int[] { 1, 3, 8, 5, 2 }, true);
    }

    public static final WeightyClump gold_quartz_item() {
        // Gold quartz weights sum to 30, making LIGHT the most common roll at 12 in 30.
        return new WeightyClump("gold_quartz", new ItemStack(MinecraftGlue.Items_gold_nugget, 6), new int[] { 3, 12, 8, 5 , 2 }, false);
    }

    public static final WeightyClump old_iron_clump_item() {
        // Iron clump weights sum to 28, with STANDARD the most likely at 12 in 28.
        return new WeightyClump("iron_clump", new ItemStack(MinecraftGlue.Items_iron_nugget, 10), new int[] { 1, 5, 12, 8 , 2 }, false);
    }

    private final ItemStack _constituent;
    private final List<WeightedRandom.Item> _distribution;
    private final boolean _showAllFlag;
    private final int _distributionWeights;
    private CreativeTabs[] _tabs;
}
