/*
 * Provides a diamond-tier hack sword with a fixed set of endemic enchantments that records, in the
 * stack's instruction data, the heads won per mob type and per dimension. When an owner wins a
 * head from a player kill with the sword bearing the expected display name, onHeadWon updates a
 * per-dimension map of head lists and a global head list through addEntityToHeadList, stores the
 * three totals, and hands them to checkFinalistAdvancements. The tooltip then shows those totals
 * in place of the superclass tooltip. Silk touch raises head drop rates, hits may stack a wound
 * infection, and melon harvests are topped up with rainbow slices. Until initFinalize runs,
 * getEndemicEnchants returns an empty list.
 */
package org.oblevik.mcmods.pinklysheep.protection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.DimensionType;
import net.minecraft.world.World;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.lang3.math.NumberUtils;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;
import org.oblevik.mcmods.pinklysheep.apis.ICropFlail;
import org.oblevik.mcmods.pinklysheep.apis.IEndemicallyEnchanted;
import org.oblevik.mcmods.pinklysheep.crops.RainbowSlice;
import org.oblevik.mcmods.pinklysheep.rewards.InternalAdvancement;

/**
 * Runic blade of prize of all prizes.
 * <p>
 * Endemic enchantments: sharpness, protection, looting, bane of
 * arthropods, sweeping edge, frost aspect, corrupting taint,
 * silk touch, vanishing curse, beheading (if present).
 *
 * @see PinklyEnchants#FROST_ASPECT
 * @see PinklyEnchants#CORRUPTING_TAINT
 */
public final class PinklyHackSword extends HackSword implements ICropFlail, IEndemicallyEnchanted {

    private final static String _OID = "stained_bone_sword";

    //
    // Fancy sword tracks total # of heads, types by mob id, and dimension
    // history for endemic advancement purposes.
    ///

    private final static String _NBT_TOTAL_HEADCOUNT = "HeadCount";

    /**
     * Global list of "entityId:count" strings with one entry per mob type across all dimensions,
     * so its size is the stored type count.
     */
    private final static String _NBT_HEADS_LIST = "HeadList";

    private final static String _NBT_TOTAL_DIMSCOUNT = "DimsCount";

    /**
     * Compound keyed by the dimension id as text; each value is a list in the same
     * "entityId:count" format, counted for that dimension only.
     */
    private final static String _NBT_DIMS_MAP = "HeadListByDim";

    private final static String _NBT_TOTAL_TYPECOUNT = "TypeCount";

    //
    // INFRASTRUCTURE
    ///

    public PinklyHackSword() {
        super(_OID, Item.ToolMaterial.DIAMOND);
    }

    //
    // SPECIAL BEHAVIORS
    ///

    @Override
    public int getEntityLifespan(ItemStack stack, World world) {
        return PinklyConfig.getUncommonDropsAdjustedLifespanTicks(-1, -1);
    }

    @Override
    public boolean allowUnbreaking() { return false; }

    @Override
    public void addEndemicEnchantments(final ItemStack weapon) {
        // Sharpness III is applied before the superclass's endemic set, and the enchantments are
        // hidden only after both are in place.
        weapon.func_77966_a(MinecraftGlue.Enchantment_sharpness, 3);
        super.addEndemicEnchantments(weapon);
        MinecraftGlue.Enchants.hideEnchantments(weapon);
    }

    @Override
    protected PinklyConfig.DropFrequency rateForHackedHeadTrophies(final EntityPlayer player,
                                                                   final ItemStack weapon, final EntityLivingBase victim, final boolean player_vs) {
        final PinklyConfig.DropFrequency frequency = super.rateForHackedHeadTrophies(player, weapon, victim, player_vs);
        // Silk touch sets a floor and never lowers the rate: DELUGE for player kills, STANDARD
        // otherwise; a superclass rate already at or above the floor is returned as is.
        if (PinklyEnchants.has(weapon, MinecraftGlue.Enchantment_silkTouch)) {
            final PinklyConfig.DropFrequency bonus_level = player_vs ? PinklyConfig.DropFrequency.DELUGE : PinklyConfig.DropFrequency.STANDARD;
            if (frequency.isLessThan(bonus_level))
                return bonus_level;
        }
        return frequency;
    }

    @Override
    protected boolean allowFancyHeadTrophies(final ItemStack weapon) {
        return true; // auto-heads enabled
    }

