// Stand-in for Minecraft's DamageSource: what hurt or killed an entity.
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class DamageSource {
    public DamageSource(String damageType) {
    }

    /** getTrueSource: the entity responsible, if any */
    public Entity func_76346_g() {
        return null;
    }

    /** getImmediateSource: the entity that hit, if any */
    public Entity func_76364_f() {
        return func_76346_g();
    }

    /** isCreativePlayer */
    public boolean func_180136_u() {
        return false;
    }
}
