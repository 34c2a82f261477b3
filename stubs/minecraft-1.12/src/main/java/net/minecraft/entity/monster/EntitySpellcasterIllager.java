// Stand-in for Minecraft's EntitySpellcasterIllager: an illager that casts spells (evoker, illusioner).
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public abstract class EntitySpellcasterIllager extends AbstractIllager {
    public EntitySpellcasterIllager(World world) {
        super(world);
    }
}
