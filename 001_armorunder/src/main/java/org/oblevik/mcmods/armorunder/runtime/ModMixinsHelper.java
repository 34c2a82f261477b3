package org.oblevik.mcmods.armorunder.runtime;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.common.MinecraftForge;

import org.oblevik.mcmods.armorunder.ModConfig;
import org.oblevik.mcmods.armorunder.ModTags;
import org.oblevik.mcmods.armorunder.events.ApplyBonusEvent;
import org.oblevik.mcmods.armorunder.events.ChangedBlockPositionEvent;
import org.oblevik.mcmods.armorunder.events.MakeStuckEvent;
import org.oblevik.mcmods.armorunder.events.WalkDangerEvent;
import org.oblevik.mcmods.armorunder.recipes.StripArmorLiningRecipe;
import org.oblevik.mcmods.armorunder.xlining.CamouflageCover;
import org.oblevik.mcmods.armorunder.xlining.FreezeShielding;
import org.oblevik.mcmods.armorunder.xlining.MidasSkin;
import org.oblevik.mcmods.armorunder.xlining.WetnessBarrier;
import org.oblevik.mcmods.lib.Effects;
import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.RID;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.TraitContext;
import org.oblevik.mcmods.lib.impl.Count;

/**
 * Various helpers for the series of Mixins injected into the running game.
 * Unlike most mod cases, these handlers are often called without any mod
 * 'context' since they are targetting system hooks where a mod event or trigger
 * is not presented. As such, mostly what we do is repackage the original mixin args
 * into a Mod Event or Mod Trigger packet.
 */
@ParametersAreNonnullByDefault
public final class ModMixinsHelper {

    /**
     * Most hooks below check this first and give their neutral answer (false, the incoming level,
     * or null) when mixins are turned off in config.
     */
    public static boolean isEnabled() { return ModConfig.enabledMixins(); }

    public static final void onEntityChangedBlockPosition(final LivingEntity e) {
        if (isEnabled() && e.m_20096_()) {
            if (e instanceof Player) {
                // Listener exceptions are swallowed so a failing handler never breaks the game
                // code this hook sits in.
                try {
                    MinecraftForge.EVENT_BUS.post(new ChangedBlockPositionEvent(e, !e.m_20096_()));
                }
                catch(Exception ex) {
                    ; //eatit
                }
            }
        }
    }

    /**
     * Determines if the supplied entity is 'stuck' on the supplied block
     * and thus should not have its movement speed adjusted.
     *
     * @param e  the calling entity
     * @param on the block the entity is 'on'
     *
     * @return true if block is one that stops movement or immobilizes
     */
    public static final boolean isFrictionless(final Entity e, final BlockState on) {
        if (!isEnabled())
            return false;
        boolean is = false;
        if (e instanceof final Player player) {
            // Only blocks tagged SPEED_SLOWDOWN_BLOCKS are considered. The bus post returns true
            // when a listener cancels the MakeStuckEvent, and that becomes the answer.
            if (on.m_204336_(ModTags.SPEED_SLOWDOWN_BLOCKS)) {
                try {
                    is = MinecraftForge.EVENT_BUS.post(new MakeStuckEvent(player,on));
                }
                catch(Exception ex) {
                    ; //eatit --
                }
            }
        }
        return is;
    }

    /**
     * Determines if supplied entity should ignore the slowing effects
     * of a frictionless block (aka Soulsand) only.
     * 
     * <p><b>api-note:</b> NOT a generic immunity check.
     *
     * @param e the calling entity
     *
     * @return true if entity can ignore slow effect of soulsand
     */
    public static final boolean isFrictionlessSpeedFactor(final Entity e) {
        if (!isEnabled())
            return false;
        boolean is = false;
        if (e instanceof final Player player) {
            // Same event with no block given. A canceled event means the slowdown is ignored.
            try {
                is = MinecraftForge.EVENT_BUS.post(new MakeStuckEvent(player));
            }
            catch(Exception ex) {
                ; //eatit
            }
        }
        return is;
    }

    /** Player w/ soulspeed enchantment does not take damage stepping on soulsand */
    public static final boolean skipSoulspeedDamage(final LivingEntity e, final ItemStack stack) {
        // Reuses the block-based check against one fixed default block state. The stack argument
        // is not consulted.
        return isFrictionless(e, Blocks.f_50135_.m_49966_());
    }

    /**
     * Set while an adjustment is running. Level lookups made by linings during the scan then
     * return their incoming level instead of re-entering.
     */
    private final static AtomicBoolean _adjusting = new AtomicBoolean();

