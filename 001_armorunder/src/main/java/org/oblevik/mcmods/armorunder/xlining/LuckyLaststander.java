/*
 * Implements a boots-lining trait that keeps a player alive on lethal damage by one of three
 * routes, tried in order: a random luck roll, paying experience, or spending a stored use like a
 * totem. The damage handler asks lastStandTrigger which route applies and rewrites the damage so a
 * fixed health is left. It then spends the route's cost through useOneStand, starts a cooldown,
 * and posts an event and announcements. Stored uses live in the lining's "uses" NBT value, and
 * "xp_lives" counts the uses bought with experience. Stacking items on the boots adds uses, and
 * FillupHandler changes capacity or batch size or, on recycling, turns stored uses back into items
 * or experience.
 */
package org.oblevik.mcmods.armorunder.xlining;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.tags.ITag;

import org.oblevik.mcmods.armorunder.ArmorUnderwear;
import org.oblevik.mcmods.armorunder.ModConfig;
import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.armorunder.ModItems;
import org.oblevik.mcmods.armorunder.ModLinings;
import org.oblevik.mcmods.armorunder.ModTags;
import org.oblevik.mcmods.armorunder.events.StackedOnEvent;
import org.oblevik.mcmods.armorunder.item.LaststandTotem;
import org.oblevik.mcmods.armorunder.item.LiningInfo;
import org.oblevik.mcmods.armorunder.recipes.Alterations;
import org.oblevik.mcmods.lib.Effects;
import org.oblevik.mcmods.lib.Experience;
import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.Misc;
import org.oblevik.mcmods.lib.Potions;
import org.oblevik.mcmods.lib.RID;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.Strings;
import org.oblevik.mcmods.lib.Tooltips;
import org.oblevik.mcmods.lib.advancements.PlayerEarnedTrigger;
import org.oblevik.mcmods.lib.api.combat.Alteration;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.LastStandTriggeredEvent;
import org.oblevik.mcmods.lib.api.combat.LiningContext;
import org.oblevik.mcmods.lib.api.combat.NamedCharacteristics;
import org.oblevik.mcmods.lib.api.combat.TraitContext;
import org.oblevik.mcmods.lib.api.contraption.OutputDrop;
import org.oblevik.mcmods.lib.capability.QualityGrade;
import org.oblevik.mcmods.lib.impl.Value2;
import org.oblevik.mcmods.lib.impl.effects.WellFedEffect;
import org.oblevik.mcmods.lib.impl.item.ItemSupport;

/**
 * Undergarment trait for a last-stand that is possibly luck-based and may leech player experience.
 */
public final class LuckyLaststander extends LuckyLining {

    /**
     * Key under which FillupHandler is registered with Alterations, used for the capacity,
     * efficiency and recycle changes of this lining.
     */
    static final String _ALTERATION_ID = "lucky_laststander_fillup";
    /**
     * Cooldown per route (stored use, luck, leech); Trigger.cooldown halves it for gold-grade
     * linings.
     */
    static final int _RESUS_COOLDOWN_TICKS = Misc._1SEC_t;
    static final int _LUCKY_COOLDOWN_TICKS = Misc._4SECS_t;
    static final int _LEECH_COOLDOWN_TICKS = Misc._10SECS_t;
    /**
     * Luck chance per point of contribution, so a contribution of 3 gives a 0.30 chance per lethal
     * hit.
     */
    static final float _LUCKY_DUCKY_BASELINE = 0.10f;
    /**
     * Added per point of LUCKY_LINER sum, only on difficulties easier than hard.
     */
    static final float _PLAIN_LUCKY_SUPPLEMENT = 0.02f;
    /**
     * Experience paid for one leech rescue, and the least the player must have for leeching to be
     * chosen.
     */
    static final int _XP_PER_RESUS = 160;
    /**
     * Experience paid for each extra life banked during a leech; also the value of each xp life
     * returned or turned into a totem on recycling.
     */
    static final int _XP_PER_DEATH_PERK = 5345;
    /**
     * Experience counted per bottle when returned experience is paid out as bottles instead of to
     * a real player.
     */
    static final int _XP_PER_BOTTLE = 11;
    static final String _NBT_XP_LIVES = "xp_lives";
    static final String _NBT_XP_TOTEM_BATCHSIZE = "max_lives_gen";
    /**
     * Upper bound of the "uses" count, enforced by replenishing, by banking and by the capacity
     * alteration.
     */
    static final int _LIFESTORE_CAPACITY = 10;
    /**
     * Range that getEfficiency clamps the banked-lives batch size into.
     */
    static final int _MIN_TOTEM_BATCHSIZE = 2;
    static final int _MAX_TOTEM_BATCHSIZE = 5;

