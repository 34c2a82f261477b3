/*
 * Runs a server world and a hand-built client world in one process, so that what ModMessages sends
 * on one side leaves a trace on the other. The client world overrides two methods to record
 * particle and sound calls as strings in shown, and the tests match those strings against values
 * computed from server state. Before it acts, each test points the Minecraft singleton's player
 * and world fields at either the separate client pair or the server's own pair, which decides the
 * entities that client-side code sees. The handler's side is set to CLIENT before the game starts
 * and back to SERVER after it stops.
 */
package org.oblevik.mcmods.pinklysheep.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Mouse;
import org.oblevik.mcmods.pinklysheep.PinklyPlayerGame;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyPotions;
import org.oblevik.mcmods.pinklysheep.potions.VenomEffectTracker;

import com.mojang.authlib.GameProfile;

import net.minecraft.block.SoundType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldProvider;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;

/** PinklySheep's five network messages, sent, encoded, decoded and handled between the 1.12 loader's server and a client of the same process. */
class ModMessagesTest {
    /**
     * Server world and its player, built once in load and shared by both tests without being reset
     * between them.
     */
    static World world;
    static EntityPlayerMP steve;
    /** The client's own world, which shows what it is told to (nothing is drawn). */
    static final List<String> shown = new ArrayList<>();
    /**
     * Client-side world whose two overridden methods write to shown instead of drawing anything.
     */
    static World clientWorld;
    /**
     * Client copy of steve: a distinct object built with steve's profile id, at steve's
     * coordinates, in clientWorld.
     */
    static EntityPlayer clientSteve;

    @BeforeAll
    static void load() {
        // The side is set before start, so the game is started while the handler reports CLIENT;
        // stop puts SERVER back.
        FMLCommonHandler.instance().setSide(Side.CLIENT);
        world = PinklyPlayerGame.start("pinkly_messages");
        steve = PinklyPlayerGame.player(PinklyPlayerGame.spot(), ItemStack.field_190927_a);
        clientWorld = new World(new WorldInfo("client"), new WorldProvider(0), true) {
            @Override
            public void func_175688_a(EnumParticleTypes type, double x, double y, double z, double dx, double dy, double dz, int... params) {
                // Records only the type and the floor of y, so a test can match the height to
                // whole blocks without knowing the exact offset the sender uses.
                shown.add("particle " + type + " " + (int) Math.floor(y));
            }

            @Override
            public void func_184133_a(EntityPlayer player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) {
                // Records the sound's registry name, the position and the exact volume and pitch,
                // so a test can compare all four with what the server side should compute.
                shown.add("sound " + sound.getRegistryName() + " " + pos + " " + volume + " " + pitch);
            }
        };
        clientSteve = new EntityPlayer(clientWorld, new GameProfile(steve.func_110124_au(), "Steve")) {
        };
        // Copies steve's three coordinate fields, so the client copy stands where the server
        // player stands.
        clientSteve.func_70107_b(steve.field_70165_t, steve.field_70163_u, steve.field_70161_v);
        clientWorld.func_72838_d(clientSteve);
    }

    @AfterAll
    static void stop() {
        PinklyPlayerGame.stop();
        FMLCommonHandler.instance().setSide(Side.SERVER);
    }

    /** The client plays its own player in its own world. */
    static void clientSeparate() {
        Minecraft.func_71410_x().field_71439_g = clientSteve;
        Minecraft.func_71410_x().field_71441_e = clientWorld;
    }

    /** The client plays the server's player, as an integrated server's client sees it at once. */
    static void clientShared() {
        Minecraft.func_71410_x().field_71439_g = steve;
        Minecraft.func_71410_x().field_71441_e = world;
    }

