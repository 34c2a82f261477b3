// Stand-in for Minecraft's DamageSource: the kinds of damage callers name.
package net.minecraft.util;

public class DamageSource {
    /** LAVA */
    public static final DamageSource field_76371_c = new DamageSource("lava", true);
    /** DROWN */
    public static final DamageSource field_76369_e = new DamageSource("drown", false);
    /** FALL */
    public static final DamageSource field_76379_h = new DamageSource("fall", false);

    /** damageType */
    public final String field_76373_n;
    private final boolean fireDamage;

    public DamageSource(String damageType, boolean fireDamage) {
        this.field_76373_n = damageType;
        this.fireDamage = fireDamage;
    }

    /** isFireDamage */
    public boolean func_76347_k() {
        return fireDamage;
    }
}
