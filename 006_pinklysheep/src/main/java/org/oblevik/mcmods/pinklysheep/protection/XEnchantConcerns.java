/*
 * Works out the result and experience cost of anvil combinations that involve extra-enchanted
 * books, talismans, dark tomes, golden nametags, reforger items and x-amplify books.
 * checkIfSpecialEnchantment is the anvil-update entry point. It first tries the barter, rename and
 * reforger-repair handlers; then, once the right item is an enchanted book or talisman, it tries
 * dark tome conversion, disenchanting and x-amplifying. Only when no handler claims the event does
 * it merge the book's enchantments into a copy of the left item. Each handler returns true once it
 * has claimed the event by setting an output and cost or by cancelling, which ends the chain.
 * checkIfAnvilDamageNullified separately sets a negative break chance for finished repairs that
 * match its list.
 */
package org.oblevik.mcmods.pinklysheep.protection;

import java.util.Locale;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentData;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemEnchantedBook;
import net.minecraft.item.ItemHoe;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.item.ItemTool;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.event.entity.player.AnvilRepairEvent;

import org.oblevik.mcmods.pinklysheep.IVanishingLoot;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.XEnchantedBook;
import org.oblevik.mcmods.pinklysheep.beanstalk.BeanstalkUtils;
import org.oblevik.mcmods.pinklysheep.beanstalk.EyeOfGiants;
import org.oblevik.mcmods.pinklysheep.beanstalk.GoldenEgg;
import org.oblevik.mcmods.pinklysheep.beanstalk.SpawnerHarvester;
import org.oblevik.mcmods.pinklysheep.beanstalk.ffff.ReforgerGem;
import org.oblevik.mcmods.pinklysheep.beanstalk.ffff.ReforgerOffer;
import org.oblevik.mcmods.pinklysheep.mending.MendingTableContainer;
import org.oblevik.mcmods.pinklysheep.trawling.LockedEnchantmentBook;

/** Anvil handling for extra-enchanted books, dark tome conversions,
 *  disenchanting, golden nametag renames, reforger repairs and x-amplifying,
 *  including the experience cost charged for each.
 *  @see XEnchantedBook
 */
final class XEnchantConcerns {

    /**
     * Keys read and written on each entry of an item's enchantment list: the enchantment id and
     * its level, both stored as shorts.
     */
    private static final String _NBT_ID = "id";
    private static final String _NBT_LEVEL = "lvl";
    /**
     * Uppercase material-name fragments compared against a target's material: gold must match
     * exactly, while the others only need to appear somewhere in the name.
     */
    private static final String _GOLD = Item.ToolMaterial.GOLD.name();
    private static final String _DIAMOND = Item.ToolMaterial.DIAMOND.name();
    private static final String _EMERALD = "EMERALD";
    private static final String _OBSIDIAN = "OBSIDIAN";
    private static final String _RUBY = "RUBY";
    private static final String _STEEL = "STEEL";

    /**
     * Per-enchantment extra cost with the final flag false; the x-amplify paths call
     * getExtraXPLevelCost directly with true instead.
     */
    private static int extraEnchantCost(Enchantment stone, int level) {
        return PinklyEnchants.getExtraXPLevelCost(stone, level, false);
    }

    /**
     * Substring test, so any material name that contains one of these fragments, including a
     * longer modded name, counts as special.
     */
    private static boolean materialIsSpecial(String name) {
        return (name.contains(_DIAMOND) || name.contains(_EMERALD)
                || name.contains(_RUBY) || name.contains(_OBSIDIAN)
                || name.contains(_STEEL));
    }

    /**
     * Starts from a base of 0 for an unenchanted stack, or 1 plus a quarter of the enchantment
     * count rounded down; for example, 5 enchantments give 1 + floor(1.25) = 2. Special items are
     * then matched in a fixed order and return early. Other items are priced by material name:
     * gold returns -2 and ignores the base, special materials add 2, no known material adds 3, and
     * anything else costs just the base. For example, an enchanted diamond sword with two
     * enchantments costs 1 + 0 + 2 = 3.
     */
    private static final int extraMaterialCost(@Nonnull ItemStack target) {
        String material = "";
        int baseCost = target.func_77948_v()?1 : 0;
        if (baseCost>0) {   // no bump for items without enchantments yet
            float x = 0.25F * target.func_77986_q().func_74745_c();
            baseCost += MathHelper.func_76141_d(x);
        }

        Item item = target.func_77973_b();
        // Flight boots pay only the base; bows, fishing rods, talismans, eyes and smart weapons
        // each get a fixed surcharge before any material lookup happens.
        if (item == PinklyItems.flight_boots) {
            return baseCost;
        }
        if ((item == MinecraftGlue.Items_bow) || (item == MinecraftGlue.Items_fishing_rod)) {
            return baseCost + 2;
        }
        if (isTalisman(item)) {
            return baseCost + (BloodTalisman.isSuperType(target) ? 2 : 1);
        }
        if (EyeOfGiants.isa(target, null)) {
            return baseCost + 3;
        }
        if (item instanceof IPinklySmartWeapon) {
            return baseCost + 10;
        }
        if (item instanceof ItemTool) {
            material = ((ItemTool)item).func_77861_e();
        } else if (item instanceof ItemHoe) {
            material = ((ItemHoe)item).func_77842_f();
        } else if (item instanceof ItemArmor) {
            material = MinecraftGlue.getArmorMaterialName(((ItemArmor)item).func_82812_d());
            // When the glue lookup yields an empty name, the armor material's enum name is used so
            // that modded armor still gets a material to compare.
            if (material.isEmpty()) {
                material = ((ItemArmor)item).func_82812_d().name();
            }
        } else if (item instanceof ItemSword) {
            material = ((ItemSword)item).func_150932_j();
        }
        // ItemBow subclasses not caught by the identity check above have no material, so they get
        // +2 here instead of the +3 fallback for materialless items.
        if (material.isEmpty()) {
            if (item instanceof ItemBow) {
                return baseCost + 2;
            }
        }
        // Uppercasing with a fixed Locale.US keeps the comparison with the uppercase constants
        // independent of the default locale.
        material = material.toUpperCase(Locale.US);
        return (_GOLD.equals(material)?-2 : materialIsSpecial(material)?2+baseCost : material.isEmpty()?3+baseCost : baseCost);
    }

