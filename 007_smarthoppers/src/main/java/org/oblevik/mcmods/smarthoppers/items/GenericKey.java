/*
 * Key item that can be bound to a player's lock code and then opens or locks blocks. Lock data
 * lives in the stack's instruction tag from getInstr_/newInstr_: a main lock code, an optional
 * public code, a hint and a used marker. Claimable keys claim themselves when crafted or when used
 * in the air. Used on an access-controlled tile, a claimable key defers to Contraptions; used
 * while sneaking on a lockable container, any key sets or clears the container's shared lock.
 * Blank keys are not claimable and fail on access-controlled tiles.
 */
package org.oblevik.mcmods.smarthoppers.items;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.ILockableContainer;
import net.minecraft.world.LockCode;
import net.minecraft.world.World;
import net.minecraftforge.common.util.Constants;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.mutable.MutableBoolean;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.SmartHoppers;
import org.oblevik.mcmods.smarthoppers.SmartItemOid;
import org.oblevik.mcmods.smarthoppers.SmartItemProfile;
import org.oblevik.mcmods.smarthoppers.apis.IAccessControllable;
import org.oblevik.mcmods.smarthoppers.apis.IContraptionKey;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;
import org.oblevik.mcmods.smarthoppers.core.IClaimable;
import org.oblevik.mcmods.smarthoppers.core.IUiTipper;
import org.oblevik.mcmods.smarthoppers.stamper.Stamps;

public class GenericKey extends SmartItem implements IContraptionKey, IUiTipper, IClaimable {

    /**
     * Version passed to newInstr_ for every instruction tag this class creates.
     */
    public static final byte CURRENT_VERSION          = 1;
    /**
     * Instruction tag keys: NBT_USED marks a key whose public code can no longer be set,
     * NBT_PUBLOCK holds that public code, and NBT_UITIP holds the hint shown in tooltips.
     */
    static final String NBT_USED                      = "KyUsed";
    static final String NBT_PUBLOCK                   = "KyPubLock";
    static final String NBT_UITIP                     = "KyTip";

    public GenericKey(boolean blank) {
        // A blank key gets the generic item id and is not claimable; a non-blank key gets the
        // player-key id and is claimable.
        this(blank?SmartItemOid.GenericKey:SmartItemOid.PlayerKey,!blank,false);
        autoregister();
    }

    protected GenericKey(SmartItemProfile oid, boolean claimable, boolean hidden) {
        super(oid,hidden);
        _claimable = claimable;
        func_77637_a(MinecraftGlue.CreativeTabs_misc);
    }

    @Override
    protected byte currentVersion() {
        return CURRENT_VERSION;
    }

    @Override
    public void func_77622_d(ItemStack stack, World world, EntityPlayer player) {
        // Only claimable keys get an instruction tag here. The player's lock is written only for a
        // real player, so a stack made by any other entity keeps a tag without it.
        if (_claimable) {
            final NBTTagCompound nbt_instr = newInstr_(stack,CURRENT_VERSION);
            if (MinecraftGlue.isRealPlayer(player)) {
                Contraptions.set_player_Lock(player,IAccessControllable.Wraps.forNBT(nbt_instr));
            }
        }
    }

    public static final ItemStack blank() {
        return new ItemStack(Contraptions.generic_key);
    }

    public static final ItemStack player() {
        // Player keys are handed out with an instruction tag already in place.
        return claimable(Contraptions.player_key);
    }

    static final ItemStack claimable(Item key) {
        final ItemStack stack = new ItemStack(key);
        newInstr_(stack,CURRENT_VERSION);
        return stack;
    }

    public static final boolean isa(@Nullable ItemStack stack) {
        // Null and empty stacks give a null item and so return false.
        final Item item = !MinecraftGlue.ItemStacks_isEmpty(stack) ? stack.func_77973_b() : null;
        return (item==Contraptions.generic_key || item==Contraptions.player_key);
    }

