// Stand-in for Minecraft's EntityAITasks: a mob's tasks in the order added; each tick the running ones go on or stop, the idle ones that should run start, and the running ones update.
package net.minecraft.entity.ai;

import java.util.LinkedHashSet;
import java.util.Set;

public class EntityAITasks {
    /** taskEntries */
    public final Set<EntityAITaskEntry> field_75782_a = new LinkedHashSet<>();

    /** addTask */
    public void func_75776_a(int priority, EntityAIBase task) {
        field_75782_a.add(new EntityAITaskEntry(priority, task));
    }

    /** A tick of the tasks (the host's mobs call it as they update). */
    public void onUpdateTasks() {
        for (EntityAITaskEntry entry : field_75782_a.toArray(new EntityAITaskEntry[0])) {
            if (!field_75782_a.contains(entry))
                continue;
            if (entry.using) {
                if (!entry.field_75733_a.func_75253_b()) {
                    entry.using = false;
                    entry.field_75733_a.func_75251_c();
                }
            } else if (entry.field_75733_a.func_75250_a()) {
                entry.using = true;
                entry.field_75733_a.func_75249_e();
            }
        }
        for (EntityAITaskEntry entry : field_75782_a.toArray(new EntityAITaskEntry[0]))
            if (entry.using)
                entry.field_75733_a.func_75246_d();
    }

    public class EntityAITaskEntry {
        /** action */
        public final EntityAIBase field_75733_a;
        public boolean using;

        public EntityAITaskEntry(int priority, EntityAIBase task) {
            this.field_75733_a = task;
        }
    }
}
