/*
 * Provides one IShockEffect instance per attached object as a serializable Forge capability. The
 * constructor takes that instance from SHOCK_DATA's default factory. has/getCapability expose it
 * only for SHOCK_DATA, and NBT reads and writes go through that capability's storage with a null
 * facing. The constructor dereferences SHOCK_DATA, so trackers can be built only after Forge has
 * injected the capability.
 */
package org.oblevik.mcmods.pinklysheep.potions;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTBase;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;

/**
 * Tracker for the {@link IShockEffect} attribute.
 */
public class ShockEffectTracker implements ICapabilitySerializable<NBTBase>
    {
    public ShockEffectTracker() {
        _implInstance=(IShockEffect)SHOCK_DATA.getDefaultInstance();
        }

    /**
     * Returns null instead of throwing when the entity carries no shock capability, so callers
     * must null-check the result.
     */
    public @Nullable static final IShockEffect get(EntityLivingBase e) {
        return e.hasCapability(SHOCK_DATA,null)?(IShockEffect)e.getCapability(SHOCK_DATA,null):null;
        }

    @Override
    public boolean hasCapability(Capability<?> capability,EnumFacing ig) {
        return capability==SHOCK_DATA;
        }

    @Override
    public <T> T getCapability(Capability<T> capability,EnumFacing ig) {
        return capability==SHOCK_DATA?SHOCK_DATA.cast(_implInstance):null;
        }

    @Override
    public void deserializeNBT(NBTBase nbt) {
        SHOCK_DATA.readNBT(_implInstance,null,nbt);
        }

    @Override
    public NBTBase serializeNBT() {
        return SHOCK_DATA.writeNBT(_implInstance,null);
        }

    @CapabilityInject(IShockEffect.class)
    public static final Capability<IShockEffect> SHOCK_DATA=null;
    
    private IShockEffect _implInstance;
    }
