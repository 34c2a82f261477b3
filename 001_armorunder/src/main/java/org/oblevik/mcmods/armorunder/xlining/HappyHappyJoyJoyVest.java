/*
 * A lining behavior for chest armor that adds charm and happenstance attribute modifiers while
 * worn, and discounts one randomly picked offer when the wearer opens a trade screen with a
 * receptive merchant. onStartTrade snapshots the picked offer's uses, special price and demand
 * into a per-player tag kept under HHJJ through Instructions, lowers the price and starts a
 * cooldown. onEndTrade writes the snapshot back for the same menu id and removes the tag.
 * onUnequipped and onPlayerLogout also remove it, but unequipping while a MerchantMenu is open
 * leaves it for onEndTrade. The static modifier maps and reflective fields are filled by the first
 * constructor call; until then the maps are empty and the reflection steps do nothing or fall
 * back.
 */
package org.oblevik.mcmods.armorunder.xlining;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.random.RandomGenerator;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.gossip.GossipType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerDataHolder;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.oblevik.mcmods.armorunder.ModConfig;
import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.armorunder.ModItems;
import org.oblevik.mcmods.armorunder.ModTags;
import org.oblevik.mcmods.armorunder.item.LiningItem;
import org.oblevik.mcmods.lib.Association;
import org.oblevik.mcmods.lib.Enchants;
import org.oblevik.mcmods.lib.Instructions;
import org.oblevik.mcmods.lib.Misc;
import org.oblevik.mcmods.lib.Potions;
import org.oblevik.mcmods.lib.RID;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.Strings;
import org.oblevik.mcmods.lib.Tooltips;
import org.oblevik.mcmods.lib.Villagers;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.LiningContext;
import org.oblevik.mcmods.lib.api.combat.NamedCharacteristics;
import org.oblevik.mcmods.lib.api.combat.TraitContext;
import org.oblevik.mcmods.lib.api.combat.WeightCategory;
import org.oblevik.mcmods.lib.impl.AttributeSupport;
import org.oblevik.mcmods.lib.impl.effects.HappinessEffect;

/**
 * Lining behavior for the happy happy joy joy vest: trader deals plus the
 * charm and happenstance attribute boosts.
 *
 * The trader deal only applies if the trader is receptive towards the player
 * and is not a wandering trader (unless the player is very joyful). The picked
 * offer is saved so it can be restored when the trade screen closes. The trade
 * txn is per-player.
 *
 * Wearing the vest cures unluck potion effects.
 */
public final class HappyHappyJoyJoyVest extends LiningBehaviorBase {

    // repeated once per charm level in the worn tooltip
    private static final String HEART_CHAR = "\u2764";

    /**
     * Shared by every instance and empty until the first constructor runs installMods; the
     * emptiness of LUCKBOOST_MOD is the "not installed yet" signal checked in the constructor.
     */
    private static Map<TagKey<Item>,AttributeModifier> CHARM_MOD = Collections.emptyMap();
    private static Map<TagKey<Item>,AttributeModifier> LUCKBOOST_MOD = Collections.emptyMap();

    /**
     * Both maps key one modifier to the CHESTPLATES tag, so modifierFor only yields a modifier for
     * items in that tag; the fixed UUIDs let unequip remove exactly the modifier that equip added.
     */
    private static final void installMods() {
        CHARM_MOD = Collections.singletonMap(Armory.Tags.CHESTPLATES, new AttributeModifier(UUID.fromString("c53a35fa-5ea2-42a4-96a3-64fde8080d4c"),"Radiant Charm",1.00,AttributeModifier.Operation.ADDITION));
        LUCKBOOST_MOD = Collections.singletonMap(Armory.Tags.CHESTPLATES, new AttributeModifier(UUID.fromString("9f0fac5f-22a0-49e0-a701-032589852e9f"),"Happenstance",2.00,AttributeModifier.Operation.ADDITION));
    }

    /**
     * Package-private, so instances come from this package; the first construction also performs
     * the one-time reflection lookup before the maps are filled.
     */
    HappyHappyJoyJoyVest() {
        super(Armory.XLining.HAPPYJOY_LINER,true);
        addCharacteristic(NamedCharacteristics.NC_LUCKY,NamedCharacteristics.NC_HAGGLING);
        // Reflection setup runs before installMods so that, once the maps are non-empty, later
        // constructors skip both steps.
        if (LUCKBOOST_MOD.isEmpty()) { //modifiers not installed yet
            initAmendmentSupport();
            installMods();
        }
    }