    /**
     * The shallow check counts any string main lock code as claimed. The deep check also treats
     * codes that is_Unclaimed_Code accepts as unclaimed: such a code gives true when shallow and
     * false when deep.
     */
    public static final boolean isClaimed(ItemStack stack, boolean deep) {
        boolean claimed = false;
        final NBTTagCompound nbt_instr = getInstr_(stack);
        if (nbt_instr!=null && nbt_instr.func_150297_b(MinecraftGlue.DEFAULT_LOCKCODE_TAGNAME(),Constants.NBT.TAG_STRING)) {
            claimed = true;
            if (deep && Contraptions.is_Unclaimed_Code(nbt_instr.func_74779_i(MinecraftGlue.DEFAULT_LOCKCODE_TAGNAME())))
                claimed = false;
        }
        return claimed;
    }

    private static final void addTip(List tooltip, String labelid, TextFormatting linestyle, Object line) {
        // Builds one line: the translated label in gold, then the value in linestyle, each part
        // followed by a formatting reset.
        final String displayString = ""+TextFormatting.GOLD+MinecraftGlue.Strings.translate(labelid)+
                                        TextFormatting.RESET+linestyle+line+TextFormatting.RESET;
        tooltip.add(displayString);
    }

    public static final void addClaimedInformation(ItemStack from, @Nullable EntityPlayer player, boolean unmasked, List<String> tooltip, boolean onlyIfPresent) {
        // With onlyIfPresent, stacks lacking smart instructions add no line, and a missing
        // instruction tag never adds one.
        if (onlyIfPresent && !hasSmartInstructions(from)) return;
        final NBTTagCompound nbt_instr = getInstr_(from);
        if (nbt_instr==null) return;

        final boolean claimed = isClaimed(from,true);
        Object claimed_line = claimed;
        TextFormatting linestyle = TextFormatting.GRAY;
        String labelid = "tooltip.claimed.label";
        // Only the lock's issuer sees more. With unmasked, the value becomes their own name under
        // the owner label; otherwise the true/false value turns aqua. Everyone else sees true or
        // false in gray.
        if (claimed && Contraptions.is_Lock_Issuer(player,nbt_instr)) {
            if (unmasked) {
                claimed_line = player.func_70005_c_();
                labelid = "tooltip.owner.label";
            } else {
                linestyle = TextFormatting.AQUA;
            }
        }

        addTip(tooltip,labelid,linestyle,claimed_line);
    }

    @Override
    public String getUiTip(ItemStack stack) {
        // Stays empty when there is no instruction tag or no hint string.
        String tip = "";
        final NBTTagCompound nbt_instr = getInstr_(stack);
        if (nbt_instr!=null && nbt_instr.func_150297_b(NBT_UITIP,Constants.NBT.TAG_STRING)) tip = nbt_instr.func_74779_i(NBT_UITIP);
        return tip;
    }

    @Override
    public void getUiClaimTip(ItemStack from, @Nullable EntityPlayer player, boolean unmasked, List<String> tooltip) {
        final NBTTagCompound nbt_instr = getInstr_(from);
        // Non-claimable keys and keys without an instruction tag show neither claim information
        // nor a hint.
        if (nbt_instr==null||!_claimable) return;
        addClaimedInformation(from,player,unmasked,tooltip,false);
        if (nbt_instr.func_150297_b(NBT_UITIP,Constants.NBT.TAG_STRING)) addTip(tooltip,"tooltip.hint.label",TextFormatting.GRAY,nbt_instr.func_74779_i(NBT_UITIP));
    }

