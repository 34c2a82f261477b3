// Stand-in for Minecraft's PlayerEntity: a player with held items, statistics and the messages shown to them.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.Stat;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public abstract class PlayerEntity extends LivingEntity {
    /** abilities */
    public final PlayerAbilities field_71075_bZ = new PlayerAbilities();
    /** inventory */
    public final PlayerInventory field_71071_by = new PlayerInventory(this);
    private final Map<Stat<?>, Integer> stats = new HashMap<>();
    private final List<ITextComponent> messages = new ArrayList<>();
    private final String name;

    protected PlayerEntity(World world, String name) {
        super(world);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** getHeldItem */
    @Override
    public ItemStack func_184586_b(Hand hand) {
        return hand == Hand.MAIN_HAND ? field_71071_by.func_70448_g() : field_71071_by.field_184439_c.get(0);
    }


    /** setHeldItem */
    public void func_184611_a(Hand hand, ItemStack stack) {
        if (hand == Hand.MAIN_HAND)
            field_71071_by.field_70462_a.set(field_71071_by.field_70461_c, stack);
        else
            field_71071_by.field_184439_c.set(0, stack);
    }

    private final net.minecraft.util.FoodStats foodStats = new net.minecraft.util.FoodStats();

    /** getFoodStats */
    public net.minecraft.util.FoodStats func_71024_bL() {
        return foodStats;
    }

    /** canEat: when hungry, or always when ignoring hunger; never in creative mode unless ignoring hunger. */
    public boolean func_71043_e(boolean ignoreHunger) {
        return ignoreHunger || foodStats.func_75121_c();
    }

    /** dropItem: the stack thrown out as an item entity at the player. */
    public ItemEntity func_71019_a(ItemStack stack, boolean traceItem) {
        if (stack.func_190926_b())
            return null;
        ItemEntity dropped = new ItemEntity(field_70170_p, func_226277_ct_(), func_226278_cu_() + 1.3, func_226281_cx_(), stack);
        field_70170_p.func_217376_c(dropped);
        return dropped;
    }

    /**
     * interactOn: the player right-clicks the entity with the hand; Forge's interact event comes
     * first, and cancelling it ends the click with the event's result.
     */
    public ActionResultType interactOn(Entity target, Hand hand) {
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(this, hand, target);
        if (MinecraftForge.EVENT_BUS.post(event))
            return event.getCancellationResult();
        ItemStack held = func_184586_b(hand);
        return !held.func_190926_b() && target instanceof LivingEntity living && held.func_77973_b().func_111207_a(held, this, living, hand)
                ? ActionResultType.SUCCESS : ActionResultType.PASS;
    }

    /** onItemUseFinish: the item in use was used for its whole duration; the hand holds what it became. */
    public void completeUsingItem() {
        Hand hand = getActiveHand();
        if (hand != null) {
            func_184611_a(hand, func_184586_b(hand).func_77973_b().func_77654_b(func_184586_b(hand), field_70170_p, this));
            resetActiveHand();
        }
    }

    /** swingArm: seen by other players only. */
    public void func_184609_a(Hand hand) {
    }

    /** isSpectator: players here are never spectators. */
    public boolean func_175149_v() {
        return false;
    }

    /** canPlayerEdit */
    public boolean func_175151_a(BlockPos pos, Direction facing, ItemStack stack) {
        return !func_175149_v();
    }

    /** sendStatusMessage: over the hotbar or in chat. */
    public void func_146105_b(ITextComponent message, boolean actionBar) {
        messages.add(message);
    }

    public List<ITextComponent> getMessages() {
        return messages;
    }

    /** addStat */
    public void func_71029_a(Stat<?> stat) {
        stats.merge(stat, 1, Integer::sum);
    }

    public int getStat(Stat<?> stat) {
        return stats.getOrDefault(stat, 0);
    }

    @Override
    public boolean func_145773_az() {
        return func_175149_v();
    }
}
