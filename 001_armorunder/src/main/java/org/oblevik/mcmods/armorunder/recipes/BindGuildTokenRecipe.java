/*
 * Binds a guild barter token to an empty guild-token pocket lining. The result is a one-item copy
 * of the pocket whose instance data records the guild id and display name. Matching runs the
 * wrapped shapeless check first, then rescans the grid to require exactly one qualifying token and
 * exactly one unbound pocket. The static assemble repeats that scan on any item handler, and the
 * crafting hook wraps the grid in an InvWrapper to reuse it.
 */
package org.oblevik.mcmods.armorunder.recipes;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.level.Level;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.InvWrapper;

import org.oblevik.mcmods.armorunder.ModInfo;
import org.oblevik.mcmods.armorunder.ModTags;
import org.oblevik.mcmods.armorunder.item.LiningItem;
import org.oblevik.mcmods.armorunder.xlining.InstanceData;
import org.oblevik.mcmods.armorunder.xlining.LiningSupport;
import org.oblevik.mcmods.lib.Association;
import org.oblevik.mcmods.lib.ItemStacks;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.Strings;
import org.oblevik.mcmods.lib.barter.IBarterToken;
import org.oblevik.mcmods.lib.recipes.ShapelessRecipeWrapping;

/**
 * Recipe that adds guild token goodies to carrying pocket lining.
 */
public class BindGuildTokenRecipe extends ShapelessRecipeWrapping {

    public BindGuildTokenRecipe(final ShapelessRecipe from) {
        super(from);
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return SERIALIZER;
    }

    @Override
    public boolean m_5818_(final CraftingContainer grid, final Level world) {
        boolean match = super.m_5818_(grid, world);
        // The rescan rejects a second token or a second pocket, while items that are neither are
        // ignored here.
        if (match) {                // second pass check for extra stuff in grid
            match = false;
            ItemStack token = null;
            ItemStack empty_pocket = null;
            for (int i = 0; i < grid.m_6643_(); i++) {
                final ItemStack next = grid.m_8020_(i);
                if (!next.m_41619_()) {
                    if (isGuildToken(next)) {
                        if (token != null)   return false;
                        token = next;
                    }
                    else if (isEmptyPocket(next)) {
                        if (empty_pocket != null)    return false;
                        empty_pocket = next;
                    }
                }
            }
            match = (token!=null) && (empty_pocket!=null);
        }
        return match;        
    }

    @Override
    public ItemStack m_5874_(final CraftingContainer grid, final RegistryAccess ra) {
        // Wrapping the grid lets the same handler-based assemble serve both crafting and other
        // callers.
        return assemble(new InvWrapper(grid));
    }

    public final static String NAME = ModInfo.rstring("bind_guild_shapeless");

    public final static ShapelessRecipeWrapping.Serializer<BindGuildTokenRecipe> SERIALIZER = new ShapelessRecipeWrapping.Serializer<BindGuildTokenRecipe>(BindGuildTokenRecipe::new);
    
    public final static ItemStack assemble(final IItemHandler grid) {
        ItemStack recipe_output = ItemStack.f_41583_; 
        ItemStack token = null;
        ItemStack empty_pocket = null;
        for (int i = 0; i < grid.getSlots(); i++) {
            final ItemStack next = grid.getStackInSlot(i);
            if (!next.m_41619_()) {
                if (isGuildToken(next)) {
                    // A duplicate token or pocket returns the empty result, matching the rejection
                    // in the matching hook.
                    if (token != null)   return recipe_output;
                    token = next;
                }
                else if (isEmptyPocket(next)) {
                    if (empty_pocket != null)    return recipe_output;
                    empty_pocket = next;
                }
            }
        }
        if (token!=null && empty_pocket!=null) {
            final IBarterToken bartertoken = (IBarterToken)token.m_41720_();
            final CompoundTag d = new CompoundTag();
            // The guild id is stored with the same guilds/ prefix that isGuildToken uses to look
            // up members. The token's tooltip text is serialized and stored as the guild name.
            final String gid = bartertoken.oid(token);
            d.m_128359_(Association.NBTKey.GUILD.ID, "guilds/"+gid);
            final Component display = bartertoken.tipText(token);
            d.m_128359_(Association.NBTKey.GUILD.NAME, Strings.serialize(display));
            // Only one pocket is copied out, even when the slot holds several.
            recipe_output = ItemStacks.copy1(empty_pocket);
            InstanceData.set(recipe_output, d);
        }
        return recipe_output;
    }

    @Override
    public NonNullList<ItemStack> getRemainingItems(final CraftingContainer grid) { 
        // Every slot comes back empty, so the token is consumed along with the pocket.
        return SharedGlue.emptyNonNullItemStackList(grid.m_6643_());
    }

    private final static boolean isGuildToken(final ItemStack in) {
        if (in.m_41720_() instanceof IBarterToken) {
            final IBarterToken token = (IBarterToken)in.m_41720_();
            // A barter token only counts when its guilds/ id has a non-null member list.
            return (LiningSupport.guildMembers("guilds/"+token.oid(in)) != null);
        }
        return false;
    }

    private final static boolean isEmptyPocket(final ItemStack in) {
        // A pocket that already has any instance data counts as bound, so it won't match again.
        return LiningItem.isa(in) && in.m_204117_(ModTags.GUILD_TOKEN_POCKETS) && !InstanceData.present(in);
    }
}
