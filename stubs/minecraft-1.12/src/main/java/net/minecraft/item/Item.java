// Stand-in for Minecraft's Item: an item type with its stacking, container, tab and use behaviour, registered in the items registry.
package net.minecraft.item;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;
import java.util.HashMap;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import javax.annotation.Nullable;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

public class Item extends IForgeRegistryEntry.Impl<Item> {
    /** The item form of each block, filled as item blocks are made. */
    static final Map<Block, Item> BLOCK_TO_ITEM = new IdentityHashMap<>();

    private int maxStackSize = 64;
    private int maxDamage;
    private boolean hasSubtypes;
    private Item containerItem;
    private String unlocalizedName;
    private CreativeTabs tabToDisplayOn;

    public Item() {
    }

    /** getByNameOrId */
    public static Item func_111206_d(String id) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
    }

    /** getItemFromBlock */
    public static Item func_150898_a(Block block) {
        return BLOCK_TO_ITEM.get(block);
    }

    /** setUnlocalizedName */
    public Item func_77655_b(String name) {
        this.unlocalizedName = name;
        return this;
    }

    /** getUnlocalizedName */
    public String func_77658_a() {
        return "item." + unlocalizedName;
    }

    /** getUnlocalizedName of a stack */
    public String func_77667_c(ItemStack stack) {
        return func_77658_a();
    }

    /** setCreativeTab */
    public Item func_77637_a(CreativeTabs tab) {
        this.tabToDisplayOn = tab;
        return this;
    }

    /** getCreativeTab */
    public CreativeTabs func_77640_w() {
        return tabToDisplayOn;
    }

    public CreativeTabs[] getCreativeTabs() {
        return new CreativeTabs[] { func_77640_w() };
    }

    /** setHasSubtypes */
    public Item func_77627_a(boolean hasSubtypes) {
        this.hasSubtypes = hasSubtypes;
        return this;
    }

    /** getHasSubtypes */
    public boolean func_77614_k() {
        return hasSubtypes;
    }

    /** setMaxDamage */
    public Item func_77656_e(int maxDamage) {
        this.maxDamage = maxDamage;
        return this;
    }

    /** getMaxDamage */
    public int func_77612_l() {
        return maxDamage;
    }

    /** setMaxStackSize */
    public Item func_77625_d(int size) {
        this.maxStackSize = size;
        return this;
    }

    /** getItemStackLimit */
    public int func_77639_j() {
        return maxStackSize;
    }

    public int getItemStackLimit(ItemStack stack) {
        return func_77639_j();
    }

    /** setContainerItem */
    public Item func_77642_a(Item container) {
        this.containerItem = container;
        return this;
    }

    /** getContainerItem */
    public Item func_77668_q() {
        return containerItem;
    }

    public boolean hasContainerItem(ItemStack stack) {
        return containerItem != null;
    }

    public ItemStack getContainerItem(ItemStack stack) {
        return hasContainerItem(stack) ? new ItemStack(containerItem) : ItemStack.field_190927_a;
    }

    /** getRarity */
    public EnumRarity func_77613_e(ItemStack stack) {
        return stack.func_77948_v() ? EnumRarity.RARE : EnumRarity.COMMON;
    }

    /** getItemEnchantability */
    public int func_77619_b() {
        return 0;
    }

    public int getItemEnchantability(ItemStack stack) {
        return func_77619_b();
    }

    /** getIsRepairable */
    public boolean func_82789_a(ItemStack toRepair, ItemStack repair) {
        return false;
    }

    /** getStrVsBlock */
    public float func_150893_a(ItemStack stack, IBlockState state) {
        return 1.0F;
    }

    public boolean onLeftClickEntity(ItemStack stack, EntityPlayer player, Entity entity) {
        return false;
    }

    /** onItemRightClick */
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        return new ActionResult<>(EnumActionResult.PASS, player.func_184586_b(hand));
    }

    /** onItemUse */
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        return EnumActionResult.PASS;
    }

    /** onItemUseFinish */
    public ItemStack func_77654_b(ItemStack stack, World world, EntityLivingBase entity) {
        return stack;
    }

    /** getMaxItemUseDuration */
    public int func_77626_a(ItemStack stack) {
        return 0;
    }

    /** getItemUseAction */
    public EnumAction func_77661_b(ItemStack stack) {
        return EnumAction.NONE;
    }

    /** addInformation (1.11) */
    public void func_77624_a(ItemStack stack, EntityPlayer player, List<String> tooltip, boolean advanced) {
    }

    /** getSubItems (1.11) */
    public void func_150895_a(Item item, CreativeTabs tab, NonNullList<ItemStack> subItems) {
        subItems.add(new ItemStack(item));
    }

    /**
     * rayTrace: walks the player's line of sight, up to five blocks from the eyes, to the first
     * block that is not air (nor liquid, unless liquids count).
     */
    protected RayTraceResult func_77621_a(World world, EntityPlayer player, boolean useLiquids) {
        double yaw = Math.toRadians(player.field_70177_z), pitch = Math.toRadians(player.field_70125_A);
        double dx = -Math.sin(yaw) * Math.cos(pitch), dy = -Math.sin(pitch), dz = Math.cos(yaw) * Math.cos(pitch);
        double x = player.field_70165_t, y = player.field_70163_u + player.func_70047_e(), z = player.field_70161_v;
        for (double d = 0; d <= 5.0; d += 0.05) {
            BlockPos pos = new BlockPos(x + dx * d, y + dy * d, z + dz * d);
            IBlockState state = world.func_180495_p(pos);
            boolean liquid = state.func_185904_a().func_76224_d();
            if (state.func_185904_a() != Material.field_151579_a && (useLiquids || !liquid))
                return new RayTraceResult(RayTraceResult.Type.BLOCK, EnumFacing.UP, pos);
        }
        return null;
    }

    /** The tool classes and tiers an item has; a tool material in vanilla terms. */
    public enum ToolMaterial {
        WOOD(0, 59, 2.0F, 0.0F, 15), STONE(1, 131, 4.0F, 1.0F, 5), IRON(2, 250, 6.0F, 2.0F, 14), DIAMOND(3, 1561, 8.0F, 3.0F, 10), GOLD(0, 32, 12.0F, 0.0F, 22);

        private int harvestLevel;
        private int maxUses;
        private float efficiency;
        private float damage;
        private int enchantability;
        private ItemStack repairMaterial = ItemStack.field_190927_a;

        ToolMaterial(int harvestLevel, int maxUses, float efficiency, float damage, int enchantability) {
            this.harvestLevel = harvestLevel;
            this.maxUses = maxUses;
            this.efficiency = efficiency;
            this.damage = damage;
            this.enchantability = enchantability;
        }

        /** getMaxUses */
        public int func_77997_a() {
            return maxUses;
        }

        /** getEfficiencyOnProperMaterial */
        public float func_77998_b() {
            return efficiency;
        }

        /** getDamageVsEntity */
        public float func_78000_c() {
            return damage;
        }

        /** getHarvestLevel */
        public int func_77996_d() {
            return harvestLevel;
        }

        /** getEnchantability */
        public int func_77995_e() {
            return enchantability;
        }

        public ToolMaterial setRepairItem(ItemStack stack) {
            this.repairMaterial = stack;
            return this;
        }

        public ItemStack getRepairItemStack() {
            return repairMaterial;
        }
    }

    @Override
    public String toString() {
        return getRegistryName() != null ? getRegistryName().toString() : super.toString();
    }

    /** REGISTRY */
    public static final RegistryNamespaced<ResourceLocation, Item> field_150901_e = new RegistryNamespaced<>(ForgeRegistries.ITEMS);
    /** ATTACK_DAMAGE_MODIFIER, ATTACK_SPEED_MODIFIER */
    protected static final UUID field_111210_e = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    protected static final UUID field_185050_h = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");
    /** itemRand */
    protected static Random field_77697_d = new Random();
    private final Map<ResourceLocation, IItemPropertyGetter> properties = new HashMap<>();
    private boolean canRepair = true;
    private final Map<String, Integer> toolClasses = new HashMap<>();

    /** getIdFromItem */
    public static int func_150891_b(Item item) {
        return item == null ? 0 : ForgeRegistries.ITEMS.getValues().indexOf(item);
    }

    /** getItemById */
    public static Item func_150899_d(int id) {
        List<Item> all = ForgeRegistries.ITEMS.getValues();
        return id >= 0 && id < all.size() ? all.get(id) : Items.field_190931_a;
    }

    /** addPropertyOverride */
    protected final void func_185043_a(ResourceLocation key, IItemPropertyGetter getter) {
        properties.put(key, getter);
    }

    /** getPropertyGetter */
    @Nullable
    public IItemPropertyGetter func_185045_a(ResourceLocation key) {
        return properties.get(key);
    }

    /** getMetadata */
    public int func_77647_b(int damage) {
        return 0;
    }

    public int getMaxDamage(ItemStack stack) {
        return func_77612_l();
    }

    /** isDamageable */
    public boolean func_77645_m() {
        return maxDamage > 0 && (!hasSubtypes || maxStackSize == 1);
    }

    public int getDamage(ItemStack stack) {
        return stack.getRawDamage();
    }

    public void setDamage(ItemStack stack, int damage) {
        stack.setRawDamage(Math.max(0, damage));
    }

    public boolean isDamaged(ItemStack stack) {
        return stack.func_77952_i() > 0;
    }

    public int getMetadata(ItemStack stack) {
        return stack.getRawDamage();
    }

    /** isInCreativeTab */
    protected boolean func_194125_a(CreativeTabs target) {
        for (CreativeTabs t : getCreativeTabs())
            if (t == target)
                return true;
        return target == CreativeTabs.field_78027_g && func_77640_w() != null;
    }

    /** getSubItems */
    public void func_150895_a(CreativeTabs target, NonNullList<ItemStack> items) {
        if (func_194125_a(target))
            items.add(new ItemStack(this));
    }

    /** getItemStackDisplayName: no language file is loaded, so the translation key */
    public String func_77653_i(ItemStack stack) {
        return func_77667_c(stack) + ".name";
    }

    public String getHighlightTip(ItemStack stack, String displayName) {
        return displayName;
    }

    @Nullable
    public FontRenderer getFontRenderer(ItemStack stack) {
        return null;
    }

    /** setFull3D: how the item is held in the hand; nothing is drawn */
    public Item func_77664_n() {
        return this;
    }

    public Item setNoRepair() {
        canRepair = false;
        return this;
    }

    public boolean isRepairable() {
        return canRepair && func_77645_m();
    }

    /** hasEffect */
    public boolean func_77636_d(ItemStack stack) {
        return stack.func_77948_v();
    }

    /** isEnchantable */
    public boolean func_77616_k(ItemStack stack) {
        return func_77639_j() == 1 && func_77645_m();
    }

    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        return true;
    }

    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        return enchantment.func_92089_a(stack);
    }

    /** canHarvestBlock */
    public boolean func_150897_b(IBlockState state) {
        return false;
    }

    public boolean canHarvestBlock(IBlockState state, ItemStack stack) {
        return func_150897_b(state);
    }

    public void setHarvestLevel(String toolClass, int level) {
        if (level < 0)
            toolClasses.remove(toolClass);
        else
            toolClasses.put(toolClass, level);
    }

    public Set<String> getToolClasses(ItemStack stack) {
        return toolClasses.keySet();
    }

    public int getHarvestLevel(ItemStack stack, String toolClass, @Nullable EntityPlayer player, @Nullable IBlockState state) {
        return toolClasses.getOrDefault(toolClass, -1);
    }

    /** onPlayerStoppedUsing */
    public void func_77615_a(ItemStack stack, World world, EntityLivingBase entity, int timeLeft) {
    }

    /** itemInteractionForEntity */
    public boolean func_111207_a(ItemStack stack, EntityPlayer player, EntityLivingBase target, EnumHand hand) {
        return false;
    }

    /** hitEntity */
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        return false;
    }

    /** onBlockDestroyed */
    public boolean func_179218_a(ItemStack stack, World world, IBlockState state, BlockPos pos, EntityLivingBase entity) {
        return false;
    }

    public boolean onBlockStartBreak(ItemStack stack, BlockPos pos, EntityPlayer player) {
        return false;
    }

    public boolean canDisableShield(ItemStack stack, ItemStack shield, EntityLivingBase entity, EntityLivingBase attacker) {
        return false;
    }

    /** onUpdate: each tick the stack is in an entity's inventory */
    public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean selected) {
    }

    /** onCreated: crafted or smelted */
    public void func_77622_d(ItemStack stack, World world, EntityPlayer player) {
    }

    /** addInformation: tooltips, filled but not drawn */
    public void func_77624_a(ItemStack stack, @Nullable World world, List<String> tooltip, ITooltipFlag flags) {
    }

    public int getEntityLifespan(ItemStack stack, World world) {
        return 6000;
    }

    /** getItemAttributeModifiers */
    @Deprecated
    public Multimap<String, AttributeModifier> func_111205_h(EntityEquipmentSlot slot) {
        return HashMultimap.create();
    }

    public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack stack) {
        return func_111205_h(slot);
    }

    @Nullable
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable NBTTagCompound nbt) {
        return null;
    }

    /** Forge: each tick the item is being used */
    public void onUsingTick(ItemStack stack, EntityLivingBase player, int count) {
    }
}
