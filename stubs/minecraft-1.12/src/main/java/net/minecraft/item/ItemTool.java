// Stand-in for Minecraft's ItemTool: a tool of a material, fast on its effective blocks, harvesting its tool class up to the material's level and wearing by one on each block it breaks.
package net.minecraft.item;

import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

public class ItemTool extends Item {
    private final Set<Block> effectiveBlocks;
    /** efficiencyOnProperMaterial */
    protected float field_77864_a;
    /** damageVsEntity */
    protected float field_77865_bY;
    /** attackSpeed */
    protected float field_185065_c;
    /** toolMaterial */
    protected Item.ToolMaterial field_77862_b;

    protected ItemTool(float attackDamage, float attackSpeed, Item.ToolMaterial material, Set<Block> effectiveBlocks) {
        this.field_77862_b = material;
        this.effectiveBlocks = effectiveBlocks;
        func_77625_d(1);
        func_77656_e(material.func_77997_a());
        this.field_77864_a = material.func_77998_b();
        this.field_77865_bY = attackDamage + material.func_78000_c();
        this.field_185065_c = attackSpeed;
        func_77637_a(net.minecraft.creativetab.CreativeTabs.field_78040_i);
        String toolClass = this instanceof ItemPickaxe ? "pickaxe" : this instanceof ItemAxe ? "axe" : this instanceof ItemSpade ? "shovel" : null;
        if (toolClass != null)
            setHarvestLevel(toolClass, material.func_77996_d());
    }

    protected ItemTool(Item.ToolMaterial material, Set<Block> effectiveBlocks) {
        this(0.0F, 0.0F, material, effectiveBlocks);
    }

    @Override
    public float func_150893_a(ItemStack stack, IBlockState state) {
        return effectiveBlocks.contains(state.func_177230_c()) ? field_77864_a : 1.0F;
    }

    /** onBlockDestroyed: the tool wears by one on a block that does not break at once */
    @Override
    public boolean func_179218_a(ItemStack stack, World world, IBlockState state, BlockPos pos, EntityLivingBase entity) {
        if (!world.field_72995_K && state.func_185887_b(world, pos) != 0.0F)
            stack.func_77972_a(1, entity);
        return true;
    }

    @Override
    public int func_77619_b() {
        return field_77862_b.func_77995_e();
    }

    /** getToolMaterialName */
    public String func_77861_e() {
        return field_77862_b.toString();
    }

    @Override
    public boolean func_82789_a(ItemStack toRepair, ItemStack repair) {
        ItemStack material = field_77862_b.getRepairItemStack();
        return !material.func_190926_b() && OreDictionary.itemMatches(material, repair, false) || super.func_82789_a(toRepair, repair);
    }
}
