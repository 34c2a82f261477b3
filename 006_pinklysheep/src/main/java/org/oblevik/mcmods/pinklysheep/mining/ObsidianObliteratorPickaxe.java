/*
 * A diamond pickaxe that also counts as a hammer and as its own tool class, and mines
 * obsidian-like blocks at MAX_TOOL_EFFICIENCY times a per-block multiplier. isObsidianLike finds
 * that multiplier: 21 for vanilla obsidian and named superblocks, 64 for giant cobblestone, 4096
 * for giant obsidian, and 1 for blocks matched only by name. Repair, enchanting and any lowering
 * of damage happen only on stacks where isSpecial finds the "pinklysheep" flag. On a server,
 * breaking an obsidian-like block sometimes also drops flaked obsidian. isObsidianLike is public
 * and static, and MiniClubHammer uses it too.
 */
package org.oblevik.mcmods.pinklysheep.mining;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockObsidian;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemPickaxe;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.lang3.mutable.MutableInt;
import org.oblevik.mcmods.pinklysheep.IMeleeWeapon;
import org.oblevik.mcmods.pinklysheep.IPiercingWeapon;
import org.oblevik.mcmods.pinklysheep.IUiTipped;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.Oidable;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;

/**
 * Diamond pickaxe that breaks obsidian-like blocks very quickly.
 */
public final class ObsidianObliteratorPickaxe extends ItemPickaxe implements Oidable, IUiTipped, IMeleeWeapon, IPiercingWeapon {

    private static final String _OID = "obsidian_obliterator";

    public String oid() { return _OID; }

    /**
     * The same string serves as the object id, the registration name and a tool class with its own
     * harvest level.
     */
    public static final String TOOLNAME = _OID;

    /**
     * The multiplier for vanilla obsidian and the obsidian superblocks.
     */
    private static final int BASELINE_MULTIPLIER = 21;

    /**
     * The multiplier for giant cobblestone.
     */
    private static final int SUPER_MULTIPLIER = 64;

    @SuppressWarnings("deprecation")
    private static final Set<String> TOOLNAMES = ImmutableSet.of(MinecraftGlue.PICKAXE_TOOLNAME(), MinecraftGlue.HAMMER_TOOLNAME(), TOOLNAME);
    
    public ObsidianObliteratorPickaxe() {
        super(Item.ToolMaterial.DIAMOND);
        func_77655_b("pnk_obsidian_obliterator");
        setNoRepair();
        // The levels are pickaxe at diamond+2, crackhammer and the item's own tool class at
        // diamond+1, and hammer at diamond.
        setHarvestLevel(MinecraftGlue.PICKAXE_TOOLNAME(), MinecraftGlue.DIAMOND_TOOL_LEVEL() + 2);
        setHarvestLevel(MinecraftGlue.HAMMER_TOOLNAME(), MinecraftGlue.DIAMOND_TOOL_LEVEL());
        setHarvestLevel(MinecraftGlue.CRACKHAMMER_TOOLNAME(), MinecraftGlue.DIAMOND_TOOL_LEVEL() + 1);
        setHarvestLevel(TOOLNAME, MinecraftGlue.DIAMOND_TOOL_LEVEL() + 1);
        PinklyItem.autoregisterItem(this, TOOLNAME);
    }

    // damage can only be lowered (repaired) on special pickaxes
    @Override
    public final void setDamage(final ItemStack obsiOB, final int damageToSet)
    {
        int oldDamage = super.getDamage(obsiOB);
        // A value above the current damage is always stored. A lower one, such as 100 going to 90,
        // is stored only on a special stack; otherwise it is dropped and the damage stays at 100.
        if (damageToSet > oldDamage || ObsidianObliteratorPickaxe.isSpecial(obsiOB)) {
            super.setDamage(obsiOB, damageToSet);
        }
    }

    @Override
    public EnumRarity func_77613_e(ItemStack stack)
    {
        return EnumRarity.RARE;
    }

