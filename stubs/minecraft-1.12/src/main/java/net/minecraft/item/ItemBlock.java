// Stand-in for Minecraft's ItemBlock: the item of a block, which places it where it is used, as the game does.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemBlock extends Item {
    /** block */
    public final Block field_150939_a;

    public ItemBlock(Block block) {
        this.field_150939_a = block;
    }

    /** getBlock */
    public Block func_179223_d() {
        return field_150939_a;
    }

    @Override
    public String func_77667_c(ItemStack stack) {
        return field_150939_a.func_149739_a();
    }

    @Override
    public String func_77658_a() {
        return field_150939_a.func_149739_a();
    }

    @Override
    public CreativeTabs func_77640_w() {
        return field_150939_a.func_149708_J();
    }

    @Override
    public void func_150895_a(Item item, CreativeTabs tab, NonNullList<ItemStack> subItems) {
        field_150939_a.func_149666_a(item, tab, subItems);
    }

    /** addInformation: the block's */
    @Override
    public void func_77624_a(ItemStack stack, @javax.annotation.Nullable World world, java.util.List<String> tooltip, net.minecraft.client.util.ITooltipFlag flag) {
        field_150939_a.func_190948_a(stack, world, tooltip, flag);
    }

    /** onItemUse: places the block against the clicked face (or in a replaceable block), with the stack's metadata */
    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        IBlockState there = world.func_180495_p(pos);
        if (!there.func_185904_a().func_76222_j())
            pos = pos.func_177972_a(facing);
        ItemStack stack = player.func_184586_b(hand);
        // Minecraft checks the spot with World.mayPlace, which also refuses a spot blocked by an
        // entity; this stub only checks for a replaceable material. It plays no place sound
        // either.
        if (!stack.func_190926_b() && player.func_175151_a(pos, facing, stack) && world.func_180495_p(pos).func_185904_a().func_76222_j()) {
            int meta = func_77647_b(stack.func_77960_j());
            IBlockState state = field_150939_a.getStateForPlacement(world, pos, facing, hitX, hitY, hitZ, meta, player, hand);
            if (placeBlockAt(stack, player, world, pos, facing, hitX, hitY, hitZ, state)) {
                if (!player.func_184812_l_())
                    stack.func_190918_g(1);
            }
            return EnumActionResult.SUCCESS;
        }
        return EnumActionResult.FAIL;
    }

    /** Forge: puts the block in the world and hands it the placer and the stack */
    public boolean placeBlockAt(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, IBlockState newState) {
        if (!world.func_180501_a(pos, newState, 11))
            return false;
        IBlockState state = world.func_180495_p(pos);
        if (state.func_177230_c() == field_150939_a) {
            func_179224_a(world, player, pos, stack);
            field_150939_a.func_180633_a(world, pos, state, player, stack);
        }
        return true;
    }

    /** setTileEntityNBT: the stack's BlockEntityTag goes to the placed tile */
    public static boolean func_179224_a(World world, EntityPlayer player, BlockPos pos, ItemStack stack) {
        // Unlike Minecraft, this does not return false when the world has no server, and does not
        // refuse tags for operator-only tiles to non-operators. Each tag key also overwrites its
        // value whole, where Minecraft's merge combines nested compounds.
        NBTTagCompound tag = stack.func_179543_a("BlockEntityTag");
        TileEntity te = world.func_175625_s(pos);
        if (tag == null || te == null)
            return false;
        NBTTagCompound data = te.func_189515_b(new NBTTagCompound());
        NBTTagCompound before = data.func_74737_b();
        for (String key : tag.func_150296_c())
            data.func_74782_a(key, tag.func_74781_a(key).func_74737_b());
        data.func_74768_a("x", pos.func_177958_n());
        data.func_74768_a("y", pos.func_177956_o());
        data.func_74768_a("z", pos.func_177952_p());
        if (data.equals(before))
            return false;
        te.func_145839_a(data);
        te.func_70296_d();
        return true;
    }
}
