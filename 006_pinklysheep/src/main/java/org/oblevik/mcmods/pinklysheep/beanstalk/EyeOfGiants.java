/*
 * Implements a one-per-stack item whose metadata selects a Target variant, with extra state kept
 * in the stack's instruction NBT compound: a strength, a corrupted flag and an optional lock code.
 * Target maps metadata to ids, flags and a weight; random() draws only from the weighted table of
 * three targets. Static factories build an eye from its metadata, stamp it X-enchanted when a
 * strength of zero or more is given, and may set the corrupted flag. The query helpers all go
 * through isa(), and the corruption, Midas and bindable checks also require the X-enchanted stamp.
 * Client code reads corruption through a registered "corrupted" item property and through the
 * tooltip.
 */
package org.oblevik.mcmods.pinklysheep.beanstalk;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.annotation.Nonnull;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.IItemPropertyGetter;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.WeightedRandom;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.IMultiTextured;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyGroupItem;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;

/**
 * A really big eye. This thing comes in many flavours, some of which can be corrupted.
 */
public final class EyeOfGiants extends PinklyGroupItem implements IMultiTextured, MinecraftGlue.ILootedListener {

    private static final String _OID="eye_of_giants";

    static private final int _NO_STRENGTH=-1;
    /**
     * A null match tells isa() to accept an eye of any target.
     */
    static private final Target _ANY_TYPE=null;
    private static final int _DATAFORMAT_VERSION=1;

    /**
     * Constructor arguments are metadata, id suffix, random weight, boss flag and corruptible
     * flag. Each metadata value equals the constant's position (0 to 7), which byMetadata and the
     * rendering arrays rely on.
     */
    public enum Target {
        NONE(0,"",0,false,false),
        MIDAS(1,"midas",3, false,false),
        UNIVERSAL(2,"",0,true,false),
        ENDER_DRAGONS(3,"enderdragon",0,true,true),
        ELDER_GUARDIANS(4,"elderguardian",0,true,false),
        GOLEMS(5,"golem",12,false,true),
        WITHERS(6,"wither",0,true,true),
        ZOMBIE(7,"zombie",35,false,false);

        public static final int COUNT;
        static final Target[] META_LOOKUP;
        static final List<WeightedRandom.Item> WEIGHTED_LOOKUP;
        private final int _meta;
        private final String _idsimple;
        private final String _id;
        private final boolean _bossFlag;
        private final boolean _corruptibleFlag;
        private final WeightedRandom.Item _weight;

        Target(final int meta, String id, int w, boolean b, boolean c) {
            _meta=meta;
            _idsimple=id;
            // Example: "midas" gives "eye_of_giants_midas", and an empty suffix gives just
            // "eye_of_giants".
            _id=_OID+(id.isEmpty()?"":"_")+id;
            _bossFlag=b;
            _corruptibleFlag=c;
            _weight=new WeightedRandom.Item(w);

        }

        public int meta() { return _meta; }
        public String id() { return _id; }
        /**
         * An empty suffix becomes "default", which is used in the tooltip's corruption translation
         * key.
         */
        public String idsimple() { return _idsimple.isEmpty() ? "default" : _idsimple; }
        public boolean bossFlag() { return _bossFlag; }

        public boolean corruptible() { return _corruptibleFlag; }

        @Nonnull
        public static final Target byMetadata(int meta) {
            // Out-of-range metadata falls back to index 0, which is NONE.
            if (meta<0 || meta>=META_LOOKUP.length) meta=0;
            return META_LOOKUP[meta];
        }

        @Nonnull
        static final Target byWeightRef(final WeightedRandom.Item w) {
            // Matches by reference against each target's own weight object, skipping NONE at index
            // 0; null or an unknown object yields NONE.
            if (w!=null) for(int i=1;i<COUNT;i++) if (META_LOOKUP[i]._weight==w) return META_LOOKUP[i];
            return Target.NONE;
        }

        static {
            META_LOOKUP=values();
            COUNT=META_LOOKUP.length;
            // Only MIDAS (3), ZOMBIE (35) and GOLEMS (12) take part, for a total weight of 50.
            // Example: a zombie eye is drawn with odds 35/50.
            WEIGHTED_LOOKUP=new ArrayList<>(11);
            WEIGHTED_LOOKUP.add(MIDAS._weight);
            WEIGHTED_LOOKUP.add(ZOMBIE._weight);
            WEIGHTED_LOOKUP.add(GOLEMS._weight);
        }
    }

