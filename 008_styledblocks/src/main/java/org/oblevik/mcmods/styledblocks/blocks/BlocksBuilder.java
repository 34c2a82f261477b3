/*
 * Collects configuration through chained setter calls, then build() creates a styled block and
 * each requested extension block or item, keyed by name in one map. build() first checks the
 * hidden/disabled state against StbConfig. It then runs the private build(Map) once, or once per
 * style variant, and each pass rewrites _basename, _extension_basename and _style_variant before
 * the add_* helpers read them. Every add_* helper derives from the shared _styled_block, which the
 * private build sets first, and most copy _hidden onto what they create. Render layers are
 * recorded in ModItems.nonsolidInstances as a side effect. Presets chain several setters, so a
 * later call on the same field overrides an earlier one.
 */
package org.oblevik.mcmods.styledblocks.blocks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.AbstractGlassBlock;
import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.item.DyeColor;
import net.minecraft.item.Item;

import org.oblevik.mcmods.lib.api.MobSensitivity;
import org.oblevik.mcmods.lib.api.Oidable;
import org.oblevik.mcmods.styledblocks.ModItems;
import org.oblevik.mcmods.styledblocks.RLayer;
import org.oblevik.mcmods.styledblocks.StbConfig;
import org.oblevik.mcmods.styledblocks.items.ModItem;

/**
 * Fluent builder for a styled block and its linked extension blocks (slabs,
 * stairs, walls, fences, doors, etc.). The built blocks are returned in a map
 * keyed by their names.
 */
@SuppressWarnings("UnstableApiUsage")
public final class BlocksBuilder
{
    /**
     * Button choice codes. _BEST_BUTTON is resolved only in add_button, to slow for wood and fast
     * otherwise; -1 means no button.
     */
    private static final int _NO_BUTTON=-1,_BEST_BUTTON=0,_FAST_BUTTON=1,_SLOW_BUTTON=2;
    /**
     * In each of these code groups, -1 means the part is not wanted, and build() compares against
     * that _NO_ value alone.
     */
    private static final int _NO_TRAPDOOR=-1,_TRAPDOOR=0,_WINDOWED_TRAPDOOR=1;
    /**
     * These codes are shared by _want_pane and _want_panel. For paneling, any value other than
     * _NO_PANE produces the flip panel.
     */
    private static final int _NO_PANE=-1,_SOLID_PANE=0,_BARS_PANE=1,_HBARS_PANE=2;
    private static final int _NO_PLATE=-1,_FLEX_PLATE=0,_LOCK_PLATE=1;
    private static final int _NO_DOOR=-1,_SOLID_DOOR=0,_WINDOWED_DOOR=1,_METAL_DOOR=2;

    /**
     * Category and extension prefix start out equal. The render layer starts as ModBlock's guess
     * for the unstyled block, and rlayer() can replace it.
     */
    BlocksBuilder(String basename, @Nonnull Block unstyled) {
        this._category=basename;
        this._extension_basename=basename;
        this._unstyled_block=unstyled;
        this._rlayer=ModBlock.bestGuessLayer(unstyled);
    }
    /**
     * Lets extension names use a different prefix than the styled block. A variant pass in build()
     * still overwrites this prefix with the variant's base name.
     */
    BlocksBuilder(String basename, String extension_basename, @Nonnull Block unstyled) {
        this._category=basename;
        this._extension_basename=extension_basename;
        this._unstyled_block=unstyled;
        this._rlayer=ModBlock.bestGuessLayer(unstyled);
    }