    @Override
    public int getEntityLifespan(final ItemStack stack, final World world) {
        return PinklyConfig.getUncommonDropsAdjustedLifespanTicks(-1, -1);
    }

    public Set<String> getToolClasses(final ItemStack stack) {
        // An empty stack reports no tool classes at all.
        return (MinecraftGlue.ItemStacks_isEmpty(stack))? ImmutableSet.of() : TOOLNAMES;
    }

    @Override
    public Multimap<String, AttributeModifier> getAttributeModifiers(final EntityEquipmentSlot slot, final ItemStack stack)
    {
        Multimap<String, AttributeModifier> multimap = super.getAttributeModifiers(slot, stack);
        if (MinecraftGlue.isMainHand(slot)) {
            // Operation 0 adds 1.0 reach, and only in the main hand.
            multimap.put(EntityPlayer.REACH_DISTANCE.func_111108_a(), new AttributeModifier(ToolMaterialHelper.REACH_MODIFIER, MinecraftGlue.TOOL_MODIFIER_ATTRNAME(), 1.0, 0));
        }
        return multimap;
    }

    // obsidian-like blocks from other mods, with their speed multipliers
    private static final boolean isObsidianSuperblock(final Block block, @Nullable final MutableInt whereBlock) {
        // The multiplier is reset to 1 first, so a false return always leaves it at 1.
        if (whereBlock != null) whereBlock.setValue(1);
        // The match uses the block's registry name: first its mod owner, then the path part.
        ResourceLocation bid = (ResourceLocation)Block.field_149771_c.func_177774_c(block);
        String item_name = bid.func_110623_a();
        if (MinecraftGlue.ModIntegration.SUPERBLOCKS.belongsTo(bid)) {
            if (item_name.startsWith("obsidian_superblock")) {
                if (whereBlock != null) whereBlock.setValue(BASELINE_MULTIPLIER);
                return true;
            }
        }
        if (MinecraftGlue.ModIntegration.TWILIGHT_FOREST.belongsTo(bid)) {
            if (item_name.equals("giant_obsidian") || item_name.equals("giant_cobblestone")) {
                // giant_obsidian gets 4096 and giant_cobblestone gets 64.
                if (whereBlock != null) whereBlock.setValue(item_name.equals("giant_obsidian") ? 4096 : SUPER_MULTIPLIER);
                return true;
            }
        }
        return false;
    }

    /**
     * Tells whether a block is obsidian or obsidian-like; unbreakable blocks never are.
     * @param state block state to check
     * @param whereBlock if not null, mining speed multiplier loaded here
     * @return true if obsidian or obsidian-like block
     */
    @SuppressWarnings("deprecation")
    public static final boolean isObsidianLike(final IBlockState state, @Nullable final MutableInt whereBlock) {
        // Every false return below leaves the multiplier at this baseline of 1.
        if (whereBlock != null) whereBlock.setValue(1);  //baseline
        if (MinecraftGlue.isUnbreakable((World) null, state, null)) return false;
        final Block block = state.func_177230_c();
        // Vanilla obsidian and any BlockObsidian subclass take the fast path and get 21. Other
        // blocks are turned into an item stack with the block's meta. They are tried as a
        // superblock first, then by the name "obsidian", and a name-only match keeps the
        // multiplier at 1.
        if (block != MinecraftGlue.Blocks_obsidian && !(block instanceof BlockObsidian)) {
            ItemStack test = new ItemStack(block, 1, block.func_176201_c(state));
            return isObsidianSuperblock(block, whereBlock) || MinecraftGlue.RID.matches(test, "obsidian");
        } else {
            if (whereBlock != null) whereBlock.setValue(BASELINE_MULTIPLIER);
            return true;
        }
    }

    /**
     * For callers that only need the yes/no answer, not the multiplier.
     */
    public static final boolean isObsidianLike(final IBlockState state) {
        return isObsidianLike(state, null);
    }

    public static final boolean isDiamondLike(@Nonnull final ItemStack testItem) {
        // The enhanced diamond item counts as diamond here, so it is accepted as repair material.
        return MinecraftGlue.RID.matches(testItem, "gemDiamond", MinecraftGlue.Items_diamond) || (testItem.func_77973_b() == PinklyItems.enhanced_diamond);
    }

