/*
 * Supplies the runtime used when there is a user interface. It answers which player, world and
 * thread a network message belongs to, and at startup it wires up rendering for the mod's thrown
 * entities, items, blocks and fluids. Each overridden startup hook adds its own work before or
 * after the inherited step: makeModItems, midStartUp, installModHandlers and linkRenderModels.
 * When the config asks for a mod tab, a tab is built and stored in the config before items are
 * made, and the owned tab is then passed to each listed item and block. Item and block tints go
 * through two shared colour handlers that defer to IMultiColored and IMultiColoredBlock and
 * otherwise return white.
 */
package org.oblevik.mcmods.pinklysheep.runtime;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.color.IBlockColor;
import net.minecraft.client.renderer.color.IItemColor;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IThreadListener;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.event.FMLStateEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.IMultiColored;
import org.oblevik.mcmods.pinklysheep.IMultiColoredBlock;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.Oidable;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklySheep;
import org.oblevik.mcmods.pinklysheep.animaldrops.PinklyEgg;
import org.oblevik.mcmods.pinklysheep.throwables.BallObjectRenderFactory;
import org.oblevik.mcmods.pinklysheep.throwables.FetidMulchEntity;
import org.oblevik.mcmods.pinklysheep.throwables.FirechargedMarbleEntity;
import org.oblevik.mcmods.pinklysheep.throwables.JumpToPearlEntity;
import org.oblevik.mcmods.pinklysheep.throwables.LumiBallEntity;
import org.oblevik.mcmods.pinklysheep.throwables.ManureBallEntity;
import org.oblevik.mcmods.pinklysheep.throwables.MeatballEntity;
import org.oblevik.mcmods.pinklysheep.throwables.PiercingMarbleEntity;
import org.oblevik.mcmods.pinklysheep.throwables.PinklyEggEntity;
import org.oblevik.mcmods.pinklysheep.throwables.RicochetSlimeballEntity;
import org.oblevik.mcmods.pinklysheep.throwables.RottenEggEntity;
import org.oblevik.mcmods.pinklysheep.throwables.SightedMeatballEntity;
import org.oblevik.mcmods.pinklysheep.throwables.SlimeballEntity;
import org.oblevik.mcmods.pinklysheep.throwables.SnowballSurpriseEntity;
import org.oblevik.mcmods.pinklysheep.throwables.StoneMarbleEntity;
import org.oblevik.mcmods.pinklysheep.throwables.TntPotatoEntity;
import org.oblevik.mcmods.pinklysheep.throwables.TravelersPearlEntity;

/**
 * Final subclass of PinklyRuntimeSkeleton. Each instance holds its own MINECRAFT and _renderImpl,
 * while the two colour handlers are static and shared by every instance of the class.
 */
public final class PinklyRuntimeSP extends PinklyRuntimeSkeleton {

    @Override
    protected String getId() { return "SP"; }

    @Override
    public boolean hasUI() { return true; }

    @Override
    public EntityPlayer getClientPlayer() { return MINECRAFT.field_71439_g; }

    @Override
    public World getClientWorld() { return MINECRAFT.field_71441_e; }

    @Override
    public IThreadListener getThreadListener(MessageContext context) {
        // Chooses by the side recorded in the message context. On the client side it returns the
        // captured Minecraft instance. Otherwise it returns field_71133_b, reached through the
        // server handler's field_147369_b. The cast gives both branches of the conditional the
        // IThreadListener type. context.getServerHandler() is only reached when isClient() is
        // false, so a client-side context never touches the server handler.
        return context.side.isClient()? (IThreadListener)MINECRAFT : context.getServerHandler().field_147369_b.field_71133_b;
    }

    @Override
    public EntityPlayer getPlayer(MessageContext context) {
        // Uses the same side test as getThreadListener. For example, a client-side context yields
        // the same field_71439_g that getClientPlayer returns. A server-side context yields
        // field_147369_b of the server handler, the object the server branch of getThreadListener
        // starts from.
        return context.side.isClient()? MINECRAFT.field_71439_g : context.getServerHandler().field_147369_b;
    }

    @Override
    protected void initGuiHandler() {
        // Registers a newly made PinklyGuiHandlerSP with Forge's NetworkRegistry under
        // PinklySheep.instance. A fresh handler object is created on every call.
        NetworkRegistry.INSTANCE.registerGuiHandler(PinklySheep.instance,new PinklyGuiHandlerSP());
    }

    @Override
    protected PinklyRenderingHelper getRenderingHelper() { return _renderImpl; }

    @Override
    protected void makeModItems() {
        // The flag is read once into a final local, so the setup before and the reset after
        // super.makeModItems() always agree. Trace: with true, the order is setupModTab, the
        // inherited step, then resetItemsTab. With false, only the inherited step runs and no tab
        // is created or assigned here.
        final boolean reset_tab = getConfig().useModTab();
        // The new tab goes into the config before the inherited item creation runs, so anything in
        // that step that asks the config for its tab already sees this one.
        if (reset_tab) setupModTab();
        super.makeModItems();
        // Runs only after the inherited step has created the objects, because resetItemsTab calls
        // methods on the PinklyItems fields directly. Running it before that step would call them
        // on whatever the fields held at that moment.
        if (reset_tab) resetItemsTab();
    }

    @Override
    public void midStartUp(FMLStateEvent event) {
        // Colour handlers are registered before the inherited midStartUp work. setupColorRenders
        // reads the PinklyItems fields at this moment, so those objects must already exist when
        // this hook runs.
        setupColorRenders();
        super.midStartUp(event);
    }

    /**
     * Builds an anonymous CreativeTabs labelled "pinklysheep" and stores it through
     * getConfig().setTab. It is called only from makeModItems, and only when useModTab() is true,
     * so a single call of makeModItems creates at most one tab.
     */
    private void setupModTab() {
        // PinklyItems.modicon is read once here and captured by the anonymous tab. The tab icon is
        // therefore whatever that field held when this method ran, and a later reassignment of
        // modicon is not seen by the tab.
        final Item tabIcon = PinklyItems.modicon;
        CreativeTabs tab = new CreativeTabs("pinklysheep") {
            // The override is marked @SideOnly(Side.CLIENT). On every call it builds a new
            // ItemStack of the captured item rather than keeping one stack.
            @SideOnly(Side.CLIENT)
            public ItemStack func_78016_d() { return new ItemStack(tabIcon); }
        };
        // The tab is handed to the config instead of being kept in a field of this class. After
        // this point, any code that wants it has to go through the config or getOwnedTab().
        getConfig().setTab(tab);
    }

    @Override
    protected void installModHandlers() {
        // The inherited handlers are installed first, then the three handlers of this runtime are
        // added to MinecraftForge.EVENT_BUS. Each handler is a new instance per call, so calling
        // this method twice would register two of each.
        super.installModHandlers();
        // ImplItemClickToggle, ImplItemTooltip and ImplExtendedReach are registered as instances,
        // so their subscriptions are tied to these particular objects. Nothing in this class keeps
        // a reference to them afterwards.
        MinecraftForge.EVENT_BUS.register(new ImplItemClickToggle());
        MinecraftForge.EVENT_BUS.register(new ImplItemTooltip());
        MinecraftForge.EVENT_BUS.register(new ImplExtendedReach());
    }

    /**
     * Binds each thrown entity class to a BallObjectRenderFactory built around the item whose look
     * it takes. Sixteen classes are bound, each once. The only caller is linkRenderModels, where
     * this is the first step, before any item or block model is set up.
     */
    private void setupEntityRenders() {
        // The pinkly egg entity is the one entry whose display object comes from a call,
        // PinklyEgg.create(), instead of a PinklyItems field. The factory is given that newly
        // created value.
        RenderingRegistry.registerEntityRenderingHandler(PinklyEggEntity.class,new BallObjectRenderFactory(PinklyEgg.create()));
        RenderingRegistry.registerEntityRenderingHandler(FetidMulchEntity.class,new BallObjectRenderFactory(PinklyItems.fetid_mulch));
        RenderingRegistry.registerEntityRenderingHandler(ManureBallEntity.class,new BallObjectRenderFactory(PinklyItems.ball_o_manure));
        RenderingRegistry.registerEntityRenderingHandler(TravelersPearlEntity.class,new BallObjectRenderFactory(PinklyItems.travelers_pearl));
        RenderingRegistry.registerEntityRenderingHandler(JumpToPearlEntity.class,new BallObjectRenderFactory(PinklyItems.jumpto_pearl));
        RenderingRegistry.registerEntityRenderingHandler(LumiBallEntity.class,new BallObjectRenderFactory(PinklyItems.lumi_ball));
        RenderingRegistry.registerEntityRenderingHandler(SnowballSurpriseEntity.class,new BallObjectRenderFactory(PinklyItems.snowball_surprise));
        RenderingRegistry.registerEntityRenderingHandler(RicochetSlimeballEntity.class,new BallObjectRenderFactory(PinklyItems.ricochet_slimeball));
        RenderingRegistry.registerEntityRenderingHandler(StoneMarbleEntity.class,new BallObjectRenderFactory(PinklyItems.stone_marble));
        // The plain slimeball entity uses MinecraftGlue.Items_slime_ball, which is not a mod item.
        // It needs no tab or model entry elsewhere in this class.
        RenderingRegistry.registerEntityRenderingHandler(SlimeballEntity.class,new BallObjectRenderFactory(MinecraftGlue.Items_slime_ball));
        RenderingRegistry.registerEntityRenderingHandler(TntPotatoEntity.class,new BallObjectRenderFactory(PinklyItems.bluff_tntpotato));
        RenderingRegistry.registerEntityRenderingHandler(RottenEggEntity.class,new BallObjectRenderFactory(PinklyItems.rotten_egg));
        RenderingRegistry.registerEntityRenderingHandler(MeatballEntity.class,new BallObjectRenderFactory(PinklyItems.rotten_meatball));
        // The sighted meatball entity is drawn as homing_meatball, while the plain meatball entity
        // above uses rotten_meatball. The item a factory gets decides what the entity looks like,
        // whatever the class names suggest.
        RenderingRegistry.registerEntityRenderingHandler(SightedMeatballEntity.class,new BallObjectRenderFactory(PinklyItems.homing_meatball));
        RenderingRegistry.registerEntityRenderingHandler(PiercingMarbleEntity.class,new BallObjectRenderFactory(PinklyItems.obsidian_piercing_marble));
        // A new throwable entity needs its own line here. An entity class left out is not bound to
        // any factory by this method.
        RenderingRegistry.registerEntityRenderingHandler(FirechargedMarbleEntity.class,new BallObjectRenderFactory(PinklyItems.fire_charged_marble));
    }

