/*
 * Holds per-bucket settings: the stack limit, whether only source liquids may be scooped, the
 * metadata offset for big buckets, drink and food stats, and a map from liquid material to the
 * filled item it produces. Buckets consult it when scooping (isScoopable, getFilledWith) and when
 * drinking (addFoodStats).
 */
package org.oblevik.mcmods.superblocks.buckets;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.superblocks.common.MinecraftGlue;

/**
 * Additional configuration holder for {@linkplain HcbBucket}s.
 */
public class HcbBucketConfig {

    public static final int DEFAULT_EMPTY_MAX_STACK_SIZE= 32;
    public static final int DEFAULT_FILLED_MAX_STACK_SIZE= 16;

    private final int _maxstack;
    
    /**
     * Offset -1 marks a bucket without a metadata range, which HcbBigBucket's constructor rejects.
     */
    public HcbBucketConfig(final int stacksize, final boolean stillonly) {
        _maxstack= stacksize; _stillonly= stillonly;
        _meta_offset= -1;
    }

    /**
     * Offset-based configs always restrict scooping to still liquids.
     */
    public HcbBucketConfig(final int meta_offset, final int stacksize) {
        _maxstack= stacksize; 
        _meta_offset= meta_offset;
        _stillonly= true;
    }

    /**
     * Copies the drink, tap and food settings plus a separate copy of each filled sample, but
     * keeps its own stack size, offset and still-only flag (false here).
     */
    HcbBucketConfig(final int stacksize, final HcbBucketConfig from) {
        this(stacksize,false); liteCopy(from);
        for (Map.Entry<Material,MinecraftGlue.ItemStackDef> e : from._filled_samples.entrySet()) {
            _filled_samples.put(e.getKey(), MinecraftGlue.ItemStackDef.copy(e.getValue()));
        }
    }
    
    /**
     * Same copy as above but with an offset, so still-only becomes true.
     */
    HcbBucketConfig(final int meta_offset, final int stacksize, final HcbBucketConfig from) {
        this(meta_offset,stacksize); liteCopy(from);
        for (Map.Entry<Material,MinecraftGlue.ItemStackDef> e : from._filled_samples.entrySet()) {
            _filled_samples.put(e.getKey(), MinecraftGlue.ItemStackDef.copy(e.getValue()));
        }
    }

    private void liteCopy(final HcbBucketConfig from) {
        this._drinkable= from._drinkable;
        this._drinkable_always= from._drinkable_always;
        this._tapped_fillup= from._tapped_fillup;
        this._food_level= from._food_level;
        this._saturation_modifier= from._saturation_modifier;
    }

    /** The maximum stack size for the bucket. */
    public int getMaxstack() { return _maxstack; }
    
    /** If true, only still (source) liquids may be scooped up. */
    public boolean stillLiquidsOnly() { return _stillonly; }

    /** Dynamically based on current setup. */ 
    public boolean isScoopable(final Material material) { return material!=null && _filled_samples.containsKey(material); }
    
    /** Get the appropriate liquid filled item instance for the supplied liquid generating material. If
     * there is no such item then uses the provide <code>empty</code> value. */
    public ItemStack getFilledWith(final HcbBucket bucket, final ItemStack empty, final Material material) {
        MinecraftGlue.ItemStackDef sample= _filled_samples.get(material);
        // Falls back to the given empty stack when the material has no usable sample.
        return (MinecraftGlue.ItemStackDef.isEmpty(sample) ? empty : MinecraftGlue.ItemStackDef.convert(sample));
    }

    /**
     * Returns the live map, so entries added through it change what isScoopable and getFilledWith
     * report.
     */
    public Map<Material,MinecraftGlue.ItemStackDef> getFilledSamplesConfig() { return _filled_samples; }

    public int getMetaoffset() { return _meta_offset; }

    public void setIsDrinkable(final boolean flag, final boolean always) { 
        // always is kept only when flag is set, so drinkable-always can never be true for an
        // undrinkable bucket.
        _drinkable= flag; _drinkable_always= flag && always; 
    }
    
    public final boolean isDrinkable() { return _drinkable; }

    public final boolean isDrinkableAlways() { return _drinkable && _drinkable_always; }
    
    public void setIsTapFill(final boolean flag) { _tapped_fillup= flag; }

    public final boolean isTapFill() { return _tapped_fillup; }

    public final void setFoodStats(final int foodLevelIn, final float foodSaturationModifier) {
        // A level of zero or less is stored as null, which turns addFoodStats into a no-op.
        _food_level= (foodLevelIn<=0 ? null : foodLevelIn);
        _saturation_modifier = foodSaturationModifier;
    }

    /**
     * Milk and stew share the same stats: 8 food and 0.6 saturation.
     */
    public final void setMilkStats() { setFoodStats(8,0.6F); }

    public final void setMStewStats() { setFoodStats(8,0.6F); }
    
    public final void addFoodStats(EntityPlayer player) {
        // Food is granted only for a non-null player, a drinkable bucket and a positive food
        // level.
        if (player !=null && _drinkable && _food_level!=null)
            player.func_71024_bL().func_75122_a(_food_level,_saturation_modifier); 
    }  

    private final Map<Material,MinecraftGlue.ItemStackDef> _filled_samples= new HashMap<Material,MinecraftGlue.ItemStackDef>();
    private final boolean _stillonly;
    private final int _meta_offset;
    private boolean _drinkable, _drinkable_always;
    private boolean _tapped_fillup;
    private Integer _food_level;
    private float _saturation_modifier;
    
}
