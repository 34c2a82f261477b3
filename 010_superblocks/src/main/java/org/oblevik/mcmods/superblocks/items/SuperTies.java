/*
 * Defines the unlimited tie item: one item with metas LEAF, BARK and IRON, held one to a stack,
 * plus static hooks for creation, rendering, dictionary, loot and autocraft registration. When the
 * config flag read at construction allows it, crafting with a valid tie hands back a fresh copy
 * through the container-item hooks. Two optional SmartHoppers methods, represents and materials,
 * let that mod treat an unlimited tie as standing in for plain ties and decide what recycling it
 * yields. Meta checks and plain-tie matching are delegated to Ties.
 */
package org.oblevik.mcmods.superblocks.items;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraftforge.fml.common.Optional;
import net.minecraftforge.oredict.OreDictionary;

import org.oblevik.mcmods.smarthoppers.apis.IContraption;
import org.oblevik.mcmods.smarthoppers.apis.IRecyclable;
import org.oblevik.mcmods.smarthoppers.apis.IUnlimited;
import org.oblevik.mcmods.superblocks.ModItems;
import org.oblevik.mcmods.superblocks.blocks.HcbSuperBlock;
import org.oblevik.mcmods.superblocks.common.AutocraftRecipe;
import org.oblevik.mcmods.superblocks.common.HcbConfig;
import org.oblevik.mcmods.superblocks.common.HcbOid;
import org.oblevik.mcmods.superblocks.common.HcbPlainItem;
import org.oblevik.mcmods.superblocks.common.HcbProfile;
import org.oblevik.mcmods.superblocks.common.MinecraftGlue;
import org.oblevik.mcmods.superblocks.core.HcbRuntime;

/**
 * Unlimited (:inf) variants of the leaf, bark and iron ties. When
 * unlimited automation is allowed, a crafting use gives the tie back.
 */
@Optional.InterfaceList({
    @Optional.Interface(
            iface="org.oblevik.mcmods.smarthoppers.apis.IUnlimited",
            modid="smarthoppers"),
    @Optional.Interface(
            iface="org.oblevik.mcmods.smarthoppers.apis.IRecyclable",
            modid="smarthoppers"),
})
public final class SuperTies extends HcbPlainItem implements IUnlimited,IRecyclable {

    // These must equal the metas in Ties, because hasContainerItem and represents check these
    // stacks with Ties.validMeta and Ties.isa.
    static final int LEAF = 0;

    static final int BARK = 1;

    static final int IRON = 2;

    private static final HcbOid OID = new HcbOid("tie_inf",0);

    // Read once from config in the constructor and final, so this instance keeps that value; when
    // false, hasContainerItem and represents both return false.
    private final boolean _infCheckFlag;


    //// Constructors \\\\

    SuperTies(final HcbProfile oid,final CreativeTabs tab,final HcbConfig modconfig) {
        super(oid,tab);
        _infCheckFlag = modconfig.isUnlimitedAutomationAllowed();
        func_77627_a(true);
        func_77656_e(0);
        func_77655_b("");
        func_77625_d(1);
        autoregister();
    }

    @Override
    public int getItemStackLimit(final ItemStack stack) {
        // Ignores the stack: every unlimited tie stacks to one, whatever its meta.
        return 1;
    }

    /**
     * Baseline item id with OID suffix.
     */
    @Override
    public String func_77658_a() {
        // Meta-independent name; func_77667_c builds the per-variant ones.
        return super.func_77658_a()+_oid.fmlid();
    }

    /**
     * When unlimited automation is allowed, a valid tie is given back
     * (with its display name) after being used in crafting.
     */
    @SuppressWarnings("synthetic-access") //ItemMeta
    @Override
    public boolean hasContainerItem(final ItemStack stack) {
        // All three checks must hold: the flag is on, the stack really is this item rather than a
        // plain tie, and the meta is in 0..2. A meta-5 stack therefore gets no container item even
        // with the flag on.
        return _infCheckFlag&&stack.func_77973_b()==this&&Ties.validMeta(stack.func_77960_j());
    }