    /** Sets the base style used for the styled block's style details */
    public final BlocksBuilder basestyle(String oid) {
        // Read only when the styled block is created, so it has no effect together with
        // extensions_only(); how it combines with a variant is decided in build(Map).
        this._base_style=oid;
        return this;
    }
    /** For only returning Block extensions (no styled-blocks)  */
    public final BlocksBuilder extensions_only() {
        // Hiding is ORed with the config's hide-extension-items flag, so an earlier hidden()
        // survives, but a later hidden(false) replaces the result.
        this._exts_only=true;
        return hidden(this._hidden || StbConfig.hideExtensionItems());
    }
    /** For building extensions for the styled variants provided */
    public final BlocksBuilder for_variants(String... variants) {
        // Each name triggers its own build pass, named "<category>_<name>". The list is backed by
        // the varargs array.
        this._variants=Arrays.asList(variants);
        return this;
    }
    /** For blocks that shouldn't appear by default in a mod's creative mode palette */
    public final BlocksBuilder hidden(boolean flag) {
        this._hidden=flag;
        return this;
    }
    /** @see #hidden(boolean) */
    public final BlocksBuilder hidden() {
        return hidden(true);
    }
    /**
     * Hides both styled block instance and all of it's extensions based on whether
     * or not the named feature is present in the current configuration.
     */
    public final BlocksBuilder hidden(String feature_name) {
        // The set is hidden exactly when the config reports the named feature as absent.
        return hidden(!StbConfig.getInstance().isPresent(feature_name));
    }
    /** For force-overriding state that would otherwise be disabled by default */
    public final BlocksBuilder enabled() {
        // Setting _disabled to false stops build() from consulting
        // StbConfig.areHiddenBlocksUndefined() for hidden sets.
        this._disabled=false;
        return this;
    }
    /** Marks the material as wood (flammable, fence as barrier, slow button) */
    public final BlocksBuilder wood() {
        // The wood flag changes the styled block's fire info, makes a barrier resolve to a fence,
        // and makes button() pick the slow button.
        _wood=true;
        return this;
    }
    /** Clears the wood and cloth markers */
    public final BlocksBuilder stone() {
        // _fireproof is left as it was, but it only matters while _wood is true.
        _cloth=false;
        _wood=false;
        return this;
    }
    /**
     * Marks the material as wood but not flammable
     * @see #wood()
     */
    public final BlocksBuilder fireproof() {
        // In build(Map), fireproof wood gets fire info (0,0) instead of the default (5,5).
        this._wood=true;
        this._fireproof=true;
        return this;
    }
    /** Marks the styled glass block as a light source */
    public final BlocksBuilder light_source() {
        // Only passed to ModBlock.styled_glass, so it has no effect on non-glass base blocks.
        this._light_source=true;
        return this;
    }
    /** Makes the slablet a walkway with a zero speed delta */
    public final BlocksBuilder speed_boost() {
        // Uses the walkway factory with delta 0; the plain slablet factory is not used then.
        this._want_speed_delta=true;
        this._speed_delta=0.0f;
        return this;
    }
    /**
     * @see ModSlabletBlock#walkway(String, Block, float)
     */
    public final BlocksBuilder speed_delta(float delta) {
        // Only the slablet reads this delta; the paver is created the same way regardless.
        this._want_speed_delta=true;
        this._speed_delta=delta;
        return this;
    }
    /** For setting a non-default render layer */
    public final BlocksBuilder rlayer(@Nullable RLayer layer) {
        // Passing null turns off render layer recording in checkk_rlayer for the styled or base
        // block.
        this._rlayer=layer;
        return this;
    }
    /** Call to get the slab */
    public final BlocksBuilder slab() {
        this._want_slab=true;
        return this;
    }
    /** Call to get the slablet (or carpet for cloth). */
    public final BlocksBuilder slablet() {
        this._want_slablet=true;
        return this;
    }
    /** Call to get the vertical slab */
    public final BlocksBuilder vertslab() { this._want_vslab=true; return this; }
    /** Call to get the flip-panel */
    public final BlocksBuilder paneling() {
        this._want_panel=_SOLID_PANE;
        return this;
    }
    /** Call to get your own square column */
    public final BlocksBuilder column() {
        this._want_column=true;
        return this;
    }
    /** Call to get large fence post */
    public final BlocksBuilder post() { this._want_post=true; return this; }
    /** Call to get support beam */
    public final BlocksBuilder beam() { this._want_beam=true; return this; }
    /** Call to get small fence pole */
    public final BlocksBuilder pole() {
        this._want_pole=true;
        return this;
    }
    /** Call to get the overhang stairs (always hidden by default) */
    public final BlocksBuilder overhang() { this._want_overhang=true; return this; }
    /** Call to get the stairs; see {@link ModStairBlock} */
    public final BlocksBuilder stair() {
        this._want_stair=true;
        return this;
    }
    /** Without explicit wall or fence, adds a fence for wood and a wall otherwise; call no_barrier() to omit */
    public final BlocksBuilder barrier() {
        this._want_barrier=true;
        return this;
    }
    /** Causes a wall block to be created */
    public final BlocksBuilder wall() {
        this._want_wall=true;
        return this;
    }
    /** Causes a fence block and its fence gate to be created */
    public final BlocksBuilder fence() {
        this._want_fence=true;
        return this;
    }
    /**
     * Solid glass-style pane. This shares _want_pane with bars(), so whichever call comes last
     * wins.
     */
    public final BlocksBuilder pane() {
        this._want_pane=_SOLID_PANE;
        return this;
    }
    /** For vertical bars. See also {@link #horiz_bars()} */
    public final BlocksBuilder bars() {
        this._want_pane=_BARS_PANE;
        return this;
    }
    /** Enables both vertical and horizontal bars. See also {@link #bars()} */
    public final BlocksBuilder horiz_bars() { this._want_pane=_HBARS_PANE; return this; }
    /**
     * Renames the slablet suffix to "_carpet"; nothing else in this builder reads the cloth flag.
     */
    public final BlocksBuilder cloth() {
        this._cloth=true;
        return this;
    }
    public final BlocksBuilder carpet() {
        // Carpet is simply a cloth slablet; speed_delta still applies to it if set.
        cloth();
        return slablet();
    }
    public final BlocksBuilder paver() {
        this._want_paver=true;
        return this;
    }
    /** Button chosen per material: slow for wood, fast otherwise */
    public final BlocksBuilder button() {
        this._want_button=_BEST_BUTTON;
        return this;
    }
    /** Always the fast button */
    public final BlocksBuilder fast_button() {
        this._want_button=_FAST_BUTTON;
        return this;
    }
    /** Always the slow button */
    public final BlocksBuilder slow_button() {
        this._want_button=_SLOW_BUTTON;
        return this;
    }
    /**
     * The sensitivity is kept for add_pressure_plate. A later lock_plate() keeps it too, and only
     * changes the plate kind.
     */
    public final BlocksBuilder plate(MobSensitivity sensitivity) {
        this._sensitivity=sensitivity;
        this._want_plate=_FLEX_PLATE;
        return this;
    }
    public final BlocksBuilder plate() {
        // A null sensitivity makes add_pressure_plate fall back to MobSensitivity.NON_HOSTILES.
        this._sensitivity=null;
        this._want_plate=_FLEX_PLATE;
        return this;
    }
    public final BlocksBuilder plate_any() {
        return plate(MobSensitivity.ANY);
    }
    public final BlocksBuilder lock_plate() {
        // Leaves _sensitivity untouched, so plate(X).lock_plate() yields a locked plate sensitive
        // to X.
        this._want_plate=_LOCK_PLATE;
        return this;
    }
    /** @see #windowed_door() */
    public final BlocksBuilder door() {
        this._want_door=_SOLID_DOOR;
        return this;
    }
    public final BlocksBuilder windowed_door() {
        this._want_door=_WINDOWED_DOOR;
        return this;
    }
    public final BlocksBuilder metal_door() {
        this._want_door=_METAL_DOOR;
        return this;
    }
    public final BlocksBuilder trapdoor() {
        this._want_trapdoor=_TRAPDOOR;
        return this;
    }
    public final BlocksBuilder windowed_trapdoor() { this._want_trapdoor=_WINDOWED_TRAPDOOR; return this; }
    public final BlocksBuilder rod() {
        this._want_rod=true;
        return this;
    }
    /** For blocks requiring color information */
    public final BlocksBuilder color(@Nullable DyeColor color) {
        this._color=color;
        return this;
    }

