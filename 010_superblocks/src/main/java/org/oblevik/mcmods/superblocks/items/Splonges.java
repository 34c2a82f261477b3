/*
 * Defines one item with two variants, told apart only by meta WATAH (0) and LAVAH (1), plus the
 * static hooks that create it, set up its render models and register its dictionary entries.
 * makeObjects stores the single instance in ModItems.splonge. The other static methods and the
 * stack helpers read that field, so makeObjects must run first. The per-stack name and the burn
 * time both branch on the stack's meta.
 */
package org.oblevik.mcmods.superblocks.items;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

import org.oblevik.mcmods.superblocks.ModItems;
import org.oblevik.mcmods.superblocks.common.Burnable;
import org.oblevik.mcmods.superblocks.common.HcbConfig;
import org.oblevik.mcmods.superblocks.common.HcbOid;
import org.oblevik.mcmods.superblocks.common.HcbPlainItem;
import org.oblevik.mcmods.superblocks.common.MinecraftGlue;
import org.oblevik.mcmods.superblocks.core.HcbRuntime;

/**
 * Water and lava splonge items. Lava splonges can be burned as fuel.
 */
public final class Splonges extends HcbPlainItem implements Burnable {

    /**
     * Meta numbers for the two variants; getRenderMetas and getRenderNames list them in this same
     * order.
     */
    static final int WATAH = 0;

    static final int LAVAH = 1;

    static final HcbOid OID = new HcbOid("splonge",0);

    Splonges() {
        super(OID,MinecraftGlue.CreativeTabs_misc);
        func_77627_a(true);
        func_77656_e(0);
        func_77655_b("");
        autoregister();
    }

    /**
     * Baseline item id with OID suffix.
     */
    @Override
    @SuppressWarnings("synthetic-access")
    public String func_77658_a() {
        // Meta-independent name for the whole item; func_77667_c builds the per-variant ones.
        return super.func_77658_a()+_oid.fmlid();
    }

    @SuppressWarnings("synthetic-access") //ItemMeta
    @Override
    public String func_77667_c(final ItemStack stack) {
        final int meta_in = stack.func_77960_j();
        // Any meta but LAVAH, including out-of-range values such as 7, gets the Watah_Splonge
        // suffix. The base is super.func_77658_a(), not the override above, so the item's own OID
        // suffix is not included.
        return super.func_77658_a()+(meta_in==LAVAH?HcbOid.Lavah_Splonge.fmlid():HcbOid.Watah_Splonge.fmlid());
    }

    @SuppressWarnings("synthetic-access")
    @Override
    public int burnTime(final ItemStack stack) {
        final int meta_in = stack.func_77960_j();
        // Only the lava variant has a burn time, taken from the Lavah_Splonge OID; every other
        // meta returns -1.
        if (meta_in==LAVAH)
            return HcbOid.Lavah_Splonge.burnTime(stack);
        else return -1;
    }

    @Override
    public void func_150895_a(final CreativeTabs tab, final NonNullList<ItemStack> subItems) {
        // Adds two stacks of one, water then lava, only when func_194125_a(tab) returns true.
        if (func_194125_a(tab)) {
            subItems.add(new ItemStack(this,1,WATAH));
            subItems.add(new ItemStack(this,1,LAVAH));
        }
    }

    public final int[] getRenderMetas() {
        return new int[]{WATAH,LAVAH};
    }

    public final String[] getRenderNames() {
        // Names carry the superblocks domain and line up by index with getRenderMetas: index 0 is
        // water, index 1 is lava.
        return new String[]{"superblocks:"+HcbOid.Watah_Splonge.fmlid(),"superblocks:"+HcbOid.Lavah_Splonge.fmlid()};
    }

    //// Static ////

    public static final void makeObjects(final HcbConfig config) {
        ModItems.splonge = new Splonges();
    }

    public static final void linkRenderModels(final HcbRuntime runtime) {
        // Render setup is skipped entirely without a UI; the casts assume ModItems.splonge holds
        // the instance made by makeObjects.
        if (runtime.hasUI())
            runtime.doRenderSetupOrFail(OID,ModItems.splonge,((Splonges)ModItems.splonge).getRenderNames(),((Splonges)ModItems.splonge).getRenderMetas());
    }

    /**
     * Registers splonges as liquid portions and/or filled buckets,
     * as the config allows.
     */
    public static final void addDictionaryEntries(final HcbConfig config) {
        final boolean likeLiquid = config.useSplongesForLiquidPortions();
        final boolean likeBucket = config.useSplongesForFilledBuckets();
        // The same stack is registered under both the liquid-portion and the bucket OID when both
        // flags are on; with both flags off nothing is registered.
        ItemStack splonge = splonge(WATAH,1);
        if (likeLiquid) HcbOid.Watah_Splonge.registerOreWith(splonge);
        if (likeBucket) HcbOid.Watah_Bucket.registerOreWith(splonge);
        splonge = splonge(LAVAH,1);
        if (likeLiquid) HcbOid.Lavah_Splonge.registerOreWith(splonge); 
        if (likeBucket) HcbOid.Lavah_Bucket.registerOreWith(splonge);
    }


    //// Local Libs \\\\

    static final ItemStack splonge(final int meta,final int amount) {
        // Builds from ModItems.splonge, so it depends on makeObjects having run; watah and lavah
        // only fix the meta.
        return new ItemStack(ModItems.splonge,amount,meta);
    }

    public static ItemStack watah(final int amount) {
        return splonge(Splonges.WATAH,amount);
    }

    public static ItemStack lavah(final int amount) {
        return splonge(Splonges.LAVAH,amount);
    }
}
