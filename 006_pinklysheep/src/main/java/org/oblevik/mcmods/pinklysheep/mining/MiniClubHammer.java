/*
 * An iron club that also mines stone and obsidian-like blocks, and that stays in the grid when
 * used in crafting. The constructor raises the crackhammer and pickaxe levels to diamond and sets
 * the axe to stone, on top of the club's iron levels. canHarvestBlock decides what may drop, and
 * func_150893_a picks a speed by testing block families in a fixed order. Wear grows with block
 * hardness. As a container item it returns itself one point more worn after each craft, until it
 * is used up.
 */
package org.oblevik.mcmods.pinklysheep.mining;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.apache.commons.lang3.mutable.MutableInt;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyMaterials;
import org.oblevik.mcmods.pinklysheep.apis.IBlessed;
import org.oblevik.mcmods.pinklysheep.protection.MobZapHelper;

/**
 * Iron club hammer that also mines stone-like blocks and is reused in crafting.
 */
public final class MiniClubHammer extends ClubSkeleton implements IBlessed {

    /**
     * These harvest levels are read once, when the class is initialized.
     */
    private static final int _DIAMOND_LEVEL = MinecraftGlue.DIAMOND_TOOL_LEVEL();

    private static final int _IRON_LEVEL = MinecraftGlue.IRON_TOOL_LEVEL();
    
    private static final float _BASE_DAMAGE = 8.0f;

    /**
     * The crackhammer mining materials that canHarvestBlock checks after its name tests fail.
     */
    static final Material[] MATERIALS = ToolMaterialHelper.getForMiningCrackhammer();

    @Override
    public String gid(Object near) {
        return "";
    }

    public MiniClubHammer() {
        super("iron_club_hammer", _BASE_DAMAGE, -3.2f, Item.ToolMaterial.IRON, _IRON_LEVEL, _IRON_LEVEL);
        // With vanilla iron's 250 uses, this gives 375.
        this.func_77656_e((int)(Item.ToolMaterial.IRON.func_77997_a() * 1.5f));
        // Replaces the iron crackhammer level that the club constructor set.
        setHarvestLevel(MinecraftGlue.CRACKHAMMER_TOOLNAME(), _DIAMOND_LEVEL);
        setHarvestLevel(MinecraftGlue.PICKAXE_TOOLNAME(), _DIAMOND_LEVEL);
        setHarvestLevel(MinecraftGlue.AXE_TOOLNAME(), MinecraftGlue.STONE_TOOL_LEVEL());
    }

    public boolean func_82789_a(ItemStack held, ItemStack material)
    {
        // Accepts anything RID.matches ties to "ingotIron" or to the vanilla iron ingot.
        return MinecraftGlue.RID.matches(material, "ingotIron", MinecraftGlue.Items_iron_ingot);
    }

    @Override
    public boolean canHarvestBlock(final IBlockState state, final ItemStack hammer) {
        // Checks run in this order: a required level above diamond is refused, then the block's
        // item is tested against "stone", "cobblestone" and "obsidian", then spawner-like blocks,
        // then the MATERIALS list.
        final int harvestLevelRequired = state.func_177230_c().getHarvestLevel(state);
        if (harvestLevelRequired > _DIAMOND_LEVEL) {
            return false;
        } else {
            ItemStack test = MinecraftGlue.ItemStacks_fromBlock(state);
            if (!MinecraftGlue.RID.matches(test, "stone")) {
                if (!MinecraftGlue.RID.matches(test, "cobblestone")) {
                    if (!MinecraftGlue.RID.matches(test, "obsidian")) {
                        if (MobZapHelper.isSpawnerLikeBlock(state)) return true;
                        final Material material = state.func_185904_a();
                        for (Material test_material : MATERIALS)
                        {
                            if (test_material == material) return true;
                        }
                        return false;
                    }
                }
            }
            return true;
        }
    }