    /**
     * Registers the shared colour handlers. Seven items are passed to getItemColors() through
     * func_186730_a with IItemColorImpl, and three blocks are passed to func_184125_al() through
     * func_186722_a with IBlockColorImpl. Being listed is not enough to get a tint: the handlers
     * only ask objects that implement IMultiColored or IMultiColoredBlock, and return 0xFFFFFF for
     * all others.
     */
    private void setupColorRenders() {
        // Fetches the Minecraft instance through the same static call that initialises MINECRAFT,
        // instead of reading that field.
        final Minecraft mc = Minecraft.func_71410_x();
        mc.getItemColors().func_186730_a(IItemColorImpl,PinklyItems.jumpto_pearl);
        // poolily and the beanstalk leaf are tinted in both forms. The item forms, poolily_item
        // and beanstalk_leaf_item, are registered in this item list, and the block forms poolily
        // and beanstalk_leaf_block in the block list below. A form that is left out keeps its
        // untinted look.
        mc.getItemColors().func_186730_a(IItemColorImpl,PinklyItems.poolily_item);
        mc.getItemColors().func_186730_a(IItemColorImpl,PinklyItems.melon);
        mc.getItemColors().func_186730_a(IItemColorImpl,PinklyItems.stone_marble);
        mc.getItemColors().func_186730_a(IItemColorImpl,PinklyItems.beanstalk_leaf_item);
        // The two lootswords listed here are the only lootsword variants passed to the item colour
        // handler; the other lootswords in linkRenderModels are not.
        mc.getItemColors().func_186730_a(IItemColorImpl,PinklyItems.lootsword_thirsty_crystal);
        mc.getItemColors().func_186730_a(IItemColorImpl,PinklyItems.lootsword_drunken_master);
        // Only three blocks get the block handler. Of the melon stems, only dead_melon_stem is
        // listed.
        mc.func_184125_al().func_186722_a(IBlockColorImpl,PinklyItems.poolily);
        mc.func_184125_al().func_186722_a(IBlockColorImpl,PinklyItems.beanstalk_leaf_block);
        mc.func_184125_al().func_186722_a(IBlockColorImpl,PinklyItems.dead_melon_stem);
    }

