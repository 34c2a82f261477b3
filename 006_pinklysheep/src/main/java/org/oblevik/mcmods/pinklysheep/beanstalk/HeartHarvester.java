/*
 * A tool item that breaks logs, wood-material blocks, silverfish-infested blocks and mob spawners,
 * with a mining strength chosen per block kind. The constructor sets harvest levels and registers
 * the item. canHarvestBlock and func_150893_a decide whether a block can be harvested and how
 * fast. After a break, func_179218_a applies wear on the server side and, for spawners, first
 * calls doSpawnerHarvest to drop random mob loot. isSpawnerObliterator reads the stack's
 * enchantments to unlock maximum strength against spawners, and the creative-tab listing is left
 * empty.
 */
package org.oblevik.mcmods.pinklysheep.beanstalk;

import com.google.common.collect.LinkedListMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockLog;
import net.minecraft.block.BlockMobSpawner;
import net.minecraft.block.BlockSilverfish;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemHoe;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.IMeleeWeapon;
import org.oblevik.mcmods.pinklysheep.IPiercingWeapon;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.Oidable;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.fluids.InfestedBlockHelper;

/**
 * Beanstalk harvesting tool. Can also harvest logs, wooden blocks, infested blocks
 * and smash mob spawners for random mob drops.
 */
public class HeartHarvester extends ItemHoe implements Oidable, IMeleeWeapon, IPiercingWeapon {

    /**
     * Used both as the oid given by the public constructor and as a custom harvest tool class,
     * which the constructor sets at diamond level.
     */
    public static final String TOOLNAME = "beanstalk_harvester";

    protected static final int _VERSION_1 = 1; //1st rel

    protected static final int _DATAFORMAT_VERSION = _VERSION_1;
    /**
     * Both efficiency and looting must reach at least this level for isSpawnerObliterator to
     * return true.
     */
    protected static final int _OBLITERATOR_MIN_XLEVEL = 9;

    protected final String _oid;

    /**
     * Shovel, hoe and pickaxe harvest levels are all set to the stone level, while this item's own
     * tool class gets diamond level. Registration is the last step, so it happens after every
     * other setting is made.
     */
    HeartHarvester(final String oid, final int damageAmount) {
        super(ToolMaterial.GOLD);
        _oid = oid;
        this.func_77656_e(damageAmount);
        this.setNoRepair();
        this.func_77655_b("pnk_" + oid);
        final int lowest_level = MinecraftGlue.STONE_TOOL_LEVEL();
        setHarvestLevel(MinecraftGlue.SHOVEL_TOOLNAME(), lowest_level);
        setHarvestLevel(MinecraftGlue.HOE_TOOLNAME(), lowest_level);
        setHarvestLevel(MinecraftGlue.PICKAXE_TOOLNAME(), lowest_level);
        setHarvestLevel(HeartHarvester.TOOLNAME, MinecraftGlue.DIAMOND_TOOL_LEVEL());
        PinklyItem.autoregisterItem(this, oid);
    }

    /**
     * The damage amount is four times the value of the gold material's func_77997_a.
     */
    public HeartHarvester() {
        this(HeartHarvester.TOOLNAME, 4 * ToolMaterial.GOLD.func_77997_a());
    }


    //--------------------------------------------------------------
    //                     BASE ITEM SUPPORT
    //--------------------------------------------------------------

    @Override
    public String oid() { return _oid; }

    @Override
    public String oid(final ItemStack stack) { return oid(); } //ignore NBT

    @Override
    public Multimap<String, AttributeModifier> getAttributeModifiers(final EntityEquipmentSlot slot, final ItemStack stack) {
        // A new multimap is built on each call, so any slot other than the main hand gets an empty
        // map.
        final Multimap<String, AttributeModifier> modifiers = LinkedListMultimap.create();
        if (MinecraftGlue.isMainHand(slot)) {
            final float attackDamage = 3.0f + ToolMaterial.IRON.func_78000_c(); //like iron
            modifiers.put(SharedMonsterAttributes.field_111264_e.func_111108_a(),
                    new AttributeModifier(field_111210_e, MinecraftGlue.TOOL_MODIFIER_ATTRNAME(),
                            (double) attackDamage, 0));
            // The -2.0 amount uses operation 0, so it is added directly to the base value of this
            // attribute.
            modifiers.put(SharedMonsterAttributes.field_188790_f.func_111108_a(),
                    new AttributeModifier(field_185050_h, MinecraftGlue.TOOL_MODIFIER_ATTRNAME(), -2.0, 0));
        }
        return modifiers;
    }

    @Override
    public boolean canHarvestBlock(final IBlockState state, final ItemStack stack) {
        boolean can = false;
        final Block block = state.func_177230_c();
        // The fallback at the wood-material check covers wooden blocks that are not BlockLog
        // subclasses.
        if (block instanceof BlockLog) can = true;
        else if (block instanceof BlockSilverfish) can = true;
        else if (block instanceof BlockMobSpawner) can = true;
        if (!can && state.func_185904_a()== MinecraftGlue.Material_wood) can = true;
        return can;
    }

