// Stand-in for Survive's TemperatureModifier: a named shift of the target body temperature.
package com.stereowalker.survive.world.temperature;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

public class TemperatureModifier {
    public enum ContributingFactor {
        INTERNAL, ENVIRONMENTAL
    }

    private ResourceLocation id;
    private double mod;
    private ContributingFactor factor;

    public TemperatureModifier(ResourceLocation id, double mod, ContributingFactor factor) {
        this.id = id;
        this.mod = mod;
        this.factor = factor;
    }

    public ResourceLocation getId() {
        return id;
    }

    public double getMod() {
        return mod;
    }

    public TemperatureModifier setMod(double mod) {
        this.mod = mod;
        return this;
    }

    public ContributingFactor getFactor() {
        return factor;
    }

    public TemperatureModifier setFactor(ContributingFactor factor) {
        this.factor = factor;
        return this;
    }

    public void write(CompoundTag tag) {
        tag.m_128359_("id", id.toString());
        tag.m_128347_("mod", mod);
        tag.m_128359_("factor", factor.name());
    }

    public void read(CompoundTag tag) {
        id = new ResourceLocation(tag.m_128461_("id"));
        mod = tag.m_128459_("mod");
        factor = ContributingFactor.valueOf(tag.m_128461_("factor"));
    }
}
