// Stand-in for Minecraft's EntityLivingBase: a living thing with health, potion effects, hands, item use and death drops.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDropsEvent;

public abstract class EntityLivingBase extends Entity {
    private final Map<Potion, PotionEffect> activePotions = new LinkedHashMap<>();
    private ItemStack mainHand = ItemStack.field_190927_a;
    private ItemStack offHand = ItemStack.field_190927_a;
    private float health = 20.0F;
    private EnumHand activeHand = EnumHand.MAIN_HAND;
    /** activeItemStack */
    protected ItemStack field_184627_bm = ItemStack.field_190927_a;
    /** activeItemStackUseCount */
    protected int field_184628_bn;

    public EntityLivingBase(World world) {
        super(world);
    }

    /** getRNG */
    public Random func_70681_au() {
        return field_70146_Z;
    }

    /** isChild */
    public boolean func_70631_g_() {
        return false;
    }

    // potion effects

    /** addPotionEffect: a stronger or longer effect replaces a weaker one */
    public void func_70690_d(PotionEffect effect) {
        PotionEffect old = activePotions.get(effect.func_188419_a());
        if (old == null || effect.func_76458_c() > old.func_76458_c() || (effect.func_76458_c() == old.func_76458_c() && effect.func_76459_b() > old.func_76459_b()))
            activePotions.put(effect.func_188419_a(), effect);
    }

    /** isPotionActive */
    public boolean func_70644_a(Potion potion) {
        return activePotions.containsKey(potion);
    }

    /** getActivePotionEffects */
    public Collection<PotionEffect> func_70651_bq() {
        return activePotions.values();
    }

    /** removePotionEffect */
    public void func_184589_d(Potion potion) {
        activePotions.remove(potion);
    }

    /** Removes the effects the item cures (milk cures them all). */
    public void curePotionEffects(ItemStack curativeItem) {
        for (Iterator<PotionEffect> it = activePotions.values().iterator(); it.hasNext();)
            if (it.next().isCurativeItem(curativeItem))
                it.remove();
    }

    // hands and item use

    /** getHeldItem */
    public ItemStack func_184586_b(EnumHand hand) {
        return hand == EnumHand.MAIN_HAND ? mainHand : offHand;
    }

    /** setHeldItem */
    public void func_184611_a(EnumHand hand, ItemStack stack) {
        if (hand == EnumHand.MAIN_HAND)
            mainHand = stack;
        else
            offHand = stack;
    }

    /** getActiveHand */
    public EnumHand func_184600_cs() {
        return activeHand;
    }

    /** isHandActive */
    public boolean func_184587_cr() {
        return !field_184627_bm.func_190926_b();
    }

    /** setActiveHand: starts using the held item */
    public void func_184598_c(EnumHand hand) {
        ItemStack stack = func_184586_b(hand);
        if (!stack.func_190926_b() && !func_184587_cr()) {
            field_184627_bm = stack;
            field_184628_bn = stack.func_77973_b().func_77626_a(stack);
            activeHand = hand;
        }
    }

    /** resetActiveHand */
    public void func_184602_cy() {
        field_184627_bm = ItemStack.field_190927_a;
        field_184628_bn = 0;
    }

    /** onItemUseFinish: the used item's result replaces it in hand */
    protected void func_71036_o() {
        if (!field_184627_bm.func_190926_b()) {
            ItemStack result = field_184627_bm.func_77973_b().func_77654_b(field_184627_bm, field_70170_p, this);
            func_184611_a(activeHand, result);
            func_184602_cy();
        }
    }

    /** onUpdate: a tick of item use counts down to its finish */
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (func_184587_cr()) {
            if (func_184586_b(activeHand) != field_184627_bm)
                func_184602_cy();
            else if (--field_184628_bn <= 0 && !field_70170_p.field_72995_K)
                func_71036_o();
        }
    }

    // death

    /** attackEntityFrom */
    public boolean func_70097_a(DamageSource source, float amount) {
        if (health <= 0.0F)
            return false;
        health -= amount;
        if (health <= 0.0F)
            func_70645_a(source);
        return true;
    }

    /**
     * onDeath: the mob's own drops (none on the stand-in) are captured, handed to the drops event
     * (which adds more), then spawned.
     */
    public void func_70645_a(DamageSource cause) {
        if (field_70170_p.field_72995_K)
            return;
        captureDrops = true;
        capturedDrops.clear();
        captureDrops = false;
        LivingDropsEvent event = new LivingDropsEvent(this, cause, new ArrayList<>(capturedDrops), 0, cause.func_76346_g() instanceof EntityPlayer);
        if (!MinecraftForge.EVENT_BUS.post(event))
            for (EntityItem item : event.getDrops())
                field_70170_p.func_72838_d(item);
        func_70106_y();
    }
}
