/*
 * Feet-slot armour item whose presence in a player's feet slot is what FlightController checks to
 * grant or revoke flight. It cannot be repaired, and on func_77622_d a stack it handles receives a
 * fixed set of hidden enchantments, with an advancement for a pristine stack. A per-stack NBT
 * flag, flipped through IClickToggleable, enables a small upward rebound applied by
 * checkJumpBoosted. Static helpers used by other handlers regenerate the boots after falls, raise
 * survival flight speed to a floor, and add ore dictionary names when the underwear integration is
 * loaded.
 */
package org.oblevik.mcmods.pinklysheep.flight;

import com.google.common.collect.LinkedListMultimap;
import com.google.common.collect.Multimap;

import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.minecraftforge.oredict.OreDictionary;

import org.oblevik.mcmods.pinklysheep.IClickToggleable;
import org.oblevik.mcmods.pinklysheep.IWeaponry;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.Oidable;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.mining.ToolMaterialHelper;
import org.oblevik.mcmods.pinklysheep.potions.JumpFailPotion;
import org.oblevik.mcmods.pinklysheep.rewards.InternalAdvancement;

/**
 * Magical boots that grant the wearer the ability to fly.
 */
public final class FlightBoots
    extends ItemArmor
    implements Oidable, IWeaponry, IClickToggleable {

    private static final String _OID = "flight_boots";
    private static final int _ARMOR_RENDER_CLOTH = 0;
    /**
     * The resulting string equals the literal FlightController uses as its player-data key, so
     * changing _OID changes this marker but not that key.
     */
    static final String _ENTITY_NBT_MARKER = "pinklysheep:"+_OID;
    /**
     * Stack NBT key for the bouncy flag; toggle() writes true or passes null, never false.
     */
    private static final String _NBT_BOUNCY = "Bouncy";
    
    /**
     * Floor enforced by checkFlightSpeed; speeds at or above it are left alone.
     */
    static final float _FLIGHT_SPEED_MIN = 0.1f;
        // minimum flight speed

    public FlightBoots() {
        // Built on the leather material for the feet slot; func_77656_e gets five times the value
        // leather reports for that slot, and registration comes last.
        super(ArmorMaterial.LEATHER, _ARMOR_RENDER_CLOTH, EntityEquipmentSlot.FEET);
        func_77655_b("pnk_flight_boots");
        setNoRepair();
        func_77656_e(ArmorMaterial.LEATHER.func_78046_a(EntityEquipmentSlot.FEET)*5);
        func_77637_a(MinecraftGlue.CreativeTabs_transport);
        PinklyItem.autoregisterItem(this, _OID);
    }

    /**
     * True only for a non-empty stack whose item is a FlightBoots; the empty check short-circuits
     * before the item is read.
     */
    static final boolean isa(ItemStack stack) {
        return !MinecraftGlue.ItemStacks_isEmpty(stack) && stack.func_77973_b() instanceof FlightBoots;
    }
    
    /**
     * Only the feet slot counts; boots carried anywhere else in the inventory do not.
     */
    public static boolean equipped(@Nonnull EntityPlayer player) {
        ItemStack boots = player.func_184582_a(EntityEquipmentSlot.FEET);
        return isa(boots);
    }
    


    // Base Oidable
    
    @Override
    public final String oid() {
        return _OID;
    }

    @Override
    public String oid(ItemStack boots) {
        // Every stack shares the single id; the stack argument is ignored.
        return oid();
    }


    // Base Item
    
    @Override
    public int getItemStackLimit(ItemStack boots) {
        // Boots never combine, so each pair occupies its own slot.
        return 1;
    }


    // Base ItemArmor
    
    @Override
    public int func_77619_b() {
        return ArmorMaterial.GOLD.func_78045_a();   //make it like golden boots
    }

    @Override
    public boolean func_82789_a(ItemStack boots, ItemStack material) {
        // No material is accepted, matching setNoRepair in the constructor.
        return false;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public boolean func_77636_d(ItemStack boots) {
        return true;
    }

    @Override
    public Multimap<String,AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack boots) {
        // A fresh multimap is built per call; for any slot other than field_77881_a it is returned
        // empty.
        Multimap<String,AttributeModifier> attrs = LinkedListMultimap.create();
        if (slot==field_77881_a) {
            // The two 2.0 entries use operation 0 with the glue's toughness and armour modifier
            // ids; the 0.25 entry uses operation 2, which scales the total by 1.25, so a base of
            // 0.1 becomes 0.125.
            attrs.put(SharedMonsterAttributes.field_189429_h.func_111108_a(), 
                    new AttributeModifier(ToolMaterialHelper.ARMOR_TOUGHNESS_MODIFIER, 
                            MinecraftGlue.ARMOR_TOUGHNESS_MODIFIER_ATTRNAME(), 2.0d, 0));
            attrs.put(SharedMonsterAttributes.field_188791_g.func_111108_a(), 
                    new AttributeModifier(ToolMaterialHelper.ARMOR_MODIFIER, 
                            MinecraftGlue.ARMOR_MODIFIER_ATTRNAME(), 2.0d, 0));
            attrs.put(SharedMonsterAttributes.field_111263_d.func_111108_a(), 
                    new AttributeModifier(ToolMaterialHelper.ARMOR_SPEED_MODIFIER, 
                            "Speed modifier", 0.25d, 2));
        }
        return attrs;
    }

    @Override
    public void func_77622_d(ItemStack boots, World world, EntityPlayer player) {
        // Read before any enchantments are added, so the check sees the stack as it arrived.
        boolean pristine = PinklyItem.isPristine(boots, PinklyItems.flight_boots);
        if (boots.func_77973_b()==this && !boots.func_77948_v()) {
            // Each enchantment is added at its func_77325_b level, and the advancement can fire
            // only inside this branch.
            boots.func_77966_a(MinecraftGlue.Enchantment_unbreaking, MinecraftGlue.Enchantment_unbreaking.func_77325_b());
            boots.func_77966_a(MinecraftGlue.Enchantment_depthStrider, MinecraftGlue.Enchantment_depthStrider.func_77325_b());
            boots.func_77966_a(MinecraftGlue.Enchantment_aquaAffinity, MinecraftGlue.Enchantment_aquaAffinity.func_77325_b());
            // Feather falling gets two levels above func_77325_b, e.g. 6 when that call returns 4.
            boots.func_77966_a(MinecraftGlue.Enchantment_featherFalling, MinecraftGlue.Enchantment_featherFalling.func_77325_b()+2);
            MinecraftGlue.Enchants.hideEnchantments(boots);
            if (pristine)
                InternalAdvancement.CREATED_FLIGHT_BOOTS.trigger(player);
        }
    }

    @Override
    public boolean func_82816_b_(ItemStack boots) {
        return false;
    }

    @Override
    public int func_82814_b(ItemStack boots) {
        return 0x2697BB;
    }

    @Override
    public void func_82813_b(ItemStack boots, int color) {
        //(no-op)
    }
    
    
    
    // IClickToggleable
    
    @Override
    public final boolean isToggled(ItemStack boots) {
        // Same stack flag that checkJumpBoosted reads through the glue helper.
        return MinecraftGlue.Instructions.getFlag(boots,_NBT_BOUNCY);
    }

    @Override
    public final void toggle(EntityPlayer player, ItemStack boots) {
        // Flips the flag: when on, null is passed instead of false, otherwise true; the player
        // argument is unused.
        Boolean newflag = isToggled(boots) ? null : true;
        MinecraftGlue.Instructions.setFlag(boots, _NBT_BOUNCY, newflag);
    }
    


    // Flight Boots
    
    public static void onFallAbsorbed(@Nonnull EntityPlayer player, float fall_height) {
        // Falls under 2 leave the boots untouched; otherwise func_76123_f(fall_height/2) is
        // subtracted from the damage value and clamped at zero, e.g. a fall of 6 passes 3.0.
        if (fall_height<2f)
            return;
        ItemStack boots = player.func_184582_a(EntityEquipmentSlot.FEET);
        if (boots.func_77951_h()) {
            // boots regenerate a bit while falling
            int d = boots.func_77952_i()-MathHelper.func_76123_f(fall_height/2f);
            if (d<0)
                d = 0;
            boots.func_77964_b(d);
        }
    }
    
    public static final void checkJumpBoosted(@Nonnull EntityPlayer player) {
        ItemStack boots = player.func_184582_a(EntityEquipmentSlot.FEET);
        // All three must hold: boots worn, JumpFailPotion.applies returning null, and the bouncy
        // flag set; each qualifying call adds another 0.275.
        if (isa(boots) && JumpFailPotion.applies(player)==null && MinecraftGlue.Instructions.getFlag(boots,_NBT_BOUNCY)) {
            player.field_70181_x += 0.275; //small rebound
        }
    }
    
    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack boots, World world, List<String> tooltips, ITooltipFlag flags) {
        super.func_77624_a(boots, world, tooltips, flags);
        // The Bouncy line appears only when the config enables bouncy boots, though the flag
        // itself can be stored either way.
        if (PinklyConfig.getInstance().wantBouncyFlightBoots()) {
            String state = isToggled(boots) ? "ON" : "OFF";
            tooltips.add(TextFormatting.GOLD+"Bouncy: "+TextFormatting.WHITE+state+TextFormatting.GRAY+" (right-click)");
        }
    }
    
    static final void checkFlightSpeed(EntityPlayer player, ItemStack boots) {
        // Only raises: a value of 0.05 is lifted to 0.1, while 0.2 stays as is; the boots argument
        // is unused.
        if (player.field_71075_bZ.func_75093_a() < _FLIGHT_SPEED_MIN)
            MinecraftGlue.setSurvivalModeFlightSpeed(player, _FLIGHT_SPEED_MIN);
    }
    
    public static final void addDictionaryEntries(Item instance) {
        // The wildcard-damage stack is registered under four names only when the integration
        // reports loaded; otherwise nothing is registered.
        if (MinecraftGlue.ModIntegration.ARMOR_UNDERWEAR.isLoaded()) {
            ItemStack flight_boots = new ItemStack(instance, 1, OreDictionary.WILDCARD_VALUE);
            OreDictionary.registerOre("itemBoots", flight_boots);
            OreDictionary.registerOre("boots", flight_boots);
            OreDictionary.registerOre("itemArmor", flight_boots);
            OreDictionary.registerOre("armor", flight_boots);
        }
    }
    
    
} //FlightBoots
