/*
 * Wraps a dictionary name in a new Item so that it can sit in an ItemStack as a recipe ingredient.
 * Every newi call and every constructor call makes a distinct item instance. Two adaptors for the
 * same name are therefore different items and have to be compared through dictionaryName. Each
 * adaptor carries a fixed color that color returns for any stack.
 */
package org.oblevik.mcmods.vfp.common;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.apache.commons.lang3.Validate;

/**
 * Simple item that's intended to adapt Forge OreDictionary names to
 * ItemStack recipe ingredients (e.g. "coloredWool" classifies any
 * player colored wool; very useful!).
 *
 */
public final class DictionaryNameItemAdaptor extends Item implements FoodColor {
    
    public static final boolean is(ItemStack devec) {
        // Empty stacks are rejected before the stack's item is inspected.
        return !MinecraftGlue.ItemStacks_isEmpty(devec) && (devec.func_77973_b() instanceof DictionaryNameItemAdaptor);
    }
    
    public static final ItemStack newi(String dictionaryName) { 
        return new ItemStack(new DictionaryNameItemAdaptor(dictionaryName));
    }
    
    public static final ItemStack newi(String dictionaryName,int size) { 
        return new ItemStack(new DictionaryNameItemAdaptor(dictionaryName),size);
    }
    
    public DictionaryNameItemAdaptor(String dictionaryName,int color) {
        // The Commons Lang check throws a NullPointerException for null and an
        // IllegalArgumentException for an empty or whitespace-only name.
        Validate.notBlank(dictionaryName);
        _dictionaryKey = dictionaryName;
        _colorValue = color;
        func_77655_b("eek");
    }
    
    public DictionaryNameItemAdaptor(String dictionaryName) {
        // Adaptors made without a color report 0xffffff.
        this(dictionaryName,0xffffff);
    }

    public final String dictionaryName() { return _dictionaryKey; }
        
    ////////////////////////////////////////////////////////////////
    //-
    //. FoodColor
    //-
    //////////////////////////////////////////////////////////////////////
    
    @Override 
    public final int color(ItemStack devec) { return _colorValue; }

    //////////////////////////////////////////////////////////////////////
    //-
    //. INTERNAL
    //-
    //////////////////////////////////////////////////////////////////////

    private final String _dictionaryKey;
    private final Integer _colorValue;
    
}
