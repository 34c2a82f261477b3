/*
 * Checks each lining's effect in play on a started server. Pieces are lined with LinedGear.lined
 * or suit, then worn or kept in the inventory, and the player and world are ticked. Results are
 * read from attributes, active effects, damage calls, posted Forge events and ModMixinsHelper's
 * hook methods. A test guild token item is registered once before any test, so the guild-binding
 * recipe has a token to match. The final test calls the hooks that the vanilla patches use, first
 * without linings and then with them worn.
 */
package org.oblevik.mcmods.armorunder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.oblevik.mcmods.armorunder.LinedGear.lined;
import static org.oblevik.mcmods.armorunder.LinedGear.suit;
import static org.oblevik.mcmods.armorunder.LinedGear.ticks;
import static org.oblevik.mcmods.armorunder.LinedGear.wear;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.monster.CaveSpider;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.VanillaGameEvent;
import net.minecraftforge.event.entity.EntityTeleportEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.player.PlayerXpEvent;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;


import org.oblevik.mcmods.armorunder.runtime.ModMixinsHelper;
import org.oblevik.mcmods.armorunder.xlining.Blindspot;
import org.oblevik.mcmods.armorunder.xlining.InstanceData;
import org.oblevik.mcmods.armorunder.xlining.LiquidFeeder;
import org.oblevik.mcmods.lib.Association;
import org.oblevik.mcmods.lib.Instructions;
import org.oblevik.mcmods.lib.LibConfig;
import org.oblevik.mcmods.lib.api.combat.Armory;
import org.oblevik.mcmods.lib.api.combat.LastStandTriggeredEvent;
import org.oblevik.mcmods.lib.api.combat.TraitContext;
import org.oblevik.mcmods.lib.api.combat.WeightCategory;
import org.oblevik.mcmods.lib.api.combat.WeightTotals;
import org.oblevik.mcmods.lib.barter.IBarterToken;
import org.oblevik.mcmods.lib.impl.AttributeSupport;
import org.oblevik.mcmods.lib.impl.item.ToolSupport;
import org.oblevik.mcmods.lib.impl.effects.HydrateEffect;

import toughasnails.api.item.TANItems;
import toughasnails.api.thirst.IThirst;
import toughasnails.api.thirst.ThirstHelper;

/**
 * One test per lining job, and one for the mixin hooks, through the 1.20 loader: the lined piece
 * is equipped, the player ticks, and the game's events are posted.
 */
class LiningEffectsTest extends StartedServer {
    LiningEffectsTest() {
        super("linings-");
    }

    /** A guild token, as a trading mod makes it (with its guild and its entry in carrots:guild_tokens in the test data): it stands for the merchants' guild. */
    static final class GuildToken extends Item implements IBarterToken {
        /**
         * A plain item with default properties; only the two IBarterToken answers below set it
         * apart.
         */
        GuildToken() {
            super(new Item.Properties());
        }

        public String oid(ItemStack token) {
            // The binding test expects this oid to become the association id "guilds/merchants".
            return "merchants";
        }

        public Component tipText(ItemStack token) {
            // This text becomes the bound association's name, checked as "Merchants' Guild".
            return Component.m_237113_("Merchants' Guild");
        }
    }

    /**
     * A single instance, registered under testguilds:guild_token in load and placed in the grid by
     * the guild test.
     */
    static final GuildToken TOKEN = new GuildToken();

    @BeforeAll
    static void load() {
        ModLoader.get();
        // The token is registered once for the class, before any test starts a server.
        ForgeRegistries.ITEMS.register("testguilds:guild_token", TOKEN);
    }

