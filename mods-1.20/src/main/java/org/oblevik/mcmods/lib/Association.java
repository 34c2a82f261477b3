package org.oblevik.mcmods.lib;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

/**
 * Who something belongs to (a player) or is bound with (a guild): an id and a name to show.
 */
public final class Association {
    /**
     * The data keys an association is kept under, and its tip's name.
     */
    public enum NBTKey {
        OWNER("owner_id", "owner_name", "owner"), GUILD("guild_id", "guild_name", "guild");

        public final String ID;
        public final String NAME;
        public final String TIP;

        NBTKey(final String id, final String name, final String tip) {
            this.ID = id;
            this.NAME = name;
            this.TIP = tip;
        }
    }

    public final String id;
    public final Component name;

    public Association(final String id, final Component name) {
        this.id = id;
        this.name = name;
    }

    public Association(final Player player) {
        this(player.m_20148_().toString(), player.m_5446_());
    }

    public String get() { return id; }
}
