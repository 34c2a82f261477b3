package org.oblevik.mcmods.smarthoppers.apis;

import javax.annotation.Nullable;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.ILockableContainer;
import net.minecraft.world.LockCode;

/**
 * Declares potential lock-abilities of other types. Can be used to 
 * access lockable Forge and Minecraft types in a uniform manner. 
 * Just use the {@linkplain Wraps static wraps} to hide the details
 * and get back to using locks.
 */
public interface IAccessControllable {

    /** Intent or use-case for the control operations. */
    public enum Intent {
        /** Normal or shared-use access. */
        SHARED, 
        /** Restricted or special use of the key. */
        OWNER
    };

    /** Returns {@code true} if operations support access control. */
    boolean isAccessControlled();
    /** Returns {@code true} if operations are like vault operations */
    boolean isVault();

    /**
     * Resolves the access code or key used to unlock and access the {@code this} in the 
     * requested {@code purpose}.
     */
    LockCode getAccessCode(Intent purpose);

    /**
     * Attempts to set and use the key {@code code} for the requested {@code purpose}.
     * A null {@code code} is the same as removing the lock for the specified
     * {@code purpose} where the implementation supports it.
     */
    void setAccessCode(Intent purpose, @Nullable LockCode code);


    /** Just a functional class to wrap various backing store types in a {@linkplain IAccessControllable}. */
    public static final class Wraps {

        /**
         * Provides an access-control handler for the inventory (backing) object {@code inventory}
         * with the flag {@code vault}. The lock itself is read from and written to the
         * inventory.
         */
        public static final IAccessControllable forInventory(final ILockableContainer inventory, final boolean vault) {
            // The inventory holds the lock, so reads and writes go straight to it. Purpose is
            // ignored, so both intents share one lock.
            return new IAccessControllable() {
                private final ILockableContainer _impl = inventory;
                private final boolean _vault = vault;
                @Override
                public boolean isAccessControlled() { return (_impl != null && _impl.func_174893_q_()); }
                @Override
                public boolean isVault() { return _vault; }
                @Override
                public LockCode getAccessCode(Intent purpose) { return _impl.func_174891_i(); }
                @Override
                public void setAccessCode(Intent purpose, LockCode code) { _impl.func_174892_a(code); }
            };
        }
        
        /**
         * Provides an access-control handler for the lock {@code code}. Any requested
         * alteration will throw an exception since the enclosed lock {@code code} must be
         * considered &quot;already set&quot;. Use {@linkplain #forNBT(NBTTagCompound)} 
         * instead to have a persistable lock held by a compound.<p>
         */
        public static final IAccessControllable forLock(final LockCode code) {
            // Read-only view; every setAccessCode call throws, whatever the purpose or code.
            return new IAccessControllable() {
                private final LockCode _impl = code;
                @Override
                public boolean isAccessControlled() { return (_impl != null && !_impl.func_180160_a()); }
                @Override
                public boolean isVault() { return false; }
                @Override
                public LockCode getAccessCode(Intent purpose) { return _impl; }
                @Override
                public void setAccessCode(Intent purpose, LockCode newcode) { throw new UnsupportedOperationException(); }
            };
        }

        /** Name used to store/encode the lock in NBT compounds. */
        public static final String DEFAULT_LOCKCODE_TAGNAME = "Lock";

        /**
         * Provides a persistable access-control handler for lock keys contained in {@code nbt}. 
         * Any lock assignments made by calling {@linkplain #setAccessCode(Intent, LockCode)} will
         * replace any existing lock in {@code nbt} with the new assignment or remove it if {@code
         * null} or the empty key {@code code} is supplied.
         */
        public static final IAccessControllable forNBT(final NBTTagCompound nbt) {
            return new IAccessControllable() {
                private final NBTTagCompound _impl = nbt;
                // Read once at creation; later edits made straight to the compound are not seen
                // here. A null compound starts with the empty lock.
                private LockCode _lock = (nbt == null) ? LockCode.field_180162_a : LockCode.func_180158_b(nbt);
                @Override
                public boolean isAccessControlled() { return !_lock.func_180160_a(); }
                @Override
                public boolean isVault() { return false; }
                @Override
                public LockCode getAccessCode(Intent purpose) { return _lock; }
                @Override
                public void setAccessCode(Intent purpose, LockCode newcode) {
                    // A null code, or one with a null key string, becomes the empty lock, so the
                    // field is never null.
                    _lock = (newcode != null && newcode.func_180159_b() != null) ? newcode : LockCode.field_180162_a;
                    if (_impl != null) {
                        // An empty lock removes the tag, so nothing empty is saved. Any other lock
                        // overwrites the existing tag. With no compound the change is kept in
                        // memory only.
                        if (_lock.func_180160_a()) _impl.func_82580_o(DEFAULT_LOCKCODE_TAGNAME);
                        else _lock.func_180157_a(_impl);
                    }
                }
            };
        }

        /**
         * Static factories only; no instances.
         */
        private Wraps() { }
    };

}
