/*
 * Implements the living gold crystals item, whose stored durability pays for mending the owner's
 * damaged equipment. Sneak right-clicking a beanstalk growth block binds an unowned, undamaged
 * copy to the player through onCaptureOwner, and crafting binds through func_77622_d. Once bound,
 * the crystals mend gear two ways: periodically from func_77663_a while held in the hotbar or
 * offhand, and on demand when sneak right-clicking at nothing. Both paths go through applyMending,
 * which picks eligible gear with isLiveRepairable or isGeneralRepairable and charges each mend as
 * damage to the crystals. Ownership, version and repair-cost data live in the Instructions NBT
 * compound.
 */
package org.oblevik.mcmods.pinklysheep.beanstalk;

import static org.oblevik.mcmods.pinklysheep.MinecraftGlue.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.lang3.mutable.MutableBoolean;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklySheep;
import org.oblevik.mcmods.pinklysheep.mending.MendingTableContainer;

/**
 * Gold crystals that, once bound to an owner, mend the owner's damaged
 * gear using up their own durability.
 */
public final class LivingGoldCrystals extends PinklyItem {

    /**
     * Written by func_77622_d and passed to Instructions.get, so bound crystals carry the data
     * layout they were created with.
     */
    private static final int _DATAFORMAT_VERSION = 1;
    /**
     * Key of the per-gear stored repair cost; only a positive value counts, and it decides what
     * the crystals charge for that gear.
     */
    private static final String NBT_XREPAIR_COST = "PrizeEnchant";
    private static final String NBT_XGEAR_FLAG = "XGear";

    public LivingGoldCrystals() {
        super("living_gold_crystals");
        // Maximum durability is 2.6 times the diamond tool material's value, truncated; for
        // example, a value of 1000 would give 2600 points of repair budget.
        func_77656_e((int)(Item.ToolMaterial.DIAMOND.func_77997_a()*2.6f));
        setNoRepair();
        func_77625_d(1);
        func_77637_a(CreativeTabs_materials);
        autoregister();
    }

    /**
     * Kept at one together with func_77625_d(1), so every stack has a single durability budget and
     * a single owner.
     */
    @Override
    public final int getItemStackLimit(final ItemStack stack) { return 1; }

    /**
     * Periodic mending in func_77663_a runs only on world ticks that are a multiple of this
     * two-second span, not on every tick.
     */
    private static final int _COOLDOWN_TICKS_MODULO = 2*SECS_TO_TICKS_DURATION_MULTIPLIER();

    /**
     * Each mend restores a quarter of a gear item's damage, and getCostOfXpMending charges the
     * matching quarter of the XP value.
     */
    private static final float _REPAIR_INCREMENT = 1.f/4;

    /**
     * Read once when the item is constructed, and used only by the right-click path to choose
     * general or live mode.
     */
    private final boolean _generalMendFlag = PinklyConfig.getInstance().includeGeneralRepairForLivingGold();
    