    /**
     * Presets only set flags. barrier() here becomes a fence or wall later, depending on the wood
     * flag at build time.
     */
    public final BlocksBuilder basicset_ext() { return slab().slablet().vertslab().stair().barrier(); }
    public final BlocksBuilder standard_ext() { return basicset_ext().column().button(); }
    public final BlocksBuilder polished_ext() { return slablet().slab().stair().paneling(); }
    public final BlocksBuilder polished_fullext() { return basicset_ext().column().paneling().plate_any(); }
    public final BlocksBuilder stonebrick_ext() { return basicset_ext().paneling(); }
    /**
     * full_addons(false) adds paneling, post, pole, an any-mob plate and a solid trapdoor on top
     * of the explicit wall and fence.
     */
    public final BlocksBuilder flatstone_fullext() { return standard_ext().wall().fence().full_addons(false); }
    public final BlocksBuilder stonebrick_fullext() { return basicset_ext().column().paneling().plate_any(); }
    public final BlocksBuilder woodplank_ext() { return wood().standard_ext().wall().fence(); }
    public final BlocksBuilder woodplank_fullext(boolean windowed) {
        return woodplank_ext().full_addons(windowed);
    }
    public final BlocksBuilder woodplank_fullext() { return woodplank_fullext(false); }
    public final BlocksBuilder variant_ext() { return extensions_only().slab().slablet().paneling(); }
    public final BlocksBuilder dyewood_fullext() { return woodplank_ext().full_addons(false); }
    public final BlocksBuilder mc_woodplank_fullset_addons() {
        boolean dialed_back=StbConfig.hideExtensionItems();
        // The explicit hidden(dialed_back) replaces the value extensions_only() computed, so
        // hiding here depends only on the config flag.
        return extensions_only().hidden(dialed_back).wood().slablet().paneling().column().vertslab().post().pole().trapdoor().wall();
    }
    /**
     * no_barrier() comes after basicset_ext() and cancels the barrier that basicset_ext()
     * requested.
     */
    public final BlocksBuilder painted_cottage_ext() { return wood().basicset_ext().no_barrier().paneling().button(); }
    public final BlocksBuilder glass_fullext() { return standard_ext().no_barrier().pane().paneling().pole().post(); }
    public final BlocksBuilder glass_ext() { return glass_ext(true); }
    public final BlocksBuilder glass_ext(boolean want_slab) { if (want_slab) slab(); return slablet().pane().paneling(); }
    /**
     * no_paneling() runs last, so it removes the paneling that full_addons() had just added.
     */
    public final BlocksBuilder cobble_ext() { return standard_ext().wall().fence().full_addons(false).no_paneling(); }
    public final BlocksBuilder hardclay_ext() { return standard_ext().wall().fence().fast_button().full_addons(false); }
    /** Adds paneling, post, pole, pressure plate and a (windowed) trapdoor */
    public final BlocksBuilder full_addons(boolean windowed) {
        // plate_any() overrides any sensitivity set earlier by plate(MobSensitivity).
        this.paneling().post().pole().plate_any();
        return windowed ? windowed_trapdoor() : trapdoor();
    }
    /** Hidden set with every common extension */
    public final BlocksBuilder trial_set() {
        // Because hidden() is applied, every part gets setHiddenByDefault(true), and the whole set
        // may be disabled by config in build().
        return hidden().standard_ext().wall().fence().windowed_door().full_addons(true).beam().paver();
    }

