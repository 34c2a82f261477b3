// Stand-in for Minecraft's Item: an item type with its stack size, damage, tab and container item.
package net.minecraft.item;

import net.minecraft.nbt.CompoundNBT;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.fluid.FluidState;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.tags.ITag;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.NonNullList;
import net.minecraft.util.Util;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Item extends ForgeRegistryEntry<Item> implements IItemProvider {
    /** The item of each block, filled as block items are registered. */
    public static final Map<Block, Item> BLOCK_TO_ITEM = new IdentityHashMap<>();
    @Nullable
    private final ItemGroup group;
    private final int maxStackSize;
    private final int maxDamage;
    @Nullable
    private final Item containerItem;
    private final Map<ResourceLocation, IItemPropertyGetter> properties = new java.util.HashMap<>();

    public Item(Item.Properties properties) {
        this.group = properties.group;
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.containerItem = properties.containerItem;
    }

    @Override
    public Item func_199767_j() {
        return this;
    }

    /** onItemUse */
    public ActionResultType func_195939_a(ItemUseContext context) {
        return ActionResultType.PASS;
    }

    /** Forge: use before the block is activated. */
    public ActionResultType onItemUseFirst(ItemStack stack, ItemUseContext context) {
        return ActionResultType.PASS;
    }

    /** onCreated: a stack of this item was crafted or smelted. */
    public void func_77622_d(ItemStack stack, World world, PlayerEntity player) {
    }

    /** getDefaultTranslationKey */
    protected String func_195935_o() {
        return Util.func_200697_a("item", getRegistryName());
    }

    /** getTranslationKey */
    public String func_77658_a() {
        return func_195935_o();
    }

    /** getTranslationKey of a stack */
    public String func_77667_c(ItemStack stack) {
        return func_77658_a();
    }

    /** getDisplayName */
    public ITextComponent func_200295_i(ItemStack stack) {
        return new TranslationTextComponent(func_77667_c(stack));
    }

    /** addInformation */
    public void func_77624_a(ItemStack stack, @Nullable World world, List<ITextComponent> tooltip, ITooltipFlag flag) {
    }

    /** isInGroup */
    protected boolean func_194125_a(ItemGroup group) {
        return group == ItemGroup.field_78027_g || (this.group != null && group == this.group);
    }

    /** fillItemGroup */
    public void func_150895_a(ItemGroup group, NonNullList<ItemStack> items) {
        if (func_194125_a(group))
            items.add(new ItemStack(this));
    }

    /** isIn */
    public boolean func_206844_a(ITag<Item> tag) {
        return tag.contains(this);
    }

    /** getMaxStackSize */
    public int func_77639_j() {
        return maxStackSize;
    }

    /** Forge */
    public int getItemStackLimit(ItemStack stack) {
        return func_77639_j();
    }

    /** getMaxDamage */
    public int func_77612_l() {
        return maxDamage;
    }

    /** Forge */
    public boolean hasContainerItem(ItemStack stack) {
        return containerItem != null;
    }

    /** Forge */
    public ItemStack getContainerItem(ItemStack stack) {
        return hasContainerItem(stack) ? new ItemStack(containerItem) : ItemStack.field_190927_a;
    }

    /** Forge: burn time in ticks; -1 leaves it to the game's fuel list. */
    public int getBurnTime(ItemStack stack) {
        return -1;
    }

    @Override
    public String toString() {
        return String.valueOf(getRegistryName());
    }

    /** addPropertyOverride: a value item models switch on. */
    public final void func_185043_a(ResourceLocation key, IItemPropertyGetter getter) {
        properties.put(key, getter);
    }

    /** onItemRightClick: nothing happens by default. */
    public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
        return new ActionResult<>(ActionResultType.PASS, player.func_184586_b(hand));
    }

    /** onItemUseFinish: after using it for its use duration. */
    public ItemStack func_77654_b(ItemStack stack, World world, LivingEntity entity) {
        return stack;
    }

    /** getUseDuration */
    public int func_77626_a(ItemStack stack) {
        return 0;
    }

    /** getUseAction */
    public UseAction func_77661_b(ItemStack stack) {
        return UseAction.NONE;
    }

    /** itemInteractionForEntity: used on a living entity. */
    public boolean func_111207_a(ItemStack stack, PlayerEntity player, LivingEntity target, Hand hand) {
        return false;
    }

    /** hasEffect: the enchantment glint. */
    public boolean func_77636_d(ItemStack stack) {
        return stack.func_77948_v();
    }

    /** Forge: a player starts breaking a block with this; true stops the break. */
    public boolean onBlockStartBreak(ItemStack stack, BlockPos pos, PlayerEntity player) {
        return false;
    }

    /** Forge: a player hits an entity with this; true stops the attack. */
    public boolean onLeftClickEntity(ItemStack stack, PlayerEntity player, Entity entity) {
        return false;
    }

    /** Forge */
    public boolean showDurabilityBar(ItemStack stack) {
        return stack.func_77951_h();
    }

    /** Forge: the empty share of the durability bar. */
    public double getDurabilityForDisplay(ItemStack stack) {
        return (double) stack.func_77952_i() / stack.func_77958_k();
    }

    /** Forge */
    public int getDamage(ItemStack stack) {
        return stack.func_77978_p() == null ? 0 : stack.func_77978_p().func_74762_e("Damage");
    }

    /** Forge */
    public void setDamage(ItemStack stack, int damage) {
        stack.func_196082_o().func_74768_a("Damage", Math.max(0, damage));
    }

    /**
     * rayTrace: what the player looks at within reach, stepping along the look from the eyes; the
     * fluid mode says which liquids stop the look.
     */
    protected static BlockRayTraceResult func_219968_a(World world, PlayerEntity player, RayTraceContext.FluidMode fluidMode) {
        double yaw = Math.toRadians(player.field_70177_z), pitch = Math.toRadians(player.field_70125_A);
        double dx = -Math.sin(yaw) * Math.cos(pitch), dy = -Math.sin(pitch), dz = Math.cos(yaw) * Math.cos(pitch);
        double x = player.func_226277_ct_(), y = player.func_226278_cu_() + 1.62, z = player.func_226281_cx_();
        BlockPos last = new BlockPos(MathHelper.func_76128_c(x), MathHelper.func_76128_c(y), MathHelper.func_76128_c(z));
        for (double d = 0; d <= 5.0; d += 0.05) {
            double px = x + dx * d, py = y + dy * d, pz = z + dz * d;
            BlockPos at = new BlockPos(MathHelper.func_76128_c(px), MathHelper.func_76128_c(py), MathHelper.func_76128_c(pz));
            if (at.equals(last) && d > 0)
                continue;
            BlockState state = world.func_180495_p(at);
            FluidState fluid = world.func_204610_c(at);
            boolean stops = !state.isAir() && fluid.func_206888_e();
            if (!fluid.func_206888_e())
                stops = fluidMode == RayTraceContext.FluidMode.ANY || (fluidMode == RayTraceContext.FluidMode.SOURCE_ONLY && fluid.func_206889_d());
            if (stops) {
                Direction face = Direction.func_176737_a(last.func_177958_n() - at.func_177958_n(), last.func_177956_o() - at.func_177956_o(), last.func_177952_p() - at.func_177952_p());
                return new BlockRayTraceResult(new Vector3d(px, py, pz), face, at, false);
            }
            last = at;
        }
        return BlockRayTraceResult.func_216352_a(new Vector3d(x + dx * 5, y + dy * 5, z + dz * 5), Direction.UP, last);
    }

    /** Forge: the capabilities a new stack of this item gets; none by default. */
    @Nullable
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundNBT nbt) {
        return null;
    }

    public static class Properties {
        private int maxStackSize = 64;
        private int maxDamage;
        private Item containerItem;
        private ItemGroup group;

        /** maxStackSize */
        public Properties func_200917_a(int size) {
            maxStackSize = size;
            return this;
        }

        /** maxDamage: a damageable item stacks to one. */
        public Properties func_200918_c(int damage) {
            maxDamage = damage;
            maxStackSize = 1;
            return this;
        }

        /** containerItem */
        public Properties func_200919_a(Item item) {
            containerItem = item;
            return this;
        }

        /** group */
        public Properties func_200916_a(ItemGroup group) {
            this.group = group;
            return this;
        }
    }
}
