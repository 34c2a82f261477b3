// Stand-in for Minecraft's EntityDamageSource: damage dealt by an entity (a player's attack, a mob's bite).
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

public class EntityDamageSource extends DamageSource {
    protected final Entity damageSourceEntity;

    public EntityDamageSource(String damageType, Entity source) {
        super(damageType);
        this.damageSourceEntity = source;
    }

    @Override
    public Entity func_76346_g() {
        return damageSourceEntity;
    }

    @Override
    public boolean func_180136_u() {
        return damageSourceEntity instanceof EntityPlayer && ((EntityPlayer) damageSourceEntity).field_71075_bZ.field_75098_d;
    }
}
