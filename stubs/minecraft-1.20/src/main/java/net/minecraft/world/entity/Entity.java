// Stand-in for Minecraft's Entity: something placed in a level.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class Entity {
    protected Level level;

    protected Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }
}
