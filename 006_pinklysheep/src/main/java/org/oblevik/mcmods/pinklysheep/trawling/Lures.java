package org.oblevik.mcmods.pinklysheep.trawling;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.entity.monster.EntityGuardian;
import net.minecraft.entity.passive.EntitySquid;
import net.minecraft.item.Item;
import net.minecraft.item.ItemFishFood;
import net.minecraft.item.ItemStack;
import net.minecraft.world.storage.loot.RandomValueRange;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.apis.ILure;

/**
 * Collection of predefined lures and bait types for use with the trawling service stations.
 */
public final class Lures {

    /**
     * Name under which registered bait counts as squid bait; matched by the last checks in
     * match().
     */
    public static final String BAIT_SQUIDOOS = "squidBait";
    public static final String BAIT_GUARDIAN = "guardianBait";

    /**
     * Pairs a min/max random range with ILure, so a subclass only has to supply getLureModifier.
     */
    public static abstract class RandomValueLure extends RandomValueRange implements ILure {
        public RandomValueLure(float min,float max) { super(min,max); }
    }

    // -- Built-in lures/types --

    public static final ILure LURE_MC_SQUIDOOS = new ILure() {
        public float getLureModifier(Object target,ItemStack lure,Random rand) {
            // Exact class test, so squid subclasses score 0. A plain squid scores 1, or 2 on a
            // 1-in-4 roll.
            return (target.getClass()==EntitySquid.class ? 1.0f+((rand.nextInt(4)==0) ? 1.0f : 0.0f) : 0.0f);
        }
    };
    public static final ILure LURE_MC_GUARDIAN = new ILure() {
        public float getLureModifier(Object target,ItemStack lure,Random rand) {
            // Exact class test, so guardian subclasses score 0. A plain guardian scores 1, or 2 on
            // a 1-in-8 roll.
            return (target.getClass()==EntityGuardian.class ? 1.0f+((rand.nextInt(8)==0) ? 1.0f : 0.0f) : 0.0f);
        }
    };
    private static final ILure LURE_ANY_GUARDIAN = new RandomValueLure(2f,5f) {
        public float getLureModifier(Object target,ItemStack lure,Random rand) {
            // Any guardian, subclasses included, gets a value from the inherited 2 to 5 range.
            return (target instanceof EntityGuardian ? func_186507_b(rand) : 0.0f);
        }
    };

    /**
     * See if there is a precanned ILure that matches a given state thing (bait). Match
     * values: any raw fish except clownfish, ILure lures, guardian chum, or registered bait.
     * @param bait anything that might serve as a lure but we are guessing.
     * @return a lure (ILure) if there is one, otherwise <b>null</b>.
     */
    @Nullable public static final ILure match(ItemStack bait) {
        // Checks run in order and the first hit wins; an empty stack gets null.
        if (!MinecraftGlue.ItemStacks_isEmpty(bait)) {
        	final Item item = bait.func_77973_b();
	        if (item==MinecraftGlue.Items_fish) {
	            int meta = bait.func_77960_j();
	            // Every raw fish variant but clownfish is squid bait.
	            return ((meta==ItemFishFood.FishType.CLOWNFISH.func_150976_a()) ? null : Lures.LURE_MC_SQUIDOOS);
	        }
	        if (item==PinklyItems.guardian_chum)
	        	return Lures.LURE_ANY_GUARDIAN;
	        // An item that is its own lure wins over the registered names below.
	        if (item instanceof ILure)
	        	return (ILure)item;
	        if (MinecraftGlue.RID.matches(bait,Lures.BAIT_SQUIDOOS))
	        	return Lures.LURE_MC_SQUIDOOS;
	        if (MinecraftGlue.RID.matches(bait,Lures.BAIT_GUARDIAN))
	        	return Lures.LURE_MC_GUARDIAN;
        }
        return null;
    }
}