    /**
     * Chance per qualifying hit, drawn as a float in [0,1) from the attacker's random source.
     */
    private static final float INFECTION_CHANCE = 0.34f;

    @Override
    protected void onEntitySlashed(final ItemStack original, final ItemStack damaged,
                                   final EntityLivingBase target, final EntityPlayer attacker) {
        super.onEntitySlashed(original, damaged, target, attacker);
        // Needs field_70128_L unset on the target, a roll under INFECTION_CHANCE, and a target
        // that MinecraftGlue does not count as too easy.
        if (!target.field_70128_L && (attacker.func_70681_au().nextFloat()<INFECTION_CHANCE) && !MinecraftGlue.NPE.isTooEasyTarget(target, true, 0)) {
            int amplifier = 0;
            final PotionEffect curr_infection = target.func_70660_b(PinklyPotions.WOUND_INFECTION);
            // A repeat infection raises the amplifier by one, capped at 2: none gives 0, 0 gives
            // 1, 1 gives 2, and 2 stays 2.
            if (curr_infection!=null)
                amplifier = MathHelper.func_76125_a(curr_infection.func_76458_c()+1, 0, 2);
            MinecraftGlue.Potions.addStubbornPotionEffect(target, PinklyPotions.WOUND_INFECTION, 60, amplifier, false, true);
        }
    }

    //
    // CLIENT SIDE
    ///

    @SideOnly(Side.CLIENT)
    @Override
    public boolean func_77636_d(final ItemStack weapon) { return false; }

    @Override
    public EnumRarity func_77613_e(final ItemStack weapon) { return EnumRarity.UNCOMMON; }

    @Override
    public void func_77622_d(ItemStack weapon, World world, EntityPlayer player) {
        // Eligibility is read before the superclass handler runs; the advancement fires only if
        // the stack was pristine and setOwner reports success.
        final boolean eligible = isPristine(weapon, PinklyItems.stained_bone_sword);
        super.func_77622_d(weapon, world, player);
        if (eligible && MinecraftGlue.Instructions.setOwner(weapon, player, false))
            InternalAdvancement.CREATED_HACKSWORD.trigger(player);
    }

    /**
     * Tracking needs the display name to equal the translation of item.pnk_pinky_the_brainer.name,
     * with "Pinky The Brainer" as fallback; any other name turns tracking off.
     */
    private boolean isProperlyNamedForAdvancementTracking(final ItemStack weapon) {
        final String name = weapon.func_82833_r();
        final String want = MinecraftGlue.Strings.translateDefault("item.pnk_pinky_the_brainer.name", "Pinky The Brainer");
        return want.equals(name);
    }

    /**
     * Finds the first entry prefixed "id:" and rewrites it with the count plus one, or appends
     * "id:1" if none matches; e.g. "minecraft:zombie:2" becomes "minecraft:zombie:3". A suffix
     * that doesn't parse counts as 0, so it becomes 1.
     */
    private void addEntityToHeadList(final ResourceLocation eid, final NBTTagList headList) {
        int index = -1;
        int count = 0;
        String key = eid.toString()+":";
        for(int i = 0, n = headList.func_74745_c(); i<n; ++i) {
            final String string = headList.func_150307_f(i);
            if (string.startsWith(key)) {
                index = i;
                count = NumberUtils.toInt(string.substring(key.length()), 0);
                break;
            }
        }
        key += ++count;
        if (index>=0)
            headList.func_150304_a(index, new NBTTagString(key));
        else
            headList.func_74742_a(new NBTTagString(key));
    }