    @Override
    protected void linkRenderModels() {
        // Entity renderers are bound before any item model, in the same hook, so one call of
        // linkRenderModels covers both kinds of rendering.
        setupEntityRenders();

        // modicon and modachievement get models here but do not appear in resetItemsTab, so they
        // are never passed the owned tab. The same holds for the three icon_ entries and loot_wand
        // further down.
        doRenderSetupOrFail(PinklyItems.modicon.oid(),PinklyItems.modicon);
        doRenderSetupOrFail(PinklyItems.modachievement.oid(),PinklyItems.modachievement);
        doRenderSetupOrFail(PinklyItems.pinklyeggs.oid(),PinklyItems.pinklyeggs);
        doRenderSetupOrFail(PinklyItems.pinklyegg.oid(),PinklyItems.pinklyegg);
        doRenderSetupOrFail(PinklyItems.pinklypoop.oid(),PinklyItems.pinklypoop);
        doRenderSetupOrFail(PinklyItems.pinkly_stick.oid(),PinklyItems.pinkly_stick);
        doRenderSetupOrFail(PinklyItems.some_dirt.oid(),PinklyItems.some_dirt);
        doRenderSetupOrFail(PinklyItems.tinyturd.oid(),PinklyItems.tinyturd);
        doRenderSetupOrFail(PinklyItems.manure.oid(),PinklyItems.manure);
        doRenderSetupOrFail(PinklyItems.ball_o_manure.oid(),PinklyItems.ball_o_manure);
        doRenderSetupOrFail(PinklyItems.compost.oid(),PinklyItems.compost);
        doRenderSetupOrFail(PinklyItems.oldcompost.oid(),PinklyItems.oldcompost);
        doRenderSetupOrFail(PinklyItems.toxicmanure.oid(),PinklyItems.toxicmanure);
        doRenderSetupOrFail(PinklyItems.mooshroopoo.oid(),PinklyItems.mooshroopoo);
        doRenderSetupOrFail(PinklyItems.dungcake.oid(),PinklyItems.dungcake);
        doRenderSetupOrFail(PinklyItems.earthworm.oid(),PinklyItems.earthworm);
        doRenderSetupOrFail(PinklyItems.earthworm_ball.oid(),PinklyItems.earthworm_ball);
        doRenderSetupOrFail(PinklyItems.larva.oid(),PinklyItems.larva);
        doRenderSetupOrFail(PinklyItems.vermimeal.oid(),PinklyItems.vermimeal);
        doRenderSetupOrFail(PinklyItems.vermimeal_packed.oid(),PinklyItems.vermimeal_packed);
        doRenderSetupOrFail(PinklyItems.larvadoodoo.oid(),PinklyItems.larvadoodoo);
        doRenderSetupOrFail(PinklyItems.slimy_gunk.oid(),PinklyItems.slimy_gunk);
        doRenderSetupOrFail(PinklyItems.packed_earthworm_gunk.oid(),PinklyItems.packed_earthworm_gunk);
        doRenderSetupOrFail(PinklyItems.packed_larvae_gunk.oid(),PinklyItems.packed_larvae_gunk);
        doRenderSetupOrFail(PinklyItems.squirmy_mass.oid(),PinklyItems.squirmy_mass);
        doRenderSetupOrFail(PinklyItems.slimy_gunk_dying_farm.oid(),PinklyItems.slimy_gunk_dying_farm);
        doRenderSetupOrFail(PinklyItems.squirmy_farmbox_section.oid(),PinklyItems.squirmy_farmbox_section);
        doRenderSetupOrFail(PinklyItems.squirmy_farmbox.oid(),PinklyItems.squirmy_farmbox);
        doRenderSetupOrFail(PinklyItems.silverfish_dust.oid(),PinklyItems.silverfish_dust);
        doRenderSetupOrFail(PinklyItems.slime_droplet.oid(),PinklyItems.slime_droplet);
        doRenderSetupOrFail(PinklyItems.witch_flesh.oid(),PinklyItems.witch_flesh);
        doRenderSetupOrFail(PinklyItems.stained_bone.oid(),PinklyItems.stained_bone);
        doRenderSetupOrFail(PinklyItems.darkened_eye.oid(),PinklyItems.darkened_eye);
        doRenderSetupOrFail(PinklyItems.darkened_soul.oid(),PinklyItems.darkened_soul);
        doRenderSetupOrFail(PinklyItems.hacked_skull_ooze.oid(),PinklyItems.hacked_skull_ooze);
        doRenderSetupOrFail(PinklyItems.spider_venom.oid(),PinklyItems.spider_venom);
        doRenderSetupOrFail(PinklyItems.antivenom.oid(),PinklyItems.antivenom);
        doRenderSetupOrFail(PinklyItems.vermicake.oid(),PinklyItems.vermicake);
        doRenderSetupOrFail(PinklyItems.treegrow.oid(),PinklyItems.treegrow);
        doRenderSetupOrFail(PinklyItems.sludgevitaup.oid(),PinklyItems.sludgevitaup);
        doRenderSetupOrFail(PinklyItems.badpotato.oid(),PinklyItems.badpotato);
        doRenderSetupOrFail(PinklyItems.badcarrot.oid(),PinklyItems.badcarrot);
        doRenderSetupOrFail(PinklyItems.badwarts.oid(),PinklyItems.badwarts);
        doRenderSetupOrFail(PinklyItems.badwheatseed.oid(),PinklyItems.badwheatseed);
        doRenderSetupOrFail(PinklyItems.grub.oid(),PinklyItems.grub);
        doRenderSetupOrFail(PinklyItems.roasted_grub.oid(),PinklyItems.roasted_grub);
        doRenderSetupOrFail(PinklyItems.dried_leaves_block.oid(),PinklyItems.dried_leaves_block);
        doRenderSetupOrFail(PinklyItems.green_leaves_block.oid(),PinklyItems.green_leaves_block);
        doRenderSetupOrFail(PinklyItems.rotted_leaves_block.oid(),PinklyItems.rotted_leaves_block);
        doRenderSetupOrFail(PinklyItems.wet_dungcake_block.oid(),PinklyItems.wet_dungcake_block);
        doRenderSetupOrFail(PinklyItems.dungcake_block.oid(),PinklyItems.dungcake_block);
        doRenderSetupOrFail(PinklyItems.manure_block.oid(),PinklyItems.manure_block);
        doRenderSetupOrFail(PinklyItems.toxic_manure_block.oid(),PinklyItems.toxic_manure_block);
        doRenderSetupOrFail(PinklyItems.pinkly_poop_block.oid(),PinklyItems.pinkly_poop_block);
        doRenderSetupOrFail(PinklyItems.dirty_dirt_block.oid(),PinklyItems.dirty_dirt_block);
        // The cast to Oidable is what makes oid() callable on this field. If the object does not
        // implement Oidable, the cast throws ClassCastException during startup and the later lines
        // of this method do not run.
        doRenderSetupOrFail(((Oidable)PinklyItems.killed_plant).oid(),PinklyItems.killed_plant);
        doRenderSetupOrFail(PinklyItems.green_waste_block.oid(),PinklyItems.green_waste_block);
        doRenderSetupOrFail(PinklyItems.dried_green_waste_block.oid(),PinklyItems.dried_green_waste_block);
        doRenderSetupOrFail(PinklyItems.raw_compost_block.oid(),PinklyItems.raw_compost_block);
        doRenderSetupOrFail(PinklyItems.compost_block.oid(),PinklyItems.compost_block);
        doRenderSetupOrFail(PinklyItems.wart_compost_block.oid(),PinklyItems.wart_compost_block);
        doRenderSetupOrFail(PinklyItems.seed_compost_block.oid(),PinklyItems.seed_compost_block);
        doRenderSetupOrFail(PinklyItems.packed_vermimeal_block.oid(),PinklyItems.packed_vermimeal_block);
        doRenderSetupOrFail(PinklyItems.packed_poop_block.oid(),PinklyItems.packed_poop_block);
        doRenderSetupOrFail(PinklyItems.drops_gauge_block.oid(),PinklyItems.drops_gauge_block);
        // Each fluid comes as a pair. The bucket is a plain item with its own model, while the
        // placed block goes through doRenderFluidOrFail with its fluid object, here liquidslime.
        // The pattern repeats for slurry, hellslurry, rainbowslurry and pinkedslurry.
        doRenderSetupOrFail(PinklyItems.liquidslime_bucket.oid(),PinklyItems.liquidslime_bucket);
        doRenderFluidOrFail(PinklyItems.liquidslime_block.oid(),PinklyItems.liquidslime_block,PinklyItems.liquidslime);
        // poolily is placed between the two fluid pairs and is handled as a plain object, through
        // the Oidable cast.
        doRenderSetupOrFail(((Oidable)PinklyItems.poolily).oid(),PinklyItems.poolily);
        doRenderSetupOrFail(PinklyItems.slurry_bucket.oid(),PinklyItems.slurry_bucket);
        doRenderFluidOrFail(PinklyItems.slurry_block.oid(),PinklyItems.slurry_block,PinklyItems.slurry);
        doRenderSetupOrFail(PinklyItems.hellslurry_bucket.oid(),PinklyItems.hellslurry_bucket);
        doRenderFluidOrFail(PinklyItems.hellslurry_block.oid(),PinklyItems.hellslurry_block,PinklyItems.hellslurry);
        doRenderSetupOrFail(PinklyItems.rainbowslurry_bucket.oid(),PinklyItems.rainbowslurry_bucket);
        doRenderFluidOrFail(PinklyItems.rainbowslurry_block.oid(),PinklyItems.rainbowslurry_block,PinklyItems.rainbowslurry);
        doRenderSetupOrFail(PinklyItems.pinkedslurry_bucket.oid(),PinklyItems.pinkedslurry_bucket);
        // The last of the five fluid blocks. None of the fluid blocks appears in resetItemsTab;
        // only their buckets are passed the owned tab.
        doRenderFluidOrFail(PinklyItems.pinkedslurry_block.oid(),PinklyItems.pinkedslurry_block,PinklyItems.pinkedslurry);
        doRenderSetupOrFail(PinklyItems.sludge_block.oid(),PinklyItems.sludge_block);
        doRenderSetupOrFail(PinklyItems.sludge_sand_block.oid(),PinklyItems.sludge_sand_block);
        doRenderSetupOrFail(PinklyItems.sludgegrub.oid(),PinklyItems.sludgegrub);
        doRenderSetupOrFail(PinklyItems.rotting_compost_block.oid(),PinklyItems.rotting_compost_block);
        doRenderSetupOrFail(PinklyItems.rotting_dungcake_block.oid(),PinklyItems.rotting_dungcake_block);
        doRenderSetupOrFail(PinklyItems.dead_dirt_block.oid(),PinklyItems.dead_dirt_block);
        doRenderSetupOrFail(((Oidable)PinklyItems.rotting_log_block).oid(),PinklyItems.rotting_log_block);
        doRenderSetupOrFail(((Oidable)PinklyItems.rotting_haybale_block).oid(),PinklyItems.rotting_haybale_block);
        doRenderSetupOrFail(PinklyItems.darkened_soulsand_block.oid(),PinklyItems.darkened_soulsand_block);
        doRenderSetupOrFail(PinklyItems.fetid_mulch.oid(),PinklyItems.fetid_mulch);
        doRenderSetupOrFail(PinklyItems.infested_cobblestone_block.oid(),PinklyItems.infested_cobblestone_block);
        doRenderSetupOrFail(PinklyItems.pigmanosaurus_poo.oid(),PinklyItems.pigmanosaurus_poo);
        doRenderSetupOrFail(PinklyItems.pigmanosaurus_ore1_block.oid(),PinklyItems.pigmanosaurus_ore1_block);
        doRenderSetupOrFail(PinklyItems.pigmanosaurus_ore2_block.oid(),PinklyItems.pigmanosaurus_ore2_block);
        doRenderSetupOrFail(PinklyItems.pigmanosaurus_ore3_block.oid(),PinklyItems.pigmanosaurus_ore3_block);
        doRenderSetupOrFail(PinklyItems.pinkly_gem.oid(),PinklyItems.pinkly_gem);
        doRenderSetupOrFail(PinklyItems.enhanced_diamond.oid(),PinklyItems.enhanced_diamond);
        doRenderSetupOrFail(PinklyItems.pinkly_graser_gem.oid(),PinklyItems.pinkly_graser_gem);
        doRenderSetupOrFail(PinklyItems.mob_zap_lamp.oid(),PinklyItems.mob_zap_lamp);
        doRenderSetupOrFail(PinklyItems.mob_zap_gauge_block.oid(),PinklyItems.mob_zap_gauge_block);
        doRenderSetupOrFail(PinklyItems.lapis_fragment.oid(),PinklyItems.lapis_fragment);
        doRenderSetupOrFail(PinklyItems.quartz_fragment.oid(),PinklyItems.quartz_fragment);
        doRenderSetupOrFail(PinklyItems.dense_nether_crystal.oid(),PinklyItems.dense_nether_crystal);
        doRenderSetupOrFail(PinklyItems.dense_netherrack_dust.oid(),PinklyItems.dense_netherrack_dust);
        doRenderSetupOrFail(PinklyItems.dense_netherrack_fuelpod.oid(),PinklyItems.dense_netherrack_fuelpod);
        doRenderSetupOrFail(PinklyItems.grim_charcoal.oid(),PinklyItems.grim_charcoal);
        doRenderSetupOrFail(PinklyItems.gold_quartz.oid(),PinklyItems.gold_quartz);
        doRenderSetupOrFail(PinklyItems.old_iron_clump.oid(),PinklyItems.old_iron_clump);
        doRenderSetupOrFail(PinklyItems.ancient_netherrack_block.oid(),PinklyItems.ancient_netherrack_block);
        doRenderSetupOrFail(((Oidable)PinklyItems.nether_gravel_block).oid(),PinklyItems.nether_gravel_block);
        doRenderSetupOrFail(PinklyItems.predirt_block.oid(),PinklyItems.predirt_block);
        doRenderSetupOrFail(PinklyItems.endstone_gravel_block.oid(),PinklyItems.endstone_gravel_block);
        doRenderSetupOrFail(PinklyItems.paleosoil_block.oid(),PinklyItems.paleosoil_block);
        doRenderSetupOrFail(PinklyItems.melon.oid(),PinklyItems.melon);
        // The live and dead melon stems use the static stem helper on PinklyRenderHelperSP, not
        // doRenderSetupOrFail and not the _renderImpl instance. Both need the Oidable cast to
        // reach oid().
        PinklyRenderHelperSP.doRenderStemOrFail(((Oidable)PinklyItems.melon_stem).oid(),PinklyItems.melon_stem);
        PinklyRenderHelperSP.doRenderStemOrFail(((Oidable)PinklyItems.dead_melon_stem).oid(),PinklyItems.dead_melon_stem);
        doRenderSetupOrFail(PinklyItems.melon_block.oid(),PinklyItems.melon_block);
        doRenderSetupOrFail(PinklyItems.melon_seed.oid(),PinklyItems.melon_seed);
        doRenderSetupOrFail(((Oidable)PinklyItems.mooshroopoo_fungi).oid(),PinklyItems.mooshroopoo_fungi);
        doRenderSetupOrFail(((Oidable)PinklyItems.pinkly_fungi).oid(),PinklyItems.pinkly_fungi);
        doRenderSetupOrFail(PinklyItems.immature_mycelium_block.oid(),PinklyItems.immature_mycelium_block);
        doRenderSetupOrFail(PinklyItems.albino_mycelium_block.oid(),PinklyItems.albino_mycelium_block);
        doRenderSetupOrFail(PinklyItems.rainbow_wisp.oid(),PinklyItems.rainbow_wisp);
        doRenderSetupOrFail(PinklyItems.mending_twine.oid(),PinklyItems.mending_twine);
        doRenderSetupOrFail(PinklyItems.mending_table.oid(),PinklyItems.mending_table);
        doRenderSetupOrFail(PinklyItems.shearer_stick.oid(),PinklyItems.shearer_stick);
        doRenderSetupOrFail(((Oidable)PinklyItems.crop_flail).oid(),PinklyItems.crop_flail);
        doRenderSetupOrFail(PinklyItems.altitude_extract.oid(),PinklyItems.altitude_extract);
        doRenderSetupOrFail(PinklyItems.lift_twine.oid(),PinklyItems.lift_twine);
        doRenderSetupOrFail(((Oidable)PinklyItems.flight_boots).oid(),PinklyItems.flight_boots);
        doRenderSetupOrFail(PinklyItems.air_grabidy_block.oid(),PinklyItems.air_grabidy_block);
        doRenderSetupOrFail(PinklyItems.jumpto_pearl.oid(),PinklyItems.jumpto_pearl);
        doRenderSetupOrFail(PinklyItems.travelers_pearl.oid(),PinklyItems.travelers_pearl);
        doRenderSetupOrFail(((Oidable)PinklyItems.jumpto_station_block).oid(),PinklyItems.jumpto_station_block);
        doRenderSetupOrFail(PinklyItems.fecund_dirt_block.oid(),PinklyItems.fecund_dirt_block);
        doRenderSetupOrFail(PinklyItems.fullers_clay_crystals.oid(),PinklyItems.fullers_clay_crystals);
        doRenderSetupOrFail(PinklyItems.fullers_clay_block.oid(),PinklyItems.fullers_clay_block);
        doRenderSetupOrFail(PinklyItems.bleaching_powder.oid(),PinklyItems.bleaching_powder);
        doRenderSetupOrFail(PinklyItems.tinybit_bleaching_powder.oid(),PinklyItems.tinybit_bleaching_powder);
        doRenderSetupOrFail(PinklyItems.dye_powder.oid(),PinklyItems.dye_powder);
        doRenderSetupOrFail(PinklyItems.hardened_clay_chunk.oid(),PinklyItems.hardened_clay_chunk);
        doRenderSetupOrFail(PinklyItems.edible_clay.oid(),PinklyItems.edible_clay);
        doRenderSetupOrFail(PinklyItems.sedation_cure.oid(),PinklyItems.sedation_cure);
        doRenderSetupOrFail(PinklyItems.wildpotato.oid(),PinklyItems.wildpotato);
        doRenderSetupOrFail(PinklyItems.wildpotato_pile.oid(),PinklyItems.wildpotato_pile);
        doRenderSetupOrFail(PinklyItems.wildpotato_tuberblock.oid(),PinklyItems.wildpotato_tuberblock);
        doRenderSetupOrFail(PinklyItems.chuno.oid(),PinklyItems.chuno);
        doRenderSetupOrFail(PinklyItems.chuno_drying_block.oid(),PinklyItems.chuno_drying_block);
        doRenderSetupOrFail(PinklyItems.chuno_spoiled_drying_block.oid(),PinklyItems.chuno_spoiled_drying_block);
        doRenderSetupOrFail(PinklyItems.miners_stew.oid(),PinklyItems.miners_stew);
        doRenderSetupOrFail(PinklyItems.raw_power_potato.oid(),PinklyItems.raw_power_potato);
        doRenderSetupOrFail(PinklyItems.power_potato.oid(),PinklyItems.power_potato);
        doRenderSetupOrFail(PinklyItems.badapple.oid(),PinklyItems.badapple);
        doRenderSetupOrFail(PinklyItems.storkapple.oid(),PinklyItems.storkapple);
        doRenderSetupOrFail(PinklyItems.storkegg.oid(),PinklyItems.storkegg);
        doRenderSetupOrFail(PinklyItems.apple.oid(),PinklyItems.apple);
        doRenderSetupOrFail(PinklyItems.parrot_feather.oid(),PinklyItems.parrot_feather);
        doRenderSetupOrFail(PinklyItems.parrot_egg.oid(),PinklyItems.parrot_egg);
        doRenderSetupOrFail(PinklyItems.fecundity_extract.oid(),PinklyItems.fecundity_extract);
        doRenderSetupOrFail(PinklyItems.general_seeds_packet.oid(),PinklyItems.general_seeds_packet);
        doRenderSetupOrFail(PinklyItems.special_plantables_packet.oid(),PinklyItems.special_plantables_packet);
        doRenderSetupOrFail(PinklyItems.rainbow_seed.oid(),PinklyItems.rainbow_seed);
        doRenderSetupOrFail(PinklyItems.jacks_lost_beans.oid(),PinklyItems.jacks_lost_beans);
        doRenderSetupOrFail(((Oidable)PinklyItems.beanstalk_sapling).oid(),PinklyItems.beanstalk_sapling);
        doRenderSetupOrFail(((Oidable)PinklyItems.beanstalk_stunted_sapling).oid(),PinklyItems.beanstalk_stunted_sapling);
        doRenderSetupOrFail(PinklyItems.beanstalkgrow.oid(),PinklyItems.beanstalkgrow);
        doRenderSetupOrFail(PinklyItems.stalk_nuts.oid(),PinklyItems.stalk_nuts);
        doRenderSetupOrFail(PinklyItems.stalk_nuts_roasted.oid(),PinklyItems.stalk_nuts_roasted);
        doRenderSetupOrFail(PinklyItems.blood_leech.oid(),PinklyItems.blood_leech);
        doRenderSetupOrFail(PinklyItems.stalk_heart_mulch.oid(),PinklyItems.stalk_heart_mulch);
        doRenderSetupOrFail(PinklyItems.stalk_heart_worm.oid(),PinklyItems.stalk_heart_worm);
        doRenderSetupOrFail(PinklyItems.living_gold_crystals.oid(),PinklyItems.living_gold_crystals);
        doRenderSetupOrFail(PinklyItems.golden_egg.oid(),PinklyItems.golden_egg);
        doRenderSetupOrFail(PinklyItems.eye_of_giants.oid(),PinklyItems.eye_of_giants);
        doRenderSetupOrFail(PinklyItems.gold_brick_block.oid(),PinklyItems.gold_brick_block);
        doRenderSetupOrFail(PinklyItems.beanstalk_glowstone.oid(),PinklyItems.beanstalk_glowstone);
        doRenderSetupOrFail(((Oidable)PinklyItems.beanstalk_log).oid(),PinklyItems.beanstalk_log);
        doRenderSetupOrFail(((Oidable)PinklyItems.beanstalk_leaf_block).oid(),PinklyItems.beanstalk_leaf_block);
        doRenderSetupOrFail(((Oidable)PinklyItems.beanstalk_heart_block).oid(),PinklyItems.beanstalk_heart_block);
        doRenderSetupOrFail(((Oidable)PinklyItems.beanstalk_heartcore_block).oid(),PinklyItems.beanstalk_heartcore_block);
        doRenderSetupOrFail(((Oidable)PinklyItems.beanstalk_eye_block).oid(),PinklyItems.beanstalk_eye_block);
        doRenderSetupOrFail(PinklyItems.beanstalk_plank_block.oid(),PinklyItems.beanstalk_plank_block);
        doRenderSetupOrFail(((Oidable)PinklyItems.beanstalk_slab).oid(),PinklyItems.beanstalk_slab);
        // The seven beanstalk stair variants each have their own line and oid. A new variant needs
        // a line here as well as its block call in resetItemsTab.
        doRenderSetupOrFail(PinklyItems.beanstalk_stairs.oid(),PinklyItems.beanstalk_stairs);
        doRenderSetupOrFail(PinklyItems.beanstalk_pinkly_stairs.oid(),PinklyItems.beanstalk_pinkly_stairs);
        doRenderSetupOrFail(PinklyItems.beanstalk_parquet_stairs.oid(),PinklyItems.beanstalk_parquet_stairs);
        doRenderSetupOrFail(PinklyItems.beanstalk_darkwood_stairs.oid(),PinklyItems.beanstalk_darkwood_stairs);
        doRenderSetupOrFail(PinklyItems.beanstalk_woodbrick_stairs.oid(),PinklyItems.beanstalk_woodbrick_stairs);
        doRenderSetupOrFail(PinklyItems.beanstalk_heartwood_stairs.oid(),PinklyItems.beanstalk_heartwood_stairs);
        doRenderSetupOrFail(PinklyItems.beanstalk_goldwood_stairs.oid(),PinklyItems.beanstalk_goldwood_stairs);
        doRenderSetupOrFail(PinklyItems.infested_stalkstone_block.oid(),PinklyItems.infested_stalkstone_block);
        doRenderSetupOrFail(((Oidable)PinklyItems.beanstalk_harvester).oid(),PinklyItems.beanstalk_harvester);
        doRenderSetupOrFail(((Oidable)PinklyItems.infused_oaken_sword).oid(),PinklyItems.infused_oaken_sword);
        doRenderSetupOrFail(PinklyItems.flaked_flint.oid(),PinklyItems.flaked_flint);
        doRenderSetupOrFail(((Oidable)PinklyItems.flint_sword).oid(),PinklyItems.flint_sword);
        doRenderSetupOrFail(((Oidable)PinklyItems.wooden_club).oid(),PinklyItems.wooden_club);
        doRenderSetupOrFail(((Oidable)PinklyItems.diamond_sword).oid(),PinklyItems.diamond_sword);
        doRenderSetupOrFail(((Oidable)PinklyItems.crazy_diamond_sword).oid(),PinklyItems.crazy_diamond_sword);
        doRenderSetupOrFail(PinklyItems.flaked_obsidian.oid(),PinklyItems.flaked_obsidian);
        doRenderSetupOrFail(((Oidable)PinklyItems.macuahuitl).oid(),PinklyItems.macuahuitl);
        doRenderSetupOrFail(PinklyItems.health_droplet.oid(),PinklyItems.health_droplet);
        doRenderSetupOrFail(PinklyItems.supreme_health_droplet.oid(),PinklyItems.supreme_health_droplet);
        doRenderSetupOrFail(PinklyItems.lifeforce_essence.oid(),PinklyItems.lifeforce_essence);
        doRenderSetupOrFail(PinklyItems.lifeforce_concentrate.oid(),PinklyItems.lifeforce_concentrate);
        doRenderSetupOrFail(PinklyItems.defuser_necklace.oid(),PinklyItems.defuser_necklace);
        doRenderSetupOrFail(PinklyItems.stained_bone_club.oid(),PinklyItems.stained_bone_club);
        doRenderSetupOrFail(PinklyItems.stained_bone_shards.oid(),PinklyItems.stained_bone_shards);
        doRenderSetupOrFail(PinklyItems.golden_reinforced_twine.oid(),PinklyItems.golden_reinforced_twine);
        doRenderSetupOrFail(PinklyItems.entwined_handle.oid(),PinklyItems.entwined_handle);
        doRenderSetupOrFail(((Oidable)PinklyItems.stained_bone_sword).oid(),PinklyItems.stained_bone_sword);
        doRenderSetupOrFail(((Oidable)PinklyItems.obsidian_obliterator).oid(),PinklyItems.obsidian_obliterator);
        doRenderSetupOrFail(PinklyItems.blood_stew.oid(),PinklyItems.blood_stew);
        doRenderSetupOrFail(PinklyItems.bones_grindstone.oid(),PinklyItems.bones_grindstone);
        doRenderSetupOrFail(PinklyItems.bones_grindplate.oid(),PinklyItems.bones_grindplate);
        doRenderSetupOrFail(PinklyItems.bones_flour.oid(),PinklyItems.bones_flour);
        doRenderSetupOrFail(PinklyItems.bones_bread_dough.oid(),PinklyItems.bones_bread_dough);
        doRenderSetupOrFail(PinklyItems.bones_bread.oid(),PinklyItems.bones_bread);
        doRenderSetupOrFail(((Oidable)PinklyItems.enchanted_book).oid(),PinklyItems.enchanted_book);
        doRenderSetupOrFail(((Oidable)PinklyItems.dark_tome).oid(),PinklyItems.dark_tome);
        doRenderSetupOrFail(PinklyItems.golden_nametag.oid(),PinklyItems.golden_nametag);
        doRenderSetupOrFail(PinklyItems.golden_feather.oid(),PinklyItems.golden_feather);
        doRenderSetupOrFail(PinklyItems.reforger_workbook.oid(),PinklyItems.reforger_workbook);
        doRenderSetupOrFail(PinklyItems.reforger_offerpack.oid(),PinklyItems.reforger_offerpack);
        doRenderSetupOrFail(PinklyItems.reforge_coupon.oid(),PinklyItems.reforge_coupon);
        doRenderSetupOrFail(PinklyItems.reforger_gem_remnant.oid(),PinklyItems.reforger_gem_remnant);
        doRenderSetupOrFail(PinklyItems.reforger_gem_apprentice.oid(),PinklyItems.reforger_gem_apprentice);
        doRenderSetupOrFail(PinklyItems.reforger_gem_journeyman.oid(),PinklyItems.reforger_gem_journeyman);
        doRenderSetupOrFail(PinklyItems.reforger_gem_master.oid(),PinklyItems.reforger_gem_master);
        doRenderSetupOrFail(PinklyItems.reforger_gem_artificial.oid(),PinklyItems.reforger_gem_artificial);
        doRenderSetupOrFail(PinklyItems.coarse_fanciirite.oid(),PinklyItems.coarse_fanciirite);
        doRenderSetupOrFail(PinklyItems.reforger_sword_core.oid(),PinklyItems.reforger_sword_core);
        doRenderSetupOrFail(((Oidable)PinklyItems.spawner_harvester).oid(),PinklyItems.spawner_harvester);
        doRenderSetupOrFail(PinklyItems.gold_stalknut_paste.oid(),PinklyItems.gold_stalknut_paste);
        doRenderSetupOrFail(PinklyItems.golden_grain_feed.oid(),PinklyItems.golden_grain_feed);
        doRenderSetupOrFail(PinklyItems.beanstalk_animal_feeder.oid(),PinklyItems.beanstalk_animal_feeder);
        doRenderSetupOrFail(PinklyItems.reinforced_twine.oid(),PinklyItems.reinforced_twine);
        doRenderSetupOrFail(PinklyItems.netting.oid(),PinklyItems.netting);
        doRenderSetupOrFail(PinklyItems.trawl_bait.oid(),PinklyItems.trawl_bait);
        doRenderSetupOrFail(PinklyItems.locked_enchantment_book.oid(),PinklyItems.locked_enchantment_book);
        doRenderSetupOrFail(PinklyItems.broken_enchanted_book.oid(),PinklyItems.broken_enchanted_book);
        doRenderSetupOrFail(PinklyItems.trawl_crate.oid(),PinklyItems.trawl_crate);
        doRenderSetupOrFail(PinklyItems.fish_skeleton.oid(),PinklyItems.fish_skeleton);
        doRenderSetupOrFail(PinklyItems.putrid_fish.oid(),PinklyItems.putrid_fish);
        doRenderSetupOrFail(PinklyItems.guardian_lamprey.oid(),PinklyItems.guardian_lamprey);
        doRenderSetupOrFail(PinklyItems.small_sponge.oid(),PinklyItems.small_sponge);
        doRenderSetupOrFail(PinklyItems.guardian_chum.oid(),PinklyItems.guardian_chum);
        doRenderSetupOrFail(PinklyItems.trawl_station.oid(),PinklyItems.trawl_station);
        doRenderSetupOrFail(PinklyItems.trawl_crate_rebinder.oid(),PinklyItems.trawl_crate_rebinder);
        doRenderSetupOrFail(PinklyItems.auto_fisher.oid(),PinklyItems.auto_fisher);
        doRenderSetupOrFail(PinklyItems.barren_talisman.oid(),PinklyItems.barren_talisman);
        doRenderSetupOrFail(PinklyItems.haunted_talisman.oid(),PinklyItems.haunted_talisman);
        doRenderSetupOrFail(PinklyItems.totem_talisman.oid(),PinklyItems.totem_talisman);
        doRenderSetupOrFail(PinklyItems.phoenix_talisman.oid(),PinklyItems.phoenix_talisman);
        doRenderSetupOrFail(PinklyItems.pooganic_ammonia.oid(),PinklyItems.pooganic_ammonia);
        doRenderSetupOrFail(PinklyItems.smelling_salts.oid(),PinklyItems.smelling_salts);
        doRenderSetupOrFail(PinklyItems.strong_smelling_salts.oid(),PinklyItems.strong_smelling_salts);
        doRenderSetupOrFail(PinklyItems.antibiotic.oid(),PinklyItems.antibiotic);
        doRenderSetupOrFail(PinklyItems.bandages.oid(),PinklyItems.bandages);
        doRenderSetupOrFail(PinklyItems.medicated_bandages.oid(),PinklyItems.medicated_bandages);
        doRenderSetupOrFail(PinklyItems.sturdy_branch.oid(),PinklyItems.sturdy_branch);
        doRenderSetupOrFail(PinklyItems.elastic_strap.oid(),PinklyItems.elastic_strap);
        doRenderSetupOrFail(PinklyItems.slingshot.oid(),PinklyItems.slingshot);
        doRenderSetupOrFail(PinklyItems.ammo_pouch.oid(),PinklyItems.ammo_pouch);
        doRenderSetupOrFail(PinklyItems.ragers_staff.oid(),PinklyItems.ragers_staff);
        doRenderSetupOrFail(PinklyItems.corrupt_ender_gem.oid(),PinklyItems.corrupt_ender_gem);
        doRenderSetupOrFail(((Oidable)PinklyItems.ender_sword).oid(),PinklyItems.ender_sword);
        doRenderSetupOrFail(((Oidable)PinklyItems.ender_sword_relic).oid(),PinklyItems.ender_sword_relic);
        doRenderSetupOrFail(PinklyItems.lumi_ball.oid(),PinklyItems.lumi_ball);
        doRenderSetupOrFail(PinklyItems.snowball_surprise.oid(),PinklyItems.snowball_surprise);
        doRenderSetupOrFail(PinklyItems.ricochet_slimeball.oid(),PinklyItems.ricochet_slimeball);
        doRenderSetupOrFail(PinklyItems.medium_rock.oid(),PinklyItems.medium_rock);
        doRenderSetupOrFail(PinklyItems.large_rock.oid(),PinklyItems.large_rock);
        doRenderSetupOrFail(PinklyItems.stone_marble.oid(),PinklyItems.stone_marble);
        doRenderSetupOrFail(PinklyItems.bluff_tntpotato.oid(),PinklyItems.bluff_tntpotato);
        doRenderSetupOrFail(PinklyItems.firestorm_tntpotato.oid(),PinklyItems.firestorm_tntpotato);
        doRenderSetupOrFail(PinklyItems.destroyer_tntpotato.oid(),PinklyItems.destroyer_tntpotato);
        doRenderSetupOrFail(PinklyItems.silktouch_tntpotato.oid(),PinklyItems.silktouch_tntpotato);
        doRenderSetupOrFail(PinklyItems.rotten_egg.oid(),PinklyItems.rotten_egg);
        doRenderSetupOrFail(PinklyItems.flaming_rotten_egg.oid(),PinklyItems.flaming_rotten_egg);
        doRenderSetupOrFail(PinklyItems.wormy_egg.oid(),PinklyItems.wormy_egg);
        doRenderSetupOrFail(PinklyItems.soul_clayball.oid(),PinklyItems.soul_clayball);
        doRenderSetupOrFail(PinklyItems.rotten_meatball.oid(),PinklyItems.rotten_meatball);
        doRenderSetupOrFail(PinklyItems.homing_meatball.oid(),PinklyItems.homing_meatball);
        doRenderSetupOrFail(PinklyItems.fire_charged_marble.oid(),PinklyItems.fire_charged_marble);
        doRenderSetupOrFail(PinklyItems.obsidian_piercing_marble.oid(),PinklyItems.obsidian_piercing_marble);
        doRenderSetupOrFail(PinklyItems.obsidian_piercing_striker.oid(),PinklyItems.obsidian_piercing_striker);
        doRenderSetupOrFail(((Oidable)PinklyItems.diamond_paxel).oid(),PinklyItems.diamond_paxel);
        doRenderSetupOrFail(((Oidable)PinklyItems.enhanced_diamond_paxel).oid(),PinklyItems.enhanced_diamond_paxel);
        doRenderSetupOrFail(((Oidable)PinklyItems.miniclub_hammer).oid(),PinklyItems.miniclub_hammer);
        doRenderSetupOrFail(((Oidable)PinklyItems.cursed_diamond_sword).oid(),PinklyItems.cursed_diamond_sword);
        doRenderSetupOrFail(((Oidable)PinklyItems.lootsword).oid(),PinklyItems.lootsword);
        doRenderSetupOrFail(((Oidable)PinklyItems.lootsword_stained_bone).oid(),PinklyItems.lootsword_stained_bone);
        doRenderSetupOrFail(((Oidable)PinklyItems.lootsword_hellfire).oid(),PinklyItems.lootsword_hellfire);
        doRenderSetupOrFail(((Oidable)PinklyItems.lootsword_lava_blade).oid(),PinklyItems.lootsword_lava_blade);
        doRenderSetupOrFail(((Oidable)PinklyItems.lootsword_venomous).oid(),PinklyItems.lootsword_venomous);
        doRenderSetupOrFail(((Oidable)PinklyItems.lootsword_temple_guard).oid(),PinklyItems.lootsword_temple_guard);
        doRenderSetupOrFail(((Oidable)PinklyItems.lootsword_thirsty_crystal).oid(),PinklyItems.lootsword_thirsty_crystal);
        doRenderSetupOrFail(((Oidable)PinklyItems.lootsword_drunken_master).oid(),PinklyItems.lootsword_drunken_master);
        doRenderSetupOrFail(((Oidable)PinklyItems.lootsword_grim_reaper).oid(),PinklyItems.lootsword_grim_reaper);
        doRenderSetupOrFail(PinklyItems.golem_lowerarm_bone.oid(),PinklyItems.golem_lowerarm_bone);
        doRenderSetupOrFail(PinklyItems.golem_upperarm_bone.oid(),PinklyItems.golem_upperarm_bone);
        doRenderSetupOrFail(PinklyItems.corrupted_golem_bone.oid(),PinklyItems.corrupted_golem_bone);
        doRenderSetupOrFail(((Oidable)PinklyItems.golem_slapper).oid(),PinklyItems.golem_slapper);
        doRenderSetupOrFail(((Oidable)PinklyItems.golem_slapper_over).oid(),PinklyItems.golem_slapper_over);
        doRenderSetupOrFail(((Oidable)PinklyItems.golem_slapper_hell).oid(),PinklyItems.golem_slapper_hell);
        doRenderSetupOrFail(((Oidable)PinklyItems.pillaging_sword).oid(),PinklyItems.pillaging_sword);
        // The three icon_ objects get models but are not in resetItemsTab, so they keep whatever
        // tab they had before.
        doRenderSetupOrFail(PinklyItems.icon_all_the_parrots.oid(),PinklyItems.icon_all_the_parrots);
        doRenderSetupOrFail(PinklyItems.icon_all_wild_potato_extracts.oid(),PinklyItems.icon_all_wild_potato_extracts);
        doRenderSetupOrFail(PinklyItems.icon_pink_and_furious.oid(),PinklyItems.icon_pink_and_furious);
        doRenderSetupOrFail(PinklyItems.mud_slicer.oid(),PinklyItems.mud_slicer);
        // head_plaquettes is a map. Each value gets a model with its own oid(), in the map's
        // iteration order, and an empty map adds nothing.
        PinklyItems.head_plaquettes.values().forEach(plaquette -> doRenderSetupOrFail(plaquette.oid(),plaquette));
        doRenderSetupOrFail(PinklyItems.loot_wand.oid(),PinklyItems.loot_wand);
    }

