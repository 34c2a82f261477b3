package org.oblevik.mcmods.smarthoppers.wallets;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.Tuple;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartItemOid;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/**
 * Container for up to 117 stacks of assorted items.
 * The S3 Wallet can hold up to 117 full stacks of any of the
 * item types accepted by the item stack filter of LargePouch,
 * {@link LargePouch#selectAnyButLargeContainers}. The wallet is colorable
 * with ordinary dyes.<br>
 *
 * @see LargePouch
 * @see DropboxContainer
 */
public class S3WalletItem extends Pouch implements ILootFillable {

    /**
     * Versioned separately from Pouch.CURRENT_VERSION.
     */
    private static final byte _DATAFORMAT_VERSION = 1;

    public S3WalletItem() { this(SmartItemOid.S3Wallet); }

    /**
     * Pouch's constructor calls autoregister, which reads this class's size, filter and screen id
     * before construction ends. All three return constants or statics.
     */
    protected S3WalletItem(SmartItemOid oid) { super(oid); }

    /**
     * Matches only the exact s3wallet item, not subclasses.
     */
    public static final boolean isaDropslot(ItemStack stack) { return !MinecraftGlue.ItemStacks_isEmpty(stack) && stack.func_77973_b()==Contraptions.s3wallet; }

    @Override public byte currentVersion() { return _DATAFORMAT_VERSION; }

    public static final ItemStack empty() {
        ItemStack wallet = new ItemStack(Contraptions.s3wallet);
        newInstr_(wallet, _DATAFORMAT_VERSION);
        return wallet;
    }

    @Override
    protected ItemStack emptyInstance() { return S3WalletItem.empty(); }

    /**
     * Wallets never stack, one per slot.
     */
    @Override public int getItemStackLimit(ItemStack stack) { return 1; }

    @Override public GUIID getGuiID() { return GUIID.S3WALLET; }

    /**
     * The screen presentation uses the dropbox GUI layout.
     */
    @Override final GUIID getScreenGuiID() { return GUIID.DROPBOX; }

    /**
     * 117 slots are 13 rows of nine.
     */
    @Override protected int getWalletSize() { return 117; }

    @Override protected WalletInventory.SlotFilter getSlotFilter() { return LargePouch.selectAnyButLargeContainers; }

    @Override public final boolean isLargeContainerNestable() { return false; }

    @Override
    public int func_77626_a(ItemStack stack) { return 0; }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        // Use from the hand always passes and returns the held stack unchanged.
        return ActionResult.newResult(EnumActionResult.PASS, player.func_184586_b(hand));
    }

    /**
     * Only the base layer (tint 0) is colored.
     */
    @Override
    public int getColorFrom(ItemStack stack, int tintIndex) {
        // No isa check is needed because getCustomColor_ guards its own cast. Every layer but 0
        // stays untinted.
        int color_num = -1;
        if (tintIndex==0) {
            Tuple<Integer, Integer> colors = getCustomColor_(stack);
            if (colors != null) {
                color_num = colors.func_76341_a();
            }
        }
        return color_num;
    }
}
