/*
 * Defines the plain tie item with metas LEAF (0), BARK (1) and IRON (2), plus static hooks that
 * create it, set up its render models, register dictionary entries and add autocraft recipes.
 * makeObjects must run before the others, since they read ModItems.tie. validMeta and isa are also
 * used by SuperTies, to check unlimited ties and to match plain ties as ingredients.
 */
package org.oblevik.mcmods.superblocks.items;

import java.util.List;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraftforge.oredict.OreDictionary;

import org.oblevik.mcmods.superblocks.ModItems;
import org.oblevik.mcmods.superblocks.common.AutocraftRecipe;
import org.oblevik.mcmods.superblocks.common.HcbConfig;
import org.oblevik.mcmods.superblocks.common.HcbOid;
import org.oblevik.mcmods.superblocks.common.HcbPlainItem;
import org.oblevik.mcmods.superblocks.common.HcbProfile;
import org.oblevik.mcmods.superblocks.common.MinecraftGlue;
import org.oblevik.mcmods.superblocks.core.HcbRuntime;

/**
 * Leaf, bark, & iron ties, usable like string.
 */
public final class Ties extends HcbPlainItem {

    static final int LEAF = 0;

    static final int BARK = 1;

    static final int IRON = 2;

    /**
     * Inclusive range check over LEAF..IRON: 0, 1 and 2 pass, while -1 and 3 fail. It relies on
     * the three metas being contiguous.
     */
    static final boolean validMeta(final int meta) {
        return meta>=LEAF&&meta<=IRON;
    }

    static final HcbOid OID = new HcbOid("tie",0);


    //// Constructors \\\\

    Ties(final HcbProfile oid,final CreativeTabs tab) {
        super(oid,tab);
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
        return super.func_77658_a()+_oid.fmlid();
    }

    @SuppressWarnings("synthetic-access") //ItemMeta
    @Override
    public String func_77667_c(final ItemStack stack) {
        final int meta_in = stack.func_77960_j();
        // Any meta other than IRON or LEAF, including invalid ones, takes the Bark_Tie suffix.
        return super.func_77658_a()+(meta_in==IRON?HcbOid.Iron_Tie.fmlid():meta_in==LEAF?HcbOid.Leaf_Tie.fmlid():HcbOid.Bark_Tie.fmlid());
    }

    @Override
    public void func_150895_a(final CreativeTabs tab,final NonNullList<ItemStack> subItems) {
        // Adds one stack of each variant in meta order only when func_194125_a(tab) returns true.
        if (func_194125_a(tab)) {
            subItems.add(new ItemStack(this,1,LEAF));
            subItems.add(new ItemStack(this,1,BARK));
            subItems.add(new ItemStack(this,1,IRON));
        }
    }

    public final int[] getRenderMetas() {
        final int[] metas = new int[3];
        for (int i = 0; i<metas.length; i++)
            metas[i] = i;
        return metas;
    }

    public final String[] getRenderNames() {
        return new String[]{"superblocks:"+HcbOid.Leaf_Tie.fmlid(),"superblocks:"+HcbOid.Bark_Tie.fmlid(),"superblocks:"+HcbOid.Iron_Tie.fmlid()};
    }


    //// Local Libs \\\\

    static final ItemStack tie(final int meta,final int amount) {
        // Unlike SuperTies.tie this takes an amount, which addRecipes uses for full stacks.
        return new ItemStack(ModItems.tie,amount,meta);
    }

    static final String tieId(final int meta_in) {
        return meta_in==IRON?HcbOid.Iron_Tie.recipeid():meta_in==LEAF?HcbOid.Leaf_Tie.recipeid():HcbOid.Bark_Tie.recipeid();
    }


    //// Static ////

    public static final void makeObjects(final HcbConfig config) {
        ModItems.tie = new Ties(OID,MinecraftGlue.CreativeTabs_materials);
    }

    public static final void linkRenderModels(final HcbRuntime runtime) {
        if (runtime.hasUI())
            runtime.doRenderSetupOrFail(OID,ModItems.tie,((Ties)ModItems.tie).getRenderNames(),((Ties)ModItems.tie).getRenderMetas());
    }

