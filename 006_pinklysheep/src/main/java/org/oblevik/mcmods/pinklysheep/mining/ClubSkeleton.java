/*
 * Base class for club weapons, built on PinklyToolItem with the block set _EFFECTIVE_ON. The
 * constructor sets the club level and one shared level for both the hammer and crackhammer tool
 * names. Each entity hit wears the stack by the cost from computeDamage. On a server, when a real
 * non-spectating player hits, onEntityWhacked then applies its side effects. Block breaks wear the
 * stack through damageItemByHardness, which subclasses override to change the cost. Enchanting and
 * shield disabling both depend on how worn the club is.
 */
package org.oblevik.mcmods.pinklysheep.mining;

import com.google.common.collect.Sets;

import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntityShulker;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.Gidable;
import org.oblevik.mcmods.pinklysheep.IMeleeWeapon;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyMaterials;
import org.oblevik.mcmods.pinklysheep.PinklyToolItem;

/**
 * Base class for club-like weapons.
 */
public abstract class ClubSkeleton extends PinklyToolItem implements Gidable, IMeleeWeapon {

    protected static final float _BASE_ATTACK_DAMAGE = 8.0f;

    protected static final float _BASE_ATTACK_SPEED = -2.6f;

    /**
     * The argument is ignored, so every club without an override reports the same group.
     */
    public String gid(Object all) {
        return "weaponry";
    }

    // blocks a club breaks efficiently
    static final Set<Block> _EFFECTIVE_ON = Sets.newHashSet(
            MinecraftGlue.Blocks_bone_block, MinecraftGlue.Blocks_bookshelf,
            MinecraftGlue.Blocks_chest,
            MinecraftGlue.Blocks_pumpkin, MinecraftGlue.Blocks_lit_pumpkin, MinecraftGlue.Blocks_melon_block,
            MinecraftGlue.Blocks_ladder, Blocks.field_150471_bO, Blocks.field_150430_aB, Blocks.field_150376_bx, Blocks.field_150452_aw,
            MinecraftGlue.Blocks_monster_egg,
            MinecraftGlue.Blocks_mob_spawner);

    /**
     * hammerLevel is applied to both the hammer and the crackhammer tool names, so the two always
     * start out equal here; subclasses can raise either one afterwards.
     */
    protected ClubSkeleton(final String oid, final float attackDamage, final float attackSpeed, final Item.ToolMaterial material, final int clubLevel, final int hammerLevel)
    {
        super(oid, attackDamage, attackSpeed, material, _EFFECTIVE_ON);
        setHarvestLevel(MinecraftGlue.CLUB_TOOLNAME(), clubLevel);
        setHarvestLevel(MinecraftGlue.HAMMER_TOOLNAME(), hammerLevel);
        setHarvestLevel(MinecraftGlue.CRACKHAMMER_TOOLNAME(), hammerLevel);
        this.func_77637_a(MinecraftGlue.CreativeTabs_tools);
    }

    @Override
    public boolean func_77616_k(final ItemStack stack) {   //enchantable while less than 75% worn
        return (MinecraftGlue.ItemStacks_getDurabilityUsed(stack) < 0.75f);
    }

    @Override
    public boolean isBookEnchantable(final ItemStack stack, final ItemStack book) {
        return MinecraftGlue.Enchants.isBookEnchantable(stack, book);
    }

    protected void onEntityWhacked(final ItemStack original, final ItemStack stack, final EntityLivingBase target, final EntityPlayer player, final int damage) {
        // strip some of the target's absorption; heavier hits also tire the attacker
        target.func_110149_m(target.func_110139_bj() - MinecraftGlue.LIVING_ENTITY_ABSORPTION_PER_TICK());
        // damage is the wear cost from computeDamage, so it is 1, 2 or 4: a cost of 1 adds no
        // exhaustion, while 2 adds 0.2 and 4 adds 0.4.
        if (damage > 1) player.func_71020_j(damage * 0.1f);
    }

