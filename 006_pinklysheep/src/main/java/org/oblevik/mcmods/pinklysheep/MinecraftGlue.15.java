package org.oblevik.mcmods.pinklysheep;
import com.google.common.collect.Multimap;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockCake;
import net.minecraft.block.BlockStone;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentData;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemEnchantedBook;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemTool;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagInt;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Helpers for working with Minecraft blocks, item armory and weapon data, and enchantments.
 */
@SuppressWarnings("WeakerAccess")
public class MinecraftGlue {

    public final static class GameBlocks {

        /**
         * Mossy cobblestone counts as cobblestone.
         */
        public static final boolean isCobblestone(IBlockState what) { return (what.func_177230_c() == Blocks_cobblestone) || (what.func_177230_c() == Blocks_mossy_cobblestone); }

        /**
         * Test for uncorrupted stone (not polished, andesite, etc) from vanilla game.
         */
        public static final boolean isRawstone(IBlockState what) { return (what.func_177230_c() == Blocks_stone) ? what.func_177229_b(BlockStone.field_176247_a) == BlockStone.EnumType.STONE : false; }

        /**
         * Any BlockCake subclass counts as cake, not just the vanilla block.
         */
        public static final boolean isCake(IBlockState what) { return (what.func_177230_c() == Blocks_cake) || (what.func_177230_c() instanceof BlockCake); }

        /**
         * Forge injects these holders once the registry is populated. They read null before that.
         */
        @GameRegistry.ObjectHolder("minecraft:red_mushroom")
        public static final Block red_mushroom = null;

        @GameRegistry.ObjectHolder("minecraft:brown_mushroom")
        public static final Block brown_mushroom = null;

        @GameRegistry.ObjectHolder("minecraft:brown_mushroom_block")
        public static final Block brown_mushroom_block = null;

        @GameRegistry.ObjectHolder("minecraft:red_mushroom_block")
        public static final Block red_mushroom_block = null;

        @GameRegistry.ObjectHolder("minecraft:hopper")
        public static final Block hopper = null;

        /**
         * The body is empty. Calling it forces this class to load and its holders to be set up.
         */
        public static final void init() {}

        private GameBlocks() {}

    }

    /**
     * These vanilla blocks are read once, when MinecraftGlue is initialised.
     */
    public static final Block Blocks_cake = Blocks.field_150414_aQ;

    public static final Block Blocks_stone = Blocks.field_150348_b;

    public static final Block Blocks_cobblestone = Blocks.field_150347_e;

    public static final Block Blocks_mossy_cobblestone = Blocks.field_150341_Y;

    public final static class Armory {

        /**
         * Extends Item so the Item UUID fields below can be read through it. The private
         * constructor means it is never instantiated.
         */
        public final static class UUIDPeek extends Item {

            /**
             * Returns base attack damage modifier uuid.
             */
            public static final UUID getAttackDamageUUID() { return Item.field_111210_e; }

            /**
             * Returns base attack speed modifier uuid.
             */
            public static final UUID getAttackSpeedoUUID() { return Item.field_185050_h; }

            public static final boolean isAttackDamage(String uuidstring) { return getAttackDamageUUID().toString().equals(uuidstring); }

            /**
             * The identity check is a shortcut. The string comparison also matches an equal UUID
             * held in a different instance.
             */
            public static final boolean isAttackDamage(UUID uuid) { return (uuid != null) && ((uuid==Item.field_111210_e) || isAttackDamage(uuid.toString())); }

            public static final boolean isAttackSpeedo(String uuidstring) { return getAttackSpeedoUUID().toString().equals(uuidstring); }

            public static final boolean isAttackSpeedo(UUID uuid) { return (uuid != null) && ((uuid==Item.field_185050_h) || isAttackSpeedo(uuid.toString())); }

            private UUIDPeek() {}

        }