    @Override
    public WeightCategory.Profile weightProfile() { return WeightCategory.AIR.profile(); }

    @Override
    protected boolean restrictedToPlayers() { return true; }

    @Override
    protected Item getCooldownPlaceholder() { return ModItems.happyjoy_chest_liner; }
    
    /**
     * Modifiers are removed unconditionally, unlike onEquipped which checks isEnabled, so a lining
     * disabled while worn still loses its boosts.
     */
    @Override
    public void onUnequipped(LiningContext c) {
        final Player player = c.player();
        boolean dirty = false;
        dirty |= unequipAttributeModifier(c,AttributeSupport.ENTITY_CHARM_ATTRIB.get(),CHARM_MOD);
        dirty |= unequipAttributeModifier(c,AttributeSupport.HAPPENSTANCE_ATTRIB.get(),LUCKBOOST_MOD);
        finishEquippedNotification(c,dirty);
        // When f_36096_ is a MerchantMenu the trade tag is kept, because onEndTrade still needs
        // the saved slot, uses, price and demand to undo the discount when that screen closes.
        if (!(player.f_36096_ instanceof MerchantMenu)) {      //ended up not trading
            clrTradeTxn(player);
        }
        // The base call comes after this class's cleanup, as the existing note requires.
        super.onUnequipped(c); //do last
    }

    @Override
    public void onEquipped(LiningContext c) {
        // When disabled, nothing is applied, but the base class is still notified below.
        if (isEnabled(c)) {
            final Player player = c.player();
            boolean dirty = false;
            dirty |= equipAttributeModifier(c,AttributeSupport.ENTITY_CHARM_ATTRIB.get(),CHARM_MOD);
            dirty |= equipAttributeModifier(c,AttributeSupport.HAPPENSTANCE_ATTRIB.get(),LUCKBOOST_MOD);
            finishEquippedNotification(c,dirty);
            // Equipping also runs the CURATIVE cure profile against "unluck" through
            // Potions.CureProfiles.
            Potions.CureProfiles.applyAll(player,Potions.CureProfiles.CURATIVE,"unluck");
        }
        super.onEquipped(c); //do last
    }

    @Override
    public void addModifiers(TraitContext c, BiConsumer<Attribute,AttributeModifier> bag) {
        if (showModifiersTip()) {
            ItemStack on = c.lined();
            AttributeModifier a_mod = LiningSupport.modifierFor(on,CHARM_MOD);
            if (a_mod != null) {
                bag.accept(AttributeSupport.ENTITY_CHARM_ATTRIB.get(),appliedAttributeModifier(on,a_mod));
            }
            a_mod = LiningSupport.modifierFor(on,LUCKBOOST_MOD);
            if (a_mod != null) {
                bag.accept(AttributeSupport.HAPPENSTANCE_ATTRIB.get(),appliedAttributeModifier(on,a_mod));
            }
        }
        super.addModifiers(c,bag);
    }

    @Override
    public void addTip(ItemStack wearable, @Nullable LivingEntity on, TraitContext c, boolean full, Consumer<Component> tips) {
        boolean enabled = isEnabled(on);
        ChatFormatting styl = enabled? ChatFormatting.YELLOW : ChatFormatting.GRAY;
        if (enabled && (on instanceof Player) && LiningSupport.isWearingInArmorSlot((Player)on,wearable)) {
            if (!inJoylessPeriod((Player)on)) {
                String rn = "";
                // The charm value is truncated to an int and turned into that many hearts, for
                // example 2.7 gives 2 hearts and GOLD styling, while 0 or below gives an empty
                // heart string and keeps YELLOW.
                int charm = (int)AttributeSupport.getCharmModifier((Player) on, ItemStack.f_41583_);
                if (charm > 0) {
                    int n = charm;
                    // The do-while is only reached when charm is positive, so n starts at least at
                    // 1 and the loop ends at zero.
                    do { rn += HEART_CHAR; } while (--n > 0);
                }
                if (charm > 1)
                    styl = ChatFormatting.GOLD;
                tips.accept(Strings.translatable(ModInfo.uilang(id,"worn"),rn).m_130940_(styl));
            } else {
                super.addTip(wearable,on,c,full,tips); //treat as if not wearing when in joyless period
            }
        } else {
            super.addTip(wearable,on,c,full,tips);
        }
        // The guild line is added after either tooltip branch and uses the same color chosen
        // above, gray when the lining is disabled.
        Association guild = getAffiliation(wearable);
        if (guild != null && guild.name != null)
            tips.accept(Tooltips.SP1().m_7220_(Strings.translatable(ModInfo.tt("xlining.affiliation"),guild.name).m_130940_(styl)));
    }

