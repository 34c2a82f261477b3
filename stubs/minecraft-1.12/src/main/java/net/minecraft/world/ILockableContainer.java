// Stand-in for Minecraft's ILockableContainer: a container that a named key can lock.
package net.minecraft.world;

public interface ILockableContainer {
    /** isLocked */
    boolean func_174893_q_();

    /** setLockCode */
    void func_174892_a(LockCode code);

    /** getLockCode */
    LockCode func_174891_i();
}
