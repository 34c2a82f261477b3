package org.oblevik.mcmods.armorunder;

import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.oblevik.mcmods.armorunder.recipes.XLinedArmorRecipe;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.impl.KVPair;

/** What the tests do with lined gear: line it as the smithing station does, wear it, tick the wearer. */
final class LinedGear {
    /** The armour with the liners merged in, as the smithing station's Apply does. */
    static ItemStack lined(Item armour, Item... liners) {
        ItemStack piece = new ItemStack(armour);
        for (Item liner : liners) {
            Armory.XLining id = ((Armory.WearableLining.ILiningItem) liner).getLiningId(new ItemStack(liner));
            KVPair<ItemStack, ItemStack> inout = KVPair.of(piece, new ItemStack(liner));
            assertTrue(XLinedArmorRecipe.mergerer(new Armory.XLining.Def(id, id.hasValues() ? 1 : 0), id.layer()).merge(inout), liner + " goes into " + armour);
            piece = inout.key();
        }
        return piece;
    }

    /** Puts the piece on and ticks once, so the equipment change is seen. */
    static void wear(ServerPlayer player, EquipmentSlot slot, ItemStack piece) {
        player.m_8061_(slot, piece);
        player.tick();
    }

    static final Item[] IRON = { Items.f_42468_, Items.f_42469_, Items.f_42470_, Items.f_42471_ };
    static final Item[] LEATHER = { Items.f_42407_, Items.f_42408_, Items.f_42462_, Items.f_42463_ };
    static final EquipmentSlot[] SLOTS = { EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET };

    /** Puts on a set of the armour (helmet, chestplate, leggings, boots), each piece lined with its liner (none where null). */
    static void suit(ServerPlayer player, Item[] armour, Item... liners) {
        for (int i = 0; i < liners.length; i++)
            if (liners[i] != null)
                player.m_8061_(SLOTS[i], lined(armour[i], liners[i]));
        player.tick();
    }

    /** The world and the player tick n times. */
    static void ticks(ServerPlayer player, int n) {
        for (int i = 0; i < n; i++) {
            player.m_9236_().tickBlocks();
            player.tick();
        }
    }

    private LinedGear() {
    }
}
