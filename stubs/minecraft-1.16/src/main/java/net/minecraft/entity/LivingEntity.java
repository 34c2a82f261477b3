// Stand-in for Minecraft's LivingEntity: an entity with health, held items, a random and an item in use.
package net.minecraft.entity;

import java.util.Random;

import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;

public class LivingEntity extends Entity {
    private final Random rand = new Random();
    private float health = 20.0F;
    private Hand activeHand;
    private final java.util.Set<String> effects = new java.util.LinkedHashSet<>();

    public LivingEntity(World world) {
        super(world);
    }

    /** getRNG */
    public Random func_70681_au() {
        return rand;
    }

    /** getHealth */
    public float func_110143_aJ() {
        return health;
    }

    /** setHealth */
    public void func_70606_j(float health) {
        this.health = MathHelper.func_76131_a(health, 0.0F, 20.0F);
    }

    /** attackEntityFrom: takes the damage, unless immune to fire and the damage is fire. */
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        if (source.func_76347_k() && func_70045_F())
            return false;
        func_70606_j(health - amount);
        return true;
    }

    /** fall: damage for each block fallen past three, scaled by the multiplier. */
    @Override
    public boolean func_225503_b_(float distance, float damageMultiplier) {
        int damage = (int) Math.ceil((distance - 3.0F) * damageMultiplier);
        return damage > 0 && func_70097_a(DamageSource.field_76379_h, damage);
    }

    /** Forge: the cure item (milk) ends every effect; true when one ended. */
    public boolean curePotionEffects(ItemStack curativeItem) {
        boolean any = !effects.isEmpty();
        effects.clear();
        return any;
    }

    /** getHeldItem: nothing held by default. */
    public ItemStack func_184586_b(Hand hand) {
        return ItemStack.field_190927_a;
    }

    /** getHeldItemMainhand */
    public ItemStack func_184614_ca() {
        return func_184586_b(Hand.MAIN_HAND);
    }

    /** getHeldItemOffhand */
    public ItemStack func_184592_cb() {
        return func_184586_b(Hand.OFF_HAND);
    }

    /** setActiveHand: starts using the item in the hand. */
    public void func_184598_c(Hand hand) {
        activeHand = hand;
    }

    /** getActiveHand: the hand whose item is in use, or null. */
    public Hand getActiveHand() {
        return activeHand;
    }

    /** Stops using the item. */
    public void resetActiveHand() {
        activeHand = null;
    }

    /** The potion effects now on the entity, by id. */
    public java.util.Set<String> getActiveEffects() {
        return effects;
    }

}
