package org.oblevik.mcmods.pinklysheep.trawling;

import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentData;
import net.minecraft.enchantment.EnchantmentLootBonus;
import net.minecraft.enchantment.EnchantmentUntouching;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemEnchantedBook;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.lang3.Validate;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBurnableItem;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;

/**
 * Burnable book holding a single enchantment that must be
 * unlocked with a payment before it turns back into a vanilla
 * enchanted book.
 */
public final class LockedEnchantmentBook extends PinklyBurnableItem {

    /**
     * Version passed when reading instructions back in reassemble.
     */
    private static final int _DATAFORMAT_VERSION = 1;

    private static final String NBT_ENCHANTMENT_DATAOBJ = "pnk_EnchantmentData";
    private static final String NBT_ENCHANTMENT_RID = "Resource";
    private static final String NBT_ENCHANTMENT_LEVEL = "Level";

    // instance state
    private ItemStack _defaultPayment;
    private ItemStack _minimumPayment;

    public LockedEnchantmentBook() {
        super("locked_enchantment_book", 100, true);
        func_77637_a(MinecraftGlue.CreativeTabs_misc);
        // Defaults that stay in use until initDefaultPlayments applies config values.
        _defaultPayment = new ItemStack(MinecraftGlue.Items_emerald, 2);
        _minimumPayment = new ItemStack(MinecraftGlue.Items_apple);
        autoregister();
    }

    /**
     * Bootstrap hook. It must run after the item exists, because it casts
     * PinklyItems.locked_enchantment_book.
     */
    static final void initDefaultPlayments(PinklyConfig config) {
        // bootstrap hook for config to set the payments
        // with those from config
        //
        LockedEnchantmentBook instance = (LockedEnchantmentBook)PinklyItems.locked_enchantment_book;
        ItemStack payment = config.getDefaultEnchantmentUnlockBarterItem();
        // An empty configured item keeps the emerald default. A copy is stored, not the config's
        // stack.
        if (!payment.func_190926_b()) instance._defaultPayment = payment.func_77946_l();
        if (config.isVanillaFoodPantryPresent()) {
            // A null lookup keeps the apple as the minimum payment.
            Item acorn = (Item)Item.field_150901_e.func_82594_a(new ResourceLocation("vanillafoodpantry:oak_acorn"));
            if (acorn!=null) {
                instance._minimumPayment = new ItemStack(acorn);
            }
        }
    }

    /**
     * Tests whether this item is a valid Pinkly Locked Enchantment
     * Book with Instructions.
     */
    public static final boolean isa(ItemStack stack) {
        return !MinecraftGlue.ItemStacks_isEmpty(stack) && stack.func_77973_b()==PinklyItems.locked_enchantment_book
            && MinecraftGlue.Instructions.present(stack);
    }

    //Internal check for X-enchanted books with instructions.
    //
    private static boolean isaXBook(ItemStack stack) {
        return !MinecraftGlue.ItemStacks_isEmpty(stack) && PinklyEnchants.isXEnchantedBook(stack.func_77973_b())
            && MinecraftGlue.Instructions.present(stack);
    }

    //Internal check for reforger offer packs with instructions.
    //
    private static boolean isaReforgeOffer(ItemStack stack) {
        return !MinecraftGlue.ItemStacks_isEmpty(stack) && stack.func_77973_b()==PinklyItems.reforger_offerpack
            && MinecraftGlue.Instructions.present(stack);
    }

