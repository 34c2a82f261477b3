/*
 * Defines an unenchantable club with fixed infused enchantments that digs spawner-like blocks and
 * webs at maximum tool speed, applies an instant hurt effect on every hit, and in the main hand
 * adds +3 attack damage and -2.0 attack speed.
 */
package org.oblevik.mcmods.pinklysheep.protection;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.Collection;

import net.minecraft.block.BlockWeb;
import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyUnenchantableItem;
import org.oblevik.mcmods.pinklysheep.animaldrops.PinklyEgg;

/**
 * Magic club that hurts struck targets and breaks spawner-like blocks and
 * webs at top speed.
 */
public final class PinklyInfusedStick extends PinklyUnenchantableItem {

    public PinklyInfusedStick() {
        super("pinkly_infused_stick");
    }

    @Override
    protected void addEndemicEnchantments(final ItemStack stick) {
        PinklyEgg.addInfusedEnchantments(stick, true, true);
    }

    @Override
    public float func_150893_a(final ItemStack stack, final IBlockState state) {
        /* Spawner-like blocks and webs break at max speed */
        return (MobZapHelper.isSpawnerLikeBlock(state) || (state.func_177230_c() instanceof BlockWeb)) ? MinecraftGlue.MAX_TOOL_EFFICIENCY() : super.func_150893_a(stack, state);
    }

    @Override
    public boolean onLeftClickEntity(ItemStack stack, EntityPlayer player, Entity entity) {
        // A true return cancels the attack under Forge, so the club strikes only entities
        // isAnyMonsterOrPiOoed accepts.
        return !MinecraftGlue.isAnyMonsterOrPiOoed(entity, player);
    }

    @Override
    public boolean func_77644_a(ItemStack club, EntityLivingBase target, EntityLivingBase attacker) {
        // Each hit applies instant hurt with the arguments 5 and 0, whatever the target.
        MobZapHelper.applyInstantHurtPotion(target, 5, 0);
        return true;
    }

    @SuppressWarnings("SameReturnValue")
    @SideOnly(Side.CLIENT)
    @Override
    public boolean func_77636_d(final ItemStack stack) { return true; }

    @SuppressWarnings("WeakerAccess") // per superclass
    public Multimap<String, AttributeModifier> getAttributeModifiers(final EntityEquipmentSlot slot, final ItemStack stack) {
        final Multimap<String, AttributeModifier> mm = HashMultimap.create();
        if (slot==EntityEquipmentSlot.MAINHAND) {
            // Operation 0 adds each amount flat; any slot other than the main hand gets an empty
            // map, so the club gives no bonus there.
            mm.put(SharedMonsterAttributes.field_111264_e.func_111108_a(), new AttributeModifier(field_111210_e, MinecraftGlue.WEAPON_MODIFIER_ATTRNAME(), 3, 0));
            mm.put(SharedMonsterAttributes.field_188790_f.func_111108_a(), new AttributeModifier(field_185050_h, MinecraftGlue.WEAPON_MODIFIER_ATTRNAME(), -2.0, 0));
        }
        return mm;
    }

    @Override
    public Collection<Enchantment> getEndemicEnchants(final ItemStack stack) {
        // The reported endemic set is read from PinklyEgg on each call rather than cached.
        return PinklyEgg.getEndemicEnchants(false, true);
    }

}
