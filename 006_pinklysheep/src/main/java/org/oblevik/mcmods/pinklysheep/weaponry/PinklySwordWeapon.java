package org.oblevik.mcmods.pinklysheep.weaponry;

import com.google.common.collect.LinkedListMultimap;
import com.google.common.collect.Multimap;

import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import javax.annotation.Nonnull;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.EnchantmentSweepingEdge;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityWitherSkeleton;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.nbt.NBTTagByte;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.FlatHead;
import org.oblevik.mcmods.pinklysheep.Gidable;
import org.oblevik.mcmods.pinklysheep.IMeleeWeapon;
import org.oblevik.mcmods.pinklysheep.IUiTipped;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.Oidable;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyMaterials;
import org.oblevik.mcmods.pinklysheep.apis.IEndemicallyEnchanted;
import org.oblevik.mcmods.pinklysheep.apis.ITaintEnchantable;
import org.oblevik.mcmods.pinklysheep.beanstalk.ffff.ReforgingHelper;
import org.oblevik.mcmods.pinklysheep.loot.HackedHeads;
import org.oblevik.mcmods.pinklysheep.mining.ToolMaterialHelper;
import org.oblevik.mcmods.pinklysheep.protection.MobZapHelper;

/**
 * Abstract base for the mod's sword-style melee weapons. Handles durability reinforcement,
 * attack attribute modifiers, endemic enchantments, sweep slashing and skull drops.
 */
public abstract class PinklySwordWeapon extends ItemSword implements Oidable, Gidable, IUiTipped, IMeleeWeapon, MinecraftGlue.ILootedListener {
    protected PinklySwordWeapon(String oid, String itemGid, ToolMaterial mat, boolean isHackingType, boolean allowRepair) {
        super(mat);
        _oid = oid;
        _gid = itemGid;
        _hackingFlag = isHackingType;
        func_77655_b("pnk_"+oid);
        if (!allowRepair) {
            setNoRepair();
        }
        // Registration runs inside this constructor, before any subclass constructor body, so
        // subclass fields are not yet set at that point.
        PinklyItem.autoregisterItem(this,oid);
    }

    protected PinklySwordWeapon(String oid, ToolMaterial mat, boolean isHackingType, boolean allowRepair) {
        this(oid,null,mat,isHackingType,allowRepair);
    }

    @Override
    public String oid() { return _oid; }

    @Override
    public String gid(Object lifescope) { return _gid != null ? _gid : "weaponry"; }

    /**
     * Swords never stack. The method is final, so subclasses cannot change this.
     */
    @Override
    public final int getItemStackLimit(ItemStack stack) { return 1; }

    /** <p><b>Hook</b>. Changes baseline durability for class (before reinforcement applied). By default
     * it's the superclass's max damage. Invoked by {@link #getMaxDamage(ItemStack)}.</p>
     */
    protected int getBaselineDurability(ItemStack stack) {
        int wD = super.getMaxDamage(stack);
        return wD;
    }

    @Override
    public final int getMaxDamage(ItemStack stack) {
        // Caps reinforced durability at one billion. Together with the clamp at zero, this keeps
        // the result between 0 and 1,000,000,000 however large or negative the reinforcement
        // factor is.
        final int __ENUF_ALREADY = 1000000000;
        int amount = getBaselineDurability(stack);
        // A baseline of zero or less skips reinforcement entirely, so the baseline is returned
        // unchanged.
        float f = amount > 0 ? ToolMaterialHelper.getReinforcedModifier(stack) : 0.0F;
        // Near-zero factors are treated as zero, so a tiny reinforcement never nudges the maximum
        // by a point.
        if ((f != 0.0F) && !MinecraftGlue.isZeroishAbsolute(f)) {
            // Example: a baseline of 250 with a factor of 0.5 adds 125, giving 375. A factor of
            // -1.5 takes away 375, and the clamp below turns the resulting -125 into 0.
            int modifier = MathHelper.func_76141_d(f*amount);
            amount += modifier;
            if (amount < 0) amount = 0;
            else if (amount > __ENUF_ALREADY) amount = __ENUF_ALREADY;
        }
        return amount;
    }

