package org.oblevik.mcmods.pinklysheep.trawling;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.oblevik.mcmods.pinklysheep.PinklyGameA.*;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentData;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.init.PotionTypes;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemEnchantedBook;
import net.minecraft.item.ItemFishFood;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.potion.PotionHelper;
import net.minecraft.potion.PotionUtils;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AnvilUpdateEvent;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;

/** Jobs 34– of PinklySheep's reading B (trawling), through the 1.12 loader on a started world. */
class TrawlingB2Test {

    @BeforeAll
    static void load() {
        start("pinkly_trawling");
    }

    @AfterAll
    static void unload() {
        stop();
    }

    // ---- 34. Book and fishing by-products

    @Test
    void booksStripIntoLockedOnesUnlockedByPaymentAndPutridFishRotsToBonesInWaterAndBrews() {
        ItemStack book = new ItemStack(Items.field_151134_bR);
        for (Enchantment e : new Enchantment[] {Enchantments.field_185302_k, Enchantments.field_185307_s, Enchantments.field_185305_q})
            ItemEnchantedBook.func_92115_a(book, new EnchantmentData(e, 2));
        InventoryCrafting grid = new InventoryCrafting(null, 3, 3);
        grid.func_70299_a(0, book);
        grid.func_70299_a(1, new ItemStack(Items.field_151099_bA));
        IRecipe strip = CraftingManager.func_192413_b(grid, world);
        ItemStack locked = strip.func_77572_b(grid);
        NonNullList<ItemStack> left = strip.func_179532_b(grid);
        assertTrue(LockedEnchantmentBook.isa(locked), "a locked book: " + locked);
        assertEquals(PinklyItems.broken_enchanted_book, left.get(0).func_77973_b(), "the rest stays as a broken book");

        AnvilUpdateEvent cheap = new AnvilUpdateEvent(locked, new ItemStack(Items.field_151034_e), "", 0);
        MinecraftForge.EVENT_BUS.post(cheap);
        assertTrue(cheap.getOutput().func_190926_b(), "an apple does not unlock it");
        ItemStack payment = PinklyEnchants.readUnlockPayment(MinecraftGlue.Instructions.get(locked));
        AnvilUpdateEvent paid = new AnvilUpdateEvent(locked, payment, "", 0);
        MinecraftForge.EVENT_BUS.post(paid);
        Map<Enchantment, Integer> got = EnchantmentHelper.func_82781_a(paid.getOutput());
        assertEquals(Items.field_151134_bR, paid.getOutput().func_77973_b(), "its payment unlocks it: " + payment);
        assertEquals(1, got.size(), "into a book of one enchantment: " + got);

        BlockPos pos = spot(Blocks.field_150348_b);
        world.func_175656_a(pos, Blocks.field_150355_j.func_176223_P());
        int salmon = ItemFishFood.FishType.SALMON.func_150976_a();
        world.func_72838_d(new EntityItem(world, pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.2, pos.func_177952_p() + 0.5, new ItemStack(PinklyItems.putrid_fish, 5, salmon)));
        tick(1);
        List<ItemStack> bones = pickUp(pos, 2);
        assertEquals(5, count(bones, PinklyItems.fish_skeleton), "putrid fish left in water rots to bones: " + bones);
        assertEquals(salmon, bones.get(0).func_77960_j());

        ItemStack thick = PotionUtils.func_185188_a(new ItemStack(Items.field_151068_bn), PotionTypes.field_185232_d);
        ItemStack brewed = PotionHelper.doReaction(new ItemStack(PinklyItems.putrid_fish), thick);
        assertEquals(PinklyPotions.INFECTION_DEBUFF, PotionUtils.func_185191_c(brewed), "it brews a thick potion into infection");
    }
}