    // -----------------------------------------------
    // villager happiness deals

    private static final String HHJJ = ModInfo.istring("hhjj");
    /**
     * Keys inside the per-player trade tag: MENU holds the menu id the deal belongs to, the D_
     * keys hold the offer's slot and its pre-discount uses, special price and demand.
     */
    private static final String MENU = "__id";
    private static final String D_SLOT = "d_slot";
    private static final String D_USES = "d_uses";
    private static final String D_SPRC = "d_sprc";
    private static final String D_DMND = "d_dmnd";

    /**
     * Both stay null if lookup fails; every use checks for null, so trading deals then never start
     * and demand resets fall back to m_45369_.
     */
    private static Field _TRADER_FIELD = null;
    private static Field _OFFER_DEMAND = null;

    /**
     * Failure is only logged, so the vest keeps working without the trade feature instead of
     * failing construction.
     */
    private static final void initAmendmentSupport() {
        try {
            _TRADER_FIELD = ObfuscationReflectionHelper.findField(MerchantMenu.class,"f_40027_");
            _OFFER_DEMAND = ObfuscationReflectionHelper.findField(MerchantOffer.class,"f_45317_");
        } catch (Throwable igX) {
            ModInfo.LOG.warn("Unable to setup happy villager trading! ({})",ExceptionUtils.getRootCauseMessage(igX));
        }
    }

    /**
     * Reads the merchant from the menu's f_40027_ field by reflection; any exception, including a
     * failed cast, leaves the result null, which onStartTrade treats as no deal.
     */
    private static final Merchant getMerchant(MerchantMenu tradegui, boolean allowAll) {
        Merchant m = null;
        if (_TRADER_FIELD != null) {
            try {
                m = Merchant.class.cast(_TRADER_FIELD.get(tradegui));
                // An entity counts as a wandering trader either by class or by its type being in
                // the WANDERING_TRADERS tag.
                if (!allowAll && (m instanceof WanderingTrader || (m instanceof Entity && ((Entity)m).m_6095_().m_204039_(ModTags.WANDERING_TRADERS)))) {
                    m = null; // wandering traders only when all merchants are allowed
                }
            } catch (Throwable igX) {
            }
        }
        return m;
    }

    /**
     * Sets the demand field directly and reads it back through m_45375_ to confirm the write took
     * effect.
     */
    private static final void resetOfferDemand(MerchantOffer offer, int to) {
        boolean hacked = false;
        if (_OFFER_DEMAND != null) {
            try {
                _OFFER_DEMAND.setInt(offer, to);
                hacked = (offer.m_45375_() == to);
            } catch (Throwable igX) {
                // ignored; falls back below
            }
        }
        // If reflection is missing, throws, or the read-back differs, m_45369_ is called instead,
        // so the requested value is not guaranteed in that case.
        if (!hacked) {
            offer.m_45369_();
        }
    }

    private boolean isTradingDisabled(PlayerEvent e) {
        return !ModConfig.includeBartering(true) || !isEnabled(e.getEntity());
    }

    /**
     * Returns the effect's m_19564_ value plus one, and 0 without the HappinessEffect, so any
     * present effect gives at least 1.
     */
    private static final int getJoyAmplifier(Player player) {
        return Potions.has(player, HappinessEffect.get())? player.m_21124_(HappinessEffect.get()).m_19564_()+1 : 0;
    }

    private static final boolean bigbigJoy(Player player) {
        // A result above 2 needs m_19564_ of at least 2; this is what lets wandering traders in
        // and, together with the liner, defines includeAllMerchants.
        return getJoyAmplifier(player) > 2;
    }

    private ItemStack getArmorpiece(Player player) {
        return player.m_6844_(EquipmentSlot.CHEST);
    }

    /**
     * just_query is passed through to Armory.getXLining; the check is whether the chest piece has
     * a non-empty HAPPYJOY_LINER entry.
     */
    private boolean wearingLiner(Player player, boolean just_query) {
        return !Armory.getXLining(getArmorpiece(player),just_query).get(Armory.XLining.HAPPYJOY_LINER).isEmpty();
    }

