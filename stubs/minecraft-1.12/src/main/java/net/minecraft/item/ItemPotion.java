// Stand-in for Minecraft's ItemPotion: a potion, drunk for its effects.
package net.minecraft.item;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.potion.PotionEffect;
import net.minecraft.potion.PotionUtils;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public class ItemPotion extends Item {
    public ItemPotion() {
        func_77625_d(1);
    }

    @Override
    public ItemStack func_77654_b(ItemStack stack, World world, EntityLivingBase entity) {
        // Instant effects go through addPotionEffect here, where Minecraft applies them at once
        // through the potion's affectEntity. No use stat or consume advancement is recorded
        // either.
        if (!world.field_72995_K)
            for (PotionEffect effect : PotionUtils.func_185189_a(stack))
                entity.func_70690_d(new PotionEffect(effect));
        EntityPlayer player = entity instanceof EntityPlayer p ? p : null;
        if (player == null || !player.func_184812_l_()) {
            stack.func_190918_g(1);
            if (stack.func_190926_b())
                return new ItemStack(Items.field_151069_bo);
            if (player != null)
                player.field_71071_by.func_70441_a(new ItemStack(Items.field_151069_bo));
        }
        return stack;
    }

    @Override
    public int func_77626_a(ItemStack stack) {
        return 32;
    }

    @Override
    public EnumAction func_77661_b(ItemStack stack) {
        return EnumAction.DRINK;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        player.func_184598_c(hand);
        return new ActionResult<>(EnumActionResult.SUCCESS, player.func_184586_b(hand));
    }
}