    /**
     * Instances share the static _MODS map, so the empty check makes the luck modifiers and the
     * alteration handler get installed only by the first instance built.
     */
    LuckyLaststander() {
        super(ModLinings.LUCKY_LASTSTANDER, true);
        setDoOwnershipChecks();
        super._incompat = new Armory.XLining[]{Armory.XLining.LUCKY_LINER};
        addCharacteristic(NamedCharacteristics.NC_CONTAINER, NamedCharacteristics.NC_FORTUNATE,
                          NamedCharacteristics.NC_UNDYING);
        if (_MODS.isEmpty()) {
            installMods(_MODS, 0.5, 0.25);
            Alterations.registerCustom(_ALTERATION_ID, new FillupHandler());
        }
    }

    @Override
    protected boolean restrictedToPlayers() {
        return true;
    }

    @Override
    protected Map<TagKey<Item>, AttributeModifier> LUCK_MODS() {
        return _MODS;
    }

    @Override
    protected Item getCooldownPlaceholder() {
        return ModConfig.disableLaststandCooldowns() ? Items.f_41852_ : ModItems.laststander_boots_insert;
    }

    @Override
    protected boolean shouldBlockBadJuju(LiningContext c, boolean preapply) {
        // A combined contribution above 1 always blocks bad juju; otherwise the parent class
        // decides.
        return (c.contributions().sum() > 1) || super.shouldBlockBadJuju(c, preapply);
    }

    /**
     * Leeching needs a contribution of at least 3.
     */
    private static boolean shouldUseXpLeeching(int contribution) {
        return contribution > 2;
    }

    /**
     * Gold-grade linings qualify for banking lives at a contribution of 4 or more; other grades
     * only when maxed out.
     */
    private static boolean isTotemMakingPossibleWith(Armory.XLining.Def lining) {
        return (lining.is(QualityGrade.GOLD)
                ? (lining.contribution() > 3)
                : lining.maxedOut());
    }

    /**
     * Needs 160 + 5345 = 5505 experience, enough for one rescue plus one banked life; the cast
     * relies on the trait being limited to players.
     */
    private boolean isTotemMakingPossibleWithCurrentExperience(LivingEntity wearer) {
        return (Experience.value((Player) wearer) >= (_XP_PER_RESUS+_XP_PER_DEATH_PERK));
    }

    /**
     * Clamps so a negative stored count reads as no uses left.
     */
    private int resusLeft(Armory.XLining.Def lining) {
        return Math.max(0, lining.usesLeft());
    }

    /**
     * Starts from one health level and doubles it when a stored use is spent, or when not leeching
     * and WellFedEffect is at least 2; the value is kept on the Trigger for the event posted
     * later.
     */
    private float resusHealth(LiningContext c, Trigger use) {
        use.resus_health = SharedGlue.LIVING_ENTITY_ONE_HEALTH_LEVEL();
        if (use.usedTotem() || (!use.leech && WellFedEffect.atleast(2, c.wearer())))
            use.resus_health += use.resus_health;
        return use.resus_health;
    }

    /**
     * Per-hit state passed from lastStandTrigger through useOneStand and the handler to
     * announceTrigger; a fresh one is built for each lethal hit.
     */
    private static final class Trigger {

        enum Visual { NONE, TOTEM, TOAST, CHAT }

