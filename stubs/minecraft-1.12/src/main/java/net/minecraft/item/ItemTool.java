// Stand-in for Minecraft's ItemTool: a tool of a material, which harvests its tool class up to the material's level.
package net.minecraft.item;

import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;

public class ItemTool extends Item {
    /** toolMaterial */
    protected Item.ToolMaterial field_77862_b;
    private final String toolClass;

    protected ItemTool(Item.ToolMaterial material, Set<Block> effectiveBlocks, String toolClass) {
        this.field_77862_b = material;
        this.toolClass = toolClass;
        this.field_77777_bU = 1;
        func_77656_e(material.func_77997_a());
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
    public int getHarvestLevel(ItemStack stack, String toolClass, @Nullable EntityPlayer player, @Nullable IBlockState state) {
        return this.toolClass.equals(toolClass) ? field_77862_b.func_77996_d() : -1;
    }
}