    /** Wood slab, slablet, stairs, paneling and a trapdoor (windowed if asked) */
    public final BlocksBuilder shingles_ext(boolean windowed) {
        wood().slab().slablet().stair().paneling();
        return windowed ? windowed_trapdoor() : trapdoor();
    }
    /** @see #shingles_ext(boolean) */
    public final BlocksBuilder shingles_ext() { return shingles_ext(false); }

    public final BlocksBuilder no_paneling() {
        this._want_panel=_NO_PANE;
        return this;
    }
    public final BlocksBuilder no_slablet() {
        this._want_slablet=false;
        return this;
    }
    public final BlocksBuilder no_column() {
        this._want_column=false;
        return this;
    }
    public final BlocksBuilder no_wall() {
        this._want_wall=false;
        return this;
    }
    public final BlocksBuilder no_fence() {
        this._want_fence=false;
        return this;
    }
    public final BlocksBuilder no_barrier() {
        // Clears explicit walls and fences as well as the barrier fallback, so no wall or fence is
        // built.
        no_wall().no_fence();
        this._want_barrier=false;
        return this;
    }
    public final BlocksBuilder no_button() {
        this._want_button=_NO_BUTTON;
        return this;
    }
    public final BlocksBuilder no_plate() {
        this._want_plate=_NO_PLATE;
        // Resets sensitivity so a later plate() or lock_plate() does not inherit it.
        this._sensitivity=null;
        return this;
    }
    public final BlocksBuilder no_postpole() {
        this._want_pole=false;
        this._want_post=false;
        return this;
    }
    public final BlocksBuilder no_door() {
        this._want_door=_NO_DOOR;
        return this;
    }
    public final BlocksBuilder no_trapdoor() {
        this._want_trapdoor=_NO_TRAPDOOR;
        return this;
    }
    public final BlocksBuilder strength(float hardness, float resistance) {
        // Both values must be positive. Otherwise both become null and the default strength is
        // used: for example, strength(2f,0f) makes all_hr() false, so ModBlock.styled(name,block)
        // is called.
        if (hardness>0 && resistance>0) {
            this._hardness=hardness;
            this._resistance=resistance;
        } else {
            this._hardness=null;
            this._resistance=null;
        }
        return this;
    }