    /**
     * <p>Add a modifier value to an attack damage calculation based on each taint level in the weapon.</p>
     * @param weapon stack containing weapon instance
     * @param attackDamage pre-modifier calculated base value
     * @return attack damage with taint modifier added in
     */
    public static final float addTaintDamageModifier(ItemStack weapon, float attackDamage) {
        int taintLevel = PinklyEnchants.getPinnedTaintLevel(weapon);
        // Each taint level adds one health level of damage. Taint 3 adds three times
        // LIVING_ENTITY_ONE_HEALTH_LEVEL, and taint 0 leaves the value unchanged.
        attackDamage += (MinecraftGlue.LIVING_ENTITY_ONE_HEALTH_LEVEL()*taintLevel);
        return attackDamage;
    }

    @Override
    public boolean func_82789_a(ItemStack sword, ItemStack repair)
    {
        // A stack flagged unrepairable never accepts a repair item, whatever the superclass would
        // allow.
        return (MinecraftGlue.Instructions.hasUnrepairableFlag(sword)) ? false : super.func_82789_a(sword, repair);
    }

    /** <p><b>Hook</b>. Changes to base attack damage <i>before</i> any change modifiers applied. Invoked by
     * {@link #getAttributeModifiers(EntityEquipmentSlot, ItemStack)}.</p>
     */
    protected float getBaselineAttackDamage(ItemStack sword) {
        // Three points are added on top of the superclass value.
        return (_BASELINE_ATTACK_DAMAGE + super.func_150931_i());
    }

    /** <p><b>Hook</b>. Changes to base attack speed <i>before</i> any change modifiers applied. Invoked by
     * {@link #getAttributeModifiers(EntityEquipmentSlot, ItemStack)}.</p>
     */
    protected float getBaselineAttackSpeed(ItemStack sword) {
        // Tests the stack's item, not this instance, so aggregating subclasses get the -2.0 speed
        // when the stack holds an IFastSword.
        return ((sword.func_77973_b() instanceof IFastSword) ? _MASTER_BASELINE_ATTACK_SPEED : _BASELINE_ATTACK_SPEED);
    }

    /** <p><b>Hook</b>. Defines if taint amplifies attack damage or not. Allows reuse in aggregating subclasses.
     * For non-aggregates taint is allowed if the item in question is an <b>ITaintEnchantable</b> subclass.</p> */
    protected boolean isTaintAmplified(ItemStack sword) {
        return (sword.func_77973_b() instanceof ITaintEnchantable);
    }

