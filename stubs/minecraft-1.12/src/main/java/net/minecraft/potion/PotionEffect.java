// Stand-in for Minecraft's PotionEffect: an effect with its duration (ticks), amplifier and display flags; a second one of the same kind combines with it.
package net.minecraft.potion;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.util.Constants;

public class PotionEffect implements Comparable<PotionEffect> {
    private final Potion potion;
    private int duration;
    private int amplifier;
    private boolean isAmbient;
    private boolean showParticles;
    private boolean isPotionDurationMax;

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
        this.isAmbient = ambient;
        this.showParticles = showParticles;
    }

    public PotionEffect(PotionEffect other) {
        this(other.potion, other.duration, other.amplifier, other.isAmbient, other.showParticles);
        if (other.curativeItems != null)
            this.curativeItems = new ArrayList<>(other.curativeItems);
    }

    /** combine: a stronger effect replaces this one, an equal one with more time extends it */
    public void func_76452_a(PotionEffect other) {
        // Nothing checks that other is the same potion. Minecraft's combine logs a warning for a
        // mismatched effect, though it still combines them.
        if (other.amplifier > amplifier) {
            amplifier = other.amplifier;
            duration = other.duration;
        } else if (other.amplifier == amplifier && duration < other.duration) {
            duration = other.duration;
        } else if (!other.isAmbient && isAmbient) {
            isAmbient = other.isAmbient;
        }
        showParticles = other.showParticles;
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

    /** getIsAmbient */
    public boolean func_82720_e() {
        return isAmbient;
    }

    /** doesShowParticles */
    public boolean func_188418_e() {
        return showParticles;
    }

    /** getIsPotionDurationMax */
    public boolean func_100011_g() {
        return isPotionDurationMax;
    }

    /** onUpdate: counts down, acting when due; false when it has run out */
    public boolean func_76455_a(EntityLivingBase entity) {
        if (duration > 0) {
            if (potion.func_76397_a(duration, amplifier))
                potion.func_76394_a(entity, amplifier);
            --duration;
        }
        return duration > 0;
    }

    /** getEffectName */
    public String func_76453_d() {
        return potion.func_76393_a();
    }

    /** writeCustomPotionEffectToNBT */
    public NBTTagCompound func_82719_a(NBTTagCompound nbt) {
        // Forge's PotionEffect also writes the curative items under a CurativeItems list and reads
        // them back. This stub writes and reads only these five values, so curative items added to
        // an effect do not survive a save and load.
        nbt.func_74774_a("Id", (byte) Potion.func_188409_a(potion));
        nbt.func_74774_a("Amplifier", (byte) amplifier);
        nbt.func_74768_a("Duration", duration);
        nbt.func_74757_a("Ambient", isAmbient);
        nbt.func_74757_a("ShowParticles", showParticles);
        return nbt;
    }

    /** readCustomPotionEffectFromNBT */
    public static PotionEffect func_82722_b(NBTTagCompound nbt) {
        Potion potion = Potion.func_188412_a(nbt.func_74771_c("Id"));
        if (potion == null)
            return null;
        return new PotionEffect(potion, nbt.func_74762_e("Duration"), nbt.func_74771_c("Amplifier") < 0 ? 0 : nbt.func_74771_c("Amplifier"), nbt.func_74767_n("Ambient"),
                !nbt.func_150297_b("ShowParticles", Constants.NBT.TAG_BYTE) || nbt.func_74767_n("ShowParticles"));
    }

    private List<ItemStack> curativeItems;

    /** Forge: what cures it; its potion's curative items by default */
    public List<ItemStack> getCurativeItems() {
        if (curativeItems == null) {
            curativeItems = new ArrayList<>(func_188419_a().getCurativeItems());
        }
        return curativeItems;
    }

    /** Forge: whether the stack cures it */
    public boolean isCurativeItem(ItemStack stack) {
        for (ItemStack curative : getCurativeItems())
            if (curative.func_77969_a(stack))
                return true;
        return false;
    }

    /** Forge: adds a stack that cures it */
    public void addCurativeItem(ItemStack stack) {
        if (!isCurativeItem(stack))
            getCurativeItems().add(stack);
    }

    @Override
    public int compareTo(PotionEffect o) {
        // Orders by duration alone. Minecraft's PotionEffect also weighs ambience and the potion's
        // colour, so sorted effect lists can come out in a different order.
        return Integer.compare(duration, o.duration);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PotionEffect e && e.potion == potion && e.duration == duration && e.amplifier == amplifier && e.isAmbient == isAmbient;
    }

    @Override
    public int hashCode() {
        return (potion.hashCode() * 31 + duration) * 31 + amplifier;
    }

    @Override
    public String toString() {
        return potion.getRegistryName() + " x " + (amplifier + 1) + ", Duration: " + duration;
    }
}
