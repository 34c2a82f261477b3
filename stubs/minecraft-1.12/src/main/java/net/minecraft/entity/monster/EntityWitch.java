// Stand-in for Minecraft's EntityWitch: a witch.
package net.minecraft.entity.monster;

import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.potion.PotionUtils;
import net.minecraft.world.World;

public class EntityWitch extends EntityMob {
    public EntityWitch(World world) {
        super(world);
    }

    /** witchAttackTimer: ticks left drinking the held potion */
    private int field_82200_e;
    private boolean drinking;

    /** isDrinkingPotion */
    public boolean func_184730_o() {
        return drinking;
    }

    /** setAggressive: starts or stops drinking the held potion */
    public void func_82197_f(boolean aggressive) {
        this.drinking = aggressive;
    }

    /** onUpdate: once the drinking time is up, the witch takes the held potion's effects */
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (field_70170_p.field_72995_K || !drinking || field_82200_e-- > 0)
            return;
        drinking = false;
        ItemStack held = func_184614_ca();
        func_184201_a(EntityEquipmentSlot.MAINHAND, ItemStack.field_190927_a);
        if (held.func_77973_b() == Items.field_151068_bn)
            for (PotionEffect effect : PotionUtils.func_185189_a(held))
                func_70690_d(new PotionEffect(effect));
    }
}
