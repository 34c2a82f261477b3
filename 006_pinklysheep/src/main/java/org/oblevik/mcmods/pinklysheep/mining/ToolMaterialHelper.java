package org.oblevik.mcmods.pinklysheep.mining;

import com.google.common.collect.Iterators;
import com.google.common.collect.Multimap;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.RangedAttribute;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemAxe;
import net.minecraft.item.ItemHoe;
import net.minecraft.item.ItemPickaxe;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.item.ItemTool;
import net.minecraft.util.math.MathHelper;

import org.oblevik.mcmods.pinklysheep.IMeleeWeapon;
import org.oblevik.mcmods.pinklysheep.IPiercingWeapon;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyMaterials;

/**
 * Constants and helpers around tool materials, tool classification and
 * tool/weapon attribute modifiers.
 */
@SuppressWarnings("unused")
public final class ToolMaterialHelper {

    /**
     * Block materials any tool from the getForMining* methods mines well, on top of its own
     * tool-specific set.
     */
    public static final Set<Material> EFFECTIVE_MATERIALS_CIRCUITS = Sets.newHashSet(Material.field_151592_s, Material.field_151594_q, Material.field_76233_E, Material.field_151591_t);

    public static final Set<Material> EFFECTIVE_MATERIALS_PICKAXE = Sets.newHashSet(Material.field_151576_e, Material.field_151573_f, Material.field_151574_g, Material.field_151588_w, Material.field_151598_x, PinklyMaterials.hellore, PinklyMaterials.fullerclay);
    public static final Set<Material> EFFECTIVE_MATERIALS_AXEAXE = Sets.newHashSet(Material.field_151575_d, Material.field_151572_C, Material.field_151580_n, Material.field_151570_A, Material.field_151583_m, PinklyMaterials.gaugepole, PinklyMaterials.greenwaste, PinklyMaterials.stalkwood);
    public static final Set<Material> EFFECTIVE_MATERIALS_SHOVEL = Sets.newHashSet(Material.field_151578_c, Material.field_151595_p, Material.field_151571_B, Material.field_151597_y, Material.field_151596_z, PinklyMaterials.dirtydirt, PinklyMaterials.helldirt, PinklyMaterials.pinklydirt, PinklyMaterials.sludge);
    /**
     * Must stay below the pickaxe and axe sets: static fields initialize in order, and these
     * iterators would hit null if declared earlier. The union is copied once at class load, so
     * later changes to either source set are not reflected here.
     */
    public static final Set<Material> EFFECTIVE_MATERIALS_HAMMER = Sets.newHashSet(Iterators.concat(EFFECTIVE_MATERIALS_PICKAXE.iterator(), EFFECTIVE_MATERIALS_AXEAXE.iterator()));

    /**
     * Get the complete set of block materials that can be effectively
     * mined by multi-tool. Includes materials capable of being mined by
     * any fully primary tool (pickaxe, axe, and shovels).
     */
    public static final Material[] getForMiningMultitool() {
        // Each call builds a fresh array in no set order, so callers may change it. Materials
        // shared between sets appear once.
        HashSet<Material> all = new HashSet<>(71, 0.85f);
        all.addAll(EFFECTIVE_MATERIALS_CIRCUITS);
        all.addAll(EFFECTIVE_MATERIALS_PICKAXE);
        all.addAll(EFFECTIVE_MATERIALS_AXEAXE); all.addAll(EFFECTIVE_MATERIALS_SHOVEL);
        return all.toArray(new Material[all.size()]);
    }

    /**
     * Get the complete set of block materials that can be effectively
     * mined by a crackhammer. Includes all pickaxe and axe materials.
     */
    public static final Material[] getForMiningCrackhammer() {
        // Crackhammer gets the circuit materials plus the pickaxe-and-axe union; shovel materials
        // are left out.
        HashSet<Material> all = new HashSet<>(61, 0.85f);
        all.addAll(EFFECTIVE_MATERIALS_CIRCUITS);
        all.addAll(EFFECTIVE_MATERIALS_HAMMER);
        return all.toArray(new Material[all.size()]);
    }

