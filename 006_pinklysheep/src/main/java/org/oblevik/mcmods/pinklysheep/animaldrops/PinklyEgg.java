/*
 * Defines the pinkly egg item. Its metadata selects a barren, normal or corrupted variant, and
 * power plus efficiency levels turn it into a bomb or, with the boss killer instruction flag, a
 * boss killer. Factory methods build each variant by layering enchantments. The efficiency factor
 * derived from those levels drives the model property, name, tooltip, cooldown and boss killer
 * test. The static enchantment collections stay empty until initFinalize runs, and throwing hands
 * off to PinklyEggEntity.
 */
package org.oblevik.mcmods.pinklysheep.animaldrops;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.IItemPropertyGetter;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.IMultiTextured;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyThrowableItem;
import org.oblevik.mcmods.pinklysheep.apis.ISlingableObject;
import org.oblevik.mcmods.pinklysheep.apis.ProjectileTweaks;
import org.oblevik.mcmods.pinklysheep.throwables.PinklyEggEntity;

/**
 * A throwable, sling-able egg carrying attacking enchantments.
 * <p>
 * The egg is barren, normal or corrupted based on its metadata; with power
 * and efficiency enchantments it explodes (bomb), and may be a boss killer.
 * <p>
 * <b>NBT:</b>
 * <dl>
 * <dt>_PnK_Corrupted <dd>flag set to true on corrupted eggs.
 * <dt>BossKiller <dd>instructions flag marking a boss killer egg.
 * </dl>
 *
 * @see PinklyEggEntity
 */
public class PinklyEgg extends PinklyThrowableItem implements IMultiTextured, ISlingableObject
{
    private static final String _OID = "pinkly_egg";

    /**
     * getInventoryRenderingMetas and getInventoryRenderingNames list these values in the same
     * order, so the two arrays must change together.
     */
    private static final int _BARREN = 0;
    private static final int _NORMAL = 1;
    private static final int _CORRUPTED = 2;

    private static final String _NBT_BOSS_KILLER_FLAG = "BossKiller";
    public static final String NBT_PINKLY_BDAY_MARKER = "pinklysheep:pinklyegg_born";

    public PinklyEgg() {
        super(_OID, false, false);
        func_77627_a(true);
        func_77656_e(/*no default durability*/0);
        // Reports 1 only when the stack passes its first check and its efficiency factor exceeds
        // 1, the same bomb test used by oid(stack).
        func_185043_a(new ResourceLocation("explosive"),new IItemPropertyGetter() {
            @SideOnly(Side.CLIENT)
            @Override public float func_185085_a(ItemStack stack, World world, EntityLivingBase entity) { return (stack.func_77948_v() && getEfficiencyFactor(stack)>1) ? 1f : 0f; }
        } );
    }

    // stuff that actually defines this guy as an EGG

    @Override
    public String oid(ItemStack stack) {
        final String oid = oid();
        final int meta = stack.func_77960_j();
        boolean explodes = false;
        boolean bosskill = false;
        // Precedence is boss, then bomb, then metadata, and any metadata other than normal or
        // corrupted gets the barren suffix. For example, a corrupted egg with power 4 and
        // efficiency 2 has factor 8 and is named pinkly_egg_bomb.
        if (stack.func_77948_v()) {
            explodes = getEfficiencyFactor(stack)>1;
            bosskill = explodes && _isBossKiller(stack);
        }
        return (bosskill ? (oid+"_boss")
                : (explodes ? (oid+ "_bomb")
                : (meta==_NORMAL ? oid
                : (meta==_CORRUPTED ? (oid+"_corrupted")
                : (oid+ "_barren")))));
    }
    public static final boolean isa(ItemStack stack) {
        return MinecraftGlue.ItemStacks_isEmpty(stack)==false && stack.func_77973_b()==PinklyItems.pinklyegg;
    }
    public static final boolean isCorrupted(ItemStack helditem) {
        // Metadata alone is not enough: the stack must also carry the _PnK_Corrupted flag that
        // create(amount, true) writes, so a bare metadata-2 stack does not count as corrupted.
        return isa(helditem) && helditem.func_77960_j()==_CORRUPTED && helditem.func_77942_o() && helditem.func_77978_p().func_74767_n("_PnK_Corrupted");
    }
    public static final boolean isNormal(ItemStack stack) {
        return isa(stack) && stack.func_77960_j()==_NORMAL;
    }
    public static final boolean isBarren(ItemStack stack) {
        return isa(stack) && stack.func_77960_j()==_BARREN;
    }
    public static final boolean isEggnade(ItemStack stack) {
        // Requires both the corrupted flag and a factor above 1; the bomb factories start from a
        // corrupted egg, so their output qualifies whenever the factor exceeds 1.
        return isCorrupted(stack) && getEfficiencyFactor(stack)>1;
    }