    @Test
    void serverMessagesShowParticlesPlayPlacingSoundsAndSyncTheVenomTracker() {
        // Separate client objects mean every effect checked below must arrive through a message,
        // not through a shared object.
        clientSeparate();
        // shown is static and keeps growing across tests, so it is cleared here to stop older
        // records from satisfying these checks.
        shown.clear();
        EntityZombie stinky = new EntityZombie(world);
        // The zombie goes two units from steve along the first coordinate, at his height, and only
        // into the server world.
        stinky.func_70107_b(steve.field_70165_t + 2, steve.field_70163_u, steve.field_70161_v);
        world.func_72838_d(stinky);
        ModMessages.sendShowParticle(stinky, EnumParticleTypes.HEART, 0);
        int y = new BlockPos(stinky).func_177956_o();
        // Three heights are accepted: for a zombie whose block is at y 64, a heart recorded at 64,
        // 65 or 66 passes.
        assertTrue(shown.contains("particle HEART " + y) || shown.contains("particle HEART " + (y + 1)) || shown.contains("particle HEART " + (y + 2)), "a heart over the zombie's block: " + shown);

        // One block over from steve's block; both this string and the recorded one use BlockPos's
        // own toString, so they can match exactly.
        BlockPos placed = new BlockPos(steve).func_177965_g(1);
        ModMessages.playBlockPlacedSoundFromServer(world, Blocks.field_150348_b.func_176223_P(), placed);
        SoundType stone = SoundType.field_185851_d;
        // The expected volume is (volume + 1) / 2 and the expected pitch is pitch * 0.8, taken
        // from the stone SoundType; a type with volume 1.0 and pitch 1.0 would give "1.0 0.8".
        assertTrue(shown.contains("sound " + stone.func_185841_e().getRegistryName() + " " + placed + " " + (stone.func_185843_a() + 1.0F) / 2.0F + " " + stone.func_185847_b() * 0.8F), "" + shown);

        // Only the server player gets the venom; the test never calls ModMessages here, so the
        // client copy can learn of it only through the sync that adding the effect sends.
        steve.func_70690_d(new PotionEffect(PinklyPotions.VENOM, 200));
        // Two distinct tracker objects prove that the flag checked next reached clientSteve by
        // message and not by sharing.
        assertNotSame(VenomEffectTracker.get(steve), VenomEffectTracker.get(clientSteve));
        assertTrue(VenomEffectTracker.get(clientSteve).isActive(), "the client's copy of the player learns the venom is on");
        // Removing the effect must sync as well, turning the client copy's tracker off again.
        steve.func_184589_d(PinklyPotions.VENOM);
        assertTrue(!VenomEffectTracker.get(clientSteve).isActive(), "and that it is off");
    }

    @Test
    void clientMessagesAttackAtAWeaponsExtendedReachAndToggleAnItemInAnOpenScreen() {
        // The client player is the server's steve here, so the client's input handling and the
        // server's handlers act on the same entity and inventory.
        clientShared();
        BlockPos spot = PinklyPlayerGame.spot();
        // Centres steve in the spot's block by adding 0.5 on both horizontal axes.
        steve.func_70107_b(spot.func_177958_n() + 0.5, spot.func_177956_o(), spot.func_177952_p() + 0.5);
        steve.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(PinklyItems.enhanced_diamond_paxel));
        // Yaw -90 with pitch 0 faces steve level along positive x, which is where far is placed.
        steve.field_70177_z = -90;
        steve.field_70125_A = 0;
        EntityZombie far = new EntityZombie(world);
        // 5.5 along x is the gap the assertion expects the paxel's reach to cover.
        far.func_70107_b(steve.field_70165_t + 5.5, steve.field_70163_u, steve.field_70161_v);
        world.func_72838_d(far);
        // The test triggers the swing only by posting the air-click event; the reach check and the
        // attack message must follow from handlers on the bus.
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickEmpty(steve));
        assertTrue(far.func_110143_aJ() < far.func_110138_aP(), "a swing at the air hits the zombie five and a half blocks off");

        BlockPos table = PinklyPlayerGame.spot();
        world.func_175656_a(table, PinklyItems.mending_table.func_176223_P());
        ItemStack boots = new ItemStack(PinklyItems.flight_boots);
        // Slot index 9 of the player's inventory, which the final check reads back.
        steve.field_71071_by.func_70299_a(9, boots);
        // Activating the table on the server is expected to open its screen on the client; the
        // cast below fails if no container screen is showing.
        PinklyItems.mending_table.func_180639_a(world, table, world.func_180495_p(table), steve, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1, 0.5F);
        GuiContainer screen = (GuiContainer) Minecraft.func_71410_x().field_71462_r;
        // Finds the slot by identity with the boots stack, so it only succeeds if the container
        // shows the very stack put at index 9; orElseThrow fails the test otherwise.
        net.minecraft.inventory.Slot bootSlot = screen.field_147002_h.field_75151_b.stream().filter(s -> s.func_75211_c() == boots).findFirst().orElseThrow();
        // Turns slot offsets into screen coordinates around the centre: half of field_146294_l
        // less 88, plus the slot's x, plus 8 into the 16-pixel slot; with a width of 320 and a
        // slot x of 8 that gives 160 - 88 + 8 + 8 = 88, and the same is done vertically with 83.
        screen.func_73863_a(screen.field_146294_l / 2 - 88 + bootSlot.field_75223_e + 8, screen.field_146295_m / 2 - 83 + bootSlot.field_75221_f + 8, 0);
        // Sets a pressed button-1 event for the screen's mouse handler, then clears it to -1/false
        // so the press does not linger.
        Mouse.setEvent(1, true);
        screen.func_146274_d();
        Mouse.setEvent(-1, false);
        assertTrue(PinklyItems.flight_boots.isToggled(boots), "a right click on the boots in the screen toggles them on the server");
        assertEquals(boots, steve.field_71071_by.func_70301_a(9), "without picking them up");
    }
}
