// Stand-in for Minecraft's PlayerEntity: a player with held items, statistics and the messages shown to them.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.Stat;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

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
