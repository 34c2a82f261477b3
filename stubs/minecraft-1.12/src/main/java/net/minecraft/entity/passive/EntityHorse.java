// Stand-in for Minecraft's EntityHorse: a horse.
package net.minecraft.entity.passive;

import javax.annotation.Nullable;

import net.minecraft.entity.IEntityLivingData;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;

public class EntityHorse extends AbstractHorse {
    public EntityHorse(World world) {
        super(world);
    }

    private int horseVariant;

    /** setHorseVariant */
    public void func_110235_q(int variant) {
        this.horseVariant = variant;
    }

    /** getHorseVariant */
    public int func_110202_bQ() {
        return horseVariant;
    }

    /** onInitialSpawn: a horse of a group takes the group's variant, others a random one */
    @Override
    @Nullable
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, @Nullable IEntityLivingData livingdata) {
        if (livingdata instanceof GroupData data)
            func_110235_q(data.field_111107_a);
        else
            func_110235_q(field_70146_Z.nextInt(7) | field_70146_Z.nextInt(5) << 8);
        return super.func_180482_a(difficulty, livingdata);
    }

    /** The variant the horses of a group spawn as. */
    public static class GroupData implements IEntityLivingData {
        /** variant */
        public int field_111107_a;

        public GroupData(int variant) {
            this.field_111107_a = variant;
        }
    }

    private ItemStack armor = ItemStack.field_190927_a;

    /** setHorseArmorStack */
    public void func_146086_d(ItemStack stack) {
        this.armor = stack;
    }

    /** writeEntityToNBT: with the variant and the armor worn */
    @Override
    protected void func_70014_b(NBTTagCompound nbt) {
        super.func_70014_b(nbt);
        nbt.func_74768_a("Variant", horseVariant);
        if (!armor.func_190926_b())
            nbt.func_74782_a("ArmorItem", armor.func_77955_b(new NBTTagCompound()));
    }
}
