// Stand-in for Minecraft's PotionEffect: an effect with its duration (ticks), amplifier and the items that cure it (milk by default).
package net.minecraft.potion;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

public class PotionEffect {
    private final Potion potion;
    private int duration;
    private int amplifier;
    private final boolean ambient;
    private final boolean showParticles;
    private List<ItemStack> curativeItems;

    public PotionEffect(Potion potion) {
        this(potion, 0, 0);
    }

    public PotionEffect(Potion potion, int duration) {
        this(potion, duration, 0);
    }

    public PotionEffect(Potion potion, int duration, int amplifier) {
        this(potion, duration, amplifier, false, true);
    }

    public PotionEffect(Potion potion, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this.potion = potion;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.showParticles = showParticles;
    }

    /** A copy of another effect. */
    public PotionEffect(PotionEffect other) {
        this(other.potion, other.duration, other.amplifier, other.ambient, other.showParticles);
        if (other.curativeItems != null)
            this.curativeItems = new ArrayList<>(other.curativeItems);
    }

    /** getPotion */
    public Potion func_188419_a() {
        return potion;
    }

    /** getDuration */
    public int func_76459_b() {
        return duration;
    }

    /** getAmplifier */
    public int func_76458_c() {
        return amplifier;
    }

    public List<ItemStack> getCurativeItems() {
        if (curativeItems == null) {
            curativeItems = new ArrayList<>();
            curativeItems.add(new ItemStack(Items.field_151117_aB));
        }
        return curativeItems;
    }

    public void addCurativeItem(ItemStack stack) {
        if (!isCurativeItem(stack))
            getCurativeItems().add(stack);
    }

    public boolean isCurativeItem(ItemStack stack) {
        for (ItemStack cure : getCurativeItems())
            if (ItemStack.func_179545_c(cure, stack))
                return true;
        return false;
    }

    @Override
    public String toString() {
        return potion.getRegistryName() + " x " + (amplifier + 1) + ", Duration: " + duration;
    }
}
