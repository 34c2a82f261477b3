/*
 * Implements a flint tool meant for butchering. It is fast on a fixed set of pumpkin, melon and
 * huge-mushroom blocks and on plant-like materials, it cannot be enchanted, it can be repaired
 * only when the config allows, and it hits only animals, bats and squid. Its material and stats
 * come from static constants set once at class load. The profile passed in supplies its fmlid and
 * creative tab.
 */
package org.oblevik.mcmods.vfp.meats;

import com.google.common.collect.Sets;

import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.BlockHugeMushroom;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.passive.EntityBat;
import net.minecraft.entity.passive.EntitySquid;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemTool;
import net.minecraftforge.common.util.EnumHelper;

import org.oblevik.mcmods.vfp.common.MinecraftGlue;
import org.oblevik.mcmods.vfp.common.VfpAware;
import org.oblevik.mcmods.vfp.common.VfpConfig;
import org.oblevik.mcmods.vfp.common.VfpProfile;
import org.oblevik.mcmods.vfp.common.VfpUtils;

/**
 * Flint butcher axe, effective on pumpkins, melons and huge mushrooms.
 *
 */
public final class FlintButcherAxe extends ItemTool implements VfpAware {

    public FlintButcherAxe(final VfpProfile oid) {
        // The attack damage passed in is TOOL_DAMAGE (1 + 6 = 7.0) and the attack speed is -3.1.
        // The material and the effective-block set are static fields that are already initialized
        // before any instance is built.
        super(TOOL_DAMAGE,-3.1F,_FlintToolMaterial,TOOL_EFFECTIVE_ON);
        _oid = oid;
        func_77655_b(oid.fmlid());
        func_77637_a(VfpUtils.bestTab(oid,MinecraftGlue.CreativeTabs_tools));
    }

    @Override()
    public VfpProfile vfplink() {
        return _oid;
    }
    
    @Override
    public int getItemEnchantability(final ItemStack stack) {
        // Always returns 0, matching the enchantability of 0 given to the material below.
        return 0;
    }

    @Override
    public boolean func_82789_a(final ItemStack toRepair, final ItemStack repair) {
        // The config is read on every call, so changing it alters repair behaviour without
        // rebuilding the item.
        return (VfpConfig.getInstance().enableButcherAxeRepairs()? super.func_82789_a(toRepair,repair) : false);
    }

    @Override
    public float func_150893_a(final ItemStack stack, final IBlockState state) {
        // Webs return 15.0 before any material test is made.
        Block block = state.func_177230_c();
        if (block == MinecraftGlue.Blocks_web) {
            return 15.0F;
        }
        Material material = state.func_185904_a();
        // Huge mushroom blocks carry the wood material, so they are relabelled as gourd to get the
        // fast rate. Any other wood block stays at 1.0.
        if (material == MinecraftGlue.Material_wood && block instanceof BlockHugeMushroom) {
            // treat as a vegetable
            material = MinecraftGlue.Material_gourd;
        }
        // Example: a leaves block returns MATERIAL_EFFICIENCY (1 + 5 = 6.0), while stone returns
        // 1.0.
        return material != MinecraftGlue.Material_plants && material != MinecraftGlue.Material_vine && material != MinecraftGlue.Material_leaves && material != MinecraftGlue.Material_gourd ? 1.0F : MATERIAL_EFFICIENCY;
    }

    // cancels the attack on anything that is not an animal, bat or squid
    @Override
    public boolean onLeftClickEntity(final ItemStack stack, final EntityPlayer player, final Entity entity) { 
        // Example: a zombie gives true, which cancels the hit; a cow, bat or squid gives false, so
        // the attack goes ahead.
        boolean ignore = !(entity instanceof EntityAnimal) && !(entity instanceof EntityBat) && !(entity instanceof EntitySquid);
        return ignore;
    }
        
    public final ItemTool autoregister() {
        // Registers the item under the profile's fmlid and returns it so callers can store the
        // result.
        VfpUtils.autoregisterItem(this,_oid.fmlid());
        return this;
    }

    // Private implementation
    
    private final static float MATERIAL_DAMAGE = 1.0f;
    /**
     * TOOL_DAMAGE (7.0) and MATERIAL_EFFICIENCY (6.0) are both derived from the 1.0 material
     * damage, so changing MATERIAL_DAMAGE shifts both of them.
     */
    private final static float TOOL_DAMAGE = MATERIAL_DAMAGE + 6.0f;
    private final static float MATERIAL_EFFICIENCY = MATERIAL_DAMAGE + 5.0f;
    private final static int MAX_USES = 48;
    private final static Set TOOL_EFFECTIVE_ON = Sets.newHashSet(new Block[] { 
            MinecraftGlue.Blocks_pumpkin, 
            MinecraftGlue.Blocks_lit_pumpkin, 
            MinecraftGlue.Blocks_melon_block,
            MinecraftGlue.Blocks_brown_mushroom_block,
            MinecraftGlue.Blocks_red_mushroom_block});
    /**
     * The Forge tool material has harvest level 2, 48 uses, efficiency 6.0, damage 1.0 and
     * enchantability 0, with flint as the repair item.
     */
    private static Item.ToolMaterial _FlintToolMaterial = EnumHelper.addToolMaterial("FLINTCUTTOOL", 2, MAX_USES, MATERIAL_EFFICIENCY, MATERIAL_DAMAGE, 0).setRepairItem(new ItemStack(MinecraftGlue.Items_flint));
    
    private final VfpProfile _oid;
    
}
