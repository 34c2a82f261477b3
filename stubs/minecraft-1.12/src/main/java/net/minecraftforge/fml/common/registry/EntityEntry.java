// Stand-in for Forge's EntityEntry: an entity kind in the entities registry: its class, name and spawn egg.
package net.minecraftforge.fml.common.registry;

import java.lang.reflect.Constructor;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class EntityEntry extends IForgeRegistryEntry.Impl<EntityEntry> {
    private final Class<? extends Entity> cls;
    private final String name;
    private EntityList.EntityEggInfo egg;

    public EntityEntry(Class<? extends Entity> cls, String name) {
        this.cls = cls;
        this.name = name;
    }

    public Class<? extends Entity> getEntityClass() {
        return cls;
    }

    public String getName() {
        return name;
    }

    @Nullable
    public EntityList.EntityEggInfo getEgg() {
        return egg;
    }

    public void setEgg(EntityList.EntityEggInfo egg) {
        this.egg = egg;
    }

    /** A new entity of the kind in the world, made by its (World) constructor. */
    public Entity newInstance(World world) {
        try {
            Constructor<? extends Entity> c = cls.getConstructor(World.class);
            return c.newInstance(world);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not make entity " + cls.getName(), e);
        }
    }
}