    static final boolean isTalisman(@Nonnull Item item) {
        return (item == PinklyItems.barren_talisman || (item instanceof BloodTalisman));
    }

    /**
     * A true result makes checkIfSpecialEnchantment cancel the event. Talismans are only blocked
     * when BloodTalisman.canApplyAtAnvil rejects the right-hand material.
     */
    private static final boolean isUnenchantable(@Nonnull ItemStack target, ItemStack material) {
        final Item targetitem = target.func_77973_b();
        return (targetitem == PinklyItems.living_gold_crystals ||
                targetitem == PinklyItems.golden_egg ||
                targetitem == PinklyItems.broken_enchanted_book ||
                targetitem == PinklyItems.locked_enchantment_book ||
                targetitem == PinklyItems.reforger_workbook ||
                targetitem == PinklyItems.reforge_coupon ||
                targetitem == PinklyItems.reforger_sword_core ||
                PinklyConfig.getInstance().isXEnchantingDisallowed(target) ||
                (isTalisman(targetitem) && !BloodTalisman.canApplyAtAnvil(target, material)));
    }

    /**
     * Entry point for anvil updates; every return taken without setting output or cancelling
     * leaves the event as it arrived.
     */
    static final void checkIfSpecialEnchantment(AnvilUpdateEvent event) {
        final ItemStack material = event.getRight();
        final ItemStack target = event.getLeft();

        // Both slots must hold something, because every handler below reads items and tags from
        // both stacks.
        if (MinecraftGlue.ItemStacks_isEmpty(material) || MinecraftGlue.ItemStacks_isEmpty(target)) {
            return;
            }

        final Item materialitem = material.func_77973_b();

        // These three handlers match on the left item or on nametag and reforger materials that
        // are not books, so they must run before the book-or-talisman filter below.
        if (isBarter(event) || isRename(event) || isReforgerRepair(event)) {
            return;
            }

        if (!PinklyEnchants.isEnchantedBook(materialitem) && !isTalisman(materialitem)) {
            return;
            }

        // Short-circuit order matters: the first handler that returns true claims the event, and
        // the later ones never see it.
        if (isDarkTomeConversion(event) || isDisenchantment(event) || isXamplify(event)) {
            return;
            }

        final Item targetitem = target.func_77973_b(); 

        // Targets already too expensive to repair are left untouched rather than cancelled.
        if (MendingTableContainer.isTooExpensiveToRepair(target)) {
            return;
            }

        if (isUnenchantable(target, material)) {
            event.setCanceled(true);
            return;
            }

        // Plain enchanted books fall through to ordinary anvil handling; only x-enchanted books
        // are merged here.
        if (!PinklyItem.isXEnchanted(material)) {
            return;
            }

        // An x-enchanted book cannot be merged into any kind of enchanted book, so that
        // combination is cancelled.
        if (PinklyEnchants.isAnyEnchantedBook(targetitem)) {
            event.setCanceled(true);
            return;
            }

        NBTTagCompound instr = MinecraftGlue.Instructions.get(material);
        // Tags in the copied enchantment list are edited in place below, so the copy must not
        // share that list with the left input, which would change the item still sitting in the
        // slot.
        ItemStack enchanted_target = MinecraftGlue.ItemStacks_copyItemStack(target); // shallow is not enough for the below!

        // The rename is applied to the output first, so its cost is ready to be added after the
        // cap is applied.
        int renameCost = MinecraftGlue.Instructions.renameLikeAnvil(enchanted_target, event.getName());
        int xCost = 0;

        NBTTagList list = enchanted_target.func_77986_q();

        // make sure the target has an enchantments list to update
        if (list == null) {
            // The new list is attached under the default non-book tag name and then read back, so
            // later edits go to the instance that the stack actually stores.
            list = new NBTTagList();
			enchanted_target.func_77983_a(MinecraftGlue.DEFAULT_NONBOOK_ENCHANTS_TAGNAME(), list);
            list = enchanted_target.func_77986_q();
            }

        Map<Enchantment, Integer> xenchantments = PinklyEnchants.getEnchantments(material);

        // For each enchantment on the book, the target's list is searched by id. A higher book
        // level overwrites the stored level and is charged. An equal or lower level leaves the
        // entry alone and costs nothing. An enchantment the target lacks is added and charged.
        // Example: Sharpness 7 onto Sharpness 5 becomes 7 and pays for level 7, while Sharpness 7
        // onto Sharpness 8 changes nothing and adds nothing.
        for (Map.Entry<Enchantment, Integer> xenchantment : xenchantments.entrySet()) {
            boolean add = true;
            boolean use = true;
            for (int i = 0, n = list.func_74745_c(); i < n; i++) {
                NBTTagCompound tag = list.func_150305_b(i);
                if (xenchantment.getKey() == Enchantment.func_185262_c(tag.func_74765_d(_NBT_ID))) {
                    add = false;
                    int current_level = tag.func_74765_d(_NBT_LEVEL);
                    if (xenchantment.getValue() > current_level) {
                        tag.func_74777_a(_NBT_LEVEL, xenchantment.getValue().shortValue());
                    } else {
                        use = false;
                        }
                    break;
                    }
                }
            if (add) {
                enchanted_target.func_77966_a(xenchantment.getKey(), xenchantment.getValue());
                }
            if (use) {
                xCost += extraEnchantCost(xenchantment.getKey(), xenchantment.getValue());
                }
            }

        // The per-enchantment costs are added only when PrizeEnchant is above 5, and the sum is
        // capped by MaxPrizeEnchant when that value is also above 5. Example: prize 8, xCost 6 and
        // max 12 give 12; prize 4 stays 4 whatever xCost is.
        int cost = instr.func_74762_e("PrizeEnchant");
        if (cost > 5) {
            cost += xCost;
            int limit = instr.func_74762_e("MaxPrizeEnchant");
            if (limit > 5 && cost > limit) {
                cost = limit;
                }
            }
        // The material and rename costs come after the cap, so the total can exceed
        // MaxPrizeEnchant.
        cost += extraMaterialCost(target);
        if (renameCost > 0) {
            cost += renameCost;
            }

        // The clamp limit is -1 unless the book still carries an unlock payment, in which case
        // MAX_ANVIL_REPAIR_XP_LEVEL_COST is passed instead.
        int maxcost = -1;
        if (PinklyEnchants.hasUnlockPayment(material)) {
            maxcost = MinecraftGlue.MAX_ANVIL_REPAIR_XP_LEVEL_COST();
        }

        event.setOutput(enchanted_target);
        event.setCost(MinecraftGlue.XpCalculations.clampRepairCost(cost, maxcost));
        // Exactly one item is taken from the right-hand stack.
        event.setMaterialCost(1);
        }