        /**
         * An empty lining marks that no stand happens, which is what absent() tests.
         */
        @Nonnull Armory.XLining.Def lining = Armory.XLining.EMPTY_SINGLE;
        boolean absent() { return lining.isEmpty(); }

        boolean lucky = false;
        boolean leech = false;
        int resuscitations;
        boolean suspended;
        int player_xp;
        /**
         * Emptying the lining makes absent() true, which cancels the stand; the lucky and leech
         * flags are left as they were.
         */
        Trigger cleared() { lining = Armory.XLining.EMPTY_SINGLE; resuscitations = 0; return this; }

        /**
         * Neither luck nor leech means the stand spends a stored use.
         */
        boolean usedTotem() { return !lucky && !leech; }

        /**
         * For example, a lucky stand on a gold lining uses _LUCKY_COOLDOWN_TICKS shifted right by
         * one, half of it.
         */
        int cooldown() {
            int tks = (usedTotem() ? _RESUS_COOLDOWN_TICKS : (lucky ? _LUCKY_COOLDOWN_TICKS : _LEECH_COOLDOWN_TICKS));
            if (lining.is(QualityGrade.GOLD)) tks >>= 1;
            return tks;
        }

        /**
         * Banking extra lives needs the leech route, a lining that is not suspended and qualifies
         * by grade, a store below capacity, and the config switch.
         */
        boolean deathperk() {
            return leech
                   && !suspended
                   && isTotemMakingPossibleWith(lining)
                   && (resuscitations < _LIFESTORE_CAPACITY)
                   && ModConfig.allowLastStanderXpTotemMaking();
        }

        float resus_health = 0.0f; //set once the last stand triggers
        /**
         * xptotem is set when a spent stored use was one bought with experience;
         * undying_becomes_perk is set when a leech also banked lives.
         */
        boolean xptotem = false, undying_becomes_perk = false;
    }

    /**
     * A lining flagged "quiet" gets no visual; otherwise luck goes to chat, an experience-bought
     * use to a toast, and a plain stored use to the totem display.
     */
    private Trigger.Visual announcementType(Trigger use) {
        Trigger.Visual how = Trigger.Visual.NONE;
        if (!use.lining.boolValue("quiet", false)) {
            if (use.lucky) how = Trigger.Visual.CHAT;
            else if (use.xptotem) how = Trigger.Visual.TOAST;
            else how = Trigger.Visual.TOTEM; //native MC behavior
        }
        return how;
    }

    /**
     * Posts the stand event, then plays the chosen visual, then grants advancements; an exception
     * thrown during the post is swallowed so the rest of the announcement still runs.
     */
    private void announceTrigger(LiningContext c, Trigger use, DamageSource cause) {
        ServerPlayer player = (ServerPlayer) c.player();
        {
            final LastStandTriggeredEvent.Type type;
            // Order gives luck precedence over leech, and leech over a spent use bought with
            // experience.
            if (use.lucky) type = LastStandTriggeredEvent.Type.LUCK;
            else if (use.leech) type = LastStandTriggeredEvent.Type.XP_SKILL;
            else if (use.xptotem) type = LastStandTriggeredEvent.Type.XP_TOTEM;
            else type = LastStandTriggeredEvent.Type.MC_TOTEM;
            try {
                MinecraftForge.EVENT_BUS.post(new LastStandTriggeredEvent(player, type, cause, use.resus_health, "armorunder"));
            } catch (Exception e) {
            }
        }
        switch (announcementType(use)) {
            case NONE:
                break;
            case CHAT: {
                String msgid = "laststand.triggered";
                // Lucky stands get the ".LUCK" message; others get ".cooldown" while the player is
                // still in cooldown.
                if (use.lucky) msgid += ".LUCK";
                else if (inCooldown(player)) msgid += ".cooldown";
                Effects.playSoundFor(player.m_9236_(), player, SoundEvents.f_12513_, 0.8f, 0.45f);
                ArmorUnderwear.sendPlayerMessage(c.player(), true, msgid);
                break; }
            case TOAST:
            case TOTEM:
                // The toast and totem cases share this entity event sent through the wearer's
                // level.
                c.wearer().m_9236_().m_7605_(c.wearer(), (byte) 35);
                break;
        }
        // Each route earns its own advancement; the last one only for a stored use that was not
        // bought with experience.
        if (use.lucky) PlayerEarnedTrigger.doApply(player, ModInfo.r("lucky_death_dodger_perk"));
        if (use.undying_becomes_perk) PlayerEarnedTrigger.doApply(player, ModInfo.r("undying_becomes_you_perk"));
        if (use.usedTotem() && !use.xptotem) PlayerEarnedTrigger.doApply(player, ModInfo.r("quite_the_stand_perk"));
    }