    // Hydration pouch: a very thirsty wearer gets a sip of water, then the pouch cools down.
    @Test
    void theHydrationPouchGivesAThirstyWearerASipThenCoolsDown() {
        start("hydration");
        ServerPlayer steve = join("Steve");
        ItemStack vest = lined(Items.f_42465_, ModItems.hydration_vest_pouch);
        // 250 is drained from one purified water bottle's fluid handler, and all 250 must fit into
        // the vest's feeder, so the pouch starts with one bottle's worth.
        FluidStack water = LibConfig.findFluidHandler(new ItemStack(TANItems.PURIFIED_WATER_BOTTLE.get())).orElseThrow().drain(250, IFluidHandler.FluidAction.EXECUTE);
        assertEquals(250, LiquidFeeder.adapter(vest).fill(water, IFluidHandler.FluidAction.EXECUTE));
        wear(steve, EquipmentSlot.CHEST, vest);
        assertTrue(steve.m_21023_(HydrateEffect.get()), "putting it on gives the first hydration");
        assertTrue(steve.m_36335_().m_41519_(ModItems.hydration_vest_pouch), "then the pouch cools down");
        IThirst thirst = ThirstHelper.getThirst(steve);
        // Thirst is set to 4 only after the vest goes on, so the first hydration from putting it
        // on cannot have raised it.
        thirst.setThirst(4);
        // 600 ticks pass with no sip while hydration and the cooldown last; 650 more, 1250 in all,
        // let both end, and a sip fires.
        ticks(steve, 600);
        assertEquals(4, thirst.getThirst(), "no sip while hydrated and cooling down");
        ticks(steve, 650);
        // 4 + 6 = 10, where 6 is the bottle's 4 scaled by 1.5.
        assertEquals(4 + 6, thirst.getThirst(), "a sip was taken: a bottle of clean water's 4, times TAN's 1.5");
        assertTrue(steve.m_36335_().m_41519_(ModItems.hydration_vest_pouch), "and the pouch cools down again");
    }

