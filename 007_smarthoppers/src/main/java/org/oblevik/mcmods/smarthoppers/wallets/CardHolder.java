/*
 * Builds a 16-slot wallet item whose slots accept any paper item and registers it together with a
 * WalletGuiHandler for GUIID.CARD_HOLDER. The damage value acts as a two-state flag, meta 0 when
 * empty and meta 1 otherwise, which onWalletChanged flips from the value wallet.func_174887_a_(0)
 * reports, and which getRenderMetas and getRenderNames pair with two models. The create methods
 * build new stacks, and func_77622_d sets up instruction data only on stacks that lack it.
 */
package org.oblevik.mcmods.smarthoppers.wallets;

import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartItemOid;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;
import org.oblevik.mcmods.smarthoppers.core.PlainItem;

/**
 * A wallet-derivative (but tile-less) item that allows players
 * to hold/carry a number of paper-related inventory items.
 */
public final class CardHolder extends WalletItem implements IWalletInventoryObserver {

    public CardHolder() {
        super(SmartItemOid.CardHolder,false);
        func_77627_a(true).func_77656_e(0);
        autoregister();
    }

    @Override
    public GUIID getGuiID() { return GUIID.CARD_HOLDER; }

    @Override
    public byte currentVersion() { return CURRENT_VERSION; }

    @Override
    protected int getWalletSize() { return 16; }

    @Override
    protected WalletInventory.SlotFilter getSlotFilter() { return WalletInventory.selectAnyPaper; }

    @Override
    public PlainItem autoregister() {
        PlainItem out = super.autoregister();
        new WalletGuiHandler(GUIID.CARD_HOLDER,WalletInventory.selectAnyPaper).autoregister();
        return out;
    }

    @Override
    public void func_77622_d(ItemStack kit,World world,EntityPlayer player) {
        // Only a stack without instructions goes through createinit; a stack that already has them
        // is left as it is.
        if (!MinecraftGlue.Instructions.present(kit)) {
            createinit(registeredInstance(),kit);
        }
    }

    public static final ItemStack create() {
        // A plain new holder starts at the empty meta.
        return create(new ItemStack(registeredInstance(),1,_EMPTY_META));
    }

    public static final ItemStack create(String id,ItemStack[] contents,String displayName) {
        // The non-empty meta is set up front, whatever the contents array holds.
        ItemStack kit = create(new ItemStack(registeredInstance(),1,_NONEMPTY_META),contents);
        setCustomDisplayName(kit,id,displayName);
        return kit;
    }

    private static NBTTagCompound getInstr(ItemStack stack) {
        // Throws IllegalArgumentException for an empty stack or a stack of another item before its
        // instruction tag is read.
        Validate.isTrue(!MinecraftGlue.ItemStacks_isEmpty(stack),"A non-null stack is required");
        Validate.isTrue(stack.func_77973_b() instanceof CardHolder,"A card holder item is required");
        return getInstr_(stack);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack,World world,List tooltip,ITooltipFlag flags) {
        // Reads the stored item list from the instruction tag; an empty list adds no tooltip
        // lines.
        List<ItemStack> contents = WalletInventory.readStacks(getInstr(stack),MinecraftGlue.DEFAULT_ITEMLIST_TAGNAME());
        if (!contents.isEmpty()) {
            addContentsInformation(contents,tooltip,flags.func_194127_a());
        }
    }

    /**
     * Switches the holder between its empty and non-empty meta.
     */
    @Override // IWalletInventoryObserver
    public boolean onWalletChanged(IWalletInventory wallet) {
        boolean changed = false;
        ItemStack card = wallet.getBackingItem();
        // getInstr is called only for its checks, so a backing stack that is empty or not a card
        // holder throws before any meta changes.
        getInstr(card);
        int oldMeta = card.func_77960_j();
        int n = wallet.func_174887_a_(0);
        // Example: a reported 0 maps to meta 0 and a reported 3 to meta 1; true is returned only
        // when the meta actually flips.
        int newMeta = (n<=0) ? _EMPTY_META : _NONEMPTY_META;
        if (oldMeta!=newMeta) {
            card.func_77964_b(newMeta);
            changed = true;
        }
        return changed;
    }

    public static final int[] getRenderMetas() {
        // Index order pairs with getRenderNames: meta 0 with the "_empty" name and meta 1 with the
        // plain one.
        return new int[]{_EMPTY_META,_NONEMPTY_META};
    }

    public static final String[] getRenderNames() {
        String base = SmartItemOid.CardHolder.fmlid();
        return new String[]{"smarthoppers:"+base+"_empty",
                            "smarthoppers:"+base};
    }

    public static final byte CURRENT_VERSION = 1;
    private static final int _EMPTY_META = 0;
    private static final int _NONEMPTY_META = 1;

    /**
     * Every factory here goes through this cast, so Contraptions.card_holder must hold the
     * CardHolder instance before create or emptyInstance is called.
     */
    private static final CardHolder registeredInstance() { return (CardHolder)Contraptions.card_holder; }

    /**
     * Uses the empty meta, the same as the no-argument create.
     */
    @Override
    protected final ItemStack emptyInstance() { return new ItemStack(registeredInstance(),1,_EMPTY_META); }

}
