/*
 * Holds the hunger values that VFP items copy, a heal amount and a saturation modifier, as a fixed
 * set of shared constants plus foods combined from others. Each value pairs those numbers with an
 * ItemHandle. Constants for vanilla foods wrap the vanilla item or a metadata stack, and the rest
 * start empty for builders to fill through food(). The public constructors combine parts by
 * summing heal and weighting saturation by heal. The experience methods and something derive
 * further numbers from the same two fields.
 */
package org.oblevik.mcmods.vfp.common;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * Food values (heal amount and saturation modifier) that VFP items are modelled on, each with
 * a lazy handle to a sample item of that food. Vanilla foods carry their vanilla item and
 * values; VFP foods get their sample from the builders' like-food step. Combined foods add up
 * their parts.
 */
public final class LikeFood {

    /**
     * Gives no hunger and no saturation, so something(air) is false.
     */
    public static final LikeFood air = new LikeFood(0, 0f);
    public static final LikeFood crumb = new LikeFood(1, 0.1f);
    public static final LikeFood seed = new LikeFood(1, 0.1f, MinecraftGlue.Items_wheat_seeds);
    /**
     * Restores no hunger but has saturation 0.1, so something(water) is still true.
     */
    public static final LikeFood water = new LikeFood(0, 0.1f);
    public static final LikeFood bone = new LikeFood(0, 0f, MinecraftGlue.Items_bone);

    // vanilla foods
    public static final LikeFood apple = new LikeFood(4, 0.3f, MinecraftGlue.Items_apple);
    public static final LikeFood bread = new LikeFood(5, 0.6f, MinecraftGlue.Items_bread);
    public static final LikeFood cake = new LikeFood(2, 0.1f, MinecraftGlue.Items_cake);
    public static final LikeFood cookie = new LikeFood(2, 0.1f, MinecraftGlue.Items_cookie);
    public static final LikeFood pumpkin_pie = new LikeFood(8, 0.3f, MinecraftGlue.Items_pumpkin_pie);
    public static final LikeFood chorus_fruit = new LikeFood(4, 0.3f, MinecraftGlue.Items_chorus_fruit);
    public static final LikeFood rotten_flesh = new LikeFood(4, 0.1f, MinecraftGlue.Items_rotten_flesh);
    public static final LikeFood bad_potato = new LikeFood(2, 0.3f, MinecraftGlue.Items_poisonous_potato);
    public static final LikeFood uncooked_potato = new LikeFood(1, 0.3f, MinecraftGlue.Items_potato);
    public static final LikeFood uncooked_carrot = new LikeFood(3, 0.6f, MinecraftGlue.Items_carrot);
    public static final LikeFood uncooked_beetroot = new LikeFood(1, 0.6f, MinecraftGlue.Items_beetroot);
    /**
     * Mushrooms are blocks, so the sample is the block's item form.
     */
    public static final LikeFood mushroom = new LikeFood(1, 0.2f, Item.func_150898_a(MinecraftGlue.Blocks_brown_mushroom));
    public static final LikeFood red_mushroom = new LikeFood(1, 0.2f, Item.func_150898_a(MinecraftGlue.Blocks_red_mushroom));
    /**
     * A stack rather than an item, so the sample keeps metadata 3 of the dye item.
     */
    public static final LikeFood cocoa_seed = new LikeFood(1, 0.1f, new ItemStack(MinecraftGlue.Items_dye, 1, 3));
    public static final LikeFood cane_section = new LikeFood(1, 0.1f, MinecraftGlue.Items_reeds);
    public static final LikeFood hardened_sugar = new LikeFood(1, 0.1f, MinecraftGlue.Items_sugar);
    public static final LikeFood milk_bucket = new LikeFood(4, 0.2f, MinecraftGlue.Items_milk_bucket);
    public static final LikeFood uncooked_egg = new LikeFood(1, 0.1f, MinecraftGlue.Items_egg);
    public static final LikeFood uncooked_beef = new LikeFood(3, 0.3f, MinecraftGlue.Items_beef);
    public static final LikeFood beef = new LikeFood(8, 0.8f, MinecraftGlue.Items_cooked_beef);
    public static final LikeFood uncooked_pork = new LikeFood(3, 0.3f, MinecraftGlue.Items_porkchop);
    public static final LikeFood pork = new LikeFood(8, 0.8f, MinecraftGlue.Items_cooked_porkchop);
    public static final LikeFood uncooked_chicken = new LikeFood(2, 0.3f, MinecraftGlue.Items_chicken);
    public static final LikeFood chicken = new LikeFood(6, 0.6f, MinecraftGlue.Items_cooked_chicken);
    public static final LikeFood uncooked_mutton = new LikeFood(2, 0.3f, MinecraftGlue.Items_mutton);
    public static final LikeFood mutton = new LikeFood(6, 0.8f, MinecraftGlue.Items_cooked_mutton);
    public static final LikeFood uncooked_rabbit = new LikeFood(3, 0.3f, MinecraftGlue.Items_rabbit);
    public static final LikeFood rabbit = new LikeFood(5, 0.6f, MinecraftGlue.Items_cooked_rabbit);
    /**
     * Raw fish and raw salmon share one item and differ only by metadata 0 and 1; the cooked pair
     * works the same way.
     */
    public static final LikeFood uncooked_fish = new LikeFood(2, 0.1f, new ItemStack(MinecraftGlue.Items_fish, 1, 0));
    public static final LikeFood fish = new LikeFood(5, 0.6f, new ItemStack(MinecraftGlue.Items_cooked_fish, 1, 0));
    public static final LikeFood uncooked_salmon = new LikeFood(2, 0.1f, new ItemStack(MinecraftGlue.Items_fish, 1, 1));
    public static final LikeFood salmon = new LikeFood(6, 0.8f, new ItemStack(MinecraftGlue.Items_cooked_fish, 1, 1));

