/*
 * Declares the tag keys the mod looks up at runtime, one static final constant per tag, each built
 * once when the class loads. Item, entity type, block, enchantment, mob effect and game event tags
 * are each made through the matching RID.Tags factory. Every key except the chainmail one gets its
 * path from ModInfo.rstring, so it sits in the mod's own namespace. Data files supply the members
 * of each tag; this class only fixes the identifiers that code and data must agree on.
 */
package org.oblevik.mcmods.armorunder;

import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.gameevent.GameEvent;

import org.oblevik.mcmods.lib.RID;

/**
 * Tags registered by this mod (in code).
 */
public final class ModTags
{
	/**
	 * Uses the shared forge namespace with the path armor/chainmail rather than ModInfo.rstring,
	 * so entries that other data add to that common tag count here too.
	 */
	public static final TagKey<Item> CHAINMAIL=RID.Tags.forItems("forge","armor/chainmail");

	/**
	 * Lining tags share the linings/ path prefix, for example T_LININGS at linings/t_lining, so
	 * moving that folder in data means changing every such string here.
	 */
	public static final TagKey<Item> X_LININGS=RID.Tags.forItems(ModInfo.rstring("linings"));
	public static final TagKey<Item> T_LININGS=RID.Tags.forItems(ModInfo.rstring("linings/t_lining"));
	public static final TagKey<Item> ALLOWED_LINER_BINDINGS=RID.Tags.forItems(ModInfo.rstring("allowed_liner_bindings"));
	public static final TagKey<Item> TEMPERATURE_AUTOREG_LINERS=RID.Tags.forItems(ModInfo.rstring("linings/temperature_autoreg"));
	public static final TagKey<Item> ENCHANTMENT_POCKETS=RID.Tags.forItems(ModInfo.rstring("linings/enchantment_pockets"));
	public static final TagKey<Item> GUILD_TOKEN_POCKETS=RID.Tags.forItems(ModInfo.rstring("linings/guild_token_pockets"));
	public static final TagKey<Item> TONIC_MEMBRANES=RID.Tags.forItems(ModInfo.rstring("linings/tonic_membranes"));

	public static final TagKey<Item> TRADER_DEALS_DENYLIST=RID.Tags.forItems(ModInfo.rstring("trader_deals_denylist"));
	public static final TagKey<Item> ANY_GOO=RID.Tags.forItems(ModInfo.rstring("any_goo"));

	public static final TagKey<EntityType<?>> WANDERING_TRADERS=RID.Tags.forEntities(ModInfo.rstring("wandering_traders"));
	public static final TagKey<EntityType<?>> SEEN_AS_BEES=RID.Tags.forEntities(ModInfo.rstring("seen_as_bees"));
	/**
	 * Constant names and tag paths differ here: SMALL_STINGING_CRITTERS reads stinging_critters,
	 * LARGE_STINGING_CRITTERS reads stinging_critters_fullequip and STINGING_CRAWLIES reads
	 * stinging_critters_footwear, so data files must follow the strings, not the names.
	 */
	public static final TagKey<EntityType<?>> SMALL_STINGING_CRITTERS=RID.Tags.forEntities(ModInfo.rstring("stinging_critters"));
	public static final TagKey<EntityType<?>> LARGE_STINGING_CRITTERS=RID.Tags.forEntities(ModInfo.rstring("stinging_critters_fullequip"));
	public static final TagKey<EntityType<?>> STINGING_CRAWLIES=RID.Tags.forEntities(ModInfo.rstring("stinging_critters_footwear"));
	public static final TagKey<EntityType<?>> STING_FLINGERS=RID.Tags.forEntities(ModInfo.rstring("sting_flinging_critters"));
	public static final TagKey<EntityType<?>> FLINGED_STINGS=RID.Tags.forEntities(ModInfo.rstring("flinged_stings"));
	public static final TagKey<EntityType<?>> UNDER_FANGS=RID.Tags.forEntities(ModInfo.rstring("under_fangs"));

	public static final TagKey<Block> PRICKLY_BLOCKS=RID.Tags.forBlocks(ModInfo.rstring("prickly_blocks"));
	public static final TagKey<Block> SPEED_SLOWDOWN_BLOCKS=RID.Tags.forBlocks(ModInfo.rstring("speed_slowing_blocks"));
	public static final TagKey<Block> MIDAS_ORES_FAVORITES=RID.Tags.forBlocks(ModInfo.rstring("midas_ores_favorites"));
	public static final TagKey<Block> MIDAS_MESA_FAVORITES=RID.Tags.forBlocks(ModInfo.rstring("midas_mesa_favorites"));
	public static final TagKey<Block> SNOW_WALKER_SAFE_BLOCKS=RID.Tags.forBlocks(ModInfo.rstring("snow_walker_safe"));

	/**
	 * Each registry has its own RID.Tags factory; the two last-stand keys look alike but one is an
	 * enchantment tag and the other a mob effect tag.
	 */
	public static final TagKey<Enchantment> APPLY_BONUS_AFFECTING=RID.Tags.forEnchantment(ModInfo.rstring("apply_bonus_affecting"));
	public static final TagKey<Enchantment> LASTSTAND_TOTEM_ALLOWED=RID.Tags.forEnchantment(ModInfo.rstring("laststand_totem_allowed"));
	public static final TagKey<MobEffect> LASTSTAND_EXTRA_BUFFS=RID.Tags.forMobEffect(ModInfo.rstring("laststand_totem_buffs"));

	/**
	 * Path wording again differs from the names: FULLSET maps to ignored_by_muffling_fullequip and
	 * HEADWEAR to ignored_by_muffling_headpiece, while TORSO, LEGS and FOOTWEAR match their
	 * suffixes.
	 */
	public static final TagKey<GameEvent> IGNORED_BY_MUFFLING_FULLSET=RID.Tags.forGameEvent(ModInfo.rstring("ignored_by_muffling_fullequip"));
	public static final TagKey<GameEvent> IGNORED_BY_MUFFLING_HEADWEAR=RID.Tags.forGameEvent(ModInfo.rstring("ignored_by_muffling_headpiece"));
	public static final TagKey<GameEvent> IGNORED_BY_MUFFLING_TORSO=RID.Tags.forGameEvent(ModInfo.rstring("ignored_by_muffling_torso"));
	public static final TagKey<GameEvent> IGNORED_BY_MUFFLING_LEGS=RID.Tags.forGameEvent(ModInfo.rstring("ignored_by_muffling_legs"));
	public static final TagKey<GameEvent> IGNORED_BY_MUFFLING_FOOTWEAR=RID.Tags.forGameEvent(ModInfo.rstring("ignored_by_muffling_footwear"));

}