    /**
     * Requires both the liner and strong joy, whereas hasHappyWear accepts either one.
     */
    private boolean includeAllMerchants(Player player) {
        return wearingLiner(player,false) && bigbigJoy(player);
    }

    private boolean hasHappyWear(Player player) {
        return wearingLiner(player,false) || bigbigJoy(player);
    }

    /**
     * Any of the cooldown, an m_36336_ value below zero, or at least one negative effect blocks
     * deals and the worn tooltip.
     */
    private boolean inJoylessPeriod(Player player) {
        return inCooldown(player) || (player.m_36336_() < 0.0f) || Potions.hasAtLeastOneNegativeEffect(player);
    }

    /**
     * The cooldown started after each deal is what stops a discount on every reopen of the trade
     * screen; debug mode uses Misc._12SECS_t instead of Misc._1MIN_t.
     */
    private void startJoylessPeriod(Player player) {
        int t = inDebugMode()?Misc._12SECS_t:Misc._1MIN_t;
        startCooldown(player,t);
    }

    @Nullable
    private Association getAffiliation(ItemStack armorpiece) {
        // Returns null when the lining entry carries no data tag; otherwise the GUILD association
        // is read from it.
        CompoundTag stuf = Armory.getXLining(armorpiece,false).get(Armory.XLining.HAPPYJOY_LINER).data();
        return (stuf==null)? null : Instructions.getAssociation(stuf,Association.NBTKey.GUILD);
    }

    private boolean isBlockedMerchant(Merchant merchant) {
        return (merchant instanceof VillagerDataHolder) && RID.isIn((VillagerDataHolder)merchant,RID.Tags.DENIED_TRADE_PROFESSIONS);
    }

    /**
     * Debug mode skips every receptiveness check; otherwise a denied profession, an unhappy
     * merchant, or a villager whose reputation check fails is enough to refuse.
     */
    private boolean isUnreceptiveMerchant(Merchant merchant, Player player) {
        return !inDebugMode()
                && (isBlockedMerchant(merchant) || Villagers.isUnhappy(merchant)
                        || ((merchant instanceof Villager) && Villagers.isPlayerReputationTooLow((Villager)merchant,player))
        );
    }

    private boolean isAffiliatedMerchant(Merchant merchant, Player player) {
        boolean is = false;
        Association guild = getAffiliation(getArmorpiece(player));
        // Membership compares the affiliation id with the value from m_7141_().m_35571_();
        // non-VillagerDataHolder merchants are never affiliated.
        if (guild != null && (merchant instanceof VillagerDataHolder) && ((VillagerDataHolder)merchant).m_7141_() != null) {
            is = LiningSupport.isGuildMember(guild.id, ((VillagerDataHolder) merchant).m_7141_().m_35571_());
        }
        return is;
    }

    /**
     * With create false this only looks up and may return null; with create true it makes the tag
     * if needed and stamps the current menu id.
     */
    private static CompoundTag getTradeTxn(Player player, MerchantMenu tradegui, boolean create) {
        CompoundTag txn = Instructions.get(player,HHJJ);
        if (txn == null) {
            if (!create) return null;
            txn = Instructions.createshell(player,HHJJ);
        }
        if (create) {
            txn.m_128405_(MENU,tradegui.f_38840_);
            // Old deal keys are dropped when a tag is reused, so a stale snapshot from an earlier
            // screen can never be restored onto this one.
            if (txn.m_128441_(D_SLOT)) {
                txn.m_128473_(D_SLOT); txn.m_128473_(D_USES); txn.m_128473_(D_SPRC); txn.m_128473_(D_DMND);
            }
        }
        return txn;
    }

    private static void clrTradeTxn(Player player) {
        Instructions.remove(player,HHJJ);
    }

    /**
     * Stacks in the denylist tag and lining items themselves are never discounted.
     */
    private boolean canDeal(ItemStack offered) {
        return !offered.m_204117_(ModTags.TRADER_DEALS_DENYLIST) && !LiningItem.like(offered);
    }