    /**
     * Disassembles a single enchanted source into a list of
     * single-enchant locked books.
     *
     * @param automated true if loot/prize-oriented processing
     */
    @Nonnull
    public static final NonNullList<ItemStack> disassemble(ItemStack source, boolean automated) {
        NonNullList<ItemStack> list = NonNullList.func_191196_a();
        // An empty source gives an empty list.
        if (!MinecraftGlue.ItemStacks_isEmpty(source)) {
            final LockedEnchantmentBook instance = (LockedEnchantmentBook)PinklyItems.locked_enchantment_book;
            final boolean flexible = PinklyConfig.getInstance().allowFlexibleBarterItems();
            Map<Enchantment,Integer> enchantments = PinklyEnchants.getEnchantments(source, automated, true);
            boolean minimum = false;
            // Minimum pricing needs all three: automated, exactly one enchantment, and a vanilla
            // enchanted book. X-books and items never qualify.
            if (automated && enchantments.size()==1 && source.func_77973_b()==MinecraftGlue.Items_enchanted_book) {
                // use the minimum payment for automated single-enchant vanilla books
                minimum = true;
            }
            int setsize = enchantments.size();
            int original_count = MinecraftGlue.Enchants.getBrokenEnchantmentsOriginalSetsize(source);
            // A broken book remembers its original set size, so it keeps the larger-set price. For
            // example, 4 remaining from 5 still prices as a set of 5.
            if (original_count > setsize) setsize = original_count;
            for (Map.Entry<Enchantment,Integer> e : enchantments.entrySet()) {
                EnchantmentData edata = new EnchantmentData(e.getKey(), (int)e.getValue());
                ItemStack lockedBook = PinklyItem.createCustom(instance, 1, 0, 1);
                NBTTagCompound instr = MinecraftGlue.Instructions.get(lockedBook);
                stampXEnchanted(instr, minimum?1:2, -1);
                instance.addEnchantmentNBT(instr, edata);
                // Each book's payment is priced on its own, but all books share the same setsize
                // and source.
                instance.addSuggestedPaymentNBT(instr, edata, setsize, source, flexible, minimum);
                list.add(lockedBook);
            }
        }
        return list;
    }

    /**
     * {@link #disassemble(ItemStack,boolean) Disassembles} a single
     * enchanted book source into a list of single-enchant books.
     */
    @Nonnull
    public static final NonNullList<ItemStack> disassemble(ItemStack source) {
        return disassemble(source, false);
    }

    /**
     * Convert a locked up (and now unlocked!) book back
     * into the real (enchanted) item.
     *
     * @param lockedBook the source locked book, presumed unlocked
     * @return enchanted book result or replacement offerpack or
     *      null-stack if none
     */
    public static final ItemStack reassemble(ItemStack lockedBook) {
        ItemStack out = MinecraftGlue.ItemStacks_NULLSTACK();
        if (isa(lockedBook)) {
            final NBTTagCompound instr = MinecraftGlue.Instructions.get(lockedBook, _DATAFORMAT_VERSION, true);
            EnchantmentData edata = getData(instr, false);
            if (edata!=null) {
                out = ItemEnchantedBook.func_92111_a(edata);
            }
        }
        else
        if (isaXBook(lockedBook)) {
            // strip the unlock payment info
            ItemStack stripped = PinklyEnchants.strippedOfUnlockPayment(lockedBook);
            // strippedOfUnlockPayment is checked by identity. Getting the same instance back
            // counts as nothing stripped and yields an empty result.
            if (stripped != lockedBook) {
                NBTTagCompound instr = MinecraftGlue.Instructions.get(stripped);
                int limit = instr.func_74762_e("MaxPrizeEnchant");
                // Out-of-range limits are reset to one below the high anvil cost. For example,
                // with a cost of 40, both 0 and 55 become 39.
                if (limit<=0 || limit>=MinecraftGlue.HIGH_ANVIL_REPAIR_XP_LEVEL_COST()) {
                    // cap the prize enchant limit below the high anvil cost
                    limit = MinecraftGlue.HIGH_ANVIL_REPAIR_XP_LEVEL_COST() - 1;
                    instr.func_74768_a("MaxPrizeEnchant", limit);
                }
                out = stripped;
            }
        }
        else if (isaReforgeOffer(lockedBook)) {
            ItemStack stripped = PinklyEnchants.strippedOfUnlockPayment(lockedBook);
            if (stripped != lockedBook) {
                out = stripped;
            }
        }
        return out;
    }

    /**
     * Reconstitute the enchanted book from locked book and
     * single payment item stack *if* paid.
     *
     * @param lockedBook the source locked book, presumed successful unlock
     * @param payment the presumably correct items; count>=1
     * @return ItemStack with the full enchanted book or a null-stack if not paid properly
     * @see #reassemble(ItemStack)
     */
    public static final ItemStack convert(ItemStack lockedBook, ItemStack payment) {
        ItemStack nothing = MinecraftGlue.ItemStacks_NULLSTACK();
        // An empty payment fails before the book is reassembled.
        if (MinecraftGlue.ItemStacks_isEmpty(payment)) return nothing;
        final ItemStack out = LockedEnchantmentBook.reassemble(lockedBook);
        if (!out.func_190926_b()) {
            NBTTagCompound instr = MinecraftGlue.Instructions.get(lockedBook);
            ItemStack suggestedPayment = PinklyEnchants.readUnlockPayment(instr);
            // A book without a recorded payment can never be unlocked here.
            if (suggestedPayment.func_190926_b()) return nothing;
            if (MinecraftGlue.ItemStacks_areItemStacksEqual(suggestedPayment, payment)) return out;
            return nothing;
        }
        // Here out is empty, because reassemble found nothing.
        return out;
    }