    @Override
    public float func_150893_a(final ItemStack stack, final IBlockState state) {
        // Blocks that match no branch keep this base strength of 1.0.
        float strength = 1.0f; //usual base strength
        final Block block = state.func_177230_c();
        // Beanstalk and silverfish blocks use iron's strength value, except inner beanstalk
        // blocks, which switch to gold's value.
        if (block instanceof IBeanstalkBlock || block instanceof BlockSilverfish) {
            strength = ToolMaterial.IRON.func_77998_b();
            if (BeanstalkUtils.isBeanstalkInnerBlock(state, false)) strength = ToolMaterial.GOLD.func_77998_b();
        }
        else if (block instanceof BlockMobSpawner) {
            // Spawners get diamond's strength plus one, or MAX_TOOL_EFFICIENCY when the stack
            // qualifies as an obliterator.
            strength = ToolMaterial.DIAMOND.func_77998_b() + 1;
            if (isSpawnerObliterator(stack)) strength = MinecraftGlue.MAX_TOOL_EFFICIENCY();
        }
        return strength;
    }

    @Override
    public boolean func_179218_a(final ItemStack stack, final World world, final IBlockState state, final BlockPos pos, final EntityLivingBase user) {
        final float hardness = state.func_185887_b(world, pos);
        // Wear is applied only on the server and only when hardness is positive, so zero-hardness
        // and negative-hardness blocks cost nothing.
        if (!world.field_72995_K && hardness > 0) {
            final Block block = state.func_177230_c();
            final boolean spawner = block instanceof BlockMobSpawner;
            // Spawner drops are spawned before the tool takes its damage.
            if (spawner) doSpawnerHarvest(stack, world, state, pos, user);
            int damage; //smashing spawners wears the tool down much faster
            if (spawner) {
                damage = getSpawnerDestroyToolDamage();
            } else if (hardness > 1 && !(block instanceof IBeanstalkBlock)) {
                damage = 2;
            } else {
                damage = 1;
            }
            stack.func_77972_a(damage, user);
        }
        // Returns true whether or not any wear was applied.
        return true;
    }

    /**
     * Requires an X-enchanted stack with exactly three enchantments, one of them silk touch; the
     * other two must therefore be efficiency and looting, each at level 9 or above. The
     * do/while(false) lets either failed check exit early. For example, silk touch, efficiency 9
     * and looting 8 gives false.
     */
    static final boolean isSpawnerObliterator(@Nullable final ItemStack stack) {
        boolean result = false;
        if (PinklyItem.isXEnchanted(stack)) {
            final Map<Enchantment,Integer> enchants = EnchantmentHelper.func_82781_a(stack);
            if (enchants.size()==3 && enchants.containsKey(MinecraftGlue.Enchantment_silkTouch)) do {
                Integer level = enchants.get(MinecraftGlue.Enchantment_efficiency);
                if (level==null || level < _OBLITERATOR_MIN_XLEVEL) break;
                level = enchants.get(MinecraftGlue.Enchantment_looting);
                if (level==null || level < _OBLITERATOR_MIN_XLEVEL) break;
                result = true;
            } while(false);
        }
        return result;
    }

    /**
     * Subclasses can override this value; 10 is far above the 1 or 2 points charged for other
     * blocks.
     */
    protected int getSpawnerDestroyToolDamage() { return 10; }

    protected void doSpawnerHarvest(final ItemStack held, final World world, final IBlockState state, final BlockPos pos, final EntityLivingBase by) {
        // For a non-player or a spectating player, no drops are spawned, but the caller still
        // charges the spawner damage.
        if (!MinecraftGlue.isRealNonSpectatingPlayer(by)) return;
        // The looting level is clamped to between 0 and HIGH_LOOTING, so a level above the cap is
        // reduced to it.
        final int looting = MathHelper.func_76125_a(EnchantmentHelper.func_185283_h(by), 0, MinecraftGlue.HIGH_LOOTING);
        InfestedBlockHelper.spawnRandomMobDrops(world, pos, looting, PinklyConfig.DropFrequency.STANDARD, PinklyConfig.DropFrequency.NEVER);
    }

    @Override
    public int getEntityLifespan(final ItemStack stack, final World world) {
        return PinklyConfig.getUncommonDropsAdjustedLifespanTicks(-1, -1);
    }


    //--------------------------------------------------------------
    //                      CreativeTab DISABLED
    //--------------------------------------------------------------

    @Override //none
    public final void func_150895_a(final CreativeTabs tab, final NonNullList<ItemStack> subItems) {}

    
    //--------------------------------------------------------------
    //                    TOOLTIPS && DOCS
    //--------------------------------------------------------------

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(final ItemStack stack, final World world, final List<String> tooltip, final ITooltipFlag flags) {
        // Tooltip text comes entirely from PinklyItem's default doc tip.
        PinklyItem.addDocTipDefault(stack, tooltip);
    }

}