    @SuppressWarnings("boxing")
    @Override
    public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack sword) {
        // A LinkedListMultimap is required so that changeAttackAttributeModifiers can take its
        // replaceValues branch.
        Multimap<String,AttributeModifier> attrs = LinkedListMultimap.create();
        // Any slot other than the main hand gets an empty map, so the sword gives no attack bonus
        // from the off hand or armor slots.
        if (MinecraftGlue.isMainHand(slot)) {
            final float aS = getBaselineAttackSpeed(sword);
            // Operation 0 adds the amount to the attribute. With the player base speed of 4.0, the
            // -2.4 baseline gives 1.6.
            attrs.put(SharedMonsterAttributes.field_188790_f.func_111108_a(), new AttributeModifier(field_185050_h,
                                                                                                    MinecraftGlue.WEAPON_MODIFIER_ATTRNAME(),
                                                                                                    aS,
                                                                                                    0));
            float aD = getBaselineAttackDamage(sword);
            // Taint is added after the baseline hook, so subclasses that override
            // getBaselineAttackDamage still keep the taint bonus.
            if (isTaintAmplified(sword)) {
                aD = addTaintDamageModifier(sword,aD);
            }

            attrs.put(SharedMonsterAttributes.field_111264_e.func_111108_a(), new AttributeModifier(field_111210_e,
                                                                                                    MinecraftGlue.WEAPON_MODIFIER_ATTRNAME(),
                                                                                                    aD,
                                                                                                    0));

        }
        return attrs;
    }

    /**
     * Helper that most swords will want to use to modify the result of their {@link #getAttributeModifiers(EntityEquipmentSlot, ItemStack) getAttributeModifiers}
     * method before returning the collection.
     * @param attrs modifier collection of item
     * @param sword stack containing sword instance
     * @param attackSpeed new (absolute) attack speed or zero to keep existing value
     * @param attackDamage new (absolute) attack damage or zero to keep existing value
     */
    public static final void changeAttackAttributeModifiers(Multimap<String, AttributeModifier> attrs, ItemStack sword, float attackDamage, float attackSpeed) {
        // replaceValues swaps the entries for a key while keeping the key's place in the list. A
        // zero argument leaves that attribute as it was.
        if (attrs instanceof LinkedListMultimap) {
            LinkedListMultimap<String,AttributeModifier> oattrs = (LinkedListMultimap)LinkedListMultimap.class.cast(attrs);
            if (attackSpeed != 0.0F) {
                oattrs.replaceValues(SharedMonsterAttributes.field_188790_f.func_111108_a(),
                                     Collections.singletonList(new AttributeModifier(field_185050_h, MinecraftGlue.WEAPON_MODIFIER_ATTRNAME(),
                                            attackSpeed,
                                            0)));
            }
            if (attackDamage != 0.0F) {
                oattrs.replaceValues(SharedMonsterAttributes.field_111264_e.func_111108_a(),
                                Collections.singletonList(new AttributeModifier(field_111210_e, MinecraftGlue.WEAPON_MODIFIER_ATTRNAME(),
                                        attackDamage,
                                        0)));
            }
        } else {
            // other multimap types: drop the existing entries and add the replacement
            if (attackSpeed != 0.0F) {
                // Removing first means each key ends up with exactly one modifier, not the old one
                // plus the new one.
                attrs.removeAll(SharedMonsterAttributes.field_188790_f.func_111108_a());
                attrs.put(SharedMonsterAttributes.field_188790_f.func_111108_a(),
                                  new AttributeModifier(field_185050_h,
                                                        MinecraftGlue.WEAPON_MODIFIER_ATTRNAME(),
                                                        attackSpeed,
                                                        0));
            }
            if (attackDamage != 0.0F) {
                attrs.removeAll(SharedMonsterAttributes.field_111264_e.func_111108_a());
                attrs.put(SharedMonsterAttributes.field_111264_e.func_111108_a(),
                            new AttributeModifier(field_111210_e,
                                                  MinecraftGlue.WEAPON_MODIFIER_ATTRNAME(),
                                                  attackDamage,
                                                  0));
            }
        }
    }

        /** True if this specific sword instance is a hacking type sword or not. */
    public final boolean isHackingTypeSword() { return _hackingFlag; }

    /** NBT flag set by {@link #markCrafted(ItemStack)}. */
    public static final String _NBT_CRAFTED = "Crafted";

    public static final String _NBT_SKIN = "SKIN";

    protected static final byte _TRUE = 1;

    protected static final String _PROPERTY_SKIN = "skin";
	
	/**
	 * Stays false until initFinalize0 copies it from the config.
	 */
	static boolean __MODPACK_MOB_VARIETY_ADDITIONS = false;
	
	static boolean __MODPACK_DIMENSION_ADDITIONS = false;
	
	public static final void initFinalize0(@Nonnull PinklyConfig config) {
		__MODPACK_MOB_VARIETY_ADDITIONS = config.areAdditionalHostileMobTypesPresent();
		__MODPACK_DIMENSION_ADDITIONS = config.areAdditionalHostileDimensionsPresent();
	}

    protected static final float _BASELINE_ATTACK_DAMAGE = 3.0f;
    protected static final float _BASELINE_ATTACK_SPEED = -2.4f;
    protected static final float _BULKY_ATTACK_SPEED = -2.6f;
    protected static final float _MASTER_BASELINE_ATTACK_DAMAGE = 3.0f;
    protected static final float _MASTER_BASELINE_ATTACK_SPEED = -2.0f;
    protected static final float _NO_MODIFIER_CHANGE = 0.0f;
    /**
     * These UUIDs identify the modifiers. Entries sharing a UUID replace rather than stack, so the
     * values must stay fixed.
     */
    protected static final UUID KNOCKBACK_RESIST_MODIFIER = UUID.fromString("9DE59145-6581-4C4F-8A6F-BC28005AA930");
    protected static final UUID ATTACK_DAMAGE_MULTIPLIER = UUID.fromString("02EC35D4-D1F3-4779-8399-2BB3853FEE31");
    protected static final UUID UNLUCK_MODIFIER = UUID.fromString("5CA34412-9242-4E21-A12D-458604F634A0");
    protected static final UUID PIERCING_MODIFIER = UUID.fromString("2CE9ABCE-5FF2-4667-B798-473DD7494B33");
    /**
     * A single Random is shared by all swords for the overmax looting roll.
     */
    protected static final Random _RAND = new Random();

    protected final String _oid;
    protected final String _gid;
    private final boolean _hackingFlag;

    protected static final boolean isCrafted(ItemStack sword) {
        // The first check guards the tag read that follows; a stack without a tag counts as not
        // crafted.
        return sword.func_77942_o() && sword.func_77978_p().func_74767_n(_NBT_CRAFTED);
    }

    protected static final void markCrafted(ItemStack sword) {
        sword.func_77983_a(_NBT_CRAFTED, new NBTTagByte(_TRUE));
    }

    protected static final boolean isLooted(ItemStack sword) {
        return sword.func_77942_o() && MinecraftGlue.Instructions.isLooted(sword);
    }

    protected static final void markLooted(ItemStack sword) {
        PinklyItem.stampLooted(sword);
    }

    public boolean isBookEnchantable(ItemStack sword, ItemStack book) {
        return MinecraftGlue.Enchants.isBookEnchantable(sword, book);
    }
    
    /**
     * <p>Checks the material in which a block is made to see if it is "easily cut". Only
     * hacking type swords cut easily, and only gourds or materials that
     * {@link PinklyMaterials#isStickShearable stick shearability} accepts.</p>
     */
    protected boolean isEasilyCut(IBlockState state) {
        // Non-hacking swords never cut easily, whatever the block.
        return isHackingTypeSword() && (state.func_185904_a() == MinecraftGlue.Material_gourd || PinklyMaterials.isStickShearable( state.func_185904_a() ));
    }

    @Override
    public boolean func_150897_b(IBlockState state) {
        return (super.func_150897_b(state) || isEasilyCut(state));
    }

    @Override
    public float func_150893_a(ItemStack stack, IBlockState state) {
        // Easily cut blocks break at diamond speed whatever this sword's material is.
        return (isEasilyCut(state) ? Item.ToolMaterial.DIAMOND.func_77998_b() : super.func_150893_a(stack, state));
    }

    @Override
    public boolean func_179218_a(ItemStack stack, World world, IBlockState state, BlockPos pos, EntityLivingBase entityLiving) {
        // Webs, and blocks for which this call returns zero, cost no durability. Otherwise an
        // easily cut block costs 1 and anything else costs 2.
        if ((state.func_177230_c() != MinecraftGlue.Blocks_web) && (state.func_185887_b(world,pos) != 0.0D)) {
            int amount = (isEasilyCut(state) ? 1 : 2);
            stack.func_77972_a(amount, entityLiving);
        }
        // Always reports the block as handled.
        return true;
    }

    /** Sub-classes can safely assume the slashing entity is both a non-spectating player and
     * <b>not</b> on a client/remote world.
     * @param damaged can be same stack as incoming, but may have been damaged
     * @see #func_77644_a
     */
    protected void onEntitySlashed(ItemStack incoming, ItemStack damaged, EntityLivingBase target,
                                   EntityPlayer attacker) {
    }

    /** @see #sweepSlash(ItemStack, ItemStack, EntityLivingBase, EntityPlayer, int) */
    protected void onEntityIndirectSlashed(ItemStack incoming, ItemStack damaged, EntityLivingBase target,
            EntityPlayer attacker, float enchantEffectiveness) {
    }

    /** Damages the sword by one, or by two if the target is boss-like and {@link #isBossDamageAmplified} agrees. */
    protected void damageSword(ItemStack sword, EntityLivingBase target, EntityLivingBase attacker, boolean direct) {
        // Costs 2 only when the target is boss-like and the hook agrees. By default the hook
        // returns false, so every hit costs 1.
        sword.func_77972_a((MinecraftGlue.isBossLike(target) && isBossDamageAmplified(sword,target,attacker) ? 2 : 1),
                attacker);
    }

    @Override
    public boolean func_77644_a(ItemStack sword, EntityLivingBase target, EntityLivingBase attacker) {
        // The copy must be taken before damageSword runs. Damaging may use up the stack, and
        // onEntitySlashed needs the pre-hit state as its incoming argument.
        final ItemStack original = MinecraftGlue.ItemStacks_copyItemStack(sword);
        // slash...
        damageSword(sword,target,attacker,true);
        // These checks guarantee what onEntitySlashed documents: a real, non-spectating player on
        // a server world. The cast below relies on them.
        if (MinecraftGlue.isRealNonSpectatingPlayer(attacker) && !original.func_190926_b() && MinecraftGlue.isaServerWorld(attacker.func_130014_f_())) {
            onEntitySlashed(original,sword,target,(EntityPlayer)attacker);
        }
        return true;
    }
    
    /**
     * <p>Defines whether the "sensate protection" enchantment can absorb cut damage
     * for the entity holding this item or not. Either a level 7 or higher vanilla protection
     * enchantment or any level of <b>sensate protection</b> can absorb cut damage.</p>
     */
    public boolean hasSensateProtectionAbsorption(ItemStack weapon) {
        // An empty stack never absorbs. Otherwise vanilla protection must be at least 7, while any
        // sensate protection level is enough.
        return !MinecraftGlue.ItemStacks_isEmpty(weapon) && ((EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_protection,weapon) >= 7)
                                                        || (EnchantmentHelper.func_77506_a(PinklyEnchants.SENSATE_PROTECTION, weapon) > 0));
    }

    /** Allows for a shield to be disabled only if this is a hacking type sword, the attacker is a player
    * and the sword has more than a quarter of its durability left.
    * @param sword the attacking sword
    * @param shield the shield being struck
    * @param shielduser the shield user
    * @param attacker the attacking entity
    */
    public boolean canDisableShield(ItemStack sword, ItemStack shield, EntityLivingBase shielduser, EntityLivingBase attacker) {
        // Requires more than a quarter of durability left; at exactly 0.25 the shield is not
        // disabled.
        return isHackingTypeSword() && MinecraftGlue.isaPlayer(attacker) && (MinecraftGlue.ItemStacks_getDurabilityLeft(sword) > 0.25f);
   }
    
    /**
     * Gets the player's effective looting level from their actual looting enchantment level and that of 
     * an active reforging event.
     * @param player who's swinging the sword
     * @param sword the sword
     * @return effective looting level
     * @see ReforgingHelper#applyLuckAttributeToLooting(ItemStack, EntityPlayer, int)
     */
    public static final int getReforgedLootingLevelFor(@Nonnull EntityPlayer player, @Nonnull ItemStack sword) {
        int ll = EnchantmentHelper.func_185283_h(player);
        // The player's own looting level is the starting point, before any reforging adjustment.
        return ReforgingHelper.applyLuckAttributeToLooting(sword, /*wielder*/player, /*mobLootingLevel*/ll);
    }

    /**
     * <p>Adds a looting enchantment one level above the vanilla maximum. With a luck level above 1.0
     * there is a chance of (luckLevel - 1.0) to go two levels above the maximum instead.</p>
     * @param loot stack looted/created
     * @param luckLevel luck level; values of 1.0 or less give the single extra level.
     * @see #addEndemicEnchantments(ItemStack, float)
     */
    public static final void addDefaultOvermaxLootingEnchantment(ItemStack loot, float luckLevel) {
        int overlevel = 1;
        if (luckLevel > 1.0f) {
            // With luck 1.3 there is a 30 percent chance of the second level. At luck 2.0 or above
            // it is certain.
            if (_RAND.nextFloat() < (luckLevel-1.0f)) overlevel++;
        }
        // With looting's maximum of 3, this gives level 4, or level 5 on the extra roll.
        loot.func_77966_a(MinecraftGlue.Enchantment_looting,(MinecraftGlue.Enchantment_looting.func_77325_b()+overlevel));
    }

    /**
     * <p><b>Hook</b>. Override to add endemic/built-in enchantments to an unenchanted instance of this sword. Called
     * when a player crafts the sword, when it is looted, and for the creative tab instance.</p>
     * @param sword stack to enchant
     * @param luckLevel negative value means not looted. otherwise the looting luck level.
     * @see #notifyLooted(ItemStack, World, EntityPlayer, float)
     */
    protected void addEndemicEnchantments(ItemStack sword, float luckLevel) {
    }

    /**
     * Invoked for a target hit by a sword swung with the <em>sweeping-edge</em> enchantment applied. Calls
     * {@link #onEntityIndirectSlashed} for each nearby living entity other than the attacker, the target
     * and the attacker's teammates.
     * @param levels sweeping edge level
     * @see #getSweepingLevel(EntityPlayer, ItemStack)
     * @see #onEntityIndirectSlashed(ItemStack, ItemStack, EntityLivingBase, EntityPlayer, float)
     */
    protected void sweepSlash(ItemStack original, ItemStack damaged, EntityLivingBase target, EntityPlayer attacker, int levels) {
        // The sweeping ratio is passed on unchanged as the enchantment effectiveness.
        final float ratio = EnchantmentSweepingEdge.func_191526_e( levels );
        float hspread = 1.0F;
        if (MinecraftGlue.isBossLike(target)) {
            hspread += 1.0f;
        }
        // The target's box is grown by 1 horizontally (2 for boss-like targets) and 0.25
        // vertically.
        final List<EntityLivingBase> bordering = target.func_130014_f_().func_72872_a( EntityLivingBase.class, target.func_174813_aQ().func_72314_b( hspread, 0.25D, hspread ) );
        for( EntityLivingBase e : bordering ) {
            // The 9.0 bound is measured from the attacker, not the target, so the widened box does
            // not on its own decide who gets hit.
            if (e != attacker && e != target && !attacker.func_184191_r(e) && (attacker.func_70068_e( e ) < 9.0D)) {
                onEntityIndirectSlashed(original,damaged,e,attacker,ratio);
            }
        }
    }

    /**
     * <p>Applies a <b>sweepSlash</b> effect around the target when the sweeping level
     * (see {@link #getSweepingLevel(EntityPlayer, ItemStack)}) is higher than 0.</p>
     * @see #sweepSlash(ItemStack, ItemStack, EntityLivingBase, EntityPlayer, int)
     * @see #getSweepingLevel(EntityPlayer, ItemStack)
     */
    protected final void sweepSlash(ItemStack original, ItemStack damaged, EntityLivingBase target, EntityPlayer attacker) {
        // A level of zero from both the wielder and the stack skips the sweep entirely.
        int sweep_level = getSweepingLevel(attacker,original);
        if (sweep_level > 0) {
            sweepSlash(original,damaged,target,attacker,sweep_level);
        }
    }

    /** Returns the higher of the attacker's sweeping edge level and the sweeping edge level on the given stack. */
    protected int getSweepingLevel(EntityPlayer attacker, ItemStack original) {
        int sweep_level = EnchantmentHelper.func_185284_a(MinecraftGlue.Enchantment_sweeping, attacker);
        int held_level = EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_sweeping, original);
        // The higher of the two levels wins; they are not added together.
        if (held_level > sweep_level) sweep_level = held_level;
        return sweep_level;
    }

    /** Same rules governing {@link PinklyItem#isPristine(ItemStack, Item)}. */
    protected static final boolean isPristine(ItemStack thisSword, Item sword) {
        return PinklyItem.isPristine(thisSword,sword);
    }

    @Override
    public void func_77622_d(ItemStack original, World world, EntityPlayer crafter) {
        Item item = original.func_77973_b();
        // Only unenchanted stacks of this exact item crafted by a real player get endemic
        // enchantments. -1 marks the stack as not looted.
        if ((item == this) && !original.func_77948_v() && MinecraftGlue.isRealPlayer(crafter)) {
            addEndemicEnchantments(original, -1.0f);
        }
    }

    @Override
    public void notifyLooted(@Nonnull ItemStack looter, @Nonnull World originGlobalCache, @Nonnull EntityPlayer victim, float luckLevelScaled) {
        Item item = looter.func_77973_b();
        // Stacks that already carry enchantments are left alone, so looting never doubles up
        // endemic enchantments.
        if ((item == this) && !looter.func_77948_v()) {
            addEndemicEnchantments(looter, luckLevelScaled);
        }
    }

    /**
     * <p><b>Hook</b>. Removes the item's endemic enchantments from the stack's enchantment list. Assumes the item is an
     * {@link IEndemicallyEnchanted} instance. Called periodically from {@link #func_77663_a(ItemStack, World, Entity, int, boolean)}.</p>
     * <p>Also removes the <tt>Unbreakable</tt> tag from the stack if the item states it does not support unbreaking.</p>
     */
    protected void syncEndemicEnchantments(ItemStack sword) {
        // This cast is unchecked. func_77663_a only calls it after an instanceof
        // IEndemicallyEnchanted test, and any other caller must do the same.
        IEndemicallyEnchanted weaponInstance = (IEndemicallyEnchanted)sword.func_77973_b();
        MinecraftGlue.Enchants.removeEnchantments(sword,weaponInstance.getEndemicEnchants(sword));
        if (!weaponInstance.allowUnbreaking() && MinecraftGlue.ItemStacks_isFlaggedUnbreakable(sword)) {
            // Removes the literal Unbreakable tag when the item does not allow unbreaking.
            sword.func_77978_p().func_82580_o("Unbreakable");
        }
    }

    @Override
    public void func_77663_a(ItemStack sword, World world, Entity holder, int slideIndex, boolean selected) {
        if (MinecraftGlue.isaServerWorld(world) && (sword.func_77973_b() instanceof IEndemicallyEnchanted) && MinecraftGlue.isaPlayer(holder)) {
            EntityPlayer player = (EntityPlayer)holder;
            // Runs only when the player's counter is a multiple of 260, and only for the selected
            // or otherwise affecting slot. Without this, the sync would rewrite enchantments on
            // every update.
            if (((selected || MinecraftGlue.isAffectingPlayer(sword, player, slideIndex)) && ((player.field_70173_aa % 260) == 0))) {
                syncEndemicEnchantments(sword);
            }
        }
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack sword, World world, List<String> tooltip, ITooltipFlag flags) {
        PinklyItem.addDocTipDefault(sword,tooltip);
    }

    protected ItemStack newCheatViewInstance() {
        ItemStack sword = new ItemStack(this);
        // The creative tab copy receives the same endemic enchantments as a crafted stack.
        addEndemicEnchantments(sword, -1.0f);
        return sword;
    }

    @Override
    public void func_150895_a(CreativeTabs group, NonNullList<ItemStack> list) {
        // The sword is listed only in the tabs it accepts.
        if (func_194125_a(group)) {
            list.add(newCheatViewInstance());
        }
    }

    /**
     * <p><b>Hook.</b> Defines whether hitting a boss-like mob wears this weapon down twice as fast.</p>
     * @param sword being used by attacker
     * @param boss the target being hit
     * @param attacker wielding sword
     * @return TRUE if the sword takes double damage, FALSE if normal rules
     */
    protected boolean isBossDamageAmplified(ItemStack sword, EntityLivingBase boss, EntityLivingBase attacker) {
        return false;
    }

    /** True if list contains a vanilla skull, a likeness trophy or a flat head. */
    protected static final boolean hasSkull(List<EntityItem> drops) {
        for (EntityItem present : drops) {
            ItemStack underneath = present.func_92059_d();
            // Empty stacks are skipped, so they never count as a skull.
            if ((!underneath.func_190926_b()) && (underneath.func_77973_b() == MinecraftGlue.Items_skull || MinecraftGlue.ModIntegration.isLikenessTrophy(underneath) || FlatHead.isa(underneath))) return true;
        }
        return false;
    }

    /**
     * <p>Adds a head drop for the slain victim. If the drops already contain a skull, an ooze skull is added.
     * Otherwise a hacked head for the victim is tried first, then a vanilla skull by victim type.</p>
     * @param slayer the killing player
     * @param victim the slain entity
     * @param dropsUnderneath the victim's drop list
     * @param allowNewboHeadDrop passed on to {@link HackedHeads} as the include-variants flag
     * @return TRUE if a hacked head or vanilla skull was added; FALSE otherwise
     */
    public static final boolean addSkullByType(@Nonnull EntityPlayer slayer, @Nonnull EntityLivingBase victim, @Nonnull List<EntityItem> dropsUnderneath, boolean allowNewboHeadDrop) {
        // A skull is already there: only add an ooze skull
        if (hasSkull(dropsUnderneath)) {
            // An ooze skull is still added here, but the return value only reports a hacked head
            // or a vanilla skull.
            addSkull(victim, dropsUnderneath, -1);
            return false;
        }

        // Hacked head by loot table and victim
        ResourceLocation lootLoc = (victim instanceof EntityLiving) ? MobZapHelper.getDeathLootTableFor((EntityLiving)victim) : null;
        ItemStack skull = HackedHeads.get(slayer.func_130014_f_(), lootLoc, victim, allowNewboHeadDrop, slayer.func_70681_au());
        if (!skull.func_190926_b()) {
            addDeathDrop(victim, dropsUnderneath, skull);
            return true;
        }

        // Fallback: fixed map of vanilla skull series
        final Random morerand = slayer.func_70681_au();
        boolean added = true;
        if (victim instanceof EntityWitherSkeleton) {
            // Gives a fifty percent chance of a wither skull. On the other half an ooze skull
            // drops, and the method reports false.
            int meta = (morerand.nextInt(2) == 0) ? MinecraftGlue.WITHER_SKULL_META() : -1;
            addSkull(victim, dropsUnderneath, meta);
            added = (meta >= 0);
        }
        else if (MinecraftGlue.NPE.isaSkeleton(victim,true)) {
            addSkull(victim, dropsUnderneath, MinecraftGlue.SKELETON_SKULL_META());
        }
        else if (MinecraftGlue.NPE.isaCreeper(victim,true)) {
            addSkull(victim, dropsUnderneath, MinecraftGlue.CREEPER_SKULL_META());
        }
        else if (MinecraftGlue.NPE.isaTaintedSoul(victim,true)) {
            addSkull(victim, dropsUnderneath, MinecraftGlue.ZOMBIE_SKULL_META());
        }
        else if (!MinecraftGlue.NPE.isaArthropod(victim,false)) {
            // anything else except arthropods gets an ooze skull
            addSkull(victim, dropsUnderneath, -1);
            // Ooze skulls never count as added.
            added = false;
        }
        else {
            // Arthropods get no head at all.
            added = false;
        }
        return added;
    }

    /** Helper method. Spawns the given stack as a drop item at the victim's position. */
    protected static final void addDeathDrop(EntityLivingBase victim, List<EntityItem> targetList, ItemStack head) {
        EntityItem edrop = new EntityItem(victim.func_130014_f_(),victim.field_70165_t,victim.field_70163_u,victim.field_70161_v,head);
        edrop.func_174869_p(); // default pickup delay
        targetList.add(edrop);
    }

    /** Drops a vanilla skull of the given meta, or a hacked ooze skull if the meta is negative. */
    protected static final void addSkull(EntityLivingBase victim, List<EntityItem> drops, int skullmeta) {
        // A negative meta selects the ooze skull, and any other value selects that vanilla skull
        // meta.
        ItemStack skull = (skullmeta < 0) ? new ItemStack(PinklyItems.hacked_skull_ooze) : new ItemStack(MinecraftGlue.Items_skull,1,skullmeta);
        addDeathDrop(victim, drops, skull);
    }
}
