/*
 * Pouch item whose wallet screen is backed not by the pouch itself but by a dropslot stack found
 * in the inventory that func_71005_bN returns. getEnderchestDropBoxFor picks that stack by
 * matching the pouch's name against dropslot names, and both main-hand use and
 * LGuiHandler.getBackingItem go through it. On the server, use fails unless a real player has such
 * a dropbox. The capacity, slot filter and GUI ids given to LGuiHandler at registration come from
 * the profile overrides below.
 */
package org.oblevik.mcmods.smarthoppers.wallets;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.lang3.StringUtils;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartItemOid;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;
import org.oblevik.mcmods.smarthoppers.contraptions.GUIID;

/** A wallet that hooks into the enderchest for quick-stashing the loot. */
public final class HoardersPouch extends Pouch {

    /**
     * Stored by newInstr_ in every pouch made by empty() and reported by currentVersion.
     */
    private static final byte _DATAFORMAT_VERSION = 1;

    // Prefers a named dropbox whose name starts with the pouch's name, else the first unnamed one
    static final ItemStack getEnderchestDropBoxFor(EntityPlayer player, ItemStack hoarder_pouch) {
        // Slots are scanned from the highest index down, so the highest-numbered match wins. With
        // prefix "Ore", a named dropslot "Ores" in slot 5 is returned at once. With prefix "Gem",
        // slot 5 is skipped and an unnamed dropslot in slot 3 is remembered; once the scan reaches
        // slot 0, that slot is returned.
        ItemStack dropbox = MinecraftGlue.ItemStacks_NULLSTACK();
        String match = null;
        if (hoarder_pouch.func_82837_s()) {
            // A blank or whitespace-only pouch name trims to null and is treated the same as an
            // unnamed pouch.
            match = StringUtils.trimToNull(hoarder_pouch.func_82833_r());
        }
        ItemStack firstbox = MinecraftGlue.ItemStacks_NULLSTACK();
        IInventory chestInventory = player.func_71005_bN();

        int n = chestInventory.func_70302_i_()-1;
        do {
            ItemStack slotstack = chestInventory.func_70301_a(n);
            if (S3WalletItem.isaDropslot(slotstack)) {
                if (slotstack.func_82837_s()) {
                    // Named dropslots are only eligible when the pouch has a name, so an unnamed
                    // pouch never picks one.
                    if (match != null) {
                        String slotname = slotstack.func_82833_r();
                        if (slotname.startsWith(match)) {
                            dropbox = slotstack;
                            break;
                        }
                    }
                }
                else {
                    // Recorded even while a name is being matched, so an unnamed dropslot stays
                    // available as the fallback.
                    if (firstbox.func_190926_b())
                        firstbox = slotstack;
                    if (match == null) {
                        dropbox = slotstack;
                        break;
                    }
                }
            }
        } while (--n >= 0);
        // The fallback applies only when no named match was found. With no eligible dropslot at
        // all, the empty stack from ItemStacks_NULLSTACK is returned.
        if (dropbox.func_190926_b() && !firstbox.func_190926_b())
            dropbox = firstbox;
        return dropbox;
    }

    /**
     * GUI handler that replaces the held pouch with its dropbox stack as the item backing the
     * wallet screen.
     */
    static final class LGuiHandler extends WalletGuiHandler {

        LGuiHandler(GUIID oid, GUIID gid, int capacity, WalletInventory.SlotFilter filter) {
            super(oid, gid, capacity, filter);
        }

        @Override
        protected ItemStack getBackingItem(EntityPlayer player, int slot) {
            ItemStack held = super.getBackingItem(player,slot);

            if (!held.func_190926_b()) {
                ItemStack dropbox = getEnderchestDropBoxFor(player,held);
                // On the client, when no dropbox is found, a fresh empty S3WalletItem carrying the
                // pouch's name is used instead; the server never gets this substitute.
                if (dropbox.func_190926_b() && MinecraftGlue.isaClientWorld(player.func_130014_f_())) {
                    dropbox = S3WalletItem.empty();
                    if (held.func_82837_s())
                        dropbox.func_151001_c(held.func_82833_r());
                }
                if (!dropbox.func_190926_b())
                    return dropbox;
            }
            // An empty held slot, or a missing dropbox on the server, yields the empty stack.
            return MinecraftGlue.ItemStacks_NULLSTACK();
        }

    }

    public HoardersPouch() {
        super(SmartItemOid.HoardersPouch);
    }

    @Override
    public byte currentVersion() {
        return _DATAFORMAT_VERSION;
    }

    // --- FACTORIES ---

    public static final ItemStack empty() {
        ItemStack pouch = new ItemStack(Contraptions.hoarders_pouch);
        newInstr_(pouch,_DATAFORMAT_VERSION);
        return pouch;
    }

    @Override
    protected ItemStack emptyInstance() {
        return empty();
    }

    // --- PROFILE ---

    @Override
    public GUIID getGuiID() {
        return GUIID.HOARDERS_POUCH;
    }

    @Override
    final GUIID getScreenGuiID() {
        return GUIID.DROPBOX;
    }

    @Override
    protected int getWalletSize() {
        // Slot count passed to LGuiHandler as the wallet capacity.
        return 117;
    }

    @Override
    protected WalletInventory.SlotFilter getSlotFilter() {
        return LargePouch.selectAnyButLargeContainers;
    }

    @Override
    public final boolean isLargeContainerNestable() {
        return false;
    }

    @Override
    void autoregisterGuiHandler() {
        new LGuiHandler(getGuiID(),getScreenGuiID(),getWalletSize(),getSlotFilter()).autoregister();
    }

    // --- INITIALIZATION ---

    @Override
    @Nullable
    public ICapabilityProvider initCapabilities(ItemStack pouch, NBTTagCompound nbt) {
        return null;  // no capabilities to offer
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        // Only main-hand use on the server is checked; off-hand and client calls go straight to
        // the superclass.
        if (hand == EnumHand.MAIN_HAND && MinecraftGlue.isaServerWorld(world)) {
            ItemStack held = player.func_184586_b(hand);
            boolean kontinue = false;
            player.func_184598_c(hand);
            if (MinecraftGlue.isRealPlayer(player)) {
                ItemStack dropbox = getEnderchestDropBoxFor(player,held);
                kontinue = ! dropbox.func_190926_b();
            }
            // Fails and hands back the held pouch when the player is not a real player or has no
            // dropbox.
            if (!kontinue)
                return ActionResult.newResult(EnumActionResult.FAIL, held);
        }
        return super.func_77659_a(world, player, hand);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flags) {
        // no tooltips currently..
    }

}