    /**
     * Passes the tab from getOwnedTab() to each listed object: items through func_77637_a and
     * blocks through func_149647_a. A new entry must use the call that matches its kind, or it
     * will not compile. Objects left out of this list, such as the fluid blocks, the melon stems,
     * the icon objects and loot_wand, are not touched.
     */
    private void resetItemsTab() {
        // The tab is read once into ownedTab, so every object in the list gets the same tab even
        // if getOwnedTab() would answer differently later.
        final CreativeTabs ownedTab = getOwnedTab();

        // Several calls share a line. The grouping does not change behaviour; only the call used
        // for each object matters.
        PinklyItems.pinklypoop.func_77637_a(ownedTab); PinklyItems.pinklyegg.func_77637_a(ownedTab);
        PinklyItems.pinklyeggs.func_77637_a(ownedTab);
        PinklyItems.pinkly_stick.func_77637_a(ownedTab); PinklyItems.some_dirt.func_77637_a(ownedTab);
        PinklyItems.tinyturd.func_77637_a(ownedTab);
        PinklyItems.manure.func_77637_a(ownedTab); PinklyItems.ball_o_manure.func_77637_a(ownedTab);
        PinklyItems.compost.func_77637_a(ownedTab); PinklyItems.oldcompost.func_77637_a(ownedTab);
        PinklyItems.toxicmanure.func_77637_a(ownedTab); PinklyItems.mooshroopoo.func_77637_a(ownedTab);PinklyItems.dungcake.func_77637_a(ownedTab);
        PinklyItems.earthworm.func_77637_a(ownedTab); PinklyItems.earthworm_ball.func_77637_a(ownedTab);
        PinklyItems.larva.func_77637_a(ownedTab); PinklyItems.vermimeal.func_77637_a(ownedTab);
        PinklyItems.vermimeal_packed.func_77637_a(ownedTab);PinklyItems.larvadoodoo.func_77637_a(ownedTab);
        PinklyItems.slimy_gunk.func_77637_a(ownedTab); PinklyItems.packed_earthworm_gunk.func_77637_a(ownedTab);
        PinklyItems.packed_larvae_gunk.func_77637_a(ownedTab); PinklyItems.squirmy_mass.func_77637_a(ownedTab);
        PinklyItems.slimy_gunk_dying_farm.func_77637_a(ownedTab); PinklyItems.squirmy_farmbox_section.func_77637_a(ownedTab);
        // squirmy_farmbox gets the block call func_149647_a, although linkRenderModels sets up its
        // model without any cast. The kind seen here has to match its declared type.
        PinklyItems.squirmy_farmbox.func_149647_a(ownedTab);
        PinklyItems.silverfish_dust.func_77637_a(ownedTab); PinklyItems.slime_droplet.func_77637_a(ownedTab);
        PinklyItems.witch_flesh.func_77637_a(ownedTab); PinklyItems.stained_bone.func_77637_a(ownedTab);
        PinklyItems.darkened_eye.func_77637_a(ownedTab); PinklyItems.darkened_soul.func_77637_a(ownedTab);
        PinklyItems.hacked_skull_ooze.func_77637_a(ownedTab);
        PinklyItems.spider_venom.func_77637_a(ownedTab); PinklyItems.antivenom.func_77637_a(ownedTab);
        PinklyItems.vermicake.func_77637_a(ownedTab); PinklyItems.treegrow.func_77637_a(ownedTab);
        PinklyItems.sludgevitaup.func_77637_a(ownedTab);
        PinklyItems.badpotato.func_77637_a(ownedTab); PinklyItems.badcarrot.func_77637_a(ownedTab);
        PinklyItems.badwarts.func_77637_a(ownedTab); PinklyItems.badwheatseed.func_77637_a(ownedTab);
        PinklyItems.dried_leaves_block.func_149647_a(ownedTab); PinklyItems.green_leaves_block.func_149647_a(ownedTab);
        PinklyItems.manure_block.func_149647_a(ownedTab); PinklyItems.toxic_manure_block.func_149647_a(ownedTab);
        // killed_plant needed the Oidable cast in linkRenderModels, but here it takes the block
        // call directly, so its declared type has func_149647_a.
        PinklyItems.pinkly_poop_block.func_149647_a(ownedTab); PinklyItems.killed_plant.func_149647_a(ownedTab);
        PinklyItems.grub.func_77637_a(ownedTab); PinklyItems.roasted_grub.func_77637_a(ownedTab);
        PinklyItems.dirty_dirt_block.func_149647_a(ownedTab);
        PinklyItems.green_waste_block.func_149647_a(ownedTab); PinklyItems.dried_green_waste_block.func_149647_a(ownedTab);
        PinklyItems.wet_dungcake_block.func_149647_a(ownedTab); PinklyItems.dungcake_block.func_149647_a(ownedTab);
        PinklyItems.raw_compost_block.func_149647_a(ownedTab); PinklyItems.compost_block.func_149647_a(ownedTab);
        PinklyItems.wart_compost_block.func_149647_a(ownedTab); PinklyItems.seed_compost_block.func_149647_a(ownedTab);
        PinklyItems.packed_vermimeal_block.func_149647_a(ownedTab); PinklyItems.packed_poop_block.func_149647_a(ownedTab);
        PinklyItems.drops_gauge_block.func_149647_a(ownedTab);
        // Only the bucket half of each fluid pair is listed here. poolily, on the same line, takes
        // the block call.
        PinklyItems.liquidslime_bucket.func_77637_a(ownedTab); PinklyItems.poolily.func_149647_a(ownedTab);
        PinklyItems.slurry_bucket.func_77637_a(ownedTab);
        PinklyItems.hellslurry_bucket.func_77637_a(ownedTab); PinklyItems.rainbowslurry_bucket.func_77637_a(ownedTab);
        PinklyItems.pinkedslurry_bucket.func_77637_a(ownedTab);
        PinklyItems.sludge_block.func_149647_a(ownedTab);PinklyItems.sludge_sand_block.func_149647_a(ownedTab);
        PinklyItems.sludgegrub.func_77637_a(ownedTab);
        PinklyItems.rotting_compost_block.func_149647_a(ownedTab); PinklyItems.rotting_dungcake_block.func_149647_a(ownedTab);
        PinklyItems.rotting_haybale_block.func_149647_a(ownedTab);
        PinklyItems.dead_dirt_block.func_149647_a(ownedTab); PinklyItems.rotted_leaves_block.func_149647_a(ownedTab);
        PinklyItems.rotting_log_block.func_149647_a(ownedTab);
        PinklyItems.darkened_soulsand_block.func_149647_a(ownedTab); PinklyItems.fetid_mulch.func_77637_a(ownedTab);
        PinklyItems.infested_cobblestone_block.func_149647_a(ownedTab);
        PinklyItems.pigmanosaurus_poo.func_77637_a(ownedTab);
        PinklyItems.pigmanosaurus_ore1_block.func_149647_a(ownedTab); PinklyItems.pigmanosaurus_ore2_block.func_149647_a(ownedTab);
        PinklyItems.pigmanosaurus_ore3_block.func_149647_a(ownedTab);
        PinklyItems.pinkly_gem.func_77637_a(ownedTab); PinklyItems.enhanced_diamond.func_77637_a(ownedTab);
        PinklyItems.pinkly_graser_gem.func_77637_a(ownedTab);
        PinklyItems.mob_zap_lamp.func_149647_a(ownedTab); PinklyItems.mob_zap_gauge_block.func_149647_a(ownedTab);
        PinklyItems.lapis_fragment.func_77637_a(ownedTab); PinklyItems.quartz_fragment.func_77637_a(ownedTab);
        PinklyItems.dense_nether_crystal.func_77637_a(ownedTab);
        PinklyItems.dense_netherrack_dust.func_77637_a(ownedTab); PinklyItems.dense_netherrack_fuelpod.func_77637_a(ownedTab);
        PinklyItems.grim_charcoal.func_77637_a(ownedTab);
        PinklyItems.gold_quartz.func_77637_a(ownedTab);PinklyItems.old_iron_clump.func_77637_a(ownedTab);
        PinklyItems.ancient_netherrack_block.func_149647_a(ownedTab); PinklyItems.nether_gravel_block.func_149647_a(ownedTab);
        PinklyItems.predirt_block.func_149647_a(ownedTab);
        PinklyItems.endstone_gravel_block.func_149647_a(ownedTab); PinklyItems.paleosoil_block.func_149647_a(ownedTab);
        PinklyItems.melon.func_77637_a(ownedTab); PinklyItems.melon_block.func_149647_a(ownedTab);
        PinklyItems.melon_seed.func_77637_a(ownedTab);PinklyItems.mooshroopoo_fungi.func_149647_a(ownedTab);
        PinklyItems.pinkly_fungi.func_149647_a(ownedTab);
        PinklyItems.immature_mycelium_block.func_149647_a(ownedTab); PinklyItems.albino_mycelium_block.func_149647_a(ownedTab);
        PinklyItems.rainbow_wisp.func_77637_a(ownedTab);
        PinklyItems.mending_twine.func_77637_a(ownedTab); PinklyItems.mending_table.func_149647_a(ownedTab);
        // crop_flail takes the item call directly here, while linkRenderModels needed the Oidable
        // cast to reach its oid().
        PinklyItems.shearer_stick.func_77637_a(ownedTab); PinklyItems.crop_flail.func_77637_a(ownedTab);
        PinklyItems.badapple.func_77637_a(ownedTab);
        PinklyItems.storkapple.func_77637_a(ownedTab); PinklyItems.storkegg.func_77637_a(ownedTab);
        PinklyItems.apple.func_77637_a(ownedTab);
        PinklyItems.parrot_feather.func_77637_a(ownedTab); PinklyItems.parrot_egg.func_77637_a(ownedTab);
        PinklyItems.altitude_extract.func_77637_a(ownedTab); PinklyItems.lift_twine.func_77637_a(ownedTab);
        PinklyItems.flight_boots.func_77637_a(ownedTab);
        PinklyItems.air_grabidy_block.func_149647_a(ownedTab);
        PinklyItems.jumpto_pearl.func_77637_a(ownedTab); PinklyItems.travelers_pearl.func_77637_a(ownedTab);
        PinklyItems.jumpto_station_block.func_149647_a(ownedTab);
        PinklyItems.fecund_dirt_block.func_149647_a(ownedTab);
        PinklyItems.fullers_clay_crystals.func_77637_a(ownedTab);PinklyItems.fullers_clay_block.func_149647_a(ownedTab);
        PinklyItems.bleaching_powder.func_77637_a(ownedTab); PinklyItems.tinybit_bleaching_powder.func_77637_a(ownedTab);
        PinklyItems.dye_powder.func_77637_a(ownedTab);
        PinklyItems.hardened_clay_chunk.func_77637_a(ownedTab);PinklyItems.edible_clay.func_77637_a(ownedTab);
        PinklyItems.sedation_cure.func_77637_a(ownedTab);
        PinklyItems.wildpotato.func_77637_a(ownedTab); PinklyItems.wildpotato_pile.func_77637_a(ownedTab);
        PinklyItems.chuno.func_77637_a(ownedTab); PinklyItems.wildpotato_tuberblock.func_149647_a(ownedTab);
        PinklyItems.chuno_drying_block.func_149647_a(ownedTab); PinklyItems.chuno_spoiled_drying_block.func_149647_a(ownedTab);
        PinklyItems.miners_stew.func_77637_a(ownedTab);
        PinklyItems.raw_power_potato.func_77637_a(ownedTab); PinklyItems.power_potato.func_77637_a(ownedTab);
        PinklyItems.general_seeds_packet.func_77637_a(ownedTab); PinklyItems.special_plantables_packet.func_77637_a(ownedTab);
        PinklyItems.fecundity_extract.func_77637_a(ownedTab); PinklyItems.rainbow_seed.func_77637_a(ownedTab);
        PinklyItems.jacks_lost_beans.func_77637_a(ownedTab); PinklyItems.beanstalk_sapling.func_149647_a(ownedTab);
        PinklyItems.beanstalk_stunted_sapling.func_149647_a(ownedTab); PinklyItems.beanstalkgrow.func_77637_a(ownedTab);
        PinklyItems.stalk_nuts.func_77637_a(ownedTab); PinklyItems.stalk_nuts_roasted.func_77637_a(ownedTab);
        PinklyItems.blood_leech.func_77637_a(ownedTab); PinklyItems.stalk_heart_mulch.func_77637_a(ownedTab);
        PinklyItems.stalk_heart_worm.func_77637_a(ownedTab);
        PinklyItems.living_gold_crystals.func_77637_a(ownedTab); PinklyItems.golden_egg.func_77637_a(ownedTab);
        PinklyItems.eye_of_giants.func_77637_a(ownedTab);
        PinklyItems.gold_brick_block.func_149647_a(ownedTab); PinklyItems.beanstalk_glowstone.func_149647_a(ownedTab);
        PinklyItems.beanstalk_log.func_149647_a(ownedTab); PinklyItems.beanstalk_leaf_block.func_149647_a(ownedTab);
        PinklyItems.beanstalk_heart_block.func_149647_a(ownedTab); PinklyItems.beanstalk_heartcore_block.func_149647_a(ownedTab);
        PinklyItems.beanstalk_eye_block.func_149647_a(ownedTab); PinklyItems.beanstalk_plank_block.func_149647_a(ownedTab);
        PinklyItems.beanstalk_slab.func_149647_a(ownedTab); PinklyItems.beanstalk_stairs.func_149647_a(ownedTab);
        PinklyItems.beanstalk_pinkly_stairs.func_149647_a(ownedTab); PinklyItems.beanstalk_parquet_stairs.func_149647_a(ownedTab);
        PinklyItems.beanstalk_darkwood_stairs.func_149647_a(ownedTab); PinklyItems.beanstalk_woodbrick_stairs.func_149647_a(ownedTab);
        PinklyItems.beanstalk_heartwood_stairs.func_149647_a(ownedTab); PinklyItems.beanstalk_goldwood_stairs.func_149647_a(ownedTab);
        PinklyItems.infested_stalkstone_block.func_149647_a(ownedTab);
        PinklyItems.beanstalk_harvester.func_77637_a(ownedTab);
        PinklyItems.obsidian_obliterator.func_77637_a(ownedTab);
        PinklyItems.flaked_obsidian.func_77637_a(ownedTab);
        PinklyItems.health_droplet.func_77637_a(ownedTab); PinklyItems.supreme_health_droplet.func_77637_a(ownedTab);
        PinklyItems.lifeforce_essence.func_77637_a(ownedTab); PinklyItems.lifeforce_concentrate.func_77637_a(ownedTab);
        PinklyItems.defuser_necklace.func_77637_a(ownedTab);
        PinklyItems.macuahuitl.func_77637_a(ownedTab);
        PinklyItems.infused_oaken_sword.func_77637_a(ownedTab);
        PinklyItems.flaked_flint.func_77637_a(ownedTab); PinklyItems.flint_sword.func_77637_a(ownedTab);
        PinklyItems.wooden_club.func_77637_a(ownedTab);
        // diamond_sword and crazy_diamond_sword are separate objects, and each needs its own call.
        PinklyItems.diamond_sword.func_77637_a(ownedTab); PinklyItems.crazy_diamond_sword.func_77637_a(ownedTab);
        PinklyItems.stained_bone_club.func_77637_a(ownedTab);
        PinklyItems.stained_bone_shards.func_77637_a(ownedTab); PinklyItems.golden_reinforced_twine.func_77637_a(ownedTab);
        PinklyItems.entwined_handle.func_77637_a(ownedTab); PinklyItems.stained_bone_sword.func_77637_a(ownedTab);
        PinklyItems.blood_stew.func_77637_a(ownedTab);
        PinklyItems.bones_grindstone.func_77637_a(ownedTab); PinklyItems.bones_grindplate.func_77637_a(ownedTab);
        PinklyItems.bones_flour.func_77637_a(ownedTab); PinklyItems.bones_bread_dough.func_77637_a(ownedTab);
        PinklyItems.bones_bread.func_77637_a(ownedTab);
        PinklyItems.enchanted_book.func_77637_a(ownedTab);PinklyItems.dark_tome.func_77637_a(ownedTab);
        PinklyItems.golden_nametag.func_77637_a(ownedTab); PinklyItems.golden_feather.func_77637_a(ownedTab);
        PinklyItems.reforger_workbook.func_77637_a(ownedTab); PinklyItems.reforger_offerpack.func_77637_a(ownedTab);
        PinklyItems.reforge_coupon.func_77637_a(ownedTab);
        PinklyItems.reforger_gem_remnant.func_77637_a(ownedTab); PinklyItems.reforger_gem_apprentice.func_77637_a(ownedTab);
        PinklyItems.reforger_gem_journeyman.func_77637_a(ownedTab);PinklyItems.reforger_gem_master.func_77637_a(ownedTab);
        PinklyItems.reforger_gem_artificial.func_77637_a(ownedTab);
        PinklyItems.coarse_fanciirite.func_77637_a(ownedTab);
        PinklyItems.reforger_sword_core.func_77637_a(ownedTab);
        PinklyItems.gold_stalknut_paste.func_77637_a(ownedTab);
        PinklyItems.golden_grain_feed.func_77637_a(ownedTab); PinklyItems.beanstalk_animal_feeder.func_149647_a(ownedTab);
        PinklyItems.reinforced_twine.func_77637_a(ownedTab);PinklyItems.netting.func_77637_a(ownedTab);
        PinklyItems.trawl_bait.func_77637_a(ownedTab);PinklyItems.locked_enchantment_book.func_77637_a(ownedTab);
        PinklyItems.broken_enchanted_book.func_77637_a(ownedTab);
        PinklyItems.trawl_crate.func_77637_a(ownedTab);
        PinklyItems.fish_skeleton.func_77637_a(ownedTab); PinklyItems.putrid_fish.func_77637_a(ownedTab);PinklyItems.guardian_lamprey.func_77637_a(ownedTab);
        PinklyItems.small_sponge.func_77637_a(ownedTab); PinklyItems.guardian_chum.func_77637_a(ownedTab);
        PinklyItems.trawl_station.func_149647_a(ownedTab);PinklyItems.trawl_crate_rebinder.func_77637_a(ownedTab);
        PinklyItems.auto_fisher.func_149647_a(ownedTab);
        PinklyItems.barren_talisman.func_77637_a(ownedTab); PinklyItems.haunted_talisman.func_77637_a(ownedTab);
        PinklyItems.totem_talisman.func_77637_a(ownedTab); PinklyItems.phoenix_talisman.func_77637_a(ownedTab);
        PinklyItems.pooganic_ammonia.func_77637_a(ownedTab); PinklyItems.smelling_salts.func_77637_a(ownedTab);
        PinklyItems.strong_smelling_salts.func_77637_a(ownedTab); PinklyItems.antibiotic.func_77637_a(ownedTab);
        PinklyItems.bandages.func_77637_a(ownedTab); PinklyItems.medicated_bandages.func_77637_a(ownedTab);
        PinklyItems.sturdy_branch.func_77637_a(ownedTab); PinklyItems.elastic_strap.func_77637_a(ownedTab);
        PinklyItems.slingshot.func_77637_a(ownedTab);
        PinklyItems.ammo_pouch.func_77637_a(ownedTab); PinklyItems.ragers_staff.func_77637_a(ownedTab);
        PinklyItems.corrupt_ender_gem.func_77637_a(ownedTab); PinklyItems.ender_sword.func_77637_a(ownedTab);
        PinklyItems.ender_sword_relic.func_77637_a(ownedTab);
        PinklyItems.lumi_ball.func_77637_a(ownedTab);PinklyItems.snowball_surprise.func_77637_a(ownedTab);
        PinklyItems.ricochet_slimeball.func_77637_a(ownedTab);PinklyItems.medium_rock.func_77637_a(ownedTab);
        PinklyItems.large_rock.func_77637_a(ownedTab); PinklyItems.stone_marble.func_77637_a(ownedTab);
        PinklyItems.bluff_tntpotato.func_77637_a(ownedTab); PinklyItems.firestorm_tntpotato.func_77637_a(ownedTab);
        PinklyItems.destroyer_tntpotato.func_77637_a(ownedTab); PinklyItems.silktouch_tntpotato.func_77637_a(ownedTab);
        PinklyItems.rotten_egg.func_77637_a(ownedTab); PinklyItems.flaming_rotten_egg.func_77637_a(ownedTab);
        PinklyItems.wormy_egg.func_77637_a(ownedTab); PinklyItems.soul_clayball.func_77637_a(ownedTab);
        PinklyItems.rotten_meatball.func_77637_a(ownedTab); PinklyItems.homing_meatball.func_77637_a(ownedTab);
        PinklyItems.fire_charged_marble.func_77637_a(ownedTab); PinklyItems.obsidian_piercing_marble.func_77637_a(ownedTab);
        PinklyItems.obsidian_piercing_striker.func_77637_a(ownedTab);
        PinklyItems.diamond_paxel.func_77637_a(ownedTab); PinklyItems.enhanced_diamond_paxel.func_77637_a(ownedTab);
        PinklyItems.miniclub_hammer.func_77637_a(ownedTab); PinklyItems.cursed_diamond_sword.func_77637_a(ownedTab);
        PinklyItems.lootsword.func_77637_a(ownedTab);
        PinklyItems.lootsword_stained_bone.func_77637_a(ownedTab); PinklyItems.lootsword_hellfire.func_77637_a(ownedTab);
        PinklyItems.lootsword_lava_blade.func_77637_a(ownedTab); PinklyItems.lootsword_venomous.func_77637_a(ownedTab);
        PinklyItems.lootsword_thirsty_crystal.func_77637_a(ownedTab); PinklyItems.lootsword_drunken_master.func_77637_a(ownedTab);
        PinklyItems.lootsword_grim_reaper.func_77637_a(ownedTab);
        // lootsword_temple_guard sits on its own line after grim_reaper. The order of calls within
        // this method does not depend on that position.
        PinklyItems.lootsword_temple_guard.func_77637_a(ownedTab);
        PinklyItems.golem_lowerarm_bone.func_77637_a(ownedTab); PinklyItems.golem_upperarm_bone.func_77637_a(ownedTab);
        PinklyItems.corrupted_golem_bone.func_77637_a(ownedTab); PinklyItems.golem_slapper.func_77637_a(ownedTab);
        PinklyItems.golem_slapper_over.func_77637_a(ownedTab); PinklyItems.golem_slapper_hell.func_77637_a(ownedTab);
        PinklyItems.pillaging_sword.func_77637_a(ownedTab);
        PinklyItems.mud_slicer.func_77637_a(ownedTab);
        // Each value of head_plaquettes gets the item call, matching the per-value model setup in
        // linkRenderModels. Plaquettes added to the map before this runs are covered without a new
        // line.
        PinklyItems.head_plaquettes.values().forEach(plaquette-> plaquette.func_77637_a(ownedTab));
    }

