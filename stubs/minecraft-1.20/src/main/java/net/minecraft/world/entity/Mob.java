// Stand-in for Minecraft's Mob: a living entity with an attack target.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraft.network.chat.Component;

public abstract class Mob extends LivingEntity {
    @Nullable
    private LivingEntity target;
    private boolean aggressive;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    /** getTarget */
    @Nullable
    public LivingEntity m_5448_() {
        return target;
    }

    /** setTarget: Forge's change-target event may change or cancel it */
    public void m_6710_(@Nullable LivingEntity newTarget) {
        LivingChangeTargetEvent e = new LivingChangeTargetEvent(this, newTarget, LivingChangeTargetEvent.LivingTargetType.MOB_TARGET);
        if (!MinecraftForge.EVENT_BUS.post(e))
            target = e.getNewTarget();
    }

    /** isAggressive */
    public boolean m_5912_() {
        return aggressive;
    }

    /** setAggressive */
    public void m_21561_(boolean aggressive) {
        this.aggressive = aggressive;
    }

    /** getName: the kind's name */
    @Override
    public Component m_5446_() {
        return m_6095_().m_20676_();
    }
}
