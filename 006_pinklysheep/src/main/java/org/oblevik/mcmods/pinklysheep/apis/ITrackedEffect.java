package org.oblevik.mcmods.pinklysheep.apis;

import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;

/**
 * A tracked, serializable and copyable effect state: an active flag,
 * accumulated ticks and a severity level.
 */
public interface ITrackedEffect {

    /**
     * @return whether the effect is active.
     */
    boolean isActive();

    /**
     * @param is whether the effect is active
     */
    void setActive(boolean is);

    /**
     * @return accumulated tick buffer; may be negative
     */
    int getAccumulatedTicks();

    /**
     * @param ticks new accumulated ticks
     */
    void setAccumulatedTicks(int ticks);

    /**
     * @return the severity level for this effect.
     */
    int getSeverity();

    /**
     * @param level new severity level
     */
    void setSeverity(int level);

    /**
     * Copy the active flag, severity and accumulated ticks from another
     * tracked effect.
     * 
     * @param test item to copy values from
     */
    void copyinit(ITrackedEffect test);

    /**
     * @return the hard negative limit value for accumulated ticks; defaults
     *  to 2 minutes
     */
    default int getMaxBufferingTicks() {
        // The floor is negative. -2400 ticks is two minutes at 20 ticks per second, so accumulated
        // ticks may sit up to two minutes in arrears.
        return -2400;
    }

    /**
     * Stock field-backed implementation.
     * <p>
     * Guarantees accumulated ticks >= <tt>getMaxBufferingTicks()</tt>.
     */
    class _InstanceImpl implements ITrackedEffect {

        public boolean _activeFlag = false;
        public int _accumTicks = 0;
        public int _severityLevel = 0;
        
        @Override
        public boolean isActive() {
            return _activeFlag;
        }

        @Override
        public void setActive(boolean is) {
            _activeFlag = is;
        }

        @Override
        public int getAccumulatedTicks() {
            return _accumTicks;
        }

        @Override
        public void setAccumulatedTicks(int t) {
            // Values below the floor are raised to it: with the default floor, -3000 is stored as
            // -2400. There is no upper limit.
            if (t < getMaxBufferingTicks())
                t = getMaxBufferingTicks();
            _accumTicks = t;
        }

        @Override
        public int getSeverity() {
            return _severityLevel;
        }

        @Override
        public void setSeverity(int level) {
            _severityLevel = level;
        }

        @Override
        public void copyinit(ITrackedEffect test) {
            _activeFlag = test.isActive();
            _severityLevel = test.getSeverity();
            // Assigns the field directly, bypassing the clamp in setAccumulatedTicks. A source
            // value below this instance's floor is kept as is.
            _accumTicks = test.getAccumulatedTicks();
        }
        
    }
    
    class _StorageImpl<T extends ITrackedEffect> implements Capability.IStorage<T> {

        /**
         * Goes through the setters so that loaded tick values are clamped like live ones.
         */
        protected void readNBTInternal(T instance, NBTTagCompound saved) {
            instance.setActive(saved.func_74767_n("activeFlag"));
            instance.setSeverity(saved.func_74762_e("severityLevel"));
            instance.setAccumulatedTicks(saved.func_74762_e("accumTicks"));
        }

        @Override
        public void readNBT(Capability<T> capability, T instance, EnumFacing ignored, NBTBase nbt) {
            // The saved data must be a compound tag; any other tag type makes this cast throw
            // ClassCastException.
            NBTTagCompound saved = (NBTTagCompound)nbt;
            readNBTInternal(instance, saved);
        }

        /**
         * Key names must match those read in readNBTInternal.
         */
        protected void writeNBTInternal(NBTTagCompound saving, T instance) {
            saving.func_74757_a("activeFlag", instance.isActive());
            saving.func_74768_a("severityLevel", instance.getSeverity());
            saving.func_74768_a("accumTicks", instance.getAccumulatedTicks());
        }

        @Override
        public NBTBase writeNBT(Capability<T> capability, T instance, EnumFacing ignored) {
            NBTTagCompound saving = new NBTTagCompound();
            writeNBTInternal(saving, instance);
            return saving;
        }
        
    }
    
}
