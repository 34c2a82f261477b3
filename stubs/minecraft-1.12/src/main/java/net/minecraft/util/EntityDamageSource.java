// Stand-in for Minecraft's EntityDamageSource: damage dealt directly by an entity.
package net.minecraft.util;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;

public class EntityDamageSource extends DamageSource {
    /** damageSourceEntity */
    @Nullable
    protected Entity field_76386_o;
    private boolean isThornsDamage;

    public EntityDamageSource(String type, @Nullable Entity source) {
        super(type);
        this.field_76386_o = source;
    }

    /** getIsThornsDamage */
    public boolean func_180139_w() {
        return isThornsDamage;
    }

    /** setIsThornsDamage */
    public EntityDamageSource func_188405_b() {
        isThornsDamage = true;
        return this;
    }

    @Override
    @Nullable
    public Entity func_76346_g() {
        return field_76386_o;
    }

    @Override
    public boolean func_180136_u() {
        return field_76386_o instanceof net.minecraft.entity.player.EntityPlayer && ((net.minecraft.entity.player.EntityPlayer) field_76386_o).field_71075_bZ.field_75098_d;
    }
}
