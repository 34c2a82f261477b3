/*
 * Describes one recipe ingredient by name, id, recipe stack and a use count. The constructor
 * caches whether the stack holds a block item or a dictionary adaptor, and equals and hashCode
 * depend on that. The attribute mask is the only mutable field and is set after construction. The
 * String constructors wrap the name in a new DictionaryNameItemAdaptor, which makes the ingredient
 * a classifier.
 */
package org.oblevik.mcmods.vfp.common;

import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

/**
 * Simple handle for ingredients used to build food obj recipes.
 *
 */
public class Ingredient implements Named {

    public Ingredient(String name, int id, ItemStack item) {
        this(name,id,item,1);
    }

    public Ingredient(String name, int id, ItemStack item, int multiplier) {
        // Throws an IllegalArgumentException for a blank name or a null stack.
        Validate.isTrue(!StringUtils.isBlank(name)&&item!=null,"Valid parameters for any ingredient are name and ingredient");
        this._meta = id;
        this._name = name;
        this._recipeitem = item;
        this._isblock = item.func_77973_b() instanceof ItemBlock;
        this._isclsfier = DictionaryNameItemAdaptor.is(item);
        // Values at or below the grid size pass through unchanged, including zero or negatives.
        this._multiplier = Math.min(MinecraftGlue.TABLE_CRAFT_GRID_SIZE(),multiplier); //capped at the crafting grid size
    }

    public Ingredient(String name, int id, String classifiedItemNames) {
        this(name,id,new ItemStack(new DictionaryNameItemAdaptor(classifiedItemNames)));
    }
    
    public Ingredient(String name, int id, String classifiedItemNames, int classifiedValue, int multiplier) {
        // classifiedValue becomes the stack size of the adaptor stack.
        this(name,id,new ItemStack(new DictionaryNameItemAdaptor(classifiedItemNames),classifiedValue),multiplier);
    }
    
    public final int id() { return this._meta; }

    @Override public final String name() { return this._name; }

    public final ItemStack recipeitem() { return this._recipeitem; }
    public final int multiplier() { return this._multiplier; } // aka, input item used N times
    
    public final boolean isClassifier() { return this._isclsfier; }
    public final String recipeitemName() { 
        // Returns null for ingredients that are not classifiers.
        return this._isclsfier ? ((DictionaryNameItemAdaptor)this._recipeitem.func_77973_b()).dictionaryName() : null;
    }
    
    /**
     * The mask is not set by any constructor, so it starts at 0 until attributes(int) is called.
     */
    public final int attributes() { return this._mask; }
    public final void attributes(int newmask) { this._mask = newmask; }
    
    /**
     * Name and mask are ignored. The id and cheap stack fields are checked first, then by kind:
     * classifiers by dictionary name, blocks by block class, other items by item class. Adaptor
     * items are new per ingredient, so item identity is never compared.
     */
    @Override public boolean equals(Object o) {
        if (o==this) return true;
        if (o instanceof Ingredient) {
            final Ingredient any = (Ingredient)o;
            final Item mine = this._recipeitem.func_77973_b(), theirs = any._recipeitem.func_77973_b();
            // These checks run before any cast, so at the kind checks below both sides are known
            // to be the same kind.
            boolean match = this._meta==any._meta
                            && this._isblock==any._isblock
                            && this._isclsfier==any._isclsfier
                            && this._recipeitem.func_77960_j()==any._recipeitem.func_77960_j()
                            && this._recipeitem.func_77977_a().equals(any._recipeitem.func_77977_a());
            if (match) {
                if (this._isclsfier) {
                    match = this.recipeitemName().equals(any.recipeitemName());
                } else if (this._isblock) {
                    // Two different blocks that share one block class count as equal here.
                    match = ((ItemBlock)mine).field_150939_a.getClass().equals(((ItemBlock)theirs).field_150939_a.getClass());
                } else {
                    match = mine.getClass().equals(theirs.getClass());
                }
            }
            return match;
        }
        return false;
    }

    /**
     * Uses only the id and a stack field that equals also requires to match, so equal ingredients
     * always hash alike.
     */
    @Override public int hashCode() { return 32*this._meta + this._recipeitem.func_77977_a().hashCode(); }
    
    public boolean isEnabled() { return !MinecraftGlue.ItemStacks_isEmpty(this._recipeitem); }
    
    @Override public String toString() { 
        final String enstate = isEnabled()?"Y|":"N|";
        // For example, an enabled classifier named flour with id 3 and multiplier 2 prints
        // Y|flour@3[many=true/x2].
        return enstate + this._name + "@" + this._meta + "[many=" + this._isclsfier + "/x" + this._multiplier + "]"; 
    }
    
    private final int _meta;
    private final String _name;
    private final ItemStack _recipeitem;
    private final boolean _isblock;
    private final boolean _isclsfier;
    private final int _multiplier;
    private int _mask;
    
}
