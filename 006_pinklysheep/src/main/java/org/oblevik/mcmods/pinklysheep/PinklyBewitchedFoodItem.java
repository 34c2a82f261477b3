package org.oblevik.mcmods.pinklysheep;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyFoodItem;

/**
 * Food under a spell: it can always be eaten, and whoever eats it is poisoned by the spell.
 */
public abstract class PinklyBewitchedFoodItem extends PinklyFoodItem {

    protected PinklyBewitchedFoodItem(String oid, int heal, float satmod, boolean iswolf) {
        super(oid, heal, satmod, iswolf);
        func_77848_i();
    }

    /** Applies the spell's poison to the eater. */
    protected abstract void addPoisonEffect(ItemStack stack, EntityPlayer player);

    @Override
    protected ItemStack onFoodEaten(ItemStack single, ItemStack in, World world, EntityPlayer player) {
        final ItemStack out = super.onFoodEaten(single, in, world, player);
        if (MinecraftGlue.isaServerWorld(world))
            addPoisonEffect(single, player);
        return out;
    }
}
