// Stand-in for Minecraft's PlayerEntity: a player with held items, statistics and the messages shown to them.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.LivingEntity;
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
    private final Map<Hand, ItemStack> held = new EnumMap<>(Hand.class);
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
    public ItemStack func_184586_b(Hand hand) {
        return held.getOrDefault(hand, ItemStack.field_190927_a);
    }

    /** setHeldItem */
    public void func_184611_a(Hand hand, ItemStack stack) {
        held.put(hand, stack);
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