    /**
     * Get the complete set of block materials that can be effectively
     * mined by a quick pick. Includes all pickaxe materials.
     */
    public static final Material[] getForMiningQuickPickaxe() {
        HashSet<Material> all = new HashSet<>(61, 0.85f);
        all.addAll(EFFECTIVE_MATERIALS_CIRCUITS);
        all.addAll(EFFECTIVE_MATERIALS_PICKAXE);
        return all.toArray(new Material[all.size()]);
    }

    /**
     * True if <code>tool</code> is a paxel (hybrid axe-shovel-pick) tool.
     * <p>Our own diamond paxels always count.
     * @param tool item tool to check (can be <code>null</code>)
     * @return true if tool is a paxel
     */
    public static final boolean isaPaxel(final @Nullable ItemStack tool) {
        boolean is = false;
        // Nothing is dereferenced for an empty or null stack, which counts as not a paxel.
        if (!MinecraftGlue.ItemStacks_isEmpty(tool)) {
            // A harvest level of zero or more for the paxel tool class means the item declares
            // that class. Player and block state are passed as null, so only the tool class is
            // asked about.
            Item item = tool.func_77973_b();  
            is = (item == PinklyItems.diamond_paxel) || (item == PinklyItems.enhanced_diamond_paxel) ||
                 (item.getHarvestLevel(tool, MinecraftGlue.PAXEL_TOOLNAME(), null, null) >= 0);
        }
        return is;
    }

    /**
     * True if <code>tool</code> is a pickaxe or paxel.
     * <p>Can optionally check tool effective against stone.
     * <p>Paxels always count true.
     * @param tool item tool to check (can be <code>null</code>)
     * @param check_effectiveness if true, check against standard minecraft stone block as minable by pickaxe
     * @return true if tool is pick-like
     */
    public static final boolean isaPickaxe(final @Nullable ItemStack tool, boolean check_effectiveness) {
        // The paxel check runs first, so paxels pass even when they are not ItemTool subclasses.
        boolean is = isaPaxel(tool);  // paxels count as pickaxes
        if (!is && !MinecraftGlue.ItemStacks_isEmpty(tool)) {
            Item item = tool.func_77973_b();
            if (item instanceof ItemTool) {
                is = item.getHarvestLevel(tool, MinecraftGlue.PICKAXE_TOOLNAME(), null, check_effectiveness? MinecraftGlue.Blocks_stone.func_176223_P(): null) >= 0;
            }
        }
        return is;
    }

    /**
     * True if <code>tool</code> is a shovel or paxel.
     * <p>Can optionally check tool effective against sand.
     * <p>Paxels always count true.
     * @param tool item tool to check (can be <code>null</code>)
     * @param check_effectiveness if true, check against standard minecraft sand block as minable by shovel
     * @return true if tool is shovel-like
     */
    public static final boolean isaShovel(final @Nullable ItemStack tool, boolean check_effectiveness) {
        boolean is = isaPaxel(tool);  // paxels count as shovels
        if (!is && !MinecraftGlue.ItemStacks_isEmpty(tool)) {
            Item item = tool.func_77973_b();
            if (item instanceof ItemTool) {
                is = item.getHarvestLevel(tool, MinecraftGlue.SHOVEL_TOOLNAME(), null, check_effectiveness? MinecraftGlue.Blocks_sand.func_176223_P(): null) >= 0;
            }
        }
        return is;
    }

    /**
     * True if <code>stack</code> is an unexotic melee weapon.
     * @param stack item to check
     * @param strict if true, weapon is limited to swords and axes (by our definition)
     * @return true if stack is a melee weapon of the specified type
     */
    public static final boolean isaSimpleMeleeWeapon(final @Nullable ItemStack stack, boolean strict) {
        // Only items from these four sources qualify. When none matches, the stack is never
        // dereferenced.
        boolean is = (MinecraftGlue.ModIntegration.MINECRAFT.belongsTo(stack) ||
                       MinecraftGlue.ModIntegration.BASE_METALS.belongsTo(stack) ||
                       MinecraftGlue.ModIntegration.ELDER_ARSENAL.belongsTo(stack) ||
                       MinecraftGlue.ModIntegration.ARMORPLUS.belongsTo(stack));
        if (is) {
            Item item = stack.func_77973_b();
            is = (item instanceof ItemSword || item instanceof ItemAxe);
            // Non-strict mode also lets pickaxes and hoes count as melee weapons.
            if (!is && !strict) {
                is = (item instanceof ItemPickaxe || item instanceof ItemHoe);
            }
        }
        return is;
    }

