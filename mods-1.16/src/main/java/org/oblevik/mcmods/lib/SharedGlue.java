package org.oblevik.mcmods.lib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.Hand;
import net.minecraft.world.IWorld;

/**
 * Game constants and checks shared by the library's users.
 */
public final class SharedGlue {

    public static final SoundType Block_soundType_Wood = SoundType.field_185848_a;
    public static final Material Material_wood = Material.field_151575_d;
    /** The material of buttons. */
    public static final Material Material_button = Material.field_151594_q;
    public static final ItemGroup CreativeTabs_search = ItemGroup.field_78027_g;

    /**
     * A living player who is not a spectator.
     */
    public static final Predicate<Entity> IS_BREATHING_PLAYER = e -> e instanceof PlayerEntity && e.func_70089_S() && !((PlayerEntity) e).func_175149_v();

    /** The NBT key of an item's custom color. */
    public static String CUSTOM_COLOR_TAGNAME() { return "CustomColor"; }
    public static int MAX_REDSTONE_POWER_OUT() { return 15; }
    public static int VANILLA_MAX_STACK_SIZE() { return 64; }
    public static int DOUBLE_CHEST_SIZE() { return 54; }
    /** The NBT key of a list of stacks. */
    public static String DEFAULT_ITEMLIST_TAGNAME() { return "Items"; }

    /**
     * A hostile mob.
     */
    public static boolean isAnyMonster(Entity e) {
        return e instanceof IMob;
    }

    /**
     * A hostile mob, or any mob that has set out to attack a player.
     */
    public static boolean isAnyMonsterOrPiOoed(Entity e) {
        return isAnyMonster(e) || (e instanceof MobEntity && ((MobEntity) e).func_70638_az() instanceof PlayerEntity);
    }

    /**
     * A real item or block item, not air and not null.
     */
    public static boolean isDefined(@Nullable Object o) {
        return o instanceof Item && o != Items.field_190931_a;
    }

    /**
     * A player on the server whose advancements and statistics count: not creative, not a
     * spectator.
     */
    public static boolean isaProgressAffectedPlayer(@Nullable PlayerEntity player) {
        return player instanceof ServerPlayerEntity && !player.field_71075_bZ.field_75098_d && !player.func_175149_v();
    }

    public static boolean isaServerWorld(@Nullable IWorld world) {
        return world != null && !world.func_201670_d();
    }

    /**
     * The indices of the inventory's empty slots, in order, or shuffled when rand is given.
     */
    public static List<Integer> Inventory_getEmptySlots(IInventory inventory, @Nullable Random rand) {
        final List<Integer> empty = new ArrayList<>();
        for (int i = 0; i < inventory.func_70302_i_(); ++i)
            if (ItemStacks.isEmpty(inventory.func_70301_a(i)))
                empty.add(i);
        if (rand != null)
            Collections.shuffle(empty, rand);
        return empty;
    }

    /**
     * Uses up one of the stack held in the hand, unless the player is in creative mode.
     */
    public static void consumeItemFromStack(PlayerEntity player, ItemStack stack, Hand hand, boolean updateHUD) {
        if (!player.field_71075_bZ.field_75098_d) {
            stack.func_190918_g(1);
            if (stack.func_190926_b())
                player.func_184611_a(hand, ItemStack.field_190927_a);
        }
    }

    private SharedGlue() {
    }
}
