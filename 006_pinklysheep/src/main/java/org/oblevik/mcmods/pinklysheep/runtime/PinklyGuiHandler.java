/*
 * Routes the mod's GUI requests on the server under Forge's IGuiHandler. The static open helpers
 * pack a GUI id and optional data into the integer id passed to player.openGui, and
 * getServerGuiElement unpacks that id and builds the matching container. Block-backed GUIs are
 * keyed by the clicked position and open only while the block there, and its tile entity where one
 * is needed, still have the expected type. The ammo pouch is keyed by the item in use and the
 * NOWHERE position. The client half returns null here and is supplied by PinklyGuiHandlerSP.
 */
package org.oblevik.mcmods.pinklysheep.runtime;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklySheep;
import org.oblevik.mcmods.pinklysheep.beanstalk.farm.AnimalFeedStationContainer;
import org.oblevik.mcmods.pinklysheep.beanstalk.farm.AnimalFeedStationTileEntity;
import org.oblevik.mcmods.pinklysheep.flight.JumpToStationContainer;
import org.oblevik.mcmods.pinklysheep.flight.JumpToStationTileEntity;
import org.oblevik.mcmods.pinklysheep.mending.MendingTableContainer;
import org.oblevik.mcmods.pinklysheep.protection.MobZapLampContainer;
import org.oblevik.mcmods.pinklysheep.protection.MobZapLampTileEntity;
import org.oblevik.mcmods.pinklysheep.slingshot.AmmoPouch;
import org.oblevik.mcmods.pinklysheep.slingshot.AmmoPouchContainer;
import org.oblevik.mcmods.pinklysheep.slingshot.IAmmoPouchInventory;
import org.oblevik.mcmods.pinklysheep.squirmyfarm.SquirmyFarmContainer;
import org.oblevik.mcmods.pinklysheep.squirmyfarm.SquirmyFarmTileEntity;
import org.oblevik.mcmods.pinklysheep.trawling.AutoFisherContainer;
import org.oblevik.mcmods.pinklysheep.trawling.AutoFisherTileEntity;
import org.oblevik.mcmods.pinklysheep.trawling.TrawlStationContainer;
import org.oblevik.mcmods.pinklysheep.trawling.TrawlStationTileEntity;

public class PinklyGuiHandler implements IGuiHandler 
{	
	/**
	 * GUI ids run from 10 to 19 in declaration order and must stay below 256 to survive the 8-bit
	 * id field of the payload.
	 */
	static final int			_MENDING_TABLE = 10;
	static final int			_MOB_ZAPPER = _MENDING_TABLE +1;
	static final int			_JUMPTO_STATION = _MOB_ZAPPER +1;
	static final int			_SQUIRMY_FARMBOX = _JUMPTO_STATION +1;
	static final int			_TRAWL_STATION = _SQUIRMY_FARMBOX +1;
	static final int			_ANIMAL_FEED_STATION = _TRAWL_STATION +1;
	static final int			_FISHIN_CASTER = _ANIMAL_FEED_STATION +1;

	static final int			_AMMO_POUCH = _FISHIN_CASTER +1;
	static final int			_BOTTOMLESS_AMMO_POUCH = _AMMO_POUCH +1;
	static final int			_QUIVER = _BOTTOMLESS_AMMO_POUCH +1;
	
				
	// low 8 bits carry the gui id, the next 23 bits carry extra gui data
	static final int encodeGuiPayload(int gui_id, int gui_data) {
		// Example: id 17 (ammo pouch) with data 5 gives (5 << 8) | 17 = 1297. Ids above 255 wrap
		// (266 becomes 10), and data wider than 23 bits is truncated.
		gui_id = (gui_id & 0xFF);
		gui_data = ((gui_data &  0x007FFFFF) << 8);
		return gui_data | gui_id;
	}
	
	static final int decodeGuiID(int packet_int) {
		// For the example payload, 1297 & 0xFF = 17.
		return packet_int & 0x000000FF;
	}
	
	static final int decodeGuiData(int packet_int) {
		// For the example, (1297 & 0xFFFFFF00) >> 8 = 5. Encoding keeps bit 31 clear, so the
		// signed shift returns the data unchanged and non-negative.
		return (packet_int & 0xFFFFFF00) >> 8;
	}
	