    /**
     * True if <code>stack</code> is a melee weapon that supports
     * extended attack reach.
     * @param stack item to check
     * @param strict if true, weapon is limited to swords and axes (by our definition)
     * @return true if stack is a melee weapon that supports extended attack reach
     */
    public static final boolean supportsExtendedAttackReach(ItemStack stack, boolean strict) {
        // The stack is dereferenced here before any other check, so it must be non-null.
        return (stack.func_77973_b() instanceof IMeleeWeapon || isaSimpleMeleeWeapon(stack, strict));
    }

    /**
     * True if <code>stack</code> is a melee weapon that supports
     * piercing attacks.
     * @param stack item to check
     * @return true if stack is a melee weapon that supports piercing attacks
     */
    public static final boolean supportsPiercingAttack(ItemStack stack) {
        // Piercing always uses the strict rule: only swords and axes count, besides
        // IPiercingWeapon items.
        return (stack.func_77973_b() instanceof IPiercingWeapon || isaSimpleMeleeWeapon(stack, true));
    }

    /**
     * True if <code>state</code> is cobblestone, mossy cobblestone, or a block whose
     * item form matches the "cobblestone" id.
     * @param state <code>IBlockState</code> of block to check for cobbliness; null not permitted
     * @return true if <code>state</code> is cobble-like; false otherwise
     */
    public static final boolean isCobblestoneLike(final IBlockState state) {
        final Block block = state.func_177230_c();
        final ItemStack item = MinecraftGlue.ItemStacks_fromBlock(state);
        return (block == MinecraftGlue.Blocks_cobblestone || block == MinecraftGlue.Blocks_mossy_cobblestone || 
                MinecraftGlue.RID.matches(item, "cobblestone"));
    }

    /**
     * Get the efficiency for the vanilla tool material which can effectively mine at
     * specified <code>harvest_level</code>; gold efficiency for levels at least two above
     * diamond, diamond efficiency for diamond level and up, iron or stone efficiency for
     * those exact levels; otherwise, <code>default_efficiency</code>.
     * @param harvest_level min required tool level to harvest block material
     * @param default_efficiency efficiency for any other harvest level
     * @return efficiency level to use for fast mining block in specified material
     */
    public static final float getEfficiencyFromHarvestLevel(int harvest_level, final float default_efficiency) {
        // This test must come before the plain diamond test, or it could never be reached. Levels
        // below stone, and levels strictly between the named ones, fall through to
        // default_efficiency.
        if (harvest_level >= (MinecraftGlue.DIAMOND_TOOL_LEVEL()+2)) {
            return Item.ToolMaterial.GOLD.func_77998_b();
        } else if (harvest_level >= MinecraftGlue.DIAMOND_TOOL_LEVEL()) {
            return Item.ToolMaterial.DIAMOND.func_77998_b();
        } else if (harvest_level == MinecraftGlue.IRON_TOOL_LEVEL()) {
            return Item.ToolMaterial.IRON.func_77998_b();
        } else if (harvest_level == MinecraftGlue.STONE_TOOL_LEVEL()) {
            return Item.ToolMaterial.STONE.func_77998_b();
        } else {
            return default_efficiency;
        }
    }

