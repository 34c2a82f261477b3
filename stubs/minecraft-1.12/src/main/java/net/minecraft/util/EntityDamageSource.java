// Stand-in for Minecraft's EntityDamageSource: damage by an entity.
package net.minecraft.util;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

public class EntityDamageSource extends DamageSource {
    /** damageSourceEntity */
    @Nullable
    protected Entity field_76386_o;

    public EntityDamageSource(String damageType, @Nullable Entity source) {
        super(damageType);
        this.field_76386_o = source;
    }

    @Override
    @Nullable
    public Entity func_76346_g() {
        return field_76386_o;
    }

    @Override
    public boolean func_180136_u() {
        // This reads the direct entity, so for an indirect source it checks the arrow rather than
        // the shooter, which Minecraft checks.
        return field_76386_o instanceof EntityPlayer && ((EntityPlayer) field_76386_o).field_71075_bZ.field_75098_d;
    }


    /** setIsThornsDamage */
    public EntityDamageSource func_188405_b() {
        isThornsDamage = true;
        return this;
    }

    private boolean isThornsDamage;

    /** getIsThornsDamage */
    public boolean func_180139_w() {
        return isThornsDamage;
    }
}
