/*
 * Serializable Forge capability provider holding one IVenomEffect per attached entity. The
 * instance is built from VENOM_DATA's default instance and persisted through that capability's
 * storage. The static get helper returns null for entities without the capability, so callers must
 * check the result.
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
 * Tracker for the pinkly {@link IVenomEffect} attribute.
 */
public class VenomEffectTracker implements ICapabilitySerializable<NBTBase>
    {
    public VenomEffectTracker() {
        _implInstance=(IVenomEffect)VENOM_DATA.getDefaultInstance();
        }

    public @Nullable static final IVenomEffect get(EntityLivingBase e) {
        return e.hasCapability(VENOM_DATA,null)?(IVenomEffect)e.getCapability(VENOM_DATA,null):null;
        }

    @Override
    public boolean hasCapability(Capability<?> capability,EnumFacing ig) {
        return capability==VENOM_DATA;
        }

    @Override
    public <T> T getCapability(Capability<T> capability,@Nullable EnumFacing ignored) {
        return capability==VENOM_DATA?VENOM_DATA.cast(_implInstance):null;
        }
    
    @Override
    public void deserializeNBT(NBTBase nbt) {
        VENOM_DATA.readNBT(_implInstance,null,nbt);
        }

    @Override
    public NBTBase serializeNBT() {
        return VENOM_DATA.writeNBT(_implInstance,null);
        }

    /**
     * Forge fills this in once IVenomEffect is registered. Constructing a tracker before then
     * fails on the null field.
     */
    @CapabilityInject(IVenomEffect.class)
    public static final Capability<IVenomEffect> VENOM_DATA=null;
    
    private IVenomEffect _implInstance;
    }
