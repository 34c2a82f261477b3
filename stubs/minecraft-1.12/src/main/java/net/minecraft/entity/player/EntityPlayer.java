// Stand-in for Minecraft's EntityPlayer: a player with an inventory, hunger, experience, abilities and statistics.
package net.minecraft.entity.player;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatBase;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.FoodStats;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class EntityPlayer extends EntityLivingBase {
    /** inventory */
    public InventoryPlayer field_71071_by = new InventoryPlayer(this);
    /** inventoryContainer */
    public Container field_71069_bz = new Container() { };
    /** capabilities */
    public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    /** experienceLevel */
    public int field_71068_ca;
    /** experienceTotal */
    public int field_71067_cb;
    /** experience: progress to the next level, 0 to 1 */
    public float field_71106_cc;
    private final FoodStats foodStats = new FoodStats();
    private final Map<StatBase, Integer> stats = new HashMap<>();
    private final String name;

    public EntityPlayer(World world, String name) {
        super(world);
        this.name = name;
    }

    @Override
    public float func_70047_e() {
        return 1.62F;
    }

    @Override
    public ItemStack func_184586_b(EnumHand hand) {
        return hand == EnumHand.MAIN_HAND ? field_71071_by.func_70448_g() : field_71071_by.field_184439_c.get(0);
    }

    @Override
    public void func_184611_a(EnumHand hand, ItemStack stack) {
        if (hand == EnumHand.MAIN_HAND)
            field_71071_by.field_70462_a.set(field_71071_by.field_70461_c, stack);
        else
            field_71071_by.field_184439_c.set(0, stack);
    }

    /** isSpectator */
    public boolean func_175149_v() {
        return false;
    }

    /** getFoodStats */
    public FoodStats func_71024_bL() {
        return foodStats;
    }

    /** canEat */
    public boolean func_71043_e(boolean ignoreHunger) {
        return (ignoreHunger || foodStats.func_75121_c()) && !field_71075_bZ.field_75102_a;
    }

    /** canPlayerEdit */
    public boolean func_175151_a(BlockPos pos, EnumFacing facing, ItemStack stack) {
        return field_71075_bZ.field_75099_e;
    }

    /** addStat */
    public void func_71029_a(StatBase stat) {
        if (stat != null)
            stats.merge(stat, 1, Integer::sum);
    }

    /** xpBarCap: experience points from this level to the next */
    public int func_71050_bK() {
        return field_71068_ca >= 30 ? 112 + (field_71068_ca - 30) * 9 : field_71068_ca >= 15 ? 37 + (field_71068_ca - 15) * 5 : 7 + field_71068_ca * 2;
    }

    /** addExperience */
    public void func_71023_q(int amount) {
        field_71106_cc += (float) amount / func_71050_bK();
        field_71067_cb += amount;
        while (field_71106_cc >= 1.0F) {
            field_71106_cc = (field_71106_cc - 1.0F) * func_71050_bK();
            ++field_71068_ca;
            field_71106_cc /= func_71050_bK();
        }
    }

    /** dropItem: the stack lands in the world at the player */
    public EntityItem func_71019_a(ItemStack stack, boolean traceItem) {
        return func_70099_a(stack, func_70047_e() - 0.3F);
    }

    @Override
    public String toString() {
        return "EntityPlayer{" + name + "}";
    }
}
