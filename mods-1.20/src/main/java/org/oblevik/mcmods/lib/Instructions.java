/*
 * Keeps notes per player as compound tags nested under one root compound in the player's
 * persistent data, and reads and writes owner associations (an id plus an optional shown name) in
 * item data. createshell makes a key's compound when it is missing, while get returns null
 * instead. Ownership checks compare the stored owner id with the entity's UUID as text.
 */
package org.oblevik.mcmods.lib;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Notes kept on a player (in its persistent data, under the library's key), and who gear belongs to.
 */
public final class Instructions {
    private static final String ROOT = "carrots_instructions";
    private static final String XGEAR = "xgear";

    /**
     * The root is made when missing, so every accessor here, including get and remove, leaves an
     * empty root in the player's persistent data.
     */
    private static CompoundTag root(final Player player) {
        final CompoundTag data = player.getPersistentData();
        if (!data.m_128441_(ROOT)) data.m_128365_(ROOT, new CompoundTag());
        return data.m_128469_(ROOT);
    }

    /**
     * The note under the key, made empty when there is none.
     */
    public static CompoundTag createshell(final Player player, final String key) {
        final CompoundTag root = root(player);
        if (!root.m_128441_(key)) root.m_128365_(key, new CompoundTag());
        return root.m_128469_(key);
    }

    @Nullable
    public static CompoundTag get(final Player player, final String key) {
        final CompoundTag root = root(player);
        return root.m_128441_(key) ? root.m_128469_(key) : null;
    }

    public static void remove(final Player player, final String key) {
        root(player).m_128473_(key);
    }

    public static boolean hasAssociation(final CompoundTag data, final Association.NBTKey key) {
        return data.m_128441_(key.ID);
    }

    @Nullable
    public static Association getAssociation(final CompoundTag data, final Association.NBTKey key) {
        if (!hasAssociation(data, key)) return null;
        final String name = data.m_128461_(key.NAME);
        // A name starting with "{" is parsed as a serialized JSON component, a missing or empty
        // name gives no shown name (null), and any other text becomes a literal component.
        final Component shown = name.startsWith("{") ? Component.Serializer.m_130701_(name) : name.isEmpty() ? null : Component.m_237113_(name);
        return new Association(data.m_128461_(key.ID), shown);
    }

    public static void setOwner(final CompoundTag data, final Association owner) {
        data.m_128359_(Association.NBTKey.OWNER.ID, owner.id);
        data.m_128359_(Association.NBTKey.OWNER.NAME, Strings.serialize(owner.name));
    }

    /**
     * Is the entity the owner written in the stack's data under the key? Unowned counts when asked.
     */
    public static boolean isOwner(final ItemStack stack, final LivingEntity entity, final String key, final boolean unownedToo) {
        final CompoundTag data = ItemStacks.getMap(stack, key);
        final Association owner = getAssociation(data, Association.NBTKey.OWNER);
        // When no owner is stored, or the stack has no data (getMap then gives an empty compound),
        // the answer is unownedToo.
        return owner == null ? unownedToo : owner.id.equals(entity.m_20148_().toString());
    }

    public static boolean isOwnerOrUnowned(final ItemStack stack, final Player player) {
        final CompoundTag data = stack.m_41783_();
        // Reads the owner at the top level of the stack's data, not under a key; a stack with no
        // data counts as unowned and returns true.
        final Association owner = data == null ? null : getAssociation(data, Association.NBTKey.OWNER);
        return owner == null || owner.id.equals(player.m_20148_().toString());
    }

    /**
     * Gear flagged in its data ("xgear" list of names) for special handling.
     */
    public static boolean hasXGearFlag(final ItemStack stack, final String flag) {
        // m_128469_ gives an empty compound when "xgear" is absent, so a missing flag reads as
        // false.
        return stack.m_41783_() != null && stack.m_41783_().m_128469_(XGEAR).m_128471_(flag);
    }

    private Instructions() { }
}
