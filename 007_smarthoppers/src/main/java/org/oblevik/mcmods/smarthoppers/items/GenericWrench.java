/*
 * Wrench tool that rotates blocks on use and also works as a light weapon. Use first checks
 * sneaking, the held item, build permission and the container's lock state. It then rotates
 * hoppers through ContraptionBlock and other blocks through their own rotation, playing a sound,
 * swinging the hand and costing one durability unless infinity is present. Enchanting is limited
 * to durability-type, infinity and mending, and metal nuggets repair it.
 */
package org.oblevik.mcmods.smarthoppers.items;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.block.Block;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentDurability;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.ILockableContainer;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartItemOid;
import org.oblevik.mcmods.smarthoppers.contraptions.ContraptionBlock;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;

public class GenericWrench extends SmartItem {

    public GenericWrench() {
        super(SmartItemOid.GenericWrench,false);
        // Holds one per stack, uses iron tool durability, and counts as a stone-level hammer and
        // club for harvesting.
        func_77625_d(1);
        func_77656_e(Item.ToolMaterial.IRON.func_77997_a());
        func_77664_n();
        setHarvestLevel(MinecraftGlue.HAMMER_TOOLNAME(), MinecraftGlue.STONE_TOOL_LEVEL());
        setHarvestLevel(MinecraftGlue.CLUB_TOOLNAME(),MinecraftGlue.STONE_TOOL_LEVEL());
        func_77637_a(MinecraftGlue.CreativeTabs_tools);
        autoregister();
    }

	
    @Override
    public int getItemStackLimit(ItemStack stack) {
        return 1;
    }

    @Override
    protected byte currentVersion() {
        return 1;
    }


    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // Replays the equip animation only when a stack appears or the item changes, so damage or
        // a tag change on the same item does not replay it: a wrench at 10 damage replaced by one
        // at 11 gives false. An empty new stack gives true.
        return oldStack.func_190926_b() ? !newStack.func_190926_b() : (!newStack.func_190926_b() ? oldStack.func_77973_b() != newStack.func_77973_b() : true);
    }
    

    @Override
    public int getItemEnchantability(ItemStack stack) {
        return Item.ToolMaterial.IRON.func_77995_e();
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // Only stacks of this item accept table enchantments, and only the three kinds listed.
        return stack.func_77973_b()==this && (enchantment instanceof EnchantmentDurability || enchantment==MinecraftGlue.Enchantment_infinity || enchantment==MinecraftGlue.Enchantment_mending);
    }

    @Override
    public boolean isRepairable() {
        return true;
    }

    @Override
    public boolean func_82789_a(ItemStack stack, ItemStack with) {
        final Item item = (MinecraftGlue.ItemStacks_isEmpty(stack))?(null):(stack.func_77973_b());
        return item instanceof GenericWrench && Contraptions.is_metal_nugget(with);
    }

    @Override
    public boolean doesSneakBypassUse(ItemStack stack, IBlockAccess world, BlockPos pos, EntityPlayer player) {
        return true;
    }

    private void maybeDamageWrench(EntityPlayer player, ItemStack wrench) {
        // Any infinity level above zero skips the one point of damage.
        final int n = EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_infinity,wrench);
        if (n<=0) wrench.func_77972_a(1,player);
    }

    @Override
    public EnumActionResult onItemUseFirst(EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, EnumHand hand) {
        EnumActionResult r = EnumActionResult.PASS;
        // Sneaking returns PASS before any check, matching doesSneakBypassUse, so the block's own
        // use can run.
        if (player.func_70093_af()) return r; //sneaking leaves the block untouched
        // From here on, every exit returns SUCCESS where field_72995_K is false and PASS
        // elsewhere, even when nothing rotated.
        if (!world.field_72995_K) r = EnumActionResult.SUCCESS;

        final ItemStack wrench = player.func_184586_b(hand);
        // Stops when the held stack is not this item or the player may not change this position
        // from the clicked side.
        if (wrench.func_77973_b()!=this || !world.func_175660_a(player,pos) || !player.func_175151_a(pos,side,wrench))
            return r;

        final TileEntity te = world.func_175625_s(pos);
        if (te instanceof ILockableContainer) {
			final ILockableContainer c = (ILockableContainer)te;
            // A lockable container that is locked, or that the player cannot use, plays a
            // dispenser sound and is not rotated.
            if (c.func_174893_q_() || !c.func_70300_a(player)) {
                MinecraftGlue.Effects.playDispenserSound(world,pos,false);
                return r;
            }
        }

        final Block block = world.func_180495_p(pos).func_177230_c();
        final EnumFacing[] possibles = block.getValidRotations(world,pos);
        // Blocks reporting no valid rotations are left alone.
        if (possibles==null) return r;

        boolean rotated = false;
        // Hoppers are turned by ContraptionBlock.rotateHopper and always count as rotated. Other
        // blocks rotate around the clicked side and report whether they did.
        if (block==MinecraftGlue.Blocks_hopper) {
            ContraptionBlock.rotateHopper(world,pos);
            rotated = true;
        } else {
            rotated = block.rotateBlock(world,pos,side);
        }

        if (rotated) {
            MinecraftGlue.Effects.playSound(world,player,SoundEvents.field_187632_cP,1.0f,1.0f);
            player.func_184609_a(hand);
            // Durability is spent only where field_72995_K is false, so damage is applied on one
            // side only.
            if (!world.field_72995_K) maybeDamageWrench(player,wrench);
        }

        return r;
    }


    @Override
    public boolean func_77644_a(ItemStack club, EntityLivingBase target, EntityLivingBase attacker) {
        return target.func_70075_an() && target.func_184603_cC();
    }

    @Override
    public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack stack) {
        Multimap<String,AttributeModifier> mm = HashMultimap.create();
        // Only the main hand gets modifiers: +1.0 to the first attribute and -2.0 to the second,
        // both with operation 0, which adds the amount. Every other slot gets an empty map.
        if (slot==EntityEquipmentSlot.MAINHAND) {
            mm.put(SharedMonsterAttributes.field_111264_e.func_111108_a(),
                new AttributeModifier(field_111210_e,MinecraftGlue.TOOL_MODIFIER_ATTRNAME(),1.0,0));
            mm.put(SharedMonsterAttributes.field_188790_f.func_111108_a(),
                new AttributeModifier(field_185050_h,MinecraftGlue.TOOL_MODIFIER_ATTRNAME(),-2.0,0));

        }
        return mm;
    }
}
