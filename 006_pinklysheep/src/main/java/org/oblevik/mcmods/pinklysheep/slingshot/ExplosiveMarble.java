/*
 * Defines the fire-charged marble ammo items, built through the marble and shatter factories,
 * which differ only in item id and the shattering flag. Throwing from a player and launching from
 * a point both create a FirechargedMarbleEntity. Each entity receives the stack through
 * ItemStacks_copyItemStackSingle. A player throw of a non-empty stack also fires the marble-used
 * advancement trigger for that player.
 */
package org.oblevik.mcmods.pinklysheep.slingshot;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyThrowableItem;
import org.oblevik.mcmods.pinklysheep.apis.ISlingableObject;
import org.oblevik.mcmods.pinklysheep.apis.ProjectileTweaks;
import org.oblevik.mcmods.pinklysheep.rewards.InternalAdvancement;
import org.oblevik.mcmods.pinklysheep.throwables.FirechargedMarbleEntity;

/**
 * Marbles with explosive fill.
 */
public final class ExplosiveMarble extends PinklyThrowableItem implements ISlingableObject {
    
    protected ExplosiveMarble(String oid, boolean shattering) {
        super(oid, false, false);
        _isShattering= shattering;
        func_77625_d(MinecraftGlue.AMMO_OVER_MAX_STACK_SIZE());
        func_77637_a(MinecraftGlue.CreativeTabs_combat);
    }

    public static final ExplosiveMarble marble() {
        return new ExplosiveMarble("fire_charged_marble", false);
    }
    
    public static final ExplosiveMarble shatter() {
        return new ExplosiveMarble("scatter_bomb_marble", true);
    }

    /**
     * Ignores the stack argument: the answer is fixed per item instance by the factory that built
     * it.
     */
    public final boolean isShattering(ItemStack marble) {
        return _isShattering;
    }

    public SoundEvent getThrownSound(ItemStack marble) {
        return SoundEvents.field_187616_bj;
    }

    public Entity createThrownEntity(ItemStack marble, int slot, World world, EntityPlayer player, ProjectileTweaks projectileTweaks) {
        if (!marble.func_190926_b())
            InternalAdvancement.MARBLE_USED.trigger(player);
        return new FirechargedMarbleEntity(world, player, projectileTweaks, MinecraftGlue.ItemStacks_copyItemStackSingle(marble));
    }

    public Entity createLaunchedEntity(World world, double x, double y, double z, double ax, double ay, double az, ItemStack launched) {
        return new FirechargedMarbleEntity(world, x, y, z, ax, ay, az, MinecraftGlue.ItemStacks_copyItemStackSingle(launched));
    }

    /**
     * A manual throw waits the one-second tick multiplier; any other throw uses the half-second
     * one.
     */
    public int getThrowingCooldown(World world, EntityPlayer player, ItemStack marble, boolean manual) {
        return manual? MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER() : MinecraftGlue.HALF_SECS_TO_TICKS_DURATION_MULTIPLIER();
    }

    private final boolean _isShattering;
}