    /**
     * Saves the untouched offer values first so onEndTrade can restore them, then subtracts from
     * the special price.
     */
    private boolean makeDealPrice(Player player, Merchant merchant, MerchantOffer pickedOffer, boolean checkOOS, int slot, CompoundTag txn) {
        txn.m_128405_(D_SLOT,slot);
        txn.m_128405_(D_USES,pickedOffer.m_45371_());
        txn.m_128405_(D_SPRC, pickedOffer.m_45377_());
        txn.m_128405_(D_DMND,pickedOffer.m_45375_());
        float charm = AttributeSupport.getCharmModifier(player, ItemStack.f_41583_);
        // The discount is 20% of the m_41613_ value scaled by charm and truncated, for example 10
        // with charm 1.0 gives 2 and 3 gives 0.6, which truncates to 0.
        int pricediff = (int)(pickedOffer.m_45352_().m_41613_() * 0.20f * charm);
        // A zero discount is raised to 1 so every deal lowers the price; a negative charm leaves a
        // negative value, which raises the price instead.
        if (pricediff == 0) pricediff = 1;
        pickedOffer.m_45353_(-pricediff); //-= pricediff
        // Out-of-stock reset only happens for a real discount, and the returned flag tells the
        // caller whether the wider fallback may still run.
        checkOOS &= (pricediff > 0);
        if (checkOOS) { resetOutOfStock(player,pickedOffer,true); }
        return checkOOS;
    }

    /**
     * Only acts when m_45380_ is true; clean sets demand to 0, otherwise m_45369_ adjusts it.
     */
    private void resetOutOfStock(Player player, MerchantOffer offer, boolean clean) {
        if (offer.m_45380_()) {
            offer.m_45372_();
            if (clean) {
                resetOfferDemand(offer,0);
            } else {
                offer.m_45369_();
            }
            //leave last restock time alone
        }
    }

    @SubscribeEvent(priority=EventPriority.LOW)
    public final void onStartTrade(PlayerContainerEvent.Open e) {
        if (isTradingDisabled(e)) return;
        Player player = e.getEntity();
        if (! (e.getContainer() instanceof MerchantMenu)) return;
        MerchantMenu tradegui = (MerchantMenu)e.getContainer();
        if (!hasHappyWear(player) || inJoylessPeriod(player)) return;
        Merchant merchant = getMerchant(tradegui,includeAllMerchants(player));
        MerchantOffers offers = tradegui.m_40075_();
        if (merchant == null || offers.isEmpty() || isUnreceptiveMerchant(merchant,player)) return;
        // The bound through Mth.m_14045_ is 0 to 2 and the do-while always tries once, so small
        // offer lists get one random pick and larger ones up to two.
        int retries = Mth.m_14045_(offers.size()/2-2,0,2);
        // Liner plus a joy level above 1 lets an out-of-stock offer be chosen and restocked.
        boolean ignoreOutofStock = wearingLiner(player,false) && getJoyAmplifier(player)>1;
        RandomGenerator rng = new Random();
        do {
            int slot = rng.nextInt(offers.size());
            MerchantOffer offer = offers.get(slot);
            ItemStack item = offer.m_45352_();
            // The m_41613_ value must be above 1; a pick failing any test simply uses up an
            // attempt, so no deal may be made at all.
            if (item.m_41613_()>1 && canDeal(item) && (ignoreOutofStock || !offer.m_45380_())) {
                String o_orig = offerstring(offer);
                CompoundTag dat = getTradeTxn(player,tradegui,true);
                // When the deal did not reset stock, the affiliated-merchant fallback below is
                // switched off.
                if (!makeDealPrice(player, merchant, offer, ignoreOutofStock, slot, dat)) {
                    ignoreOutofStock = false; //turns off fallback
                }
                startJoylessPeriod(player);
                if (_canDebug) ModInfo.LOG.debug("**DEAL_In({}): {} => {}",dat.m_128451_(MENU),o_orig,offerstring(offer));
                // Only one offer is discounted per screen.
                break;
            }
        } while (--retries > 0);
        // If no deal was made, ignoreOutofStock keeps its starting value, so affiliated merchants
        // can still have every offer restocked without a discount.
        if (ignoreOutofStock && isAffiliatedMerchant(merchant,player)) {    // fallback only for affiliated merchants
            for (MerchantOffer offer : offers) {
                resetOutOfStock(player,offer,false);
            }
        }
    }