    /**
     * A maxed-out lining gives the golden apple effect, any other lining the totem effect; then
     * every non-bad effect in the extra-buffs tag is added.
     */
    private void addTotemBuffs(LiningContext c, Trigger use) {
        final LivingEntity wearer = c.wearer();
        if (use.lining.maxedOut())
            Potions.addEnchantedGoldenAppleEffect(wearer);
        else
            Potions.addTotemOfUndyingEffect(wearer);
        ITag<MobEffect> effects_tag = RID.mobeffectTagOrNull(ModTags.LASTSTAND_EXTRA_BUFFS);
        if (effects_tag!=null && !effects_tag.isEmpty()) {
            effects_tag
            .stream()
            .filter(Potions::notBadEffect)
            .forEach(e -> {
                // Effects for which m_8093_ holds are applied once through m_19461_; the rest last
                // 300 ticks at amplifier 0.
                if (e.m_8093_())
                    e.m_19461_(null, null, wearer, 0, 1.0);
                else
                    Potions.addPotionEffect(wearer, e, 300, 0);
            })
            ;
        }
    }

    /**
     * Picks the route for this hit; the returned Trigger is absent when the player must not be
     * saved.
     */
    @Nonnull
    private Trigger lastStandTrigger(LiningContext c) {
        final ServerPlayer player = (ServerPlayer) c.player();
        final Trigger use = new Trigger();
        {
            use.lining = c.slotOrEmpty(feetEquipped).lining(id());
            // Without the lining in the feet slot nothing is returned but an empty Trigger.
            if (use.absent()) //can only stay alive if you have life insurance
                return use;
            use.resuscitations = resusLeft(use.lining);
            use.suspended = use.lining.isSuspended();
        }
        // In cooldown, a player with stored uses goes straight to spending one, skipping luck and
        // leech; without uses the stand is cancelled unless the server's m_7035_ check holds, in
        // which case the rolls below still run.
        if (inCooldown(player))
            if (use.resuscitations > 0)
                return use;
            else if (!player.m_20194_().m_7035_()) {
                return use.cleared();
            }
        // determine if luck or xp skill are triggered (otherwise default is to act as vanilla totem)
        {
            int contribution = use.lining.contribution();
            // luck first
            final float noluckThreshold;
            {
                // For example, a contribution of 2 gives 0.20, and a LUCKY_LINER sum of 3 on an
                // easier difficulty raises it to 0.26.
                float threshold = _LUCKY_DUCKY_BASELINE*contribution;
                if (SharedGlue.isEasierThanHardDifficulty(player.m_9236_())) {
                    LiningContext lc = c.other(Armory.XLining.LUCKY_LINER);
                    if (lc!=null)
                        threshold += _PLAIN_LUCKY_SUPPLEMENT*lc.sum();
                }
                noluckThreshold = threshold;
            }
            // A uniform roll below the threshold saves the player for free.
            use.lucky = (player.m_217043_().m_188501_() < noluckThreshold);
            if (use.lucky)
                return use;
            // experience leeching next
            {
                use.player_xp = Experience.value(player);
                // Leeching needs the config switch, a contribution of 3 or more and at least 160
                // experience.
                use.leech = ModConfig.allowLastStanderXpLeeching()
                            && shouldUseXpLeeching(contribution)
                            && (use.player_xp >= _XP_PER_RESUS);
                if (use.leech)
                    return use;
            }
        }
        // finally, 'normal' vanilla totem behavior if any resuscitations are left
        return (use.resuscitations > 0 ? use : use.cleared());
    }

