/*
 * Static helpers shared across the mod. They cover translation lookups with fallbacks, matching an
 * item against an item id or tag spec, reading and writing the integer "Damage" entry of a stack's
 * tag, playing a sound at a player, horizontal distance, and taking one item from a held stack.
 * The matches overloads narrow from a stack to its item and then call the Item version.
 * consumeItemFromHeld calls refreshPlayerHUD when asked to. The tick constants assume 20 ticks per
 * second.
 */
package org.oblevik.mcmods.personaleffects;

import java.util.IllegalFormatException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.Tags;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.commons.lang3.StringUtils;

public final class Helper {

    public static final boolean isProduction() {
        return FMLEnvironment.production;
    }

    public static final String translate(String key) {
        return Language.m_128107_().m_6834_(key);
    }

    public static final String translateDefault(String key, String defaultValue) {
        String out = translate(key);
        // The lookup returning the key itself, or a blank string, is treated as "no translation",
        // and the default is returned instead.
        return key.equals(out) || StringUtils.isBlank(out)? defaultValue
                                                          : out;
    }

    public static final String translateFormatted(String key, Object... data) {
        String raw = translate(key);
        try {
            // If the translated text does not fit the arguments, for example "%d" given a string,
            // the exception is caught and the bare key is returned.
            return String.format(raw, data);
        } catch (IllegalFormatException fmtX) {
            return key;
        }
    }

    public static final String translateItem(String key) {
        return Language.m_128107_().m_6834_(ModInfo.ilang(key));
    }
    
    /**
     * @param spec in resource naming form possibly by item or tag
     *             id
     *           <ul><li>A:B:&nbsp;dominium:dark_moon (item)</li>
     *               <li>#A:B:&nbsp;#forge:kernels/corn (tag)
     *           </ul>
     */
    public static final boolean matches(@Nonnull Item what, @Nonnull String spec, @Nullable Item preference) {
        // A non-null preference equal to the item short-circuits before any registry or tag
        // lookup.
        if (what==preference) return true;
        // -- test possible identity by Item
        final boolean tagmarked = spec.charAt(0)=='#';
        // Only an unmarked spec with a namespace separator is tried as an item id. The parameter
        // preference is reused here to hold the looked-up item.
        if (!tagmarked && spec.contains(":")) {
            preference = ForgeRegistries.ITEMS.getValue(new ResourceLocation(spec));
            if (preference!=null && what==preference) return true;
        }
        // -- now check by tag
        if (tagmarked) spec=spec.substring(1);
        TagKey<Item> specKey = ForgeRegistries.ITEMS.tags().createTagKey(new ResourceLocation(spec));
        // isKnownTagName is checked first, so an unknown tag id simply fails to match.
        if (ForgeRegistries.ITEMS.tags().isKnownTagName(specKey) && ForgeRegistries.ITEMS.tags().getTag(specKey).contains(what)) return true;
        return false;
    }

    public static final boolean matches(@Nullable ItemStack stack, String spec, @Nullable Item preference) {
        // A null or empty stack never matches any spec.
        return stack==null || stack.m_41619_()? false : matches(stack.m_41720_(), spec, preference);
    }

    public static final boolean matches(ItemStack stack, String spec) {
        return matches(stack, spec, (Item)null);
    }

    @Nullable
    public static ResourceLocation oid(ItemStack stack) {
        ResourceLocation rid = null;
        // The stack must be non-empty and its item must be in the item registry; otherwise null is
        // returned.
        if (!stack.m_41619_() && ForgeRegistries.ITEMS.containsValue(stack.m_41720_())) rid = ForgeRegistries.ITEMS.getKey((stack.m_41720_()));
        return rid;
    }
            
    public static final boolean isaHead(ItemStack stack) {
        Item what = stack.m_41720_();
        // Five listed vanilla items count as heads, as do items in the Forge heads tag or in the
        // "#carrots:heads" tag. The last check only takes the tag path of matches.
        return (what == Items.f_260451_
                || what == Items.f_42679_
                || what == Items.f_42683_
                || what == Items.f_42678_
                || what == Items.f_42682_)
               || stack.m_204117_(Tags.Items.HEADS)
               || Helper.matches(what, "#carrots:heads", null);
    }

    public static final void playSound(Level zone, @Nonnull Player player, SoundEvent sound, SoundSource category, float volume, float pitch) {
        // The sound is placed half a block above the player's position. A null category falls back
        // to NEUTRAL.
        zone.m_6263_(null, 
                       player.m_20185_(),
                       player.m_20186_()+0.5D,
                       player.m_20189_(),
                       sound,
                       category==null? SoundSource.NEUTRAL: category,
                       volume, 
                       pitch);
    }

    public static final int getDamageValue(ItemStack stack) {
        // A stack without a tag reports 0 damage.
        return !stack.m_41782_()? 0
                                : stack.m_41783_().m_128451_("Damage");
    }

    public static final void setDamageForced(@Nonnull ItemStack stack, int value) {
        // Negative values are clamped to 0 before being stored.
        stack.m_41784_().m_128405_("Damage", Math.max(0,value));
    }

    public static final int getUsesLeft(@Nonnull ItemStack stack) {
        int currentUses = getDamageValue(stack);
        // Remaining uses are the stack's m_41776_ value minus the stored damage, for example 250 -
        // 40 = 210.
        return stack.m_41776_() - currentUses;
    }

    public static final int getItemUsageAsDurabilityBarWidth(float percent_used) {
        // percent_used is a fraction, and the bar shrinks from the full width of 13 to 0. For
        // example, 0.25 gives 13 - 3.25 = 9.75, which rounds to 10.
        return Math.round(DEFAULT_ITEM_USE_DURABILITY_BAR_WIDTH - (percent_used*DEFAULT_ITEM_USE_DURABILITY_BAR_WIDTH));
    }

    /** @return geometric distance between two points */
    public static final float dist(int x1, int z1, int x2, int z2) {
        int dx = x2-x1;
        int dz = z2-z1;
        // Only x and z are used, so the result is a horizontal distance, for example (0,0) to
        // (3,4) gives 5.
        return Mth.m_14116_(dx*dx + dz*dz);
    }

    public static final int DEFAULT_ITEM_USE_DURABILITY_BAR_WIDTH = 13;

    public static final void refreshPlayerHUD(@Nonnull Player player) {
        player.m_150109_().m_6596_();
        if (player instanceof ServerPlayer) {
            ((ServerPlayer)player).f_36095_.m_150429_();
        }
    }

    /**
     * Returns a one-item stack taken from held, which is reduced by one in place.
     */
    public static final ItemStack consumeItemFromHeld(Player player, ItemStack held, InteractionHand hand, boolean updateHUD) {
        ItemStack take = held.m_41620_(1);
        if (held.m_41619_()) {
            // clear the emptied slot: selected hotbar slot or, for the off hand, the last inventory slot
            int i = player.m_150109_().f_35977_;
            if (hand!=InteractionHand.MAIN_HAND) i = player.m_150109_().m_6643_()-1;
            player.m_150109_().m_6836_(i, ItemStack.f_41583_);
        }
        if (updateHUD) {
            refreshPlayerHUD(player);
        }
        return take;
    }

    /**
     * 20 ticks * 60 seconds * 5 = 6000 ticks.
     */
    public static final int _5MINS_t = 20*60*5;

    /**
     * 20 * 60 * 8 = 9600 ticks.
     */
    public static final int _8MINS_t = 20*60*8;
}