    public final Map<String,Oidable> build() {
        // _disabled is null unless enabled() was called. Only hidden sets then ask the config. The
        // result is stored, so later build() calls reuse it.
        if (this._disabled==null && this._hidden) this._disabled=StbConfig.areHiddenBlocksUndefined();
        // A disabled set yields an empty map from Collections.emptyMap(), so callers must not add
        // to it.
        if (Boolean.TRUE.equals(this._disabled)) return Collections.emptyMap();
        final HashMap<String,Oidable> set=new HashMap<>(19,0.85f);
        // Without variants there is one pass; _extension_basename keeps its constructor value.
        if (this._variants==null || this._variants.isEmpty()) {
            this._basename=this._category;
            build(set);
        } else {
            // For example, category "x" with variants "a" and "b" runs two passes with names such
            // as "x_a_slab", then "x_b_slab". Each pass overwrites the "block" key, so it ends up
            // holding the last variant's styled block.
            for (String style : this._variants) {
                this._style_variant=style;
                this._basename=this._category+'_'+style;
                this._extension_basename=this._basename;
                build(set);
            }
        }
        return set;
    }

    private Map<String,Oidable> build(Map<String,Oidable> set) {
        // The base name must be set by the public build() before this runs.
        assert this._basename!=null;
        if (!this._exts_only) {
            final StyledBlock styled_block;
            // Explicit strength is passed only when both values are set. Glass without it receives
            // -1f for hardness and resistance.
            if (all_hr()) styled_block=(glass(this._unstyled_block)
                ? ModBlock.styled_glass(this._basename,this._unstyled_block,
                                    this._light_source,this._hardness,this._resistance,this._color)
                : ModBlock.styled(this._basename,this._unstyled_block,this._hardness,this._resistance));
            else styled_block=(glass(this._unstyled_block)
                ? ModBlock.styled_glass(this._basename,this._unstyled_block,
                                          this._light_source,-1f,-1f,this._color)
                : ModBlock.styled(this._basename,this._unstyled_block));
            // Every add_* helper below reads this field, so it must be set before any extension is
            // created.
            this._styled_block=styled_block;
            checkk_rlayer(this._styled_block);
            // Non-fireproof wood gets (5,5) only when its flammability is below 1, so a higher
            // existing value is kept.
            if (this._wood) {
                if (this._fireproof) styled_block.setFireinfo(0,0);
                else if (styled_block._flammability<1) styled_block.setFireinfo(5,5);
            }
            if (this._hidden) styled_block.setHiddenByDefault(true);
            // The same object is stored under "block" and under its base name;
            // set_display_template_names skips the duplicate.
            set.put("block",styled_block);
            set.put(this._basename,styled_block);
            // Style details depend on the mode. Without a variant they are (null, base). With an
            // empty base they are ("", variant). Otherwise, for category "x", base "plain" and
            // variant "a", they are ("x_plain", "a").
            if (_base_style!=null) {
                if (_style_variant==null) styled_block.setStyleDetails(null,_base_style);
                else if (_base_style.isEmpty())
                    styled_block.setStyleDetails("",_style_variant);
                else
                    styled_block.setStyleDetails(_category+'_'+_base_style,_style_variant);
            }
        } else {
            // With extensions only, the unstyled block itself is the parent, and its render layer
            // is recorded for that block.
            this._styled_block=this._unstyled_block;
            checkk_rlayer(this._styled_block);
        }
        if (this._want_slab) add_slab(set);
        if (this._want_slablet) add_slablet(set);
        if (this._want_panel!=_NO_PANE) add_paneling(set);
        if (this._want_stair) add_stair(set);
        if (this._want_overhang) add_overhang(set);
        if (this._want_vslab) add_vertslab(set);
        if (this._want_door!=_NO_DOOR) add_door(set);
        if (this._want_column) add_column(set);
        if (this._want_post) add_post(set);
        if (this._want_pole) add_pole(set);
        if (this._want_beam) add_beam(set);
        if (this._want_wall) add_wall(set);
        if (this._want_fence) add_fence(set);
        // The barrier fallback applies only when no wall or fence was asked for explicitly: wood
        // gets a fence and gate, anything else gets a wall.
        if (!this._want_wall && !this._want_fence && this._want_barrier) {
            if (this._wood) add_fence(set); else add_wall(set);
        }
        // A solid pane and bars are exclusive because they share one field. Horizontal bars come
        // only together with vertical bars.
        if (this._want_pane==_SOLID_PANE) add_pane(set);
        else if (this._want_pane==_BARS_PANE || this._want_pane==_HBARS_PANE) add_bars(set,this._want_pane==_HBARS_PANE);
        if (this._want_button!=_NO_BUTTON) add_button(set);
        if (this._want_plate!=_NO_PLATE) add_pressure_plate(set);
        if (this._want_trapdoor!=_NO_TRAPDOOR) add_trapdoor(set);
        if (this._want_paver) add_paver(set);
        if (this._want_rod) add_rod(set);
        // Labels every templatable entry in the whole map, including entries from earlier variant
        // passes.
        set_display_template_names(set);
        return set;
    }
    private Item add_rod(Map<String,Oidable> set) {
        // Creates a plain item rather than a block, so no render layer is recorded for it.
        final String item_name=this._extension_basename+"_rod";
        final ModItem rod=ModItem.simple(item_name);
        rod.setHiddenByDefault(this._hidden);
        set.put(item_name,rod);
        return rod;
    }
    private Block add_slab(Map<String,Oidable> set) {
        final String item_name=this._extension_basename+"_slab";
        final ModSlabBlock slab=ModSlabBlock.simple(item_name,this._styled_block);
        slab.setHiddenByDefault(this._hidden);
        set.put(item_name,slab);
        return slab;
    }
    private Block add_slablet(Map<String,Oidable> set) {
        // For example, prefix "x" gives "x_carpet" when cloth and "x_slablet" otherwise.
        final String item_name=this._extension_basename+(this._cloth?"_carpet":"_slablet");
        final ModSlabletBlock slablet=this._want_speed_delta
                ? ModSlabletBlock.walkway(item_name,this._styled_block,this._speed_delta)
                : ModSlabletBlock.simple(item_name,this._styled_block);
        slablet.setHiddenByDefault(this._hidden);
        set.put(item_name,slablet);
        return slablet;
    }
    private Block add_paver(Map<String,Oidable> set) {
        final String item_name=this._extension_basename+"_paver";
        final ModSlabletBlock paver=ModSlabletBlock.paver(item_name,this._styled_block);
        paver.setHiddenByDefault(this._hidden);
        set.put(item_name,paver);
        return paver;
    }
    private Block add_vertslab(Map<String,Oidable> set) {
        final String item_name=this._extension_basename+"_vertslab";
        final ModVerticalSlabBlock vslab=ModVerticalSlabBlock.simple(item_name,this._styled_block);
        vslab.setHiddenByDefault(this._hidden);
        set.put(item_name,vslab);
        return vslab;
    }
    private Block add_paneling(Map<String,Oidable> set) {
        final String item_name=this._extension_basename+"_paneling";
        final ModFlipPanelBlock paneling=ModFlipPanelBlock.simple(item_name,this._styled_block);
        paneling.setHiddenByDefault(this._hidden);
        set.put(item_name,paneling);
        return paneling;
    }
    private Block add_stair(Map<String,Oidable> set) {
        final String item_name = this._extension_basename + "_stairs";
        final ModStairBlock stair = ModStairBlock.simple(item_name,this._styled_block);
        stair.setHiddenByDefault(this._hidden);
        set.put(item_name,stair);
        return stair;
    }
    private Block add_overhang(Map<String,Oidable> set) {
        final String item_name=this._extension_basename+"_overhangs";
        final ModStairBlock overhang=ModStairBlock.overhang(item_name,this._styled_block);
        // Overhangs are always hidden by default, whatever _hidden says.
        overhang.setHiddenByDefault(true);
        set.put(item_name,overhang);
        return overhang;
    }
    private Block add_column(Map<String,Oidable> set) {
        final String item_name=this._extension_basename+"_column";
        final ModColumnBlock column=ModColumnBlock.simple(item_name,this._styled_block);
        column.setHiddenByDefault(this._hidden);
        set.put(item_name,column);
        return column;
    }
    private Block add_post(Map<String,Oidable> set) {
        final String item_name=this._extension_basename+"_post";
        final ModFencePoleBlock post=ModFencePoleBlock.large(item_name,this._styled_block);
        post.setHiddenByDefault(this._hidden);
        set.put(item_name,post);
        return post;
    }
    private Block add_pole(Map<String,Oidable> set) {
        final String item_name=this._extension_basename+"_pole";
        final ModFencePoleBlock pole=ModFencePoleBlock.small(item_name,this._styled_block);
        pole.setHiddenByDefault(this._hidden);
        set.put(item_name,pole);
        return pole;
    }
    private Block add_beam(Map<String,Oidable> set) {
        final String item_name=this._extension_basename+"_beam";
        final ModBeamBlock support=ModBeamBlock.beam(item_name,this._styled_block);
        support.setHiddenByDefault(this._hidden);
        set.put(item_name,support);
        return support;
    }
    private Block add_wall(Map<String,Oidable> set) {
        final String item_name=this._extension_basename+"_wall";
        final ModWallBlock wall=ModWallBlock.simple(item_name,this._styled_block);
        wall.setHiddenByDefault(this._hidden);
        set.put(item_name,wall);
        return wall;
    }
    private Block add_fence(Map<String,Oidable> set) {
        String item_name=this._extension_basename+"_fence";
        final ModFenceBlock fence=ModFenceBlock.simple(item_name,this._styled_block);
        fence.setHiddenByDefault(this._hidden);
        set.put(item_name,fence);
        // The gate name extends the fence name, for example "x_fence_gate". Only the fence is
        // returned, though both are stored.
        item_name=item_name+"_gate";
        final ModFenceGateBlock gate=ModFenceGateBlock.simple(item_name,this._styled_block);
        gate.setHiddenByDefault(this._hidden);
        set.put(item_name,gate);
        return fence;
    }
    private Block add_pane(Map<String,Oidable> set) {
        final String item_name=this._extension_basename+"_pane";
        final ModPaneBlock pane=ModPaneBlock.simple(item_name,this._styled_block);
        pane.setHiddenByDefault(this._hidden);
        set.put(item_name,pane);
        return pane;
    }
    private Block add_bars(Map<String,Oidable> set, boolean include_horiz_bars) {
        String item_name=this._extension_basename+"_bars";
        final ModPaneBlock bars=ModPaneBlock.bars(item_name,this._styled_block);
        // Bars always use CUTOUT_MIPPED, whatever _rlayer holds.
        set_rlayer(bars,RLayer.CUTOUT_MIPPED);
        bars.setHiddenByDefault(this._hidden);
        set.put(item_name,bars);
        if (include_horiz_bars) {
            item_name=this._extension_basename+"_horiz_bars";
            final ModHorizontalBarsBlock hbars=ModHorizontalBarsBlock.horiz(item_name,this._styled_block);
            set_rlayer(hbars,RLayer.CUTOUT_MIPPED);
            hbars.setHiddenByDefault(this._hidden);
            set.put(item_name,hbars);
        }
        return bars;
    }
    private Block add_button(Map<String,Oidable> set) {
        String item_name=this._extension_basename+"_button";
        int what=this._want_button;
        // Resolves the choice from the wood flag at build time, for example wood gives
        // _SLOW_BUTTON.
        if (what==_BEST_BUTTON) what=(this._wood ? _SLOW_BUTTON : _FAST_BUTTON);
        // Any resolved value other than _FAST_BUTTON, so also an explicit _SLOW_BUTTON, gets the
        // slow button.
        final ModButtonBlock button=(what==_FAST_BUTTON
            ? ModButtonBlock.fast(item_name,this._styled_block)
            : ModButtonBlock.slow(item_name,this._styled_block));
        button.setHiddenByDefault(this._hidden);
        set.put(item_name,button);
        return button;
    }
    private Block add_pressure_plate(Map<String,Oidable> set) {
        final String item_name = this._extension_basename+"_pressure_plate";
        final MobSensitivity type=(this._sensitivity!=null)
                ? this._sensitivity
                : MobSensitivity.NON_HOSTILES;
        // Only lock_plate() sets _LOCK_PLATE; both plate() forms give an unlocked plate.
        final boolean locked=(this._want_plate==_LOCK_PLATE);
        final ModPressurePlateBlock plate=ModPressurePlateBlock.custom(item_name,type,locked,this._styled_block);
        plate.setHiddenByDefault(this._hidden);
        set.put(item_name,plate);
        return plate;
    }
    private Block add_door(Map<String,Oidable> set) {
        final String item_name=this._extension_basename+"_door";
        // _SOLID_DOOR gives a simple door, _METAL_DOOR gives a metal door, and any other value
        // gives a windowed door.
        final ModDoorBlock door=(this._want_door==_SOLID_DOOR
            ? ModDoorBlock.simple(item_name,this._styled_block)
            : (this._want_door==_METAL_DOOR
                ? ModDoorBlock.metalic(item_name,this._styled_block,false)
                : ModDoorBlock.windowed(item_name,this._styled_block)));
        door.setHiddenByDefault(this._hidden);
        set.put(item_name,door);
        return door;
    }
    private Block add_trapdoor(Map<String,Oidable> set) {
        final String item_name=this._extension_basename+"_trapdoor";
        // Any value other than _TRAPDOOR, which in practice means _WINDOWED_TRAPDOOR, gets the
        // windowed trapdoor.
        final ModTrapDoorBlock trapdoor=(this._want_trapdoor==_TRAPDOOR
            ? ModTrapDoorBlock.simple(item_name,this._styled_block)
            : ModTrapDoorBlock.windowed(item_name,this._styled_block));
        trapdoor.setHiddenByDefault(this._hidden);
        set.put(item_name,trapdoor);
        return trapdoor;
    }