    /**
     * Claims every event whose right item is a dark tome, even when it ends up cancelling. The
     * tome must be x-enchanted, have a positive taint level and have beanstalk lore enabled. Each
     * recognised target kind is tried in turn, and an empty conversion result from any of them
     * sets cancel. If no kind matches, the event is claimed but gets neither an output nor a
     * cancel.
     */
    private static boolean isDarkTomeConversion(AnvilUpdateEvent event) {
        boolean handled = false;
        final ItemStack material = event.getRight();
        final ItemStack target = event.getLeft();

        if (material.func_77973_b() == PinklyItems.dark_tome) {
            handled = true;
            int taint = PinklyEnchants.getTaintLevel(material);

            boolean cancel = (taint<=0 ||
                !PinklyItem.isXEnchanted(material) ||
                !PinklyConfig.getInstance().includeBeanstalkLore());

            if (!cancel) {
                final Item targetitem = target.func_77973_b(); 
                ItemStack output = null;
  
                if (targetitem == PinklyItems.dark_tome) {
                    final int taint_other = PinklyEnchants.getTaintLevel(target);
                    cancel = (taint_other <= 0 || !PinklyItem.isXEnchanted(target));
                    if (!cancel) {
                        // Two tomes are combined only when the left tome is also x-enchanted with
                        // a positive taint; combineTomes receives both taint levels.
                        final ItemStack combined = XEnchantedBook.combineTomes(material, taint, target, taint_other);
                        if (combined.func_190926_b()) {
                            cancel = true;
                            }
                        else {
                            output = combined;
                            }
                        }
                    }

                if (targetitem == PinklyItems.beanstalk_harvester) {
                    // The harvester conversion is given one more than the tome's taint level,
                    // whereas the other conversions receive the taint level as it is.
                    final ItemStack spawner_harvester = SpawnerHarvester.convert(target, taint+1);
                    if (spawner_harvester.func_190926_b()) {
                        cancel = true;
                        }
                    else {
                        output = spawner_harvester; 
                        }
                    }

                if (targetitem == PinklyItems.golden_egg) {
                    final ItemStack eyeofmidas = GoldenEgg.convert(target, taint);
                    if (eyeofmidas.func_190926_b()) {
                        cancel = true;
                        }
                    else {
                        output = eyeofmidas; 
                        }
                    }

                if (EyeOfGiants.isa(target, null)) {
                    final ItemStack corrupted_eye = EyeOfGiants.corrupted_eye(EyeOfGiants.type(target),target,taint);
                    if (corrupted_eye.func_190926_b()) {
                        cancel = true;
                        }
                    else {
                        output = corrupted_eye; 
                        }
                    }

                if (ReforgerGem.isany(target)) {
                    final ItemStack gem = ReforgerGem.convert(target, taint);
                    if (gem.func_190926_b()) {
                        cancel = true;
                        }
                    else {
                        output = gem; 
                        }
                    }

                if (output != null) {
                    NBTTagCompound instr = MinecraftGlue.Instructions.get(material);
                    // The cost is PrizeEnchant plus the cost of the taint level, capped by
                    // MaxPrizeEnchant whenever that value is positive (the enchant path requires
                    // above 5). Example: prize 10 plus a taint cost of 5 with max 12 gives 12, and
                    // the rename cost is then added on top.
                    int cost = instr.func_74762_e("PrizeEnchant");
                    cost += extraEnchantCost(PinklyEnchants.CORRUPTING_TAINT, taint);
                    final int limit = instr.func_74762_e("MaxPrizeEnchant");
                    if (limit > 0 && cost > limit) {
                        cost = limit;
                        }
                    final int renameCost = MinecraftGlue.Instructions.namedOnAvil(output, target, event.getName());
                    if (renameCost > 0) {
                        cost += renameCost;
                        }
                    int maxcost = -1;
                    if (PinklyEnchants.hasUnlockPayment(material)) {
                        maxcost = MinecraftGlue.MAX_ANVIL_REPAIR_XP_LEVEL_COST();
                    }
                    event.setOutput(output);
                    event.setCost(MinecraftGlue.XpCalculations.clampRepairCost(cost, maxcost));
                    event.setMaterialCost(1);
                    }
                }

            if (cancel) {
                event.setCanceled(true);
                }
            }

        return handled;
    }

