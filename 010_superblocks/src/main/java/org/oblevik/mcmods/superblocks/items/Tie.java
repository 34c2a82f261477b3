/*
 * Defines the three basic tie items, leaf, bark and iron, ranked 0 to 2. The constructor fills a
 * static map from rank to instance. makeObjects creates all three with no config check.
 * addDictionaryEntries registers each tie under its own id and every lower one, and puts a vanilla
 * item under all three. addRecipes adds autocraft recipes that yield full stacks, and isa tests a
 * stack by membership and rank. The map is filled only by makeObjects, so before that isa returns
 * false for every stack.
 */
package org.oblevik.mcmods.superblocks.items;

import java.util.HashMap;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;

import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.superblocks.ModItems;
import org.oblevik.mcmods.superblocks.common.AutocraftRecipe;
import org.oblevik.mcmods.superblocks.common.HcbConfig;
import org.oblevik.mcmods.superblocks.common.HcbOid;
import org.oblevik.mcmods.superblocks.common.HcbPlainItem;
import org.oblevik.mcmods.superblocks.common.HcbProfile;

/**
*** Leaf, bark or iron tie used as a crafting ingredient.
**/
@SuppressWarnings("WeakerAccess")
public final class Tie extends HcbPlainItem
{
    /**
     * The ranks rise from leaf 0 to bark 1 to iron 2, and isa's similar mode compares against
     * them.
     */
    static final int LEAF = 0;
    static final int BARK = LEAF + 1;
    static final int IRON = LEAF + 2;

    /**
     * The rank is kept so isa can compare a stack's tie against the requested type.
     */
    private final int _typemeta;

    Tie(HcbProfile profile, int type) {
        super(profile);
        _typemeta = type;
        inGroup("tie");
        // Each tie registers itself in the shared map. A second tie built with the same type
        // replaces the earlier entry.
        TYPED_INSTANCES.put(type,this);
    }

    static final String tieId(int type) {
        // Any type other than IRON or LEAF, including negative or out-of-range values, maps to the
        // bark id.
        String result = ((type==IRON) ? HcbOid.Iron_Tie.recipeid() :
                         (type==LEAF) ? HcbOid.Leaf_Tie.recipeid() :
                         HcbOid.Bark_Tie.recipeid());
        return result;
    }

    /**
     * Unlike SuperTie, this is not gated by the config. Calling it twice replaces both the
     * ModItems fields and the map entries.
     */
    public static final void makeObjects(final HcbConfig cfg) {
        ModItems.leaf_tie = new Tie(HcbOid.Leaf_Tie,LEAF);
        ModItems.bark_tie = new Tie(HcbOid.Bark_Tie,BARK);
        ModItems.iron_tie = new Tie(HcbOid.Iron_Tie,IRON);
    }

    public static final void addDictionaryEntries(final HcbConfig cfg) {
        // This assumes makeObjects has already filled the ModItems tie fields.
        ItemStack leaf_tie = new ItemStack(ModItems.leaf_tie);
        ItemStack bark_tie = new ItemStack(ModItems.bark_tie);
        ItemStack iron_tie = new ItemStack(ModItems.iron_tie);
        ItemStack strg_tie = new ItemStack(Items.field_151007_F);
        HcbOid.Leaf_Tie.registerOreWith(leaf_tie);
        HcbOid.Bark_Tie.registerOreWith(bark_tie);
        // Higher ties are registered under every lower id, so a leaf-tie ingredient accepts bark
        // and iron too.
        HcbOid.Leaf_Tie.registerOreWith(bark_tie);
        HcbOid.Iron_Tie.registerOreWith(iron_tie);
        HcbOid.Bark_Tie.registerOreWith(iron_tie);
        HcbOid.Leaf_Tie.registerOreWith(iron_tie);
        // The vanilla item in strg_tie is registered under all three ids, so it can stand in for
        // any tie.
        HcbOid.Leaf_Tie.registerOreWith(strg_tie);
        HcbOid.Bark_Tie.registerOreWith(strg_tie);
        HcbOid.Iron_Tie.registerOreWith(strg_tie);
    } 

    public static final void addRecipes(final HcbConfig cfg, List<AutocraftRecipe> autocraftables) {
        if (autocraftables==null)
            return;
        final String any_wool_block = "minecraft:wool";

        // Every recipe outputs a full stack of SharedGlue.MAX_STACK_SIZE().
        ItemStack ties = new ItemStack(ModItems.iron_tie,SharedGlue.MAX_STACK_SIZE());
        AutocraftRecipe.add(autocraftables,2,HcbOid.Iron_Tie.fmlid(),any_wool_block,"ingots/iron",ties);

        ties = new ItemStack(ModItems.bark_tie,SharedGlue.MAX_STACK_SIZE());
        AutocraftRecipe.add(autocraftables,2,HcbOid.Bark_Tie.fmlid(),"4#minecraft:saplings",any_wool_block,ties);
        // The bark tie has a second recipe, from vines. Its id gets the "_from_vines" suffix to
        // keep it distinct from the sapling recipe, and it reuses the same output stack object.
        AutocraftRecipe.add(autocraftables,2,HcbOid.Bark_Tie.fmlid()+"_from_vines","4#vines",any_wool_block,ties);

        ties = new ItemStack(ModItems.leaf_tie,SharedGlue.MAX_STACK_SIZE());
        AutocraftRecipe.add(autocraftables,2, HcbOid.Leaf_Tie.fmlid(),"4#minecraft:leaves",any_wool_block,ties);
    }

    /**
    *** Check whether specified object is one of the tie types.
    * @param stack item to check
    * @param type predicate (type) to check; or negative number to accept any tie
    * @param similar if true, will accept more basic types of this tie as well: so asking for 
    *                an iron tie will also accept bark and leaf ties
    * @return true if matched
    **/
    static final boolean isa(ItemStack stack, int type, boolean similar) {
        // The cast is reached only after containsValue confirms the item is a Tie. Examples: an
        // iron stack with type BARK and similar true gives false, since 1 > 2 fails. A leaf stack
        // with type IRON and similar gives true, since 2 > 0. With similar, a type above IRON
        // accepts every tie.
        boolean result = ItemStacks.isEmpty(stack)
                         || !(TYPED_INSTANCES.containsValue(stack.func_77973_b()))?
                             false
                         : (type<0)?
                             true
                         : (TYPED_INSTANCES.get(type)==stack.func_77973_b())?
                             true
                         : (similar && (type>((Tie)stack.func_77973_b())._typemeta))?
                             true
                         : false;
        return result;
    }

    /**
     * Maps each rank to its instance. It is static and filled only by the Tie constructor.
     */
    private static final HashMap<Integer,Tie> TYPED_INSTANCES = new HashMap<Integer,Tie>(11,0.9f);
}