    /**
     * Picks the wear cost of one hit from the target: 4 for boss-like targets, 1 for skeletons,
     * arthropods, shulkers and slimes, and 2 for the rest. The boss test runs first, so a
     * boss-like skeleton still costs 4.
     */
    static final int computeDamage(final ItemStack stack, final EntityLivingBase targetEntity) {
        int baseDamage; boolean special = MinecraftGlue.isBossLike(targetEntity);
        if (special) baseDamage = 4;
        else if (MinecraftGlue.NPE.isaSkeleton(targetEntity, true) || (MinecraftGlue.NPE.isaArthropod(targetEntity, true) || (targetEntity instanceof EntityShulker) || MinecraftGlue.NPE.isaSlime(targetEntity, true) )) baseDamage = 1;
        else baseDamage = 2;
        return baseDamage;
    }

    @Override
    public boolean func_77644_a(final ItemStack stack, final EntityLivingBase targetEntity, final EntityLivingBase attacker) {
        // The copy is taken before wear is applied, so the emptiness test below checks the stack
        // as it was when the hit landed, not after this hit's wear.
        ItemStack original = MinecraftGlue.ItemStacks_copyItemStack(stack);
        int correctDamage = computeDamage(stack, targetEntity);
        stack.func_77972_a(correctDamage, attacker);
        // The cast to EntityPlayer relies on the real-player test that comes first; the side
        // effects run only on the server.
        if (MinecraftGlue.isRealNonSpectatingPlayer(attacker) && MinecraftGlue.isaServerWorld(attacker.func_130014_f_()) && !original.func_190926_b()) {
            onEntityWhacked(original, stack, targetEntity, (EntityPlayer)attacker, correctDamage);
        }
        // Always returns true, even when the side effects are skipped.
        return true;
    }
    @Override
    public float func_150893_a(final ItemStack stack, final IBlockState state) {
        final Block blockBroke = state.func_177230_c();
        // An ender chest break that ToolMaterialHelper flags gets no speed bonus.
        if (ToolMaterialHelper.isBadEnderchestBreak(blockBroke, stack)) return 1.0f;
        final Material material = state.func_185904_a();
        // Wood, stalkwood, stick-shearable and gourd materials get the material's full efficiency;
        // all other blocks go to the superclass rule.
        if (material == MinecraftGlue.Material_wood || material == PinklyMaterials.stalkwood || PinklyMaterials.isStickShearable(material) || material == MinecraftGlue.Material_gourd) {
            return field_77864_a;  //extra quick but vulnerable blocks like pumpkins
        } else {
            return super.func_150893_a(stack, state);
        }
    }

    protected void damageItemByHardness(final ItemStack stack, float hardness, EntityLivingBase player) {
        // A hardness below 3 costs 1 durability and anything harder costs 2; for example, 2.5
        // costs 1 and 3.0 costs 2.
        stack.func_77972_a((hardness < 3) ? 1 : 2, player);
    }

    @Override
    public boolean func_179218_a(final ItemStack stack, final World world, final IBlockState state, final BlockPos pos, final EntityLivingBase player)
    {
        float hardness = state.func_185887_b(world, pos);
        // Blocks with zero or negative hardness, cobweb and stick-shearable materials cost no
        // durability.
        if ((hardness > 0) && (state.func_177230_c() != MinecraftGlue.Blocks_web) && !PinklyMaterials.isStickShearable(state.func_185904_a()))
        {
            damageItemByHardness(stack, hardness, player);
        }
        // Returns true whether or not wear was applied.
        return true;
    }

    @Override
    public boolean canDisableShield(final ItemStack club, final ItemStack shield, final EntityLivingBase shielduser, final EntityLivingBase attacker)
    {
        // Shields are disabled only while the durability left is above 0.25; a more worn club
        // cannot do it.
        return (MinecraftGlue.ItemStacks_getDurabilityLeft(club) > 0.25f);
    }
}
