// Stand-in for Minecraft's EntityAIBase: one task of a mob's AI, started, updated and reset by its task list.
package net.minecraft.entity.ai;

public abstract class EntityAIBase {
    /** shouldExecute */
    public abstract boolean func_75250_a();

    /** Host: whether a running task goes on (by default, while it should run) */
    public boolean shouldContinueExecuting() {
        return func_75250_a();
    }

    /** startExecuting */
    public void func_75249_e() {
    }

    /** Host: the task stops */
    public void resetTask() {
    }

    /** updateTask */
    public void func_75246_d() {
    }
}
