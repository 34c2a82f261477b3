/*
 * Rolls the mod's test loot table and builds mob heads and plaquettes. The roll is seeded with
 * Random(1) so that the three stacks come back in a fixed order: a sword with its tags, a weapon
 * from the good-weapon ore entries, and the lucky item. A second roll without the player must give
 * nothing. The head checks call HackedHeads directly on entities that are never spawned.
 */
package org.oblevik.mcmods.pinklysheep.loot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.oblevik.mcmods.pinklysheep.PinklyBlockGame.*;

import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.monster.EntitySpider;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.LootTable;
import net.minecraft.world.storage.loot.LootTableList;
import net.minecraftforge.oredict.OreDictionary;

import org.oblevik.mcmods.pinklysheep.PinklyItems;

/** PinklySheep's loot functions and conditions, mob heads and plaquettes, through the 1.12 loader on a started world. */
class LootTest {

    @BeforeAll
    static void load() {
        start("pinkly_loot");
    }

    @AfterAll
    static void unload() {
        stop();
    }

    // ---- Loot JSON functions and conditions

    @Test
    void aTableOfTheModsFunctionsAndConditionsRollsForARealPlayer() {
        spot(Blocks.field_150348_b);
        EntityPlayerMP steve = player(ItemStack.field_190927_a);
        // The table is fetched by the name pinklysheep:test/prize through the world's loot table
        // manager.
        LootTable table = world.func_184146_ak().func_186521_a(new ResourceLocation("pinklysheep", "test/prize"));
        // The context carries the player and the value 1F. Both are absent from the final roll.
        List<ItemStack> loot = table.func_186462_a(new Random(1), new LootContext.Builder(world).func_186470_a(steve).func_186469_a(1F).func_186471_a());
        assertEquals(3, loot.size(), "a real player's roll, a weapon and a lucky one: " + loot);
        ItemStack sword = loot.get(0);
        assertSame(Items.field_151040_l, sword.func_77973_b());
        assertTrue(sword.func_77978_p().func_74767_n("Unbreakable"), "set_unbreakable");
        // The first stack must hold both the Unbreakable tag and an enchantment level of exactly
        // 3.
        assertEquals(3, EnchantmentHelper.func_77506_a(Enchantments.field_185302_k, sword), "xenchant");
        ItemStack weapon = loot.get(1);
        // The second stack's item must match some ore entry under lootable_weapon_good, compared
        // by item only.
        assertTrue(OreDictionary.getOres("lootable_weapon_good").stream().anyMatch(w -> w.func_77973_b() == weapon.func_77973_b()), "random_weapon picks a good weapon: " + weapon);
        assertTrue(OreDictionary.getOres("lootable_weapon").stream().anyMatch(w -> w.func_77973_b() == Items.field_151040_l), "vanilla swords are lootable weapons");
        assertSame(Items.field_151166_bC, loot.get(2).func_77973_b(), "random_chance_with_luck");
        // Same seed, but the context has neither the player nor 1F. The table must then return an
        // empty list, so every entry depends on them.
        assertTrue(table.func_186462_a(new Random(1), new LootContext.Builder(world).func_186471_a()).isEmpty(), "no player, no luck: nothing");
    }

    // ---- Mob heads and plaquettes

    @Test
    void aPoisonedSpiderGivesItsCustomHeadAndACreeperSkullSlicesIntoItsPlaquette() {
        spot(Blocks.field_150348_b);
        EntitySpider spider = new EntitySpider(world);
        // A 100-tick effect is put on the spider so that HackedHeads.get takes the poisoned case.
        // The spider is never added to the world.
        spider.func_70690_d(new PotionEffect(MobEffects.field_76436_u, 100));
        ItemStack head = HackedHeads.get(world, LootTableList.field_186435_q, spider, true, new Random(1));
        assertSame(Items.field_151144_bL, head.func_77973_b());
        // Metadata 3, which the message calls a player head, and the SkullOwner tag must carry
        // Properties for the custom texture.
        assertEquals(3, head.func_77960_j(), "a player head");
        assertTrue(head.func_179543_a("SkullOwner").func_74764_b("Properties"), "with the poisoned spider's texture");

        // A skull stack with metadata 4 is sliced. Calling plaquette on a new creeper must give
        // the same plaquette item.
        ItemStack plaquette = HackedHeads.slice(new ItemStack(Items.field_151144_bL, 1, 4));
        assertSame(PinklyItems.creeper_flat, plaquette.func_77973_b(), "a creeper skull sliced into the creeper plaquette");
        assertSame(PinklyItems.creeper_flat, HackedHeads.plaquette(new EntityCreeper(world)).func_77973_b());
    }
}