    @Override
    public float func_150893_a(final ItemStack obsiOB, final IBlockState state) {
        MutableInt where = new MutableInt(); //holds the speed multiplier
        if (isObsidianLike(state, where)) {
            // For example, vanilla obsidian mines at MAX_TOOL_EFFICIENCY × 21, and a block matched
            // only by name mines at MAX_TOOL_EFFICIENCY × 1.
            return MinecraftGlue.MAX_TOOL_EFFICIENCY() * where.getValue();
        } else {
            return super.func_150893_a(obsiOB, state);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean canHarvestBlock(final IBlockState state, final ItemStack stack) {
        // Obsidian-like blocks always drop, whatever their required harvest level.
        if (isObsidianLike(state)) {
            return true;
        } else {
            return super.canHarvestBlock(state, stack);
        }
    }

    protected static boolean isSpecial(final ItemStack obs)
    {
        return MinecraftGlue.Instructions.hasXGearFlag(obs, "pinklysheep");
    }

    @Override
    public boolean func_82789_a(final ItemStack obs, final ItemStack repair) {
        // Both the pickaxe must be special and the repair stack must be a non-empty diamond-like
        // item.
        return isSpecial(obs) && !MinecraftGlue.ItemStacks_isEmpty(repair) && isDiamondLike(repair);
    }

    @Override
    public boolean func_77616_k(final ItemStack obsiOB) {
        return isSpecial(obsiOB);
    }

    @Override
    public boolean isBookEnchantable(final ItemStack obs, final ItemStack book) {
        return func_77616_k(obs);
    }

    @Override
    public int getItemEnchantability(final ItemStack obsiOB)
    {
        // A non-special stack gets 0, in line with func_77616_k refusing it.
        return isSpecial(obsiOB)? MinecraftGlue.MAX_MATERIAL_ENCHANTIBILITY() : 0;
    }

    private static final boolean areExtraDropsAllowed(final World world, final ItemStack item) {
        PinklyConfig conf = PinklyConfig.getInstance();
        // All three must hold: block drops enabled in the config, a 1-in-16 roll (0.0625), and no
        // silk touch. The random number is drawn only if the config check passes.
        return (conf.includeBlockDrops() && (world.field_73012_v.nextFloat() < 0.0625f) && !PinklyEnchants.has(item, MinecraftGlue.Enchantment_silkTouch));
    }

    @Override // occasionally drops obsidian flakes when breaking obsidian-like blocks
    public boolean func_179218_a(final ItemStack obsiOB, final World world, final IBlockState state, final BlockPos pos, final EntityLivingBase player)
    {
        // The normal break handling always runs first; extra drops follow only when it reports
        // success and the world is a server.
        boolean handled = super.func_179218_a(obsiOB, world, state, pos, player);
        if (handled && MinecraftGlue.isaServerWorld(world) && areExtraDropsAllowed(world, obsiOB)) {
            MutableInt where = new MutableInt();
            if (isObsidianLike(state, where)) {
                int howmany = 1;
                // With a multiplier above 1, the count is 1 to 4, since nextInt(4) gives 0 to 3.
                // Name-only matches drop exactly one flake.
                if (where.getValue() > 1) {  // stronger blocks drop more
                    howmany += world.field_73012_v.nextInt(4);
                }
                ItemStack debris = new ItemStack(PinklyItems.flaked_obsidian, howmany);
                // The debris stack is handed to Block.func_180635_a at the broken block's
                // position.
                Block.func_180635_a(world, pos, debris);
            }
        }
        return handled;
    }

    @SideOnly(Side.CLIENT)
    public void func_77624_a(final ItemStack stack, final @javax.annotation.Nullable World world, final List<String> tooltip, final ITooltipFlag flags)
    {
        // Client-only; the tooltip text comes from PinklyItem's default documentation tip.
        PinklyItem.addDocTipDefault(stack, tooltip);
    }
}
