/*
 * Exercises the personal-effects death save end to end on a running single-player server. Each
 * test may change config values through config, which records the original value, then starts a
 * named world, joins players at given positions, fills their inventory and ender chest, and kills
 * them with a named damage type. Assertions read the filled boxes and stashes back through their
 * tags, item handlers and the entities left lying in the level. After each test, stop shuts the
 * server down, restores every changed config value and clears PefConfig's cached lists, so no
 * setting leaks into the next test.
 */
package org.oblevik.mcmods.personaleffects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

class PersonalEffectsTest {
    /**
     * Two picks of different tiers, registered under the peftest namespace in load; the rank test
     * expects the diamond one ahead of the stone one.
     */
    static final Item DIAMOND_PICK = new DiggerItem(Tiers.DIAMOND, new Item.Properties());
    static final Item STONE_PICK = new DiggerItem(Tiers.STONE, new Item.Properties());
    /**
     * A test-only boolean gamerule, used as the "other gamerule" that can switch off saving.
     */
    static final GameRules.Key<GameRules.BooleanValue> NO_SAVES = GameRules.register("pefTestNoSaves", GameRules.Category.PLAYER, false);
    /**
     * The box name configured in several tests; an ender-chest box named this way is the one the
     * death save fills.
     */
    static final String BOX = "My Stuff";
    /**
     * Holds the value each changed config entry had before the test, in the order it was first
     * changed, for stop to put back.
     */
    final Map<ForgeConfigSpec.ConfigValue<Object>, Object> changed = new LinkedHashMap<>();
    MinecraftServer server;
    ServerLevel level;

    @BeforeAll
    static void load() {
        ModLoader.get();
        ForgeRegistries.ITEMS.register(new ResourceLocation("peftest", "diamond_pick"), DIAMOND_PICK);
        ForgeRegistries.ITEMS.register(new ResourceLocation("peftest", "stone_pick"), STONE_PICK);
    }

    @SuppressWarnings("unchecked")
    <T> void config(ForgeConfigSpec.ConfigValue<T> value, T setting) {
        // putIfAbsent keeps the first recorded value, so a test that sets the same entry many
        // times, such as the skip loop, still restores the value from before the test.
        changed.putIfAbsent((ForgeConfigSpec.ConfigValue<Object>) value, value.get());
        value.set(setting);
    }

    void start(String world) {
        server = new MinecraftServer(world, false);
        server.start();
        level = server.overworld();
    }

    @AfterEach
    void stop() {
        // Tests that stop the server themselves set it to null, so it is not stopped twice.
        if (server != null)
            server.stop();
        changed.forEach(ForgeConfigSpec.ConfigValue::set);
        // Runs after the restore, so the cached lists are rebuilt from the restored values at
        // their next use.
        PefConfig.getInstance().reset();
    }

    ServerPlayer join(ServerPlayer player, double x, double z) {
        level.addNewPlayer(player);
        // Every player stands at height 64, which is why the expected positions all have y = 64.
        player.setPos(x, 64, z);
        return player;
    }

    static DamageSource damage(String type) {
        // Builds a key in the damage_type registry; the death message then reads "death.attack."
        // plus the type, such as death.attack.fall.
        return new DamageSource(ResourceKey.create(ResourceKey.createRegistryKey(new ResourceLocation("damage_type")), new ResourceLocation(type)));
    }

    static ItemStack named(Item item, String name) {
        return new ItemStack(item).m_41714_(Component.m_237113_(name));
    }

    static void carry(ServerPlayer player, ItemStack... stacks) {
        // Writes straight into the inventory array from index 0 on, overwriting what was there.
        for (int i = 0; i < stacks.length; i++)
            player.m_150109_().items[i] = stacks[i];
    }

    /** The items a shulker box keeps in its block entity tag, as "count id". */
    static List<String> boxContents(ItemStack box) {
        List<String> out = new ArrayList<>();
        // A box without a block entity tag counts as empty; 10 is the NBT type id for compound
        // entries in the Items list.
        ListTag items = box.m_41737_("BlockEntityTag") == null ? new ListTag() : box.m_41737_("BlockEntityTag").m_128437_("Items", 10);
        for (int i = 0; i < items.size(); i++)
            out.add(ItemStack.m_41712_(items.m_128728_(i)).toString());
        return out;
    }

