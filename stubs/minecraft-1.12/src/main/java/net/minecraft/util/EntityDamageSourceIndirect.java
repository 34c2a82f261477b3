// Stand-in for Minecraft's EntityDamageSourceIndirect: damage by a thing (an arrow, a spell) that another entity sent.
package net.minecraft.util;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;

public class EntityDamageSourceIndirect extends EntityDamageSource {
    private final Entity indirectEntity;

    public EntityDamageSourceIndirect(String type, Entity source, @Nullable Entity indirect) {
        super(type, source);
        this.indirectEntity = indirect;
    }

    @Override
    @Nullable
    public Entity func_76364_f() {
        return field_76386_o;
    }

    @Override
    @Nullable
    public Entity func_76346_g() {
        return indirectEntity;
    }
}