        /**
         * Hides stock attribute modifiers.
         */
        public static final void hideStandardModifierRender(@Nonnull ItemStack on) {
            // The hide flags are one shared int, and bits are ORed in so other bits survive. Bit 1
            // is set by hideEnchantments and bit 2 here. A stack without a tag is left unchanged.
            if (on.func_77942_o()) {
                final int current = on.func_77978_p().func_74762_e(ITEM_INFO_HIDDEN_TAGNAME());
                on.func_77978_p().func_74768_a(ITEM_INFO_HIDDEN_TAGNAME(), (current | _HIDE_ATTRS_TOOLTIP_BIT));
            }
        }

        /**
         * Returns the <code>Attribute</code> name to use for the item's type: the tool
         * modifier name for tools, else the weapon modifier name.
         */
        public static final String getWeaponOrToolModifierName(@Nonnull ItemStack stack) {
            // Only ItemTool subclasses get the tool name. Every other item, swords included, gets
            // the weapon name.
            return (stack.func_77973_b() instanceof ItemTool) ? TOOL_MODIFIER_ATTRNAME() :
                   WEAPON_MODIFIER_ATTRNAME();
        }

        /**
         * Tests to see if our mod has modifed any of the attributes on this stack.
         */
        public static final boolean hasModifiedAttributes(ItemStack stack) {
            // The custom modifier tag must be a list (type 9). A tag of any other type under that
            // name counts as no modification.
            return (!ItemStacks_isEmpty(stack))
                  && (stack.func_77942_o())
                  && (stack.func_77978_p().func_150297_b(CUSTOM_ATTRIBUTE_MODIFIERS_TAGNAME(), 9));
        }

        public static final boolean hasReforgedAttributes(ItemStack stack) {
            // Reforged means all three hold together: looted, a custom modifier list present, and
            // hide bit 2 set.
            return (Instructions.isLooted(stack))
                  && (hasModifiedAttributes(stack))
                  && ((stack.func_77978_p().func_74762_e(ITEM_INFO_HIDDEN_TAGNAME()) & _HIDE_ATTRS_TOOLTIP_BIT) == _HIDE_ATTRS_TOOLTIP_BIT);
        }

        public static final void removeModifiedAttributes(ItemStack stack) {
            // Removes the whole custom list, so every stat falls back to the item's own values.
            if ((!ItemStacks_isEmpty(stack)) && (stack.func_77942_o()))
                stack.func_77978_p().func_82580_o(CUSTOM_ATTRIBUTE_MODIFIERS_TAGNAME());
        }

        /**
         * If we have a custom list of attribute modifiers (we've upgraded a stat)
         * remove any of the ones indicated, so the vanilla values are used. Note you
         * can only remove things you know -- if another mod adds an attribute we
         * don't know about, we can't remove it.
         */
        public static final void removeModifiedAttributes(ItemStack stack, String... attributeNames) {
            // Passing no names changes nothing. Use the one-argument overload to drop the whole
            // list.
            if (attributeNames.length>0 && hasModifiedAttributes(stack)) {
                // The entries are read as compounds (type 10). Any entry whose AttributeName
                // matches one of the given names is removed.
                final NBTTagList list = stack.func_77978_p().func_150295_c(CUSTOM_ATTRIBUTE_MODIFIERS_TAGNAME(), 10);
                for (Iterator<NBTBase> litr = list.iterator(); litr.hasNext(); ) {
                    final NBTTagCompound modNbt = (NBTTagCompound)litr.next();
                    final String am_id = modNbt.func_74779_i("AttributeName");
                    for (String attrid : attributeNames) {
                        if (attrid.equals(am_id)) {
                            litr.remove(); break;
                        }
                    }
                }
                // An emptied list is removed outright, otherwise hasModifiedAttributes would still
                // report a modified stack.
                if (list.func_82582_d()) stack.func_77978_p().func_82580_o(CUSTOM_ATTRIBUTE_MODIFIERS_TAGNAME());

            }
        }

