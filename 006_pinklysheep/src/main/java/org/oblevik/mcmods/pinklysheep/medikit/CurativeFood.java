/*
 * A base class for edible cures: after the normal food handling, the subclass's direct cure and
 * then the generic potion cure run on the server with a one-item copy of the eaten stack.
 * Subclasses supply onCureDirectly, and eating takes the short food duration.
 */
package org.oblevik.mcmods.pinklysheep.medikit;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyFoodItem;

public abstract class CurativeFood extends PinklyFoodItem implements MinecraftGlue.ICurative {

    protected CurativeFood(final String oid) {
        // Defaults to 1 hunger and 0.05 saturation.
        this(oid, 1, 0.05f);
    }

    protected CurativeFood(final String oid, final int hunger, final float saturation) {
        super(oid, hunger, saturation);
        func_77848_i();
        autoregister();
    }

    


    @Override
    protected ItemStack onFoodEaten(final ItemStack eaten, ItemStack remaining, final World world, final EntityPlayer player) {
        remaining= super.onFoodEaten(eaten, remaining, world, player);
        if (MinecraftGlue.isaServerWorld(world)) {
            final ItemStack curative= MinecraftGlue.ItemStacks_copyItemStackSingle(eaten);
            // The result is ignored here; the generic cure below runs whether or not the direct
            // cure removed anything.
            onCureDirectly(player, curative);
            MinecraftGlue.Potions.curePotionEffects(player, curative);
        }
        return(remaining);
    }

    @Override
    public int func_77626_a(final ItemStack curative) {
        return(MinecraftGlue.SHORT_FOOD_CONSUME_DURATION());
    }
}
