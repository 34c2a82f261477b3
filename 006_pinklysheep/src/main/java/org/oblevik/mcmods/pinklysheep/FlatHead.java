/*
 * Represents a flat head item whose entity is stored as a resource-location string in the stack's
 * NBT under NBT_SKULL_EID. addHeadId writes that string and getHeadId reads it back. The read
 * accepts the id only when EntityList.func_180125_b approves the base id. isa combines an exact
 * class test with a readable id. Both the advancement trigger and the tooltip line depend on that
 * resolved id.
 */
package org.oblevik.mcmods.pinklysheep;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.rewards.InternalAdvancement;

/**
 * It's a plain old plaquette with embedded head addressing.
 */
public
class FlatHead extends PinklyGroupItem
{
    public FlatHead(final String gid, final String oid) {
        super(gid, oid);
    }

    @Override
    public void func_77622_d(final ItemStack head, final World world, final EntityPlayer player) {
        super.func_77622_d(head, world, player);
        // Fires SKULL_FLATTENED only for stacks that pass isa and only for players that
        // MinecraftGlue.isRealPlayer accepts.
        if (isa(head)) {
            if (MinecraftGlue.isRealPlayer(player)) InternalAdvancement.SKULL_FLATTENED.trigger(player);
        }
    }

    @Override
    public void func_150895_a(final CreativeTabs tab, final NonNullList<ItemStack> subItems) {
        if (func_194125_a(tab)) {
            final ItemStack flathead = new ItemStack(this);
            // Looks up the entity id for this item instance. With no entry, the stack is still
            // listed, but without an id, so isa rejects it.
            final ResourceLocation eid = PinklyItems.head_plaquettes_builderinfo.get(this);
            if (eid!=null) {
                addHeadId(flathead, eid);
            }
            subItems.add(flathead);
        }
    }

    /*
     * The head's entity is stored as a resource-location string, which may be
     * the extended (variant-carrying) form.
     */
    public static final String NBT_SKULL_EID = "pnk_EntityRLoc";
    public static final String NBT_SKULL_VID = "pnk_EntityVariant";

    public static
    final void addHeadId(@Nonnull final ItemStack head, @Nonnull final ResourceLocation key) {
        // Overwrites any earlier id and stores key.toString(), which may be the extended form.
        head.func_77983_a(NBT_SKULL_EID, new NBTTagString(key.toString()));
    }

    @Nullable
    public static final ResourceLocation getHeadId(@Nonnull final String s, final boolean variants) {
        ResourceLocation rid = null;
        // Null or empty input yields null.
        if (s!=null && !s.isEmpty()) {
            if (MinecraftGlue.ExtendedResourceLocation.isa(s)) {
                final ResourceLocation r = new MinecraftGlue.ExtendedResourceLocation(s);
                // The narrowed base id is what gets validated. The full extended id is returned
                // only when variants is true, and r0 otherwise.
                final ResourceLocation r0 = MinecraftGlue.ExtendedResourceLocation.narrow(r);
                if (EntityList.func_180125_b(r0)) {
                    rid = variants?r:r0;
                }
            } else {
                final ResourceLocation r = new ResourceLocation(s);
                // A plain id that EntityList.func_180125_b rejects leaves rid null.
                if (EntityList.func_180125_b(r)) rid = r;
            }
        }
        return rid;
    }

    @Nullable
    public static final ResourceLocation getHeadId(@Nonnull final ItemStack head) {
        ResourceLocation rid = null;
        if (!head.func_190926_b() && head.func_77942_o()) {
            final String s = head.func_77978_p().func_74779_i(NBT_SKULL_EID);
            // Always asks for variants, so stacks keep any extended form; an empty string read is
            // treated as no id.
            if (!s.isEmpty()) rid = getHeadId(s, true);
        }
        return rid;
    }

    public static final boolean isa(@Nonnull final ItemStack head) {
        boolean is = false;
        // Uses exact class equality, so subclasses of FlatHead fail this test.
        if (!head.func_190926_b() && (head.func_77973_b().getClass()==FlatHead.class)) {
            is = getHeadId(head)!=null;
        }
        return is;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(final ItemStack head, final World world, final List<String> tooltip, final ITooltipFlag flags) {
        super.func_77624_a(head, world, tooltip, flags);
        final ResourceLocation rid = getHeadId(head);
        if (rid!=null) {
            // The id is appended after the superclass lines, in dark gray.
            tooltip.add(""+ TextFormatting.DARK_GRAY +rid);
        }
    }
}
