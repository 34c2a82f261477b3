package org.oblevik.mcmods.lib.advancements;

import java.util.Set;
import java.util.TreeSet;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

import org.oblevik.mcmods.lib.LibInfo;

/**
 * A "player earned it" advancement trigger: the mod names what was earned (a perk id), and the
 * advancements listening for that id are granted. Earned ids are kept with the player (in the
 * persistent data, under {@code carrots:earned}).
 */
public final class PlayerEarnedTrigger {

    public static final String NBT_EARNED = LibInfo.MOD_ID + ":earned";

    /** The player earned the id; true if it was not earned before. */
    public static boolean doApply(ServerPlayer player, ResourceLocation earned) {
        if (player == null || earned == null) return false;
        final CompoundTag data = player.getPersistentData();
        final ListTag list = data.m_128437_(NBT_EARNED, 8);
        final String id = earned.toString();
        for (int i = 0; i < list.size(); i++) if (id.equals(list.m_128778_(i))) return false;
        list.add(StringTag.m_129297_(id));
        data.m_128365_(NBT_EARNED, list);
        LibInfo.LOG.debug("{} earned {}", player.m_20149_(), id);
        return true;
    }

    /** The ids the player earned. */
    public static Set<String> earned(ServerPlayer player) {
        final Set<String> out = new TreeSet<>();
        final ListTag list = player.getPersistentData().m_128437_(NBT_EARNED, 8);
        for (int i = 0; i < list.size(); i++) out.add(list.m_128778_(i));
        return out;
    }

    private PlayerEarnedTrigger() { }
}
