package org.oblevik.mcmods.personaleffects;

import java.util.Optional;
import java.util.UUID;
import java.util.function.Consumer;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.core.GlobalPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

@ParametersAreNonnullByDefault
final class DeathDetails {

    /** @return if storage has any death details to share */
    public static final boolean present(ItemStack container) {
        // Only a certificate list counts here. Display lore and the owner and time keys are not
        // checked, unlike the CompoundTag form below.
        return !container.m_41619_() && container.m_41782_() && container.m_41783_().m_128425_(TAG_CERTIFICATE, 9);
    }

    /** @return <code>true</code> if any death detail fields are present */
    static final boolean present(CompoundTag storage) {
        // Any one of the three keys is enough, so an item holding only an owner or a time of death
        // still counts as having details.
        return storage.m_128441_(TAG_CERTIFICATE) || storage.m_128441_(TAG_OWNER_UUID) || storage.m_128441_(TAG_DEATH_STAMP); 
    }
    
    /**
     * Gets the details as an intermediary <code>ListTag</code>
     * representation, useful as a pass-through staging format for
     * other operations (eg in place item updates). Empty details or
     * if no details saved returns <code>null</code>.
     */
    @Nullable
    public static final ListTag read(CompoundTag storage) {
        // Never returns an empty list. An empty certificate falls through to the display lore, and
        // empty lore gives null.
        ListTag details = null;
        // tag types: 9 = list, 8 = string, 10 = compound
        if (storage.m_128425_(TAG_CERTIFICATE, 9)) {
            details = storage.m_128437_(TAG_CERTIFICATE, 8);
            if (details.isEmpty()) details = null;
        }
        if (details==null && storage.m_128425_("display", 10)
            && storage.m_128469_("display").m_128425_("Lore", 9)) {
            details = storage.m_128469_("display").m_128437_("Lore", 8);
            if (details.isEmpty()) details = null; // weeeird but handle it
        }
        return details;
    }

    /**
     * Clears the owner, time and position keys together so that no stale owner or position is left
     * behind.
     */
    private static final void purge_controllers(CompoundTag storage) {
        storage.m_128473_(TAG_OWNER_UUID);
        storage.m_128473_(TAG_DEATH_STAMP);
        storage.m_128473_(TAG_GLOBAL_POS);
    }

    private static final void purge_certificate(CompoundTag storage) {
        if (storage.m_128441_(TAG_CERTIFICATE)) storage.m_128473_(TAG_CERTIFICATE);
        if (storage.m_128425_("display", 10)
            && storage.m_128469_("display").m_128425_("Lore", 9)) {
            storage.m_128469_("display").m_128473_("Lore");
        }
    }

    public static final void remove(CompoundTag storage) {
        purge_certificate(storage);
        purge_controllers(storage);
    }
    
    /**
     * Reads details as components if any saved on given item
     * otherwise a no-op.
     * <p>Can be used to easily share details with a tooltip display
     * system, for example.
     */
    public static final void read(ItemStack container, Consumer<Component> to) {
        final CompoundTag nbt = container.m_41783_();
        if (nbt!=null) {
            final ListTag details = read(nbt);
            if (details!=null) {
                // Entries accepted before a failing entry have already reached the consumer when
                // the loop stops.
                for (int i=0; i<details.size(); ++i) {
                    String json = details.m_128778_(i);
                    try {
                        MutableComponent detail = Component.Serializer.m_130701_(json);
                        if (detail!=null) to.accept(detail);
                    } catch (Exception ohoh) {
                        // One unparseable entry drops the certificate and the display lore from
                        // the item's own tag. Reading a tooltip can therefore change the stack.
                        purge_certificate(nbt);
                        break;
                    }
                }
            }
        }
    }

    /**
     * These keys are saved in item data, so renaming any of them orphans details that were already
     * stored.
     */
    public static final String TAG_CERTIFICATE = "pef:Certificate";

    public static final String TAG_OWNER_UUID = "pef:UUID";
    public static final String TAG_GLOBAL_POS = "pef:GlobalPos";
    public static final String TAG_DEATH_STAMP = "pef:ToD";
    
