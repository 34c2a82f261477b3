package org.oblevik.mcmods.lib;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Common checks and look-ups on entities and worlds.
 */
public final class SharedGlue {

    @Nullable
    public static Player getPlayerOrNull(final Entity entity) {
        return entity instanceof Player player ? player : null;
    }

    @Nullable
    public static ServerPlayer getServerPlayerOrNull(final Entity entity) {
        return entity instanceof ServerPlayer player ? player : null;
    }

    public static boolean isaServerWorld(final Entity entity) {
        return entity.m_20193_() instanceof ServerLevel;
    }

    public static boolean isaPlayer(final Entity entity) {
        return entity instanceof Player;
    }

    public static boolean isaRealNonSpectatingPlayer(final Entity entity) {
        return entity instanceof ServerPlayer && !entity.m_5833_();
    }

    public static boolean hasPotionsInEffect(final LivingEntity entity) {
        return !entity.m_21220_().isEmpty();
    }

    /**
     * The entity's stacks that match: in its armour slots if {@code armor}, in its hands if
     * {@code held}.
     */
    public static List<ItemStack> getAffectingEntity(final Predicate<ItemStack> filter, final LivingEntity entity,
                                                     final boolean armor, final boolean held) {
        final List<ItemStack> found = new ArrayList<>();
        if (armor)
            entity.m_6168_().forEach(found::add);
        if (held)
            for (final InteractionHand hand : InteractionHand.values())
                found.add(entity.m_21120_(hand));
        found.removeIf(s -> ItemStacks.shouldIgnore(s) || !filter.test(s));
        return found;
    }

    /**
     * True with the given chance (0..1).
     */
    public static boolean shouldTry(final RandomSource rng, final float chance) {
        return rng.m_188501_() < chance;
    }

    private SharedGlue() { }
}