    /**
     * Strip down a multi-enchantment item into a broken
     * book holding all but its first enchantment.
     *
     * @param source a multi-enchant item
     * @return a broken book; always a new item
     * @throws IllegalArgumentException if source is not multi
     */
    @Nonnull
    public static final ItemStack stripToBrokenBook(@Nonnull ItemStack source) {
        ItemStack stripped = new ItemStack(PinklyItems.broken_enchanted_book);
        NBTTagList enchantmentList;
        if (PinklyEnchants.isAnyEnchantedBook(source.func_77973_b())) {
            enchantmentList = ItemEnchantedBook.func_92110_g(source);
        }
        else enchantmentList = source.func_77986_q();
        final int enchCount = enchantmentList.func_74745_c();
        // Throws before anything is changed. Single-enchant items must go through disassemble
        // instead.
        Validate.isTrue(enchCount>1, "Source of enchantments must have at least TWO enchants");
        // use a copy of the NBT since it is modified below
        enchantmentList = enchantmentList.func_74737_b();
        enchantmentList.func_74744_a(0);
        // Stores the original count, which disassemble later reads as the set size for pricing.
        MinecraftGlue.Enchants.setBrokenEnchantments(stripped, enchantmentList, enchCount);
        return stripped;
    }

    //
    // item overrides
    //

    /**
     * Cannot be enchanted.
     */
    @Override
    @SuppressWarnings("deprecation")
    public boolean func_77616_k(ItemStack stack) {
        return false;
    }

    /**
     * No enchantment glint.
     */
    @SideOnly(Side.CLIENT)
    @Override
    @SuppressWarnings("deprecation")
    public boolean func_77636_d(ItemStack stack) {
        return false;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, @Nullable World world, List tooltips, ITooltipFlag flags) {
        super.func_77624_a(stack, world, tooltips, flags);

        if (isa(stack)) {
            NBTTagCompound instr = MinecraftGlue.Instructions.get(stack);
            EnchantmentData edata = getData(instr, true);
            if (edata!=null) {
                tooltips.add(edata.field_76302_b.func_77316_c(edata.field_76303_c));
                PinklyEnchants.addUnlockPaymentTip(instr, tooltips);
            }
            else {
                tooltips.add(TextFormatting.RED +
                    MinecraftGlue.Strings.translateDefault("tooltip.internal.error.missing", "Unknown Data"));
            }
        }

    }

    // implementation
    //

    /**
     * Returns enchantment data from instructions object. Caller
     * is responsible for checking instructions are for our type
     * and wanted version.
     */
    @Nullable
    private static final EnchantmentData getData(NBTTagCompound instr, boolean raw) {
        EnchantmentData edata = null;
        // Type 10 is the NBT compound tag. A missing entry or an unknown enchantment id returns
        // null.
        if (instr!=null && instr.func_150297_b(NBT_ENCHANTMENT_DATAOBJ, 10)) {
            NBTTagCompound data = instr.func_74775_l(NBT_ENCHANTMENT_DATAOBJ);
            Enchantment e = Enchantment.func_180305_b(data.func_74779_i(NBT_ENCHANTMENT_RID));
            if (e!=null) {
                int level = data.func_74762_e(NBT_ENCHANTMENT_LEVEL);
                // Raw keeps the stored level for the tooltip. Otherwise it is clamped to the
                // enchantment's range, so a stored 7 with max 5 becomes 5.
                if (!raw) {
                    level = MathHelper.func_76125_a(level, e.func_77319_d(), e.func_77325_b());
                }
                edata = new EnchantmentData(e, level);
            }
        }
        return edata;
    }

