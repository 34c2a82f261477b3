package org.oblevik.mcmods.pinklysheep.protection;

import java.util.List;
import java.util.Random;
import java.util.UUID;

import javax.annotation.Nonnull;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityWitherSkeleton;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemSkull;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.nbt.NBTTagByte;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.IUiTipped;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.Oidable;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyMaterials;
import org.oblevik.mcmods.pinklysheep.apis.IEndemicallyEnchanted;
import org.oblevik.mcmods.pinklysheep.loot.HackedHeads;

/**
 * Framework type for 'weapon' swords of shared mod prefix '{@code pnk_}'.
 */
public abstract class PinklySwordWeapon extends ItemSword implements Oidable, IUiTipped {

    @Override
    public String oid() {
        return _oid;
    }

    @Override
    public String oid(ItemStack stack) {
        return oid();
    }

    @Override
    public final int getItemStackLimit(ItemStack stack) {
        // Weapons never stack; every stack holds exactly one sword.
        return 1;
    }

    /**
     * {@code True} iff a 'hacking' type sword. The other possible type
     * is a 'slashing' sword.
     */
    public final boolean isHackingTypeSword() {
        return _hackingFlag;
    }

    /**
     * Creates a pinkly sword (type varies by {@code hackingType}) with the given canonical object
     * friendly-id (oid), material type, and hacking/slashing setting.
     *
     * @param oid
     * The friendly-id for the weapon.
     * @param material
     * The representative tool material for the weapon; major influencer of effectiveness
     * and behaviors.
     * @param hackingType
     * {@code True} if a hacking type sword; otherwise a slashing sword.
     */
    protected PinklySwordWeapon(String oid, final Item.ToolMaterial material, boolean hackingType) {
        super(material);
        this._oid = oid;
        this._hackingFlag = hackingType;
        // Translation key is the oid with the shared "pnk_" prefix, e.g. oid "foo" gives
        // "pnk_foo".
        func_77655_b("pnk_" + oid);
        setNoRepair();
        PinklyItem.autoregisterItem(this, oid);
    }

    protected static final boolean isCrafted(final ItemStack weapon) {
        // A stack with no tag compound counts as not crafted, so the marker is only read when a
        // tag exists.
        return weapon.func_77942_o() && weapon.func_77978_p().func_74767_n(_NBT_CRAFTED);
    }

    protected static final void markCrafted(final ItemStack weapon) {
        // Written as byte 1, which isCrafted reads back as boolean true.
        weapon.func_77983_a(_NBT_CRAFTED, new NBTTagByte(_TRUE));
    }

    @Override
    public boolean isBookEnchantable(ItemStack sword, ItemStack enchantedBook) {
        return MinecraftGlue.Enchants.isBookEnchantable(sword, enchantedBook);
    }

    protected boolean isEasilyCut(IBlockState state) {
        // Slashing swords never count as easily cutting anything; hacking swords cut
        // gourd-material blocks and stick-shearable materials.
        return isHackingTypeSword() && (state.func_185904_a() == MinecraftGlue.Material_gourd || //pumpkin, melon, etc
                PinklyMaterials.isStickShearable(state.func_185904_a()));
    }

    @Override
    public boolean func_150897_b(IBlockState state) {
        return super.func_150897_b(state) || isEasilyCut(state);
    }

    @Override
    public float func_150893_a(ItemStack stack, IBlockState state) {
        // Easily cut blocks break at diamond-tier efficiency whatever this sword's own material
        // is.
        return (isEasilyCut(state) ? Item.ToolMaterial.DIAMOND.func_77998_b() : super.func_150893_a(stack, state));
    }

    @Override
    public boolean func_179218_a(ItemStack weapon, World world, IBlockState state, BlockPos pos, EntityLivingBase entitylivingbase) {
        // Cobwebs and zero-hardness blocks cost no durability. Easily cut blocks cost 1 point and
        // everything else costs 2.
        if ((state.func_177230_c() != MinecraftGlue.Blocks_web) && (state.func_185887_b(world, pos) != 0.0F)) {
            int amount = isEasilyCut(state) ? 1 : 2;
            weapon.func_77972_a(amount, entitylivingbase);
        }
        return true;
    }

    protected void onEntitySlashed(ItemStack incoming, ItemStack damaged, EntityLivingBase target, EntityPlayer attacker) {
    }

    protected void damageSword(ItemStack weapon, EntityLivingBase target, EntityLivingBase attacker, boolean directHit) {
        // Boss-like targets wear the sword twice as fast, 2 points per hit instead of 1.
        weapon.func_77972_a(MinecraftGlue.isBossLike(target) ? 2 : 1, attacker);
    }

