// Stand-in for Minecraft's AbstractHorse: a horse-like animal a player tames, saddles and rides, with a jump strength.
package net.minecraft.entity.passive;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.RangedAttribute;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public abstract class AbstractHorse extends EntityAnimal {
    public AbstractHorse(World world) {
        super(world);
        func_110140_aT().func_111150_b(field_110271_bv);
    }

    /** JUMP_STRENGTH */
    protected static final IAttribute field_110271_bv = new RangedAttribute(null, "horse.jumpStrength", 0.7D, 0.0D, 2.0D);
    private boolean tame;
    private boolean saddled;
    private UUID ownerId;

    /** isTame */
    public boolean func_110248_bS() {
        return tame;
    }

    /** getOwnerUniqueId */
    @Nullable
    public UUID func_184780_dh() {
        return ownerId;
    }

    /** setTamedBy */
    public boolean func_110263_g(EntityPlayer player) {
        this.ownerId = player.func_110124_au();
        this.tame = true;
        return true;
    }

    /** setHorseSaddled */
    public void func_110251_o(boolean saddled) {
        this.saddled = saddled;
    }

    /** getHorseJumpStrength */
    public double func_110215_cj() {
        return func_110148_a(field_110271_bv).func_111126_e();
    }

    /** writeEntityToNBT: tameness, owner and saddle */
    @Override
    protected void func_70014_b(NBTTagCompound nbt) {
        super.func_70014_b(nbt);
        nbt.func_74757_a("Tame", tame);
        if (ownerId != null)
            nbt.func_74778_a("OwnerUUID", ownerId.toString());
        if (saddled)
            nbt.func_74782_a("SaddleItem", new ItemStack(Items.field_151141_av).func_77955_b(new NBTTagCompound()));
    }
}