    public static final void addDictionaryEntries(final HcbConfig config) {
        final ItemStack leaf_tie = tie(LEAF,1);
        final ItemStack bark_tie = tie(BARK,1);
        final ItemStack iron_tie = tie(IRON,1);
        final ItemStack strg_tie = new ItemStack(MinecraftGlue.Items_string);
        HcbOid.Leaf_Tie.registerOreWith(leaf_tie);
        HcbOid.Bark_Tie.registerOreWith(bark_tie);
        // Same tiering as SuperTies: each tie under its own OID and under every lower one.
        HcbOid.Leaf_Tie.registerOreWith(bark_tie);
        HcbOid.Iron_Tie.registerOreWith(iron_tie);
        HcbOid.Bark_Tie.registerOreWith(iron_tie);
        HcbOid.Leaf_Tie.registerOreWith(iron_tie);
        // Vanilla string goes under all three tie OIDs. Only the iron tie is added to "string",
        // here without any config check.
        HcbOid.Leaf_Tie.registerOreWith(strg_tie);
        HcbOid.Bark_Tie.registerOreWith(strg_tie);
        HcbOid.Iron_Tie.registerOreWith(strg_tie);
        OreDictionary.registerOre("string",iron_tie);
    }

    /**
     * Adds the autocraft recipes for ties and tree resin.
     */
    public static final void addRecipes(final HcbConfig config,final List<AutocraftRecipe> autocraftables) {
        // Nothing is added unless makeObjects set ModItems.tie and a list was given. The resin
        // recipes below read ModItems.tree_resin, tree_resin_ball and tree_resin_block without
        // such a check.
        if (ModItems.tie!=null&&autocraftables!=null) {
            final ItemStack any_wool_block = new ItemStack(MinecraftGlue.Blocks_wool,1,OreDictionary.WILDCARD_VALUE);
            // Each tie recipe outputs a full stack of MAX_STACK_SIZE(). The ties variable is
            // reassigned per variant, so both bark recipes receive the same stack instance.
            ItemStack ties = tie(IRON,MinecraftGlue.MAX_STACK_SIZE());
            // Iron ties take four wool blocks of any meta plus "ingotIron".
            AutocraftRecipe.add(autocraftables,2,HcbOid.Iron_Tie.fmlid(),new ItemStack(MinecraftGlue.Blocks_wool,4,OreDictionary.WILDCARD_VALUE),"ingotIron",ties);
            ties = tie(BARK,MinecraftGlue.MAX_STACK_SIZE());
            AutocraftRecipe.add(autocraftables,2,HcbOid.Bark_Tie.fmlid(),"4#treeSapling",any_wool_block,ties);
            AutocraftRecipe.add(autocraftables,2,HcbOid.Bark_Tie.fmlid()+"_from_vines","4#vine",any_wool_block,ties);
            ties = tie(LEAF,MinecraftGlue.MAX_STACK_SIZE());
            AutocraftRecipe.add(autocraftables,2,HcbOid.Leaf_Tie.fmlid(),"4#treeLeaves",any_wool_block,ties);
            // Resin chain: two tree resin make one resin ball, one resin ball makes a slime ball,
            // and nine resin balls make a resin block.
            AutocraftRecipe.add(autocraftables,2,HcbOid.Tree_Resin.fmlid(),new ItemStack(ModItems.tree_resin,2),new ItemStack(ModItems.tree_resin_ball));
            AutocraftRecipe.add(autocraftables,2,"slime_ball",new ItemStack(ModItems.tree_resin_ball),new ItemStack(MinecraftGlue.Items_slime_ball));
            AutocraftRecipe.add(autocraftables,1,HcbOid.Tree_Resin_Block.fmlid(),new ItemStack(ModItems.tree_resin_ball,9),new ItemStack(ModItems.tree_resin_block));
        }
    }


    //// Private Idioms \\\\

    static final boolean isa(final ItemStack stack,final int meta,final boolean similar) {
        // Accepts only plain ties with a valid meta; a null stack gives false. meta matches when
        // it is the wildcard, equals the stack's meta, or, with similar set, is greater. So
        // isa(barkTie, IRON, true) is true since 2 > 1, while isa(ironTie, BARK, true) is false.
        return stack!=null&&stack.func_77973_b()==ModItems.tie&&validMeta(stack.func_77960_j())&&(meta==OreDictionary.WILDCARD_VALUE||meta==stack.func_77960_j()||(similar&&meta>stack.func_77960_j())); // does not match/like tie:inf item
    }
}