    /**
     * Claims talismans and unenchanting, cleansing or keepsake books on the right. Because of the
     * short-circuit, u_book and c_book are only assigned when reached: a talisman leaves both
     * false, and an unenchanting book leaves c_book false. Only one of the three modes is
     * therefore ever active.
     */
    private static boolean isDisenchantment(AnvilUpdateEvent event) {
        boolean handled = false;
        final ItemStack material = event.getRight();
        final ItemStack target = event.getLeft();

        final boolean talisman = isTalisman(material.func_77973_b());
        boolean c_book = false;
        boolean u_book = false;

        if (talisman)
            handled = true;

        if (talisman ||
            (u_book = PinklyEnchants.isBookOf(material, PinklyEnchants.UNENCHANTING)) ||
            (c_book = PinklyEnchants.isBookOf(material, PinklyEnchants.CLEANSING)) ||
            PinklyEnchants.isBookOf(material, PinklyEnchants.KEEPSAKE)) {

            final boolean isXBook = PinklyItem.isXEnchanted(material);
            final Item targetitem = target.func_77973_b();

            // A vanilla enchanted book on the left is claimed without any output; the event is
            // cancelled only when the right item is x-enchanted.
            if (targetitem == MinecraftGlue.Items_enchanted_book) {
                if (isXBook) {
                    event.setCanceled(true);
                    }
                return true;
                }

            if (PinklyEnchants.isAnyEnchantedBook(targetitem)) {
                event.setCanceled(true);
                return true;
                }

            if (!PinklyConfig.getInstance().allowEnchantmentStripping()) {
                event.setCanceled(true);
                return true;
                }

            // curse cleansing special for Eye of Giants ...

            boolean disenchanted = false;
            ItemStack scrubbed_target = null;

            // Cleansing a corrupted eye counts as done only when cleansed_eye hands back a
            // different stack; getting the same instance back means nothing changed, so the event
            // is cancelled.
            if (c_book && EyeOfGiants.isCorrupted(target)) {
                handled = true;
                scrubbed_target = EyeOfGiants.cleansed_eye(target);
                if (scrubbed_target != target)
                    disenchanted = true;
                else
                    event.setCanceled(true);
                }

            else 
            { 
                int vanishing = PinklyEnchants.getLevel(target, MinecraftGlue.Enchantment_vanishingCurse);
                // Scrubbing needs a reason: a vanishing level above zero on the target, an
                // unenchanting book on an enchanted target, or a cleansing book on a cursed
                // target.
                if (vanishing > 0 ||
                    (u_book && MinecraftGlue.Enchants.isEnchanted(target, true)) ||
                    (c_book && PinklyEnchants.isCursed(target))) {

                    int presence = PinklyEnchants.getLevel(material, PinklyEnchants.KEEPSAKE);

                    // Unenchanting and cleansing books always proceed. Talismans and keepsake
                    // books need a keepsake level at least equal to the vanishing level, and since
                    // neither flag is set for them, they only get here when vanishing is above 0.
                    if (u_book || c_book || presence >= vanishing) {

                        scrubbed_target = target.func_77946_l();                    
                        boolean unvanished = false;
                        NBTTagList dirtylist = scrubbed_target.func_77986_q();                        
                        NBTTagList cleanlist = new NBTTagList();
                        // Unenchanting leaves cleanlist empty, so every enchantment is dropped.
                        // Cleansing keeps the entries whose func_190936_d() is false. Keepsake and
                        // talisman keep everything except the vanishing curse. Entries with
                        // unknown ids are dropped in every mode.
                        if (!u_book) {
                            for (int i = 0, n = dirtylist.func_74745_c(); i < n; i++) {
                                NBTTagCompound enchantmentNbt = dirtylist.func_150305_b(i);
                                Enchantment e = Enchantment.func_185262_c(enchantmentNbt.func_74765_d(_NBT_ID));
                                if (e != null && ((c_book && !e.func_190936_d()) || (!c_book && (MinecraftGlue.Enchantment_vanishingCurse != e)))) {
                                    cleanlist.func_74742_a(enchantmentNbt);
                                    }
                                }
                            }
                        // The unvanished stamp is applied only when the keepsake level covered a
                        // vanishing level above zero and the item implements IVanishingLoot.
                        if (vanishing>0 && presence>=vanishing && (targetitem instanceof IVanishingLoot))
                            unvanished = true;
                        MinecraftGlue.Enchants.initEnchantments(scrubbed_target, cleanlist, false);
                        if (unvanished) {
                            PinklyItem.stampUnvanished(scrubbed_target);
                            }
                        disenchanted = true;
                        }
                    }
                }

            if (disenchanted) {
                // The base is PrizeEnchant for x-enchanted materials, otherwise 7 for cleansing
                // and 3 for the rest, and it is priced on the original target. Example: a plain
                // unenchanting book on an enchanted diamond pickaxe with two enchantments costs 3
                // + (1 + 0 + 2) = 6.
                int cost = (isXBook? MinecraftGlue.Instructions.get(material).func_74762_e("PrizeEnchant") : (c_book?7 : 3));
                cost += extraMaterialCost(target);
                final int renameCost = MinecraftGlue.Instructions.renameLikeAnvil(scrubbed_target, event.getName());
                if (renameCost > 0) {
                    cost += renameCost;
                    }
                event.setOutput(scrubbed_target);
                event.setCost(MinecraftGlue.XpCalculations.clampRepairCost(cost));
                event.setMaterialCost(1);
                handled = true;
                }
            }

        return handled;
    }