    @SuppressWarnings("synthetic-access") //ItemMeta
    @Override
    public ItemStack getContainerItem(final ItemStack stack) {
        // Rechecks through hasContainerItem, so unqualified input gets the null stack even if the
        // caller skipped that check. The result is a new stack of one with the same meta, never
        // the input stack.
        if (hasContainerItem(stack)) {
            final ItemStack ret = new ItemStack(this,1,stack.func_77960_j());
            MinecraftGlue.ItemStacks_copyDisplayName(stack,ret);
            return ret;
        } else
            return MinecraftGlue.ItemStacks_NULLSTACK();
    }

    @SuppressWarnings("synthetic-access") //ItemMeta
    @Override
    public String func_77667_c(final ItemStack stack) {
        final int meta_in = stack.func_77960_j();
        // Only IRON and LEAF are tested; BARK and any other meta fall through to Bark_Tie before
        // "_inf" is appended. Meta 1 and meta 9 both give the parent name plus Bark_Tie's fmlid
        // plus "_inf".
        return super.func_77658_a()+(meta_in==IRON?HcbOid.Iron_Tie.fmlid():meta_in==LEAF?HcbOid.Leaf_Tie.fmlid():HcbOid.Bark_Tie.fmlid())+"_inf";
    }

    /**
     * SmartHoppers API. When we're an unlimited supertie item know
     * if this ingredient can be used in place of the other. Method
     * is available in an optional interface that only loads if
     * smarthoppers mod is present.
     */
    @SuppressWarnings("synthetic-access") //ItemMeta
    @Optional.Method(modid="smarthoppers")
    @Override
    public boolean represents(final ItemStack unlimited,final ItemStack candidate,final IContraption smhc) {
        // Reads the flag from the registered ModItems.super_tie, not from this. Example: an
        // unlimited IRON tie (meta 2) with a plain BARK tie candidate passes Ties.isa, since
        // similar is true and 2 > 1. A candidate of any other item can only pass through like, and
        // only when the unlimited tie is IRON. A null unlimited stack gives false, and smhc is not
        // read.
        return unlimited!=null&&unlimited.func_77973_b()==ModItems.super_tie&&((SuperTies)ModItems.super_tie)._infCheckFlag&&Ties.validMeta(unlimited.func_77960_j())&&(Ties.isa(candidate,unlimited.func_77960_j(),true)||like(unlimited,candidate));
    }

    /**
     * SmartHoppers API. Nothing is given back when crafting; otherwise
     * recycling yields two of the wool super block's second level.
     */
    @SuppressWarnings("synthetic-access") //ItemMeta
    @Optional.Method(modid="smarthoppers")
    @Nullable
    @Override
    public ItemStack[] materials(final ItemStack candidate,final boolean crafting,final IContraption smhc) {
        // The crafting answer is null, not an empty array.
        ItemStack[] out = null;
        if (!crafting) {
            final HcbSuperBlock superblock = HcbSuperBlock.getInstance(HcbOid.Wool_HCB);
            // wool[1], the second level stack, is the one adjusted and returned alone, so
            // createLevelStacks must supply at least two entries.
            final ItemStack[] wool = superblock.createLevelStacks();
            wool[1].func_190920_e(2);
            out = new ItemStack[]{wool[1]};
        }
        return out;
    }

    @Override
    public void func_150895_a(final CreativeTabs tab,final NonNullList<ItemStack> subItems) {
        // Lists all three variants, one each, in meta order.
        if (func_194125_a(tab)) {
            subItems.add(new ItemStack(this,1,LEAF));
            subItems.add(new ItemStack(this,1,BARK));
            subItems.add(new ItemStack(this,1,IRON));
        }
    }

    public final int[] getRenderMetas() {
        // Fills 0, 1, 2 (LEAF, BARK, IRON) to match the name order in getRenderNames; the length 3
        // has to track the number of metas.
        final int[] metas = new int[3];
        for (int i = 0; i<metas.length; i++)
            metas[i] = i;
        return metas;
    }

