// Stand-in for Minecraft's Item: an item type, registered in the items registry; its default behaviour is vanilla's and Forge's.
package net.minecraft.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Item extends IForgeRegistryEntry.Impl<Item> {
    /** REGISTRY */
    public static final RegistryNamespaced<ResourceLocation, Item> field_150901_e = new RegistryNamespaced<>(ForgeRegistries.ITEMS);

    /** ATTACK_DAMAGE_MODIFIER */
    protected static final java.util.UUID field_111210_e = java.util.UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    /** ATTACK_SPEED_MODIFIER */
    protected static final java.util.UUID field_185050_h = java.util.UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");

    /** maxStackSize */
    protected int field_77777_bU = 64;
    /** hasSubtypes */
    protected boolean field_77787_bX;
    /** bFull3D */
    protected boolean field_77789_bW;
    /** containerItem */
    private Item field_77700_c;
    private int maxDamage;
    private CreativeTabs tabToDisplayOn;
    private String unlocalizedName;
    private boolean canRepair = true;
    private final Map<ResourceLocation, IItemPropertyGetter> properties = new HashMap<>();
    private final Map<String, Integer> toolClasses = new HashMap<>();

    public Item() {
    }

    // ---- registry

    /** getItemFromBlock: the block's registered item, or air */
    public static Item func_150898_a(Block block) {
        if (block != null)
            for (Item item : ForgeRegistries.ITEMS)
                if (item instanceof ItemBlock ib && ib.func_179223_d() == block)
                    return item;
        return Items.field_190931_a;
    }

    /** getIdFromItem */
    public static int func_150891_b(Item item) {
        return item == null ? 0 : field_150901_e.func_148757_b(item);
    }

    /** getItemById */
    public static Item func_150899_d(int id) {
        return field_150901_e.func_148754_a(id);
    }

    /** getByNameOrId */
    @Nullable
    public static Item func_111206_d(String id) {
        Item item = field_150901_e.func_82594_a(new ResourceLocation(id));
        if (item == null)
            try {
                return func_150899_d(Integer.parseInt(id));
            } catch (NumberFormatException e) {
                // not a number either
            }
        return item;
    }

    // ---- properties

    /** setMaxStackSize */
    public Item func_77625_d(int size) {
        this.field_77777_bU = size;
        return this;
    }

    /** getItemStackLimit */
    @Deprecated
    public int func_77639_j() {
        return field_77777_bU;
    }

    /** Forge: the stack size of this stack */
    public int getItemStackLimit(ItemStack stack) {
        return func_77639_j();
    }

    /** setMaxDamage */
    public Item func_77656_e(int damage) {
        this.maxDamage = damage;
        if (damage > 0)
            func_185043_a(new ResourceLocation("damaged"), (stack, world, entity) -> stack.func_77951_h() ? 1 : 0);
        return this;
    }

    /** getMaxDamage */
    @Deprecated
    public int func_77612_l() {
        return maxDamage;
    }

    /** Forge: the stack's durability */
    public int getMaxDamage(ItemStack stack) {
        return func_77612_l();
    }

    /** Forge: whether the stack is worn */
    public boolean isDamaged(ItemStack stack) {
        return stack.getItemDamage() > 0;
    }

    /** Forge: the stack's damage */
    public int getDamage(ItemStack stack) {
        return stack.getItemDamage();
    }

    /** Forge: the stack's metadata */
    public int getMetadata(ItemStack stack) {
        return stack.getItemDamage();
    }

    /** Forge: sets the stack's damage */
    public void setDamage(ItemStack stack, int damage) {
        stack.setItemDamage(damage);
    }

    /** Forge: whether the durability bar shows */
    public boolean showDurabilityBar(ItemStack stack) {
        return stack.func_77951_h();
    }

    /** isDamageable */
    public boolean func_77645_m() {
        return maxDamage > 0 && (!field_77787_bX || field_77777_bU == 1);
    }

    /** setHasSubtypes */
    public Item func_77627_a(boolean hasSubtypes) {
        this.field_77787_bX = hasSubtypes;
        return this;
    }

    /** getHasSubtypes */
    public boolean func_77614_k() {
        return field_77787_bX;
    }

    /** getMetadata of a damage value, for the block an item places */
    public int func_77647_b(int damage) {
        return 0;
    }

    /** setFull3D */
    public Item func_77664_n() {
        this.field_77789_bW = true;
        return this;
    }

    /** setNoRepair */
    public Item setNoRepair() {
        canRepair = false;
        return this;
    }

    /** Forge: whether it can be repaired by combining */
    public boolean isRepairable() {
        return canRepair && func_77645_m();
    }

    /** getIsRepairable: with what it is mended on an anvil */
    public boolean func_82789_a(ItemStack toRepair, ItemStack repair) {
        return false;
    }

    /** setContainerItem */
    public Item func_77642_a(Item container) {
        this.field_77700_c = container;
        return this;
    }

    /** Forge: what stays in the grid after crafting */
    public ItemStack getContainerItem(ItemStack stack) {
        return field_77700_c == null ? ItemStack.field_190927_a : new ItemStack(field_77700_c);
    }

    /** Forge: whether something stays in the grid */
    public boolean hasContainerItem(ItemStack stack) {
        return field_77700_c != null;
    }

    /** Forge: ticks the stack burns as furnace fuel; -1 leaves it to the furnace's own rules */
    public int getItemBurnTime(ItemStack stack) {
        return -1;
    }

    /** Forge: called each tick of the item lying in the world, before its own update; true skips that update */
    public boolean onEntityItemUpdate(EntityItem entityItem) {
        return false;
    }

    /** addPropertyOverride */
    public final void func_185043_a(ResourceLocation key, IItemPropertyGetter getter) {
        properties.put(key, getter);
    }

    // ---- names and tabs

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
        return "item." + unlocalizedName;
    }

    /** getItemStackDisplayName: its key (no translations are shipped) */
    public String func_77653_i(ItemStack stack) {
        return (func_77667_c(stack) + ".name").trim();
    }

    /** setCreativeTab */
    public Item func_77637_a(CreativeTabs tab) {
        this.tabToDisplayOn = tab;
        return this;
    }

    /** getCreativeTab */
    @Nullable
    public CreativeTabs func_77640_w() {
        return tabToDisplayOn;
    }

    /** isInCreativeTab */
    protected boolean func_194125_a(CreativeTabs tab) {
        CreativeTabs mine = func_77640_w();
        return mine != null && (tab == CreativeTabs.field_78027_g || tab == mine);
    }

    /** Forge: the tabs the item shows in */
    public CreativeTabs[] getCreativeTabs() {
        return new CreativeTabs[] { func_77640_w() };
    }

    /** getSubItems */
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items) {
        if (func_194125_a(tab))
            items.add(new ItemStack(this));
    }

    /** getSubItems, as 1.11 wrote it */
    public void func_150895_a(Item item, CreativeTabs tab, NonNullList<ItemStack> subItems) {
        subItems.add(new ItemStack(item));
    }

    /** addInformation */
    public void func_77624_a(ItemStack stack, @Nullable World world, List<String> tooltip, ITooltipFlag flag) {
    }

    /** addInformation, as 1.11 wrote it */
    public void func_77624_a(ItemStack stack, EntityPlayer player, List<String> tooltip, boolean advanced) {
    }

    /** getRarity */
    public EnumRarity func_77613_e(ItemStack stack) {
        return stack.func_77948_v() ? EnumRarity.RARE : EnumRarity.COMMON;
    }

    /** hasEffect */
    public boolean func_77636_d(ItemStack stack) {
        return stack.func_77948_v();
    }

    // ---- use

    /** onItemRightClick */
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        return new ActionResult<>(EnumActionResult.PASS, player.func_184586_b(hand));
    }

    /** onItemUse */
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        return EnumActionResult.PASS;
    }

    /** Forge: called before the block is activated */
    public EnumActionResult onItemUseFirst(EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, EnumHand hand) {
        return EnumActionResult.PASS;
    }

    /** Forge: whether sneaking still activates the block */
    public boolean doesSneakBypassUse(ItemStack stack, net.minecraft.world.IBlockAccess world, BlockPos pos, EntityPlayer player) {
        return false;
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

    /** onCreated */
    public void func_77622_d(ItemStack stack, World world, EntityPlayer player) {
    }

    /** onUpdate, each tick in an inventory */
    public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean selected) {
    }

    /** getStrVsBlock */
    public float func_150893_a(ItemStack stack, IBlockState state) {
        return 1.0F;
    }

    /** Forge: a left click on an entity; true cancels the attack */
    public boolean onLeftClickEntity(ItemStack stack, EntityPlayer player, Entity entity) {
        return false;
    }

    /** hitEntity */
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        return false;
    }

    /** rayTrace: the first block along the player's look, within reach */
    @Nullable
    protected RayTraceResult func_77621_a(World world, EntityPlayer player, boolean useLiquids) {
        double yaw = Math.toRadians(player.field_70177_z), pitch = Math.toRadians(player.field_70125_A);
        double dx = -Math.sin(yaw) * Math.cos(pitch), dy = -Math.sin(pitch), dz = Math.cos(yaw) * Math.cos(pitch);
        double x = player.field_70165_t, y = player.field_70163_u + player.func_70047_e(), z = player.field_70161_v;
        for (double d = 0; d <= 5.0; d += 0.05) {
            BlockPos pos = new BlockPos(x + dx * d, y + dy * d, z + dz * d);
            IBlockState state = world.func_180495_p(pos);
            boolean liquid = state.func_185904_a().func_76224_d();
            if (state.func_185904_a() != Material.field_151579_a && (useLiquids || !liquid))
                return new RayTraceResult(RayTraceResult.Type.BLOCK, new Vec3d(x + dx * d, y + dy * d, z + dz * d), EnumFacing.UP, pos);
        }
        return null;
    }

    /** Forge: the item's own capabilities */
    @Nullable
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable NBTTagCompound nbt) {
        return null;
    }

    /** Forge: ticks an item entity lives */
    public int getEntityLifespan(ItemStack stack, World world) {
        return 6000;
    }

    /** Forge: whether the hand shows a new item */
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return !oldStack.equals(newStack);
    }

    // ---- enchanting and tools

    /** isEnchantable */
    public boolean func_77616_k(ItemStack stack) {
        return field_77777_bU == 1 && func_77645_m();
    }

    /** getItemEnchantability */
    public int func_77619_b() {
        return 0;
    }

    /** Forge: the stack's enchantability */
    public int getItemEnchantability(ItemStack stack) {
        return func_77619_b();
    }

    /** Forge: whether the enchanting table may put the enchantment on */
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        return enchantment.field_77351_y != null && enchantment.field_77351_y.func_77557_a(this);
    }

    /** Forge: makes the item a tool of the class up to the level */
    public void setHarvestLevel(String toolClass, int level) {
        if (level < 0)
            toolClasses.remove(toolClass);
        else
            toolClasses.put(toolClass, level);
    }

    /** Forge: the tool classes the item harvests as */
    public java.util.Set<String> getToolClasses(ItemStack stack) {
        return toolClasses.keySet();
    }

    /** Forge: the harvest level for a tool class */
    public int getHarvestLevel(ItemStack stack, String toolClass, @Nullable EntityPlayer player, @Nullable IBlockState state) {
        Integer level = toolClasses.get(toolClass);
        return level == null ? -1 : level;
    }

    /** Forge: the font of the stack's tooltip; the default one */
    @Nullable
    public net.minecraft.client.gui.FontRenderer getFontRenderer(ItemStack stack) {
        return null;
    }

    /** getItemAttributeModifiers */
    @Deprecated
    public Multimap<String, AttributeModifier> func_111205_h(EntityEquipmentSlot slot) {
        return HashMultimap.create();
    }

    /** Forge: the stack's attribute modifiers */
    public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack stack) {
        return func_111205_h(slot);
    }

    /** The vanilla tool materials */
    public enum ToolMaterial {
        WOOD(0, 59, 2.0F, 0.0F, 15),
        STONE(1, 131, 4.0F, 1.0F, 5),
        IRON(2, 250, 6.0F, 2.0F, 14),
        DIAMOND(3, 1561, 8.0F, 3.0F, 10),
        GOLD(0, 32, 12.0F, 0.0F, 22);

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

        /** getEfficiency */
        public float func_77998_b() {
            return efficiency;
        }

        /** getAttackDamage */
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

        /** Forge: what mends tools of the material */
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

    /** itemRand */
    protected static java.util.Random field_77697_d = new java.util.Random();

    /** onBlockDestroyed: whether the stack took the break */
    public boolean func_179218_a(ItemStack stack, World world, IBlockState state, BlockPos pos, EntityLivingBase entity) {
        return false;
    }

    /** canHarvestBlock: whether it harvests a block that needs a tool */
    public boolean func_150897_b(IBlockState state) {
        return false;
    }

    /** Forge: canHarvestBlock with the stack */
    public boolean canHarvestBlock(IBlockState state, ItemStack stack) {
        return func_150897_b(state);
    }

    /** Forge: whether a book may put its enchantments on the stack at the anvil */
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        return true;
    }

    /** Forge: whether a hit with it disables a raised shield; axes do */
    public boolean canDisableShield(ItemStack stack, ItemStack shield, EntityLivingBase entity, EntityLivingBase attacker) {
        return this instanceof ItemAxe;
    }

    /** Forge: before a player breaks a block with it; true stops the break */
    public boolean onBlockStartBreak(ItemStack stack, BlockPos pos, EntityPlayer player) {
        return false;
    }

    /** Forge: the name shown above the hotbar */
    public String getHighlightTip(ItemStack stack, String displayName) {
        return displayName;
    }

    /** onPlayerStoppedUsing */
    public void func_77615_a(ItemStack stack, World world, EntityLivingBase entity, int timeLeft) {
    }
}
