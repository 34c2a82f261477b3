package org.oblevik.mcmods.pinklysheep.rewards;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;

import org.oblevik.mcmods.pinklysheep.PinklyItems;

/**
 * The mod's own advancements. Each is reached by "consuming" its subtype of the trophy item
 * (PinklyItems.modachievement, damage = {@link #meta()}), which the advancement files test for.
 */
public enum InternalAdvancement {
    ALBINO_MYCELIUM_HARVESTED, BEANSTALK_HEARTWOOD_HARVESTED, BLESSED_EARTH_HARVESTED, CHUNO_HARVESTED,
    CONDEMNED_EARTH_HARVESTED, CREATED_AMMO_POUCH, CREATED_ENDER_SWORD, CREATED_FLIGHT_BOOTS,
    CREATED_GRASER_GEM, CREATED_HACKSWORD, CREATED_MACUAHUITL, CREATED_MOBLUV_CLUB, CREATED_PILLAGER_SWORD,
    CREATED_PINKLY_EGGPACK, CREATED_REFORGER_SWORD_CORE, CREATED_SLAPPER, CREATED_SQUISHY_SLINGSHOT,
    CREATED_TALISMAN, GETTING_AHEAD, HACKATHON_FINALIST, HACKATHON_FINALIST_DIMENSION_VARIETY,
    HACKATHON_FINALIST_TYPE_VARIETY, LEAVES_DRYING_PILE_MADE, LIFE_ESSENCE_COLLECTED, LIL_BAA_MADE,
    LIL_MOO_MADE, MACUAHUITL_WARRIOR_1, MACUAHUITL_WARRIOR_2, MACUAHUITL_WARRIOR_3, MACUAHUITL_WARRIOR_4,
    MARBLE_USED, MOB_THWACKER, PARROT_LUV, PINKLY_COMPOST_APPLIED, PINKLY_MYCELIUM_HARVESTED, ROTTEN_EGG_USED,
    SIMPLE_EARTHWORM_FARMING, SKULL_FLATTENED, SLAPPED_SENSELESS, SQUISHY_SLUNG, SUPER_SLAPPED_HELL,
    SUPER_SLAPPED_OVER, THE_BLUDGEONER, THE_CRAZIES, TNTATO_USED, WILD_POTATO_TUBER_HARVESTED;

    /** The trophy item's subtype that stands for this advancement. */
    public int meta() {
        return ordinal();
    }

    /** Grants this advancement's criterion to a player on the server. */
    public void trigger(EntityPlayer player) {
        if (player instanceof EntityPlayerMP && PinklyItems.modachievement != null)
            CriteriaTriggers.field_193138_y.func_193148_a((EntityPlayerMP) player, new ItemStack(PinklyItems.modachievement, 1, meta()));
    }
}