    static final String _NBT_STRENGTH="Strength";
    static final String _NBT_CORRUPTED="Tainted";

    public EyeOfGiants() {
        super("eyeofgiants", _OID);
        func_77627_a(true);
        func_77656_e(0);
        func_77625_d(1);
        func_77637_a(MinecraftGlue.CreativeTabs_misc);
        autoregister();
        // The model property reads 1 for a corrupted eye and 0 otherwise, so rendering can switch
        // on corruption.
        func_185043_a(new ResourceLocation("corrupted"), new IItemPropertyGetter() {

            @SideOnly(Side.CLIENT)
            public float func_185085_a(final ItemStack stack, final World world, final EntityLivingBase entity) {
                return EyeOfGiants.isCorrupted(stack) ? 1.0F : 0.0F;
            }
        });
    }

    @Override
    public String oid(final ItemStack stack) {
        int meta=stack.func_77960_j();
        // Unknown metadata resolves to NONE, whose id is "eye_of_giants".
        return Target.byMetadata(meta).id();
    }

    @Override
    public final int getItemStackLimit(ItemStack stack) {
        return 1;  //by design
    }

    @Override
    public void notifyLooted(ItemStack eye, World world, EntityPlayer player, float luck) {
        // Only eyes that isPristine accepts, looted by a real, non-spectating player in a non-null
        // world, get the X-enchanted stamp.
        if (world!=null && isPristine(eye)) {
            if (MinecraftGlue.isRealNonSpectatingPlayer(player)) {
                stampLootedXEnchanted(eye);
            }
        }
    }

    @Override
    public EnumRarity func_77613_e(final ItemStack stack) {
        // Universal eyes are epic, and every other metadata is rare.
        return stack.func_77960_j()==Target.UNIVERSAL.meta()
                          ? EnumRarity.EPIC
                          : EnumRarity.RARE;
    }

    @Override
    public int getEntityLifespan(ItemStack stack, World world) {
        // Three minutes, converted to ticks, is added to the parent's lifespan, and the result
        // then goes through the config's uncommon-drop adjustment.
        int minimum=3*60*MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER()+super.getEntityLifespan(stack,world);
        return PinklyConfig.getUncommonDropsAdjustedLifespanTicks(minimum, -1);
    }

    private static ItemStack create(final int meta) { return PinklyItem.createCustom(PinklyItems.eye_of_giants, 1, meta, 1); }