    @Override
    public boolean func_77644_a(ItemStack weapon, EntityLivingBase target, EntityLivingBase attacker) {
        // The copy is taken before wear is applied, so onEntitySlashed sees the sword as it was
        // before this hit. This matters even if the hit uses up the last durability.
        ItemStack original = MinecraftGlue.ItemStacks_copyItemStack(weapon);
        damageSword(weapon, target, attacker, true);
        if (MinecraftGlue.isRealNonSpectatingPlayer(attacker)) {
            // The slash hook runs only on the server, only for a real non-spectating player, and
            // only when the pre-hit stack was not empty.
            if (MinecraftGlue.isaServerWorld(attacker.func_130014_f_()) && (!original.func_190926_b())) {
                onEntitySlashed(original, weapon, target, (EntityPlayer) attacker);
            }
        }
        return true;
    }

    @Override
    public boolean canDisableShield(ItemStack weapon, ItemStack shield, EntityLivingBase shielduser, EntityLivingBase attacker) {
        // Only hacking swords can disable shields, only in a player's hands, and only while the
        // durability-left value is above 0.25.
        return isHackingTypeSword() && MinecraftGlue.isaPlayer(attacker) && (MinecraftGlue.ItemStacks_getDurabilityLeft(weapon) > 0.25f);
    }

    /**
     * By default this method is a no-op. The default assumption is that the instance does not
     * have any infused, endemic enchantments.
     * <p>Subclasses add their endemic enchantments here; called when the sword is crafted and
     * when it is listed in a creative tab.
     *
     * @param weapon
     * The weapon to be updated.
     */
    protected void addEndemicEnchantments(ItemStack weapon) {
    }

    protected static final boolean isPristine(final ItemStack stack, final Item reference) {
        return PinklyItem.isPristine(stack, reference);
    }

    /**
     * Add the attack damage associated with the 'corrupting taint' infusion.
     * If the taint enchantment is not set on the sword, the subtotal is returned unchanged.
     *
     * @param stack
     * The affected sword.
     * @param subtotal
     * The subtotal to be added to.
     *
     * @return
     * The new subtotal.
     */
    public static final float addTaintDamageModifier(final ItemStack stack, float subtotal) {
        int level = PinklyEnchants.getTaintLevel(stack);
        // Each taint level adds 2 damage, capped at the enchantment's max level. For example,
        // level 2 adds 4, and a level above the max adds only 2 times the max.
        if (level > 0)
            subtotal += (2.0f * Math.min(level, PinklyEnchants.CORRUPTING_TAINT.func_77325_b()));
        return subtotal;
    }

    @Override
    public void func_77622_d(ItemStack weapon, World world, EntityPlayer player) {
        final Item item = weapon.func_77973_b();
        // Only a stack of this exact item that carries no enchantments yet gets the endemic ones.
        // Re-enchanting an already enchanted stack is skipped.
        if ((item == this) && !weapon.func_77948_v() && MinecraftGlue.isRealPlayer(player)) {
            addEndemicEnchantments(weapon);
        }
    }

    /**
     * Endemic enchantment logic. Periodically strips the endemic enchantments (and a disallowed
     * unbreakable flag) from a sword that affects a player.
     *
     * @param sword
     * The affected sword.
     * @param world
     * The current world.
     * @param entity
     * The entity holding the sword.
     * @param slotindex
     * The inventory index.
     * @param selected
     * {@code True} if it is the current selected hand item.
     */
    @Override
    public void func_77663_a(ItemStack sword, World world, Entity entity, int slotindex, boolean selected) {
        // This base class does not implement IEndemicallyEnchanted, so stripping applies only to
        // subclasses that opt in.
        if (MinecraftGlue.isaServerWorld(world) && (sword.func_77973_b() instanceof IEndemicallyEnchanted) && MinecraftGlue.isaPlayer(entity)) {
            EntityPlayer player = (EntityPlayer) entity;
            IEndemicallyEnchanted weaponInstance = (IEndemicallyEnchanted) sword.func_77973_b();
            // Runs once every 260 player ticks, and only while the sword is selected or otherwise
            // affecting the player.
            if ((selected || MinecraftGlue.isAffectingPlayer(sword, player, slotindex)) && (player.field_70173_aa % 260 == 0)) {
                MinecraftGlue.Enchants.removeEnchantments(sword, weaponInstance.getEndemicEnchants(sword));
                if (!weaponInstance.allowUnbreaking() && MinecraftGlue.ItemStacks_isFlaggedUnbreakable(sword)) {
                    // The "Unbreakable" flag is removed only when the weapon disallows unbreaking.
                    sword.func_77978_p().func_82580_o("Unbreakable");
                }
            }
        }
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flags) {
        PinklyItem.addTipInternal(stack, tooltip, flags.func_194127_a());
    }

