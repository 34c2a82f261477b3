package org.oblevik.mcmods.lib.impl.fluid;

import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;

/**
 * How a universal bucket is made: its capacity in bucketfuls, tab, stack size, the fluids it
 * takes, the item it flips into when filled or emptied, and how it shows.
 */
public class BucketProperties {
    final int capacityBuckets;
    ItemGroup group;
    int maxStackSize = 1;
    Predicate<FluidStack> allow = f -> f != null && !f.isEmpty();
    @Nullable
    Supplier<Item> flipItem;
    @Nullable
    Supplier<ItemStack> emptyContainer;
    @Nullable
    Item containerItem;
    boolean renderByColor;
    boolean wlmAware;

    /** A one-bucketful bucket. */
    public BucketProperties() {
        this(1);
    }

    public BucketProperties(int capacityBuckets) {
        this.capacityBuckets = capacityBuckets;
    }

    /** A copy of other's properties. */
    public BucketProperties(BucketProperties other) {
        this(other.capacityBuckets);
        group = other.group;
        maxStackSize = other.maxStackSize;
        allow = other.allow;
        flipItem = other.flipItem;
        emptyContainer = other.emptyContainer;
        containerItem = other.containerItem;
        renderByColor = other.renderByColor;
        wlmAware = other.wlmAware;
    }

    public BucketProperties group(ItemGroup group) {
        this.group = group;
        return this;
    }

    public BucketProperties maxStackSize(int size) {
        this.maxStackSize = size;
        return this;
    }

    /** The fluids the bucket takes. */
    public BucketProperties allow(Predicate<FluidStack> allow) {
        this.allow = allow;
        return this;
    }

    /** An empty bucket: the item it becomes once filled. */
    public BucketProperties flipBucket(Supplier<Item> filled) {
        this.flipItem = filled;
        this.emptyContainer = null;
        return this;
    }

    /** A filled bucket: the item it becomes once emptied, and the empty container stack. */
    public BucketProperties flipBucket(Supplier<Item> empty, Supplier<ItemStack> emptyContainer) {
        this.flipItem = empty;
        this.emptyContainer = emptyContainer;
        return this;
    }

    /** What crafting with the bucket leaves in the grid. */
    public BucketProperties containerItem(Item item) {
        this.containerItem = item;
        return this;
    }

    /** The model is tinted with the fluid's color. */
    public BucketProperties renderByColor() {
        this.renderByColor = true;
        return this;
    }

    /** Whether the bucket may place its fluid into waterloggable blocks. */
    public BucketProperties wlmAware(boolean aware) {
        this.wlmAware = aware;
        return this;
    }

    Item.Properties toItemProperties() {
        final Item.Properties ip = new Item.Properties().func_200916_a(group).func_200917_a(maxStackSize);
        return containerItem != null ? ip.func_200919_a(containerItem) : ip;
    }
}