    @Override
    public void func_150895_a(final CreativeTabs tab, final NonNullList<ItemStack> subItems) {
        if (this.func_194125_a(tab)) {
            // Every target except NONE is listed, and golem and ender dragon eyes also get a
            // corrupted copy with strength 2.
            for(final Target t : Target.META_LOOKUP) {
                if (t!=Target.NONE) {
                    subItems.add(create(t.meta()));
                    switch(t) {
                        case GOLEMS:
                        case ENDER_DRAGONS:
                            subItems.add(corrupted_eye(t,2));
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * The translation key is the item prefix plus "pnk_" plus the variant id.
     */
    @Override
    public String func_77667_c(final ItemStack stack) { return MinecraftGlue.I18N_ITEM_KEY_PREFIX()+"pnk_"+oid(stack); }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, World world, List tooltip, ITooltipFlag flags) {
        super.func_77624_a(stack,world,tooltip,flags);
        // Extra lines appear only on X-enchanted eyes. Tag type 8 is the NBT string type, so the
        // bound line needs a string lock code.
        if (PinklyItem.isXEnchanted(stack)) {
            if (stack.func_77973_b()==PinklyItems.eye_of_giants) {
                NBTTagCompound instr=MinecraftGlue.Instructions.get(stack);
                Target t=Target.byMetadata(stack.func_77960_j());
                if (instr.func_150297_b(MinecraftGlue.DEFAULT_LOCKCODE_TAGNAME(), 8)) tooltip.add(MinecraftGlue.Strings.translateFormatted("tooltip.bound.flag", true));
                if (instr.func_74767_n(_NBT_CORRUPTED)) tooltip.add(""+ TextFormatting.DARK_RED+MinecraftGlue.Strings.translateDefault("corrupted.eye.effect."+t.idsimple(),"Corrupted")+TextFormatting.RESET);
                int strength=instr.func_74762_e(_NBT_STRENGTH);
                // Strength 0, as written for corrupted eyes made without a level, shows no
                // strength line.
                if (strength>0) tooltip.add(MinecraftGlue.Strings.translateFormatted("tooltip.strengthLevel", strength));
            }
        }
    }

    @Override
    public final int[] getInventoryRenderingMetas() {
        // One entry per Target, NONE included, in the same order as getInventoryRenderingNames, so
        // index i pairs a metadata value with its model name.
        final int metas[]=new int[Target.COUNT];
        int i=0;
        for(final Target t : Target.META_LOOKUP) metas[i++]=t.meta();
        return metas;
    }

    @Override
    public final String[] getInventoryRenderingNames() {
        final String names[]=new String[Target.COUNT];
        int i=0;
        for(final Target t : Target.META_LOOKUP) names[i++]= "pinklysheep:" +_gid+"/"+t.id();
        return names;
    }

    private static ItemStack create(final Target target) {
        return create(target.meta());
    }

    private static ItemStack create(final Target target, int strength) {
        ItemStack eye=create(target);
        // A negative strength leaves a plain eye, while zero or more stamps it X-enchanted and
        // writes the strength.
        if (strength>=0) {
            NBTTagCompound instr=MinecraftGlue.Instructions.get(eye);
            PinklyItem.stampXEnchanted(instr,_NO_STRENGTH,_NO_STRENGTH);
            instr.func_74768_a(_NBT_STRENGTH, strength);
        }
        return eye;
    }

    /**
     * Empty stacks, other items and a NONE match give false, and a null match accepts any eye. A
     * universal eye counts as every target, so isa(universal, WITHERS) is true.
     */
    public static final boolean isa(final ItemStack stack, final Target match) {
        boolean is=false;
        if (MinecraftGlue.ItemStacks_isEmpty(stack)) {}
        else if (stack.func_77973_b()!=PinklyItems.eye_of_giants) {}
        else if (match==Target.NONE) {}
        else if (match==_ANY_TYPE) is=true;
        else {
            Target t=Target.byMetadata(stack.func_77960_j());
            is=(t==match || t==Target.UNIVERSAL);
        }
        return is;
    }

    @Nonnull
    public static final Target type(final ItemStack stack) {
        Target t=Target.NONE;
        if (!MinecraftGlue.ItemStacks_isEmpty(stack)) {
            if (stack.func_77973_b()==PinklyItems.eye_of_giants) t= Target.byMetadata(stack.func_77960_j());
        }
        return t;
    }

    public static final ItemStack random(final @Nonnull Random rand, final int fortune, final float corrupted) {
        // A weighted pick over the three-entry table is mapped back to its Target; NONE comes back
        // as the null stack.
        WeightedRandom.Item w=WeightedRandom.func_76271_a(rand,Target.WEIGHTED_LOOKUP);
        Target t=Target.byWeightRef(w);
        if (t==Target.NONE) return MinecraftGlue.ItemStacks_NULLSTACK();
        int strength=-1;
        // Strength is set only when fortune is above 1, capped at HIGH_FORTUNE, and falls in 2 to
        // fudge+3. Example: fortune 3, if within the cap, gives nextInt(5), so 2 to 6.
        if (fortune>1) {
            int fudge=fortune;
            if (fudge>MinecraftGlue.HIGH_FORTUNE) fudge=MinecraftGlue.HIGH_FORTUNE;
            strength=2+rand.nextInt(fudge+2);
        }
        ItemStack eye;
        // Corruption needs a corruptible non-boss target; of the three weighted targets only
        // GOLEMS qualifies, so only golem eyes can come out corrupted here.
        if (corrupted>0 && t.corruptible() && !t.bossFlag() && rand.nextFloat()<corrupted) {
            eye=corrupted_eye(t,strength);
        } else {
            eye=create(t,strength);
        }
        return eye;
    }

    public static final ItemStack universal() { return create(Target.UNIVERSAL); }
    /**
     * A non-positive strength yields an eye with no strength or X-enchanted stamp.
     */
    public static final ItemStack midas(final int strength) { return create(Target.MIDAS,strength>0?strength:_NO_STRENGTH); }
    public static final ItemStack elderguardian() { return create(Target.ELDER_GUARDIANS); }
    public static final ItemStack wither(final int strength) { return create(Target.WITHERS,strength>0?strength:_NO_STRENGTH); }

    public static final ItemStack corrupted_eye(final @Nonnull Target type, final int strength) {
        // Negative strengths are normalised to _NO_STRENGTH, so only zero or more stamps the eye
        // before the flag is set.
        ItemStack eye=create(type,strength>=0?strength:_NO_STRENGTH);
        MinecraftGlue.Instructions.setFlag(eye,_NBT_CORRUPTED,true);
        return eye;
    }

    public static final ItemStack corrupted_eye(final @Nonnull Target type, ItemStack current, int strength) {
        // Non-corruptible targets get the empty stack.
        if (!type.corruptible()) return ItemStack.field_190927_a;
        int current_level=getCorruptionStrength(current);
        final ItemStack eye;
        // An eye that is already corrupted is copied and its levels are added: current strength 3
        // plus 2 gives 5. Otherwise a fresh corrupted eye of the given type takes the strength as
        // passed.
        if (current_level>=0) {
            eye=current.func_77946_l();
            strength+=current_level;
        } else {
            eye=corrupted_eye(type,_NO_STRENGTH);
        }
        // setStrength ignores negative values, so a negative total leaves the strength as it was.
        setStrength(eye,strength);
        return eye;
    }

    public static final ItemStack cleansed_eye(final @Nonnull ItemStack current) {
        ItemStack cleansed=current;
        Target type= type(current);
        // Anything that is not a corrupted eye of a corruptible type is returned unchanged, the
        // same instance; otherwise a copy is made and its flag is cleared by passing null.
        if (type.corruptible() && isCorrupted(current)) {
            cleansed= current.func_77946_l();
            MinecraftGlue.Instructions.setFlag(cleansed, _NBT_CORRUPTED, null);
        }
        return cleansed;
    }

    public static final int getStrength(final ItemStack stack) {
        int strength=_NO_STRENGTH;
        // Returns −1 for non-eyes and for eyes without a stored strength.
        if (isa(stack,_ANY_TYPE)) strength=MinecraftGlue.Instructions.getInteger(stack,_NBT_STRENGTH,strength);
        return strength;
    }

    public static final int getCorruptionStrength(final ItemStack stack) {
        if (isa(stack,_ANY_TYPE) && PinklyItem.isXEnchanted(stack) && MinecraftGlue.Instructions.getFlag(stack, _NBT_CORRUPTED)) {
            int strength=MinecraftGlue.Instructions.getInteger(stack,_NBT_STRENGTH,_NO_STRENGTH);
            // A corrupted eye without a positive strength reports 0, so any value of zero or more
            // means corrupted and −1 means not.
            return strength>0?strength:0;
        }
        return _NO_STRENGTH;
    }

    public static final void setStrength(final ItemStack stack, final int strength) {
        if (isa(stack,_ANY_TYPE) && strength>=0) {
            // createshell makes sure the compound exists before strength and stamp are written.
            NBTTagCompound instr=MinecraftGlue.Instructions.createshell(stack);
            instr.func_74768_a(_NBT_STRENGTH, strength);
            PinklyItem.stampXEnchanted(instr,_NO_STRENGTH,_NO_STRENGTH);
        }
    }

    public static final boolean isMidasTouch(final ItemStack stack) {
        if (isa(stack,_ANY_TYPE)) {
            EyeOfGiants.Target t=EyeOfGiants.Target.byMetadata(stack.func_77960_j());
            // A Midas eye counts only once it is X-enchanted.
            return (EyeOfGiants.Target.MIDAS==t && PinklyItem.isXEnchanted(stack));
        }
        return false;
    }

    public static final boolean isBindable(final ItemStack stack) {
        if (isa(stack,_ANY_TYPE)) {
            final EyeOfGiants.Target t=EyeOfGiants.Target.byMetadata(stack.func_77960_j());
            // Binding needs a real target, the X-enchanted stamp and a strength above zero.
            return (t!=Target.NONE && PinklyItem.isXEnchanted(stack) && MinecraftGlue.Instructions.getInteger(stack, _NBT_STRENGTH, _NO_STRENGTH)>0);
        }
        return false;
    }

    public static final boolean isCorrupted(final ItemStack stack) {
        boolean is=false;
        if (isa(stack,_ANY_TYPE)) {
            // The corrupted flag counts only together with the X-enchanted stamp.
            is=(PinklyItem.isXEnchanted(stack) && MinecraftGlue.Instructions.getFlag(stack,_NBT_CORRUPTED));
        }
        return is;
    }
}
