/*
 * Shapeless charm crafting that needs one defuser necklace, one mob head recognised by
 * FlatHead.getHeadId, and exactly _paymentCount repair materials. A creeper or zombie head takes a
 * repair branch that lowers the charm's used count. Every other head picks a DefuserCharm upgrade,
 * which may be tied to a Projectiles value. Work is done on a single-item copy of the charm, and
 * the empty stack comes back whenever the layout is wrong or the charm would come out unchanged.
 * The nested Factory builds instances from recipe JSON.
 */
package org.oblevik.mcmods.pinklysheep.runtime.recipes;

import com.google.gson.JsonObject;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.JsonUtils;
import net.minecraft.util.NonNullList;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.crafting.IRecipeFactory;
import net.minecraftforge.common.crafting.JsonContext;

import org.oblevik.mcmods.pinklysheep.FlatHead;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.protection.DefuserCharm;
import org.oblevik.mcmods.pinklysheep.protection.Projectiles;

/**
* Generalized charm repairer. A charm is repaired only partially at a time, and only when the exact number of
* payment items is present. Other mob heads add upgrades to the charm instead.
*/
public final class DefuserCharmRepairRecipe extends MinecraftGlue.JR.LegacyShapelessOreRecipe {

        /**
         * super receives null as its first argument. requiredExtraItemsCount is stored as the
         * exact number of payment items that func_77572_b demands.
         */
        DefuserCharmRepairRecipe(ItemStack output, NonNullList<Ingredient> required, int requiredExtraItemsCount) {
                super(null, required, output);
                _paymentCount = requiredExtraItemsCount;
        }

        /**
         * Payment is a rainbow wisp, or any stack that passes RID.matches for itemParrotFeather
         * with parrot_feather or for itemTwineMends with mending_twine.
         */
        private boolean isRepairMaterial(ItemStack stack) {
                return (stack.func_77973_b() == PinklyItems.rainbow_wisp
                        || MinecraftGlue.RID.matches(stack, "itemParrotFeather", PinklyItems.parrot_feather)
                        || MinecraftGlue.RID.matches(stack, "itemTwineMends", PinklyItems.mending_twine));
        }

        /**
         * Tells whether addUpgrade actually altered the charm copy. Reporting success is not
         * enough for output.
         */
        private boolean isDifferent(ItemStack original, ItemStack current) {
                return !ItemStack.func_77989_b(original, current);
        }

        /**
         * When the upgrade raised func_77958_k, the used count is pushed up by the same amount.
         * For example, with origmu 10, currmu 14 and an original func_77952_i of 3, setCharmUsed
         * writes 7. If func_77958_k did not grow, nothing changes.
         */
        private void syncUses(ItemStack originalcharm, ItemStack currentcharm) {
                int origmu = originalcharm.func_77958_k();
                int currmu = currentcharm.func_77958_k();
                if (currmu > origmu)
                        DefuserCharm.setCharmUsed(currentcharm, originalcharm.func_77952_i() + (currmu - origmu));
        }

