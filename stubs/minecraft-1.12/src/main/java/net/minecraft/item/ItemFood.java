// Stand-in for Minecraft's ItemFood: food, eaten for hunger and saturation.
package net.minecraft.item;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.potion.PotionEffect;
import net.minecraft.stats.StatList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public class ItemFood extends Item {
    /** itemUseDuration */
    public final int field_77855_a = 32;
    private final int healAmount;
    private final float saturationModifier;
    private final boolean isWolfsFavoriteMeat;
    private boolean alwaysEdible;
    private PotionEffect potionId;
    private float potionEffectProbability;

    public ItemFood(int amount, float saturation, boolean isWolfFood) {
        this.healAmount = amount;
        this.saturationModifier = saturation;
        this.isWolfsFavoriteMeat = isWolfFood;
        func_77637_a(net.minecraft.creativetab.CreativeTabs.field_78039_h);
    }

    public ItemFood(int amount, boolean isWolfFood) {
        this(amount, 0.6F, isWolfFood);
    }

    /**
     * For a player, Minecraft also plays a burp sound here and fires the consume-item advancement;
     * this stub does neither.
     */
    @Override
    public ItemStack func_77654_b(ItemStack stack, World world, EntityLivingBase entity) {
        if (entity instanceof EntityPlayer player) {
            player.func_71024_bL().func_151686_a(this, stack);
            func_77849_c(stack, world, player);
            player.func_71029_a(StatList.func_188057_b(this));
        }
        stack.func_190918_g(1);
        return stack;
    }

    /** onFoodEaten: the food's effect, with its chance */
    protected void func_77849_c(ItemStack stack, World world, EntityPlayer player) {
        if (!world.field_72995_K && potionId != null && world.field_73012_v.nextFloat() < potionEffectProbability)
            player.func_70690_d(new PotionEffect(potionId));
    }

    /** setPotionEffect */
    public ItemFood func_185070_a(PotionEffect effect, float probability) {
        this.potionId = effect;
        this.potionEffectProbability = probability;
        return this;
    }

    @Override
    public int func_77626_a(ItemStack stack) {
        return 32;
    }

    @Override
    public EnumAction func_77661_b(ItemStack stack) {
        return EnumAction.EAT;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        if (player.func_71043_e(alwaysEdible)) {
            player.func_184598_c(hand);
            return new ActionResult<>(EnumActionResult.SUCCESS, stack);
        }
        return new ActionResult<>(EnumActionResult.FAIL, stack);
    }

    /** getHealAmount */
    public int func_150905_g(ItemStack stack) {
        return healAmount;
    }

    /** getSaturationModifier */
    public float func_150906_h(ItemStack stack) {
        return saturationModifier;
    }

    /** isWolfsFavoriteMeat */
    public boolean func_77845_h() {
        return isWolfsFavoriteMeat;
    }

    /** setAlwaysEdible */
    public ItemFood func_77848_i() {
        this.alwaysEdible = true;
        return this;
    }
}