    @Override
    public String getUnlockValue(EntityPlayer player, ItemStack from, IAccessControllable.Intent intent) {
        // Falls back to the name from func_82833_r (null when func_82837_s fails) unless this is a
        // claimable key whose main code is present. The shallow check is used here, so a code
        // marked unclaimed reaches the owner branch and is replaced by the name there.
        final String displayName = (from.func_82837_s())?(from.func_82833_r()):(null);
        final boolean is_key = (from.func_77973_b() instanceof GenericKey);
        if (!_claimable || !is_key || !isClaimed(from,false))
            return displayName;

        final NBTTagCompound nbt_instr = getInstr_(from);
        String value;
        if (intent==IAccessControllable.Intent.OWNER) {
            value = nbt_instr.func_74779_i(MinecraftGlue.DEFAULT_LOCKCODE_TAGNAME());
            if (Contraptions.is_Unclaimed_Code(value)) value = displayName;
        } else {
            // Any intent other than OWNER uses the public code. A missing tag reads as an empty
            // string, which also falls back to the name.
            value = nbt_instr.func_74779_i(NBT_PUBLOCK);
            if (value.isEmpty()) value = displayName;
        }
        return value;
    }

    @Nullable
    public static ItemStack setPublicAccessCode(ItemStack stack, String uitip, String code, boolean strip) {
        ItemStack out = null;
        NBTTagCompound nbt_instr = getInstr_(stack);

        if (nbt_instr==null || !nbt_instr.func_74764_b(NBT_USED)) {
            out = stack.func_77946_l();
            nbt_instr = newInstr_(out,GenericKey.CURRENT_VERSION);
            if (strip) nbt_instr.func_82580_o(MinecraftGlue.DEFAULT_LOCKCODE_TAGNAME());

            final LockCode alt = Contraptions.new_Lock(code);
            // The hint is cleared first, so a hint survives only beside a public code that is
            // actually stored. When the lock built from code passes its check, the public code is
            // removed. Otherwise its code string is stored, and a non-blank uitip is kept as the
            // hint.
            nbt_instr.func_82580_o(NBT_UITIP);
            if (alt.func_180160_a()) {
                nbt_instr.func_82580_o(NBT_PUBLOCK);
            } else {
                nbt_instr.func_74778_a(NBT_PUBLOCK,alt.func_180159_b());
                if (!StringUtils.isBlank(uitip)) nbt_instr.func_74778_a(NBT_UITIP,uitip);
            }
        }

        return out;
    }

    public static final String internals(ItemStack stack) {
        final StringBuilder sb = new StringBuilder(100);
        final NBTTagCompound nbt_instr = getInstr_(stack);

        // identityHashCode tells stack instances apart; missing tags print as 0 or as empty
        // strings.
        sb.append("Addr: ").append(System.identityHashCode(stack)).append(" | ");
        sb.append("Tags: ").append(nbt_instr!=null);
        if (nbt_instr!=null) {
            sb.append(" | ");
            sb.append("Used: ").append(nbt_instr.func_74771_c(NBT_USED)).append(" | ");
            sb.append("PubLock: ").append(nbt_instr.func_74779_i(NBT_PUBLOCK)).append(" | ");
            sb.append("UiTip: ").append(nbt_instr.func_74779_i(NBT_UITIP)).append(" | ");
            sb.append("Main: ").append(nbt_instr.func_74779_i(MinecraftGlue.DEFAULT_LOCKCODE_TAGNAME()));
        }

        return sb.toString();
    }

    @Override
    public boolean isRepairable() {
        return true;
    }

    @Override
    public boolean func_82789_a(ItemStack stack, ItemStack with) {
        final Item item = (MinecraftGlue.ItemStacks_isEmpty(stack))?(null):(stack.func_77973_b());
        // Repair material is a SECRET-type stamp, and only stacks of a GenericKey item accept it.
        return item instanceof GenericKey && Stamps.isa(with,Stamps.Type.SECRET);
    }

