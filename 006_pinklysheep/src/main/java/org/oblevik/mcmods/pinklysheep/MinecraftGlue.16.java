package org.oblevik.mcmods.pinklysheep;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentData;
import net.minecraft.init.Enchantments;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class MinecraftGlue {

	public static final Enchantment Enchantment_bindingCurse = Enchantments.field_190941_k;
	public static final Enchantment Enchantment_vanishingCurse = Enchantments.field_190940_C;
	
	public static final class Enchants {
		
		/**
		 * Examine the selected itemstack to see if any of the given book's enchantments violates the
		 * itemstack's <code>canApplyAtEnchantingTable</code> rule.
		 * @param withStack the stack that holds the target item for the enchanting table
		 * @param bookStack the stack holding the enchantments book
		 * @return <i>true</i> if <code>bookStack</code> can be applied to <code>withStack</code>; <i>false</i>
		 * if withStack is empty, not enchantable or rejects any of the book's enchantments
		 */
		public static final boolean isBookEnchantable(ItemStack withStack,ItemStack bookStack) {
			boolean is=!ItemStacks_isEmpty(withStack);
			if (is) {
				Item itemimpl=withStack.func_77973_b();
				is=itemimpl.func_77616_k(withStack);
				if (is) {
					// A book with no enchantments leaves the result as the item's own
					// enchantability, so it returns true for any enchantable item.
					for (Enchantment e : getEnchantments(bookStack).keySet()) {
						// The first enchantment the item rejects ends the scan with false.
						if (itemimpl.canApplyAtEnchantingTable(withStack,e)) continue;
						is=false;
						break;
					}
				}
			}
			return is;
		}
		
		/**
		 * Return the number of different enchantments placed on a stack other than the
		 * ones in a specific list; typically used when we have an enchantment we will apply
		 * or have applied to a stack and want to bar any stack with that enchantment plus
		 * "others".
		 * @param ofStack the item to check
		 * @param justOne if true then we're checking for the presence of any other enchants and
		 * we return on the very first one found (with a count of one)
		 * @param skipEnchants the enchantments to skip when assessing whether the stack
		 * has other enchants or not
		 * @return 0 if <code>ofStack</code> is empty, <code>skipEnchants</code> is empty, the stack has no
		 * applied enchantments or none of the applied enchants are <i>other</i> than the <code>skipEnchants</code>;
		 * otherwise the number of different enchants found which are not on the skipEnchants list
		 */
		public static final int getOtherCount(ItemStack ofStack,boolean justOne,Enchantment... skipEnchants) {
			int count=0;
			// Empty skipEnchants returns 0 even for an enchanted stack.
			if (!ItemStacks_isEmpty(ofStack) && skipEnchants.length>0) {
				NBTTagList elist=ofStack.func_77986_q();
				for (int i=0,total=elist.func_74745_c(); i<total; ++i) {
					EnchantmentData edata=getData(elist.func_150305_b(i),false);
					// Entries for which getData gives null are never counted.
					if (edata!=null) {
						boolean is=false;
						for (Enchantment e : skipEnchants) {
							// Matched by reference, not by equals.
							if (edata.field_76302_b==e) {
								is=true;
								break;
							}
						}
						if (!is) {
							// The count is per list entry, not per distinct enchantment. With
							// justOne set it stops at 1 on the first entry that is not skipped.
							if (++count==1 && justOne) break;
						}
					}
				}
			}
			return count;
		}
		
		/**
		 * Clear non-book enchantments from the interesting itemstack according to the parameters.
		 * @param withStack the stack to be examined and possibly altered
		 * @param ingoreList the enchants to keep when doing the "clearing"; if null or empty
		 * then all enchantments are removed
		 */
		public static final void removeEnchantments(ItemStack withStack,@Nullable Collection<Enchantment> ingoreList) {
			if (withStack==null || !withStack.func_77948_v()) return;
			if (ingoreList==null) ingoreList=java.util.Collections.emptyList();
			if (ingoreList.isEmpty()) {
				MinecraftGlue.removeEnchantments(withStack);
			} else {
				NBTTagList curList=withStack.func_77986_q();
				NBTTagList newList=new NBTTagList();
				for (int i=0,total=curList.func_74745_c(); i<total; ++i) {
					EnchantmentData edata=getData(curList.func_150305_b(i),false);
					if (ingoreList.contains(edata.field_76302_b)) {
						newList.func_74742_a(curList.func_150305_b(i));
					}
				}
				// The stack is rewritten only when at least one entry was dropped. When every
				// entry was dropped, the full removal path runs instead of storing an empty list.
				if (newList.func_74745_c()!=curList.func_74745_c()) {
					if (newList.func_74745_c()==0) {
						MinecraftGlue.removeEnchantments(withStack);
					} else {
						withStack.func_77983_a(DEFAULT_NONBOOK_ENCHANTS_TAGNAME(),newList);
					}
				}
			}
		}
		
		/**
		 * Return a copy of the same-type enchantments as qualified by the raw enchantments
		 * list for both stacks; for each enchantment the entry with the lower level is copied.
		 * @param withStack first source for enchantments scan
		 * @param ofStack second source for enchantments scan
		 * @return null if either stack is not enchanted, the lists differ in size, are empty, hold
		 * unreadable entries or do not have the same enchantments; otherwise the copied taglist
		 */
		public static final NBTTagList sameItemEnchantments(@Nonnull ItemStack withStack,@Nonnull ItemStack ofStack) {
			NBTTagList outList=null;
			if (withStack.func_77948_v() && ofStack.func_77948_v()) {
				NBTTagList tagList1=withStack.func_77986_q();
				NBTTagList tagList2=ofStack.func_77986_q();
				int total;
				// Lists of unequal length, or both empty, give null without any scan.
				if ((total=tagList1.func_74745_c())==tagList2.func_74745_c() && (total>0)) {
					for (int i=0; i<total; ++i) {
						EnchantmentData edata1=getRawData(tagList1.func_150305_b(i));
						if (edata1==null) return null;
						boolean hit=false;
						// Each entry of the first list is matched against the second list in turn.
						// A single unreadable entry in either list aborts the whole result with
						// null.
						for (int j=0; j<total && !hit; ++j) {
							EnchantmentData edata2=getRawData(tagList2.func_150305_b(j));
							if (edata2==null) return null;
							if (edata2.field_76302_b==edata1.field_76302_b) {
								// Created lazily, so null is also returned when nothing matched.
								if (outList==null) outList=new NBTTagList();
								// Ties copy the entry from withStack. With withStack holding
								// levels 3 and 1 and ofStack holding the same two enchantments at
								// 5 and 2, the copies keep levels 3 and 1, in withStack's order.
								if (edata1.field_76303_c<=edata2.field_76303_c) {
									outList.func_74742_a(tagList1.func_150305_b(i).func_74737_b());
								} else {
									outList.func_74742_a(tagList2.func_150305_b(j).func_74737_b());
								}
								hit=true;
							}
						}
						if (!hit) return null;
					}
				}
			}
			return outList;
		}
		
		/**
		 * Append an enchantment entry (id, level and registry name) to an enchants taglist.
		 * @param enchantment the enchantment to add
		 * @param level the level to enchant to; zero or less uses the enchantment's base level
		 * @param enchStack the taglist to add to
		 * @return <code>enchStack</code> with the new entry appended
		 */
		public static final NBTTagList addEnchantmentToStack(Enchantment enchantment,int level,NBTTagList enchStack) {
			NBTTagCompound info;
			info=new NBTTagCompound();
			// Levels are stored as shorts, so values above 32767 wrap when cast.
			if (level<=0) level=enchantment.func_77319_d();
			info.func_74777_a("id",(short)Enchantment.func_185258_b(enchantment));
			info.func_74777_a("lvl",(short)level);
			// The "res" key is written only when the enchantment has a registry name; "id" and
			// "lvl" are always written.
			if (enchantment.getRegistryName()!=null) {
				info.func_74778_a("res",enchantment.getRegistryName().toString());
			}
			enchStack.func_74742_a(info);
			return enchStack;
		}
		
		/**
		 * Add an enchantment to a regular itemstack, with automatic nbt creation if needed.
		 * @param enchantment the enchantment to add
		 * @param level the level to enchant to; zero or less uses the enchantment's base level.
		 * See <code>addEnchantmentToStack</code> for details.
		 * @param basestack the stack to update
		 */
		public static void addEnchantmentToStack(Enchantment enchantment,int level,@Nonnull ItemStack basestack) {
			addEnchantmentToStack(enchantment,level,MinecraftGlue.ItemStacks_getTagCompoundNonNull(basestack));
		}
		
		/**
		 * Add an enchantment to the non-book enchantments list of a stack's nbt, creating the list if needed.
		 * @param enchantment the enchantment to add
		 * @param level the level to enchant to; zero or less uses the enchantment's base level.
		 * See <code>addEnchantmentToStack</code> for details.
		 * @param enchStack the stack's nbt compound to update
		 * @return <code>enchStack</code>
		 * @see #addEnchantmentToStack(Enchantment, int, NBTTagList) 
		 */
		public static final NBTTagCompound addEnchantmentToStack(Enchantment enchantment,int level,NBTTagCompound enchStack) {
			NBTTagList list;
			list=enchStack.func_150295_c(DEFAULT_NONBOOK_ENCHANTS_TAGNAME(),10);
			addEnchantmentToStack(enchantment,level,list);
			// Storing the list back under the same name keeps the compound holding the appended
			// list, whichever list instance the lookup returned.
			enchStack.func_74782_a(DEFAULT_NONBOOK_ENCHANTS_TAGNAME(),list);
			return enchStack;
		}
		
		/**
		 * Merge in an enchantment onto an existing collection of enchantments applied to a given itemstack. Will
		 * add the enchantment if it is missing. If <code>level</code> is zero or less
		 * then remove the enchant if present. If the enchant is already on the stack then set to the <code>higher</code> of
		 * the two values (to avoid downgrade).
		 * @param enchantment the enchantment to merge into the stack
		 * @param level the level to merge in (if zero or less it is removed instead)
		 * @param basestack the item stack to augment
		 * @return <code>basestack</code> for chainability
		 */
		public static ItemStack mergeEnchantmentToStack(@Nonnull Enchantment enchantment,int level,@Nonnull ItemStack basestack) {
			// Starts true only for a positive level, so a removal request (level zero or less) for
			// an enchantment the stack lacks does nothing.
			boolean still_missing=level>0;
			if (basestack.func_77948_v()) {
				NBTTagCompound element;
				NBTTagList list=basestack.func_77986_q();
				for (int i=0,bounds=list.func_74745_c(); i<bounds; ++i) {
					element=list.func_150305_b(i);
					if (enchantment==Enchantment.func_185262_c(element.func_74765_d("id"))) {
						still_missing=false;
						if (level<=0) {
							// The entry is removed inside the loop, but the break right after
							// keeps the shifted indices from being read. Only the first matching
							// entry is changed or removed.
							list.func_74744_a(i);
						} else {
							int current_level=element.func_74765_d("lvl");
							// Never lowers a level: with level 3 on the stack, merging 2 keeps 3
							// and merging 5 sets 5.
							if (level>current_level) {
								element.func_74777_a("lvl",(short)level);
							}
						}
						break;
					}
				}
			}
			if (still_missing) {
				basestack.func_77966_a(enchantment,level);
			}
			return basestack;
		}
		
		/**
		 * Convenience helper to remove an enchantment from a stack.
		 * @param enchantment the enchantment to drop from the stack
		 * @param basestack the item stack to trim
		 * @return <code>basestack</code> for chainability
		 * @see #mergeEnchantmentToStack(net.minecraft.enchantment.Enchantment, int, net.minecraft.item.ItemStack) 
		 */
		public static ItemStack clearEnchantmentFromStack(@Nonnull Enchantment enchantment,@Nonnull ItemStack basestack) {
			// Any level of zero or less takes the removal branch of mergeEnchantmentToStack; -1 is
			// just one such value.
			return mergeEnchantmentToStack(enchantment,-1,basestack);
		}
		
		/**
		 * Test each enchantment on the stack using <code>test</code> and return the outcome.
		 * @param onStack stack to check
		 * @param test the predicate to use for every enchant found; the map.entry methods <i>getKey</i> and
		 * <i>getValue</i> may be used for access to <i>Enchantment</i> and level respectively. returning <i>true</i> stops the
		 * check and this method also returns true.
		 * @return true if any enchantment on <code>onStack</code> matched the <code>test</code> criteria; false if the
		 * stack is empty or no matches
		 */
		public static final boolean isLikely(ItemStack onStack,@Nonnull com.google.common.base.Predicate<Map.Entry<Enchantment,Integer>> test) {
			boolean is=false;
			if (!ItemStacks_isEmpty(onStack)) {
				for (Map.Entry<Enchantment,Integer> e : getEnchantments(onStack).entrySet()) {
					// The first entry the predicate accepts ends the scan.
					if (test.apply(e)) {
						is=true;
						break;
					}
				}
			}
			return is;
		}
		
		/**
		 * Remove any curses (vanishing, binding or any other curse) from the list and return the modified list.
		 * @param elist the list to strip
		 * @return <code>elist</code> for chainability
		 */
		public static final @Nonnull List<EnchantmentData> strippedOfCurses(@Nonnull List<EnchantmentData> elist) {
			// Curses are removed in place through the iterator, so elist must be a list that
			// supports removal. The caller's list is changed, not copied.
			java.util.ListIterator<EnchantmentData> litr=elist.listIterator();
			while (litr.hasNext()) {
				EnchantmentData edata=litr.next();
				// The vanishing and binding curses are tested by reference, alongside the general
				// per-enchantment check.
				if (edata.field_76302_b==Enchantment_vanishingCurse 
					|| (edata.field_76302_b==Enchantment_bindingCurse) 
					|| (edata.field_76302_b.func_190936_d())) {
					
					litr.remove();
				}
			} 
			return elist;
		}
	}
	
	/**
	 * Matches by identity only. A different stack instance with equal contents does not match.
	 */
	public static final class IsSameStack implements com.google.common.base.Predicate<ItemStack> {
		private @Nonnull final ItemStack _match;
		public IsSameStack(@Nonnull ItemStack check) { _match=check; }
		@Override
		public boolean apply(ItemStack modeStack) {
			// A null candidate never matches.
			return modeStack!=null && modeStack==_match;
		}
	}
	
	public static final class BurnTimes {
		/**
		 * Marker value for no burn time.
		 */
		public static final int NONE=-1;
		
		/**
		 * The standard cooking time (in ticks, for a single item).
		 */
		public static final int STANDARD_COOK_TIME=200;
		
		/**
		 * The standard cook time multiplied by the pinned max stack size that
		 * PINNED_MAX_STACK_SIZE returns for these arguments.
		 */
		public static final int FULL_STACK_BURN_TIME=STANDARD_COOK_TIME*PINNED_MAX_STACK_SIZE(NONE,10.0F);
		
		/**
		 * Burn time for sticks (in ticks, for a single item).
		 */
		public static final int STICK_BURN_TIME=100;
		
		/**
		 * Burn time for wool items (in ticks, for a single item).
		 */
		public static final int WOOL_BURN_TIME=100;
		
		/**
		 * Burn time for wooden items (in ticks, for a single item).
		 */
		public static final int WOODEN_ITEM_BURN_TIME=300;
		
		/**
		 * Burn time for books (in ticks, for a single item).
		 */
		public static final int BOOK_BURN_TIME=200;
		
		/**
		 * Burn time for coal items (in ticks, for a single item).
		 */
		public static final int COAL_BURN_TIME=8*STANDARD_COOK_TIME;
		
		/**
		 * Burn time for dense coal items (in ticks, for a single item).
		 */
		public static final int DENSE_COAL_BURN_TIME=4*COAL_BURN_TIME;
		
		/**
		 * Burn time for a coal block (in ticks, for a single block).
		 */
		public static final int COALBLOCK_BURN_TIME=10*COAL_BURN_TIME;
		
		/**
		 * Burn time for a blaze rod (in ticks, for a single item).
		 */
		public static final int BLAZEROD_BURN_TIME=12*STANDARD_COOK_TIME;
		
		/**
		 * Burn time for magma items or blocks (in ticks, for a single item/block).
		 */
		public static final int MAGMA_BURN_TIME=2*BLAZEROD_BURN_TIME;
		
		/**
		 * Burn time for uncrafted logs (in ticks, for a single block).
		 */
		public static final int LOG_BURN_TIME=300;
		
		/**
		 * Burn time for dense log types (in ticks, for a single block).
		 */
		public static final int DENSE_LOG_BURN_TIME=400;
		
		/**
		 * Burn time for crafted planks (in ticks, for a single item).
		 */
		public static final int PLANKS_BURN_TIME=300;
		
		/**
		 * Burn time for a lava bucket (in ticks, for a single item).
		 */
		public static final int LAVA_BUCKET_BURN_TIME=20000;
		
		/**
		 * Burn time for a big lava bucket (in ticks, for a single item).
		 */
		public static final int BIG_LAVA_BUCKET_BURN_TIME=23040;
		
		public static final int MAX_BURN_TIME=640000;
	}
	
	/**
	 * What kind of "basic" offension is achieved by the underlying mod item or block.
	 */
	public static enum GriefingType {
		
		/**
		 * Could damage an entity, whether player, mob, or animal; deliberate damage. Or,
		 * fire (at or drop) bullet-like mechanism at a target.
		 */
		DAMAGE,
		
		/**
		 * Could trigger an explosion or implosion that damages everything in an area (or
		 * even a hole in the floor).
		 */
		EXPLOSION,
		
		/**
		 * Could trigger a fire on something, whether the ground, a plant or a critter.
		 */
		FIRE,
		
		/**
		 * Could damage fields or otherwise degrade key resource areas.
		 */
		CROP_STOMPING,
		
		/**
		 * Could be employed to pickpocket or otherwise steal.
		 */
		THEFT,
		
		/**
		 * Usage could spread contamination all over an area.
		 */
		CONTAMINATION
	}
}
