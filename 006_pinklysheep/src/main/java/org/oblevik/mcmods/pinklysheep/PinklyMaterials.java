/*
 * Defines the mod's own block materials as shared static instances and answers material questions
 * for its tools, thrown balls and twine. Each material is built when the class loads, through a
 * small Material subclass whose chaining methods set flags on the new instance before it is stored
 * in a final field. The predicate helpers compare materials by reference, so only these exact
 * instances and the listed vanilla ones match, never a look-alike with equal colour and flags.
 */
package org.oblevik.mcmods.pinklysheep;

import net.minecraft.block.material.EnumPushReaction;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.block.material.MaterialLiquid;
import net.minecraft.item.ItemStack;

/**
 * The mod's own block materials, and the material questions its tools and projectiles ask.
 */
public final class PinklyMaterials {
    private PinklyMaterials() {
    }

    /** A material whose flags are set once, here. */
    private static final class PinklyMaterial extends Material {
        PinklyMaterial(MapColor color) {
            super(color);
        }

        /**
         * Each chaining method calls one inherited protected setter on this same instance and
         * returns it, so the flags can be set inside a single field initializer.
         */
        PinklyMaterial burns() {
            func_76226_g();
            return this;
        }

        PinklyMaterial replaceable() {
            func_76231_i();
            return this;
        }

        PinklyMaterial needsTool() {
            func_76221_f();
            return this;
        }

        PinklyMaterial breaksWhenPushed() {
            func_76225_o();
            return this;
        }
    }

    /**
     * All fields below are final and built once at class load; two fields with equal colour and
     * flags, such as driedleaves and killedplant, are still distinct materials to the reference
     * checks further down.
     */
    public static final Material general = new PinklyMaterial(MapColor.field_151663_o);
    /**
     * The two liquid materials use MaterialLiquid rather than the chaining subclass, so no extra
     * flags are set on them here.
     */
    public static final Material pinklywater = new MaterialLiquid(MapColor.field_151679_y);
    public static final Material liquidslime = new MaterialLiquid(MapColor.field_151661_c);
    public static final Material sludge = new PinklyMaterial(MapColor.field_151650_B);
    public static final Material manure = new PinklyMaterial(MapColor.field_151650_B).breaksWhenPushed();
    public static final Material dungcake = new PinklyMaterial(MapColor.field_151650_B).burns();
    public static final Material greenwaste = new PinklyMaterial(MapColor.field_151669_i).burns().breaksWhenPushed();
    public static final Material driedleaves = new PinklyMaterial(MapColor.field_151663_o).burns().replaceable().breaksWhenPushed();
    public static final Material dirtydirt = new PinklyMaterial(MapColor.field_151664_l);
    public static final Material pinklydirt = new PinklyMaterial(MapColor.field_151671_v);
    public static final Material helldirt = new PinklyMaterial(MapColor.field_151655_K);
    public static final Material hellore = new PinklyMaterial(MapColor.field_151655_K).needsTool();
    /**
     * Same colour and flags as driedleaves, but kept separate so isNonColliding can treat it
     * differently: killedplant lets every ball through, driedleaves only small ones.
     */
    public static final Material killedplant = new PinklyMaterial(MapColor.field_151663_o).burns().replaceable().breaksWhenPushed();
    public static final Material gaugepole = new PinklyMaterial(MapColor.field_151663_o).breaksWhenPushed();
    public static final Material gel = new PinklyMaterial(MapColor.field_151661_c).breaksWhenPushed();
    public static final Material stalkwood = new PinklyMaterial(MapColor.field_151669_i).burns();
    public static final Material stalkleaves = new PinklyMaterial(MapColor.field_151669_i).burns().breaksWhenPushed();
    public static final Material fullerclay = new PinklyMaterial(MapColor.field_151668_h).needsTool();

    /** Materials the shearing stick cuts at full speed: leaves, vines, webs and plants. */
    public static boolean isStickShearable(Material material) {
        // Pure reference comparisons against seven materials; anything else, including another
        // material with the same flags, gives false.
        return material == Material.field_151584_j || material == Material.field_151582_l || material == Material.field_151569_G
                || material == Material.field_151585_k || material == driedleaves || material == stalkleaves || material == killedplant;
    }

    /**
     * Materials a thrown ball passes through: air, liquids, plants, vines and fire; small balls
     * also pass through leaves and webs.
     */
    public static boolean isNonColliding(Material material, boolean largeProjectile) {
        // This first group lets every projectile through whatever its size, so the size flag is
        // not consulted.
        if (material == Material.field_151579_a || material.func_76224_d() || material == Material.field_151585_k || material == Material.field_151582_l
                || material == Material.field_151581_o || material == killedplant)
            return true;
        // Reached only when the first group failed; with largeProjectile true this is always
        // false, so a large ball stops at driedleaves while a small one passes.
        return !largeProjectile && (material == Material.field_151584_j || material == Material.field_151569_G || material == driedleaves);
    }

    /**
     * Whether the stack is twine that mends gear: the mending twine itself, or, unless only that
     * one counts, also the reinforced twines.
     */
    public static boolean isMendingTwine(ItemStack stack, boolean onlyMendingTwine) {
        // A null or empty stack never counts, whatever the flag.
        if (stack == null || stack.func_190926_b())
            return false;
        // Mending twine counts whether or not onlyMendingTwine is set.
        if (stack.func_77973_b() == PinklyItems.mending_twine)
            return true;
        // The two reinforced twines count only when onlyMendingTwine is false.
        return !onlyMendingTwine && (stack.func_77973_b() == PinklyItems.reinforced_twine || stack.func_77973_b() == PinklyItems.golden_reinforced_twine);
    }
}
