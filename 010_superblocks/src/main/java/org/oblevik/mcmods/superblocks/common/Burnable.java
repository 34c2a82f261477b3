package org.oblevik.mcmods.superblocks.common;

import net.minecraft.item.ItemStack;

/**
 * Structure that can be used (outside of normal minecraft furnace) to control a furnace-like mechanism.
 * Only the burn time is controlled, not the 'standard' cook time.
 * <p>These routines are intended for HCB item use only; not necessarily for external API.
 */
public interface Burnable {

    /**
     * Standard time (ticks) to cook smeltable (default {@value}).
     */
    public static final int STANDARD_COOK_TIME = 200;

    /**
     * Time to burn a full stack ({@value}).
     */
    public static final int FULL_STACK_BURN_TIME = MinecraftGlue.BurnTimes.FULL_STACK_BURN_TIME;

    /**
     * Time to burn single stick (ticks; {@value}).
     */
    public static final int STICK_BURN_TIME = Burnable.STANDARD_COOK_TIME / 2;

    /**
     * Time to 'burn' single piece of wool (ticks; {@value}).
     */
    public static final int WOOL_BURN_TIME = Burnable.STANDARD_COOK_TIME / 2;

    /**
     * Time to burn single piece of coal/charcoal (ticks; {@value}).
     */
    public static final int COAL_BURN_TIME = Burnable.STANDARD_COOK_TIME * 8;

    /**
     * Time to burn single coal block (ticks; {@value}).
     */
    public static final int COALBLOCK_BURN_TIME = Burnable.COAL_BURN_TIME * 10;

    /**
     * Time to burn single blaze rod (ticks; {@value}).
     */
    public static final int BLAZEROD_BURN_TIME = Burnable.STANDARD_COOK_TIME * 12;

    /**
     * Time to burn single magma cream (ticks; {@value}).
     */
    public static final int MAGMA_BURN_TIME = Burnable.STANDARD_COOK_TIME * 24;

    /**
     * Time to burn single log (ticks; value {@value}).
     */
    public static final int LOG_BURN_TIME = 300;

    /**
     * Time to burn single 'dense' log (ticks; {@value}).
     */
    public static final int DENSE_LOG_BURN_TIME = Burnable.STANDARD_COOK_TIME * 2;

    /**
     * Time to burn bucket of lava (ticks; {@value}).
     */
    public static final int LAVA_BUCKET_BURN_TIME = Burnable.STANDARD_COOK_TIME * 100;

    /**
     * Bigger lava time (ticks; {@value}).
     */
    public static final int BIG_LAVA_BUCKET_BURN_TIME = 23040;

    /**
     * Upper limit for any burn time (ticks; {@value}).
     */
    public static final int MAX_BURN_TIME = 640000;

    /**
     * Returns the burn time for the fuel item, relative to the standard 10sec (200 tick) cook
     * pass. If zero, it isn't a fuel item.
     */
    public int burnTime(ItemStack stack);

}