        /**
         * Reports which 'stat profile' has been used to modify this stack.
         *
         * @param stack an item stack
         * @return profile id string or empty string if never visited upon by profile
         */
        @Nonnull
        public static final String getModifiersProfileId(@Nonnull ItemStack stack) {
            String id = "";
            // The stack's own StatsProfile wins. The one under Instructions is read only when the
            // stack's own value is empty.
            if ((!stack.func_190926_b()) && (stack.func_77942_o())) {
                id = stack.func_77978_p().func_74779_i("StatsProfile");
                if (id.isEmpty() && Instructions.present(stack)) id = Instructions.get(stack).func_74779_i("StatsProfile");
            }
            return id;
        }

        @SideOnly(Side.CLIENT)
        public static final void addWeaponModifierInformation(@Nonnull ItemStack stack, final @Nullable EntityPlayer player, /*Mutable*/@Nonnull List<String> tooltip) {
            // With a null player nothing is added at all, unlike the two-argument overload, which
            // falls back to default base values.
            if (player != null) addModifierInformation(stack, player, _MAINHAND_ONLY, tooltip);
        }

        @SideOnly(Side.CLIENT)
        public static final void addWeaponModifierInformation(@Nonnull ItemStack stack, /*Mutable*/@Nonnull List<String> tooltip) {
            addModifierInformation(stack, null, _MAINHAND_ONLY, tooltip);
        }

