/*
 * Defines named style sets for a block state property whose values are the integers 0 to 15,
 * mapping each value to a style name and a translated label. The position of a name in a set is
 * the state value it stands for. A set is built either from a list of names or by copying another
 * set's names and appending more. The predefined sets below are shared static instances.
 */
package org.oblevik.mcmods.superblocks.common;

import net.minecraft.util.StatCollector;

public final class BlockStyles extends PropertyBlockStateEnum {
    
    /**
     * Creates a style set named by id (or 'styleid' if null) with up to 16
     * values; base_index selects the default style if it is in range.
     */
    public BlockStyles(String id, int base_index, String... names) {
        // Every set reports the same sixteen values from the parent class, however many names it
        // holds.
        super(id==null?"styleid":id, 0, NUM_VALUES-1);
        // Unused slots are filled with the literal string "null", so name() never returns a Java
        // null.
        for (int i=0; i<_stylenames.length; i++) 
            _stylenames[i]="null";
        
        int n = 0;
        if (names != null && names.length>0) {
            int i = 0;
            // A null entry still takes its slot: the index advances and the slot keeps "null", so
            // later names keep their positions. Passing more than MAX_STYLES names writes past the
            // 16-slot array and throws ArrayIndexOutOfBoundsException.
            for (String name : names) {
                if (name!=null)
                    _stylenames[i] = name;
                ++i;
            }
            n = i;
        }
        // _size counts every passed entry, nulls included.
        this._size = n;
        // An out-of-range base_index falls back to 0. For example, COBBLESTONE_BLOCKS passes 8
        // with 16 names, so its default is index 8, "CobblePolished", while passing 20 would give
        // 0.
        this._default_style = (base_index >= 0 && base_index < n) ? base_index : 0;
    }
    
    /**
     * Creates a block styles set by extending an existing styleset with more
     * styles.
     */
    public BlockStyles(String id, int base_index, BlockStyles from, String... names) {
        super(id==null?"styleid":id, 0, NUM_VALUES-1);
        int i, n;
        for (i=0; i<_stylenames.length; i++) 
            _stylenames[i]="null";
        // Copies only the first from._size names, so indices 0 to from._size-1 match the parent
        // set and the extra names continue from there.
        for (i=0; i<from._size; i++) 
            _stylenames[i]=from._stylenames[i];
        n = from._size;
        if (names != null && names.length>0) {
            i = n;
            for (String name : names) {
                if (name!=null)
                    _stylenames[i] = name;
                ++i;
            }
            n = i;
        }
        this._size = n;
        // base_index is checked against the combined count, so it may point at an appended name.
        this._default_style = (base_index >= 0 && base_index < n) ? base_index : 0;
    }
    
    public final static int MAX_STYLES = NUM_VALUES;
    
    public final int defaultstyle() { return _default_style; }
    public final int size() { return _size; }
    
    /**
     * The bound is the array length, not size(): an index from size() to 15 returns the "null"
     * filler, and anything outside 0 to 15 also yields "null".
     */
    public final String name(int i) { return (i >= 0 && i < _stylenames.length) ? _stylenames[i] : "null"; }
    
    public final String label(int i, String base) {
        // With no base, the key prefix is the property name plus a dot. For example, label(0,
        // null) on STANDARD_BLOCKS looks up "blockstyle.Polished" through StatCollector.
        if (base==null || base.isEmpty()) base = this.func_177701_a() + ".";
        final String id = name(i);
        return StatCollector.func_74838_a(base+id);
    }
    
    public static BlockStyles LARGE_BRICKS = new BlockStyles("brickstyle", 0, 
        "LgHBrick",             //x0
        "LgHBrick_Centered",    //x1
        "LgHBrick_LeftEnd",     //x2
        "LgHBrick_RightEnd",    //x3
        "LgVBrick",             //x4
        "LgVBrick_Centered",    //x5
        "LgVBrick_TopEnd",      //x6
        "LgVBrick_BottomEnd",   //x7
        "LgHBrick_Cracked"      //x8
    ); 
    