    /**
     * Spends the cost of the chosen route and returns the lining with its updated data, which the
     * handler writes back onto the armour piece.
     */
    private Armory.XLining.Def useOneStand(LiningContext c, Trigger use) {
        if (use.lucky)
            ; //luck costs nothing
        else if (use.leech) {
            // sips counts the rescue itself plus each life banked; xpcost grows with every banked
            // life.
            int sips = 1;
            int xpcost = _XP_PER_RESUS;
            // Trace with 12000 experience, batch unset (clamped to 2) and 0 stored uses: saves is
            // min(2, 9) = 2; the first pass gives sips 2 and cost 5505; 12000 >= 10850 and saves
            // drops to 1, so a second pass gives sips 3 and cost 10850; 12000 < 16195 ends the
            // loop.
            if (use.deathperk() && (use.player_xp >= xpcost+_XP_PER_DEATH_PERK)) {
                use.undying_becomes_perk = true;
                int saves = FillupHandler.getEfficiency(use.lining.intValue(_NBT_XP_TOTEM_BATCHSIZE, 0));
                // Limits banking to the space left in the store; the do-while still banks at least
                // one life once this branch is entered.
                saves =  Math.min(saves, _LIFESTORE_CAPACITY-use.resuscitations-1);
                do {
                    sips++;
                    xpcost = xpcost+_XP_PER_DEATH_PERK;
                } while ((use.player_xp >= xpcost+_XP_PER_DEATH_PERK) && (--saves>0));
            }
            // Adding a negative amount deducts the whole cost, 10850 in the trace above.
            Experience.add_to_player(c.player(), -xpcost);
            // The pre-decrement removes the rescue itself, leaving only banked lives; in the
            // trace, 2 lives are added to both "uses" and "xp_lives".
            if (--sips > 0) {
                CompoundTag newdata = use.lining.dataOrCreate();
                {
                    newdata.m_128405_("uses", use.resuscitations+sips);
                    int xp_lives = newdata.m_128451_(_NBT_XP_LIVES)+sips;
                    newdata.m_128405_(_NBT_XP_LIVES, xp_lives);
                }
                use.lining = use.lining.adjust(newdata);
            }
        } else {
            // A spent stored use lowers "uses" by one; if any experience-bought lives remain, this
            // use counts as one of them and the key is removed once it reaches zero.
            CompoundTag newdata = use.lining.dataOrCreate();
            {
                newdata.m_128405_("uses", use.resuscitations-1);
                int xp_lives = newdata.m_128451_(_NBT_XP_LIVES);
                if (xp_lives>0) {
                    use.xptotem = true;
                    if (--xp_lives==0)
                        newdata.m_128473_(_NBT_XP_LIVES);
                    else
                        newdata.m_128405_(_NBT_XP_LIVES, xp_lives);
                }
            }
            use.lining = use.lining.adjust(newdata);
        }
        return use.lining;
    }

