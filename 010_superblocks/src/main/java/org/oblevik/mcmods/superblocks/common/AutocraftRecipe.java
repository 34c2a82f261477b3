/*
 * Holds one autocraft entry: category, id, input and secondary items (as stacks or by name) and an
 * output stack or kit collection. The overloaded static add methods each create an entry through
 * the two-argument add, append it to the caller's list and fill in fields, so the list must be
 * mutable and keeps entries in call order. The by-name overloads set the matching stack to null
 * and store the name instead.
 */
package org.oblevik.mcmods.superblocks.common;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;

/**
 * Helper for autocrafting 'recipes' mixed from different sources.
 */
public final class AutocraftRecipe {

    /** A simple compressed item storage recipe. */
    public static final int STORAGE=1;

    /** A complex compressed item storage recipe. */
    public static final int PACKAGING=2;

    /** A keep-a-List crafting recipe. */
    public static final int KEEPLIST=3;

    /** A crafting kit for recycling target item. */
    public static final int RECYCLING=4;

    /** A crafting template; its id is used as given, without the {@value #ID_BASELINE} prefix. */
    public static final int TEMPLATE=5;
    
    /** ID prefix used on recipe IDs. */
    public static final String ID_PREFIX="recipe:";
    
    /** Prefix prepended to the id of every recipe that is not a TEMPLATE. */
    public static final String ID_BASELINE=ID_PREFIX+"superblocks:";
    
    /**
     * Final; fixed by the constructor with the prefix rule applied.
     */
    public final String id;
    public final int category;
    public ItemStack inputs;
    public String inputs_byname;
    public ItemStack ruitem;
    public String ruitem_byname;
    public ItemStack output;
    /**
     * Set only by addkit, where output stays unset.
     */
    public Collection<?> output_kit;

    /**
     * Base of every other add: the entry is appended before its fields are filled, so later field
     * writes show in the list.
     */
    public static AutocraftRecipe add(List<AutocraftRecipe> recipes, int type, String id) {
        AutocraftRecipe r=new AutocraftRecipe(type,id);
        recipes.add(r);
        return r;
    }

    public static AutocraftRecipe add(List<AutocraftRecipe> recipes, int type, String recipeid, ItemStack item) {
        AutocraftRecipe r=add(recipes,type,recipeid);
        r.inputs=item;
        return r;
    }

    public static AutocraftRecipe add(List<AutocraftRecipe> recipes, int type, 
                                      String recipeid, @Nullable ItemStack input, 
                                      @Nullable ItemStack secondary, @Nonnull ItemStack output) {
        AutocraftRecipe r=add(recipes,type,recipeid);
        // A null input or secondary stays null; non-null stacks are stored as the result of
        // func_77946_l, not the argument.
        r.inputs=input==null?null:input.func_77946_l();
        r.ruitem=secondary==null?null:secondary.func_77946_l();
        // Despite the @Nonnull mark, a null output is accepted and stored as null.
        r.output=output==null?null:output.func_77946_l();
        return r;
    }

    public static AutocraftRecipe add(List<AutocraftRecipe> recipes, int type, String recipeid, ItemStack input, ItemStack output) {
        AutocraftRecipe r=add(recipes,type,recipeid, input, (ItemStack)null, output);
        return r;
    }

    /**
     * Input given by name: the input stack is null and inputs_byname holds the name.
     */
    public static AutocraftRecipe add(List<AutocraftRecipe> recipes, int type, String recipeid, String inputByname, ItemStack secondary, ItemStack output) {
        AutocraftRecipe r=add(recipes,type,recipeid, (ItemStack)null, secondary, output);
        r.inputs_byname=inputByname;
        return r;
    }

    /**
     * Secondary given by name: ruitem is null and ruitem_byname holds the name.
     */
    public static AutocraftRecipe add(List<AutocraftRecipe> recipes, int type, String recipeid, ItemStack input, String secondaryByname, ItemStack output) {
        AutocraftRecipe r=add(recipes,type,recipeid, input, (ItemStack)null, output);
        r.ruitem_byname=secondaryByname;
        return r;
    }

    public static AutocraftRecipe add(List<AutocraftRecipe> recipes, int type, String recipeid, String inputByname, String secondaryByname, ItemStack output) {
        AutocraftRecipe r=add(recipes,type,recipeid, (ItemStack)null, (ItemStack)null, output);
        r.inputs_byname=inputByname;
        r.ruitem_byname=secondaryByname;
        return r;
    }

    /**
     * Specialty for Kit recipes only.
     */
    public static AutocraftRecipe addkit(List<AutocraftRecipe> recipes, int type, String id, ItemStack template, Collection<?> output) {
        AutocraftRecipe r=add(recipes, type, id);
        // The template must be non-null; the output collection is stored as given, with no copy.
        r.inputs=template.func_77946_l();
        r.output_kit=output;
        return r;
    }

    @Override
    public String toString() {
        // Category 1 with id "oak" prints as "T=1,recipe:superblocks:oak".
        return "T="+category+","+id;
    }
    
    public AutocraftRecipe(int type, String recipeid) {
        category=type;
        // Example: TEMPLATE with "foo" keeps "foo"; STORAGE with "foo" becomes
        // "recipe:superblocks:foo".
        id=type==TEMPLATE?recipeid:ID_BASELINE+recipeid;
    }
}