    /**
     * A base block counts as glass if it is an AbstractGlassBlock or is one of the two Blocks
     * constants compared here.
     */
    private boolean glass(Block baseblock) { return baseblock instanceof AbstractGlassBlock
                || baseblock==Blocks.field_150426_aN
                || baseblock==Blocks.field_180398_cJ; }
    /**
     * strength() always sets both values or neither, so this reflects whether strength() was last
     * given positive values.
     */
    private boolean all_hr() {
        return (this._hardness!=null && this._resistance!=null);
    }
    /**
     * With no layer, nothing is recorded and the block keeps its default render layer.
     */
    private void checkk_rlayer(Block block) {
        if (this._rlayer!=null) ModItems.nonsolidInstances.put(block,this._rlayer);
    }
    /**
     * Unlike checkk_rlayer, this records unconditionally and ignores _rlayer.
     */
    private void set_rlayer(Block block,RLayer layer) {
        ModItems.nonsolidInstances.put(block,layer);
    }
    private void set_display_template_names(Map<String,Oidable> set) {
        // Tracks entries already labelled, because the styled block appears under two keys.
        // contains() uses equals, so each object is labelled once.
        final ArrayList<Oidable> done=new ArrayList<>(2*set.size());
        for (Oidable entry : set.values()) {
            if (done.contains(entry) || !(entry instanceof ITemplateNameable)) continue;
            ((ITemplateNameable)entry).templateset("label",this._category);
            done.add(entry);
        }
        done.clear();
    }

