/*
 * Club and hammer item built as three instances by factory methods, two plain arm bones and one
 * corrupted bone. The per-instance _corruptedFlag drives harvest level, group id, endemic enchant
 * levels, attack stats, shield disabling and rarity, and tainted plain bones also get the stronger
 * attack stats. Breakage goes through breakFragileItemUsedAsWeaponOrTool, called on server player
 * hits and when mining hard or unbreakable blocks, with a risk value chosen from the target or the
 * block hardness. Stacks hold up to 16.
 */
package org.oblevik.mcmods.pinklysheep.weaponry;

import com.google.common.collect.LinkedListMultimap;
import com.google.common.collect.Multimap;
import com.google.common.collect.Sets;

import java.util.Set;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.Gidable;
import org.oblevik.mcmods.pinklysheep.IMeleeWeapon;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyUnenchantableItem;
import org.oblevik.mcmods.pinklysheep.protection.MobZapHelper;

/**
 * A club/hammer melee weapon that can also mine some materials, but is
 * fragile and may break when used against hard blocks or targets.
 * 
 * The corrupted variety hits harder and faster, has a higher harvest level,
 * and can disable shields.
 */
public final class IronGolemBone extends PinklyUnenchantableItem implements Gidable, IMeleeWeapon {

    /**
     * Materials this can always harvest.
     */
    public static final Set<Material> HARVESTABLE_MATERIALS = Sets.newHashSet(
        Material.field_151576_e, Material.field_151573_f, Material.field_151574_g, 
        Material.field_151598_x, Material.field_151588_w, Material.field_151578_c,
        Material.field_151595_p, Material.field_151571_B, Material.field_151597_y,
        Material.field_151596_z, Material.field_151592_s, Material.field_151572_C,
        Material.field_151570_A, Material.field_151594_q
    );

    /**
     * Endemic enchantments; the beserker (corrupted) variant gets stronger levels.
     */
    public static final void addInfusedEnchantments(ItemStack item, boolean beserker) {
        // Knockback goes on at its maximum level for every variant.
        item.func_77966_a(MinecraftGlue.Enchantment_knockback, MinecraftGlue.Enchantment_knockback.func_77325_b());
        item.func_77966_a(PinklyEnchants.BLUDGEONING, (beserker ? 2 : 1));
        // Corrupted bones get smite one below its max level; plain bones get a flat 2.
        item.func_77966_a(MinecraftGlue.Enchantment_smite, (beserker ? (MinecraftGlue.Enchantment_smite.func_77325_b()-1) : 2));
    }
    
    public static final IronGolemBone upperarm() {
        return new IronGolemBone("golem_upperarm_bone", false);
    }
    
    public static final IronGolemBone lowerarm() {
        return new IronGolemBone("golem_lowerarm_bone", false);
    }
    
    public static final IronGolemBone corrupted() {
        return new IronGolemBone("corrupted_golem_bone", true);
    }
    
    public static final boolean isa(ItemStack stack) {
        // Empty stacks and stacks of other items are never bones.
        return !MinecraftGlue.ItemStacks_isEmpty(stack) && (stack.func_77973_b() instanceof IronGolemBone);
    }
    
    public static final boolean isCorrupted(ItemStack stack) {
        final boolean is = isa(stack);
        // The flag lives on the shared item instance, so every stack of the corrupted item counts
        // as corrupted and a stack can't switch variant.
        return is && ((IronGolemBone)stack.func_77973_b())._corruptedFlag;
    }
    
    private final boolean _corruptedFlag;
    
    private IronGolemBone(String oid, boolean corrupted) {
        super(oid);
        _corruptedFlag = corrupted;
        this.func_77664_n();
        // Corrupted bones mine three levels above iron and plain ones one above, for both club and
        // hammer tools.
        final int harvestLevel = (MinecraftGlue.IRON_TOOL_LEVEL()+(corrupted ? 3 : 1));
        this.setHarvestLevel(MinecraftGlue.CLUB_TOOLNAME(), harvestLevel);
        this.setHarvestLevel(MinecraftGlue.HAMMER_TOOLNAME(), harvestLevel);
        this.func_77625_d(16);
    }

    @Override
    public String gid(Object instance) {
        // instance must be an IronGolemBone; the unchecked cast throws otherwise.
        return ((IronGolemBone)instance)._corruptedFlag ? "weaponry" : "drops";
    }

    @Override
    protected void addEndemicEnchantments(ItemStack bone) {
        addInfusedEnchantments(bone, _corruptedFlag);
    }
    
