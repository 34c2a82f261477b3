/*
 * Declares the ten dough-ball variants as raw and cooked pairs in one singleton variant set, and
 * offers helpers that make stacks of each. The DoughBall item takes its variant list from here,
 * and the membership check accepts only DoughBall items. Stacks are built from
 * VfpObj.Dough_Balls_obj with a Meta ordinal as metadata, so that object must be set before any
 * helper runs.
 */
package org.oblevik.mcmods.vfp.wheat;

import net.minecraft.item.ItemStack;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.vfp.common.LikeFood;
import org.oblevik.mcmods.vfp.common.MinecraftGlue;
import org.oblevik.mcmods.vfp.common.VfpObj;
import org.oblevik.mcmods.vfp.common.VfpOid;
import org.oblevik.mcmods.vfp.common.VfpUtils;
import org.oblevik.mcmods.vfp.common.VfpVariant;
import org.oblevik.mcmods.vfp.common.VfpVariantSet;

/**
 * ID/metadata definitions for balls of dough variants or supertypes that utilize them.
 */
public final class DoughBallType extends VfpVariantSet.ByMap {

    /**
     * Declared before VARIANTS, so static initialization creates it first and each variant below
     * receives this instance rather than null.
     */
    private final static DoughBallType INSTANCE = new DoughBallType();

    /**
     * The <code>Dough_Balls</code> variants.
     */
    enum Meta {
        /**
         * Ordinals line up with VARIANTS positions index for index: PLAIN is 0 with Dough_Ball and
         * CHEESE_COOKED is 9 with Cheese_Minibread. Adding or moving one list without the other
         * breaks that pairing.
         */
        PLAIN,
        PLAIN_COOKED,
        SWEET,
        SWEET_COOKED,
        EGG,
        EGG_COOKED,
        MEAT,
        MEAT_COOKED,
        CHEESE,
        CHEESE_COOKED
    }//Meta

    /**
     * Raw entries have no food kind. Cooked entries use mini_bread, and the egg, meat and cheese
     * ones combine it with extra food kinds.
     */
    private final static VfpVariant[] VARIANTS = {
        new VfpVariant(VfpOid.Dough_Ball,null,INSTANCE),
        new VfpVariant(VfpOid.Cooked_Dough,LikeFood.mini_bread,INSTANCE),

        new VfpVariant(VfpOid.Sweet_Dough_Ball,null,INSTANCE),
        new VfpVariant(VfpOid.Cooked_Sweet_Dough,LikeFood.mini_bread,INSTANCE),

        new VfpVariant(VfpOid.Uncooked_Egg_Minibread,null,INSTANCE),
        new VfpVariant(VfpOid.Egg_Minibread,
                new LikeFood(-1,new LikeFood[]{ LikeFood.mini_bread, LikeFood.egg }),INSTANCE),

        new VfpVariant(VfpOid.Uncooked_Meat_Minibread,null,INSTANCE),
        new VfpVariant(VfpOid.Meat_Minibread,
                new LikeFood(-1,new LikeFood[]{ LikeFood.mini_bread, LikeFood.meat_portion, LikeFood.veg_portion }),INSTANCE),

        new VfpVariant(VfpOid.Uncooked_Cheese_Minibread,null,INSTANCE),
        new VfpVariant(VfpOid.Cheese_Minibread,
                new LikeFood(-1,new LikeFood[]{ LikeFood.mini_bread, LikeFood.cheese_portion }),INSTANCE)
    };


    public final static void validState() {
        VfpUtils.validState(VfpOid.Dough_Ball,INSTANCE,VARIANTS);
    }

    @Override
    public String typeName() {
        return VfpOid.Dough_Ball.fmlid();
    }

    @Override
    protected VfpVariant[] declaredVariants() {
        return VARIANTS;
    }

    /**
     * Returns marker object we use to identify variants or vars as 'one of'.
     */
    @Override
    public Object markerObject() {
        return DoughBall.class;
    }

    /**
     * Compares indicated stack against marker object for membership.
     */
    @Override
    public boolean isOneOf(ItemStack stack, final Object markerObject) {
        // Only the DoughBall marker matches, and the stack must also be non-empty and hold a
        // DoughBall item.
        return markerObject==DoughBall.class && !MinecraftGlue.ItemStacks_isEmpty(stack) && DoughBall.class.isInstance(stack.func_77973_b());
    }

    /**
     * Returns the base type for public callers; instance() below gives the concrete type inside
     * the package, which DoughBall's constructor uses.
     */
    public static final VfpVariantSet get() {
        return INSTANCE;
    }

    /*package*/static final DoughBallType instance() {
        return INSTANCE;
    }

    /**
     * Throws IllegalStateException while Dough_Balls_obj is unset; otherwise the metadata is the
     * ordinal, so EGG_COOKED gives 5.
     */
    private static final ItemStack create(final int amount, final Meta meta) {
        Validate.validState(VfpObj.Dough_Balls_obj!=null);
        return new ItemStack(VfpObj.Dough_Balls_obj,amount,meta.ordinal());
    }

    public static final ItemStack plain(final int amount) {
        return create(amount,Meta.PLAIN);
    }
    public static final ItemStack cookedPlain(final int amount) {
        return create(amount,Meta.PLAIN_COOKED);
    }

    public static final ItemStack sweet(final int amount) {
        return create(amount,Meta.SWEET);
    }
    public static final ItemStack cookedSweet(final int amount) {
        return create(amount,Meta.SWEET_COOKED);
    }

    public static final ItemStack egg(final int amount) {
        return create(amount,Meta.EGG);
    }
    public static final ItemStack cookedEgg(final int amount) {
        return create(amount,Meta.EGG_COOKED);
    }

    public static final ItemStack meat(final int amount) {
        return create(amount,Meta.MEAT);
    }
    public static final ItemStack cookedMeat(final int amount) {
        return create(amount,Meta.MEAT_COOKED);
    }

    public static final ItemStack cheese(final int amount) {
        return create(amount,Meta.CHEESE);
    }
    public static final ItemStack cookedCheese(final int amount) {
        return create(amount,Meta.CHEESE_COOKED);
    }

    /*package*/DoughBallType() {
        // Package-private, so code outside the package reaches the set through get().
        super("dough_type");
    }

}//class