    /**
     * Lowest priority lets the handler see the damage amount after other listeners have changed
     * it.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public final void onTriggerLastStand(LivingDamageEvent e) {
        {
            // Only damage that would bring the m_21223_ value to zero or below goes on.
            if ((e.getEntity().m_21223_()-e.getAmount())>0)
                return;
        }
        if (!SharedGlue.isaServerWorld(e)
            || !isEnabled(e.getEntity()))
            return;
        XLiningEventsHandler.eventDispatch(e, id(), (c) -> {
            final Trigger use = lastStandTrigger(c);
            if (use.absent())
                return;
            // Spending a stored use cures "all_bad"; luck and leech only cure "bad_juju".
            cure(use.usedTotem() ? "all_bad" : "bad_juju", c, false);
            {
                // The new damage amount leaves exactly the rescue health: with a value of 6 and a
                // rescue health of 2 the amount becomes 4.
                float new_health = c.wearer().m_21223_()-resusHealth(c, use);
                e.setAmount(new_health);
            }
            if (use.usedTotem())
                addTotemBuffs(c, use);
            {
                LiningContext.LinedItem armorpiece = LiningContext.LinedItem.of(c.item());
                // Writes the lining returned by useOneStand back onto the armour piece, so the
                // spent or banked uses persist.
                armorpiece = c.change(armorpiece, useOneStand(c, use), true);
            }
            c.info.healed = true;
            if (supportsCooldown())
                startCooldown(c.wearer(), use.cooldown());
            announceTrigger(c, use, e.getSource());
        });
    }

    /**
     * Adds one stored use when the carried stack is this very stack and is Items.f_42747_, while
     * the store is below capacity; the data change and the carried-stack shrink happen only on the
     * server, yet true is returned on both sides.
     */
    private boolean isReplenishedFromInventory(TraitContext uc, ItemStack by) {
        boolean used = false;
        final LiningContext c = uc.parent();
        final SlotAccess carry = ((StackedOnEvent) c.event(StackedOnEvent.class)).underlying().getCarriedSlotAccess();
        if ((carry.m_142196_() == by) && (by.m_41720_() == Items.f_42747_)) {
            final Armory.XLining.Def lining = uc.linings().get(id());
            int resuscitations = resusLeft(lining);
            if (resuscitations < _LIFESTORE_CAPACITY) {
                used = true;
                if (c.isaServerWorld()) {
                    CompoundTag newdata = lining.dataOrCreate();
                    {
                        newdata.m_128405_("uses", resuscitations+1);
                    }
                    LiningContext.LinedItem item = new LiningContext.LinedItem(uc.stack(),
                                                                               LiningContext.Slot.of(uc.stack(), uc.linings(), EquipmentSlot.FEET));
                    item = c.change(item, lining.adjust(newdata), true);
                    // Replaces the carried stack with a copy one item smaller.
                    carry.m_142104_(ItemStacks.copy(by, by.m_41613_()-1));
                }
            }
        }
        return used;
    }

    @Override
    public boolean onStackedOn(TraitContext uc, ItemStack by) {
        boolean used = false;
        if ((uc.parent() == null) || uc.parent().isCanceled())
            return used;
        used = isToggledFromToggler(uc, by, "xptotem_making");
        if (!used) used = isReplenishedFromInventory(uc, by);
        if (used) uc.parent().cancel();
        return used;
    }

    @Override
    protected Object asContribution(String info, String field, TraitContext c, boolean enabled) {
        // For this lining the reported contribution is the number of stored uses.
        if ("contribution".equals(field))
            return resusLeft(c.lining());
        else
            return super.asContribution(info, field, c, enabled);
    }