    /**
     * Returns the adjusted in-game enchantment level of an enchantment type
     * on stack. An adjusted level happens if an x-lining or lined item trait
     * wants to modify the net level to a different value.
     * 
     * <p>Uses _adjusting to avoid horrid recursion.
     */
    public static final int adjustItemEnchantmentLevel(final Enchantment ench, final ItemStack stack, int level) {
        if (isEnabled() && Armory.hasXLining(stack,false)) {
            // Only a caller that flips the flag gets to adjust. A nested or concurrent call gets
            // its level back unchanged, and the finally always clears the flag.
            if (_adjusting.compareAndSet(false,true))
            try {
                final boolean tiered = ench.m_6586_() > 1;
                // A non-tiered enchantment that is already present (level above 0) is returned as
                // is.
                if (!tiered && level > 0) //heuristic to stay out of things we don't care about but also hope is true .. when it is not, we call dibs the next time via te_enchantments below
                    return level;
                final int level_in = level;
                final Armory.XLining.FullDef linings = Armory.getXLining(stack);
                if (!linings.isEmpty()) {
                    if (ench.m_6081_(ItemStacks.create(stack.m_41720_()))) {
                        // Each enabled lining acting as this enchantment adds its contribution for
                        // a tiered, divisible type, and 1 otherwise. For example, level 1 with two
                        // linings contributing 1 each becomes 3.
                        Count newlevels = Count.of(level);
                        linings.scan(d -> {
                            if (d.behavior().isEnabled() && d.asIf(ench))
                                newlevels.add((tiered&&d.type().isDivisible()) ? d.contribution() : 1);
                        });
                        level = newlevels.value();
                    }
                    // If the first pass changed nothing, each enabled lining behavior gets to
                    // adjust the level through addEnchantmentModifier instead.
                    if (level == level_in) { //te_enchantments -- some enchantments won't report containing themselves ..
                        Count newlevels = Count.of(level);
                        TraitContext c = TraitContext.from(stack, linings, null);
                        linings.scan(d -> {
                            if (d.behavior().isEnabled())
                                d.behavior().addEnchantmentModifier(c, ench, newlevels);
                        });
                        level = newlevels.value();
                    }
                }
            }
            finally {
                _adjusting.set(false);
            }
        }
        return level;
    }

    public static final boolean isCompletelyCloakedFromTargeting(final LivingEntity e) {
        if (!isEnabled())
            return false;
        return CamouflageCover.isShieldedAgainstAllEnemies(e);
    }

    public static final boolean isCompletelyCloakedFromRendering(final LivingEntity rendering_entity, final Player looking_player) {
        if (!isEnabled())
            return false;
        if (ModConfig.cloakingInvisibilityDisabled())
            return false;
        // Tonic-based invisibility counts only in IDE debug mode or when isGardenCalypsoPresent
        // holds. Otherwise shielding against all enemies decides.
        final boolean allow_tonics = ModConfig.inDebugModeIDE() || ModConfig.isGardenCalypsoPresent();          
        return allow_tonics ? CamouflageCover.isInvisibleToAll(rendering_entity) : CamouflageCover.isShieldedAgainstAllEnemies(rendering_entity);
    }

    public static final boolean canNeutralizePiglins(final LivingEntity e, final boolean aggro) {
        if (!isEnabled())
            return false;
        // Aggro can be neutralized by either MidasSkin or CamouflageCover. Retaliation is checked
        // against MidasSkin only.
        return aggro ? MidasSkin.isShieldedAgainstPiglinAggro(e) || CamouflageCover.isShieldedAgainstPiglinAggro(e) : MidasSkin.isShieldedAgainstPiglinRetaliation(e);
    }

    /** @todo ponder true StatusEffect version of this (and negative variants) to give even 'extras' mods a means to annoy */
    public static final boolean inWaterBreathingBubble(final LivingEntity e) { return isEnabled() && WetnessBarrier.inWaterBreathingBubble(e); }
    
    public static final boolean isFreezeImmune(final LivingEntity e) { return isEnabled() && FreezeShielding.isShieldedFromFreezeDamage(e); }

    public static final boolean canWalkOnSafely(final LivingEntity e, final BlockState on) {
        if (!isEnabled())
            return false;
        boolean can = false;
        if (e instanceof final Player player) {
            try {
                can = MinecraftForge.EVENT_BUS.post(new WalkDangerEvent(player,on));
            }
            catch(Exception ex) {
                ; //eatit
            }           
        }
        return can;
    }

