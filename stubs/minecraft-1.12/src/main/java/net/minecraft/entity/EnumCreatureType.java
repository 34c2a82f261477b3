// Stand-in for Minecraft's EnumCreatureType: the spawn groups of living things, each the entities of one class.
package net.minecraft.entity;

import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.passive.EntityAmbientCreature;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.passive.EntityWaterMob;

public enum EnumCreatureType {
    MONSTER(IMob.class), CREATURE(EntityAnimal.class), AMBIENT(EntityAmbientCreature.class), WATER_CREATURE(EntityWaterMob.class);

    private final Class<?> creatureClass;

    EnumCreatureType(Class<?> creatureClass) {
        this.creatureClass = creatureClass;
    }

    /** getCreatureClass */
    public Class<?> func_75598_a() {
        return creatureClass;
    }
}
