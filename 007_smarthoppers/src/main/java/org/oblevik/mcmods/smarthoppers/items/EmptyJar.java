package org.oblevik.mcmods.smarthoppers.items;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

import org.oblevik.mcmods.smarthoppers.SmartItemOid;
import org.oblevik.mcmods.smarthoppers.core.PlainItem;
import org.oblevik.mcmods.smarthoppers.xp.EmptyJarFluidHandler;
import org.oblevik.mcmods.smarthoppers.xp.XpMaterial;

/**
 * Small container for {@link XpMaterial#LIQUID_XP liquid xp}. The jar
 * only gets a fluid handler when liquid xp is available.
 * @see EmptyJarFluidHandler
 */
public final class EmptyJar extends PlainItem {

	public EmptyJar() {
		this(SmartItemOid.EmptyJar);
	}

	public EmptyJar(SmartItemOid oid) {
		super(oid);
		autoregister();
	}


	@Override
	public ICapabilityProvider initCapabilities(ItemStack stack, NBTTagCompound nbt) {
		// With no liquid xp material, the stack gets no capability provider, so no fluid handler
		// is attached.
		return (XpMaterial.LIQUID_XP != null) ? EmptyJarFluidHandler.create(this,stack) : null;
	}
}