	@Override
	public Object getServerGuiElement(int id, final EntityPlayer player, final World world, final int ix, final int iy, final int iz) {
		// The incoming id is an encoded payload, so only its low byte selects the case; the data
		// bits are not read here.
		id = decodeGuiID(id);
		Object element = null;
		final BlockPos xyz = new BlockPos(ix, iy, iz);
		// NOWHERE marks requests not tied to a block, such as the pouch; the tile lookup is
		// skipped for it and tile stays null.
		final TileEntity tile = MinecraftGlue.NOWHERE.equals(xyz)? null : world.func_175625_s(xyz);
		switch (id) {
		case _MENDING_TABLE:
			// Each block case re-checks the block at the position, and tile-backed cases also
			// check the tile type, so a request for a block that has since been broken or replaced
			// returns null.
			if (world.func_180495_p(xyz).func_177230_c()==PinklyItems.mending_table) {
				// The mending table container is built from the world and position alone, with no
				// tile entity.
				element = new MendingTableContainer(player.field_71071_by, world, xyz);
			}
			break;
		case _MOB_ZAPPER:
			if (world.func_180495_p(xyz).func_177230_c()==PinklyItems.mob_zap_lamp && (tile instanceof MobZapLampTileEntity)) {
				element = new MobZapLampContainer(player.field_71071_by, (MobZapLampTileEntity)tile, world, xyz, player);
			}
			break;
		case _JUMPTO_STATION:
			if (world.func_180495_p(xyz).func_177230_c()==PinklyItems.jumpto_station_block && 
					(tile instanceof JumpToStationTileEntity)) {
				element = new JumpToStationContainer(player.field_71071_by, (JumpToStationTileEntity)tile, world, xyz, player);
			}
			break;
		case _SQUIRMY_FARMBOX:
			if (world.func_180495_p(xyz).func_177230_c()==PinklyItems.squirmy_farmbox && (tile instanceof SquirmyFarmTileEntity)) {
				element = new SquirmyFarmContainer(player.field_71071_by, (SquirmyFarmTileEntity)tile, world, xyz, player);
			}
			break;
		case _TRAWL_STATION:
			if (world.func_180495_p(xyz).func_177230_c()==PinklyItems.trawl_station && (tile instanceof TrawlStationTileEntity)) {
				element = new TrawlStationContainer(player.field_71071_by, (TrawlStationTileEntity)tile, world, xyz, player);
			}
			break;
		case _ANIMAL_FEED_STATION:
			if (world.func_180495_p(xyz).func_177230_c()==PinklyItems.beanstalk_animal_feeder && (tile instanceof AnimalFeedStationTileEntity)) {
				element = new AnimalFeedStationContainer(player.field_71071_by, (AnimalFeedStationTileEntity)tile, world, xyz, player);
			}
			break;
		case _FISHIN_CASTER:
			if (world.func_180495_p(xyz).func_177230_c()==PinklyItems.auto_fisher && (tile instanceof AutoFisherTileEntity)) {
				element = new AutoFisherContainer(player.field_71071_by, (AutoFisherTileEntity)tile, world, xyz, player);
			}
			break;
		case _AMMO_POUCH:
			// The pouch is found as the item the player is using, not through the position or the
			// encoded slot; a different item, or none, yields null.
			final ItemStack bag = MinecraftGlue.getPlayerUsingItem(player);
			if (bag != null && bag.func_77973_b()==PinklyItems.ammo_pouch) {
				// The server passes true here where the client handler passes false; a null helper
				// means no container.
				final IAmmoPouchInventory helper = AmmoPouch.newInventoryHelper(bag, player, true);
				if (helper!=null) {
					element = new AmmoPouchContainer(player.field_71071_by, helper, player);
				}
			}
			break;
		default:
			break;
		}
		return element;
	}

	@Override
	public Object getClientGuiElement(int id, final EntityPlayer player, final World world, final int ix, final int iy, final int iz) {
		// Client screens come from PinklyGuiHandlerSP, which overrides this method.
		return null;
	}

	private static final void openGui(final int guiid, final int guidata, final EntityPlayer player, final World world, final BlockPos from) {
		// The payload travels as the GUI id argument, so both element builders must decode it
		// before switching.
		final int payload = encodeGuiPayload(guiid, guidata);
		player.openGui(PinklySheep.instance, payload, world, from.func_177958_n(), from.func_177956_o(), from.func_177952_p());
	}
	
	private static final void openGui(final int guiid, final EntityPlayer player, final World world, final BlockPos from) {
		// Block GUIs carry no extra data, so the data bits are zero and the payload equals the
		// plain id.
		openGui(guiid, 0, player, world, from);
	}
	
	public static final void openMendingGui(final EntityPlayer player, final World world, final BlockPos from) {
		openGui(_MENDING_TABLE, player, world, from);
	}

	public static final void openMobZapLampGui(final EntityPlayer player, final World world, final BlockPos from) {
		openGui(_MOB_ZAPPER, player, world, from);
	}

	public static final void openJumpToStationGui(final EntityPlayer player, final World world, final BlockPos from) {
		openGui(_JUMPTO_STATION, player, world, from);
	}

	public static final void openSquirmyFarmBoxGui(final EntityPlayer player, final World world, final BlockPos from) {
		openGui(_SQUIRMY_FARMBOX, player, world, from);
	}

	public static final void openTrawlStationGui(final EntityPlayer player, final World world, final BlockPos from) {
		openGui(_TRAWL_STATION, player, world, from);
	}

	public static final void openAnimalFeedStationGui(final EntityPlayer player, final World world, final BlockPos from) {
		openGui(_ANIMAL_FEED_STATION, player, world, from);
	}

	public static final void openFishinCasterGui(final EntityPlayer player, final World world, final BlockPos from) {
		openGui(_FISHIN_CASTER, player, world, from);
	}

	public static final void openAmmoPouch(EntityPlayer player, int pouch_slot, World world) {
		// The pouch is not tied to a block, so the NOWHERE position is sent, and the slot rides in
		// the payload's data bits.
		openGui(_AMMO_POUCH, pouch_slot, player, world, MinecraftGlue.NOWHERE);
	}
}