    @Override
    public void addTip(ItemStack wearable, @Nullable LivingEntity wearer, TraitContext c, boolean full, Consumer<Component> tips) {
        super.addTip(wearable, wearer, c, full, tips);
        EquipmentSlot slot = c.slot().location();
        if (slot == null) return;
        {
            final Armory.XLining.Def lining = c.lining();
            final int contribution = c.contribution();
            {
                // Shows only the base chance, such as 30% for a contribution of 3; the LUCKY_LINER
                // supplement is not included.
                final float luck_chance = contribution*_LUCKY_DUCKY_BASELINE;
                String text = NumberFormat.getPercentInstance().format(luck_chance);
                tips.accept(Tooltips.SP1().m_7220_(Strings.translatable(ModInfo.uilang(id(), "undying_luck"), text)).m_130948_(STAT_STYLE));
            }
            if (full && ModConfig.allowLastStanderXpLeeching()) {
                String text = (shouldUseXpLeeching(contribution) ? "ON" : "OFF");
                tips.accept(Tooltips.SP1().m_7220_(Strings.translatable(ModInfo.uilang(id(), "xpleech"), text)).m_130948_(STAT_STYLE));
                if (ModConfig.allowLastStanderXpTotemMaking()) {
                    final boolean enabled = isTotemMakingPossibleWith(lining);
                    final boolean suspended = lining.isSuspended();
                    // Shows ON only when the lining qualifies and the wearer holds 5505
                    // experience; a suspended lining gets a different OFF text.
                    text = (enabled && isTotemMakingPossibleWithCurrentExperience(wearer) ? (suspended ? "\u00a7cOFF" : "ON") : "OFF");
                    // The batch size shown defaults to _MIN_TOTEM_BATCHSIZE when the lining has
                    // none stored.
                    final String maxLives = (enabled ? ("+"+lining.intValue(_NBT_XP_TOTEM_BATCHSIZE, _MIN_TOTEM_BATCHSIZE)) : "+0");
                    tips.accept(Tooltips.SP1().m_7220_(Strings.translatable(ModInfo.uilang(id(), "deathperk"), text, maxLives)).m_130948_(STAT_STYLE));
                }
            }
            {
                String text = ""+resusLeft(lining);
                tips.accept(Tooltips.SP1().m_7220_(Strings.translatable(ModInfo.uilang(id(), "lifestore"), text)).m_130948_(STAT_STYLE));
            }
            if (full) {
                String text = (supportsCooldown() ? "ON" : "OFF");
                tips.accept(Tooltips.SP1().m_7220_(Strings.translatable(ModInfo.uilang(id(), "cooldown"), text)).m_130948_(STAT_STYLE));
            } else
                tips.accept(Tooltips.SP1().m_7220_(LiningInfo.more("more_tips").m_130948_(TIPS_STYLE)));
        }
    }

    /**
     * Shared by all instances and filled once by the first constructor call.
     */
    private static final Map<TagKey<Item>, AttributeModifier> _MODS = new HashMap<>(7);

    /**
     * Custom alteration for this lining: capacity and efficiency changes in assemble, and reset or
     * recycle in disassemble.
     */
    private static final class FillupHandler implements Alterations.Handler {

        FillupHandler() {
        }

        /**
         * Clamps to 2..5, so an unset 0 reads as 2 and 7 reads as 5.
         */
        static final int getEfficiency(int n) {
            return Mth.m_14045_(n, _MIN_TOTEM_BATCHSIZE, _MAX_TOTEM_BATCHSIZE);
        }

        @Override
        public ItemStack assemble(IItemHandler inputs, Alterations.Definition change, @Nullable Player actor) {
            ItemStack out = ItemStack.f_41583_;
            if (!change.is(ModLinings.LUCKY_LASTSTANDER) || !(change.type() == Alteration.CAPACITY || change.type() == Alteration.EFFICIENCY))
                return out;
            Value2<Integer, ItemStack> match = Alterations.findLining(inputs, change.liningType());
            if (match != null) {
                boolean changed = false;
                CompoundTag data = InstanceData.copy(match.b());
                if (data==null) data = new CompoundTag();
                // Without a modifier each change steps by one; a modifier can be negative.
                final int delta = (change.hasModifier() ? change.modifier() : 1);
                if (change.type() == Alteration.CAPACITY) {
                    final int _MAX_RESUS = _LIFESTORE_CAPACITY;
                    // A capacity change that would leave uses outside 0..10 is refused, and no
                    // output is made.
                    int target_lives = data.m_128451_("uses")+delta;
                    if (target_lives>=0 && target_lives<=_MAX_RESUS) {
                        data.m_128405_("uses", target_lives);
                        changed = true;
                    }
                } else {
                    // For example, unset data reads as 2 and a delta of 1 stores 3; a change that
                    // the clamp undoes, such as +1 at 5, gives no output.
                    int cur_batch = getEfficiency(data.m_128451_(_NBT_XP_TOTEM_BATCHSIZE));
                    int new_batch = getEfficiency(cur_batch+delta);
                    if (new_batch != cur_batch) {
                        data.m_128405_(_NBT_XP_TOTEM_BATCHSIZE, new_batch);
                        changed = true;
                    }
                }
                if (changed) {
                    out = ItemStacks.copy1(match.b());
                    InstanceData.set(out, data);
                }
            }
            return out;
        }

