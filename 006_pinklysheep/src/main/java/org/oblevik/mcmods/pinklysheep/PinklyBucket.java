package org.oblevik.mcmods.pinklysheep;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBucket;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.Oidable;
import org.oblevik.mcmods.pinklysheep.PinklyItem;

/**
 * A bucket of one of the mod's fluids: it places the fluid block and empties into a plain
 * bucket; as a fluid container it holds one bucket's worth of its fluid.
 */
public class PinklyBucket extends ItemBucket implements Oidable {
    private final String _oid;

    public PinklyBucket(final String oid, final Block fluidBlock) {
        super(fluidBlock);
        _oid = oid;
        func_77655_b("pnk_" + oid);
        func_77642_a(MinecraftGlue.Items_bucket);
        PinklyItem.autoregisterItem(this, oid);
    }

    @Override
    public String oid() {
        return _oid;
    }

    @Override
    public String oid(ItemStack stack) {
        return _oid;
    }

    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable NBTTagCompound nbt) {
        return PinklyBucketFluidHandler.of(stack);
    }
}
