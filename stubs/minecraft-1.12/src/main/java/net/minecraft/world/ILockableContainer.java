// Stand-in for Minecraft's ILockableContainer: a container with a lock code.
package net.minecraft.world;

import net.minecraft.inventory.IInventory;

public interface ILockableContainer extends IInventory, IInteractionObject {
    /** isLocked */
    boolean func_174893_q_();

    /** setLockCode */
    void func_174892_a(LockCode code);

    /** getLockCode */
    LockCode func_174891_i();
}