        @SideOnly(Side.CLIENT)
        public static final void addModifierInformation(@Nonnull ItemStack stack, @Nullable EntityPlayer player, @Nonnull EntityEquipmentSlot[] slots, /*Mutable*/@Nonnull List<String> tooltip) {
            for (EntityEquipmentSlot slot : slots) {
                final Multimap<String, AttributeModifier> slotattrs = stack.func_111283_C(slot);
                if (!slotattrs.isEmpty()) {
                    // Each slot that has modifiers gets a blank line and its own slot header. A
                    // slot without modifiers adds nothing.
                    tooltip.add("");
                    tooltip.add(Strings.translate("item.modifiers."+slot.func_188450_d()));
                    boolean reforged_label = false;
                    int reforged_label_index = -1;
                    // Pass 0 prints only the stock attack damage and speed modifiers, with base
                    // values folded in. Pass 1 prints every other modifier under a reforged
                    // heading, so stock lines always come first whatever order the multimap
                    // returns.
                    for (int pass=0; pass<2; pass++) {
                        for (Map.Entry<String, AttributeModifier> entry : slotattrs.entries()) {
                            final AttributeModifier modifier = entry.getValue();
                            final int op = modifier.func_111169_c();
                            double amount = modifier.func_111164_d();
                            boolean actual = false;
                            if (UUIDPeek.isAttackDamage(modifier.func_111167_a())) {
                                actual = true;
                                if (pass==0) {
                                    // Without a player the base attack damage is taken as 1.0. For
                                    // example, a stock modifier of 5.0 on an item with no damage
                                    // enchantment shows as 6.
                                    amount += (player != null) ? player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111125_b() : 1.0D;
                                    amount += (double)EnchantmentHelper.func_152377_a(stack, EnumCreatureAttribute.UNDEFINED);
                                }
                            }
                            else if (UUIDPeek.isAttackSpeedo(modifier.func_111167_a())) {
                                actual = true;
                                if (pass==0) {
                                    // Without a player the attack speed attribute's default value
                                    // is added instead.
                                    amount += (player != null) ? player.func_110148_a(SharedMonsterAttributes.field_188790_f).func_111125_b() : SharedMonsterAttributes.field_188790_f.func_111110_b();
                                }
                            }
                            // Ops 1 and 2 are shown as percentages, so an amount of 0.15 prints as
                            // 15.
                            final double final_amount = isPercentageOp(op) ? 100.0 * amount : amount;
                            if (pass==0 && actual) {
                                tooltip.add(" "+Strings.translateFormatted("attribute.base_modifier.equals."+op, _VALFMT.format(final_amount), Strings.translate("attribute.name."+entry.getKey())));
                            }
                            else if (pass!=0 && !actual){
                                if (!reforged_label) {
                                    reforged_label = true;
                                    tooltip.add("");
                                    tooltip.add(Strings.translate("tooltip.section.reforged.results"));
                                    // The heading's index is kept so it can be padded and coloured
                                    // once every line of the tooltip is known.
                                    reforged_label_index = tooltip.size()-1;
                                    tooltip.add(" "+Strings.translate("item.modifiers."+slot.func_188450_d()));
                                }
                                // A zero amount prints no line, but the heading has already been
                                // added for it.
                                if (amount > 0.0) {
                                    tooltip.add(TextFormatting.BLUE+"  "+Strings.translateFormatted("attribute.modifier.plus."+op, _VALFMT.format(final_amount), Strings.translate("attribute.name."+entry.getKey())));
                                }
                                else if (amount < 0.0) {
                                    // The amount is negated so the "take" key always receives a
                                    // positive number.
                                    tooltip.add(TextFormatting.RED+"  "+Strings.translateFormatted("attribute.modifier.take."+op, _VALFMT.format(-1.0*final_amount), Strings.translate("attribute.name."+entry.getKey())));
                                }
                            }
                        }
                    }
                    if (reforged_label) {
                        String marker = tooltip.get(reforged_label_index);
                        // Padding happens only when the translated heading contains a '-'.
                        if (marker.indexOf('-') >= 0) {
                            FontRenderer fontRenderer = stack.func_77973_b().getFontRenderer(stack);
                            if (fontRenderer == null) fontRenderer = Minecraft.func_71410_x().field_71466_p;
                            final int markerwidth = fontRenderer.func_78256_a(marker);
                            int maxwidth = markerwidth;
                            // The widest line is measured over the whole tooltip, including lines
                            // added before this method and by earlier slots.
                            for (String line : tooltip) {
                                final int width = fontRenderer.func_78256_a(line);
                                if (width > maxwidth) maxwidth = width;
                            }
                            if (maxwidth != markerwidth) {
                                // Everything from the first '-' on is dropped and rebuilt. At
                                // least one dash is appended, then more until the heading is as
                                // wide as the widest line or reaches 300.
                                final int x = marker.indexOf('-');
                                StringBuilder sb = new StringBuilder(300);      // yeah this is arbitrary
                                int width = 0;
                                sb.append(marker.substring(0, x));
                                do {
                                    sb.append('-');
                                    width = fontRenderer.func_78256_a(sb.toString());
                                }
                                while ((width<maxwidth) && (width<300));        // marker width is capped at 300
                                marker = sb.toString();
                            }
                        }
                        // The heading is coloured even when it was not padded.
                        tooltip.set(reforged_label_index, TextFormatting.DARK_PURPLE+marker+TextFormatting.RESET);
                    }
                }
            }
        }

        /**
         * Op 0 is additive and is shown as is.
         */
        private static boolean isPercentageOp(int op) {
            return (op == 1) || (op == 2);
        }

        /**
         * Requires an EntityDamageSource of type "player" whose immediate source passes
         * isRealPlayer. The same source type with any other name fails.
         */
        public static final boolean isDirectPlayerAttackDamage(DamageSource ds) {
            return ((ds instanceof EntityDamageSource)
                  && ("player".equals(ds.func_76355_l()))
                  && (isRealPlayer(ds.func_76364_f())));
        }

        public static final boolean isDirectMonsterAttackDamage(DamageSource ds) {
            // Same shape as the player test, but for type "mob" and a source that passes
            // isMonsterOrPiOoed.
            return ((ds instanceof EntityDamageSource)
                  && ("mob".equals(ds.func_76355_l()))
                  && (isMonsterOrPiOoed(ds.func_76364_f())));
        }

        public static final boolean isDirectEntityAttackDamage(DamageSource ds) {
            return isDirectPlayerAttackDamage(ds) || isDirectMonsterAttackDamage(ds);
        }

