/*
 * Defines a multi-variant stew item: stack metadata selects one of the nested Type constants, and
 * that constant drives the display name suffix, heal amount, saturation, effect length and tooltip
 * lines. Metadata with no matching Type falls back to the base name, zero food values and no timed
 * effects. Rendering metadata, rendering names and the creative tab list all walk the same _TYPES
 * array in declaration order, so their entries line up by index.
 */
package org.oblevik.mcmods.pinklysheep.chuno;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.IMultiTextured;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyStewItem;

/** The item for stew that has all that miners could want, minus the pallet.
 */
public final class MinerStew extends PinklyStewItem
                             implements IMultiTextured {

    /**
     * Each constant pairs a metadata value with a name suffix, heal amount, saturation multiplier
     * and effect length in minutes. A heal or saturation value that is not positive means "use the
     * class default": PLAIN (heal -1) heals 14, VEGETABLE_FORTIFIED (saturation -1F) gets 1.2F,
     * and MEAT_FORTIFIED keeps its own 18 and 1.5F.
     */
    enum Type {
        PLAIN(0,"plain",-1,1.0F,6),
        VEGETABLE_FORTIFIED(1,"carrots",16,-1F,8),
        POULTRY_FORTIFIED(2,"chicken",16,-1F,10),
        MEAT_FORTIFIED(3,"meat",18,1.5F,12);
        private final int _meta;
        private final String _id;
        private final int _heal_amount;
        private final float _sat_multiplier;
        private final int _duration_mins;
        Type(int meta,String id,int heal,float sat,int duration) {
            _meta = meta;
            // The leading underscore is stored here so the suffix can be appended directly, e.g.
            // "carrots" becomes "_carrots" and the name ends in "miners_stew_carrots".
            _id = "_"+id;
            _heal_amount = heal;
            _sat_multiplier = sat;
            _duration_mins = duration;
        }
        final String suffix() { 
            return _id;
        }
        final int meta() { 
            return _meta; 
        }
        final int duration_mins() { 
            return _duration_mins; 
        }
        int healAmount() { 
            return _heal_amount > 0 ? _heal_amount : _DEFAULT_HEAL_AMOUNT; 
        }
        float saturationMultiplier() { 
            return _sat_multiplier > 0F ? _sat_multiplier 
                                        : _DEFAULT_SAT_MODIFIER; 
        }
        /**
         * Negative metadata returns null without scanning. Unmatched metadata also returns null,
         * and every caller treats null as an unknown variant.
         */
        static @Nullable Type findOrNull(int meta) { 
            if (meta >= 0) for (Type t : _TYPES) { 
                if (t.meta() == meta) return t; 
            }
            return null;
        }
        /**
         * Cached once in declaration order; that order fixes the index order shared by the
         * rendering arrays and the creative list.
         */
        static final Type[] _TYPES = values();
    }

    private static final String _OID = "miners_stew";
    
    public MinerStew() {
        // The superclass receives the class defaults (heal 14, saturation 1.2F); per-stack values
        // come from the overrides below that read the metadata.
        super(_OID,_DEFAULT_HEAL_AMOUNT,_DEFAULT_SAT_MODIFIER);
        func_77627_a(true);
        func_77656_e(0);
        func_77625_d(6);
        autoregister();
    }

    @Override
    public String func_77667_c(ItemStack stack) {
        String name = super.func_77667_c(stack);
        final Type type = Type.findOrNull(stack.func_77960_j());
        // Unknown metadata keeps the inherited name with no suffix.
        if (type == null) return name;
        return name + type.suffix();
    }
    
    @Override
    public int func_150905_g(ItemStack stack) {
        Type type = Type.findOrNull(stack.func_77960_j());
        // Unknown metadata yields 0 heal, just as the saturation override yields 0F.
        return type == null ? 0 : type.healAmount();
        }

    @Override
    public float func_150906_h(ItemStack stack) {
        Type type = Type.findOrNull(stack.func_77960_j());
        return type == null ? 0F : type.saturationMultiplier();
    }

    /** Overridden so that if eaten we battle the food gods and conjure
     * up a little harmless but motivating magic.
     */
    @Override
    protected ItemStack onFoodEaten(ItemStack eaten, ItemStack remaining, World world, EntityPlayer player) {
        // The superclass runs first, and its returned stack is what this method hands back on
        // every path.
        remaining = super.onFoodEaten(eaten, remaining, world, player);
        // The cure runs on both sides and for any metadata, before the type and client checks.
        MinecraftGlue.Potions.cureBadPotionEffectsWithMuscleBoost(player);
        Type type = Type.findOrNull(eaten.func_77960_j());
        // Timed effects are added only on the server and only for a known variant.
        if (MinecraftGlue.isaClientWorld(world) || type == null) return remaining;
        // Minutes are turned into seconds, e.g. MEAT_FORTIFIED's 12 minutes give 720; every effect
        // of a variant shares this length.
        int duration_secs = type.duration_mins() * 60;
        MinecraftGlue.Potions.addPotionEffect(player,MinecraftGlue.Potion_digSpeed,duration_secs,3,false,false);//includes haste
        MinecraftGlue.Potions.addPotionEffect(player,MinecraftGlue.Potion_moveSpeed,duration_secs,2,false,false);
        // Only the meat variant gets the two extra effects; the tooltip mirrors this with a second
        // effects line.
        if (type == Type.MEAT_FORTIFIED) {
            MinecraftGlue.Potions.addPotionEffect(player,MinecraftGlue.Potion_jump,duration_secs,4,false,false);
            MinecraftGlue.Potions.addPotionEffect(player,MinecraftGlue.Potion_fireResistance,duration_secs,2,false,false);
        }
        return remaining;
    }

    @Override
    public final int[] getInventoryRenderingMetas() {
        // Index i here matches index i in getInventoryRenderingNames.
        int[] metas = new int[Type._TYPES.length];
        for (int i = 0; i < metas.length; ++i) {
            metas[i] = Type._TYPES[i].meta();
        }
        return metas;
    }

    @Override 
    public final String[] getInventoryRenderingNames() {
        // Each name is this prefix plus the suffix, e.g. "pinklysheep:miners_stew_meat".
        String _LOC = "pinklysheep:miners_stew";
        String[] names = new String[Type._TYPES.length];
        for (int i = 0; i < names.length; ++i) {
            names[i] = _LOC + Type._TYPES[i].suffix();
        }
        return names;
    }

    /** Called to get a list of any variants of this item that should appear on the creativetab list.
     * Overridden to add all types.
     */
    @Override 
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> list) {
        // Adds one stack of size 1 per variant, but only when the tab check passes.
        if (func_194125_a(tab)) {
            for (int i = 0; i < Type._TYPES.length; ++i) {
                list.add(new ItemStack(this,1,Type._TYPES[i].meta()));
            }
        }
    }

    @Override
    // The flags parameter tells whether to show advanced information or not.
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack,World world,List tooltip,ITooltipFlag flags) {
        super.func_77624_a(stack,world,tooltip,flags);
        Type type = Type.findOrNull(stack.func_77960_j());
        // Unknown variants show only the inherited tooltip.
        if (type == null) return;
        tooltip.add("");
        tooltip.add(TextFormatting.DARK_PURPLE + MinecraftGlue.Strings.translate("tooltip.food.whenConsumed"));
        String stew_effects = MinecraftGlue.Strings.translate("mstew.effect.0");
        // The array is reused: the duration in minutes stays in slot 1 for both lines, and only
        // slot 0 is replaced for the meat variant's second line.
        Object[] tip_parameters = new Object[] { stew_effects, type.duration_mins() };
        tooltip.add(TextFormatting.BLUE + MinecraftGlue.Strings.translateFormatted("tooltip.food.effects",tip_parameters)+TextFormatting.RESET);
        if (type == Type.MEAT_FORTIFIED) {
            tip_parameters[0] = MinecraftGlue.Strings.translate("mstew.effect.1");
            tooltip.add(TextFormatting.BLUE + MinecraftGlue.Strings.translateFormatted("tooltip.food.effects",tip_parameters)+TextFormatting.RESET);
        }
    }
    
    /*----------------------------- Factories -------------------------------------------------*/

    public static final ItemStack vegetable(int amount) {
        // The factories require PinklyItems.miners_stew to be set already; each builds a stack of
        // the requested size with its variant's metadata.
        return new ItemStack(PinklyItems.miners_stew,amount,Type.VEGETABLE_FORTIFIED.meta());
    }
    public static final ItemStack meat(int amount) {
        return new ItemStack(PinklyItems.miners_stew,amount,Type.MEAT_FORTIFIED.meta());
    }
    public static final ItemStack chicken(int amount) {
        return new ItemStack(PinklyItems.miners_stew,amount,Type.POULTRY_FORTIFIED.meta());
    }

    /*------------------------------- Configuration/Defaults -------------------------------*/

    private static final int _DEFAULT_HEAL_AMOUNT = 14;
    /**
     * As compile-time constants, these defaults are inlined, so Type can read them no matter the
     * order of class initialization.
     */
    private static final float _DEFAULT_SAT_MODIFIER = 1.2F;
}