    private void checkFinalistAdvancements(final NBTTagCompound instr, final EntityPlayer player,
                                           final int headCount, final int typeCount, final int dimsCount) {
        // Thresholds grow with the modpack flags: 12 types, 3 dimensions and 20 kills by default;
        // 18 types and 40 kills with mob additions; 4 dimensions with dimension additions.
        final int TYPE_VARIETY = 12+(__MODPACK_MOB_VARIETY_ADDITIONS?6:0);
        final int DIMS_VARIETY = 3+(__MODPACK_DIMENSION_ADDITIONS?1:0);
        final int TOTAL_KILLS = 20+(__MODPACK_MOB_VARIETY_ADDITIONS?20:0);

        if (typeCount>=TYPE_VARIETY)
            InternalAdvancement.HACKATHON_FINALIST_TYPE_VARIETY.trigger(player);

        if (dimsCount>=DIMS_VARIETY)
            InternalAdvancement.HACKATHON_FINALIST_DIMENSION_VARIETY.trigger(player);

        // The top advancement also needs every dimension list to hold at least 3 mob type entries;
        // one dimension with fewer blocks it even when all totals pass.
        if (typeCount>=TYPE_VARIETY && dimsCount>=DIMS_VARIETY && headCount>=TOTAL_KILLS) {
            final NBTTagCompound dimsMap = instr.func_74775_l(_NBT_DIMS_MAP);
            boolean threshold_met = true;
            for(final String key : dimsMap.func_150296_c()) {
                if (dimsMap.func_150295_c(key, 8).func_74745_c()<3) {
                    threshold_met = false;
                    break;
                }
            }
            if (threshold_met)
                InternalAdvancement.HACKATHON_FINALIST.trigger(player);
        }
    }

    @Override
    protected void onHeadWon(final EntityPlayer player, final EntityLivingBase victim,
                             final ItemStack weapon, final boolean playerVsX) {
        super.onHeadWon(player, victim, weapon, playerVsX);
        // Only player kills count, and only with the properly named sword held by its owner or
        // while unowned; the owner is then set with the force flag true.
        if (playerVsX && isProperlyNamedForAdvancementTracking(weapon)) {
            if (MinecraftGlue.Instructions.isOwnerOrUnowned(weapon, player)) {
                MinecraftGlue.Instructions.setOwner(weapon, player, true);
                final ResourceLocation eid = EntityList.func_191301_a(victim);
                // Victims with no registered entity id are not recorded at all.
                if (eid!=null) {
                    final NBTTagCompound instr = MinecraftGlue.Instructions.get(weapon);
                    final DimensionType dim = victim.func_130014_f_().field_73011_w.func_186058_p();
                    NBTTagCompound dimsMap;
                    // 10 and 9 are the NBT compound and list tag ids, and 8 asks for string
                    // elements; missing containers are created and attached first so later edits
                    // land inside instr.
                    if (instr.func_150297_b(_NBT_DIMS_MAP, 10))
                        dimsMap = instr.func_74775_l(_NBT_DIMS_MAP);
                    else {
                        dimsMap = new NBTTagCompound();
                        instr.func_74782_a(_NBT_DIMS_MAP, dimsMap);
                    }

                    // The dimension id as decimal text is the map key, e.g. id 0 gives "0".
                    final String key = ""+dim.func_186068_a();
                    NBTTagList headList;
                    if (dimsMap.func_150297_b(key, 9))
                        headList = dimsMap.func_150295_c(key, 8);
                    else {
                        headList = new NBTTagList();
                        dimsMap.func_74782_a(key, headList);
                    }
                    addEntityToHeadList(eid, headList);

                    // headList is reused for the global list here, so the typeCount read below
                    // counts mob types across all dimensions, not within this one.
                    if (instr.func_150297_b(_NBT_HEADS_LIST, 9))
                        headList = instr.func_150295_c(_NBT_HEADS_LIST, 8);
                    else {
                        headList = new NBTTagList();
                        instr.func_74782_a(_NBT_HEADS_LIST, headList);
                    }
                    addEntityToHeadList(eid, headList);

                    // Head count is the stored total plus one (0 when absent); dimension count is
                    // the number of keys in the map. The stored totals feed the tooltip.
                    final int headCount = instr.func_74762_e(_NBT_TOTAL_HEADCOUNT)+1;
                    final int dimsCount = dimsMap.func_186856_d();
                    final int typeCount = headList.func_74745_c();
                    instr.func_74768_a(_NBT_TOTAL_HEADCOUNT, headCount);
                    instr.func_74768_a(_NBT_TOTAL_DIMSCOUNT, dimsCount);
                    instr.func_74768_a(_NBT_TOTAL_TYPECOUNT, typeCount);
                    checkFinalistAdvancements(instr, player, headCount, typeCount, dimsCount);
                }
            }
        }
    }