    /**
     * Fixed category name. It prefixes variant base names and the style-details base, and it is
     * the display label.
     */
    @SuppressWarnings("WeakerAccess")
    private final String _category;
    private boolean _hidden;
    /**
     * Three states: null asks the config for hidden sets, false forces building, and true makes
     * build() return an empty map.
     */
    @Nullable private Boolean _disabled;
    private boolean _wood;
    @SuppressWarnings("WeakerAccess")
    private boolean _light_source;
    private boolean _cloth;
    private boolean _fireproof;
    private boolean _want_speed_delta;
    private final Block _unstyled_block;
    /**
     * Base name for the styled block in the current pass, set by the public build() before each
     * pass.
     */
    private String _basename;
    /**
     * Prefix for extension names. It comes from the constructor and is replaced by each variant
     * pass.
     */
    private String _extension_basename;
    /**
     * Parent block of the current pass: the new styled block, or the unstyled block when only
     * extensions are built.
     */
    private Block _styled_block;
    private boolean _want_slab;
    private boolean _want_slablet;
    private boolean _want_column;
    private boolean _want_beam;
    private boolean _want_stair;
    private boolean _want_barrier;
    private boolean _want_wall;
    private boolean _want_fence;
    private int _want_button=_NO_BUTTON;
    private int _want_trapdoor=_NO_TRAPDOOR;
    private int _want_panel=_NO_PANE;
    private int _want_plate=_NO_PLATE;
    private boolean _want_post;
    private boolean _want_pole;
    private boolean _want_vslab;
    private int _want_door=_NO_DOOR;
    private int _want_pane=_NO_PANE;
    private boolean _want_rod;
    private boolean _want_paver;
    private boolean _want_overhang;
    /**
     * Null or empty means a single pass without a variant.
     */
    private List<String>_variants =null;
    @Nullable private String _base_style=null;
    /**
     * Set only in the variant loop, and it keeps the last variant's name afterwards.
     */
    @Nullable private String _style_variant=null;
    private boolean _exts_only;
    @Nullable private Float _hardness;
    @Nullable private Float _resistance;
    @Nullable private MobSensitivity _sensitivity;
    @Nullable private DyeColor _color;
    @Nullable private RLayer _rlayer;
    /**
     * Only read by add_slablet, and only when _want_speed_delta is true.
     */
    private float _speed_delta;
}
