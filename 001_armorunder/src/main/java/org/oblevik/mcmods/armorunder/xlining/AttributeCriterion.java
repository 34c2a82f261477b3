/*
 * Pairs an attribute, resolved through a supplier at each use, with a map of modifiers keyed by
 * item tag, and exposes the pair as a predicate over a lining context. The base test accepts every
 * context; subclasses can narrow it. The supplier constants wrap vanilla attribute fields and
 * Forge registry objects so they can be passed around uniformly and resolved when needed.
 */
package org.oblevik.mcmods.armorunder.xlining;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeMod;

import org.oblevik.mcmods.lib.api.combat.LiningContext;

/**
 * Criterion holding an attribute reference and the per-armor-tag modifiers
 * applied to it. The base criterion always matches.
 */
public class AttributeCriterion implements Predicate<LiningContext> {

    public static final Supplier<Attribute> LUCK = () -> Attributes.f_22286_;
    public static final Supplier<Attribute> MOVEMENT_SPEED = () -> Attributes.f_22279_;
    public static final Supplier<Attribute> SWIM_SPEED = ForgeMod.SWIM_SPEED;
    public static final Supplier<Attribute> BLOCK_REACH_DISTANCE = ForgeMod.BLOCK_REACH;
    public static final Supplier<Attribute> ATTACK_REACH_DISTANCE = ForgeMod.ENTITY_REACH;
    public static final Supplier<Attribute> ARMOR_DEFENCE = () -> Attributes.f_22284_;
    public static final Supplier<Attribute> ARMOR_TOUGHNESS = () -> Attributes.f_22285_;
    public static final Supplier<Attribute> KNOCKBACK_RESISTANCE = () -> Attributes.f_22278_;

    /**
     * The public constructor keeps the caller's map itself rather than a copy, so later changes to
     * that map show here. The protected constructor starts from a new empty map.
     */
    public final Map<TagKey<Item>,AttributeModifier> MODS;
    public final Supplier<Attribute> _attr;

    public AttributeCriterion(Supplier<Attribute> attr, Map<TagKey<Item>,AttributeModifier> m) {
        MODS = Objects.requireNonNull(m);
        _attr = Objects.requireNonNull(attr);
    }

    protected AttributeCriterion(Supplier<Attribute> attr) {
        this(attr,new HashMap<>(7));
    }

    /**
     * Resolves on every call and throws NullPointerException if the supplier yields null.
     */
    public Attribute attribute() { return Objects.requireNonNull(_attr.get()); }

    @Override
    public boolean test(LiningContext c) { return true; }
}