    /**
     * Adds enchantment specification data to source instructions.
     */
    private void addEnchantmentNBT(NBTTagCompound instr, EnchantmentData edata) {
        NBTTagCompound data = new NBTTagCompound();
        String rLoc = String.valueOf(edata.field_76302_b.getRegistryName());
        data.func_74778_a(NBT_ENCHANTMENT_RID, rLoc);
        data.func_74768_a(NBT_ENCHANTMENT_LEVEL, edata.field_76303_c);
        instr.func_74782_a(NBT_ENCHANTMENT_DATAOBJ, data);
    }

    /**
     * Returns the payment multiplier: one for non-common or
     * treasure enchantments, plus any extra level cost.
     */
    private int getMultiplier(EnchantmentData edata) {
        Enchantment e = edata.field_76302_b;
        // A common non-treasure enchantment starts at 0, any other at 1, then extra level cost is
        // added. A result of 0 leaves the base item's count unchanged.
        int n = (e.func_77324_c()==Enchantment.Rarity.COMMON && !e.func_185261_e()) ? 0 : 1;
        n += PinklyEnchants.getExtraXPLevelCost(e, edata.field_76303_c, true);
        return n;
    }

    /**
     * Writes the suggested unlock payment for the given enchantment
     * data into the source instructions.
     *
     * @param instr the instructions to update
     * @param edata the source enchantment
     * @param batch_count the number of enchantments in the source set
     * @param source the original non-disassembled item; worn items cost more
     * @param flexible true if enchantment-specific payment items are allowed
     * @param minimum true if should use the minimum payment
     */
    private void addSuggestedPaymentNBT(final NBTTagCompound instr, final EnchantmentData edata,
        int batch_count, ItemStack source, boolean flexible, boolean minimum) {
        ItemStack payment;
        if (minimum) {
            int n = getMultiplier(edata);
            payment = _minimumPayment.func_77946_l();
            // Only raises the count, never lowers it below the minimum item's own count.
            if (n > payment.func_190916_E()) payment.func_190920_e(n);
        }
        else {
            payment = bestFitPayment(edata, flexible);
            // Two or fewer enchantments pay no set surcharge.
            if (batch_count>2) {
                // larger sets cost more per book
                float fine = ((batch_count-2.0f)/batch_count) * payment.func_190916_E();
                payment.func_190917_f(MathHelper.func_76123_f(fine));
            }
            // extra charge for damaged non-book sources
            if (!PinklyEnchants.isAnyEnchantedBook(source.func_77973_b()) && source.func_77951_h()) {
                float fine = MinecraftGlue.ItemStacks_getDurabilityUsed(source) * payment.func_190916_E();
                payment.func_190917_f(MathHelper.func_76123_f(fine));
            }
        }
        PinklyEnchants.writeUnlockPayment(instr, payment);
    }

    /**
     * Picks the payment item for the given enchantment.
     *
     * @param edata the enchantment data
     * @param flexible true if enchantment-specific payment items are allowed
     * @return payment item
     */
    @Nonnull
    private ItemStack bestFitPayment(EnchantmentData edata, boolean flexible) {
        Enchantment e = edata.field_76302_b;
        final int n = getMultiplier(edata);
        ItemStack paymentitem = null;
        if (flexible) {
            // Checks are ordered. Silk touch and untouching pay gold. Mending, infinity and very
            // rare pay diamonds.
            if (e==MinecraftGlue.Enchantment_silkTouch || e instanceof EnchantmentUntouching) {
                paymentitem = new ItemStack(MinecraftGlue.Items_gold_ingot, n);
            }
            else if (e==MinecraftGlue.Enchantment_mending || e==MinecraftGlue.Enchantment_infinity || e.func_77324_c()==Enchantment.Rarity.VERY_RARE) {
                paymentitem = new ItemStack(MinecraftGlue.Items_diamond, n);
            }
            // A separate if, not else-if, so loot-bonus enchantments take blue dye (lapis) even if
            // matched above.
            if (e==MinecraftGlue.Enchantment_looting || e instanceof EnchantmentLootBonus) {
                paymentitem = new ItemStack(MinecraftGlue.Items_dye, n, EnumDyeColor.BLUE.func_176767_b());
            }
        }
        // Without flexible mode, or with no match, the default item is copied and raised to the
        // multiplier when that is larger.
        if (paymentitem==null) {
            paymentitem = _defaultPayment.func_77946_l();
            if (n>paymentitem.func_190916_E()) {
                paymentitem.func_190920_e(n);
            }
        }
        return paymentitem;
    }

}