    // Tonic membrane: a potion clicked onto the lined chestplate fills it; worn, it doses the wearer, then cools down.
    @Test
    void theTonicMembraneFillsFromAPotionAndDosesTheWearer() {
        start("tonic");
        ServerPlayer steve = join("Steve");
        steve.m_150109_().m_6836_(0, lined(Items.f_42465_, ModItems.tonic_chestplate_membrane));
        InventoryMenu menu = steve.f_36095_;
        // The potion is carried and then clicked onto the lined piece, as a player pours it in.
        menu.m_142503_(PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43603_));
        menu.clicked(0, ClickAction.PRIMARY, false, steve);
        assertSame(Items.f_42590_, menu.m_142621_().m_41720_(), "the potion was poured into the membrane");
        ItemStack vest = steve.m_150109_().m_8020_(0);
        // The piece is taken out of the inventory before it is worn, so only the worn copy exists.
        steve.m_150109_().m_6836_(0, ItemStack.f_41583_);
        wear(steve, EquipmentSlot.CHEST, vest);
        // One tick after putting it on is enough for the dose.
        ticks(steve, 1);
        MobEffectInstance dose = steve.m_21124_(MobEffects.f_19611_);
        assertNotNull(dose, "the wearer was dosed");
        // 3600 / 5 = 720 ticks, with 2 ticks of slack for the ticks that pass after dosing.
        assertEquals(3600 / 5, dose.m_19557_(), 2, "a fifth of the potion's length");
        assertTrue(steve.m_36335_().m_41519_(ModItems.tonic_chestplate_membrane), "then the membrane cools down");
    }

    // Happy-happy-joy-joy vest: charm on, unluck cured; a trade screen shows a cheaper deal, restored when it closes.
    @Test
    void theHappyVestCutsAPriceWhileTradingAndRestoresItAfter() {
        start("happy");
        ServerPlayer steve = join("Steve");
        // Unluck is applied before the vest goes on, so curing it shows when the vest is equipped.
        steve.m_7292_(new MobEffectInstance(MobEffects.f_19590_, 600));
        wear(steve, EquipmentSlot.CHEST, lined(Items.f_42465_, ModItems.happyjoy_chest_liner));
        assertFalse(steve.m_21023_(MobEffects.f_19590_), "unluck is cured");
        assertEquals(1.0, steve.m_21133_(AttributeSupport.ENTITY_CHARM_ATTRIB.get()), "the wearer is charming");

        Villager villager = new Villager(EntityType.f_20492_, level);
        // The offer asks 10 of one item; while the trade screen is open its first cost must show
        // 8, a fifth off, and 10 again once the screen closes.
        MerchantOffer offer = new MerchantOffer(new ItemStack(Items.f_42616_, 10), ItemStack.f_41583_, new ItemStack(Items.f_42415_), 0, 12, 1, 0.05f, 0);
        villager.m_6616_().add(offer);
        villager.startTrading(steve);
        assertEquals(8, offer.m_45358_().m_41613_(), "a fifth off while the screen is open");
        steve.m_6915_();
        assertEquals(10, offer.m_45358_().m_41613_(), "the offer is restored on close");
        // A second player checks the other order: the vest comes off while the screen is open, and
        // closing must still restore the price.
        ServerPlayer alex = join("Alex");
        wear(alex, EquipmentSlot.CHEST, lined(Items.f_42465_, ModItems.happyjoy_chest_liner));
        villager.startTrading(alex);
        assertEquals(8, offer.m_45358_().m_41613_());
        wear(alex, EquipmentSlot.CHEST, ItemStack.f_41583_);
        alex.m_6915_();
        assertEquals(10, offer.m_45358_().m_41613_(), "restored too when the vest came off before the close");
    }

    // Guild token binding: a guild token crafted with the happy vest liner (the shipped recipe) binds the liner to its guild.
    @Test
    void aGuildTokenBindsTheHappyLinerToItsGuild() {
        start("guild");
        TransientCraftingContainer grid = new TransientCraftingContainer(3, 3);
        // The liner goes into slot 0 and the token into slot 1 of an otherwise empty grid.
        grid.m_6836_(0, new ItemStack(ModItems.happyjoy_chest_liner));
        grid.m_6836_(1, new ItemStack(TOKEN));
        CraftingRecipe recipe = server.getRecipeManager().m_44015_(RecipeType.CRAFTING, grid, level).orElseThrow();
        ItemStack bound = recipe.m_5874_(grid, server.registryAccess());
        // The association is read from the bound liner's instance data under the GUILD key; its id
        // joins "guilds/" and the token's oid.
        Association guild = Instructions.getAssociation(InstanceData.copy(bound), Association.NBTKey.GUILD);
        assertNotNull(guild, "the liner is bound: " + bound.m_41783_());
        assertEquals("guilds/merchants", guild.id);
        assertEquals("Merchants' Guild", guild.name.getString());

        // The bound liner goes back with the same token, and no recipe may match.
        grid.m_6836_(0, bound);
        assertFalse(server.getRecipeManager().m_44015_(RecipeType.CRAFTING, grid, level).isPresent(), "a bound liner is not bound again");
    }

    DamageSource damage(ResourceKey<DamageType> type) {
        // Builds a source of the given damage type from the test level, so tests can hurt the
        // player with one specific type.
        return level.m_269111_().m_269079_(type);
    }

    // Heat shielding: a full set douses the burning wearer and takes no fire damage.
    @Test
    void heatShieldingDousesTheWearerAndBlocksFireDamage() {
        start("heat");
        ServerPlayer steve = join("Steve");
        // suit lines each IRON piece with its liner, in helmet, chestplate, leggings, boots order,
        // then ticks once.
        suit(steve, LinedGear.IRON, ModItems.antiburn_helmet_liner, ModItems.antiburn_chestplate_liner, ModItems.antiburn_leggings_liner, ModItems.antiburn_boots_liner);
        // The player is set alight, and 60 ticks pass for the shielding to put the fire out.
        steve.m_20254_(8);
        ticks(steve, 60);
        assertFalse(steve.m_6060_(), "the fire is out");
        assertFalse(steve.m_6469_(damage(DamageTypes.f_268468_), 6), "fire does no harm");
        // Health must still be 20 after the refused fire hit, while the fall hit below must land,
        // so only fire is blocked.
        assertEquals(20f, steve.m_21223_());
        assertTrue(steve.m_6469_(damage(DamageTypes.f_268656_), 6), "but a fall still hurts");
    }

    // Freeze shielding: the wearer thaws at once and a full set takes no freezing damage.
    @Test
    void freezeShieldingThawsTheWearerAndBlocksFreezingDamage() {
        start("freeze");
        ServerPlayer steve = join("Steve");
        suit(steve, LinedGear.IRON, ModItems.antifreeze_helmet_liner, ModItems.antifreeze_chestplate_liner, ModItems.antifreeze_leggings_liner, ModItems.antifreeze_boots_liner);
        steve.m_146917_(100);
        // One tick after the freezing is set must bring the reading back to 0.
        ticks(steve, 1);
        assertEquals(0, steve.m_146888_(), "thawed");
        assertFalse(steve.m_6469_(damage(DamageTypes.f_268444_), 2), "freezing does no harm");
        assertEquals(20f, steve.m_21223_());
    }

    // Wetness barrier: faster swimming; under water the wearer's air is topped up and drowning does no harm.
    @Test
    void theDrysuitSpeedsSwimmingAndKeepsTheWearerBreathing() {
        start("drysuit");
        ServerPlayer steve = join("Steve");
        // Swim speed is read before the suit goes on, so the increase can be compared.
        double swim = steve.m_21133_(ForgeMod.SWIM_SPEED.get());
        suit(steve, LinedGear.IRON, ModItems.drysuit_helmet_liner, ModItems.drysuit_chestplate_liner, ModItems.drysuit_leggings_liner, ModItems.drysuit_boots_liner);
        assertEquals(1, EnchantmentHelper.m_44831_(steve.m_6844_(EquipmentSlot.HEAD)).get(Enchantments.f_44970_), "the helmet liner brings Respiration");
        assertTrue(steve.m_21133_(ForgeMod.SWIM_SPEED.get()) > swim, "swims faster");
        steve.setInFluid(ForgeMod.WATER_TYPE.get(), true);
        // The player is marked as in water and its air set to 10; after 20 ticks, air must equal
        // the value m_6062_ gives.
        steve.m_20301_(10);
        ticks(steve, 20);
        assertEquals(steve.m_6062_(), steve.m_20146_(), "the air is topped up");
        assertFalse(steve.m_6469_(damage(DamageTypes.f_268722_), 2), "drowning does no harm");
    }

    // Flexibone mesh: more defence on organic armour, and the lined pieces lose their repair cost.
    @Test
    void flexiboneMeshAddsDefenceAndClearsRepairCosts() {
        start("flexibone");
        ServerPlayer steve = join("Steve");
        ItemStack tunic = lined(Items.f_42408_, ModItems.flexibone_chestplate_mesh);
        // The leather (organic) chestplate gets a repair cost of 7 before it is worn; 400 ticks
        // later the piece in the chest slot must have none.
        ToolSupport.forceRepairCost(tunic, 7);
        double armour = steve.m_21133_(Attributes.f_22284_);
        wear(steve, EquipmentSlot.CHEST, tunic);
        assertTrue(steve.m_21133_(Attributes.f_22284_) > armour, "more defence");
        ticks(steve, 400);
        assertFalse(ToolSupport.hasRepairCost(steve.m_6844_(EquipmentSlot.CHEST)), "the repair cost is cleared");
    }

    // Shocksorb plating: more armour, taken off again with the piece.
    @Test
    void shocksorbPlatingAddsArmour() {
        start("shocksorb");
        ServerPlayer steve = join("Steve");
        double armour = steve.m_21133_(Attributes.f_22284_);
        wear(steve, EquipmentSlot.CHEST, lined(Items.f_42469_, ModItems.shocksorb_chestplate_liner));
        // The liner adds exactly 3 armour and 0.1 knockback resistance while worn; taking the
        // piece off must bring armour back to its starting value, within 1e-6.
        assertEquals(armour + 3, steve.m_21133_(Attributes.f_22284_), 1e-6);
        assertEquals(0.1, steve.m_21133_(Attributes.f_22278_), 1e-6, "and knockback resistance");
        wear(steve, EquipmentSlot.CHEST, ItemStack.f_41583_);
        assertEquals(armour, steve.m_21133_(Attributes.f_22284_), 1e-6);
    }

    // Tough padding: toughness, and a padded pair of legs takes no harm from berry bushes.
    @Test
    void toughPaddingAddsToughnessAndShieldsFromPricklyBushes() {
        start("padding");
        ServerPlayer steve = join("Steve");
        double toughness = steve.m_21133_(Attributes.f_22285_);
        // null skips the helmet, so only the chest, legs and feet are padded.
        suit(steve, LinedGear.IRON, null, ModItems.inner_chestplate_padding, ModItems.inner_leggings_padding, ModItems.inner_boots_padding);
        assertTrue(steve.m_21133_(Attributes.f_22285_) > toughness, "tougher");
        // The new total becomes the reference; swapping the iron chestplate for a padded chain
        // mail one must lower toughness by exactly 0.2.
        toughness = steve.m_21133_(Attributes.f_22285_);
        wear(steve, EquipmentSlot.CHEST, lined(Items.f_42465_, ModItems.inner_chestplate_padding));
        assertEquals(toughness - 0.2, steve.m_21133_(Attributes.f_22285_), 1e-6, "a padded chain mail chestplate (forge:armor/chainmail) is less tough than iron");
        assertFalse(steve.m_6469_(damage(DamageTypes.f_268469_), 1), "berry bushes do no harm");
    }

    // Reinforced blast shielding: a full set takes no harm from explosions, stands firm against knockback and refuses levitation and slow falling.
    @Test
    void blastShieldingBlocksExplosionsKnockbackAndLevitation() {
        start("blast");
        ServerPlayer steve = join("Steve");
        suit(steve, LinedGear.IRON, ModItems.antiblast_helmet_liner, ModItems.antiblast_chestplate_liner, ModItems.antiblast_leggings_liner, ModItems.antiblast_boots_liner);
        assertFalse(steve.m_6469_(damage(DamageTypes.f_268440_), 8), "an explosion does no harm");
        // A knockback event is posted directly; post returning true means a listener cancelled it.
        LivingKnockBackEvent knock = new LivingKnockBackEvent(steve, 0.4f, 1, 0);
        assertTrue(MinecraftForge.EVENT_BUS.post(knock), "no knockback");
        // A false return for levitation and for slow falling means that effect was refused.
        assertFalse(steve.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 200)), "no levitation");
        assertFalse(steve.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 200)), "no slow falling (carrots:vertical_movement)");
    }

    // Anti-friction coating: slowing blocks do not hold the wearer, and slowing modifiers are taken off.
    @Test
    void antiFrictionCoatingIgnoresSlowingBlocksAndModifiers() {
        start("antifriction");
        ServerPlayer steve = join("Steve");
        // Checked before the coatings go on, so the later true answers come from them.
        assertFalse(ModMixinsHelper.isFrictionless(steve, Blocks.f_50135_.m_49966_()));
        suit(steve, LinedGear.IRON, null, null, ModItems.nogoslow_leggings_coating, ModItems.nogoslow_boots_coating);
        assertTrue(ModMixinsHelper.isFrictionless(steve, Blocks.f_50135_.m_49966_()), "soul sand does not hold the wearer");
        assertTrue(ModMixinsHelper.isFrictionless(steve, Blocks.f_50374_.m_49966_()), "nor does slime (the slime block patch of the mixins)");
        // A random-UUID speed modifier of -0.5, MULTIPLY_TOTAL, is added; one tick later it must
        // be gone.
        AttributeModifier mud = new AttributeModifier(UUID.randomUUID(), "mud", -0.5, AttributeModifier.Operation.MULTIPLY_TOTAL);
        steve.m_21051_(Attributes.f_22279_).m_22118_(mud);
        ticks(steve, 1);
        assertFalse(steve.m_21051_(Attributes.f_22279_).m_22109_(mud), "the slowdown is taken off");
    }

    // Camouflage cover: a monster cannot take a fully camouflaged player as its target; Blindspot clears a stale target.
    @Test
    void camouflageMakesMonstersLoseTheirTarget() {
        start("camouflage");
        ServerPlayer steve = join("Steve");
        CaveSpider spider = new CaveSpider(EntityType.CAVE_SPIDER, level);
        level.addFreshEntity(spider);
        spider.m_6710_(steve);
        // Targeting works on a plain player first, showing the spider is able to target.
        assertSame(steve, spider.m_5448_(), "a plain player is targeted");
        Blindspot.ITracker exposure = Blindspot.get(steve);
        assertNotNull(exposure, "players carry a Blindspot tracker");
        // The tracker is given the spider with 2, then 2 ticks pass, after which the spider's
        // target must be cleared.
        exposure.track(spider, 2);
        ticks(steve, 2);
        assertNull(spider.m_5448_(), "when the player's exposure to the monster runs out, its stale target is cleared");
        suit(steve, LinedGear.IRON, ModItems.camouflage_helmet_cover, ModItems.camouflage_chestplate_cover, ModItems.camouflage_leggings_cover, ModItems.camouflage_boots_cover);
        spider.m_6710_(steve);
        assertNull(spider.m_5448_(), "the camouflaged player is not");
        // A true return from post means the step event was cancelled.
        assertTrue(MinecraftForge.EVENT_BUS.post(new VanillaGameEvent(level, GameEvent.f_157785_, steve.m_20182_(), steve)), "nor are its steps heard");
    }

    // Be-the-bee liner: bees do not target a covered wearer, and their stings do no harm.
    @Test
    void beesLeaveTheBeeLinedWearerAlone() {
        start("bees");
        ServerPlayer steve = join("Steve");
        suit(steve, LinedGear.IRON, ModItems.bethebee_helmet_liner, ModItems.bethebee_chestplate_liner, ModItems.bethebee_leggings_liner, ModItems.bethebee_boots_liner);
        Bee bee = new Bee(EntityType.f_20550_, level);
        level.addFreshEntity(bee);
        bee.m_6710_(steve);
        assertNull(bee.m_5448_(), "the bee does not target the wearer");
        assertFalse(steve.m_6469_(new DamageSource(DamageTypes.STING, bee), 2), "a sting does no harm");
        assertEquals(20f, steve.m_21223_());
        // An anonymous Mob and Projectile build a llama-spit damage source with a shooter, checked
        // under MOB_PROJECTILE.
        Mob llama = new Mob(EntityType.LLAMA, level) {};
        assertFalse(steve.m_6469_(new DamageSource(DamageTypes.MOB_PROJECTILE, new Projectile(EntityType.LLAMA_SPIT, level) {}, llama), 1), "nor does a llama's spit");
    }

    // Stretch membrane: more reach; lined leggings take the harm out of a fall and out of an ender pearl.
    @Test
    void theStretchMembraneLengthensReachAndSoftensFallsAndPearls() {
        start("stretch");
        ServerPlayer steve = join("Steve");
        double reach = steve.m_21133_(ForgeMod.BLOCK_REACH.get());
        wear(steve, EquipmentSlot.LEGS, lined(Items.f_42470_, ModItems.stretch_leggings_insert));
        // The leggings insert must add exactly 1.25 block reach.
        assertEquals(reach + 1.25, steve.m_21133_(ForgeMod.BLOCK_REACH.get()), 1e-6);
        // A fall of 10 with multiplier 1; a listener must set the distance to 0.
        LivingFallEvent fall = new LivingFallEvent(steve, 10, 1);
        MinecraftForge.EVENT_BUS.post(fall);
        assertEquals(0f, fall.getDistance(), "the fall is taken up");
        // A pearl teleport to (5, 64, 5) with attack damage 5; after posting, the damage must be
        // 0.
        EntityTeleportEvent.EnderPearl pearl = new EntityTeleportEvent.EnderPearl(steve, 5, 64, 5, 5);
        MinecraftForge.EVENT_BUS.post(pearl);
        assertEquals(0f, pearl.getAttackDamage(), "the pearl does no harm");
    }

    // Midas membrane: a membrane in golden armour mends it and makes picked-up orbs worth more; a Midas skin keeps piglins calm.
    @Test
    void midasMembraneMendsGoldAndBoostsOrbsAndMidasSkinCalmsPiglins() {
        start("midas");
        ServerPlayer steve = join("Steve");
        ItemStack gold = lined(Items.f_42477_, ModItems.midas_chestplate_membrane);
        // Damage 50 is set before the piece is worn; after 200 ticks the worn chestplate must show
        // less.
        gold.m_41721_(50);
        wear(steve, EquipmentSlot.CHEST, gold);
        ticks(steve, 200);
        assertTrue(steve.m_6844_(EquipmentSlot.CHEST).m_41773_() < 50, "the golden chestplate mends");
        // An orb worth 4 at (0, 64, 0) goes through the pickup event, which must raise its value
        // above 4.
        ExperienceOrb orb = new ExperienceOrb(level, 0, 64, 0, 4);
        MinecraftForge.EVENT_BUS.post(new PlayerXpEvent.PickupXp(steve, orb));
        assertTrue(orb.m_20801_() > 4, "the orb is worth more: " + orb.m_20801_());

        assertFalse(ModMixinsHelper.canNeutralizePiglins(steve, true), "iron and a membrane do not fool piglins");
        // A Midas skin in an iron helmet is enough, with the same true second argument as before.
        wear(steve, EquipmentSlot.HEAD, lined(Items.f_42468_, ModItems.midas_helmet_skin));
        assertTrue(ModMixinsHelper.canNeutralizePiglins(steve, true), "a Midas skin does (as the piglin AI asks)");
    }

    // Lucky liner: luck while worn, and no bad luck.
    @Test
    void theLuckyLinerAddsLuckAndRefusesBadLuck() {
        start("lucky");
        ServerPlayer steve = join("Steve");
        double luck = steve.m_21133_(Attributes.f_22286_);
        wear(steve, EquipmentSlot.CHEST, lined(Items.f_42469_, ModItems.lucky_chestplate_liner));
        // The liner must add exactly 1 luck.
        assertEquals(luck + 1, steve.m_21133_(Attributes.f_22286_), 1e-6);
        assertFalse(steve.m_7292_(new MobEffectInstance(MobEffects.f_19590_, 600)), "no bad luck");
    }

    // Lucky laststander: a totem stacked onto the insert is kept there; a lethal blow then leaves the wearer standing.
    @Test
    void theLuckyLaststanderSurvivesALethalBlow() {
        start("laststand");
        ServerPlayer steve = join("Steve");
        List<LastStandTriggeredEvent> stands = new ArrayList<>();
        // The listener collects each LastStandTriggeredEvent; exactly one must fire for the lethal
        // hit.
        MinecraftForge.EVENT_BUS.addListener((LastStandTriggeredEvent e) -> stands.add(e));
        steve.m_150109_().m_6836_(0, lined(Items.f_42471_, ModItems.laststander_boots_insert));
        InventoryMenu menu = steve.f_36095_;
        // The totem is carried and clicked onto the lined boots, as with the tonic potion.
        menu.m_142503_(new ItemStack(Items.f_42747_));
        menu.clicked(0, ClickAction.PRIMARY, false, steve);
        assertTrue(menu.m_142621_().m_41619_(), "the totem went into the insert");
        ItemStack boots = steve.m_150109_().m_8020_(0);
        steve.m_150109_().m_6836_(0, ItemStack.f_41583_);
        wear(steve, EquipmentSlot.FEET, boots);
        // 100 damage of the fall type, far above the 20 health checked elsewhere, is the lethal
        // blow.
        steve.m_6469_(damage(DamageTypes.f_268656_), 100);
        assertTrue(steve.m_6084_(), "the wearer is still standing: " + steve.m_21223_());
        assertEquals(1, stands.size(), "a last stand was announced");
    }

    // Cling wrap: it lines a piece and weighs nothing, changing nothing else.
    @Test
    void clingWrapLinesAPieceAndChangesNothing() {
        start("clingwrap");
        ServerPlayer steve = join("Steve");
        double armour = steve.m_21133_(Attributes.f_22284_);
        ItemStack wrapped = lined(Items.f_42469_, ModItems.chestplate_clingwrap);
        assertTrue(Armory.getXLining(wrapped).has(Armory.XLining.CLING_WRAP));
        wear(steve, EquipmentSlot.CHEST, wrapped);
        assertEquals(armour, steve.m_21133_(Attributes.f_22284_));
        // A fresh WeightTotals gets only this lining's modifiers, so heaviest() gives cling wrap's
        // own category, AIR.
        WeightTotals weight = new WeightTotals();
        Armory.XLining.CLING_WRAP.behavior().addWeightModifiers(TraitContext.from(wrapped, steve), weight);
        assertSame(WeightCategory.AIR, weight.heaviest());
    }

    // Vanilla patches: what the mixins ask (powder snow, water breathing, piglin gold, the Unbreaking roll, a lined piece breaking, enchantment levels, a changed block, soul speed wear) is answered by the linings worn.
    @Test
    void theMixinHooksAnswerByTheLiningsWorn() {
        start("mixins");
        ServerPlayer steve = join("Steve");
        BlockState snow = Blocks.f_152499_.m_49966_();
        assertFalse(ModMixinsHelper.canWalkOnSafely(steve, snow));
        assertFalse(ModMixinsHelper.inWaterBreathingBubble(steve));
        suit(steve, LinedGear.IRON, ModItems.drysuit_helmet_liner, ModItems.drysuit_chestplate_liner, ModItems.antifreeze_leggings_liner, ModItems.antifreeze_boots_liner);
        assertTrue(ModMixinsHelper.canWalkOnSafely(steve, snow), "freeze shielding on legs and feet walks on powder snow");
        assertTrue(ModMixinsHelper.inWaterBreathingBubble(steve), "a drysuit on the upper body breathes under water");

        // The fixed 0.99 random makes the Unbreaking roll give the same outcome on every run;
        // plain armour gets null back, lined armour true.
        RandomSource sure = () -> 0.99f;
        assertNull(ModMixinsHelper.shouldIgnoreDurabilityDropWithLinedItem(new ItemStack(Items.f_42469_), 3, sure), "plain armour rolls as usual");
        assertTrue(ModMixinsHelper.shouldIgnoreDurabilityDropWithLinedItem(steve.m_6844_(EquipmentSlot.CHEST), 3, sure), "lined armour rolls the patched Unbreaking");
        // Breaking the worn lined chestplate must put its drysuit liner into inventory slot 0.
        ModMixinsHelper.maybeDropLinersFromBreakingStack(steve.m_6844_(EquipmentSlot.CHEST), steve);
        assertSame(ModItems.drysuit_chestplate_liner, steve.m_150109_().m_8020_(0).m_41720_(), "the liner of a breaking piece goes back to its wearer");
        // Level 0 of the enchantment on heat-shielded boots must come back as 1.
        assertEquals(1, ModMixinsHelper.adjustItemEnchantmentLevel(Enchantments.f_44974_, lined(Items.f_42471_, ModItems.antiburn_boots_liner), 0), "heat-shielded boots frost-walk as if enchanted");

        wear(steve, EquipmentSlot.FEET, lined(Items.f_42471_, ModItems.antiblast_boots_liner));
        // The player stands in block (3, 64, 3); lava goes at (4, 63, 3), one block east and one
        // down, beside the feet.
        steve.setPos(3.5, 64, 3.5);
        BlockPos lava = new BlockPos(4, 63, 3);
        level.m_46597_(lava, Blocks.f_49991_.m_49966_());
        // The hook is called directly and must turn the lava into hard frosted magma.
        ModMixinsHelper.onEntityChangedBlockPosition(steve);
        assertSame(ModItems.hard_frosted_magma, level.m_8055_(lava).m_60734_(), "blast-shielded boots stepping beside lava frost it");
        // suit replaces only the legs and feet with anti-friction coatings; null leaves the head
        // and chest as they were.
        suit(steve, LinedGear.IRON, null, null, ModItems.nogoslow_leggings_coating, ModItems.nogoslow_boots_coating);
        assertTrue(ModMixinsHelper.skipSoulspeedDamage(steve, steve.m_6844_(EquipmentSlot.FEET)), "anti-friction boots take no soul speed wear");
    }
}
