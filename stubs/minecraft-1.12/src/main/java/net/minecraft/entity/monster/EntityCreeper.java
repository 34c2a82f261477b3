// Stand-in for Minecraft's EntityCreeper: a creeper that swells near its target; its fuse counts up while it swells and down while it calms.
package net.minecraft.entity.monster;

import net.minecraft.entity.ai.EntityAICreeperSwell;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class EntityCreeper extends EntityMob {
    /** timeSinceIgnited */
    private int field_70833_d;
    /** fuseTime */
    private int field_82225_f = 30;
    /** explosionRadius */
    private int field_82226_g = 3;
    private int state = -1;
    private boolean powered;

    public EntityCreeper(World world) {
        super(world);
        func_70105_a(0.6F, 1.7F);
        field_70714_bg.func_75776_a(2, new EntityAICreeperSwell(this));
        field_70715_bh.func_75776_a(1, new EntityAINearestAttackableTarget<>(this, EntityPlayer.class, true));
        field_70715_bh.func_75776_a(2, new EntityAIHurtByTarget(this, false));
    }

    /** getCreeperState: 1 swelling, -1 idle */
    public int func_70832_p() {
        return state;
    }

    /** setCreeperState */
    public void func_70829_a(int state) {
        this.state = state;
    }

    /** getPowered */
    public boolean func_70830_n() {
        return powered;
    }

    /** onUpdate */
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (func_70089_S())
            field_70833_d = Math.max(0, Math.min(field_82225_f, field_70833_d + state));
    }
}
