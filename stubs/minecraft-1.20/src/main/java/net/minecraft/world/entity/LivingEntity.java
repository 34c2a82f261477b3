// Stand-in for Minecraft's LivingEntity: hands and armour, effects, attributes and health; uses and eats items, swings, ticks.
package net.minecraft.world.entity;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraft.world.entity.ai.attributes.Attributes;

public abstract class LivingEntity extends Entity {
    private final ItemStack[] hands = { ItemStack.f_41583_, ItemStack.f_41583_ };
    private final ItemStack[] armor = { ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_ };
    private final ItemStack[] lastArmor = armor.clone();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Random random = new Random();
    private ItemStack useItem = ItemStack.f_41583_;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    protected float health = 20;
    public InteractionHand swingingArm;
    /** effectsDirty */
    public boolean f_20948_;

    protected LivingEntity(Level level) {
        super(level);
    }

    protected LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    /** getDisplayName */
    public abstract Component m_5446_();

    /** isAlive */
    public boolean m_6084_() {
        return !m_213877_() && health > 0;
    }

    /** swing: the arm moves (seen by the other players). */
    public void m_6674_(InteractionHand hand) {
        swingingArm = hand;
    }

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) {
        return hands[hand.ordinal()];
    }

    /** setItemInHand */
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        hands[hand.ordinal()] = stack;
    }

    /** getItemBySlot */
    public ItemStack m_6844_(EquipmentSlot slot) {
        if (slot.m_20743_() == EquipmentSlot.Type.HAND)
            return m_21120_(slot == EquipmentSlot.MAINHAND ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND);
        return armor[slot.m_20749_()];
    }

    /** setItemSlot */
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot.m_20743_() == EquipmentSlot.Type.HAND)
            m_21008_(slot == EquipmentSlot.MAINHAND ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND, stack);
        else
            armor[slot.m_20749_()] = stack;
    }

    /** getArmorSlots: feet, legs, chest, head */
    public Iterable<ItemStack> m_6168_() {
        return Arrays.asList(armor);
    }

    /** getEquipmentSlotForItem: the slot Forge's item hook names, else an armour piece's own, else the main hand. */
    public static EquipmentSlot m_147233_(ItemStack stack) {
        EquipmentSlot slot = stack.getEquipmentSlot();
        if (slot != null)
            return slot;
        return stack.m_41720_() instanceof net.minecraft.world.item.ArmorItem armor ? armor.m_40402_() : EquipmentSlot.MAINHAND;
    }

    /** startUsingItem */
    public void m_6672_(InteractionHand hand) {
        // No Forge use-start event and no use duration here, unlike Minecraft, which posts
        // LivingEntityUseItemEvent.Start and counts the item's use ticks down.
        useItem = m_21120_(hand);
        usedHand = hand;
    }

    /** Finishes using the held item: the item acts, Forge's Finish event may change the result, and the hand takes it. */
    public void completeUsingItem() {
        // Runs even with nothing in use, unlike Minecraft, which does nothing unless a non-empty
        // item is being used.
        ItemStack copy = useItem.m_41777_();
        ItemStack result = ForgeEventFactory.onItemUseFinish(this, copy, 0, useItem.m_41720_().m_5922_(useItem, f_19853_, this));
        m_21008_(usedHand, result);
        useItem = ItemStack.f_41583_;
    }

    public ItemStack eat(Level level, ItemStack stack) {
        stack.m_41774_(1);
        return stack;
    }

    /** getRandom (1.18) */
    public Random m_21187_() {
        return random;
    }

    /** getRandom */
    public RandomSource m_217043_() {
        return random::nextFloat;
    }

    /** addEffect: Forge's Applicable event may deny it; a weaker or shorter one does not replace a stronger one */
    public boolean m_7292_(MobEffectInstance effect) {
        MobEffectEvent.Applicable ask = new MobEffectEvent.Applicable(this, effect);
        MinecraftForge.EVENT_BUS.post(ask);
        if (ask.getResult() == Event.Result.DENY)
            return false;
        // A weaker or no-better effect is simply dropped, unlike Minecraft, which keeps a weaker
        // one with a longer duration hidden behind the stronger, and which also posts Forge's
        // MobEffectEvent.Added.
        MobEffectInstance old = effects.get(effect.m_19544_());
        if (old != null && (old.m_19564_() > effect.m_19564_() || (old.m_19564_() == effect.m_19564_() && old.m_19557_() >= effect.m_19557_())))
            return false;
        effects.put(effect.m_19544_(), effect);
        return true;
    }

    /** hasEffect */
    public boolean m_21023_(MobEffect effect) {
        return effects.containsKey(effect);
    }

    /** getEffect */
    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) {
        return effects.get(effect);
    }

    /** removeEffect */
    public boolean m_21195_(MobEffect effect) {
        return effects.remove(effect) != null;
    }

    /** getActiveEffects */
    public Collection<MobEffectInstance> m_21220_() {
        return effects.values();
    }

    /** getAttribute: the entity's instance of the attribute (every attribute is there, at its default). */
    public AttributeInstance m_21051_(Attribute attribute) {
        // Any attribute is made on demand, unlike Minecraft, which gives null for one the entity
        // type lacks.
        return attributes.computeIfAbsent(attribute, AttributeInstance::new);
    }

    /** getAttributeValue */
    public double m_21133_(Attribute attribute) {
        return m_21051_(attribute).m_22135_();
    }

    /** getHealth */
    public float m_21223_() {
        return health;
    }

    /** hurt: Forge's attack event may cancel it, its hurt and damage events may change the amount */
    public boolean m_6469_(DamageSource source, float amount) {
        if (health <= 0 || MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount)))
            return false;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt) || hurt.getAmount() <= 0)
            return false;
        LivingDamageEvent damage = new LivingDamageEvent(this, source, hurt.getAmount());
        if (MinecraftForge.EVENT_BUS.post(damage) || damage.getAmount() <= 0)
            return false;
        // Unlike Minecraft, no armour, Resistance, absorption or hurt cooldown lowers the amount,
        // and reaching 0 health posts no death event.
        health = Math.max(0, health - damage.getAmount());
        return true;
    }

    /** One game tick: Forge's living update event, the block stood on is stepped on, effects count down, then armour changes are posted. */
    public void tick() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this)) || MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this)))
            return;
        if (f_19861_) {
            net.minecraft.core.BlockPos on = m_20097_();
            // Steps on the block every tick while on the ground, unlike Minecraft, which does it
            // as the entity moves.
            f_19853_.m_8055_(on).m_60734_().m_141947_(f_19853_, on, f_19853_.m_8055_(on), this);
        }
        effects.values().removeIf(e -> !e.tick());
        for (EquipmentSlot slot : EquipmentSlot.values())
            if (slot.m_20743_() == EquipmentSlot.Type.ARMOR && armor[slot.m_20749_()] != lastArmor[slot.m_20749_()]) {
                // Only armour slots, and a change is posted whenever the stack object differs,
                // unlike Minecraft, which checks both hands as well and ignores a swap for a
                // matching stack.
                MinecraftForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(this, slot, lastArmor[slot.m_20749_()], armor[slot.m_20749_()]));
                lastArmor[slot.m_20749_()] = armor[slot.m_20749_()];
            }
    }

    private int arrowCount;
    private int stingerCount;
    private boolean sleeping;

    /** getMainHandItem */
    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    /** getOffhandItem */
    public ItemStack m_21206_() {
        return m_21120_(InteractionHand.OFF_HAND);
    }

    /** setHealth */
    public void m_21153_(float value) {
        health = Math.max(0, Math.min(value, m_21233_()));
    }

    /** getMaxHealth */
    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    /** heal */
    public void m_5634_(float amount) {
        if (health > 0)
            m_21153_(health + amount);
    }

    /** isSleeping */
    public boolean m_5803_() {
        return sleeping;
    }

    /** onClimbable */
    public boolean m_6147_() {
        return false;
    }

    /** isSuppressingSlidingDownLadder */
    public boolean m_5791_() {
        return m_6144_();
    }

    /** isBaby */
    public boolean m_6162_() {
        return false;
    }

    /** maxUpStep */
    public float m_274421_() {
        return 0.6F;
    }

    /** setArrowCount */
    public void m_21317_(int count) {
        arrowCount = count;
    }

    /** setStingerCount */
    public void m_21321_(int count) {
        stingerCount = count;
    }
}