    @Override
    public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack bone) {
        Multimap<String, AttributeModifier> attrs = LinkedListMultimap.create();
        if (MinecraftGlue.isMainHand(slot)) {
            // Corruption or any taint gives the stronger stats, so a tainted plain bone hits like
            // a corrupted one.
            final boolean amplified = (isCorrupted(bone)||PinklyEnchants.isTainted(bone));
            final double aD = (amplified ? 6D : 4D);
            // Amplified bones get damage 6 and speed -2; others get damage 4 and speed -2.6.
            final double aS = (amplified ? -2D : -2.6D);
            attrs.put(SharedMonsterAttributes.field_188790_f.func_111108_a(), new AttributeModifier(field_185050_h, MinecraftGlue.WEAPON_MODIFIER_ATTRNAME(), aS, 0));
            attrs.put(SharedMonsterAttributes.field_111264_e.func_111108_a(), new AttributeModifier(field_111210_e, MinecraftGlue.WEAPON_MODIFIER_ATTRNAME(), aD, 0));
        }
        // Knockback resistance, amount 1.0 with operation 1, applies in either hand, apart from
        // the main-hand attack stats.
        if (MinecraftGlue.isEitherHand(slot)) {
            attrs.put(SharedMonsterAttributes.field_111266_c.func_111108_a(), new AttributeModifier(PinklySwordWeapon.KNOCKBACK_RESIST_MODIFIER, MinecraftGlue.WEAPON_MODIFIER_ATTRNAME(), 1.0D, 1));
        }
        return attrs;
    }
    
    @Override
    public boolean func_77644_a(ItemStack bone, EntityLivingBase target, EntityLivingBase attacker) {
        // Breakage can only happen for player attackers on the server, against targets that
        // isTooEasyTarget does not rate as too easy at 4F.
        if (MinecraftGlue.isaPlayer(attacker) && 
            MinecraftGlue.isaServerWorld(attacker.func_130014_f_()) &&
            !MinecraftGlue.NPE.isTooEasyTarget(target, true, 4F)) {
            EntityPlayer player = MinecraftGlue.getPlayerOrNull(attacker);
            // Boss-like targets pass 0.05F to the break helper, all others 0F.
            breakFragileItemUsedAsWeaponOrTool(player, bone, (MinecraftGlue.isBossLike(target) ? 0.05F : 0F));
        }
        // Returns true in every case, broken or not.
        return true;
    }
 
    @Override
    public boolean canDisableShield(ItemStack bone, ItemStack shield, EntityLivingBase shielduser, EntityLivingBase attacker) {
        return isCorrupted(bone);
    }
 
    @Override
    public boolean canHarvestBlock(IBlockState state, ItemStack bone) {
        final Material material = state.func_185904_a();
        // The fixed material set is checked first; other blocks fall back to the parent's rule.
        return (HARVESTABLE_MATERIALS.contains(material) ? true : super.canHarvestBlock(state, bone));
    }
    
    @Override
    public float func_150893_a(ItemStack bone, IBlockState state) {
        // Be top efficiency against blocks spawners get made from. Others slower.
        return (MobZapHelper.isSpawnerLikeBlock(state)) ? MinecraftGlue.MAX_TOOL_EFFICIENCY() : Item.ToolMaterial.IRON.func_77998_b();
    }

    @Override
    public boolean func_179218_a(ItemStack bone, World world, IBlockState state, BlockPos pos, EntityLivingBase user) {
        // Only server-side mining by a player can put the bone at risk, and never on anvils.
        if (MinecraftGlue.isaServerWorld(world) && MinecraftGlue.isaPlayer(user) && 
            (state.func_177230_c()!=MinecraftGlue.Blocks_anvil)) {
            final float h = state.func_185887_b(world, pos);
            // Unbreakable (negative hardness) or hard blocks risk breaking the bone.
            if  (h<0F || h>1F) {
                EntityPlayer player = (EntityPlayer)user;
                // Risk by hardness h: negative passes 1F, above 3 passes 0.45F, above 1 up to 3
                // passes 0F; so h 2 gives 0F, h 5 gives 0.45F, and hardness 0 to 1 skips the call.
                breakFragileItemUsedAsWeaponOrTool(player, bone, (h<0F ? 1F : (h>3F ? 0.45F : 0F)));
            }
        }
        return true;
    }
    
    @Override
    public EnumRarity func_77613_e(ItemStack bone) {
        // Corrupted bones show as rare and plain ones as uncommon, whatever their taint.
        return isCorrupted(bone) ? EnumRarity.RARE : EnumRarity.UNCOMMON;
    }
    
    @Override
    @SideOnly(Side.CLIENT)
    public boolean func_77636_d(ItemStack bone) {
        return false;
    }
}