    /** Records the owner, time of death and death position if the given time is positive. */
    public static final void put(CompoundTag storage, @Nullable String ownerUUID, long timeofdeath, GlobalPos at) {
        // Purging first means a non-positive time clears the old owner, time and position without
        // writing new ones.
        purge_controllers(storage);
        if (timeofdeath>0) {
            if (ownerUUID!=null) storage.m_128359_(TAG_OWNER_UUID, ownerUUID);
            storage.m_128356_(TAG_DEATH_STAMP, timeofdeath);
            // If the position fails to encode, the error is logged and only the position is left
            // out. The owner and time are still written.
            GlobalPos.f_122633_.encodeStart(NbtOps.f_128958_, at).resultOrPartial(ModInfo.LOG::error).ifPresent(
                gpos -> storage.m_128365_(TAG_GLOBAL_POS, gpos));
        }
    }

    /**
     * Writes a list of death details to <code>storage</code>.
     * If given list is <code>null</code> or empty nothing is
     * written. Previous details always cleaned first.
     * <p>The details can be later read back using {@link #read(CompoundTag)}.
     * </p>
     */
    public static final void put(CompoundTag storage, @Nullable ListTag certificate) {
        // Always removed, so a null or empty list clears the old certificate.
        storage.m_128473_(TAG_CERTIFICATE);
        if (certificate != null && !certificate.isEmpty()) {
            storage.m_128365_(TAG_CERTIFICATE, certificate);
        }
    }

    /** @return the recorded death position, if known. */
    public static final Optional<GlobalPos> xyz(@Nullable CompoundTag storage) {
        // A value that fails to parse is logged at trace level, and the partial result is used if
        // the codec produced one.
        return (storage!=null && storage.m_128441_(TAG_GLOBAL_POS))? GlobalPos.f_122633_.parse(NbtOps.f_128958_,
                                                                            storage.m_128423_(TAG_GLOBAL_POS))
                                                                                .resultOrPartial(ModInfo.LOG::trace)
                                                            : Optional.empty();
    }

    /** @return the global position info for this player */
    public static final GlobalPos xyz(Player player) {
        return GlobalPos.m_122643_(player.m_20193_().m_46472_(), player.m_20183_());
    }
    
    private static final ResourceLocation OVERWORLD_DIMID = new ResourceLocation("overworld");

    /** Translates given pos to a human-readable displayable component. Also inserts dimension if not <code>overworld</code>. */
    public static final MutableComponent where(@Nullable GlobalPos at) {
        if (at==null) return Component.m_237119_();
        MutableComponent xyz = Component.m_237110_("label.cert.xyz.value",
                                                      at.m_122646_().m_123341_(), at.m_122646_().m_123342_(), at.m_122646_().m_123343_());
        if (!OVERWORLD_DIMID.equals(at.m_122640_().m_135782_())) {
            // Builds a translation key, for example "minecraft:the_nether" becomes
            // "label.dimension.minecraft_the_nether". The fallback text is the same id followed by
            // ": ".
            String dim_id = at.m_122640_().m_135782_().toString().replace(':','_');
            return Component.m_264568_("label.dimension." + dim_id, dim_id + ": ").m_7220_(xyz);
        }
        return xyz;
    }

    /**
     * @return {@link #TAG_DEATH_STAMP} if present otherwise <code>0</code> to
     *         indicate unknown.
     */
    public static final long timeofdeath(CompoundTag storage) {
        // Returns 0 when the key is missing or stored under a different tag type.
        return storage.m_128425_(TAG_DEATH_STAMP,4)? storage.m_128454_(TAG_DEATH_STAMP)
                                                   : 0;
    }

    /** @return uuid of registered owner if one present else <code>null</code> */
    @Nullable
    public static final String uuid(CompoundTag storage) {
        // Returns the stored text as is, without checking that it is a well-formed UUID.
        return storage.m_128425_(TAG_OWNER_UUID, 8) ? storage.m_128461_(TAG_OWNER_UUID)
                                                    : null;
    }

    /**
     * @return uuid of registered owner if one present and they are in
     *         the given <code>szone</code> otherwise <code>null</code>
     */
    @Nullable
    public static final UUID owner(CompoundTag storage, @Nullable ServerLevel szone) {
        UUID uuid = null;
        try {
            if (storage.m_128425_(TAG_OWNER_UUID, 8)) uuid = UUID.fromString(storage.m_128461_(TAG_OWNER_UUID));
        } catch (RuntimeException ignored) { /* malformed uuid, treat as no owner */ }
        // With a level given, the owner is kept only if the lookup in that level finds them.
        // Without a level, any parseable UUID is returned.
        if (uuid!=null && szone!=null && szone.m_46003_(uuid)==null) uuid = null;
        return uuid;
    }

}
