// Stand-in for Minecraft's CriteriaTriggers: the advancement triggers the project fires; each counts what set it off, and an item trigger meets the criteria the advancement manager holds.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;

public class CriteriaTriggers {
    /** CONSUME_ITEM */
    public static final ConsumeItemTrigger field_193138_y = new ConsumeItemTrigger("minecraft:consume_item");
    /** USED_TOTEM */
    public static final ConsumeItemTrigger field_193130_A = new ConsumeItemTrigger("minecraft:used_totem");
    /** ITEM_DURABILITY_CHANGED */
    public static final ItemDurabilityTrigger field_193132_s = new ItemDurabilityTrigger();
    /** PLACED_BLOCK */
    public static final PlacedBlockTrigger field_193137_x = new PlacedBlockTrigger();

    public static class ConsumeItemTrigger {
        /** The stacks players consumed, as fired. */
        public final List<ItemStack> fired = new ArrayList<>();
        private final String id;

        ConsumeItemTrigger(String id) {
            this.id = id;
        }

        /** trigger */
        public void func_193148_a(EntityPlayerMP player, ItemStack item) {
            fired.add(item.func_77946_l());
            AdvancementManager.trigger(player, id, item);
        }

        /** trigger, as the used-totem trigger names it */
        public void func_193187_a(EntityPlayerMP player, ItemStack item) {
            func_193148_a(player, item);
        }
    }

    public static class ItemDurabilityTrigger {
        /** The stacks whose durability changed, as fired. */
        public final List<ItemStack> fired = new ArrayList<>();

        /** trigger */
        public void func_193158_a(EntityPlayerMP player, ItemStack item, int newDurability) {
            fired.add(item.func_77946_l());
        }
    }

    public static class PlacedBlockTrigger {
        /** The places where players put blocks, as fired. */
        public final List<net.minecraft.util.math.BlockPos> fired = new ArrayList<>();

        /** trigger */
        public void func_193173_a(EntityPlayerMP player, net.minecraft.util.math.BlockPos pos, ItemStack item) {
            fired.add(pos);
        }
    }
}