    @Override
    public float func_150893_a(final ItemStack hammer, final IBlockState state) {
        final Block blockBroke = state.func_177230_c();
        if (ToolMaterialHelper.isBadEnderchestBreak(blockBroke, hammer)) return 1.0f;
        // Cobblestone-like blocks, stone, hardened clay and netherrack are mined at diamond speed.
        if (ToolMaterialHelper.isCobblestoneLike(state) || blockBroke == MinecraftGlue.Blocks_stone || blockBroke == MinecraftGlue.Blocks_hardened_clay || blockBroke == MinecraftGlue.Blocks_netherrack) {
            return Item.ToolMaterial.DIAMOND.func_77998_b();
        } else {
            MutableInt obsicrusher = new MutableInt();
            if (ObsidianObliteratorPickaxe.isObsidianLike(state, obsicrusher)) {
                // A plain name-matched obsidian (multiplier 1) gets the material's efficiency, but
                // one with a higher multiplier gets a fixed 2.0; for example, vanilla obsidian
                // sets 21 and so mines at 2.0.
                return (obsicrusher.getValue() == 1)? field_77864_a : 2.0f;
            } else {
                final Material material = state.func_185904_a();
                if (PinklyMaterials.isStickShearable(material))
                {
                    return Item.ToolMaterial.STONE.func_77998_b();
                }
                // The first tool class the block accepts decides the speed, using that class's
                // harvest level and stone efficiency as the second argument.
                for (String localToolname : getToolClasses(hammer)) {
                    if (blockBroke.isToolEffective(localToolname, state)) {
                        int harvestLevel = getHarvestLevel(hammer, localToolname, null, state);
                        //pickaxe work is done at iron speed
                        if (MinecraftGlue.PICKAXE_TOOLNAME().equals(localToolname)) harvestLevel = _IRON_LEVEL;
                        return ToolMaterialHelper.getEfficiencyFromHarvestLevel(harvestLevel, Item.ToolMaterial.STONE.func_77998_b());
                    }
                }
                // Circuit materials that no tool class matched fall back to the material's
                // efficiency.
                for (Material test_material : ToolMaterialHelper.EFFECTIVE_MATERIALS_CIRCUITS)
                {
                    if (test_material == material) return field_77864_a;
                }
            }
        }
        // Anything unmatched mines at the base speed of 1.0.
        return 1.0f;
    }

    @Override
    protected void damageItemByHardness(final ItemStack stack, float hardness, EntityLivingBase player) {
        // A hardness below 5 costs 1, 5 through 15 costs 2, and above 15 costs 15; for example,
        // stone (1.5) costs 1 and obsidian (50) costs 15.
        stack.func_77972_a((hardness < 5)? 1 : (hardness > 15)? 15 : 2, player);
    }

    @Override
    public boolean canDisableShield(final ItemStack mallet, final ItemStack shield, final EntityLivingBase shielduser, final EntityLivingBase attacker)
    {
        // Allows shield disabling down to 5% durability left, not the 25% of the club base.
        return (MinecraftGlue.ItemStacks_getDurabilityLeft(mallet) > 0.05f);
    }

    @Override
    public boolean hasContainerItem(final ItemStack stack)
    {
        // Always reports a container item, so crafting asks getContainerItem what to leave behind.
        return true;
    }

    @Override
    public ItemStack getContainerItem(final ItemStack station)
    {
        // Each craft returns a single copy with one more point of damage. Once the damage has
        // reached the maximum it returns the null stack, so a hammer at 374 of 375 comes back at
        // 375, and at 375 nothing comes back.
        int usedUp = station.func_77952_i();
        ItemStack output = MinecraftGlue.ItemStacks_NULLSTACK();
        if (usedUp < station.func_77958_k()) {
            output = MinecraftGlue.ItemStacks_copyItemStackSingle(station);
            output.func_77964_b(usedUp + 1);
        }
        return output;
    }
}
