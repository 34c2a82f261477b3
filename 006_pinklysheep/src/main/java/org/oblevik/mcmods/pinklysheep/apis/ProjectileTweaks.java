/*
 * Holds a set of projectile adjustments as public fields, with the shared EMPTY instance standing
 * for "no tweaks". Instances round-trip through NBT: writeToNBT stores keys only when the tweaks
 * are enabled or some value differs from its default. loadFrom reads a compound into a fresh
 * instance and falls back to EMPTY when nothing meaningful was loaded. readFromNBT does nothing
 * when called on EMPTY.
 */
package org.oblevik.mcmods.pinklysheep.apis;

import javax.annotation.Nullable;

import net.minecraft.nbt.NBTTagCompound;

/**
 * Defines a small set of "entity agnostic" tweaks common to projectile entities,
 * storable in NBT.
 */
public final class ProjectileTweaks {

    public boolean enabled;
    public float inaccuracyImprovement;
    public float velocityAdjustment;
    public float damageIncrease;
    public int knockbackStrength;
    /**
     * A fresh instance starts at -1 so that it counts as undefined; a value of 0 means no flame
     * for hasFlame, yet it makes isUndefined false.
     */
    public int flameStrength = -1;        // <0=none; >0 has flame
    public boolean infiniteFlag;
    public boolean ghostMode;

    /**
     * Returned by loadFrom and safe, and compared by identity in isEnabled, isUndefined and
     * readFromNBT.
     */
    public final static ProjectileTweaks EMPTY = new ProjectileTweaks();

    public ProjectileTweaks() {
    }

    public ProjectileTweaks(ProjectileTweaks src) {
        // With a null source the new instance keeps its defaults, including flameStrength -1.
        if ((this==EMPTY) || (src==null))
            return;
        this.enabled = src.enabled;
        this.infiniteFlag = src.infiniteFlag;
        this.ghostMode = src.ghostMode;
        this.inaccuracyImprovement = src.inaccuracyImprovement;
        this.velocityAdjustment = src.velocityAdjustment;
        this.damageIncrease = src.damageIncrease;
        this.knockbackStrength = src.knockbackStrength;
        this.flameStrength = src.flameStrength;
    }
    
    // the shared EMPTY instance is never enabled
    public final boolean isEnabled() {
        return this.enabled && (this != EMPTY);
    }

    // true if EMPTY or every tweak value is at its default
    public final boolean isUndefined() {
        // The enabled, infiniteFlag and ghostMode flags are not checked here, so an instance with
        // only ghostMode set still counts as undefined.
        return (this == EMPTY) || (this.inaccuracyImprovement==0) && (this.velocityAdjustment==0) && (this.damageIncrease==0) && (this.knockbackStrength==0) && (this.flameStrength<0);
    }
    
    public final boolean hasFlame() {
        return this.flameStrength > 0;
    }
    
    public final boolean fromInfiniteSource() {
        return this.infiniteFlag;
    }
    
    public final boolean asGhost() {
        return this.ghostMode;
    }
    
    public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
        // For example, a fresh instance with knockbackStrength 2 gets all eight keys written,
        // while an untouched fresh instance leaves the given compound unchanged.
        if (this.isEnabled() || !this.isUndefined()) {
            nbt.func_74757_a("Enabled", enabled);
            nbt.func_74757_a("Infinite", infiniteFlag);
            nbt.func_74757_a("Ghost", ghostMode);
            nbt.func_74776_a("Inaccuracy", inaccuracyImprovement);
            nbt.func_74776_a("Velocity", velocityAdjustment);
            nbt.func_74776_a("Damage", damageIncrease);
            nbt.func_74768_a("Knockback", knockbackStrength);
            nbt.func_74768_a("Flame", flameStrength);
        }
        return nbt;
    }
            
    public void readFromNBT(NBTTagCompound nbt) {
        if (this == EMPTY) return;
        
        // The three flags are always reassigned from the tag, but each numeric field changes only
        // when its key is present, so a missing Flame key leaves flameStrength at -1.
        this.enabled = nbt.func_74767_n("Enabled");
        this.infiniteFlag = nbt.func_74767_n("Infinite");
        this.ghostMode = nbt.func_74767_n("Ghost");
        
        if (nbt.func_74764_b("Inaccuracy"))
            this.inaccuracyImprovement = nbt.func_74760_g("Inaccuracy");
        
        if (nbt.func_74764_b("Velocity"))
            this.velocityAdjustment = nbt.func_74760_g("Velocity");
        
        if (nbt.func_74764_b("Damage"))
            this.damageIncrease = nbt.func_74760_g("Damage");
        
        if (nbt.func_74764_b("Knockback"))
            this.knockbackStrength = nbt.func_74762_e("Knockback");
        
        if (nbt.func_74764_b("Flame"))
            this.flameStrength = nbt.func_74762_e("Flame");    
    }

    public static ProjectileTweaks loadFrom(NBTTagCompound nbt) {
        // A null tag yields EMPTY without allocating an instance.
        if ((nbt == null) || (nbt.func_186856_d() <= 0)) 
            return EMPTY;
        ProjectileTweaks tweaks = new ProjectileTweaks();
        tweaks.readFromNBT(nbt);
        // A tag holding only Ghost true loads as disabled and undefined, so EMPTY is returned and
        // the ghost flag is dropped.
        if (tweaks.isEnabled() || !tweaks.isUndefined())
            return tweaks;
        return EMPTY;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(100);
        sb.append("E:"+(this.enabled ? "T" : "F")).append(",");
        sb.append("X:").append(this.infiniteFlag ? "T" : "F").append(",");
        sb.append("G:").append(this.ghostMode ? "T" : "F").append(",");
        sb.append("I:"+String.format("%.2f", this.inaccuracyImprovement)).append(",");
        sb.append("V:"+String.format("%.2f", this.velocityAdjustment)).append(",");
        sb.append("D:"+String.format("%.2f", this.damageIncrease)).append(",");
        sb.append("K:"+this.knockbackStrength).append(",");
        // Only the presence of flame is shown, not its strength.
        sb.append("F:"+(this.hasFlame() ? "T" : "F"));
        return sb.toString();
    }
    
    /**
     * @return argument or {@link #EMPTY} if argument is null
     */
    public static final ProjectileTweaks safe(@Nullable ProjectileTweaks arg) {
        // Lets callers pass a nullable tweaks value on without checking it for null themselves.
        return arg == null ? EMPTY : arg;
    }
    
}
