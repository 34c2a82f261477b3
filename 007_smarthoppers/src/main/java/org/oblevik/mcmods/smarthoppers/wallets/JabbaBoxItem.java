/*
 * Places a jabba-box block from an item that stacks to one, but only after the holder passes
 * Contraptions.can_player_Unlock for the access control that JabbaBoxBlock.controlFor derives from
 * the held stack. The constructor accepts only a JabbaBoxBlock and copies its claimable flag once
 * into _claimable, which getUiClaimTip reads later. The client tooltip names the box's skin,
 * chosen from the stack's metadata. For strongbox blocks it adds a red warning line when the
 * "blockStrongBox" ingredient is not defined.
 */
package org.oblevik.mcmods.smarthoppers.wallets;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.apis.IAccessControllable;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;
import org.oblevik.mcmods.smarthoppers.core.IClaimable;
import org.oblevik.mcmods.smarthoppers.items.GenericKey;

public final class JabbaBoxItem extends ItemBlock implements IClaimable {

    public JabbaBoxItem(Block block) {
        super(block);

        // Runs after super, so an unsuitable block aborts construction with Validate's
        // IllegalArgumentException and the cast on the next line cannot fail.
        Validate.isTrue(block instanceof JabbaBoxBlock, "A jabba-box block is required");

        // Read once here, so getUiClaimTip keeps using the block's answer from construction time.
        _claimable = ((JabbaBoxBlock) block).isClaimable();

        func_77627_a(true);
        func_77656_e(0);
        func_77625_d(1);
    }

    @Override
    public int getItemStackLimit(ItemStack stack) { return 1; }

    @Override
    public int func_77647_b(int blockmeta) { return blockmeta; }       // item meta is the block meta

    @Override
    public int getEntityLifespan(ItemStack stack, World world) {
        // Dropped boxes last three times the inherited lifespan; e.g. an inherited 6000 becomes
        // 18000.
        return 3 * super.getEntityLifespan(stack, world);
    }

    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ) {
        ItemStack stack = player.func_184586_b(hand);
        // The control comes from the stack itself, so the check applies to the box's own stored
        // lock and not to the block being clicked.
        IAccessControllable control = JabbaBoxBlock.controlFor(stack);

        // On refusal the inherited placement is never called, so a player who cannot unlock the
        // box cannot place it anywhere.
        return (Contraptions.can_player_Unlock(player, control)
        ? super.func_180614_a(player, world, pos, hand, side, hitX, hitY, hitZ)
        : EnumActionResult.FAIL);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, World world, List tooltip, ITooltipFlag flags) {
        // Nothing at all is added when stack.func_82837_s() is true.
        if (!stack.func_82837_s()) {
            BoxSkin skin = JabbaBoxBlock.getSkin(stack.func_77960_j());
            String displayString = MinecraftGlue.Strings.translateFormatted("tooltip.skin.label", skin.getDisplayName());

            tooltip.add(displayString);
            // The cast holds because the constructor rejected every block that is not a
            // JabbaBoxBlock.
            if (((JabbaBoxBlock) func_179223_d()).isStrongbox() && !MinecraftGlue.ingredientDefinedLooking("blockStrongBox")) {
                displayString = ("" + TextFormatting.DARK_RED + MinecraftGlue.Strings.translate("tooltip.requires.hcb") + TextFormatting.RESET);
                tooltip.add(displayString);
            }
        }
    }

    @Override
    public void getUiClaimTip(ItemStack stack, EntityPlayer player, boolean unmasked, List<String> tooltip) {
        // Boxes that are not claimable add nothing to the claim tip.
        if (_claimable)
            GenericKey.addClaimedInformation(stack, player, unmasked, tooltip, false);
    }

    private final boolean _claimable;
}