        /**
         * If damage to armor piece would cause it to be destroyed, bound
         * damage such that armor always has a durability of at least 1
         * when bearer is a player. Otherwise, normal effects.
         * <p>
         * Does nothing with empty parameters.
         *
         * @param armor item to damage
         * @param amount initial damage unbounded
         * @param bearer person wearing the item... or item owning player
         * @return true if damage was applied to the item
         */
        public static final boolean attemptDamageItemBounded(ItemStack armor, int amount, @Nonnull EntityLivingBase bearer) {
            boolean attempted = false;
            if (!ItemStacks_isEmpty(armor)) {
                // Only players get the clamp. For example, with a maximum of 250, current damage
                // 245 and amount 10, the amount becomes 4 and the damage ends at 249.
                if (isaPlayer(bearer)) {                                          /* check for upcoming shattering */
                    final int current_damage = armor.func_77952_i();
                    if ((current_damage + amount) >= armor.func_77958_k()) {
                        amount = armor.func_77958_k() - current_damage - 1;     /* leave 1 pt remaining */
                    }
                }
                // If the clamp leaves zero or less (the item is already at its maximum minus 1),
                // no damage is applied and false is returned.
                if (amount > 0) {
                    armor.func_77972_a(amount, bearer);
                    attempted = true;                                   /* even though might not get called if unbreaking enchant*/
                }
            }
            return attempted;
        }

        private final static DecimalFormat _VALFMT = ItemStack.field_111284_a;

        /**
         * Bit 2 of the shared hide-flags int. Bit 1 belongs to enchantments.
         */
        private final static int _HIDE_ATTRS_TOOLTIP_BIT = 2;

        private final static EntityEquipmentSlot[] _MAINHAND_ONLY = /* mainhand only :) */ {(EntityEquipmentSlot.MAINHAND)};

    }

    public final static class Enchants {

        public static final void removeEnchantments(@Nonnull ItemStack stack) {
            if (stack.func_77942_o())
                stack.func_77978_p().func_82580_o(DEFAULT_NONBOOK_ENCHANTS_TAGNAME());
        }

        public static final void initEnchantments(@Nonnull ItemStack to, NBTTagList enchantments, boolean copy) {
            // Existing enchantments are always removed first. A null or empty list therefore
            // leaves the stack with none.
            removeEnchantments(to);
            if (enchantments != null && enchantments.func_74745_c() > 0)
                to.func_77983_a(DEFAULT_NONBOOK_ENCHANTS_TAGNAME(), (copy?enchantments.func_74737_b():enchantments));
        }

        public static final void copyinitEnchantments(@Nonnull ItemStack from, @Nonnull ItemStack to) {
            // The source's list is stored through func_74737_b. If the source has no enchantments
            // the target simply ends up with none.
            removeEnchantments(to);
            if (from.func_77948_v()) {
                to.func_77983_a(DEFAULT_NONBOOK_ENCHANTS_TAGNAME(), from.func_77986_q().func_74737_b());
            }
        }

        public static final void hideEnchantments(@Nonnull ItemStack on) {
            if (on.func_77942_o()) {
                final int current = on.func_77978_p().func_74762_e(ITEM_INFO_HIDDEN_TAGNAME());
                on.func_77978_p().func_74768_a(ITEM_INFO_HIDDEN_TAGNAME(), (current | 1));
            }
        }

        /**
         * @param on an item stack
         * @return true if enchantments should be ignored
         */
        public static final boolean areHidden(@Nonnull ItemStack on) {
            // An empty stack always reports its enchantments as hidden.
            boolean hidden = false;
            if (on.func_190926_b()) {
                hidden = true;
            }
            else if ((on.func_77942_o()) && (on.func_77978_p().func_150297_b(ITEM_INFO_HIDDEN_TAGNAME(), /*ANY NUMBER*/99))) {
                final int flags = on.func_77978_p().func_74762_e(ITEM_INFO_HIDDEN_TAGNAME());
                hidden = ((flags & 1) == 1);
            }
            return hidden;
        }

