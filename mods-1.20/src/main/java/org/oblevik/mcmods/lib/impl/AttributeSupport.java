/*
 * Holds five attribute instances, registers each under the library's namespace on the registry
 * event, and reads their values from living entities. Every reader goes through getIfPresent, so
 * an entity lacking an attribute reads as 0 rather than failing.
 */
package org.oblevik.mcmods.lib.impl;

import java.util.UUID;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

import org.oblevik.mcmods.lib.LibInfo;

/**
 * Attribute helpers, and the library's own attributes (cloaking, charm, happenstance, precision, tough skin).
 */
public final class AttributeSupport {
    private static final Attribute CLOAKING = new Attribute("attribute.carrots.cloaking", 0, 0, 10) { };
    private static final Attribute CHARM = new Attribute("attribute.carrots.charm", 0, -10, 10) { };
    private static final Attribute HAPPENSTANCE = new Attribute("attribute.carrots.happenstance", 0, -10, 10) { };
    private static final Attribute PRECISION = new Attribute("attribute.carrots.precision", 0, 0, 10) { };
    private static final Attribute TOUGH_SKIN = new Attribute("attribute.carrots.tough_skin", 0, 0, 10) { };

    /**
     * The suppliers hand out the very instances that register uses, so lookups match the
     * registered attribute; precision and tough skin have no supplier and are read only through
     * their getters.
     */
    public static final Supplier<Attribute> CLOAKING_ATTRIB = () -> CLOAKING;
    public static final Supplier<Attribute> ENTITY_CHARM_ATTRIB = () -> CHARM;
    public static final Supplier<Attribute> HAPPENSTANCE_ATTRIB = () -> HAPPENSTANCE;

    /**
     * Each registry lambda returns the prebuilt static object, so every request for a key yields
     * the same instance the getters read from.
     */
    public static void register(final RegisterEvent event) {
        event.register(ForgeRegistries.Keys.ATTRIBUTES, LibInfo.r("cloaking"), () -> CLOAKING);
        event.register(ForgeRegistries.Keys.ATTRIBUTES, LibInfo.r("charm"), () -> CHARM);
        event.register(ForgeRegistries.Keys.ATTRIBUTES, LibInfo.r("happenstance"), () -> HAPPENSTANCE);
        event.register(ForgeRegistries.Keys.ATTRIBUTES, LibInfo.r("precision"), () -> PRECISION);
        event.register(ForgeRegistries.Keys.ATTRIBUTES, LibInfo.r("tough_skin"), () -> TOUGH_SKIN);
    }

    /**
     * The entity's instance of the attribute, or null if it has none.
     */
    @Nullable
    public static AttributeInstance getIfPresent(final LivingEntity entity, final Attribute attribute) {
        return entity.m_21051_(attribute);
    }

    public static void removeIfPresent(final LivingEntity entity, final Attribute attribute, final UUID modifier) {
        final AttributeInstance ai = getIfPresent(entity, attribute);
        // Checking for the modifier first makes a missing attribute, or a modifier never added, a
        // no-op.
        if (ai != null && ai.m_22111_(modifier) != null) ai.m_22120_(modifier);
    }

    private static float value(final LivingEntity entity, final Attribute attribute) {
        final AttributeInstance ai = getIfPresent(entity, attribute);
        // Yields the instance's current value as a float, or 0 when the entity has no instance of
        // the attribute.
        return ai == null ? 0.0F : (float) ai.m_22135_();
    }

    public static float getCloakingModifier(final LivingEntity entity, final ItemStack with) { return value(entity, CLOAKING); }

    public static float getCharmModifier(final Player player, final ItemStack with) { return value(player, CHARM); }

    public static float getPrecisionModifier(final Player player, final ItemStack with) { return value(player, PRECISION); }

    public static float getToughSkinModifier(final LivingEntity entity) { return value(entity, TOUGH_SKIN); }

    /**
     * Luck with the player's happenstance added.
     */
    public static float applyHappenstanceTo(final Player player, final ItemStack with, final float luck) {
        // Example: luck 1.5 with a happenstance of -2 gives -0.5; an entity without the attribute
        // keeps its luck unchanged.
        return luck + value(player, HAPPENSTANCE);
    }

    /**
     * The extra Unbreaking levels reinforced gear gets for the amount: one a full 10.
     */
    public static int getReinforcedUnbreakability(final ItemStack gear, final int amount) {
        // Stacks failing the stack check get 0; integer division floors, so amount 25 gives 2 and
        // 9 gives 0, and max keeps a negative amount at 0.
        return gear.m_41763_() ? Math.max(0, amount / 10) : 0;
    }

    private AttributeSupport() { }
}
