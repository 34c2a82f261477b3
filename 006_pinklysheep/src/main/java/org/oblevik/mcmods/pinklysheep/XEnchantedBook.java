/*
 * Defines two alternate enchanted-book items: a skinned book whose stack metadata selects one of
 * the Skin textures, and a dark tome without skins. Static factories build book stacks with a skin
 * picked at random, given explicitly, or derived from the first enchantment of an existing book,
 * then stamp payment values through PinklyItem.stampXEnchanted. Tomes get an XP price of seven per
 * taint level, stamped when an unstamped tome is looted, when tomes are listed in the search tab,
 * and when two equal-level tomes merge one level higher. Rendering metas and texture names both
 * follow the Skin declaration order.
 */
package org.oblevik.mcmods.pinklysheep;

import java.util.List;
import java.util.Locale;
import java.util.Random;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentDamage;
import net.minecraft.enchantment.EnchantmentData;
import net.minecraft.enchantment.EnchantmentProtection;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemEnchantedBook;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Alternate enchanted books: the skinned x-enchanted book and the dark tome.
 */
public class XEnchantedBook extends ItemEnchantedBook implements Oidable,IUiTipped,IMultiTextured, MinecraftGlue.ILootedListener {

    private static final int _DATAFORMAT_VERSION = 1;
    /**
     * Multiplied by a tome's taint level to give its XP price, so a level 3 tome is priced 21.
     */
    private static final int _XP_PER_LEVEL = 7;

    /**
     * Each skin maps to a stack metadata value, and these values do not follow declaration order:
     * LTRED has ordinal 7 but meta 16, so lookups must scan by meta rather than index by ordinal.
     */
    public static enum Skin {

        WORN(0),BROWN(1),LTBROWN(2),GRAY(3),YEBROWN(4),WORNGR(5),LTPINK(6),
        LTRED(16),LTVIOLET(17),WORNBL(18),WHITE(24),
        
        BLACK(7,false),LTGREEN(8,false),	LTBLUE(9,false),	BLUE(10,false),
        PURPLE(11,false),PINK(12,false),	RED(13,false),	    ORANGE(14,false),
        YELLOW(15,false),GREEN(19,false),	VIOLET(20,false),   PINKLY(21,false),
        LIME(22,false),  LTGRAY(23,false);
        
        
        
        /**
         * The flat flag decides the item glint: only a non-flat skin on a non-tome book reports
         * true in func_77636_d.
         */
        private Skin(int meta, boolean flat)      { _meta=meta; _flat=flat; }
        /**
         * Skins declared with one argument are flat.
         */
        private Skin(int meta)           { this(meta,true); }

        @Override
        public String toString()         { return name().toLowerCase(Locale.US); }
        public final int meta()           { return _meta; }
        public final boolean flat()       { return _flat; }

        private final int _meta;
        private final boolean _flat;
    }

    private static final Skin _DEFAULT_SKIN = Skin.WORN;
    private static final Skin _DEFAULT_XAMPLIFY_SKIN = Skin.LTGRAY;
    /**
     * Only its ordinal is used: random_plain draws ordinals 0 through 9, the ten skins WORN
     * through WORNBL.
     */
    private static final Skin _LAST_PLAIN_SKIN_ORDINAL = Skin.WORNBL;

    /**
     * Cached once, because values() builds a new array on each call.
     */
    private static final Skin[] _SKINS = Skin.values();
    
    protected final String _oid;
    private final boolean _skinned;
    private final boolean _tome;

    
    /**
     * Private, so instances come only from regular() and tome(); the item is registered under oid
     * as soon as it is constructed.
     */
    private XEnchantedBook(final String oid, final boolean tome, final boolean skinned) {
        _oid=oid; _tome=tome; _skinned=skinned;
        func_77655_b("pnk_"+_oid);
        func_77627_a(true);
        func_77656_e(0);
        func_77637_a(MinecraftGlue.CreativeTabs_misc);
        PinklyItem.autoregisterItem(this,oid);
    }

    public static final XEnchantedBook regular() {
        return new XEnchantedBook("x_enchanted_book",false,true);
    }
    
    public static final XEnchantedBook tome() {
        return new XEnchantedBook("dark_tome",true,false);
    }
    
    @Override
    public final String oid() { return _oid; }
    
    @Override
    public String oid(ItemStack drop) { return oid(); }
    
    
    /**
     * The stack must hold an XEnchantedBook, or the cast throws ClassCastException.
     */
    private final boolean isTome(ItemStack book) { return ((XEnchantedBook)book.func_77973_b())._tome;}
    
    
    /** 
     * The dark tome burns eight times longer than a regular book.
     */
    public int getItemBurnTime(ItemStack book) {
        // Checks identity with the registered dark tome rather than the _tome flag, so the tome
        // gives 1600 and any other instance 200.
        int multiplier = (this == PinklyItems.dark_tome) ? 8 : 1;
        return multiplier * 200;
    }
    
