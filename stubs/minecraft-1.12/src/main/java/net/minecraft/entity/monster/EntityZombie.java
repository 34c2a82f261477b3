// Stand-in for Minecraft's EntityZombie: a zombie that hunts players and villagers and fights back.
package net.minecraft.entity.monster;

import net.minecraft.entity.ai.EntityAIAttackMelee;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class EntityZombie extends EntityMob {
    public EntityZombie(World world) {
        super(world);
        func_70105_a(0.6F, 1.95F);
        field_70714_bg.func_75776_a(2, new EntityAIAttackMelee(this, 1.0D, false));
        field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, true));
        field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget<>(this, EntityPlayer.class, true));
        field_70715_bh.func_75776_a(3, new EntityAINearestAttackableTarget<>(this, EntityVillager.class, false));
    }

    /** setBreakDoorsAItask: the stand-in's zombies break no doors */
    public void func_184733_a(boolean enabled) {
    }
}