    // item behavior override

    @Override
    public int getEntityLifespan(ItemStack stack, World world) {
        final int lifespan = super.getEntityLifespan(stack, world);
        return PinklyConfig.getUncommonDropsAdjustedLifespanTicks(lifespan,-1);
    }
    @Override
    public SoundEvent getThrownSound(ItemStack stack) {
        return MinecraftGlue.EGG_THROWN_SOUND();
    }
    @Override
    public int getThrowingCooldown(World world, EntityPlayer player, ItemStack throwable, boolean manual) {
        // One half-second unit for manual throws and two for other throws, doubled for eggnades; a
        // non-manual eggnade therefore waits four units.
        int minimum = MinecraftGlue.HALF_SECS_TO_TICKS_DURATION_MULTIPLIER();
        if (manual==false) {
            minimum += MinecraftGlue.HALF_SECS_TO_TICKS_DURATION_MULTIPLIER();
        }
        return isEggnade(throwable) ? 2*minimum : minimum;
    }
    public int getItemEnchantability(ItemStack stack) {
        // Barren eggs report 0; all others report the maximum material enchantability.
        return isBarren(stack) ? 0 : MinecraftGlue.MAX_MATERIAL_ENCHANTIBILITY();
    }
    @Override
    public boolean canApplyAtEnchantingTable(ItemStack egg, Enchantment enchantment) {
        // Non-barren eggs accept only efficiency and power at the table.
        return !isBarren(egg) && (enchantment==MinecraftGlue.Enchantment_efficiency || enchantment==MinecraftGlue.Enchantment_power);
    }
    @Override
    public boolean func_77616_k(ItemStack stack) {
        // ignore and let the canApply API report what we want
        return true;
    }
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        return MinecraftGlue.Enchants.isBookEnchantable(stack,book);
    }
    @Override
    public Entity createThrownEntity(ItemStack egg, int slot, World world, EntityPlayer player, ProjectileTweaks tweaks) {
        return new PinklyEggEntity(world, player, egg, tweaks);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public boolean func_77636_d(ItemStack stack) {
        return isBossKiller(stack);
    }
    public boolean onLeftClickEntity(ItemStack stack, EntityPlayer player, Entity entity) {
        // Returning true cancels the attack. The hit goes through only when the metadata is
        // corrupted (the NBT flag is not checked here) or the target is a monster or PiOoed.
        boolean cancelAttack = true;
        if (stack.func_77960_j()==_CORRUPTED || MinecraftGlue.isAnyMonsterOrPiOoed(entity, player)) {
            cancelAttack = false; // monsters and PiOoed are fair game
        }
        return cancelAttack;
    }

    // visualization

    @Override
    public String func_77667_c(ItemStack stack) {
        // Because oid(stack) is used, bomb and boss variants get their own translation keys.
        return MinecraftGlue.I18N_ITEM_KEY_PREFIX()+ "pnk_"+ oid(stack);
    }
    @Override
    public final int[] getInventoryRenderingMetas() {
        return new int[] { _BARREN, _NORMAL, _CORRUPTED };
    }
    @Override
    public final String[] getInventoryRenderingNames() {
        final String resource = "pinklysheep:" +_OID;
        return new String[] { resource + "_barren", resource, resource + "_corrupted" };
    }

    // factories

    public static final ItemStack create() {
        return create(1, false);
    }
    public static final ItemStack create(int amount, boolean corrupted) {
        // Both variants receive the mob attack set; corrupted eggs also get bane and smite plus
        // the flag that isCorrupted requires.
        final ItemStack egg = corrupted ? new ItemStack(PinklyItems.pinklyegg, amount, _CORRUPTED) : new ItemStack(PinklyItems.pinklyegg, amount, _NORMAL);
        addMobAttackEnchantments(egg);
        if (corrupted) {
            addCorruptedEnchantments(egg);
            egg.func_77978_p().func_74757_a("_PnK_Corrupted",true);
        }
        return egg;
    }
    public static final ItemStack barren() {
        return new ItemStack(PinklyItems.pinklyegg,1,_BARREN);
    }

    /**
     * Empty until initFinalize runs, so getEndemicEnchants returns empty collections if it is
     * called earlier.
     */
    private static Collection<Enchantment> ENDEMIC_REGULAR = Collections.EMPTY_LIST;
    private static Collection<Enchantment> ENDEMIC_CORRUPT = Collections.EMPTY_LIST;
    private static Collection<Enchantment> ENDEMIC_CORRUPT_OTHER = Collections.EMPTY_LIST;
    private static Collection<Enchantment> ENDEMIC_POWERED = Collections.EMPTY_LIST;

    /**
     * _HIGH_SPREAD is the factor above which isBossKiller looks for the flag, and _MAX_SPREAD
     * equals the cap of 17 in getEfficiencyFactor.
     */
    public static final int _VERT_SPREAD = 3;
    public static final int _WIDE_SPREAD = 5;
    private static final int _HIGH_SPREAD = 10;
    public static final int _MAX_SPREAD = 17;

    /**
     * Regular is fire aspect, knockback, frost aspect and vanishing curse. Corrupt-other adds bane
     * and smite, powered adds power and efficiency, and corrupt is powered plus bane and smite. A
     * fresh copy precedes each addition so the sets stay independent, and all four are then
     * wrapped read-only.
     */
    public static final void initFinalize() {
        ArrayList<Enchantment> list = new ArrayList<>();
        list.add(MinecraftGlue.Enchantment_fireAspect);
        list.add(MinecraftGlue.Enchantment_knockback);
        list.add(PinklyEnchants.FROST_ASPECT);
        list.add(MinecraftGlue.Enchantment_vanishingCurse);
        ENDEMIC_REGULAR = list;
        list = new ArrayList<>(ENDEMIC_REGULAR);
        list.add(MinecraftGlue.Enchantment_baneOfArthropods);
        list.add(MinecraftGlue.Enchantment_smite);
        ENDEMIC_CORRUPT_OTHER = list;
        list = new ArrayList<>(ENDEMIC_REGULAR);
        list.add(MinecraftGlue.Enchantment_power);
        list.add(MinecraftGlue.Enchantment_efficiency);
        ENDEMIC_POWERED = list;
        list = new ArrayList<>(ENDEMIC_POWERED);
        list.add(MinecraftGlue.Enchantment_baneOfArthropods);
        list.add(MinecraftGlue.Enchantment_smite);
        ENDEMIC_CORRUPT = list;
        ENDEMIC_REGULAR = Collections.unmodifiableCollection(ENDEMIC_REGULAR);
        ENDEMIC_POWERED = Collections.unmodifiableCollection(ENDEMIC_POWERED);
        ENDEMIC_CORRUPT = Collections.unmodifiableCollection(ENDEMIC_CORRUPT);
        ENDEMIC_CORRUPT_OTHER = Collections.unmodifiableCollection(ENDEMIC_CORRUPT_OTHER);
    }

    private static final void addMobAttackEnchantments(ItemStack egg) {
        egg.func_77966_a(MinecraftGlue.Enchantment_fireAspect, MinecraftGlue.Enchantment_fireAspect.func_77325_b());
        egg.func_77966_a(MinecraftGlue.Enchantment_knockback, 1);
        egg.func_77966_a(PinklyEnchants.FROST_ASPECT, 2);
        MinecraftGlue.Enchants.hideEnchantments(egg);
    }
    private static final void addCorruptedEnchantments(ItemStack target) {
        // Bane and smite go one level below what func_77325_b reports for each.
        target.func_77966_a(MinecraftGlue.Enchantment_baneOfArthropods, MinecraftGlue.Enchantment_baneOfArthropods.func_77325_b()-1);
        target.func_77966_a(MinecraftGlue.Enchantment_smite, MinecraftGlue.Enchantment_smite.func_77325_b()-1);
    }
    /**
     * Unlike addMobAttackEnchantments, levels here are fixed (fire aspect 4, knockback 3, frost
     * aspect 2) and hiding is optional; weaponized adds the bane and smite pair.
     */
    public static final void addInfusedEnchantments(ItemStack item, boolean weaponized, boolean hide) {
        item.func_77966_a(MinecraftGlue.Enchantment_fireAspect, 4);
        item.func_77966_a(MinecraftGlue.Enchantment_knockback, 3);
        item.func_77966_a(PinklyEnchants.FROST_ASPECT, 2);
        if (weaponized) addCorruptedEnchantments(item);
        if (hide) MinecraftGlue.Enchants.hideEnchantments(item);
    }

    public static final Collection<Enchantment> getEndemicEnchants(boolean egg, boolean weaponized) {
        // Non-egg items get the regular set, or when weaponized the corrupt-other set, which lacks
        // power and efficiency.
        return egg ? (weaponized ? ENDEMIC_CORRUPT : ENDEMIC_REGULAR) : (weaponized ? ENDEMIC_CORRUPT_OTHER : ENDEMIC_REGULAR);
    }

    // factories for exploding eggs (bomb and boss killer)

    private static final int _MAX_POWER = MinecraftGlue.Enchantment_power.func_77325_b();
    private static final int _MAX_POWER_MULITIPLIER = 3;

    /**
     * Power and efficiency are added only when spread exceeds 1 and multiplier exceeds 0;
     * otherwise a plain corrupted egg comes back. The boss flag is stamped only when spread
     * exceeds the power cap, which bomb() never allows because it clamps spread to that cap.
     */
    private static ItemStack create(int amount, int spread, int multiplier, boolean bossflag) {
        final ItemStack egg = create(amount, true);
        if (spread>1 && multiplier>0) {
            egg.func_77966_a(MinecraftGlue.Enchantment_power, spread);
            egg.func_77966_a(MinecraftGlue.Enchantment_efficiency, multiplier);
            if (spread>_MAX_POWER && bossflag) {
                final NBTTagCompound instr = stampXEnchanted(egg);
                instr.func_74757_a(_NBT_BOSS_KILLER_FLAG, true);
            }
        }
        return egg;
    }
    public static final ItemStack bomb(int amount, int spread, int multiplier) {
        return create(amount, Math.min(_MAX_POWER, spread), Math.min(_MAX_POWER_MULITIPLIER,multiplier), false);
    }
    public static final ItemStack bosskiller(int amount) {
        // Power is set to twice the cap so that the boss stamp condition in create holds;
        // getEfficiencyFactor still clamps it back to the cap.
        return create(amount, 2*_MAX_POWER, _MAX_POWER_MULITIPLIER, true);
    }

    /**
     * The factor is power times efficiency after clamping each to its cap, limited to 17; barren
     * eggs, or eggs lacking either enchantment, give 1. For example, bomb(1,4,2) stores power 4
     * and efficiency 2 and yields 8.
     */
    public static int getEfficiencyFactor(ItemStack helditem) {
        int result = 1;
        if (isBarren(helditem)==false) {
            int lvl_p = PinklyEnchants.getLevel(helditem, MinecraftGlue.Enchantment_power);
            if (lvl_p>0) {
                int lvl_e = PinklyEnchants.getLevel(helditem, MinecraftGlue.Enchantment_efficiency);
                if (lvl_e>0) {
                    if (lvl_p>_MAX_POWER) lvl_p = _MAX_POWER;
                    if (lvl_e>_MAX_POWER_MULITIPLIER) lvl_e = _MAX_POWER_MULITIPLIER;
                    int strength = lvl_p*lvl_e;
                    if (strength>17) strength=17;
                    result = strength;
                }
            }
        }
        return result;
    }
    private static boolean _isBossKiller(ItemStack egg) {
        return isXEnchanted(egg) && MinecraftGlue.Instructions.get(egg).func_74767_n(_NBT_BOSS_KILLER_FLAG);
    }
    public static boolean isBossKiller(ItemStack egg) {
        // only eggs beyond the high spread may carry the boss killer flag
        boolean is = false;
        // The flag counts only above _HIGH_SPREAD, so a flagged egg whose levels have dropped no
        // longer reports as a boss killer.
        if (getEfficiencyFactor(egg)>_HIGH_SPREAD) {
            is = _isBossKiller(egg);
        }
        return is;
    }

    // client-only

    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, World world, List tooltip, ITooltipFlag flags) {
        super.func_77624_a(stack, world, tooltip, flags);
        int e = getEfficiencyFactor(stack);
        // Shown only for factors above 1: NARROW covers 2 to 5, MEDIUM 6 to 10 and WIDE 11 upward.
        // The lines that follow give the horizontal factor and the fixed vertical spread.
        if (e>1) {
            final String width = (e<6) ? "NARROW" : ((e<11) ? "MEDIUM" : "WIDE");
            final String color = ""+TextFormatting.GOLD;
            String displayString = color+MinecraftGlue.Strings.translateFormatted("tooltip.range",width);
            final String color2 = ""+TextFormatting.GRAY;
            tooltip.add(displayString);
            displayString = color2+MinecraftGlue.Strings.translateFormatted("tooltip.range.h",e);
            tooltip.add(displayString);
            displayString = color2+MinecraftGlue.Strings.translateFormatted("tooltip.range.v", _VERT_SPREAD);
            tooltip.add(displayString);
        }
    }

    @Override
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> subItems) {
        // Lists barren, normal, corrupted and a sample bomb whose factor is 8.
        if (func_194125_a(tab)) {
            subItems.add(barren());
            subItems.add(create());
            subItems.add(create(1, /*weaponized*/ true));
            subItems.add(bomb(1,4,2));
        }
    }
}
