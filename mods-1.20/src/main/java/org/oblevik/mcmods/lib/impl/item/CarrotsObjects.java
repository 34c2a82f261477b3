/*
 * Builds four plain items as static fields and registers them under fixed names when the
 * registration event arrives. It also gives out stacks of them and tests stacks against them. The
 * factory methods and the sponge test use the exact instances that register hands over, so a stack
 * made here carries the registered item.
 */
package org.oblevik.mcmods.lib.impl.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

import org.oblevik.mcmods.lib.LibInfo;

/**
 * The library's own items: the erroneous pickle (what a failed result shows), the tiny sponges and
 * the bucket of potable water (the portion that a plugin's drinkable fluid stands for).
 */
public final class CarrotsObjects {
    private static final Item ERRONEOUS_PICKLE = new Item(new Item.Properties());
    private static final Item TINY_SPONGE = new Item(new Item.Properties());
    private static final Item WET_TINY_SPONGE = new Item(new Item.Properties());
    /**
     * This is the only one of the four whose properties get an extra setting, m_41487_(1); the
     * other three use the default properties.
     */
    private static final Item POTABLE_WATER_BUCKET = new Item(new Item.Properties().m_41487_(1));

    public static void register(final RegisterEvent event) {
        event.register(ForgeRegistries.Keys.ITEMS, LibInfo.r("erroneous_pickle"), () -> ERRONEOUS_PICKLE);
        event.register(ForgeRegistries.Keys.ITEMS, LibInfo.r("tiny_sponge"), () -> TINY_SPONGE);
        event.register(ForgeRegistries.Keys.ITEMS, LibInfo.r("wet_tiny_sponge"), () -> WET_TINY_SPONGE);
        event.register(ForgeRegistries.Keys.ITEMS, LibInfo.r("potable_water_bucket"), () -> POTABLE_WATER_BUCKET);
    }

    /**
     * Each call returns a new stack, so callers may change it freely without touching a shared
     * one.
     */
    public static ItemStack erroneous_pickle() { return new ItemStack(ERRONEOUS_PICKLE); }

    public static boolean is_tiny_sponge(final ItemStack stack) { return stack.m_150930_(TINY_SPONGE); }

    /**
     * The count is passed through with no bound applied here, so the caller must choose a count
     * the stack can hold.
     */
    public static ItemStack wet_tiny_sponge(final int count) { return new ItemStack(WET_TINY_SPONGE, count); }

    private CarrotsObjects() { }
}