    private static final void stampTomeXpPricing(ItemStack tome, final int level) {
        // The payment is seven times the level and the second value is fixed at 31, so a level 2
        // tome is stamped 14 and 31.
        PinklyItem.stampXEnchanted(MinecraftGlue.Instructions.createshell(tome), _XP_PER_LEVEL * level, 31);
    }
    
    @Override
    public void notifyLooted(@Nonnull ItemStack loot, @Nonnull World world, @Nonnull EntityPlayer player, float luckLevel) {
        // Stamps only tomes that carry no x-enchant data yet and whose pinned taint level is
        // positive; books, already stamped tomes and level-0 tomes are left unchanged.
        if (isTome(loot)) {
            if (!PinklyItem.isXEnchanted(loot)) {
                final int level = PinklyEnchants.getPinnedTaintLevel(loot);
                if (level>0) 
                    stampTomeXpPricing(loot,level);
            }
        }
    }
    
    
    @Override
    public final int[] getInventoryRenderingMetas() {
        // One entry per skin in declaration order, matching the name array built for skinned
        // books.
        int[] metas = new int[_SKINS.length];
        int i=0;
        for (Skin skin : _SKINS)
            metas[i++] = skin.meta();
        return metas;
    }

    @Override
    public final String[] getInventoryRenderingNames() {
        // The unskinned tome uses a single texture named after its oid.
        if (!_skinned)
            return new String[]{oid()};
        String[] names = new String[_SKINS.length];
        // Yields names such as "pinklysheep:x_enchanted_book_ltpink".
        final String basename = "pinklysheep:"+oid()+"_";
        int i=0;
        for (Skin skin : _SKINS)
            names[i++] = basename+skin;
        return names;
    }
    
    public static final Skin skinFromMeta(int value) {
        // Negative or unmatched metas fall back to WORN; for example meta 16 returns LTRED after a
        // linear scan.
        if (value>=0) {
            for(Skin skin : _SKINS) {
                if (skin.meta()==value) {
                    return skin;
                }
            }
        }
        return _DEFAULT_SKIN;
    }
    