    public final String[] getRenderNames() {
        return new String[]{"superblocks:"+HcbOid.Leaf_Tie.fmlid()+"_inf","superblocks:"+HcbOid.Bark_Tie.fmlid()+"_inf","superblocks:"+HcbOid.Iron_Tie.fmlid()+"_inf"};
    }


    //// Local Libs \\\\

    static final ItemStack tie(final int meta) {
        // Single stack from ModItems.super_tie, so makeObjects must have run.
        return new ItemStack(ModItems.super_tie,1,meta);
    }

    static final String tieId(final int meta_in) {
        // Same fallthrough as func_77667_c: anything but IRON or LEAF gives the Bark_Tie recipe
        // id.
        return meta_in==IRON?HcbOid.Iron_Tie.recipeid():meta_in==LEAF?HcbOid.Leaf_Tie.recipeid():HcbOid.Bark_Tie.recipeid();
    }


    //// Private Idioms \\\\

    @SuppressWarnings("synthetic-access") //ItemMeta
    private static boolean like(final ItemStack tie,final ItemStack candidate) {
        boolean out = false;
        // Only IRON ties look past plain ties. Each stack in the Iron_Tie dictionary entry is
        // compared with the candidate until the first match, while leaf and bark unlimited ties
        // always get false.
        if (tie.func_77960_j()==IRON) {
            final NonNullList alike = OreDictionary.getOres(HcbOid.Iron_Tie.recipeid());
            for (final Object o: alike)
                if (OreDictionary.itemMatches((ItemStack)o,candidate,false)) {
                    out = true;
                    break;
                }
        }
        return out;
    }


    //// Static ////

    public static final void makeObjects(final HcbConfig config) {
        // Stores the one instance in ModItems.super_tie, which represents and the other static
        // methods here read.
        ModItems.super_tie = new SuperTies(OID,MinecraftGlue.CreativeTabs_materials,config);
    }

    public static final void linkRenderModels(final HcbRuntime runtime) {
        if (runtime.hasUI())
            runtime.doRenderSetupOrFail(OID,ModItems.super_tie,((SuperTies)ModItems.super_tie).getRenderNames(),((SuperTies)ModItems.super_tie).getRenderMetas());
    }

    public static final void addDictionaryEntries(final HcbConfig config) {
        final ItemStack leaf_tie = tie(LEAF);
        final ItemStack bark_tie = tie(BARK);
        final ItemStack iron_tie = tie(IRON);
        // Each variant goes under its own OID and every lower one: leaf under Leaf_Tie only, bark
        // under Bark_Tie and Leaf_Tie, and iron under all three.
        HcbOid.Leaf_Tie.registerOreWith(leaf_tie);
        HcbOid.Bark_Tie.registerOreWith(bark_tie);
        HcbOid.Leaf_Tie.registerOreWith(bark_tie);
        HcbOid.Iron_Tie.registerOreWith(iron_tie);
        HcbOid.Bark_Tie.registerOreWith(iron_tie);
        HcbOid.Leaf_Tie.registerOreWith(iron_tie);
        // Unlike Ties, adding the iron variant under "string" depends on config.
        if (config.allowIronSuperTieAsGenericStringIngredient())
            OreDictionary.registerOre("string",iron_tie);
    }

    public static final void addLootEntries(final HcbConfig config) {
        // Bark ties become uncommon fishing loot and iron ties treasure, each named by the plain
        // tie's fmlid; leaf ties get no loot entry.
        MinecraftGlue.Loot.addFishedUpUncommon("superblocks",HcbOid.Bark_Tie.fmlid(),tie(BARK));
        MinecraftGlue.Loot.addFishedUpTreasure("superblocks",HcbOid.Iron_Tie.fmlid(),tie(IRON));
    }

    /**
     * Adds the autocraft recipe for any unlimited tie.
     */
    public static final void addRecipes(final HcbConfig config,final List<AutocraftRecipe> autocraftables) {
        // A null list skips registration; the output stack carries the wildcard meta rather than
        // one variant.
        if (autocraftables!=null)
            AutocraftRecipe.add(autocraftables,3,OID.fmlid(),new ItemStack(ModItems.super_tie,1,OreDictionary.WILDCARD_VALUE));
    }
}