    // VFP meats
    public static final LikeFood uncooked_bat = new LikeFood(2, 0.2f);
    public static final LikeFood bat = new LikeFood(5, 0.6f);
    public static final LikeFood uncooked_horse = new LikeFood(3, 0.3f);
    public static final LikeFood horse = new LikeFood(8, 0.8f);
    public static final LikeFood uncooked_llama = new LikeFood(2, 0.3f);
    public static final LikeFood llama = new LikeFood(6, 0.6f);
    public static final LikeFood uncooked_wolf = new LikeFood(2, 0.3f);
    public static final LikeFood wolf = new LikeFood(6, 0.6f);
    public static final LikeFood uncooked_squid = new LikeFood(2, 0.1f);
    public static final LikeFood squid = new LikeFood(5, 0.6f);
    public static final LikeFood squid_on_stick = new LikeFood(6, 0.6f);
    public static final LikeFood uncooked_bear = new LikeFood(3, 0.3f);
    public static final LikeFood bear = new LikeFood(8, 0.8f);
    public static final LikeFood uncooked_meat_portion = new LikeFood(1, 0.3f);
    public static final LikeFood meat_portion = new LikeFood(3, 0.5f);
    public static final LikeFood veg_portion = new LikeFood(1, 0.3f);
    public static final LikeFood uncooked_salt_pork = new LikeFood(3, 0.4f);
    public static final LikeFood salt_pork = new LikeFood(6, 0.6f);
    public static final LikeFood uncooked_pork_hocks = new LikeFood(2, 0.3f);
    public static final LikeFood smoked_pork_hocks = new LikeFood(6, 0.7f);
    public static final LikeFood uncooked_pigtail = new LikeFood(1, 0.2f);
    public static final LikeFood salt_fish_portion = new LikeFood(3, 0.6f);
    public static final LikeFood meat_stew = new LikeFood(8, 0.7f);

    // VFP eggs, milk and drinks
    public static final LikeFood egg = new LikeFood(3, 0.5f);
    public static final LikeFood milk = new LikeFood(2, 0.2f);
    public static final LikeFood cream = new LikeFood(3, 0.4f);
    public static final LikeFood sweet_milk = new LikeFood(3, 0.3f);
    public static final LikeFood bush_tea = new LikeFood(2, 0.2f);
    public static final LikeFood milky_bush_tea = new LikeFood(3, 0.3f);
    public static final LikeFood cheese_portion = new LikeFood(2, 0.4f);
    public static final LikeFood cream_soup = new LikeFood(6, 0.6f);
    public static final LikeFood fish_chowder = new LikeFood(8, 0.7f);
    public static final LikeFood tato_chowder = new LikeFood(7, 0.6f);