    /**
     * Handles unlocking and buying on the left item. A locked enchantment book pays max(1,
     * PrizeEnchant). An x-enchanted book that still owes an unlock payment pays 2. An activated
     * reforger offer with a payment pays max(1, PrizeEnchant). A payment-locked x-enchanted book
     * placed on the right cancels the event. An x-enchanted book with nothing owed is not claimed.
     */
    private static boolean isBarter(AnvilUpdateEvent event) {
        boolean handled = false;
        final ItemStack source = event.getLeft();
        final Item sourceitem = source.func_77973_b(); 
        final ItemStack payment = event.getRight();
        int cost = -1;

        if (sourceitem == PinklyItems.locked_enchantment_book) {
            if (!PinklyConfig.getInstance().allowEnchantmentStripping()) {
                event.setCanceled(true);
                return true;
                }
            handled = true;
            cost = Math.max(1, MinecraftGlue.Instructions.get(source).func_74762_e("PrizeEnchant"));
            }

        else if (PinklyEnchants.isXEnchantedBook(sourceitem)) {
            handled = PinklyEnchants.hasUnlockPayment(source);
            cost = 2;
            }

        else if (ReforgerOffer.isaActivated(source)) {
            handled = PinklyEnchants.hasUnlockPayment(source);
            cost = Math.max(1, MinecraftGlue.Instructions.get(source).func_74762_e("PrizeEnchant"));
            }

        else if (PinklyEnchants.isXEnchantedBook(payment.func_77973_b())) {
            boolean locked = PinklyEnchants.hasUnlockPayment(payment);
            if (locked) {
                event.setCanceled(true);
                return true;
                }
            }

        if (handled) { 
            // LockedEnchantmentBook.convert decides whether the right stack pays. An empty result
            // is still published, with cost 0, so the claimed event shows no output.
            final ItemStack output = LockedEnchantmentBook.convert(source, payment);
            if (output.func_190926_b()) {
                event.setOutput(output);
                event.setCost(0);
                }
            else {
                int renameCost = MinecraftGlue.Instructions.namedOnAvil(output, source, event.getName());
                if (renameCost > 0) {
                    cost += renameCost;
                    }
                event.setOutput(output);
                event.setCost(cost);
                event.setMaterialCost(0);
                }
            }

        return handled;
    }
    
