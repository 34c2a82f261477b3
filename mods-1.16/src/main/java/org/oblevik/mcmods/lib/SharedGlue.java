package org.oblevik.mcmods.lib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.material.MaterialColor;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.Enchantments;
import net.minecraft.entity.boss.WitherEntity;
import net.minecraft.entity.boss.dragon.EnderDragonEntity;
import net.minecraft.entity.effect.LightningBoltEntity;
import net.minecraft.entity.item.TNTEntity;
import net.minecraft.entity.monster.GhastEntity;
import net.minecraft.entity.passive.AnimalEntity;
import net.minecraft.entity.projectile.DamagingProjectileEntity;
import net.minecraft.item.BlockItem;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.GameRules;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.PlayerMainInvWrapper;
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
    public static final Material Material_water = Material.field_151586_h;
    public static final Material Material_lava = Material.field_151587_i;
    public static final MaterialColor MapColor_ADOBE = MaterialColor.field_151676_q;
    public static final MaterialColor MapColor_WOOD = MaterialColor.field_151663_o;
    public static final MaterialColor MapColor_YELLOW = MaterialColor.field_151673_t;
    public static final DamageSource DamageSource_drown = DamageSource.field_76369_e;
    public static final DamageSource DamageSource_lava = DamageSource.field_76371_c;
    public static final Enchantment Enchantment_frostWalker = Enchantments.field_185301_j;
    public static final SoundType Block_soundType_Anvil = SoundType.field_185858_k;
    /** A position that is no real place. */
    public static final BlockPos NOWHERE = new BlockPos(-1, -1, -1);

    public static int BASE_TOOL_LEVEL() { return 0; }
    public static int STONE_TOOL_LEVEL() { return 1; }
    public static int IRON_TOOL_LEVEL() { return 2; }
    public static int DIAMOND_TOOL_LEVEL() { return 3; }
    public static int DEFAULT_BLOCK_TICKRATE() { return 10; }
    public static int DEFAULT_FARMLAND_HYDRATE_RANGE() { return 4; }
    public static int DEFAULT_LIQUID_USE_DURATION() { return 32; }
    public static int HEARTY_FOOD_CONSUME_DURATION() { return 42; }
    public static float LEVEL_TO_LIGHT_MULTIPLIER() { return 15.0f; }
    public static int MAX_LEVEL_CAULDRON() { return 3; }
    public static int MAX_STACK_SIZE() { return 64; }
    public static int TABLE_CRAFT_GRID_SIZE() { return 9; }
    public static float OBSIDIAN_HARDNESS() { return 50.0f; }
    public static float OBSIDIAN_EXPLOSION_RESISTANCE() { return 1200.0f; }
    public static GameRules.RuleKey<Boolean> GAMERULE_TILE_DROPS() { return GameRules.field_223603_f; }

    /**
     * The block of the stack's item, or of the state, when it is of the type given; else null.
     */
    @Nullable
    public static <T> T typedBlock(@Nullable ItemStack stack, Class<T> type) {
        return ItemStacks.isEmpty(stack) ? null : typedBlock(Block.func_149634_a(stack.func_77973_b()), type);
    }

    @Nullable
    public static <T> T typedBlock(@Nullable BlockState state, Class<T> type) {
        return state == null ? null : typedBlock(state.func_177230_c(), type);
    }

    @Nullable
    private static <T> T typedBlock(Block block, Class<T> type) {
        return type.isInstance(block) ? type.cast(block) : null;
    }

    /** The provider's capability on the side, or null. */
    @Nullable
    public static <T> T getCapability(@Nullable ICapabilityProvider provider, Capability<T> capability, @Nullable Direction side) {
        return provider == null ? null : provider.getCapability(capability, side).orElse(null);
    }

    /** A list of the given number of empty stacks. */
    public static NonNullList<ItemStack> emptyNonNullItemStackList(int size) {
        return NonNullList.func_191197_a(size, ItemStack.field_190927_a);
    }

    public static boolean isaClientWorld(@Nullable IBlockReader world) {
        return world instanceof World && ((World) world).field_72995_K;
    }

    public static boolean isaWorld(@Nullable IBlockReader world) {
        return world instanceof World;
    }

    /** A stack of a block's item. */
    public static boolean isaBlock(@Nullable ItemStack stack) {
        return !ItemStacks.isEmpty(stack) && stack.func_77973_b() instanceof BlockItem;
    }

    public static boolean isaPlayer(@Nullable Entity entity) {
        return entity instanceof PlayerEntity;
    }

    /** A player of flesh and blood, not a machine acting as one. */
    public static boolean isaRealPlayer(@Nullable Entity entity) {
        return entity instanceof PlayerEntity && !(entity instanceof FakePlayer);
    }

    public static boolean isaAnimal(@Nullable Entity entity) {
        return entity instanceof AnimalEntity;
    }

    public static boolean isaBabyAnimal(@Nullable Entity entity) {
        return entity instanceof AnimalEntity && ((AnimalEntity) entity).func_70631_g_();
    }

    /** A mob or a player (not a thing like an armor stand). */
    public static boolean isLivingBeing(@Nullable Entity entity) {
        return entity instanceof MobEntity || entity instanceof PlayerEntity;
    }

    public static boolean isEntitySneaking(@Nullable Entity entity) {
        return entity != null && entity.func_225608_bj_();
    }

    /** An entity that lands as it likes (flying, or a sneaking player), so blocks do not bounce it. */
    public static boolean isEntityForceLanding(@Nullable Entity entity) {
        return entity != null && (entity.func_225608_bj_() || (entity instanceof PlayerEntity && ((PlayerEntity) entity).field_71075_bZ.field_75100_b));
    }

    /**
     * Whether the entity is no exploder: not primed TNT, a fireball, lightning or one of the
     * bosses and ghasts whose blasts break tough blocks.
     */
    public static boolean isUnbreakableToAttackByExploders(@Nullable Entity entity) {
        return !(entity instanceof TNTEntity || entity instanceof DamagingProjectileEntity || entity instanceof LightningBoltEntity
                || entity instanceof EnderDragonEntity || entity instanceof WitherEntity || entity instanceof GhastEntity);
    }

    /** The entity takes its fall, the damage scaled by the multiplier. */
    public static void doEntityFall(Entity entity, float distance, float damageMultiplier) {
        entity.func_225503_b_(distance, damageMultiplier);
    }

    public static boolean getPlayerInCreative(PlayerEntity player) {
        return player.field_71075_bZ.field_75098_d;
    }

    public static boolean getPlayerInSurvival(PlayerEntity player) {
        return !getPlayerInCreative(player);
    }

    @Nullable
    public static PlayerEntity getPlayerOrNull(@Nullable Entity entity) {
        return entity instanceof PlayerEntity ? (PlayerEntity) entity : null;
    }

    /** The stack in the hand, or null when the hand is empty. */
    @Nullable
    public static ItemStack getPlayerHeldItem(PlayerEntity player, Hand hand) {
        final ItemStack held = player.func_184586_b(hand);
        return ItemStacks.isEmpty(held) ? null : held;
    }

    /** The player's inventory as slots. */
    public static IItemHandler getPlayerInventoryHandler(PlayerEntity player) {
        return new PlayerMainInvWrapper(player.field_71071_by);
    }

    /** Shows the player's changed inventory. */
    public static void refreshPlayerHUD(PlayerEntity player) {
        player.field_71071_by.func_70296_d();
    }

    public static void setBlockToAir(World world, BlockPos pos) {
        world.func_175656_a(pos, Blocks.field_150350_a.func_176223_P());
    }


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
            if (updateHUD)
                refreshPlayerHUD(player);
        }
    }

    private SharedGlue() {
    }
}