    // VFP breads
    public static final LikeFood mini_bread = new LikeFood(2, 0.5f);
    public static final LikeFood mini_pie = new LikeFood(4, 0.4f);
    public static final LikeFood meat_pie = new LikeFood(8, 0.6f);
    public static final LikeFood muffin = new LikeFood(4, 0.4f);
    public static final LikeFood flouronly_bread = new LikeFood(5, 0.5f);
    public static final LikeFood enriched_bread = new LikeFood(6, 0.6f);
    public static final LikeFood specialty_bread = new LikeFood(6, 0.7f);
    public static final LikeFood muscle_boost = new LikeFood(1, 0.5f);
    public static final LikeFood bread_pocket = new LikeFood(3, 0.5f);
    public static final LikeFood sandwich = new LikeFood(6, 0.6f);
    public static final LikeFood hamegg_sandwich = new LikeFood(8, 0.7f);
    public static final LikeFood fryegg_sandwich = new LikeFood(7, 0.6f);
    public static final LikeFood cheese_sandwich = new LikeFood(7, 0.6f);

    /**
     * Only the combining constructors set a name; every other food prints as food in toString.
     */
    private final String _name;
    private final int _heal;
    private final float _saturation;
    /**
     * food() returns this same handle, so an item a builder sets through it shows up in sample()
     * of the same constant.
     */
    private final ItemHandle _sample;

    /**
     * Every private constructor ends here with a null name; the overloads differ only in how they
     * wrap the sample.
     */
    private LikeFood(int heal, float saturation, ItemHandle sample) {
        _name = null;
        _heal = heal;
        _saturation = saturation;
        _sample = sample;
    }

    private LikeFood(int heal, float saturation) { this(heal, saturation, new ItemHandle()); }

    /**
     * Items without metadata are wrapped directly; the ItemStack overload keeps one particular
     * metadata.
     */
    private LikeFood(int heal, float saturation, Item sample) { this(heal, saturation, new ItemHandle(sample)); }

    private LikeFood(int heal, float saturation, ItemStack sample) { this(heal, saturation, new ItemHandle(sample)); }

    /**
     * A food made of others: its heal amount is the sum of theirs plus {@code bonus} (never
     * below 0), its saturation their average weighted by heal amount.
     */
    public LikeFood(String name, int bonus, LikeFood[] parts) {
        // Worked example with apple (4, 0.3), bread (5, 0.6) and bonus 1: heal sums to 9 and
        // weighted to 1.2 + 3.0 = 4.2. The result heals 10 with saturation 4.2 / 9, about 0.467.
        int heal = 0;
        float weighted = 0f, most = 0f;
        // Each part's saturation is weighted by its own heal, so a part that heals 0 adds nothing
        // to the weighted sum.
        for (LikeFood part : parts) {
            heal += part._heal;
            weighted += part._heal * part._saturation;
            // most is kept for the case where every part heals 0, when weighting by heal would
            // divide by zero.
            most = Math.max(most, part._saturation);
        }
        _name = name;
        // A negative bonus can lower the heal, but never below 0: parts healing 2 with bonus -5
        // give 0.
        _heal = Math.max(0, heal + bonus);
        // Divides by the sum taken before the bonus, so the bonus changes heal only, not
        // saturation. Water and bone heal 0 in total, so they give saturation 0.1, the larger of
        // the two. An empty parts array gives 0.
        _saturation = heal > 0 ? weighted / heal : most;
        // A combined food always starts without a sample, whatever its parts' samples are.
        _sample = new ItemHandle();
    }

    /**
     * Same combination, but unnamed, so toString prints it as food.
     */
    public LikeFood(int bonus, LikeFood[] parts) { this(null, bonus, parts); }

    public int healAmount() { return _heal; }

    public float saturationModifier() { return _saturation; }

    /** Experience for cooking this food in a furnace: 0.1 plus 0.05 a heal point. */
    public float smeltExperience() { return 0.1f + 0.05f * _heal; }

    /** Experience for crafting this food: 0.1 a heal point, at least 0.1. */
    public float craftExperience() { return Math.max(0.1f, 0.1f * _heal); }

    /** The lazy handle to this food's sample item; builders set it once the item exists. */
    public ItemHandle food() { return _sample; }

    /** A stack of the sample item, or the empty stack while there is none. */
    public ItemStack sample() { return MinecraftGlue.ItemStacks_safe(_sample.item()); }

    /** True for a food that gives any hunger or saturation. */
    public static boolean something(LikeFood food) {
        // A null food answers false rather than throwing; bone and air answer false, while cookie
        // answers true.
        return food != null && (food._heal > 0 || food._saturation > 0f);
    }

    @Override
    public String toString() {
        // Prints, for example, food[4/0.3] for apple, or the given name in place of food for a
        // named combination.
        return (_name != null ? _name : "food") + "[" + _heal + "/" + _saturation + "]";
    }
}