    @Override
    public EnumActionResult onItemUseFirst(EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, EnumHand hand) {
        EnumActionResult r = EnumActionResult.PASS;
        final ItemStack stack = player.func_184586_b(hand);
        // Runs only where field_72995_K is false. On the other side, and for non-key stacks, the
        // result stays PASS.
        if (!world.field_72995_K && isa(stack)) {

            final TileEntity hit = world.func_175625_s(pos);
            if (hit instanceof IAccessControllable) {
                // Non-claimable keys always end in FAIL here. For claimable keys Contraptions
                // decides: the tile is marked through func_70296_d only when an action was
                // reported, and the result is SUCCESS only when it returns true.
                r = EnumActionResult.FAIL;
                if (_claimable) {
                    final MutableBoolean actionPerformed = new MutableBoolean();
                    final IAccessControllable target = (IAccessControllable)hit;
                    final boolean kontinue = Contraptions.can_helditem_Unlock(player,stack,target,actionPerformed);
                    if (actionPerformed.isTrue()) hit.func_70296_d();
                    if (kontinue) r = EnumActionResult.SUCCESS;
                }

            } else if (hit instanceof ILockableContainer && player.func_70093_af() && stack.func_82837_s()) {
                r = EnumActionResult.FAIL;

                // The key's shared unlock value becomes the lock. An empty value changes nothing
                // but still returns FAIL.
                final LockCode clearkey = new LockCode(((IContraptionKey)stack.func_77973_b()).getUnlockValue(player,stack, IAccessControllable.Intent.SHARED));
                if (!Contraptions.is_Empty(clearkey)) {
                    final IAccessControllable target = IAccessControllable.Wraps.forInventory((ILockableContainer)hit,false);
                    // A locked container is cleared only by a matching key: a key with code X on a
                    // container locked with Y gets the denied message. An unlocked container takes
                    // the key's code instead. Marking, effects, messages and SUCCESS follow only
                    // when the controlled state actually flipped.
                    if (target.isAccessControlled()) {
                        if (!Contraptions.is_Match(clearkey,target.getAccessCode(IAccessControllable.Intent.SHARED))) {
                            SmartHoppers.runtime.sendPlayerMessage(player,true,"access.denied.vanilla.lock");
                            return EnumActionResult.FAIL;
                        }
                        target.setAccessCode(IAccessControllable.Intent.SHARED,null);
                        if (!target.isAccessControlled()) {
                            hit.func_70296_d();
                            MinecraftGlue.Effects.playLockableUnlocked(world,pos,false);
                            SmartHoppers.runtime.sendPlayerMessage(player,true,"access.clr.vanilla.lock");
                            r = EnumActionResult.SUCCESS;
                        }
                    } else {
                        target.setAccessCode(IAccessControllable.Intent.SHARED,clearkey);
                        if (target.isAccessControlled()) {
                            hit.func_70296_d();
                            MinecraftGlue.Effects.playLockableLocked(world,pos,false);
                            SmartHoppers.runtime.sendPlayerMessage(player,true,"access.set.vanilla.lock");
                            r = EnumActionResult.SUCCESS;
                        }
                    }
                }
            }

        }
        return r;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        final ItemStack stack = player.func_184586_b(hand);

        // Claims an unclaimed claimable key on a fresh instruction tag. The effect and message
        // play only when set_player_Lock reports success, and the result is SUCCESS on both sides
        // either way.
        if (!world.field_72995_K && _claimable && !isClaimed(stack,true)) {
            final IAccessControllable target = IAccessControllable.Wraps.forNBT(newInstr_(stack,GenericKey.CURRENT_VERSION));
            if (Contraptions.set_player_Lock(player,target)) {

                MinecraftGlue.Effects.playLockableLocked(world,player.func_180425_c(),true);
                SmartHoppers.runtime.sendPlayerMessage(player,true,"access.player.claimed.key");
            }

        }

        return ActionResult.newResult(EnumActionResult.SUCCESS,stack);
    }

    @Override
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items) {
        // Claimable keys are listed as a stack that already carries an instruction tag, and only
        // in tabs that func_194125_a accepts.
        if (!_claimable) {
            super.func_150895_a(tab,items);
        } else {
            if (func_194125_a(tab)) items.add(claimable(this));
        }
    }

    /**
     * Set once in the constructor. It decides claiming, the claim tooltips, the unlock path and
     * the creative listing.
     */
    private final boolean _claimable;
}