    /** Used to auto-adjust the luck level enchantment for looting and fishing */
    public static final int adjustBonusCountLevel(final Enchantment basis, final int inLevel, final ItemStack stack,final LootContext lc) {
        int outLevel = inLevel;
        if (isEnabled()) {
            // Only loot with a player in this context parameter, and only enchantments tagged
            // APPLY_BONUS_AFFECTING, can be adjusted.
            final Entity e = lc.m_78953_(LootContextParams.f_81455_);
            if (e instanceof final Player wearer) {
                if (RID.isIn(basis, ModTags.APPLY_BONUS_AFFECTING)) {
                    ApplyBonusEvent event = new ApplyBonusEvent(wearer,basis,inLevel,stack,lc);
                    try {
                        // A canceled event keeps the incoming level. Otherwise the event's level
                        // is used, clamped to at least 0.
                        if (!MinecraftForge.EVENT_BUS.post(event))
                            outLevel = Math.max(0, event.enchantmentLevel);
                    }
                    catch(Exception ex) {
                        ;//eatit
                    }
                }
            }
        }
        return outLevel;
    }

    @Nullable //when null you get the default behavior (based on level)
    public static final Boolean shouldIgnoreDurabilityDropWithLinedItem(final ItemStack stack,final int unbreakingLevel,final RandomSource ras) {
        Boolean response = null;
        // Applies only to unbreaking levels above 1 on a lined stack, and null leaves the default
        // behavior. With a draw in 0..level, level 3 ignores the drop for 3 of the 4 values.
        if (unbreakingLevel > 1 && isEnabled() && ModConfig.patchUnbreakingEnchantment() && Armory.hasAnyLining(stack))
            response = ras.m_188503_(unbreakingLevel+1) > 0; //use less-random random(max) behavior, rather than complex 1:(level+1) hit-rate test
        return response;
    }

    /**
     * Designed to be invoked as item is breaking. All current expectations are that no liner context should apply
     * to the dying instance. 
     * 
     * @param stack the actual item instance in-game, not a 'byproduct' or similar. 
     * @param wearer player that 'earned' the items back (adjusted for Creative mode)
     */
    public static final void maybeDropLinersFromBreakingStack(final ItemStack stack, Player wearer) {
        // Liners are returned only when all four checks pass. Each liner the filter accepts is
        // given to the wearer.
        if (isEnabled() && Armory.hasAnyLining(stack) && !EnchantmentHelper.m_44920_(stack) && StripArmorLiningRecipe.isStrippable(stack)) {
            // Creative players and lightweight difficulty get exact liner returns.
            boolean exact = SharedGlue.getPlayerInCreative(wearer) || SharedGlue.isLightweightDifficulty(wearer.m_9236_());
            StripArmorLiningRecipe.all(stack, exact, ModMixinsHelper::INCLUDE_LINER_IF_RETURNABLE_ON_BREAK).forEach(lining -> SharedGlue.giveStrictItemToPlayer(wearer, lining));
        }
    }

    /**
     * Designed to be invoked as item is expiring.
     * 
     * @param ingame_stack the item instance (in-world) about to expire like a burning lava shield ...
     */
    public static final void maybeDropLinersFromExpiringStack(final ItemEntity ingame_stack) {
        final Level zone = ingame_stack.m_9236_();
        final ItemStack stack = ingame_stack.m_32055_();
        // Runs only in a server world, and liners drop motionless at the item entity's block
        // position.
        if (SharedGlue.isaServerWorld(zone) && Armory.hasAnyLining(stack) && !EnchantmentHelper.m_44924_(stack) && StripArmorLiningRecipe.isStrippable(stack)) {
            boolean exact = SharedGlue.isLightweightDifficulty(zone);
            BlockPos at = ingame_stack.m_20183_();
            StripArmorLiningRecipe.all(stack, exact, ModMixinsHelper::INCLUDE_LINER_IF_RETURNABLE_ON_EXPIRE).forEach(lining -> Effects.dropMotionless(zone, at, lining));
        }
    }

    private static final boolean INCLUDE_LINER_IF_RETURNABLE(final ItemStack lining, final String action) {
        boolean returned = true;
        // An item that is not a liner is never returned.
        final Armory.WearableLining.ILiningItem liningitem = lining.m_41720_() instanceof final Armory.WearableLining.ILiningItem w ? w : null;
        returned = (liningitem != null) && liningitem.isReturnable(lining,action);
        // X-type liners also need the config to allow returning that liner id for this action,
        // either "break" or "expire".
        if (returned && liningitem.getLiningType() == Armory.WearableLining.LiningType.X) {
            final Armory.XLining xid = liningitem.getLiningId(lining);
            returned = ModConfig.returnDroppedLinerType(xid,action);
        }            
        return returned;
    }

    private static final boolean INCLUDE_LINER_IF_RETURNABLE_ON_BREAK(final ItemStack lining) {
        return INCLUDE_LINER_IF_RETURNABLE(lining, "break");
    }

    private static final boolean INCLUDE_LINER_IF_RETURNABLE_ON_EXPIRE(final ItemStack lining) {
        return INCLUDE_LINER_IF_RETURNABLE(lining, "expire");
    }
}