        @Override
        public ItemStack func_77572_b(InventoryCrafting grid) {
                ItemStack output = MinecraftGlue.ItemStacks_NULLSTACK();
                ItemStack charm = null;
                ItemStack orb = null;
                int requiredExtras = 0;
                // One pass sorts every non-empty slot. A second necklace, a second head, or an
                // item that is neither payment nor head returns the empty stack immediately.
                for (int i = 0; i < grid.func_70302_i_(); ++i) {
                        ItemStack cur = grid.func_70301_a(i);
                        if (cur.func_190926_b())
                                continue;
                        Item it = cur.func_77973_b();
                        if (it == PinklyItems.defuser_necklace) {
                                if (charm != null)
                                        return output;
                                charm = cur;
                        } else if (isRepairMaterial(cur)) {
                                requiredExtras += 1;
                        } else if (orb != null || FlatHead.getHeadId(cur) == null) {
                                return output;  // <-- not a head, or more than one head
                        } else {
                                orb = cur;
                        }
                }
                // Payment must match exactly, so too few or too many materials both give nothing.
                // With _paymentCount 0 the grid holds only the charm and the head.
                if (charm != null && orb != null && requiredExtras == _paymentCount) {
                        charm = MinecraftGlue.ItemStacks_copyItemStackSingle(charm);    // <-- don't modify the grid's stack
                        final Item orbi = orb.func_77973_b();
                        boolean upgraded = false;
                        // The repair branch needs nonzero payment, a damaged charm and a creeper
                        // or zombie head. The used count drops by two and cannot go below zero, so
                        // 5 becomes 3 and 1 becomes 0. With no payment, those heads fall through
                        // to the upgrade chain, which has no case for them, so the output stays
                        // empty.
                        if (requiredExtras > 0 && charm.func_77951_h() && (orbi == PinklyItems.creeper_flat || orbi == PinklyItems.zombie_flat)) {
                                final int origUses = charm.func_77952_i();
                                final int newUses = Math.max(0, origUses - 2);
                                if (newUses != origUses) {
                                        DefuserCharm.setCharmUsed(charm, newUses);
                                        output = charm;
                                        upgraded = true;
                                }
                        }
                        if (!upgraded) {
                                // A snapshot taken before any addUpgrade call, so the result can
                                // be compared with it and syncUses can read the old values.
                                final ItemStack originalCharm = charm.func_77946_l();
                                // pyt holds the projectile passed to addUpgrade for the ranged
                                // upgrades. It stays null for the others.
                                Projectiles pyt = null; //none
                                if (orbi == PinklyItems.witch_flat) {
                                        upgraded = DefuserCharm.addUpgrade(charm, DefuserCharm.Upgrade.Sensate);
                                } else if (orbi == PinklyItems.iron_golem_flat) {
                                        upgraded = DefuserCharm.addUpgrade(charm, DefuserCharm.Upgrade.Toughened);
                                } else if (orbi == PinklyItems.enderman_flat) {
                                        upgraded = DefuserCharm.addUpgrade(charm, DefuserCharm.Upgrade.Minion);
                                } else if (orbi == PinklyItems.blaze_flat || orbi == PinklyItems.ghast_flat) {
                                        pyt = Projectiles.fireball;
                                        upgraded = DefuserCharm.addUpgrade(charm, DefuserCharm.Upgrade.Fireball, pyt);
                                } else if (orbi == PinklyItems.skeleton_flat || orbi == PinklyItems.stray_flat) {
                                        pyt = Projectiles.arrow;
                                        upgraded = DefuserCharm.addUpgrade(charm, DefuserCharm.Upgrade.Arrow, pyt);
                                } else if (orbi == PinklyItems.wither_skeleton_flat) {
                                        pyt = Projectiles.wither_skull;
                                        upgraded = DefuserCharm.addUpgrade(charm, DefuserCharm.Upgrade.Witherskull, pyt);
                                } else if (orbi == PinklyItems.shulker_flat) {
                                        pyt = Projectiles.shulker_bullet;
                                        upgraded = DefuserCharm.addUpgrade(charm, DefuserCharm.Upgrade.Projectile, pyt);
                                } else if (orbi == PinklyItems.guardian_flat) {
                                        pyt = Projectiles.guardian_beam;
                                        upgraded = DefuserCharm.addUpgrade(charm, DefuserCharm.Upgrade.Projectile, pyt);
                                } else if (orbi == PinklyItems.wolf_flat || orbi == PinklyItems.ocelot_flat) {
                                        upgraded = DefuserCharm.addUpgrade(charm, DefuserCharm.Upgrade.Lucky);
                                } else if (orbi == PinklyItems.pink_sheep_flat) {
                                        upgraded = DefuserCharm.addUpgrade(charm, DefuserCharm.Upgrade.Lightening);
                                } else if (orbi == PinklyItems.wither_flat) {
                                        upgraded = DefuserCharm.addUpgrade(charm, DefuserCharm.Upgrade.Kabooooms);
                                }
                                // Both tests must pass. A successful addUpgrade that leaves the
                                // stack equal to the snapshot still yields the empty stack.
                                if (upgraded && isDifferent(originalCharm, charm)) {
                                        syncUses(originalCharm, charm);
                                        output = charm;
                                }
                        }
                }
                return output;
        }

        /**
        * Constructs the parameterized charm repairer custom recipe.
        */
        public static class Factory implements IRecipeFactory {

                /**
                 * The recipe is built from shapeless ingredients (the given message is reported
                 * when there are none), the "result" item, and an optional "payment" count that
                 * defaults to 0.
                 */
                @Override
                public IRecipe parse(JsonContext ctx, JsonObject json) {
                        final NonNullList<Ingredient> ingredients = MinecraftGlue.JR.parseShapelessIngredients(ctx, json, "No ingredients for charm repair recipe");
                        final ItemStack result = CraftingHelper.getItemStack(JsonUtils.func_152754_s(json, "result"), ctx);
                        final int extraReagents = JsonUtils.func_151208_a(json, "payment", 0);
                        return new DefuserCharmRepairRecipe(result, ingredients, extraReagents);
                }

        }

        private final int _paymentCount;

}
