// Stand-in for Minecraft's EntitySpider: a spider, which leaps at and bites players; a group may carry a lasting effect.
package net.minecraft.entity.monster;

import java.util.Random;

import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.ai.EntityAIAttackMelee;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILeapAtTarget;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.Potion;
import net.minecraft.world.World;

public class EntitySpider extends EntityMob {
    public EntitySpider(World world) {
        super(world);
        func_70105_a(1.4F, 0.9F);
        field_70714_bg.func_75776_a(3, new EntityAILeapAtTarget(this, 0.4F));
        field_70714_bg.func_75776_a(4, new EntityAIAttackMelee(this, 1.0D, true));
        field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, false));
        field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget<>(this, EntityPlayer.class, true));
    }

    /** The effect a spider of a group spawns with. */
    public static class GroupData implements IEntityLivingData {
        /** effect */
        public Potion field_188478_a;

        /** setRandomEffect */
        public void func_111104_a(Random rand) {
            int i = rand.nextInt(5);
            field_188478_a = i <= 1 ? MobEffects.field_76424_c : i <= 2 ? MobEffects.field_76420_g : i <= 3 ? MobEffects.field_76428_l : MobEffects.field_76441_p;
        }
    }
}