    @Override
    public void doExtraHarvest(final World world, final BlockEvent.HarvestDropsEvent event) {
        // Only melon blocks harvested by a real, non-spectating player get extra drops.
        if ((event.getState().func_177230_c()==PinklyItems.melon_block) && MinecraftGlue.isRealNonSpectatingPlayer(event.getHarvester())) {
            // Counts existing melon drops and adds rainbow slices until there are 6; e.g. 2 melons
            // gain 4 slices, 6 or more gain none. Lucky harvesters roll slices at HIGH_FORTUNE
            // instead of 1.
            int n = 0;
            for(final ItemStack drop : event.getDrops())
                if (drop.func_77973_b()==PinklyItems.melon) ++n;
            final Random rng = event.getHarvester().func_70681_au();
            final int fortuneLevel = PinklyEnchants.isLucky(event.getHarvester(), false, 1) ? MinecraftGlue.HIGH_FORTUNE : 1;
            while(n<6) {
                ++n;
                event.getDrops().add(RainbowSlice.random(1, rng, fortuneLevel));
            }
        }
    }

    @Override
    public float func_150893_a(final ItemStack stack, final IBlockState state) {
        // Melon blocks dig at the diamond material's efficiency; all other states use the
        // superclass speed.
        return (state.func_177230_c()==PinklyItems.melon_block) ? ToolMaterial.DIAMOND.func_77998_b() : super.func_150893_a(stack, state);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(final ItemStack stack, final World world, final List tips, final ITooltipFlag flags) {
        PinklyItem.addTipInternal(stack, tips, flags.func_194127_a());
        // Owner line and the three totals replace the superclass tooltip only when an owner name
        // exists and the sword is properly named; otherwise the superclass tooltip follows the
        // base tip.
        boolean kontinue = true;
        final MinecraftGlue.OwnerDef owner = MinecraftGlue.Instructions.getOwnerDef(stack);
        if (owner!=null) {
            final String name = owner.name;
            if (name!=null) {
                PinklyItem.addTip(tips, "tooltip.owner", TextFormatting.GOLD, name);
                if (isProperlyNamedForAdvancementTracking(stack)) {
                    int theCount = MinecraftGlue.Instructions.getInteger(stack, _NBT_TOTAL_HEADCOUNT, 0);
                    PinklyItem.addTip(tips, "tooltip.weapon.head.count.label", TextFormatting.GRAY, TextFormatting.AQUA, ""+theCount);
                    theCount = MinecraftGlue.Instructions.getInteger(stack, _NBT_TOTAL_TYPECOUNT, 0);
                    PinklyItem.addTip(tips, "tooltip.weapon.variety.label", TextFormatting.GRAY, TextFormatting.AQUA, ""+theCount);
                    theCount = MinecraftGlue.Instructions.getInteger(stack, _NBT_TOTAL_DIMSCOUNT, 0);
                    PinklyItem.addTip(tips, "tooltip.weapon.dims.usedin.label", TextFormatting.GRAY, TextFormatting.AQUA, ""+theCount);
                    kontinue = false;
                }
            }
        }
        if (kontinue)
            super.func_77624_a(stack, world, tips, flags);
    }

    //
    // Bootstrapping
    ///

    private static Collection<Enchantment> ENDEMIC_ENCHANTS = Collections.emptyList();

    /**
     * Empty until initFinalize has run.
     */
    @Override
    public Collection<Enchantment> getEndemicEnchants(final ItemStack stack) { return ENDEMIC_ENCHANTS; }

    /**
     * Fills the list once: a later call sees it non-empty and does nothing. Beheading is added
     * only when MobZapHelper finds it, and the stored list is unmodifiable.
     */
    static final void initFinalize() {
        if (ENDEMIC_ENCHANTS.isEmpty()) {
            final ArrayList<Enchantment> eList = new ArrayList<>();
            eList.add(MinecraftGlue.Enchantment_sharpness);
            eList.add(MinecraftGlue.Enchantment_protection);
            eList.add(MinecraftGlue.Enchantment_looting);
            eList.add(MinecraftGlue.Enchantment_baneOfArthropods);
            eList.add(MinecraftGlue.Enchantment_sweeping);
            eList.add(PinklyEnchants.FROST_ASPECT);
            eList.add(PinklyEnchants.CORRUPTING_TAINT);
            eList.add(MinecraftGlue.Enchantment_silkTouch);
            eList.add(MinecraftGlue.Enchantment_vanishingCurse);
            MobZapHelper.addBeheadingEnchantIfPresent(eList);
            ENDEMIC_ENCHANTS = Collections.unmodifiableList(eList);
        }
    }

}
