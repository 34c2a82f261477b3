// Stand-in for Minecraft's ClientLevel: the client's copy of a level, with the local player.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final List<Player> players = new ArrayList<>();
    private final GameRules rules = new GameRules();

    public ClientLevel() {
        super(Level.OVERWORLD);
    }

    @Override
    public List<Player> players() {
        return players;
    }

    @Override
    public GameRules m_46469_() {
        return rules;
    }

    @Override
    public boolean m_5776_() {
        return true;
    }
}
