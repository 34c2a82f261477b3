// Stand-in for Minecraft's LivingEntity: health, equipment, effects and attributes; takes damage through Forge's events, uses and eats items.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;

public abstract class LivingEntity extends Entity {
    private final ItemStack[] hands = { ItemStack.f_41583_, ItemStack.f_41583_ };
    private final Map<EquipmentSlot, ItemStack> armor = new EnumMap<>(EquipmentSlot.class);
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final RandomSource random = RandomSource.m_216327_();
    private ItemStack useItem = ItemStack.f_41583_;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private float health;
    private int arrowCount;
    private int stingerCount;
    private boolean sleeping;

    protected LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
        health = m_21233_();
    }

    protected LivingEntity(Level level) {
        this(null, level);
    }

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) {
        return hands[hand.ordinal()];
    }

    /** setItemInHand */
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        hands[hand.ordinal()] = stack;
    }

    /** getMainHandItem */
    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    /** getOffhandItem */
    public ItemStack m_21206_() {
        return m_21120_(InteractionHand.OFF_HAND);
    }

    /** getItemBySlot */
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
        case MAINHAND -> m_21205_();
        case OFFHAND -> m_21206_();
        default -> armor.getOrDefault(slot, ItemStack.f_41583_);
        };
    }

    /** setItemSlot: posts Forge's equipment change event */
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        ItemStack old = m_6844_(slot);
        switch (slot) {
        case MAINHAND -> m_21008_(InteractionHand.MAIN_HAND, stack);
        case OFFHAND -> m_21008_(InteractionHand.OFF_HAND, stack);
        default -> armor.put(slot, stack);
        }
        if (!ItemStack.m_41728_(old, stack))
            MinecraftForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(this, slot, old, stack));
    }

    /** getArmorSlots: feet, legs, chest, head */
    public Iterable<ItemStack> m_6168_() {
        return List.of(m_6844_(EquipmentSlot.FEET), m_6844_(EquipmentSlot.LEGS), m_6844_(EquipmentSlot.CHEST), m_6844_(EquipmentSlot.HEAD));
    }

    /** startUsingItem */
    public void m_6672_(InteractionHand hand) {
        useItem = m_21120_(hand);
        usedHand = hand;
    }

    /** Finishes using the held item: the item acts, Forge's Finish event may change the result, and the hand takes it. */
    public void completeUsingItem() {
        ItemStack copy = useItem.m_41777_();
        ItemStack result = ForgeEventFactory.onItemUseFinish(this, copy, 0, useItem.m_41720_().m_5922_(useItem, level, this));
        m_21008_(usedHand, result);
        useItem = ItemStack.f_41583_;
    }

    /** swing: nothing is shown */
    public void m_6674_(InteractionHand hand) {
    }

    public ItemStack eat(Level level, ItemStack stack) {
        stack.m_41774_(1);
        return stack;
    }

    /** getRandom */
    public RandomSource m_217043_() {
        return random;
    }

    /** getHealth */
    public float m_21223_() {
        return health;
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

    /** isDeadOrDying */
    public boolean m_21224_() {
        return health <= 0;
    }

    /** hurt: Forge's attack event may cancel it, its hurt and damage events may change the amount */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_21224_() || MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount)))
            return false;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt) || hurt.getAmount() <= 0)
            return false;
        LivingDamageEvent damage = new LivingDamageEvent(this, source, hurt.getAmount());
        if (MinecraftForge.EVENT_BUS.post(damage) || damage.getAmount() <= 0)
            return false;
        m_21153_(health - damage.getAmount());
        return true;
    }

    /** getAttribute */
    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.computeIfAbsent(attribute, AttributeInstance::new);
    }

    /** getAttributeValue */
    public double m_21133_(Attribute attribute) {
        return m_21051_(attribute).m_22135_();
    }

    /** getArmorValue */
    public int m_21230_() {
        return (int) Math.floor(m_21133_(Attributes.f_22284_));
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

    /** getActiveEffects */
    public Collection<MobEffectInstance> m_21220_() {
        return effects.values();
    }

    /** getActiveEffectsMap */
    public Map<MobEffect, MobEffectInstance> m_21221_() {
        return effects;
    }

    /** addEffect: Forge's Applicable event may deny it; a weaker or shorter one does not replace a stronger one */
    public boolean m_7292_(MobEffectInstance effect) {
        MobEffectEvent.Applicable ask = new MobEffectEvent.Applicable(this, effect);
        MinecraftForge.EVENT_BUS.post(ask);
        if (ask.getResult() == Event.Result.DENY)
            return false;
        MobEffectInstance had = effects.get(effect.m_19544_());
        if (had == null) {
            effects.put(effect.m_19544_(), effect);
            return true;
        }
        return had.m_19558_(effect);
    }

    /** removeEffect */
    public boolean m_21195_(MobEffect effect) {
        return effects.remove(effect) != null;
    }

    /** removeAllEffects */
    public boolean m_21219_() {
        boolean any = !effects.isEmpty();
        effects.clear();
        return any;
    }

    /** isSleeping */
    public boolean m_5803_() {
        return sleeping;
    }

    public void setSleeping(boolean sleeping) {
        this.sleeping = sleeping;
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

    /** getArrowCount */
    public int m_21234_() {
        return arrowCount;
    }

    /** setArrowCount */
    public void m_21317_(int count) {
        arrowCount = count;
    }

    /** getStingerCount */
    public int m_21235_() {
        return stingerCount;
    }

    /** setStingerCount */
    public void m_21321_(int count) {
        stingerCount = count;
    }
}