    /**
     * Crystals count as living only when they carry instructions that name an owner; this drives
     * the glint and the name key.
     */
    public static final boolean isLiving(final @Nonnull ItemStack crystals) {
        return Instructions.present(crystals) && Instructions.hasOwner(crystals);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public boolean func_77636_d(final ItemStack crystals) { //hasEffect: glint only for live crystals
        return isLiving(crystals);
    }

    @Override
    public EnumRarity func_77613_e(final ItemStack crystals) {
        return EnumRarity.RARE;
    }

    @Override
    public int getEntityLifespan(final ItemStack stack, final World world) {
        int minimum = 150*SECS_TO_TICKS_DURATION_MULTIPLIER()+super.getEntityLifespan(stack, world);
        return PinklyConfig.getUncommonDropsAdjustedLifespanTicks(minimum, -1);
    }

    @Override
    public String oid(final ItemStack crystals) {
        // Living crystals report a different id, so func_77667_c produces a separate translation
        // key for them.
        String oidstring = oid();
        if (isLiving(crystals)) oidstring = "living_gold";
        return oidstring;
    }
    
    @Override
    public String func_77667_c(final ItemStack crystals) {
        return I18N_ITEM_KEY_PREFIX()+"pnk_"+oid(crystals);
    }
    
    /* PUBLIC API -------------------------------------------------------- */

    public boolean isBeaconPayment(final ItemStack stack) {
        // Only undamaged living gold crystals are accepted as payment; any used durability
        // disqualifies the stack.
        return (PinklyItems.living_gold_crystals==stack.func_77973_b()) && !stack.func_77951_h();
    }

    /* ENCHANTMENT API --------------------------------------------------- */

    @Override
    public boolean func_82789_a(final ItemStack stack, final ItemStack material) {
        // Together with the next three overrides, this rules out anvil repair and every route to
        // enchanting the crystals.
        return false; //none allowed!
    }
    
    @Override
    public boolean canApplyAtEnchantingTable(final ItemStack stack, final Enchantment enchantment) {
        return false;
    }    

    @Override
    public boolean func_77616_k(final ItemStack stack) {
        return false;
    }    
    
    @Override
    public boolean isBookEnchantable(final ItemStack stack, final ItemStack book) {
        return false;
    }

    /* UPDATERS ----------------------------------------------------------- */

    /**
     * Xp based mending cost for a quarter of the item's current damage.
     */
    private int getCostOfXpMending(final ItemStack selected) {
        // Converts the gear's current damage to XP and takes a truncated quarter; for example, 10
        // XP gives (int)2.5 = 2.
        int damage = selected.func_77952_i();
        return (int)(_REPAIR_INCREMENT*MinecraftGlue.XpCalculations.durabilityToXp(damage));
    }

    private boolean isGoldenPrize(final ItemStack selected, final NBTTagCompound instr) {
        // Gear counts as a golden prize only when its instructions hold a positive stored cost and
        // BeanstalkUtils also classifies it as golden.
        return ((instr!=null) && (instr.func_74762_e(NBT_XREPAIR_COST)>0))
               &&  BeanstalkUtils.isGoldenThing(selected);
    }

    /**
     * Returns the cost of one general mend, or -1 when the gear is not eligible, and reports the
     * gear's XGear flag through xgearFlag. Gear accepted by the mending table starts at the XP
     * cost. Custom gear is also eligible when flagged XGear or a golden prize. Its positive stored
     * cost replaces the XP cost, but non-XGear gear is capped at the XP cost.
     */
    private int isGeneralRepairable(final ItemStack selected, final MutableBoolean xgearFlag) {
        int asXpCost = getCostOfXpMending(selected); //assume general by default
        boolean mendable = MendingTableContainer.isMendable(selected);
        int repairCost = mendable? asXpCost : -1;
        xgearFlag.setFalse();
        if (PinklyItem.isCustom(selected)) {
            NBTTagCompound instr = Instructions.get(selected);
            xgearFlag.setValue(instr.func_74767_n(NBT_XGEAR_FLAG));
            mendable = xgearFlag.booleanValue() || mendable || isGoldenPrize(selected, instr);
            if (mendable) {
                repairCost = instr.func_74762_e(NBT_XREPAIR_COST);
                if (repairCost > 0) {
                    if (repairCost>asXpCost && xgearFlag.isFalse()) repairCost = asXpCost; //using general...
                } else {
                    repairCost = asXpCost; //general flow
                }
            }
        }
        return repairCost;
    }

    /**
     * Live mode accepts only X-enchanted gear that has a positive stored cost and is either
     * flagged XGear or accepted by the mending table.
     */
    private int isLiveRepairable(final ItemStack selected, final MutableBoolean xgearFlag) {
        int asXpCost = getCostOfXpMending(selected); //default to general it is
        int repairCost = -1;
        xgearFlag.setFalse();
        if (PinklyItem.isXEnchanted(selected)) {
            NBTTagCompound instr = Instructions.get(selected);
            xgearFlag.setValue(instr.func_74767_n(NBT_XGEAR_FLAG));
            boolean allowed = xgearFlag.booleanValue() || MendingTableContainer.isMendable(selected);
            if (allowed && ((repairCost=instr.func_74762_e(NBT_XREPAIR_COST))>0)) {
                if (xgearFlag.isTrue()) { 
                    int damage = selected.func_77952_i(); //gear needs to be damaged significantly
                    float percent = (float)damage/selected.func_77958_k();
                    // XGear is skipped while lightly worn. For example, max 1000, damage 100 and
                    // cost 60 gives 10% and 100 < 120, so it is skipped; damage 150 passes on
                    // percentage alone.
                    if ((percent<.15f) && (damage<repairCost*2)) repairCost = -1; 
                } else {
                    // Other gear must be golden, and it is never charged more than the XP cost of
                    // ordinary mending.
                    if (!BeanstalkUtils.isGoldenThing(selected)) repairCost = -1;
                    else if (repairCost>asXpCost) repairCost = asXpCost; //using generic xp cost, never more than entity mending
                }                    
            }
        }
        return repairCost;
    }

    private List<ItemStack> getDamagedGear(final EntityPlayer player, final boolean general) {
        List<ItemStack> mendables;
        if (general) {
            // General mode draws from a wider set of the player's items, while live mode uses only
            // the items the vanilla mending enchantment would consider.
            mendables = MinecraftGlue.getAffectingEntity(player, true, false);
        } else {
            mendables = MinecraftGlue.Enchantment_mending.func_185260_a(player);
        }
        // Returns a shared immutable empty list, which is fine because the caller only reads it.
        if (mendables.isEmpty()) return Collections.EMPTY_LIST;
        List<ItemStack> damaged = new ArrayList<>(16);
        for (ItemStack mendable : mendables) {
            // Only non-empty, damaged stacks are kept, so full-durability gear never uses up
            // budget.
            if (!ItemStacks_isEmpty(mendable) && mendable.func_77951_h()) {
                damaged.add(mendable);
            }
        }
        return damaged;
    }
        
    /**
     * Scans equipped gear for items repairable by living gold and mends each
     * match while the crystals have enough durability left. The crystal's 
     * damage is updated to reflect xp used by the mend.  Repairable gear depends
     * on the repair mode.
     * 
     * @return number of gear items that have been patched/mended
     */
    private int applyMending(final ItemStack crystals, final EntityPlayer player, final boolean general) {
        // The budget is the durability the crystals have left. Gear whose cost exceeds what
        // remains is skipped, and the loop moves on to cheaper items.
        int repairLeft = (crystals.func_77958_k()-crystals.func_77952_i());
        int repairedItemCount = 0;
        int repairUsed = 0;
        MutableBoolean xgear = new MutableBoolean();
        List<ItemStack> damaged = getDamagedGear(player, general);
        if (!damaged.isEmpty()) {
            // Shuffling spreads a limited budget across different gear between uses, rather than
            // always favoring the same equipment order.
            if (general) Collections.shuffle(damaged);
            for (ItemStack next : damaged) {
                int itemRepairCost = general? isGeneralRepairable(next, xgear) : isLiveRepairable(next, xgear);
                if ((itemRepairCost>0) && (repairLeft-itemRepairCost>=0)) {
                    // Budget is spent only when mendItemBy reports an actual repair.
                    if (MendingTableContainer.mendItemBy(next, _REPAIR_INCREMENT)) {
                        repairUsed += itemRepairCost;
                        repairLeft -= itemRepairCost;
                        repairedItemCount += 1;
                    }
                }
                if (repairLeft>0) continue;
                break;
            }
        }
        // An exactly spent budget adds one extra point, which pushes damage past the maximum so
        // the crystals break. For example, 10 left with a 10-cost mend charges 11.
        if (repairLeft==0) repairUsed += 1;//used up completely, so crystals break
        // The whole charge is applied once as item damage credited to the player, after all mends
        // are done.
        if (repairUsed>0) crystals.func_77972_a(repairUsed, player);
        return repairedItemCount;
    }

    /**
     * Using this item directly mends the owner's gear. Only the owner can
     * drain a living crystal by right clicking.
     */
    private boolean onUseDirectly(final ItemStack crystals, final World world, final EntityPlayer player) {
        boolean used = false;
        // Only crystals whose instructions are readable for this data version can mend.
        NBTTagCompound instr = Instructions.get(crystals, _DATAFORMAT_VERSION, true);
        if (instr!=null) {
            boolean repairAllowed = Instructions.isOwner(crystals, player, false);
            // Only the owner can use them, and only when the player can currently pick up XP;
            // after a successful mend, a one-tick XP pickup cooldown is set.
            if (repairAllowed && canPlayerPickupXp(player)) {
                used = applyMending(crystals, player, _generalMendFlag)>0;
                if (used) setPlayerXpPickupCooldownPeriod(player, 1);
            }
        }
        return used;
    }

    @Override
    public final void func_77663_a(final ItemStack crystals, final World world, final Entity entity, final int itemslot, final boolean selected) {
        // Runs server-side only, for stacks that really are this item.
        if (isaServerWorld(world) && (crystals.func_77973_b()==this)) {
            if (isRealPlayer(entity)) {
                final EntityPlayer player = (EntityPlayer)entity;
                // Crystals elsewhere in the inventory stay dormant; only hotbar slots or the
                // offhand stack mend.
                if (!InventoryPlayer.func_184435_e(itemslot) && (crystals!=player.func_184592_cb())) return;
                NBTTagCompound instr = Instructions.get(crystals, _DATAFORMAT_VERSION, true);
                if ((instr!=null) && (world.func_82737_E()%_COOLDOWN_TICKS_MODULO==0L)) {
                    boolean repairAllowed = Instructions.isOwner(crystals, player, false);
                    // Passive mending always uses live mode, whatever the general-mode config
                    // says.
                    if (repairAllowed) applyMending(crystals, player, false);
                }
            }
        }
    }

    @Override
    public final void func_77622_d(final ItemStack crystals, final World world, final EntityPlayer player) {
        if (world!=null) {
            // Version and curse are written only when setOwner reports that it bound the owner.
            // The vanishing curse is added only to unenchanted crystals.
            if (Instructions.setOwner(crystals, player, true)) {
                Instructions.setVersion(crystals, _DATAFORMAT_VERSION);
                if (!crystals.func_77948_v()) {
                    crystals.func_77966_a(Enchantment_vanishingCurse, 1);
                }
            }
        }
    }

    /**
     * Revert to owner unbound state (<i>linking</i>).
     */
    public static final ItemStack onRebindRequested(final @Nonnull ItemStack crystals) {
        // Works on a copy, so the caller's stack keeps its owner until it is swapped for the
        // returned one.
        final ItemStack unbound = crystals.func_77946_l();
        Instructions.clearOwner(unbound);
        return unbound;
    }

    /**
     * Binds a copy of unowned, undamaged crystals to the player.
     */
    public static final ItemStack onCaptureOwner(final @Nonnull ItemStack crystals, final World world, final EntityPlayer player) {
        NBTTagCompound instr = Instructions.get(crystals);
        // Returns the same instance when the crystals are already instructed or damaged; callers
        // detect a capture by comparing identity.
        if (instr==null && !crystals.func_77951_h()) {
            final ItemStack linked = crystals.func_77946_l();
            linked.func_77973_b().func_77622_d(linked, world, player);
            return linked;
        }
        return crystals;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(final World world, final EntityPlayer player, final EnumHand hand) {
        EnumActionResult r = EnumActionResult.PASS;
        ItemStack stack = player.func_184586_b(hand);
        // Client calls, empty hands and non-sneaking clicks pass without effect, so ordinary use
        // is not intercepted.
        if (isaClientWorld(world) || ItemStacks_isEmpty(stack)) return ActionResult.newResult(r, stack);
        if (!player.func_70093_af()) {
            return ActionResult.newResult(r, stack);
        }
        RayTraceResult raytrace = func_77621_a(world, player, false);
        // Aiming at nothing drains the crystals into the owner's gear; a mend that fails plays a
        // failure sound and returns FAIL.
        if (raytrace == null || raytrace.field_72313_a==RayTraceResult.Type.MISS) {
            boolean mended = onUseDirectly(stack, world, player);
            if (mended) {
                r = EnumActionResult.SUCCESS;
                MinecraftGlue.Effects.playXpOffLoaded(world, player, 0.6f);
            } else {
                r = EnumActionResult.FAIL;
                MinecraftGlue.Effects.playUseItemFailedSound(world, player);
            }
            return ActionResult.newResult(r, stack);
        }
        // Entity hits pass. A block hit defaults to FAIL unless a capture on a growth block the
        // player may modify succeeds.
        if (raytrace.field_72313_a!=RayTraceResult.Type.BLOCK) return ActionResult.newResult(r, stack);
        r = EnumActionResult.FAIL;
        BlockPos hitpos = raytrace.func_178782_a();
        if (world.func_175660_a(player, hitpos)) {
            final IBlockState hit = world.func_180495_p(hitpos);
            if (BeanstalkHeartCoreBlock.isGrowthBlock(hit, world)) {
                ItemStack linked = onCaptureOwner(stack, world, player);
                if (linked!=stack) { //action succeeds if any capture at all
                    stack = linked;
                    r = EnumActionResult.SUCCESS;
                    MinecraftGlue.Effects.playTargetedItemSound(world, player);
                    PinklySheep.runtime.sendPlayerMessage(player, true, "msg.beanstalk.looters.gotgold", (Object[])null);
                    // A capture has a 1-in-2 chance for lucky players, and 1-in-5 otherwise, to
                    // age-update the growth block.
                    if (world.field_73012_v.nextInt((BeanstalkUtils.isLucky(player, false)? 2 : 5))==0) {
                        BeanstalkHeartCoreBlock.ageUpdateBlock(hit, hitpos, world); //give life to our plants
                    }
                }
            }
        }
        return ActionResult.newResult(r, stack);
    }
    
}
