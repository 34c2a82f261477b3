/*
 * Snowball-surprise ammo, built with AMMO_STANDARD_MAX_STACK_SIZE and the combat tab, that plays
 * the snowball throwing sound and spawns a SnowballSurpriseEntity when slung.
 */
package org.oblevik.mcmods.pinklysheep.slingshot;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.apis.ISlingableObject;
import org.oblevik.mcmods.pinklysheep.apis.ProjectileTweaks;
import org.oblevik.mcmods.pinklysheep.throwables.SnowballSurpriseEntity;

public final class SnowballSurprise extends PotionSoakableItem implements ISlingableObject {

    public SnowballSurprise() {
        super("snowball_surprise",false,false);

        func_77625_d(MinecraftGlue.AMMO_STANDARD_MAX_STACK_SIZE()); 
        func_77637_a(MinecraftGlue.CreativeTabs_combat);
    }

    @Override
    public SoundEvent getThrownSound(ItemStack snowball) {
        return MinecraftGlue.SNOWBALL_THROWN_SOUND();
    }

    @Override
    public Entity createThrownEntity(ItemStack snowball,int slot,World world,EntityPlayer player,ProjectileTweaks tweaks) {
        // slot value ignored

        return new SnowballSurpriseEntity(world,player,tweaks,MinecraftGlue.ItemStacks_copyItemStackSingle(snowball));
    }

    @Override
    public int getThrowingCooldown(World world,EntityPlayer player,ItemStack snowball,boolean manual) {
        // Keeps PotionSoakableItem's cooldown for both manual and launched throws.
        return super.getThrowingCooldown(world,player,snowball,manual);
    }
}
