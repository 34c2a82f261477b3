package org.oblevik.mcmods.pinklysheep.animaldrops;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.EntityParrot;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.pinklysheep.IMultiTextured;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;

/**
 * A parrot's feather, coloured as the parrot it came from (the damage is the parrot's
 * variant, 0..4).
 */
public final class ParrotFeather extends PinklyItem implements IMultiTextured {
    private static final String[] COLORS = { "red", "blue", "green", "cyan", "gray" };

    public ParrotFeather() {
        super("parrot_feather");
        func_77627_a(true);
        func_77656_e(0);
        autoregister();
    }

    /** One feather of the entity's colour; a feather of the first colour for anything but a parrot. */
    public static ItemStack createFrom(EntityLivingBase entity) {
        return new ItemStack(PinklyItems.parrot_feather, 1, entity instanceof EntityParrot ? variant((EntityParrot) entity) : 0);
    }

    /** The feathers a captured parrot leaves: one to three, of its colour. */
    public static ItemStack createFrom(EntityParrot parrot, @Nullable EntityPlayer forPlayer, @Nullable Random rand) {
        final Random r = rand != null ? rand : parrot.func_70681_au();
        return new ItemStack(PinklyItems.parrot_feather, 1 + r.nextInt(3), variant(parrot));
    }

    private static int variant(EntityParrot parrot) {
        return Math.floorMod(parrot.func_191998_ds(), COLORS.length);
    }

    @Override
    public int[] getInventoryRenderingMetas() {
        return new int[] { 0, 1, 2, 3, 4 };
    }

    @Override
    public String[] getInventoryRenderingNames() {
        String[] names = new String[COLORS.length];
        for (int i = 0; i < names.length; i++)
            names[i] = "pinklysheep:parrot_feather_" + COLORS[i];
        return names;
    }
}
