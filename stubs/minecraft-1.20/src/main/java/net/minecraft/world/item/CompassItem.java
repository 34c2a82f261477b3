// Stand-in for Minecraft's CompassItem: points to the world spawn, which only natural dimensions (the overworld) have.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.core.GlobalPos;
import net.minecraft.world.level.Level;

public class CompassItem extends Item {
    public CompassItem(Item.Properties properties) {
        super(properties);
    }

    /** getSpawnPosition: null in the Nether and the End. */
    @Nullable
    public static GlobalPos m_220019_(Level level) {
        return level.m_46472_() == Level.OVERWORLD ? GlobalPos.m_122643_(level.m_46472_(), level.m_220360_()) : null;
    }
}