    /**
     * True if <code>block</code> is an ender chest and <code>tool</code> lacks silk touch.
     * <p>Note <code>tool</code> can be any item, must handle checks on potentially non-ItemTool items (like swords).
     * @param block live block in world
     * @param tool <code>ItemStack</code> of item/tool/weapon in use
     * @return true if ender chest break using not-silktouch tool
     */
    public static final boolean isBadEnderchestBreak(@Nonnull Block block, @Nonnull ItemStack tool) {
        // A silk touch level of zero or less means the tool has no silk touch. Any item works
        // here, including swords.
        return (block == MinecraftGlue.Blocks_ender_chest && (EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_silkTouch, tool) <= 0));
    }

    private static Collection<AttributeModifier> getModifiersFor(Collection<AttributeModifier> modifiers, int operation) {
        // The list is only allocated once a matching modifier turns up.
        ArrayList<AttributeModifier> result = null;
        for (AttributeModifier modifier : modifiers) {
            if (modifier.func_111169_c() == operation) {
                if (result == null) result = new ArrayList<AttributeModifier>();  // wait until needed
                result.add(modifier);
            }
        }
        // The shared empty list must only be iterated by callers, never added to.
        return (result == null) ? Collections.EMPTY_LIST : result;
    }

    /**
     * Applies modifiers by operation code in a fixed order. Operation 0 amounts are added to the
     * base. Operation 1 adds that adjusted base times each amount. Operation 2 multiplies the
     * running value by 1 plus each amount. For example, base 1.0 with op0 +0.5 gives 1.5; op1 0.2
     * then gives 1.5 + 0.3 = 1.8; op2 0.5 then gives 2.7.
     */
    private static double computeAttrValue(final double default_base, final Collection<AttributeModifier> modifiers) {
        double adjusted_base = default_base;
        for (AttributeModifier modifier : getModifiersFor(modifiers, 0)) {
            adjusted_base += modifier.func_111164_d();
        }
        double value = adjusted_base;
        for (AttributeModifier modifier : getModifiersFor(modifiers, 1)) {
            value += (adjusted_base * modifier.func_111164_d());
        }
        for (AttributeModifier modifier : getModifiersFor(modifiers, 2)) {
            value *= (1.0D + modifier.func_111164_d());
        }
        // discard out-of-range results from bogus modifiers
        if (value < -1024 || value > 9999) {
            value = 0.0;
        }
        return value;
    }

    /**
     * Get the (final) value for the indicated attribute from a modifiers map.
     * @param modifiers map of modifiers keyed by attribute name
     * @param default_base base value used if no modifier found
     * @param attr applicable {@link IAttribute} to compute
     * @return final computed attribute value (if none found, will be base default)
     */
    public static final float getAttrValue(final Multimap<String, AttributeModifier> modifiers, final float default_base, IAttribute attr) {
        // A missing attribute name gives Guava's empty collection, so the result is the base
        // itself. The result is narrowed to float.
        double value = computeAttrValue(default_base, modifiers.get(attr.func_111108_a()));
        return (float)value;
    }

    /**
     * Get the (final) value for an attribute with matched modifiers.
     * @param default_base base value used if no modifier found
     * @param modifiers complete AttributeModifier collection for an attribute
     * @return final computed attribute value (if empty, will be base default)
     */
    public static final double getAttrValue(final double default_base, final @Nonnull Collection<AttributeModifier> modifiers) {
        return computeAttrValue(default_base, modifiers);
    }

    /**
     * Get the reinforcement modifier of the mainhand attributes of a tool or weapon.
     * @param toolOrWeapon ItemStack of tool or weapon item (can be any Item)
     * @return the computed reinforcement amount above the base
     */
    public static final float getReinforcedModifier(ItemStack toolOrWeapon) {
        Multimap<String, AttributeModifier> current = toolOrWeapon.func_111283_C(EntityEquipmentSlot.MAINHAND);
        // Starting from base 1.0 and subtracting 1.0 gives the net gain, so an item with no
        // modifiers yields 0. For example, an op0 +0.25 modifier gives 1.25, which returns 0.25.
        double r = computeAttrValue(1.0D, current.get(REINFORCEMENT_ATTRIB.func_111108_a()));
        return (float)(r-1.0);
    }

    /**
     * Get the precision modifier of the mainhand attributes of a tool or weapon.
     * @param toolOrWeapon ItemStack of tool or weapon item (can be any Item)
     * @return the computed precision amount above the base
     */
    public static final float getPrecisionModifier(ItemStack toolOrWeapon) {
        Multimap<String, AttributeModifier> current = toolOrWeapon.func_111283_C(EntityEquipmentSlot.MAINHAND);
        double p = computeAttrValue(1.0D, current.get(PRECISION_ATTRIB.func_111108_a()));
        return (float)(p-1.0);
    }

    /**
     * Get the piercing modifier of the mainhand attributes of a weapon.
     * @param weapon ItemStack of melee weapon (can be any Item)
     * @return a float in range [0,0.5] of the piercing modifier
     */
    public static final float getPiercingModifier(ItemStack weapon) {
        Multimap<String, AttributeModifier> current = weapon.func_111283_C(EntityEquipmentSlot.MAINHAND);
        double p = computeAttrValue(1.0D, current.get(PIERCING_ATTRIB.func_111108_a()));
        // Clamped to [0, 0.5], the same range as PIERCING_ATTRIB.
        return (float)MathHelper.func_151237_a(p-1.0, 0.0, 0.5);
    }

    /**
     * Get the knockback modifier of the mainhand attributes of a tool or weapon.
     * @param toolOrWeapon ItemStack of tool or weapon item (can be any Item)
     * @return the computed knockback amount above the base
     */
    public static final float getKnockbackModifier(ItemStack toolOrWeapon) {
        Multimap<String, AttributeModifier> current = toolOrWeapon.func_111283_C(EntityEquipmentSlot.MAINHAND);
        double k = computeAttrValue(1.0D, current.get(KNOCKBACK_ATTRIB.func_111108_a()));
        return (float)(k-1.0);
    }

    /**
     * Get the scavenger mending modifier of the mainhand attributes of an item.
     * @param toolOrWeaponOrArmor ItemStack of tool or weapon item (can be any Item)
     * @return a float in range [0,0.1] of the scavenger mending modifier
     */
    public static final float getScavengeMendingModifier(ItemStack toolOrWeaponOrArmor) {
        // Only mainhand modifiers are read, even for armor.
        Multimap<String, AttributeModifier> current = toolOrWeaponOrArmor.func_111283_C(EntityEquipmentSlot.MAINHAND);
        double m = computeAttrValue(1.0D, current.get(SCAVENGE_MENDING_ATTRIB.func_111108_a()));
        m -= 1.0D;
        // Clamped to [0, 0.10], the same range as the mending attributes.
        m = MathHelper.func_151237_a(m, 0.0D, 0.10D);
        return (float)m;
    }

    /**
     * Get the parasitic mending modifier of the mainhand attributes of an item.
     * @param toolOrWeaponOrArmor ItemStack of tool or weapon item (can be any Item)
     * @return a float in range [0,0.1] of the parasitic mending modifier
     */
    public static final float getParasiticMendingModifier(ItemStack toolOrWeaponOrArmor) {
        Multimap<String, AttributeModifier> current = toolOrWeaponOrArmor.func_111283_C(EntityEquipmentSlot.MAINHAND);
        double m = computeAttrValue(1.0D, current.get(PARASITIC_MENDING_ATTRIB.func_111108_a()));
        m -= 1.0D;
        m = MathHelper.func_151237_a(m, 0.0D, 0.10D);
        return (float)m;
    }

    /**
     * Get the innate animus modifier of the mainhand attributes of a weapon.
     * @param weapon ItemStack of melee weapon (can be any Item)
     * @return a float in range [0,0.5] of the animus modifier
     */
    public static final float getAnimusModifier(ItemStack weapon) {
        Multimap<String, AttributeModifier> current = weapon.func_111283_C(EntityEquipmentSlot.MAINHAND);
        double p = computeAttrValue(1.0D, current.get(ANIMUS_ATTRIB.func_111108_a()));
        // Clamped to [0, 0.5], though ANIMUS_ATTRIB itself allows up to 1.0.
        return (float)MathHelper.func_151237_a(p-1.0, 0.0, 0.5);
    }

    /**
     * Headroom limit for player attack reach modifier.
     */
    private static final double _MAX_EXTENDED_REACH = 3.5;


    /**
     * When unlimited is true, the item-type check is skipped. Every caller in this class passes
     * false. The net reach gain is clamped to [0, _MAX_EXTENDED_REACH].
     */
    private static float getExtendedAttackReachModifier(ItemStack toolOrWeapon, boolean unlimited) {
        double m = 0.0;
        if (unlimited || supportsExtendedAttackReach(toolOrWeapon, true)) {
            Multimap<String, AttributeModifier> current = toolOrWeapon.func_111283_C(EntityEquipmentSlot.MAINHAND);
            m = computeAttrValue(1.0D, current.get(EntityPlayer.REACH_DISTANCE.func_111108_a()));
            m -= 1.0D;
            m = MathHelper.func_151237_a(m, 0.0D, _MAX_EXTENDED_REACH);
        }
        return (float)m;
    }

    /**
     * Player's reach distance plus one if <code>modifier</code> is non-zero; otherwise zero.
     */
    private static double getExtendedAttackReach(EntityPlayer player, float modifier) {
        double reach_sqr = 0.0D;
        // The modifier only decides between zero and non-zero here; its size plays no part in the
        // result. A zero result means "no extended reach", not a reach of zero.
        if (!MinecraftGlue.isZeroishAbsolute(modifier)) {
            // This is the player's current reach attribute value plus one, for example 5.0 becomes
            // 6.0. It is not squared.
            reach_sqr = player.func_110148_a(EntityPlayer.REACH_DISTANCE).func_111126_e()+1.0D;
        }
        return reach_sqr;
    }

    /**
     * Extended attack reach for a player holding an item.
     * @param player relevant player
     * @param held equipped itemstack for the player
     * @return the extended reach, or zero if the item gives none
     */
    public static final float getExtendedAttackReachFor(@Nonnull EntityPlayer player, @Nonnull ItemStack held) {
        float modifier = getExtendedAttackReachModifier(held, false);
        return (float)getExtendedAttackReach(player, modifier);
    }

    /**
     * Extended attack reach for a player holding an item, squared.
     * @param player relevant player
     * @param held equipped itemstack for the player
     * @return the squared extended reach, or zero if the item gives none
     */
    public static final float getExtendedAttackReachSquaredFor(@Nonnull EntityPlayer player, @Nonnull ItemStack held) {
        float modifier = getExtendedAttackReachModifier(held, false);
        double reach = getExtendedAttackReach(player, modifier);
        // Squares the reach, for example 6.0 gives 36.0. Zero stays zero, so "none" is kept.
        return (float)(reach*reach);
    }

    /**
     * If the item has modified attributes, adds a reach modifier of <code>value</code>
     * when its current reach modifier is below both <code>_MAX_EXTENDED_REACH</code>
     * and <code>value</code>.
     * @param toolOrWeapon equipped item mainhand
     * @param value value to set the modifier to
     * @return true if the item has modified attributes; otherwise false
     */
    public static final boolean checkExtendedAttackReachOverride(@Nonnull ItemStack toolOrWeapon, float value) {
        boolean modified = false;
        // The return value only reports that the item has modified attributes. It is true even
        // when no modifier is added.
        if (MinecraftGlue.Armory.hasModifiedAttributes(toolOrWeapon)) {
            float current_value = getExtendedAttackReachModifier(toolOrWeapon, false);
            // Each call creates a fresh random UUID, so an added modifier never replaces an
            // earlier one. Only this comparison against the current value limits repeat additions.
            if (current_value < _MAX_EXTENDED_REACH && current_value < value) {
                String modifier_attrname = MinecraftGlue.Armory.getWeaponOrToolModifierName(toolOrWeapon);
                // Operation 0, so value is added to the reach attribute's base while the item is
                // held mainhand.
                toolOrWeapon.func_185129_a(EntityPlayer.REACH_DISTANCE.func_111108_a(), new AttributeModifier(UUID.randomUUID(), modifier_attrname, value, 0), EntityEquipmentSlot.MAINHAND);
            }
            modified = true;
        }
        return modified;
    }

    /**
     * Package-private constructor; the class only exposes static members.
     */
    ToolMaterialHelper() { }
    
    public static final UUID REACH_MODIFIER = UUID.fromString("066E3865-16A8-437F-9CAE-576C7C8A9203");
    public static final UUID ARMOR_MODIFIER = UUID.fromString("7254f89c-0704-4386-86ff-eac15075b01e");
    public static final UUID ARMOR_TOUGHNESS_MODIFIER = UUID.fromString("cdc4f9e9-43cf-4cd2-8266-d36ce6e8ab4b");
    public static final UUID ARMOR_SPEED_MODIFIER = UUID.fromString("5b0e6a43-362f-482e-b737-33eaac5dfbbc");

    /**
     * Attribute and modifier id for tool/weapon durability.
     */
    public static final UUID DURABILITY_MODIFIER = UUID.fromString("26694011-378A-4DB1-8B06-E9DA711CA288");
    /**
     * Each attribute here is a RangedAttribute with no parent, default 0 and min 0. Values outside
     * its max are bounded by the attribute itself.
     */
    public static final IAttribute DURABILITY_ATTRIB = (new RangedAttribute((IAttribute)null, "carrots.materialDurability", 0.0D, 0.0D, 9999.0D)).func_111117_a("Durability");

    /**
     * Attribute and modifier id for tool/weapon reinforcement.
     * @see AttributeModifier
     */
    public static final UUID REINFORCEMENT_MODIFIER = UUID.fromString("0E856DB9-A1A6-4A88-B5BE-41115A13D6F6");
    public static final IAttribute REINFORCEMENT_ATTRIB = (new RangedAttribute((IAttribute)null, "carrots.materialReinforcement", 0.0D, 0.0D, 8.0D)).func_111117_a("Reinforced");

    /**
     * Attribute and modifier id for tool precision.
     * @see AttributeModifier
     */
    public static final UUID PRECISION_MODIFIER = UUID.fromString("CA92A209-CD65-4A68-BD0E-DB67C1C3F4A4");
    public static final IAttribute PRECISION_ATTRIB = (new RangedAttribute((IAttribute)null, "carrots.materialPrecision", 0.0D, 0.0D, 2.0D)).func_111117_a("Precision");
 
    /**
     * Attribute and modifier ids for weapon piercing.
     * @see AttributeModifier
     */
    public static final UUID PIERCING_MODIFIER = UUID.fromString("BE2F9B18-9748-45B1-B934-C5160B394659");
    public static final UUID VOID_PIERCING_MODIFIER = UUID.fromString("D2093007-3621-4BE0-8797-A6AAB25AB7FC");
    public static final IAttribute PIERCING_ATTRIB = (new RangedAttribute((IAttribute)null, "carrots.materialPiercing", 0.0D, 0.0D, 0.5D)).func_111117_a("Piercing");

    /**
     * Attribute and modifier id for knockback.
     * @see AttributeModifier
     */
    public static final UUID KNOCKBACK_MODIFIER = UUID.fromString("6E83511A-44C1-4688-A93C-E5A85119353E");
    public static final IAttribute KNOCKBACK_ATTRIB = (new RangedAttribute((IAttribute)null, "carrots.materialKnockback", 0.0D, 0.0D, 8.0D)).func_111117_a("Knockback");
    
    /**
     * Attribute and modifier id for scavenger healing boost.
     * @see AttributeModifier
     */
    public static final UUID SCAVENGE_MENDING_MODIFIER = UUID.fromString("A91CF64F-7829-43DF-B369-F686B66E7799");
    public static final IAttribute SCAVENGE_MENDING_ATTRIB = (new RangedAttribute((IAttribute)null, "carrots.materialScavengeAmount", 0.0D, 0.0D, 0.10D)).func_111117_a("Scavenger Heal");

    /**
     * Attribute and modifier id for parasitic healing boost.
     * @see AttributeModifier
     */
    public static final UUID PARASITIC_MENDING_MODIFIER = UUID.fromString("0043251C-424C-444E-BF95-C3FF0B13B97A");
    public static final IAttribute PARASITIC_MENDING_ATTRIB = (new RangedAttribute((IAttribute)null, "carrots.materialParasiticAmount", 0.0D, 0.0D, 0.10D)).func_111117_a("Parasitic Mending");

    /**
     * Attribute and modifier id for innate animus.
     * @see AttributeModifier
     */
    public static final UUID ANIMUS_MODIFIER = UUID.fromString("D43A1E3B-E9B8-4E5A-9D11-7B1609C02185");
    public static final IAttribute ANIMUS_ATTRIB = (new RangedAttribute((IAttribute)null, "carrots.materialInnateAnimus", 0.0D, 0.0D, 1.0D)).func_111117_a("Innate Animus");

}