    /**
     * Golden nametag on the right. namedOnAvil applies the typed name and returns its cost. When
     * it costs nothing, an unnamed nametag either clears a differing name already on the output
     * for 1 level or yields no output at all, while a named nametag copies its own name onto the
     * output for 1 level.
     */
    private static boolean isRename(AnvilUpdateEvent event) {
        boolean handled = false;
        final ItemStack material = event.getRight();
        final ItemStack source = event.getLeft(); 
        if (material.func_77973_b() == PinklyItems.golden_nametag) { 
            handled = true;

            if (!PinklyConfig.getInstance().allowEnchantmentStripping()) {
                event.setCanceled(true);
                return true;
                }

            ItemStack output = source.func_77946_l();
            int renameCost = MinecraftGlue.Instructions.namedOnAvil(output, source, event.getName());
            if (renameCost <= 0) {
                if (!material.func_82837_s()) {
                    if (output.func_82837_s() && !event.getName().equals(output.func_82833_r())) {
                        output.func_135074_t();
                        renameCost = 1;
                        }
                    else {
                        output = MinecraftGlue.ItemStacks_NULLSTACK();
                        }
                    }
                else { 
                    output.func_151001_c(material.func_82833_r()); 
                    renameCost = 1; 
                    }
                }

            // Only a real output consumes the nametag. Outputs that are already too expensive to
            // repair cost one extra level.
            if (!event.isCanceled()) {
                boolean something = !output.func_190926_b();
                if (something) {
                    if (MendingTableContainer.isTooExpensiveToRepair(output)) {
                    	++renameCost;
                    	}
                    event.setMaterialCost(1);
                    }
                event.setOutput(output);
                event.setCost(renameCost);
                }
            }
        return handled;
    }

    /**
     * Unrestricted reforging is limited to items whose registry id belongs to one of the listed
     * mod namespaces.
     */
    private static boolean allowUnfetteredRepairs(ItemStack source) {
        boolean master_repairer = false;
        ResourceLocation rid = source.func_77973_b().getRegistryName();
        if (MinecraftGlue.ModIntegration.MINECRAFT.belongsTo(rid) ||
            MinecraftGlue.ModIntegration.PINKLYSHEEP.belongsTo(rid) ||
            MinecraftGlue.ModIntegration.BASE_METALS.belongsTo(rid) || 
            MinecraftGlue.ModIntegration.ELDER_ARSENAL.belongsTo(rid) ||
            MinecraftGlue.ModIntegration.SPARTAN_WEAPONRY.belongsTo(rid) ||
            MinecraftGlue.ModIntegration.SPARTAN_SHIELDS.belongsTo(rid) || 
            MinecraftGlue.ModIntegration.ARMORPLUS.belongsTo(rid)) { 
            master_repairer = true;
            }
        return master_repairer;
    }