    @Override
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items) {
        if (this.func_194125_a(tab)) {
            ItemStack sword = new ItemStack(this);
            // Creative-tab copies get the same endemic enchantments that crafting applies.
            addEndemicEnchantments(sword);
            items.add(sword);
        }
    }

    protected static final boolean hasSkull(final List<EntityItem> drops) {
        for (EntityItem present : drops) {
            final Item underneath = present.func_92059_d().func_77973_b();
            // Matches the vanilla skull item and any ItemSkull subclass, so heads from other mods
            // are detected too.
            if ((underneath == MinecraftGlue.Items_skull) || (underneath instanceof ItemSkull))
                return true;
        }
        return false;
    }

    /**
     * Add a skull corresponding to the type of mob that was killed, e.g., creepers leave behind
     * a creeper head and skeletons a skeleton skull.
     * <p>
     * When we cannot determine the exact head (skull) for the mob, a placeholder ooze skull is
     * usually added instead and {@code false} is returned.
     *
     * @param killer
     * The killer, never null.
     * @param victim
     * The entity that was killed and for which the drops were generated.
     * @param drops
     * The collection of entity drops minus loot; we may want to add a head.
     * @param includeVariants
     * {@code True} if we should include some of the uncommon variants for certain
     * mob types.
     *
     * @return
     * Return {@code true} if a type-specific skull was added to drops. Return
     * {@code false} otherwise.
     */
    public static final boolean addSkullByType(@Nonnull EntityPlayer killer, @Nonnull EntityLivingBase victim, @Nonnull List<EntityItem> drops, boolean includeVariants) {
        // An ooze placeholder is still added when a skull is already present, and false is
        // returned.
        if (hasSkull(drops)) { /* other mods may have added their own skull of some kind */
            addSkull(victim, drops, -1);
            return false;
        }
        // Only EntityLiving victims have a death loot table looked up; others pass null.
        ResourceLocation lootLoc = (victim instanceof EntityLiving) ? MobZapHelper.getDeathLootTableFor((EntityLiving) victim) : null;
        ItemStack skull = HackedHeads.get(killer.func_130014_f_(), lootLoc, victim, includeVariants, killer.func_70681_au());
        // A non-empty result from HackedHeads wins over every vanilla fallback below.
        if (!skull.func_190926_b()) { // 'pinkly' heads (type) safe bet
            addSkull(victim, drops, skull);
            return true;
        }
        Random morerand = killer.func_70681_au();
        boolean added = true;
        if (victim instanceof EntityWitherSkeleton) { // standard wither
            // Wither skeletons give a real wither skull half the time. Otherwise they give the
            // ooze placeholder, and false is returned.
            int meta = (morerand.nextInt(2) == 0) ? MinecraftGlue.WITHER_SKULL_META() : -1;
            addSkull(victim, drops, meta);
            added = (meta >= 0);
        } else if (MinecraftGlue.NPE.isaSkeleton(victim, true)) {
            addSkull(victim, drops, MinecraftGlue.SKELETON_SKULL_META());
        } else if (MinecraftGlue.NPE.isaCreeper(victim, true)) {
            addSkull(victim, drops, MinecraftGlue.CREEPER_SKULL_META());
        } else if (MinecraftGlue.NPE.isaTaintedSoul(victim, true)) {
            addSkull(victim, drops, MinecraftGlue.ZOMBIE_SKULL_META());
        } else if (MinecraftGlue.NPE.isaSpider(victim, false)) {
            // Spiders get no skull at all, not even the placeholder.
            added = false;
        } else { // not one of our tracked mobs or variants
            addSkull(victim, drops, -1);
            added = false;
        }
        return added;
    }

    protected static final void addSkull(EntityLivingBase victim, List<EntityItem> drops, ItemStack skull) {
        EntityItem skulldrop = new EntityItem(victim.func_130014_f_(), victim.field_70165_t, victim.field_70163_u, victim.field_70161_v, skull);
        skulldrop.func_174869_p();
        drops.add(skulldrop);
    }

    protected static final void addSkull(EntityLivingBase victim, List<EntityItem> drops, int skullmeta) {
        // A negative meta selects the ooze placeholder head instead of a vanilla skull variant.
        ItemStack skull = (skullmeta < 0) ? new ItemStack(PinklyItems.hacked_skull_ooze) : new ItemStack(MinecraftGlue.Items_skull, 1, skullmeta);
        addSkull(victim, drops, skull);
    }

    /**
     * {@code True} if 'hacking' type weapon (as opposed to 'slashing' type).
     */
    private final boolean _hackingFlag;

    /**
     * The module-unique friendly id for the sword type instance.
     */
    protected final String _oid;

    protected static final UUID KNOCKBACK_MODIFIER = UUID.fromString("9DE59145-6581-4C4F-8A6F-BC28005AA930");

    /**
     * Boolean NBT marker set on swords that were crafted.
     */
    protected static final String _NBT_CRAFTED = "Crafted";

    protected static final byte _TRUE = (byte) 1;

    /**
     * Handled by static-init finalization.
     */
    static boolean __MODPACK_MOB_VARIETY_ADDITIONS = false;

    /**
     * Handled by static-init finalization.
     */
    static boolean __MODPACK_DIMENSION_ADDITIONS = false;

    /**
     * Sets the modpack flags from the given configuration.
     */
    static final void initFinalize(@Nonnull PinklyConfig config) {
        __MODPACK_MOB_VARIETY_ADDITIONS = config.areAdditionalHostileMobTypesPresent();
        __MODPACK_DIMENSION_ADDITIONS = config.areAdditionalHostileDimensionsPresent();
    }
}
