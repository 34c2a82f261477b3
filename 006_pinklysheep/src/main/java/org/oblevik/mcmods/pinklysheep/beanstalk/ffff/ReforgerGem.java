/*
 * Defines the reforger gem items, one instance per level, created by four static factories that
 * each register the new item. initDictionaryEntries puts the gems into three nested ore dictionary
 * groups and the remnant under its own key. isany tests membership of the widest group, while isa
 * checks identity against only the three leveled gems. convert raises a gem by one step when
 * strength and blacksmith availability allow, and returns the empty stack otherwise. Looted gems
 * that pass the pristine check are stamped only for real, non-spectating players, and the looted
 * mark decides the rarity.
 */
package org.oblevik.mcmods.pinklysheep.beanstalk.ffff;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyGroupItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.beanstalk.BeanstalkUtils;

/**
 * Apprentice, Journeyman and Master gems that control the level of reforges
 * available. An artificial gem has no level of its own.
 * <p>
 * Gems stack up to 16. An artificial gem can be converted into an apprentice
 * gem, and enchanted gems can be converted into the next level up if the
 * strength allows it.
 * </p>
 */
public final class ReforgerGem extends PinklyGroupItem implements MinecraftGlue.ILootedListener
{
    public static final PinklyGroupItem apprentice() {
        return new ReforgerGem("reforger_gem_apprentice", ReforgerLevel.APPRENTICE);
    }
    public static final PinklyGroupItem journeyman() {
        return new ReforgerGem("reforger_gem_journeyman", ReforgerLevel.JOURNEYMAN);
    }
    public static final PinklyGroupItem master() {
        return new ReforgerGem("reforger_gem_master", ReforgerLevel.MASTER);
    }
    /**
     * Carries UNDEFINED, so under ReforgerLevel.isBetter it is never better than any level.
     */
    public static final PinklyGroupItem artificial() { return new ReforgerGem("reforger_gem_artificial", ReforgerLevel.UNDEFINED); }

    public final ReforgerLevel getLevel() { return _level; }

    @Override
    public void notifyLooted(ItemStack gem, World world, EntityPlayer player, float luck) {
        // Skips stamping when world is null or the gem fails isPristine.
        if (world!=null && isPristine(gem) && MinecraftGlue.isRealNonSpectatingPlayer(player)) {
            stampLootedXEnchanted(gem);
        }
    }

    @Override
    public EnumRarity func_77613_e(ItemStack gem) {
        // One step above the remnant: looted gems report RARE, all others UNCOMMON.
        return MinecraftGlue.Instructions.isLooted(gem) ? EnumRarity.RARE : EnumRarity.UNCOMMON;
    }

    // DATAFORMAT ...

    private static final byte _DATAFORMAT_VERSION=1   ;

    // MINECRAFT DEFINED ...

    ReforgerGem(String oid, ReforgerLevel level) {
        super("reforge", oid);
        _level=level;
        func_77625_d(16);
        autoregister();
    }


    /**
     * Widest group: the artificial gem plus all three levels.
     */
    static final String _TIER_ANY = "item_reforger_gem";

    /**
     * Apprentice and up; leaves out the artificial gem.
     */
    static final String _TIER_1 = "item_reforger_gem_tier1";

    /**
     * Journeyman and master only.
     */
    static final String _TIER_2 = "item_reforger_gem_tier2";
    
    /**
     * Reads the PinklyItems gem and remnant fields, so those items must be set before this runs.
     */
    static final void initDictionaryEntries() {
        OreDictionary.registerOre(GemRemnant._DICT_KEY, new ItemStack(PinklyItems.reforger_gem_remnant, 1, OreDictionary.WILDCARD_VALUE));
        OreDictionary.registerOre(_TIER_ANY, PinklyItems.reforger_gem_artificial);
        OreDictionary.registerOre(_TIER_ANY, PinklyItems.reforger_gem_apprentice);
        OreDictionary.registerOre(_TIER_ANY, PinklyItems.reforger_gem_journeyman);
        OreDictionary.registerOre(_TIER_ANY, PinklyItems.reforger_gem_master);
        OreDictionary.registerOre(_TIER_1, PinklyItems.reforger_gem_apprentice);
        OreDictionary.registerOre(_TIER_1, PinklyItems.reforger_gem_journeyman);
        OreDictionary.registerOre(_TIER_1, PinklyItems.reforger_gem_master);
        OreDictionary.registerOre(_TIER_2, PinklyItems.reforger_gem_journeyman);
        OreDictionary.registerOre(_TIER_2, PinklyItems.reforger_gem_master);
    }

    /**
     * Identity test on the three leveled gems; unlike isany, it rejects the artificial gem and
     * ignores the dictionary.
     */
    static final boolean isa(ItemStack material) {
        Item item = material.func_77973_b();
        return (item==PinklyItems.reforger_gem_master || item==PinklyItems.reforger_gem_journeyman || item==PinklyItems.reforger_gem_apprentice);
    }

    public static final boolean isany(ItemStack material) {
        return MinecraftGlue.RID.matches(material, _TIER_ANY);
    }

    /**
     * Worked cases: an artificial gem at strength 1 becomes one x-enchanted apprentice. An
     * x-enchanted apprentice needs strength 2 or more to become a journeyman. A journeyman needs 3
     * or more to become a master. A master, or any leveled gem without the x-enchant stamp, yields
     * the empty stack.
     */
    public static final ItemStack convert(ItemStack current, int strength) {
        ItemStack out = MinecraftGlue.ItemStacks_NULLSTACK();
        // Nothing converts at strength 0 or below, or while areBlacksmithsOpenForBusiness is
        // false.
        if (strength>0 && BeanstalkUtils.areBlacksmithsOpenForBusiness()) {
            Item from = current.func_77973_b();
            if (from==PinklyItems.reforger_gem_artificial) {
                out = createCustom(PinklyItems.reforger_gem_apprentice, 1, 0, 1);
                stampXEnchanted(out);
            } else if (isXEnchanted(current)) {
                if (from==PinklyItems.reforger_gem_apprentice && strength>1) {
                    out = new ItemStack(PinklyItems.reforger_gem_journeyman);
                } else if (from==PinklyItems.reforger_gem_journeyman && strength>2) {
                    out = new ItemStack(PinklyItems.reforger_gem_master);
                }
                // Only upgraded leveled gems go through copyinit; the artificial path builds its
                // stack with createCustom and stamps it instead.
                if (!out.func_190926_b()) MinecraftGlue.Instructions.copyinit(current, out, 1);
            }
        }
        return out;
    }

    private final ReforgerLevel _level;
}