    static List<String> stashContents(ItemStack stash) {
        List<String> out = new ArrayList<>();
        StashItem.BoxItemHandler handler = StashItem.getContentHandler(stash);
        for (int i = 0; i < handler.getSlots(); i++)
            if (!handler.getStackInSlot(i).m_41619_())
                out.add(handler.getStackInSlot(i).toString());
        return out;
    }

    <T> List<T> lying(Class<T> type) {
        // Collects every entity of the given type in the level, such as dropped items or
        // experience orbs.
        return level.getEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    /** Steve, at (x, z) with a diamond, 5 levels and a regular stash in his ender chest, falls to his death; his filled stash. */
    ItemStack deathStash(ServerPlayer steve, double x, double z) {
        join(steve, x, z);
        // Five levels are what the experience assertions later compare against for_level(5).
        steve.f_36078_ = 5;
        carry(steve, new ItemStack(Items.f_42415_));
        steve.m_36327_().m_6836_(0, new ItemStack(PersonalEffects.REGULAR_STASH.get()));
        steve.die(damage("fall"));
        // The stash is read back from ender slot 0 after death, where the save leaves it filled.
        return steve.m_36327_().m_8020_(0);
    }

    @Test
    void deathPutsValuablesIntoTheMarkedBoxInRankOrderAndJunkInTheSpareSlots() {
        config(PefConfig.getInstance()._boxName, BOX);
        // The configured rank of 200 is above the built-in ranks of 10 to 100, so the filled map
        // comes first.
        config(PefConfig.getInstance()._sortOrdering, List.of("minecraft:filled_map=200"));
        start("ranks");
        ServerPlayer steve = join(new ServerPlayer(level, "Steve"), 10, -20);
        carry(steve, new ItemStack(Items.f_42404_, 5), new ItemStack(Items.f_42398_, 10), new ItemStack(Items.f_42415_, 2),
                new ItemStack(Items.f_42741_), new ItemStack(STONE_PICK), new ItemStack(Items.f_42686_), new ItemStack(Items.f_42415_),
                new ItemStack(DIAMOND_PICK), new ItemStack(Items.f_42573_));
        steve.m_36327_().m_6836_(3, named(Items.f_42266_, BOX));
        steve.m_36327_().m_6836_(4, named(Items.f_42229_, BOX));
        // Nine stacks are carried, but the saved box holds eight entries: the two diamond stacks
        // of 2 and 1 merge into 3.
        steve.die(damage("fall"));

        ItemStack box = steve.m_36327_().m_8020_(4);
        // Ranked items come first, and the two junk entries, 5 wheat_seeds (in the default junk
        // list) and 10 stick, fill the spare slots at the end.
        assertEquals(List.of("1 minecraft:filled_map", "1 minecraft:elytra", "1 minecraft:nether_star", "1 peftest:diamond_pick",
                "3 minecraft:diamond", "1 peftest:stone_pick", "5 minecraft:wheat_seeds", "10 minecraft:stick"), boxContents(box));
        MutableComponent name = (MutableComponent) box.m_41786_();
        assertEquals("item.personaleffects.box.full", name.getKey());
        // The filled name uses the box.full key with the configured box name as its second
        // argument.
        assertEquals(BOX, ((Component) name.getArgs()[1]).getString());
        ListTag lore = box.m_41737_("display").m_128437_("Lore", 8);
        // The first lore line gives the cause of death.
        assertEquals("What? death.attack.fall", Component.Serializer.m_130701_(lore.m_128778_(0)).getString());
        // Only the box in ender slot 4 is filled; the one in slot 3, though named the same, stays
        // empty.
        assertTrue(boxContents(steve.m_36327_().m_8020_(3)).isEmpty(), "only black boxes are filled");
        assertTrue(lying(ItemEntity.class).isEmpty(), "nothing falls");
    }

    // The library's heads tag, which the death save's ranking reads: a zombie head ranks as a head.
    @Test
    void aZombieHeadIsAHeadByTheLibrarysHeadsTag() {
        start("lib-tags");
        assertTrue(Helper.isaHead(new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("zombie_head")))));
    }

    @Test
    void nothingIsSavedWithKeepInventoryTheExtraRuleAPlayerNearSpectatorsAndFakePlayers() {
        // Each case starts its own world and stops it at the end, setting server to null so that
        // stop does not stop it again.
        String[] cases = { "keepInventory", "extra rule", "player near", "spectator", "fake player", "unknown extra rule" };
        for (String why : cases) {
            config(PefConfig.getInstance()._boxName, BOX);
            // The nearby-player check is turned on in every case, but only the "player near" case
            // puts Alex close enough to trigger it.
            config(PefConfig.getInstance()._pvpException, true);
            // "noSuchRule" names no registered gamerule, so that case must save normally.
            config(PefConfig.getInstance()._otherGamerule, why.equals("unknown extra rule") ? "noSuchRule" : "pefTestNoSaves");
            start("skip-" + why.replace(' ', '-'));
            ServerPlayer victim = join(why.equals("fake player") ? new FakePlayer(level, "[Miner]") : new ServerPlayer(level, "Steve"), 0, 0);
            // Alex stands 5 blocks from the victim in the "player near" case and 50 blocks away
            // otherwise.
            join(new ServerPlayer(level, "Alex"), why.equals("player near") ? 5 : 50, 0);
            server.getGameRules().m_46170_(GameRules.f_46133_).set(why.equals("keepInventory"));
            server.getGameRules().m_46170_(NO_SAVES).set(why.equals("extra rule"));
            victim.setSpectator(why.equals("spectator"));
            carry(victim, new ItemStack(Items.f_42686_));
            victim.m_36327_().m_6836_(0, named(Items.f_42229_, BOX));
            victim.die(damage("fall"));

            List<String> saved = boxContents(victim.m_36327_().m_8020_(0));
            if (why.equals("unknown extra rule")) {
                // An unknown extra rule does not stop the save, so the one carried item ends up in
                // the box.
                assertEquals(List.of("1 minecraft:nether_star"), saved, why);
            } else {
                assertTrue(saved.isEmpty(), why);
                boolean kept = why.equals("keepInventory");
                // With keepInventory the item stays in slot 0 and nothing drops; in every other
                // skipped case the one item lies in the world.
                assertEquals(kept ? 0 : 1, lying(ItemEntity.class).size(), why);
                assertEquals(kept, victim.m_150109_().items[0].m_150930_(Items.f_42686_), why);
            }
            server.stop();
            server = null;
        }
    }

    @Test
    void aFilledStashCarriesTheDeathCertificateAndIsLocked() {
        start("certificate");
        ServerPlayer steve = new ServerPlayer(level, "Steve");
        ItemStack stash = deathStash(steve, 10, -20);

        // The one carried diamond is all the stash holds.
        assertEquals(List.of("1 minecraft:diamond"), stashContents(stash));
        CompoundTag tag = stash.m_41783_();
        // A filled stash is locked and carries the victim's uuid, a time of death above 0 and the
        // death position.
        assertTrue(tag.m_128471_(StashItem.TAG_LOCKED));
        assertEquals(steve.m_20149_(), DeathDetails.uuid(tag));
        assertTrue(DeathDetails.timeofdeath(tag) > 0);
        // The position is the one given to deathStash, at the fixed height of 64.
        assertEquals(GlobalPos.m_122643_(Level.OVERWORLD, new BlockPos(10, 64, -20)), DeathDetails.xyz(tag).orElseThrow());
        ListTag certificate = tag.m_128437_(DeathDetails.TAG_CERTIFICATE, 8);
        // Four certificate lines: victim, cause of death, position and one more line after them.
        assertEquals(4, certificate.size());
        assertEquals("Victim? Steve", Component.Serializer.m_130701_(certificate.m_128778_(0)).getString());
        assertEquals("What? death.attack.fall", Component.Serializer.m_130701_(certificate.m_128778_(1)).getString());
        // The position line is checked as raw JSON, since its translation key and three
        // coordinates are the arguments.
        assertTrue(certificate.m_128778_(2).contains("\"translate\":\"label.cert.xyz.value\",\"with\":[10,64,-20]"), certificate.m_128778_(2));
        assertEquals("item.personaleffects.box.full", ((MutableComponent) stash.m_41786_()).getKey());
    }

    @Test
    void thePlayersExperienceGoesIntoTheFirstExperienceStashInsteadOfDropping() {
        start("xp");
        ServerPlayer steve = join(new ServerPlayer(level, "Steve"), 0, 0);
        steve.f_36078_ = 10;
        carry(steve, new ItemStack(Items.f_42415_));
        // The items-only stash sits in an earlier slot than the regular one, yet only the regular
        // one, which can hold experience, is filled.
        steve.m_36327_().m_6836_(1, new ItemStack(PersonalEffects.ITEMSONLY_STASH.get()));
        steve.m_36327_().m_6836_(2, new ItemStack(PersonalEffects.REGULAR_STASH.get()));
        steve.die(damage("fall"));

        ItemStack regular = steve.m_36327_().m_8020_(2);
        // The full experience of level 10 is stored in the stash tag, and the player's level drops
        // to 0.
        assertEquals(Experience.for_level(10), regular.m_41783_().m_128451_(StashItem.TAG_XPP));
        assertTrue(StashItem.getContentHandler(regular).hasExperience());
        assertEquals(List.of("1 minecraft:diamond"), stashContents(regular), "the experience stash sorts first");
        assertFalse(steve.m_36327_().m_8020_(1).m_41782_(), "the items-only stash stays empty");
        assertEquals(0, steve.f_36078_);
        assertTrue(lying(ExperienceOrb.class).isEmpty(), "no orbs drop");
    }

    @Test
    void experienceHeldBackForAStashThatIsNotFilledStillDrops() {
        config(PefConfig.getInstance()._pvpException, true);
        start("xp-skipped");
        ServerPlayer steve = join(new ServerPlayer(level, "Steve"), 0, 0);
        // Alex 5 blocks away, with the nearby-player check on, makes the save skip.
        join(new ServerPlayer(level, "Alex"), 5, 0);
        steve.f_36078_ = 10;
        carry(steve, new ItemStack(Items.f_42415_));
        steve.m_36327_().m_6836_(0, new ItemStack(PersonalEffects.REGULAR_STASH.get()));
        steve.die(damage("fall"));

        assertFalse(steve.m_36327_().m_8020_(0).m_41782_(), "a player near skips the save");
        // Experience set aside for the stash is not lost: the dropped orbs add up to the player's
        // normal experience reward.
        assertEquals(steve.getExperienceReward(), lying(ExperienceOrb.class).stream().mapToInt(ExperienceOrb::m_20801_).sum());
    }

    @Test
    void onlyTheOwnerOpensAStashAndGetsItemsExperienceAndAKeepsake() {
        start("open");
        ServerPlayer steve = new ServerPlayer(level, "Steve");
        ItemStack stash = deathStash(steve, 200, 0);
        // Dying 200 blocks from spawn marks the stash for a keepsake.
        assertTrue(stash.m_41783_().m_128471_(StashItem.TAG_KEEPSAKE), "200 blocks from spawn");
        ServerPlayer alex = join(new ServerPlayer(level, "Alex"), 0, 0);
        alex.m_21008_(InteractionHand.MAIN_HAND, stash);
        // With ownership enforced by default, another player's use fails and leaves the contents
        // untouched.
        assertEquals(InteractionResult.FAIL, alex.useItem(InteractionHand.MAIN_HAND));
        assertEquals(List.of("1 minecraft:diamond"), stashContents(stash));

        steve.m_21008_(InteractionHand.MAIN_HAND, stash);
        assertEquals(InteractionResult.CONSUME, steve.useItem(InteractionHand.MAIN_HAND));
        ItemEntity diamond = lying(ItemEntity.class).get(0);
        assertTrue(diamond.m_32055_().m_150930_(Items.f_42415_));
        // Steve never moved from where he died, so the diamond drops at 200, 64, 0.
        assertEquals(new BlockPos(200, 64, 0), diamond.m_20183_());
        // One orb holds the experience of the 5 levels saved at death.
        assertEquals(Experience.for_level(5), lying(ExperienceOrb.class).get(0).m_20801_());
        assertEquals(1, steve.getStat(Stats.f_12982_.m_12902_(PersonalEffects.REGULAR_STASH.get())));
        assertEquals(List.of(PersonalEffects.REGULAR_STASH.get()), CriteriaTriggers.f_10592_.triggeredBy(steve));
        ItemStack keepsake = steve.m_21120_(InteractionHand.MAIN_HAND);
        assertSame(PersonalEffects.KEEPSAKE_COMPASS.get(), keepsake.m_41720_());
        // The keepsake compass replaces the stash in Steve's hand and records the death position.
        assertEquals(new BlockPos(200, 64, 0), DeathDetails.xyz(keepsake.m_41783_()).orElseThrow().m_122646_());
    }

    @Test
    void aMultiuseStashSpendsAUseAndIsClearedForTheNextDeath() {
        start("multiuse");
        ServerPlayer steve = join(new ServerPlayer(level, "Steve"), 0, 0);
        carry(steve, new ItemStack(Items.f_42415_));
        steve.m_36327_().m_6836_(0, new ItemStack(PersonalEffects.MULTIUSE_STASH.get()));
        steve.die(damage("fall"));
        ItemStack stash = steve.m_36327_().m_8020_(0);
        // A multiuse stash has 64 slots.
        assertEquals(64, StashItem.getContentHandler(stash).getSlots());

        steve.m_21008_(InteractionHand.MAIN_HAND, stash);
        assertEquals(InteractionResult.CONSUME, steve.useItem(InteractionHand.MAIN_HAND));
        // The same stack stays in hand: opening spends a use instead of consuming it.
        assertSame(stash, steve.m_21120_(InteractionHand.MAIN_HAND));
        // Three uses remain after one opening.
        assertEquals(3, Helper.getUsesLeft(stash));
        assertFalse(DeathDetails.present(stash) || stash.m_41783_().m_128441_(StashItem.TAG_LOCKED));
        // Death details and the lock are cleared, so the stash can be filled again at the next
        // death.
        assertTrue(StashItem.fillable(stash, s -> true), "ready for the next death");
        // The one item lying is the diamond that opening dropped.
        assertEquals(1, lying(ItemEntity.class).size());
    }

    @Test
    void aDestroyedStashSpillsItsItemsAndExperience() {
        start("destroyed");
        ItemStack stash = deathStash(new ServerPlayer(level, "Steve"), 0, 0);
        ItemEntity dropped = new ItemEntity(level, 5.5, 64, 5.5, stash);
        level.addFreshEntity(dropped);
        // A stash with death details adds a bonus of 6000 ticks to the 6000 an item entity lies by
        // default.
        assertEquals(6000 + 6000, dropped.lifespan, "a stash with death details lies longer");

        dropped.hurt(damage("lava"), 10);
        // Ten lava damage destroys the dropped stash.
        assertTrue(dropped.m_213877_());
        ItemEntity diamond = lying(ItemEntity.class).get(0);
        assertTrue(diamond.m_32055_().m_150930_(Items.f_42415_));
        // The contents spill where the stash lay; x and z of 5.5 fall in block 5.
        assertEquals(new BlockPos(5, 64, 5), diamond.m_20183_());
        assertEquals(Experience.for_level(5), lying(ExperienceOrb.class).get(0).m_20801_());
    }

    @Test
    void theKeepsakeShowsTheDeathAndTellsTheDistanceToIt() {
        start("keepsake");
        ServerPlayer steve = new ServerPlayer(level, "Steve");
        steve.m_21008_(InteractionHand.MAIN_HAND, deathStash(steve, 200, 0));
        steve.useItem(InteractionHand.MAIN_HAND);
        ItemStack keepsake = steve.m_21120_(InteractionHand.MAIN_HAND);

        List<Component> tooltip = new ArrayList<>();
        keepsake.m_41720_().m_7373_(keepsake, level, tooltip, TooltipFlag.NORMAL);
        assertEquals(4, tooltip.size());
        // The keepsake's tooltip starts with the same victim line as the certificate.
        assertEquals("Victim? Steve", tooltip.get(0).getString());

        steve.setPos(230, 64, 40);
        assertEquals(InteractionResult.CONSUME, steve.useItem(InteractionHand.MAIN_HAND));
        MutableComponent message = (MutableComponent) steve.actionBar.get(0);
        assertEquals("msg.personaleffects.distance.to.xyz", message.getKey());
        // Traced: from 230, 64, 40 to the death at 200, 64, 0, dx is 30 and dz is 40, so the
        // distance is 50.
        assertEquals(List.of(200, 64, 0, 50), List.of(message.getArgs()));

        // one without details points at the world spawn, which the Nether has none of
        ServerPlayer alex = new ServerPlayer(server.getLevel(Level.NETHER), "Alex");
        alex.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PersonalEffects.KEEPSAKE_COMPASS.get()));
        // A blank compass points at the world spawn, and the Nether has none, so its use passes.
        assertEquals(InteractionResult.PASS, alex.useItem(InteractionHand.MAIN_HAND));
    }

    @Test
    void stashTooltipsShowTheCertificateOrTheStashesHelp() {
        start("tooltips");
        ItemStack empty = new ItemStack(PersonalEffects.ITEMSONLY_STASH.get());
        List<Component> tooltip = new ArrayList<>();
        empty.m_41720_().m_7373_(empty, level, tooltip, TooltipFlag.NORMAL);
        // An empty stash shows its own help line, then the line shared by all boxes.
        assertEquals(List.of("tooltip.personaleffects.itemsonly_stash", "tooltip.personaleffects.all_boxes"), tooltip.stream().map(Component::getString).toList());

        ItemStack filled = deathStash(new ServerPlayer(level, "Steve"), 0, 0);
        tooltip.clear();
        filled.m_41720_().m_7373_(filled, level, tooltip, TooltipFlag.NORMAL);
        assertEquals("Victim? Steve", tooltip.get(0).getString());
        // Once filled, the tooltip shows the four certificate lines instead of the help.
        assertEquals(4, tooltip.size());
    }

    @Test
    void theWipeDisplayRecipeStripsNameAndLoreButKeepsTheDyeColour() {
        start("recipe");
        ItemStack box = named(Items.f_42229_, BOX);
        box.m_41698_("display").m_128365_("Lore", new ListTag());
        box.m_41698_("display").m_128405_("color", 0x123456);
        TransientCraftingContainer grid = new TransientCraftingContainer(3, 3);
        // The box sits in the centre of the 3 by 3 grid, index 4.
        grid.m_6836_(4, box);

        CraftingRecipe recipe = server.getRecipeManager().m_44015_(RecipeType.CRAFTING, grid, level).orElseThrow();
        assertTrue(recipe instanceof Recipes.WipeDisplayRecipe);
        ItemStack out = recipe.m_5874_(grid, server.registryAccess());
        assertTrue(out.m_150930_(Items.f_42229_));
        // Only the colour survives: 0x123456 is 1193046 in decimal, while the name and lore are
        // gone.
        assertEquals("{display:{color:1193046}}", out.m_41783_().toString());
        assertTrue(box.m_41737_("display").m_128441_("Name"), "the input is left as it was");
        // The recipe leaves nothing behind in the grid.
        assertTrue(recipe.m_7457_(grid).stream().allMatch(ItemStack::m_41619_));
    }

    @Test
    void aServerStopMakesTheNextStartReadTheConfigAgain() {
        config(PefConfig.getInstance()._boxName, BOX);
        // For the first world the elytra is junk; the list is emptied between the two worlds.
        config(PefConfig.getInstance()._junkItems, List.of("minecraft:elytra"));
        List<List<String>> saved = new ArrayList<>();
        for (String world : new String[] { "first", "second" }) {
            start(world);
            ServerPlayer steve = join(new ServerPlayer(level, "Steve"), 0, 0);
            carry(steve, new ItemStack(Items.f_42686_), new ItemStack(Items.f_42741_));
            steve.m_36327_().m_6836_(0, named(Items.f_42229_, BOX));
            steve.die(damage("fall"));
            saved.add(boxContents(steve.m_36327_().m_8020_(0)));
            server.stop();
            server = null;
            // The change is made while no server runs, so the second start must read the new,
            // empty list.
            config(PefConfig.getInstance()._junkItems, List.of());
        }
        // As junk, the elytra goes after the ranked nether_star.
        assertEquals(List.of("1 minecraft:nether_star", "1 minecraft:elytra"), saved.get(0), "elytra as junk");
        // No longer junk, the elytra ranks ahead of the nether_star.
        assertEquals(List.of("1 minecraft:elytra", "1 minecraft:nether_star"), saved.get(1), "elytra ranked first");
    }
}
