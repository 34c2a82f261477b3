// Stand-in for Minecraft's CombatTracker: the damage a living thing took lately, and the death message it makes.
package net.minecraft.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;

public class CombatTracker {
    private final EntityLivingBase fighter;
    private final List<DamageSource> sources = new ArrayList<>();

    public CombatTracker(EntityLivingBase fighter) {
        this.fighter = fighter;
    }

    /** trackDamage */
    public void func_94547_a(DamageSource source, float health, float damage) {
        sources.add(source);
    }

    /** getDeathMessage: the last damage's death message, or the generic one */
    public ITextComponent func_151521_b() {
        if (sources.isEmpty())
            return new TextComponentTranslation("death.attack.generic", fighter.func_145748_c_());
        return sources.get(sources.size() - 1).func_151519_b(fighter);
    }

}