    /**
     * Remnant, coupon and master gems are always claimed. A master gem gains the unrestricted
     * rules only when it is x-enchanted and the left item comes from an allowed namespace. The
     * output stays empty at cost 667 when blacksmiths are closed or neither step below applies.
     */
    private static boolean isReforgerRepair(AnvilUpdateEvent event) {
        boolean handled = false;
        final ItemStack material = event.getRight();
        final Item materialitem = material.func_77973_b();
        final ItemStack source = event.getLeft();
        boolean master_repairer = false;
        if (materialitem == PinklyItems.reforger_gem_master && PinklyItem.isXEnchanted(material)) {
            master_repairer = allowUnfetteredRepairs(source);
            }
        if (materialitem == PinklyItems.reforger_gem_remnant || materialitem == PinklyItems.reforge_coupon
                || materialitem == PinklyItems.reforger_gem_master) {
            handled = true;
            int reforgeCost = 667;
            ItemStack output = MinecraftGlue.ItemStacks_NULLSTACK();
            if (BeanstalkUtils.areBlacksmithsOpenForBusiness()) {
                final int currentRepairCost = source.func_82838_A();
                boolean within_allowed_cost = (currentRepairCost < MinecraftGlue.UNREPAIRABLE_TOOL_COST()); 
                boolean allows_repairing = source.func_77973_b().isRepairable();

                // lower the accumulated anvil repair cost
                if (materialitem != PinklyItems.reforger_gem_remnant &&
                    allows_repairing &&
                    currentRepairCost > 3 && 
                    (master_repairer || within_allowed_cost)) {  
                    reforgeCost = 1; 
                    output = source.func_77946_l();
                    int newRepairCost = MathHelper.func_76141_d(0.75f * currentRepairCost);                    
                    int diff = (newRepairCost - MinecraftGlue.MAX_ANVIL_REPAIR_XP_LEVEL_COST() - 1);
                    if (diff >= 0) {
                        newRepairCost = MinecraftGlue.HIGH_ANVIL_REPAIR_XP_LEVEL_COST();
                        reforgeCost += (diff > 9 ? 7 : 3);
                        }
                    if (master_repairer &&
                        newRepairCost > MinecraftGlue.THRESHOLD_TOO_EXPENSIVE_REPAIR_XP_LEVEL_COST()) {
                        newRepairCost = MinecraftGlue.THRESHOLD_TOO_EXPENSIVE_REPAIR_XP_LEVEL_COST();
                        }
                    output.func_82841_c(newRepairCost);
                    diff = currentRepairCost - output.func_82838_A();
                    reforgeCost += (diff > 9 ? 10 : (diff > 4 ? 6 : 2));
                    }
                // Widened after the first step so that the damage repair also accepts items whose
                // func_82789_a approves the right-hand material.
                allows_repairing = allows_repairing ||
                    source.func_77973_b().func_82789_a(source, material);
                // repair part of the damage
                if (source.func_77951_h() &&
                    (master_repairer || (materialitem != PinklyItems.reforge_coupon && allows_repairing && within_allowed_cost))) { 
                    // When the first step made no output, the repair starts its own copy at cost
                    // 0, which discards the 667 placeholder.
                    if (output.func_190926_b()) {
                        output = source.func_77946_l();
                        reforgeCost = 0;
                        }
                    // The damage drops by the larger of a quarter of func_77958_k and half the
                    // current damage, clamped at 0. Example: with 1000 and damage 600 it drops by
                    // max(250, 300), leaving 300; with damage 100 it drops by 250 and clamps to 0.
                    // Master repairers also zero out any damage left below 2% of func_77958_k.
                    int newDamage = (source.func_77952_i() - MathHelper.func_76141_d(
                        Math.max(0.25f * source.func_77958_k(),0.5f * source.func_77952_i())));
                    if (newDamage < 0)
                        newDamage = 0;
                    else if (master_repairer &&
                             (newDamage>0) &&
                             ((((float)newDamage)/source.func_77958_k()) < 0.02f))
                        newDamage = 0;
                    output.func_77964_b(newDamage);
                    reforgeCost += 10;
                    // Costs 5 more when func_77958_k exceeds the DIAMOND tool material's
                    // func_77997_a value by more than 100.
                    if ((source.func_77958_k() - Item.ToolMaterial.DIAMOND.func_77997_a()) > 100) {
                        reforgeCost += 5;
                        }
                    }
                if (!output.func_190926_b()) {
                    reforgeCost += MinecraftGlue.Instructions.namedOnAvil(output, source, event.getName());
                    // The rename cost is added, the total is clamped with a limit of 40, and
                    // master gems then take 90% rounded up, for example 17 becoming 16.
                    reforgeCost = MinecraftGlue.XpCalculations.clampRepairCost(reforgeCost, 40); 
                    if (materialitem == PinklyItems.reforger_gem_master) {
                        reforgeCost = MathHelper.func_76123_f(0.9f * reforgeCost);
                        }
                    }
                }
            event.setOutput(output);
            event.setCost(reforgeCost); 
            }
        return handled;
    }

    /**
     * X-amplifying is refused for unbreakable-flagged stacks, stacks still owing an unlock
     * payment, stacks too expensive to repair and config-disallowed stacks; otherwise
     * isOvermaxAllowed decides.
     */
    private static final boolean isXAmplifyAllowed(ItemStack target) {
        if (MinecraftGlue.ItemStacks_isFlaggedUnbreakable(target))
            return false;
        if (PinklyEnchants.hasUnlockPayment(target))
            return false;
        if (MendingTableContainer.isTooExpensiveToRepair(target))
            return false;
        if (PinklyConfig.getInstance().isXEnchantingDisallowed(target))
            return false;
        return PinklyEnchants.isOvermaxAllowed(target);
    }

    /**
     * Null data is always skipped. Known enchantments are skipped when func_77319_d equals
     * func_77325_b, or when the level is already 10 or more, so amplifying never raises a level
     * past 10.
     */
    private static final boolean skipEnchantment(@Nullable EnchantmentData edata) {
        boolean skip = true; // unknown enchantments are skipped
        if (edata != null) {
            boolean n_flat = (edata.field_76302_b.func_77319_d() == edata.field_76302_b.func_77325_b());
            boolean n_over = (edata.field_76303_c >= 10);
            skip = (n_flat || n_over);
            }
        return skip;
    }

