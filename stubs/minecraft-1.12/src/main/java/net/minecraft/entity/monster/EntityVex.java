// Stand-in for Minecraft's EntityVex: a small flying spirit an evoker summons, kept near a place, living a limited time.
package net.minecraft.entity.monster;

import javax.annotation.Nullable;

import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class EntityVex extends EntityMob {

    public EntityVex(World world) {
        super(world);
        func_70105_a(0.4F, 0.8F);
    }

    /** isCharging: the stand-in's vexes have no charge attack */
    public boolean func_190647_dj() {
        return false;
    }

    private BlockPos boundOrigin;
    private boolean limitedLifespan;
    private int limitedLifeTicks;

    /** setBoundOrigin: the place it keeps near while it has no target */
    public void func_190651_g(@Nullable BlockPos pos) {
        this.boundOrigin = pos;
    }

    /** setLimitedLife: it dies once the ticks are up */
    public void func_190653_a(int ticks) {
        this.limitedLifespan = true;
        this.limitedLifeTicks = ticks;
    }

    /** onUpdate */
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (limitedLifespan && --limitedLifeTicks <= 0 && !field_70170_p.field_72995_K) {
            limitedLifeTicks = 20;
            func_70097_a(DamageSource.field_76366_f, 1.0F);
        }
    }
}
