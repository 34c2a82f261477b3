/*
 * Base for small living drops, such as worms and grubs, that a player can feed to chickens. `feed`
 * acts only when the player's current item is a squirmy. A poisonous squirmy is used up and makes
 * the chicken hostile toward the feeder, and the chicken is then either damaged and sent into
 * panic, or simply damaged. A non-poisonous squirmy works like breeding food for an adult that is
 * ready to breed. For a young chicken it instead speeds up growth and plays the fertilize effect.
 */
package org.oblevik.mcmods.pinklysheep.animaldrops;

import net.minecraft.entity.ai.EntityAIPanic;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyDamageSource;
import org.oblevik.mcmods.pinklysheep.PinklyItem;

/**
 * Common base for the squirmy drop types (eg.: worm, grub).
 */
public abstract class PinklySquirmy extends PinklyItem {
    protected PinklySquirmy(String oid, boolean delay_build) {
        super(oid,false);
        func_77637_a(MinecraftGlue.CreativeTabs_misc);
        // With `delay_build` set, the caller must call `autoregister` later.
        if (!delay_build) autoregister();
    }

    protected boolean isPoisonous() {
        // Subclasses return `true` here to take the hostile branch of `feed`.
        return false; //baddie behavior is opt-in
    }

    protected void applyDamageFromAnimalFeeding(ItemStack stack, EntityPlayer player) {
        consumeItemFromMainHand(player,stack); //pinklysqrmy 'uses' ie consumes just like Minecraft food items
    }

    /**
     * Returns `true` when the item was used. A non-squirmy item, or an adult that is not ready to
     * breed, leaves everything unchanged and returns `false`.
     */
    public boolean feed(EntityPlayer player, EntityChicken target) {
        boolean apply = false;
        final ItemStack stack = player.field_71071_by.func_70448_g();
        if (stack.func_77973_b() instanceof PinklySquirmy) {
            if (isPoisonous()) {
                applyDamageFromAnimalFeeding(stack,player);
                target.func_70604_c(player); //chicken turns on the feeder
                EntityAIPanic fuck_and_run = new EntityAIPanic(target, 0.7F);
                // If the panic task can start, the chicken takes 0.2 damage from the generic
                // bad-food source and starts panicking; otherwise it takes 1 damage credited to
                // the player.
                if (fuck_and_run.func_75250_a()) {
                    target.func_70097_a(PinklyDamageSource.baddfood, 0.2F);
                    fuck_and_run.func_75249_e();
                } else {
                    target.func_70097_a(PinklyDamageSource.baddfood(player),1f);
                }
                apply = true;
            } else if (target.func_70874_b()==0 && !target.func_70880_s()) {
                consumeItemFromMainHand(player,stack); //pinklysqrmy is known 'wheat'
                target.func_146082_f(player);
                apply = true;
            } else if (target.func_70631_g_()) {
                consumeItemFromMainHand(player,stack); //pinklysqrmy acts 'similar'
                // The chicken's age value is negative while young: -24000 gives -(-24000/15)*0.4 =
                // 640.
                target.func_175501_a((int)(-(target.func_70874_b()/15f)*0.4F),true);
                apply = true;

                MinecraftGlue.Effects.playFertilizedSuccessfully(target.func_130014_f_(),target.func_180425_c());
            }
        }
        return apply;
    }
}
