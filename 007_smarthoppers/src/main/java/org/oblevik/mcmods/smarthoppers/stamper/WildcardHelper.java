/*
 * Reads and writes the wildcard type byte in a paper's smart-instructions NBT, along with a paper
 * version byte, and renames the paper to reflect the wildcard. set_any and set_any_of edit an
 * existing paper in place, and cpy_any builds a fresh single paper from another stack. getType
 * reads the type back, and setType changes only the type byte. Every type is passed through
 * NamedInstructions.wildcardType before it is stored.
 */
package org.oblevik.mcmods.smarthoppers.stamper;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;
import org.oblevik.mcmods.smarthoppers.items.SmartPaper;

/**
 * INTERNAL. Contains low-level wildcard support methods.
 * 
 * <p>Manages the wildcard instruction data stored on paper.</p>
 * 
 * @see NamedInstructions 
 */
public final class WildcardHelper {

    /**
     * Written as the PaperVersion byte by set and create; setType leaves it unchanged.
     */
    private static final byte _VERSION = 1;
    
    /**
     * One-element list holding a plain paper named /any; anyOptionDef returns this same list and
     * stack to every caller.
     */
    private static final List<ItemStack> _WILDCARD_CTRL_OPTION;
    
    static {
        ItemStack any = new ItemStack(MinecraftGlue.Items_paper);
        any.func_151001_c("/any");
        _WILDCARD_CTRL_OPTION = Collections.singletonList(any);
    }
        
    
    static final List<ItemStack> anyOptionDef() { return _WILDCARD_CTRL_OPTION; }
    
    
    private WildcardHelper() {}
    
    /**
     * Acts only when the paper already has smart instructions; otherwise the stack is returned
     * untouched. In both cases the same stack object comes back.
     */
    private static ItemStack set(ItemStack paper, byte wctype) {
        NBTTagCompound nbt_instr = SmartPaper.getSmartInstructions(paper);
		if (nbt_instr != null) {
        	nbt_instr.func_74774_a("PaperVersion", _VERSION);
        	nbt_instr.func_74774_a("Wildcard", NamedInstructions.wildcardType(wctype));
        	// default renaming; names starting with "/" are left alone
            if (!paper.func_82837_s() && paper.func_77973_b() == Contraptions.smartpaper) {
                MinecraftGlue.ItemStacks_setStackUnlocalizedName(paper, "hord_instr.wildcardX.paper");
            } else {
                String   displayName = paper.func_82837_s()? paper.func_82833_r() : MinecraftGlue.Strings.translateFormatted("item.hord_smartpaper_stamped.name");
                // Names beginning with / are left as they are, so control names such as /any are
                // not wrapped.
                if (!(displayName.startsWith("/"))) {
                    paper.func_151001_c(MinecraftGlue.Strings.translateFormatted("hord_instr.wildcardX."+wctype, displayName));
                }
            }
		}
    	return paper;
    }
    
    /**
     * Type 2 is the value cpy_any and the WILDCARD default in getType also use; set_any_of writes
     * 1 instead.
     */
    public static ItemStack set_any(ItemStack paper) { return set(paper, (byte)2); }

    public static ItemStack set_any_of(ItemStack paper) {	
    	return set(paper,  (byte)1);
    }
    
    @Nonnull private static ItemStack create(@Nonnull ItemStack from, byte wctype) {
    	// Works on a copy cut down to one item, so the source stack and its count are unchanged;
    	// for example, a stack of 16 yields one renamed paper.
    	ItemStack    out = from.func_77946_l();
    	MinecraftGlue.ItemStacks_setSingle(out);
    	// Normalised first so the stored byte and the translation key use the same value.
    	wctype = NamedInstructions.wildcardType(wctype);
    	NBTTagCompound nbt_instr = MinecraftGlue.Instructions.createshell(out);
    	nbt_instr.func_74774_a("PaperVersion", _VERSION);
    	nbt_instr.func_74774_a("Wildcard", wctype);
    	out.func_151001_c(MinecraftGlue.Strings.translateFormatted("hord_instr.wildcardX."+wctype, from.func_82833_r()));
    	return out;
    }
    
    // alloc paper copy in "any" option mode
    public static ItemStack cpy_any(ItemStack ofThis) { return create(ofThis, (byte)2); }
    
    
    // returns -1 if stack carries no wildcard type
    static byte getType(Stamps.Type usage, ItemStack stack, boolean wildcardDefault) {
        // Stays -1 when the stack fails Contraptions.is_paper, or has no instructions and no
        // default applies.
        byte wctype = -1;
        if (Contraptions.is_paper(stack, true)) {
            NBTTagCompound nbt_instr = SmartPaper.getSmartInstructions(stack);
            if (nbt_instr != null) {
                // A missing Wildcard key reads as 0 from NBT before it is normalised.
                wctype = nbt_instr.func_74771_c("Wildcard");
                wctype = NamedInstructions.wildcardType(wctype);
            } else if ((usage == Stamps.Type.WILDCARD) && wildcardDefault) {
                wctype = 2;
            }
        }
        return wctype;
    }

    /**
     * Updates the wildcard type of {@code paper}'s instructions, if it has any.
     * Does not update the paper version.
     * 
     * @param paper paper instance
     * @param wctype wildcard type
     */
    static void setType(ItemStack paper, byte wctype) {
        // Papers without instructions are left unchanged, and the name is not touched either.
        NBTTagCompound nbt_instr = SmartPaper.getSmartInstructions(paper);
        if (nbt_instr != null) {    
            nbt_instr.func_74774_a("Wildcard", NamedInstructions.wildcardType(wctype));
        }
    }
}
