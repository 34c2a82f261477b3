package org.oblevik.mcmods.lib;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.piglin.AbstractPiglin;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.registries.ForgeRegistries;

import org.oblevik.mcmods.lib.api.HiddenPredicate;

/**
 * Common checks and look-ups on entities and worlds.
 */
public final class SharedGlue {

    @Nullable
    public static Player getPlayerOrNull(final Entity entity) {
        return entity instanceof Player player ? player : null;
    }

    @Nullable
    public static ServerPlayer getServerPlayerOrNull(final Entity entity) {
        return entity instanceof ServerPlayer player ? player : null;
    }

    public static boolean isaServerWorld(final Entity entity) {
        return entity.m_20193_() instanceof ServerLevel;
    }

    public static boolean isaPlayer(final Entity entity) {
        return entity instanceof Player;
    }

    public static boolean isaRealNonSpectatingPlayer(final Entity entity) {
        return entity instanceof ServerPlayer && !entity.m_5833_();
    }

    public static boolean hasPotionsInEffect(final LivingEntity entity) {
        return !entity.m_21220_().isEmpty();
    }

    /**
     * The entity's stacks that match: in its armour slots if {@code armor}, in its hands if
     * {@code held}.
     */
    public static List<ItemStack> getAffectingEntity(final Predicate<ItemStack> filter, final LivingEntity entity,
                                                     final boolean armor, final boolean held) {
        final List<ItemStack> found = new ArrayList<>();
        if (armor)
            entity.m_6168_().forEach(found::add);
        if (held)
            for (final InteractionHand hand : InteractionHand.values())
                found.add(entity.m_21120_(hand));
        found.removeIf(s -> ItemStacks.shouldIgnore(s) || !filter.test(s));
        return found;
    }

    /**
     * True with the given chance (0..1).
     */
    public static boolean shouldTry(final RandomSource rng, final float chance) {
        return rng.m_188501_() < chance;
    }

    /** Shown unless hidden: the default for items. */
    public static final HiddenPredicate ITEM_AVAILABLE = () -> false;
    /** Always hidden. */
    public static final HiddenPredicate ITEM_HIDDEN = () -> true;
    /** Data flags of a tonic: its effects are fortified, or not shown. */
    public static final String NBT_TONIC_FORTIFIED = "tonic_fortified";
    public static final String NBT_TONIC_HIDDEN = "tonic_hidden";

    /** Loot weights. */
    public static int UNCOMMON_WEIGHT() { return 5; }

    public static int UNCOMMON_WEIGHT_CHESTS() { return 10; }

    public static int TREASURE_WEIGHT() { return 1; }

    public static int MAX_STACK_SIZE() { return 64; }

    /** Ticks a quick snack takes to eat. */
    public static int SHORT_FOOD_CONSUME_DURATION() { return 16; }

    /** Half a heart. */
    public static float LIVING_ENTITY_ONE_HEALTH_LEVEL() { return 1.0F; }

    /** The data key of an item list kept in a block entity. */
    public static String DEFAULT_ITEMLIST_TAGNAME() { return "Items"; }

    public static BlockState AIR() { return Blocks.f_50016_.m_49966_(); }

    public static boolean isaServerWorld(@Nullable final Level level) {
        return level instanceof ServerLevel;
    }

    /** True if the event's entity is in a server level. */
    public static boolean isaServerWorld(@Nullable final net.minecraftforge.event.entity.EntityEvent event) {
        return event != null && event.getEntity() != null && isaServerWorld(event.getEntity().m_9236_());
    }

    public static boolean isaClientWorld(@Nullable final Level level) {
        return level != null && level.m_5776_();
    }

    public static boolean isaClientWorld(final Entity entity) {
        return isaClientWorld(entity.m_20193_());
    }

    /**
     * Runs this code as the client, with a client level?
     */
    public static boolean isaClientWorld() {
        return Minecraft.m_91087_().f_91073_ != null;
    }

    /**
     * A player of a running game (not a fake player standing in for a machine).
     */
    public static boolean isaRealPlayer(@Nullable final Entity entity) {
        return entity instanceof Player && !(entity instanceof FakePlayer);
    }

    public static boolean isLivingBeing(@Nullable final Entity entity) {
        return entity instanceof LivingEntity living && living.m_6084_();
    }