        /**
         * Caps respiration and depth strider levels at the enchantment's max level.
         */
        public static final int checkedXLevel(Enchantment e, int level) {
            // Only these two are capped. Every other enchantment passes through unchanged, even
            // above its maximum level.
            if ((e == Enchantment_respiration) || (e == Enchantment_depthStrider)) {
                if (level > e.func_77325_b()) level = e.func_77325_b();
            }
            return level;
        }

        @Nullable
        public static final NBTTagList getBrokenEnchantments(@Nonnull ItemStack stack) {
            NBTTagList enchList = null;
            if (stack.func_77942_o()) {
                enchList = stack.func_77978_p().func_150295_c("BrokenEnchantments", 10);
                // An empty list is turned into null, so callers only need to test for null.
                if (enchList!=null && enchList.func_74745_c()<=0) enchList = null;
            }
            return enchList;
        }

        /**
         * @return original # enchantments on item, clamped to 10, or missing -1
         */
        public static final int getBrokenEnchantmentsOriginalSetsize(@Nonnull ItemStack stack) {
            // The setter stores a size only when it is above 1, so a stored 0 or 1 never appears
            // here and such stacks read -1.
            int n = -1;
            if (stack.func_77942_o() && stack.func_77978_p().func_150297_b("BrokenEnchantments_Setsize", 3)) {
                n = stack.func_77978_p().func_74762_e("BrokenEnchantments_Setsize");
                if (n > 10) n = 10;
            }
            return n;
        }

        public static final void setBrokenEnchantments(@Nonnull ItemStack stack, @Nullable NBTTagList enchList, int original_count) {
            if (enchList == null || enchList.func_74745_c() == 0) {
                // Only the list key is removed here. Any existing Setsize entry stays on the
                // stack.
                stack.func_190919_e("BrokenEnchantments");
            }
            else {
                stack.func_77983_a("BrokenEnchantments", enchList);
                if (original_count > 1) {
                    stack.func_77983_a("BrokenEnchantments_Setsize", new NBTTagInt(original_count));
                }
            }
        }

        public static final String _NBT_ID = "id";

        public static final String _NBT_LEVEL  = "lvl";

        public static final String _NBT_RES  = "res";

        /**
         * @param enchantmentNbt a tag compound normally from an enchantments tag list
         * @return the enchantment definition and level, or null if the enchantment is unknown
         */
        @Nullable
        public static final EnchantmentData getRawData(@Nonnull NBTTagCompound enchantmentNbt) {
            // The level is returned exactly as stored, with no clamping and no fallback to the
            // "res" key.
            final Enchantment enchantment = Enchantment.func_185262_c(enchantmentNbt.func_74765_d(_NBT_ID));
            EnchantmentData edata = null;
            if (enchantment != null) {
                final int level = enchantmentNbt.func_74765_d(_NBT_LEVEL);
                edata = new EnchantmentData(enchantment, level);
            }
            return edata;
        }

        /**
         * @param enchantmentNbt a tag compound normally from an enchantments tag list
         * @param clamp true to clamp level to stock level[min..max] else clamp only if level is not positive
         * @return the enchantment definition and (potentially) clamped level, or null if the enchantment is unknown
         */
        @Nullable
        public static final EnchantmentData getData(@Nonnull NBTTagCompound enchantmentNbt, boolean clamp) {
            Enchantment enchantment = Enchantment.func_185262_c(enchantmentNbt.func_74765_d(_NBT_ID));
            int level = enchantmentNbt.func_74765_d(_NBT_LEVEL);
            // The resource-name key is tried only when the numeric id does not resolve.
            if ((enchantment == null) && (enchantmentNbt.func_150297_b(_NBT_RES, 8))) {
                final String resource = enchantmentNbt.func_74779_i(_NBT_RES);
                enchantment = Enchantment.func_180305_b(resource);
            }
            EnchantmentData edata = null;
            if (enchantment != null) {
                // Even without clamping, a non-positive level is raised. For example, level 0 on
                // an enchantment whose minimum is 1 becomes 1.
                if (clamp || (level <= 0)) level = MathHelper.func_76125_a(level, enchantment.func_77319_d(), enchantment.func_77325_b());
                edata = new EnchantmentData(enchantment, level);
            }
            return edata;
        }

