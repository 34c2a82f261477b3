// Stand-in for Minecraft's Bee: a neutral mob that stings once.
package net.minecraft.world.entity.animal;

import java.util.UUID;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.level.Level;

public class Bee extends Mob implements NeutralMob {
    private int angerTime;
    private UUID angerTarget;
    private int stayOutOfHive;
    private boolean hasStung;

    public Bee(EntityType<? extends Bee> type, Level level) {
        super(type, level);
    }

    @Override
    public int m_6784_() {
        return angerTime;
    }

    @Override
    public void m_7870_(int ticks) {
        angerTime = ticks;
    }

    @Override
    public UUID m_6120_() {
        return angerTarget;
    }

    @Override
    public void m_6925_(UUID target) {
        angerTarget = target;
    }

    /** setStayOutOfHiveCountdown */
    public void m_27915_(int ticks) {
        stayOutOfHive = ticks;
    }

    /** Forge's isAddedToWorld */
    public boolean isAddedToWorld() {
        // Forge's version returns a flag set when the entity joins a level, while this stub looks
        // for the bee in the level's entity list.
        return f_19853_.getEntities().contains(this);
    }
}