    @Override
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> subItems) {
        // Adds items only to the search tab and only for the dark tome: one stack per taint level
        // from the enchantment's starting level up to max, each already priced.
        if (tab==MinecraftGlue.CreativeTabs_search) {
            if (this == PinklyItems.dark_tome) {
                int level = PinklyEnchants.CORRUPTING_TAINT.func_77319_d();
                for (int max = PinklyEnchants.CORRUPTING_TAINT.func_77325_b(); level<=max; level++) {
                    ItemStack tome = PinklyItem.createCustom(this,1,0,1);
                    tome.func_77966_a(PinklyEnchants.CORRUPTING_TAINT, level);
                    stampTomeXpPricing(tome, level);
                    subItems.add(tome);
                }
            }
        }
    }

    @Override
    @SideOnly(Side.CLIENT)
    public boolean func_77636_d(ItemStack book) {
        final int meta = book.func_77960_j();
        // An unknown meta resolves to WORN, which is flat, so such a book shows no glint.
        return (!isTome(book) && !skinFromMeta(meta).flat());
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack book, World ctx, List info, ITooltipFlag flags) {
        super.func_77624_a(book, ctx, info, flags);
        // The unlock payment line goes after the superclass tooltip lines.
        PinklyEnchants.addUnlockPaymentTip(book,info);
    }

    public static final ItemStack random_plain(final Random prng, final int payment, final int maxpayment) {
        // The bound is the WORNBL ordinal plus one, 10, so i ranges over 0 to 9.
        final int i = prng.nextInt(_LAST_PLAIN_SKIN_ORDINAL.ordinal()+1);
        final ItemStack book = PinklyItem.createCustom(PinklyItems.enchanted_book,1,_SKINS[i].meta(),1);
        PinklyItem.stampXEnchanted(MinecraftGlue.Instructions.get(book),payment,maxpayment);
        return book;
    }
    
    public static final ItemStack random_plain(final Random prng) {
        // Passes -1 for both payment values.
        return random_plain(prng,-1,-1);
    }
    
    public static final ItemStack create(@Nullable Skin skin, final int payment, final int maxpayment) {
        // A null skin becomes WORN.
        if (skin == null) skin = _DEFAULT_SKIN;
        final ItemStack book = PinklyItem.createCustom(PinklyItems.enchanted_book,1,skin.meta(),1);
        PinklyItem.stampXEnchanted(MinecraftGlue.Instructions.get(book),payment,maxpayment);
        return book;
    }

    public static final ItemStack create(@Nullable Skin skin) {
        return create(skin,-1,-1);
    }

    
    public static final ItemStack create(ItemStack enchanted_book, final int payment, final int maxpayment) {
        // LTGRAY remains when the book has no first enchantment.
        Skin skin_id = _DEFAULT_XAMPLIFY_SKIN;

        // pick the book's skin based on its first enchantment
        EnchantmentData edata = MinecraftGlue.Enchants.getFirst(enchanted_book,false);
        // Each group is a separate if rather than an else-if, so if an enchantment matched more
        // than one group, the group that comes later wins.
        if (edata != null) {
            final Enchantment e = edata.field_76302_b;
                       
            if (e == MinecraftGlue.Enchantment_unbreaking ||
                e instanceof EnchantmentProtection ||
                e == PinklyEnchants.DAMAGE_DODGING)
                skin_id = Skin.LTPINK;

            if (e == MinecraftGlue.Enchantment_looting ||
                e == MinecraftGlue.Enchantment_fortune ||
                e == MinecraftGlue.Enchantment_luckOfTheSea ||
                e == PinklyEnchants.JACKS_LUCK)
                skin_id = Skin.VIOLET;

            if (e instanceof EnchantmentDamage ||
                e == MinecraftGlue.Enchantment_thorns ||
                e == PinklyEnchants.BANE_OF_WITCHES ||
                e == PinklyEnchants.DAMAGE_RECOIL)
                skin_id = Skin.RED;

            if (e == MinecraftGlue.Enchantment_efficiency ||
                e == MinecraftGlue.Enchantment_lure ||
                e == PinklyEnchants.ECONOMICAL)
                skin_id = Skin.LIME;

            if (e == MinecraftGlue.Enchantment_fireAspect ||
                e == PinklyEnchants.FROST_ASPECT)
                skin_id = Skin.ORANGE;
            
            if (e == MinecraftGlue.Enchantment_sweeping ||
                e == PinklyEnchants.BLUDGEONING)
                skin_id = Skin.LTRED;

            if (e == MinecraftGlue.Enchantment_depthStrider ||
                e == MinecraftGlue.Enchantment_frostWalker)
                skin_id = Skin.LTBLUE;

            if (e == PinklyEnchants.SENSATE_PROTECTION ||
                e == PinklyEnchants.DAMAGE_DISPERSION ||
                e == PinklyEnchants.UNDYING_FORCE)
                skin_id = Skin.PINKLY;

            if (e == PinklyEnchants.KEEPSAKE ||
                e == MinecraftGlue.Enchantment_mending ||
                e == PinklyEnchants.SCAVENGING )
                skin_id = Skin.PINK;
            
            if (e == MinecraftGlue.Enchantment_infinity ||
                e == MinecraftGlue.Enchantment_power ||
                e == MinecraftGlue.Enchantment_punch ||
                e == MinecraftGlue.Enchantment_flame)
                skin_id = Skin.LTGREEN;
            
            if (e == MinecraftGlue.Enchantment_silkTouch)
                skin_id = Skin.YELLOW;
            
            if (e == PinklyEnchants.PARASITIC_MENDING)
                skin_id = Skin.YEBROWN;
                        
            // Corrupting taint gives the black skin, the same one the dark tome uses in its own
            // pricing path.
            if (e == PinklyEnchants.CORRUPTING_TAINT)
                skin_id = Skin.BLACK;
            
        }
        return create(skin_id,payment,maxpayment);
    }
    
    public static final boolean increasePayment(ItemStack xbook, int addl_payment) {
        // Returns whatever PinklyItem.increaseXPayment reports.
        return PinklyItem.increaseXPayment(xbook,addl_payment);
    }
    
    public static final ItemStack combineTomes(final ItemStack tome_left, final int level_left, final ItemStack tome_right, final int level_right) {
        ItemStack out = MinecraftGlue.ItemStacks_NULLSTACK();
        // Merging needs the beanstalk lore option and equal levels; for example, two level 2 tomes
        // give a level 3 tome priced 21, if 3 does not exceed the taint maximum.
        if (PinklyConfig.getInstance().includeBeanstalkLore() && level_left == level_right) {
            final int new_level = level_left+1;
            if (new_level <= PinklyEnchants.CORRUPTING_TAINT.func_77325_b()) {
                // The result is built from the left tome; when any check fails, the null stack
                // from ItemStacks_NULLSTACK is returned instead.
                out = tome_left.func_77946_l();
                MinecraftGlue.Enchants.mergeEnchantmentToStack(PinklyEnchants.CORRUPTING_TAINT,new_level,out);
                stampTomeXpPricing(out,new_level);
            }
        }
        return out;
    }
}