    @SubscribeEvent(priority=EventPriority.LOW)
    public final void onEndTrade(PlayerContainerEvent.Close e) {
        if (isTradingDisabled(e)) return;
        Player player = e.getEntity();
        if (! (e.getContainer() instanceof MerchantMenu)) return;
        MerchantMenu tradegui = (MerchantMenu)e.getContainer();
        // The tag is also handled when the happy wear is gone but a deal is still pending.
        if (hasHappyWear(player) || getTradeTxn(player,tradegui,false) != null) {
            CompoundTag txn = getTradeTxn(player,tradegui,false);
            // The stored menu id must match, so closing an unrelated screen never edits offers.
            if (txn != null && (txn.m_128451_(MENU)==tradegui.f_38840_)) {
                //- restore the discounted offer, leave rest alone
                int slot = txn.m_128451_(D_SLOT);
                int uses = txn.m_128451_(D_USES);
                int prce = txn.m_128451_(D_SPRC);
                int dmnd = txn.m_128451_(D_DMND);
                // Guards against an offer list shorter than the saved slot; the tag is still
                // cleared below.
                MerchantOffer editedOffer = (tradegui.m_40075_().size()>slot) ? tradegui.m_40075_().get(slot) : null;
                if (editedOffer != null) {
                    String o_deal = offerstring(editedOffer);
                    editedOffer.m_45372_();
                    // Starting from m_45372_, m_45374_ is replayed once per saved use, for example
                    // 3 saved uses gives three calls.
                    for (;uses>0;uses--) { editedOffer.m_45374_(); }
                    resetOfferDemand(editedOffer, dmnd);
                    editedOffer.m_45359_(prce);
                    if (_canDebug) ModInfo.LOG.debug("**DEAL_Ou({}): {} => {}",txn.m_128451_(MENU),o_deal,offerstring(editedOffer));
                }
            }
            clrTradeTxn(player); // make sure we always clear if had deal assigned
        }
    }

    @SubscribeEvent
    public final void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent e) {
        Player player = e.getEntity();
        // The liner check uses query mode; either condition leads to dropping any pending trade
        // tag.
        if (wearingLiner(player,true) || hasHappyWear(player)) {
            clrTradeTxn(player);
        }
    }

    /**
     * Debug helper: sneak and use a book or enchanted book carrying infinity on
     * a villager. The enchanted book also resets all of its offers; either one
     * resets the villager's trading gossip about the player.
     */
    @SubscribeEvent (priority = EventPriority.LOWEST)
    public final void onResetTradesForTesting(PlayerInteractEvent.EntityInteract pie) {
        // Only runs when debugging is allowed, and requires a sneaking player targeting a
        // villager.
        if (!_canDebug) return;
        Player player = pie.getEntity();
        if (!player.m_36341_()) return;
        if (!(pie.getTarget() instanceof Villager)) return;
        Villager villeager = (Villager)pie.getTarget();
        ItemStack held = player.m_21205_();
        Item helditem = held.m_41720_();
        if (!(helditem == Items.f_42110_ || helditem == Items.f_41959_)) return;
        if (!Enchants.present(held,null,Enchantments.f_44963_)) return;
        // Offers and gossip are changed on the server only, while the event is cancelled on both
        // sides.
        if (SharedGlue.isaServerWorld(player)) {
            //only the server side needs to do this part
            if (helditem == Items.f_42110_) {
                for (MerchantOffer offer : villeager.m_6616_()) {
                    String o_orig = offerstring(offer);
                    offer.m_45372_();
                    offer.m_45376_();
                    resetOfferDemand(offer,0);
                    ModInfo.LOG.debug("**DEAL_Xx: {} => {}",o_orig,offerstring(offer));
                }
            }
            villeager.m_35517_().m_148168_(player.m_20148_(),GossipType.TRADING);
        }
        pie.setCanceled(true);
        // The server reports CONSUME and the client SUCCESS, so the normal villager interaction
        // does not run.
        pie.setCancellationResult(SharedGlue.isaServerWorld(player)? InteractionResult.CONSUME:InteractionResult.SUCCESS);
        player.m_6674_(pie.getHand());
    }

    /**
     * Formats an offer for the debug log as the value of m_45358_ followed by its u, p and d
     * values, matching the D_USES, D_SPRC and D_DMND fields saved in the trade tag.
     */
    private static String offerstring(MerchantOffer offer) {
        StringBuilder sb = new StringBuilder(75);
        sb.append(offer.m_45358_()).append("(u=").append(offer.m_45371_()).append(",p=").append(offer.m_45377_()).append(",d=").append(offer.m_45375_()).append(")");
        return sb.toString();
    }

}