        @Nonnull
        public static final Map<Enchantment, Integer> getEnchantments(@Nonnull ItemStack stack, boolean hiddenOk, Item broken) {
            // A LinkedHashMap keeps the order of the list. When an enchantment repeats, the higher
            // level is kept: levels 2 then 1 give 2, and 1 then 3 give 3.
            final Map<Enchantment, Integer> map = new LinkedHashMap<Enchantment, Integer>();
            if (!ItemStacks_isEmpty(stack)) {
                if (hiddenOk || (!areHidden(stack))) {
                    NBTTagList list;
                    final Item stackitem = stack.func_77973_b();
                    // Books are tested first, so a book never reads the broken list even when it
                    // matches the broken item.
                    if (stackitem instanceof ItemEnchantedBook) {
                        final ItemEnchantedBook book = (ItemEnchantedBook)stackitem;
                        list = ItemEnchantedBook.func_92110_g(stack);
                    }
                    else if (stackitem == broken){
                        // For the broken item the list comes from BrokenEnchantments, which may be
                        // null.
                        list = Enchants.getBrokenEnchantments(stack);
                    }
                    else {
                        list = stack.func_77986_q();
                    }
                    if (list != null) {
                        for (int i=0; i<list.func_74745_c(); i++) {
                            final EnchantmentData edata = getData(list.func_150305_b(i), false);
                            if (edata != null) {
                                // Play nice and don't add weaker copies if stronger entry exists
                                final Integer oldLevel = map.put(edata.field_76302_b, edata.field_76303_c);
                                if ((oldLevel != null) && (oldLevel > edata.field_76303_c)) map.put(edata.field_76302_b, oldLevel);
                            }
                        }
                    }
                }
            }
            return map;
        }

        @Nonnull
        public static final Map<Enchantment, Integer> getEnchantments(@Nonnull ItemStack stack) {
            // Reads hidden enchantments too, and no item is treated as broken.
            return getEnchantments(stack, true, null);
        }

        /**
         * Finds first enchantment on specified item optionally ignoring HIDE ENCHANTS tag.
         *
         * @param stack an item to grovel against
         * @param hiddenOk true will ignore hide tag
         * @return null if no enchantments or the first one we find in the list if we do
         */
        @Nullable
        public static final EnchantmentData getFirst(@Nonnull ItemStack stack, boolean hiddenOk) {
            EnchantmentData edata = null;
            if (!ItemStacks_isEmpty(stack)) {
                if (hiddenOk || (!areHidden(stack))) {
                    final NBTTagList list;
                    // Unlike getEnchantments, this never reads the broken list.
                    if (stack.func_77973_b() instanceof ItemEnchantedBook) {
                        final ItemEnchantedBook book = (ItemEnchantedBook)stack.func_77973_b();
                        list = ItemEnchantedBook.func_92110_g(stack);
                    }
                    else {
                        list = stack.func_77986_q();
                    }
                    if (list != null) {
                        for (int i=0; i<list.func_74745_c(); i++) {
                            // Unknown entries are skipped. The first known one is returned, with
                            // its level raised only if it is not positive.
                            final EnchantmentData entry = getData(list.func_150305_b(i), false);
                            if (entry != null) return entry;
                        }
                    }
                }
            }
            return edata;
        }

        /**
         * True only when at least one entry resolves to a known enchantment.
         */
        public static final boolean isEnchanted(@Nonnull ItemStack stack, boolean hiddenOk) {
            final EnchantmentData edata = getFirst(stack, hiddenOk);
            return (edata != null);
        }

    }

    public static final Enchantment Enchantment_respiration = Enchantments.field_185298_f;

    public static final Enchantment Enchantment_depthStrider = Enchantments.field_185300_i;

}