    /**
     * Set from Minecraft.func_71410_x() during construction, after the PinklyRuntimeSkeleton
     * constructor has returned, as Java field initialisers do. getClientPlayer, getClientWorld and
     * the client branches of getThreadListener and getPlayer all read through it.
     */
    private final Minecraft MINECRAFT = Minecraft.func_71410_x();
    /**
     * Static and shared by every instance of this runtime and by all seven items registered in
     * setupColorRenders. It starts from 0xFFFFFF and replaces that only when the stack is not
     * empty and its item implements IMultiColored. For example, an empty stack, or a listed item
     * without that interface, yields 0xFFFFFF for any tintIndex.
     */
    private static IItemColor IItemColorImpl = new IItemColor() {
        @Override
        public int func_186726_a(ItemStack stack, int tintIndex) {
            // 0xFFFFFF sets red, green and blue to 255 each. This is the result whenever no colour
            // is supplied.
            int rc = 0xFFFFFF;
            // The emptiness check runs before func_77973_b(), so getColorFrom is never asked about
            // an empty stack.
            if (!MinecraftGlue.ItemStacks_isEmpty(stack)) {
                Item item=stack.func_77973_b();
                if (item instanceof IMultiColored) {
                    // tintIndex is passed on unchanged, so the item chooses a colour for each tint
                    // layer, and its return value is used as is.
                    rc = ((IMultiColored)item).getColorFrom(stack,tintIndex);
                }
            }
            return rc;
        }
    };
    /**
     * The static block counterpart of IItemColorImpl, used for the three blocks registered in
     * setupColorRenders. It returns 0xFFFFFF unless the block implements IMultiColoredBlock.
     */
    private static IBlockColor IBlockColorImpl = new IBlockColor() {
        @Override
        public int func_186720_a(IBlockState state, IBlockAccess aworld, BlockPos pos, int tintIndex) {
            int rc = 0xFFFFFF;
            // A null state is replaced by MinecraftGlue.Blocks_air, so func_177230_c() is never
            // called on null. getColorFrom receives the original state, not the substitute.
            Block block = state==null? MinecraftGlue.Blocks_air : state.func_177230_c();
            if (block instanceof IMultiColoredBlock) {
                // aworld, pos and tintIndex are passed on as received. This method checks none of
                // them, so the block's getColorFrom has to deal with whatever values arrive.
                rc = ((IMultiColoredBlock) block).getColorFrom(state,aworld,pos,tintIndex);
            }
            return rc;
        }
    };
    /**
     * One PinklyRenderHelperSP per runtime, created during construction and returned by
     * getRenderingHelper. The stem calls in linkRenderModels use the class's static method rather
     * than this instance.
     */
    private PinklyRenderHelperSP _renderImpl = new PinklyRenderHelperSP();
}
