/*
 * Names the thin shapes a styled block can be cut into and guesses one from a source block; each
 * constant carries the lowercase id that toString returns, so printing uses that string rather
 * than the constant name.
 */
package org.oblevik.mcmods.styledblocks.blocks;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.block.material.Material;

import org.oblevik.mcmods.lib.Materials;

public enum ThinMaterial {
    /**
     * UNKNOWN prints as "flat", not "unknown"; it is the fallback when no test in guess matches.
     */
    UNKNOWN("flat"),
    SLABLET("slablet"),
    TILE("tile"),
    LAYER("layer"),
    CARPET("carpet"),
    HORIZ_BAR("horiz_bar");

    // guesses the thin variant from the block's default material
    static public ThinMaterial guess(Block likeBlock) {
        // The block identity test comes before any material test, so that one block gets HORIZ_BAR
        // whatever its material; the remaining tests run top to bottom, the first match wins, and
        // materials are compared by reference.
        final Material m = likeBlock.func_176223_P().func_185904_a();
        if (likeBlock==Blocks.field_150411_aY) return HORIZ_BAR;
        if (m==Material.field_151575_d || m==Material.field_237214_y_ || m==Materials.tough_wood) return SLABLET;
        if (m==Material.field_151576_e || m==Material.field_151571_B || m==Materials.hell_rock) return TILE;
        if (m==Material.field_215713_z) return SLABLET;
        if (m==Material.field_151593_r || m==Material.field_151580_n || m==Material.field_151583_m) return CARPET;
        if (m==Material.field_151597_y || m==Material.field_151596_z || m==Material.field_151578_c || m==Material.field_151595_p) return LAYER;
        if (m==Material.field_151584_j || m==Materials.tough_leaves || m==Materials.dried_leaves) return LAYER;
        if (m==Material.field_151592_s || m==Material.field_151588_w || m==Material.field_151598_x) return TILE;
        if (m==Material.field_151585_k || m==Material.field_242934_h || m==Material.field_203243_f || m==Material.field_151589_v) return LAYER;
        return UNKNOWN;
    }
    
    @Override
    public String toString() {
        return _id;
    }
    
// PRIVATE //////////////////////////////////////////////

    private final String _id;
    
    private ThinMaterial(String id) { 
        _id = id;
    }
}