    @Nullable
    public static Player getRealPlayerOrNull(@Nullable final Entity entity) {
        return isaRealPlayer(entity) ? (Player) entity : null;
    }

    public static ServerLevel getServerWorldOrFail(final Entity entity) {
        if (entity.m_20193_() instanceof ServerLevel level) return level;
        throw new IllegalStateException("Not a server world: " + entity);
    }

    public static boolean getPlayerInCreative(@Nullable final LivingEntity entity) {
        return entity instanceof Player p && p.m_7500_();
    }

    /**
     * Gives the stack to the player, dropping at the player what does not fit.
     */
    public static void giveStrictItemToPlayer(final Player player, final ItemStack stack) {
        ItemHandlerHelper.giveItemToPlayer(player, stack, -1);
    }

    /**
     * A player used up one of the held stack: what is left in the hand.
     */
    public static ItemStack usedItem(final Player player, final ItemStack stack, final InteractionHand hand) {
        if (!player.m_7500_()) stack.m_41774_(1);
        return stack.m_41619_() ? ItemStack.f_41583_ : stack;
    }

    public static void refreshPlayerHUD(final Player player) {
        player.f_36095_.m_150429_();
    }

    public static boolean isDefined(@Nullable final Item item) {
        return item != null && item != Items.f_41852_ && ForgeRegistries.ITEMS.containsValue(item);
    }

    @Nullable
    public static Item readItem(final String id) {
        final ResourceLocation rl = ResourceLocation.m_135820_(id);
        final Item item = rl == null ? null : ForgeRegistries.ITEMS.getValue(rl);
        return isDefined(item) ? item : null;
    }

    /**
     * A stack of the item named, or the fallback (an empty stack when null).
     */
    public static ItemStack readItemStack(final String id, @Nullable final ItemStack fallback) {
        final Item item = readItem(id);
        return item != null ? new ItemStack(item) : fallback != null ? fallback : ItemStack.f_41583_;
    }

    public static NonNullList<ItemStack> emptyNonNullItemStackList(final int size) {
        return NonNullList.m_122780_(size, ItemStack.f_41583_);
    }

    /**
     * The constant named, whatever its case; null for none.
     */
    @Nullable
    public static <E extends Enum<E>> E fromEString(@Nullable final String name, final E[] values) {
        if (name != null)
            for (final E e : values)
                if (e.name().equalsIgnoreCase(name)) return e;
        return null;
    }

    @Nullable
    public static <T> T getCapability(final Entity entity, final Capability<T> capability, @Nullable final Direction side) {
        return entity.getCapability(capability, side).orElse(null);
    }

    /**
     * Once every interval ticks of the entity's level.
     */
    public static boolean intervalElapsed(final Entity entity, final int interval) {
        return interval <= 1 || entity.m_20193_().m_46467_() % interval == 0;
    }

    /**
     * Peaceful or easy.
     */
    public static boolean isLightweightDifficulty(final Level level) {
        return level.m_46791_().m_19028_() <= 1;
    }

    public static boolean isEasierThanHardDifficulty(final Level level) {
        return level.m_46791_().m_19028_() < 3;
    }

    public static boolean isAnyMonster(@Nullable final Entity entity) {
        return entity instanceof Enemy;
    }

    /**
     * A monster, or a piglin (which some gear angers).
     */
    public static boolean isAnyMonsterOrPiOoed(final Mob mob) {
        return isAnyMonster(mob) || mob instanceof AbstractPiglin;
    }

    public static boolean isBoss(final Mob mob) {
        return String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(mob.m_6095_())).matches("minecraft:(ender_dragon|wither)");
    }

    /**
     * A boss, or a mob as strong as one (100 health or more).
     */
    public static boolean isBossLike(final Mob mob) {
        return isBoss(mob) || mob.m_21233_() >= 100;
    }

    /**
     * Is the mob after the entity?
     */
    public static boolean isUnfriendly(final Mob mob, final LivingEntity target) {
        return mob.m_5448_() == target || (mob instanceof NeutralMob n && n.m_21674_(target));
    }

    public static boolean isEntityOffGround(final LivingEntity entity) {
        return !entity.m_20096_();
    }

    private SharedGlue() { }
}
