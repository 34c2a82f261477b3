/*
 * Builds one achievement per id on demand and keys each in an enum map, then registers them all
 * together with an achievement page that holds them; triggering looks them up by id. Calls must go
 * define, then autoregister, then triggers. If autoregister runs before define, it registers an
 * empty page, and triggers made before define do nothing.
 */
package org.oblevik.mcmods.vfp.core;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.Achievement;
import net.minecraftforge.common.AchievementPage;

import org.oblevik.mcmods.vfp.ModInfo;
import org.oblevik.mcmods.vfp.common.VfpConfig;
import org.oblevik.mcmods.vfp.common.VfpObj;

/**
 * The VFP achievements, shown on their own achievement page; {@link VfpRewards} triggers them
 * when a player crafts or brews the items the builders named.
 */
public final class VfpAchievements {

    /**
     * Declaration order is both the layout order and the page order, since positions come from the
     * ordinal and the map iterates by it.
     */
    public enum Id {
        PortionInTime, GetTheMeats, FingerFoodie, NewWorldsOfTaste, NowYoureCooking, GrillMeister, BraveStomach,
        SpiritsFlown, BatSplat, PearlJammin, SweetyTooth, MooRiches, ChowderHound, TeaTime, MakingDough, BakerPrime,
        NeverMuffed;

        /** The item shown for the achievement; all are built before achievements are defined. */
        Item icon() {
            switch (this) {
            case PortionInTime: return VfpObj.Portion_Ham_obj;
            case GetTheMeats: return VfpObj.Flint_Butcher_Axe_obj;
            case FingerFoodie: return VfpObj.Nuggets_obj;
            case NewWorldsOfTaste: return VfpObj.CheeseBall_obj;
            case NowYoureCooking: return VfpObj.Ham_Hocks_Stew_obj;
            case GrillMeister: return VfpObj.Kebabs_obj;
            case BraveStomach: return VfpObj.Bat_Raw_obj;
            case SpiritsFlown: return VfpObj.Wolf_Spirit_obj;
            case BatSplat: return VfpObj.Bat_Sonar_Sac_obj;
            case PearlJammin: return VfpObj.Ink_Pearl_obj;
            case SweetyTooth: return VfpObj.Fudge_Portion_obj;
            case MooRiches: return VfpObj.MilkDrinks_obj;
            case ChowderHound: return VfpObj.Fish_Chowder_obj;
            case TeaTime: return VfpObj.TeaDrinks_obj;
            case MakingDough: return VfpObj.Dough_Balls_obj;
            case BakerPrime: return VfpObj.Breads_obj;
            // The default arm covers NeverMuffed and any id added later without its own case.
            default: return VfpObj.Muffins_obj;
            }
        }
    }

    private static final Map<Id,Achievement> ACHIEVEMENTS = new EnumMap<>(Id.class);

    /**
     * Makes one achievement per id, laid out six to a row.
     */
    public static void define(VfpConfig config) {
        if (!ACHIEVEMENTS.isEmpty())
            return;
        for (Id id : Id.values()) {
            // An id whose item was not built falls back to the Eek item as its icon.
            final Item icon = id.icon() != null ? id.icon() : VfpObj.Eek_obj;
            final int n = id.ordinal();
            // Column is (n % 6) * 2 and row is (n / 6) * 2, so n = 7 lands at 2, 2 and the
            // seventeenth id, n = 16, lands at 8, 4. The null parent means no achievement is
            // needed first.
            ACHIEVEMENTS.put(id, new Achievement("achievement." + ModInfo.MOD_ID + "." + id.name(), ModInfo.MOD_ID + "." + id.name(),
                    (n % 6) * 2, (n / 6) * 2, new ItemStack(icon), null));
        }
    }

    /**
     * Registers every defined achievement and their page.
     */
    public static void autoregister() {
        for (Achievement achievement : ACHIEVEMENTS.values())
            achievement.func_75971_g();
        // The page lists the achievements in id order.
        AchievementPage.registerAchievementPage(new AchievementPage(ModInfo.MOD_NAME, ACHIEVEMENTS.values().toArray(new Achievement[0])));
    }

    public static void triggerAchievement(EntityPlayer player, Id id) {
        final Achievement achievement = ACHIEVEMENTS.get(id);
        // Nothing happens for a null player or before define has run.
        if (player != null && achievement != null)
            player.func_71029_a(achievement);
    }

    private VfpAchievements() { }
}