    /**
     * Sets sharing the id "blockstyle" are equal under the parent's equals, which compares only
     * class and name.
     */
    public static BlockStyles STANDARD_BLOCKS = new BlockStyles("blockstyle", 0, 
        "Polished",                     //x0
        "Concentric1",                  //x1
        "Concentric2",                  //x2
        "Concentric_Noisy",             //x3
        "Quarters",                     //x4
        "Quarters_Square_Overlay",      //x5
        "Quarters_Cross_Overlay",       //x6
        "Squares_4x4",                  //x7
        "Squares_4x4_Quarter_Overlay",  //x8
        "Quarters_Hatched_Top",         //x9
        "Quarters_Hatched_XLeft",       //xA
        "Quarters_Hatched_XRight"       //xB
    );

    /**
     * STANDARD_BLOCKS keeps its twelve names at 0 to 11 and the given names take 12 onward, so at
     * most four extras fit; standardPlus("X") has size 13 and name(12) is "X".
     */
    public static BlockStyles standardPlus(String...more) {
        return new BlockStyles("blockstyle", 0, STANDARD_BLOCKS, more);
    }
    
    public static BlockStyles ANDESITE_BLOCKS = new BlockStyles("blockstyle", 0, 
        "Bleached_Flat",                //x0
        "Bleached_Polished",            //x1
        "Concentric1",                  //x2
        "Concentric1_Flat",             //x3
        "Quarters",                     //x4
        "Quarters_Square_Overlay",      //x5
        "Quarters_Cross_Overlay",       //x6
        "Squares_4x4",                  //x7
        "Squares_4x4_Quarter_Overlay",  //x8
        "Quarters_Hatched_Top",         //x9
        "Quarters_Hatched_XLeft",       //xA
        "Quarters_Hatched_XRight"       //xB
    ); 
    
    public static BlockStyles GRANITE_BLOCKS = new BlockStyles("blockstyle", 0, 
        "Bleached_Flat",                //x0
        "Bleached_Polished",            //x1
        "Bleached_Flat1",               //x2
        "Bleached_Polished1",           //x3
        "Concentric1",                  //x4
        "Quarters",                     //x5
        "Quarters_Square_Overlay",      //x6
        "Quarters_Cross_Overlay",       //x7
        "Squares_4x4",                  //x8
        "Squares_4x4_Quarter_Overlay",  //x9
        "Quarters_Hatched_Top",         //xA
        "Quarters_Hatched_XLeft",       //xB
        "Quarters_Hatched_XRight",      //xC
        "Concentric2",                  //xD
        "LgHBrick",                     //xE
        "LgHBrick_Hatched"              //xF
    ); 
    
    public static BlockStyles DIORITE_BLOCKS = new BlockStyles("blockstyle", 0, 
        "Bleached_Flat",                //x0
        "Bleached_Polished",            //x1
        "Bleached_Flat1",               //x2
        "Bleached_Polished1",           //x3
        "Concentric1",                  //x4
        "Quarters",                     //x5
        "Quarters_Square_Overlay",      //x6
        "Quarters_Cross_Overlay",       //x7
        "Squares_4x4",                  //x8
        "Squares_4x4_Quarter_Overlay"   //x9
    ); 
    
    public static BlockStyles COBBLESTONE_BLOCKS = new BlockStyles("cobblestyle", 8, 
        "CobbleBleached1",          
        "CobbleBleached2",          
        "CobbleDarkened1",          
        "CobbleDarkened2",          
        "CobbleDense1",             
        "CobbleDense2",             
        "CobbleDirt",          
        "CobbleMoldy",              
        "CobblePolished",           
        "CobbleLucy1",              
        "CobbleLucy2",              
        "CobbleLucy3",              
        "CobbleLucy4",              
        "CobbleLucy5_Mossy",        
        "CobbleOnyx1",              
        "CobbleOnyx2"
    );
    
    private final int _size;
    private final String[] _stylenames = new String[MAX_STYLES];
    private final int _default_style;
}