    /**
     * Claims any event whose right item is an x-amplify book. The early empty output means that
     * even a cancelled claim shows nothing.
     */
    private static final boolean isXamplify(AnvilUpdateEvent event) {
        boolean handled = false;
        final ItemStack material = event.getRight();
        final ItemStack target = event.getLeft();
        final Item targetitem = target.func_77973_b(); 

        if (PinklyEnchants.isBookOf(material, PinklyEnchants.XAMPLIFY)) {
            handled = true;
            event.setOutput(ItemStack.field_190927_a);  // in case we jump outta here before storing output
            if (targetitem == PinklyItems.dark_tome || (!isXAmplifyAllowed(target))) { 
                event.setCanceled(true);
                return true;
                }
        
            int cost = 1;
            int multiplier = 1;
            ItemStack output = ItemStack.field_190927_a;
            boolean skip_rename = false;

			// For books, only the first enchantment goes up one level. A vanilla book becomes a
			// new x-enchanted book with its name copied, for 2 extra levels and no rename charge.
			// Other non-pinkly book kinds cost 20. The pinkly book instead has its payment raised
			// by 1.
			if (PinklyEnchants.isAnyEnchantedBook(targetitem)) {	// raise the first enchantment by one level
                
                if (targetitem != MinecraftGlue.Items_enchanted_book) {
					output = MinecraftGlue.ItemStacks_copyItemStackSingle(target);
                    if (targetitem != PinklyItems.enchanted_book) {
                        cost = 20;
                        }
                    else {
                        XEnchantedBook.increasePayment(output, 1);
                        }
                    }
                else {  // vanilla book becomes an x-enchanted book
                    output = XEnchantedBook.create(target, 6, -1);
                    MinecraftGlue.ItemStacks_copyDisplayName(target, output);
                    cost += 2;
                    skip_rename = true;
                    }

                EnchantmentData edata = MinecraftGlue.Enchants.getFirst(target, false);
                ItemEnchantedBook.func_92115_a(output, new EnchantmentData(edata.field_76302_b, edata.field_76303_c + 1));
                multiplier = PinklyEnchants.getExtraXPLevelCost(edata.field_76302_b, edata.field_76303_c+1, true);
                // Adds the multiplier times 2 to the power of (new level minus func_77325_b).
                // Example: level 5 with func_77325_b 5 becomes 6 and adds 2 times the multiplier.
                cost += multiplier * (1 << (edata.field_76303_c + 1 - edata.field_76302_b.func_77325_b()));
            }
			else {
                int material_cost = extraMaterialCost(target);
                // Items outside the vanilla namespace pay at least 10 for material, whatever
                // extraMaterialCost returns.
                if (!MinecraftGlue.ModIntegration.MINECRAFT.belongsTo(target)) {
                    cost += Math.max(10, material_cost);
                    }
                else {
                    cost += material_cost;
                    }
                output = MinecraftGlue.ItemStacks_copyItemStackSingle(target);
                NBTTagList list = target.func_77986_q();
                // Each enchantment that is not skipped is raised one level and costs the
                // multiplier times 2 to the power of the distance between the new level and
                // func_77325_b. Example: Unbreaking 1 to 2 against 3 gives a distance of 1, so 2
                // times the multiplier. Skipped but known enchantments still add their multiplier
                // at their current level.
                for (int i = 0, n = list.func_74745_c(); i < n; i++) {
                    EnchantmentData edata = MinecraftGlue.Enchants.getRawData(list.func_150305_b(i));
                    if (!skipEnchantment(edata)) {
                        MinecraftGlue.Enchants.mergeEnchantmentToStack(edata.field_76302_b, edata.field_76303_c + 1, output);
                        multiplier = PinklyEnchants.getExtraXPLevelCost(edata.field_76302_b, edata.field_76303_c+1, true);
                        cost += multiplier * (1 << (Math.abs(edata.field_76303_c + 1 - edata.field_76302_b.func_77325_b())));
                        }
                    else if (edata != null) {
                        multiplier = PinklyEnchants.getExtraXPLevelCost(edata.field_76302_b, edata.field_76303_c, true);
                        cost += multiplier; // flat or maxed enchantments still add to the cost
                        }
                    }
                }
                
            if (!event.isCanceled()) {
                // Converted vanilla books skip the rename because their name was already copied
                // from the target.
                int renameCost = skip_rename ? 0 : MinecraftGlue.Instructions.namedOnAvil(output, target, event.getName());
                if (renameCost > 0) {
                    cost += renameCost;
                    }
                event.setOutput(output);
                event.setCost(cost);
                }
            }

        return handled;
    }

    /**
     * Removes the chance of anvil damage for the special operations handled here
     * and, when configured, for plain renames.
     */
    static final void checkIfAnvilDamageNullified(AnvilRepairEvent event) {
        ItemStack right = event.getIngredientInput();
        Item right_item = right.func_77973_b();

        ItemStack left = event.getItemInput();
        Item left_item = left.func_77973_b();

        // Negative break chance for unlocking locked books, any XEnchantedBook on the right,
        // golden nametags and reforger offerpacks on the left. Storkeggs qualify only when the
        // right slot is empty. Plain renames of a non-empty item with an empty right slot qualify
        // only when isAnvilRenamingFreeish is enabled.
        boolean freebies = (                    // cancels break chance
                (left_item == PinklyItems.locked_enchantment_book) ||
                (right_item instanceof XEnchantedBook) ||
                (right_item == PinklyItems.golden_nametag) ||
                (left_item == PinklyItems.reforger_offerpack) ||
                (left_item == PinklyItems.storkegg && right.func_190926_b()) ||
                (!left.func_190926_b() && right.func_190926_b() && PinklyConfig.isAnvilRenamingFreeish())
            );

        if (freebies) {
            event.setBreakChance(-1.0f);
            }
    }

}