        private ItemStack experience_item(int n) {
            return new ItemStack(Items.f_42612_, n);
        }

        private ItemStack experience_totem() {
            return LaststandTotem.create(_XP_PER_DEATH_PERK);
        }

        private void resetLining(IItemHandler inputs, Alterations.Definition config, Player player, OutputDrop out) {
            Alterations.recycleHandler.disassemble(inputs, config, player, out);
        }

        @Override
        public void disassemble(IItemHandler inputs, Alterations.Definition change, Player actor, OutputDrop out) {
            if (!change.is(ModLinings.LUCKY_LASTSTANDER)
                    || !change.type().isReversal())
                return;
            Value2<Integer, ItemStack> match = Alterations.findLining(inputs, change.liningType());
            if (match == null) return;
            if (change.type() != Alteration.RECYCLE)
                resetLining(inputs, change, actor, out);
            else if (InstanceData.hasOwnership(match.b(), actor)) {
                boolean realPlayer = SharedGlue.isaRealPlayer(actor);
                int lives = 0;
                CompoundTag data = InstanceData.getraw(match.b());
                if (data != null) {
                    lives = data.m_128451_("uses");
                    // Banked lives are clamped to 0..10 before they are paid back.
                    int xp_lives = Mth.m_14045_(data.m_128451_(_NBT_XP_LIVES), 0, _LIFESTORE_CAPACITY);
                    // With "return_experience", banked lives come back as 5345 experience each and
                    // are taken off the totem count; a real player gets it directly, anything else
                    // gets bottles.
                    if (change.hasFlag("return_experience", true) && xp_lives>0) {
                        lives -= xp_lives;
                        int xp = xp_lives*_XP_PER_DEATH_PERK;
                        if (realPlayer) {
                            Experience.add_to_player(actor, xp);
                            Effects.playXpLevelUp(actor.m_9236_(), actor, 0);
                        } else {
                            final int MAX = experience_item(1).m_41741_();
                            // For 2 lives, 10690 / 11 = 971 bottles; with MAX at 64 that is 15
                            // full stacks and 11 bottles left over.
                            int n_bottles = (xp/_XP_PER_BOTTLE);
                            int n_stacks = (n_bottles/MAX);
                            n_bottles = n_bottles-(n_stacks*MAX);
                            while (n_stacks>0) {
                                n_stacks--;
                                out.accept(match.a(), experience_item(MAX), actor);
                            }
                            if (n_bottles>0)
                                out.accept(match.a(), experience_item(n_bottles), actor);
                        }
                        xp_lives = 0;
                    }
                    if (lives > 0) {
                        // Otherwise banked lives become experience totems; crafted counts those
                        // for which the stack returned by out.accept has m_41619_ true, and is
                        // reported only for a real player.
                        if (xp_lives>0 && xp_lives<=lives) {
                            lives = lives-xp_lives;
                            int crafted = 0;
                            do { if (out.accept(match.a(), experience_totem(), actor).m_41619_()) crafted++; } while (--xp_lives>0);
                            if (crafted>0 && realPlayer) {
                                ItemStack totems = experience_totem();
                                totems.m_41764_(crafted);
                                ItemSupport.noteItemCraftedNontraditionalMeans(actor, actor.m_9236_(), totems);
                            }
                        }
                        // Remaining plain lives become the item named by "totem" in the change's
                        // custom data, falling back to Items.f_42747_ when it is missing or
                        // undefined.
                        Item totem = null;
                        if (change.hasCustomData())
                            totem = SharedGlue.readItem(change.data().m_128461_("totem"));
                        if (!SharedGlue.isDefined(totem))
                            totem = Items.f_42747_;
                        while (lives-- > 0) { out.accept(match.a(), ItemStacks.create(totem), actor); }
                    }
                }
            }
        }
    }
}
