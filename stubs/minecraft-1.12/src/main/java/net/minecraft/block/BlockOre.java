// Stand-in for Minecraft's BlockOre: an ore block; coal, diamond, emerald, lapis and quartz ore drop their item (more with Fortune) and experience, the others themselves.
package net.minecraft.block;

import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockOre extends Block {
    public BlockOre() {
        // Sets no creative tab, unlike Minecraft, whose ore constructor also puts the block in the
        // building blocks tab; there is no map-colour overload either, which Minecraft uses to
        // give nether quartz ore its own colour.
        super(Material.field_151576_e);
    }

    @Override
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        return this == Blocks.field_150365_q ? Items.field_151044_h : this == Blocks.field_150482_ag ? Items.field_151045_i : this == Blocks.field_150369_x ? Items.field_151100_aR
                : this == Blocks.field_150412_bA ? Items.field_151166_bC : this == Blocks.field_150449_bY ? Items.field_151128_bU : Item.func_150898_a(this);
    }

    @Override
    public int func_149745_a(Random random) {
        return this == Blocks.field_150369_x ? 4 + random.nextInt(5) : 1;
    }

    /** quantityDroppedWithBonus: Fortune multiplies what an ore that drops an item drops */
    @Override
    public int func_149679_a(int fortune, Random random) {
        if (fortune > 0 && Item.func_150898_a(this) != func_180660_a(func_176223_P(), random, fortune))
            return func_149745_a(random) * (Math.max(0, random.nextInt(fortune + 2) - 1) + 1);
        return func_149745_a(random);
    }

    @Override
    public int getExpDrop(IBlockState state, IBlockAccess world, BlockPos pos, int fortune) {
        Random rand = world instanceof World w ? w.field_73012_v : new Random();
        if (func_180660_a(state, rand, fortune) == Item.func_150898_a(this))
            return 0;
        if (this == Blocks.field_150365_q)
            return MathHelper.func_76136_a(rand, 0, 2);
        return this == Blocks.field_150369_x || this == Blocks.field_150449_bY ? MathHelper.func_76136_a(rand, 2, 5) : MathHelper.func_76136_a(rand, 3, 7);
    }

    @Override
    public int func_180651_a(IBlockState state) {
        return this == Blocks.field_150369_x ? EnumDyeColor.BLUE.func_176767_b() : 0;
    }
}
