/*
 * Builds the mod's client-side GUI screens. For each decoded id it rebuilds the container the
 * server handler makes for that block or item and wraps it in the matching screen. Each screen
 * also receives the player inventory and, for tile-backed screens, the tile entity. The block and
 * tile checks mirror the server handler's, and a failed check or an unknown id returns null. The
 * server half and the payload helpers are inherited from PinklyGuiHandler.
 */
package org.oblevik.mcmods.pinklysheep.runtime;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.beanstalk.farm.AnimalFeedStationContainer;
import org.oblevik.mcmods.pinklysheep.beanstalk.farm.AnimalFeedStationGui;
import org.oblevik.mcmods.pinklysheep.beanstalk.farm.AnimalFeedStationTileEntity;
import org.oblevik.mcmods.pinklysheep.flight.JumpToStationContainer;
import org.oblevik.mcmods.pinklysheep.flight.JumpToStationGui;
import org.oblevik.mcmods.pinklysheep.flight.JumpToStationTileEntity;
import org.oblevik.mcmods.pinklysheep.mending.MendingTableContainer;
import org.oblevik.mcmods.pinklysheep.mending.MendingTableGui;
import org.oblevik.mcmods.pinklysheep.protection.MobZapLampContainer;
import org.oblevik.mcmods.pinklysheep.protection.MobZapLampGui;
import org.oblevik.mcmods.pinklysheep.protection.MobZapLampTileEntity;
import org.oblevik.mcmods.pinklysheep.slingshot.AmmoPouch;
import org.oblevik.mcmods.pinklysheep.slingshot.AmmoPouchContainer;
import org.oblevik.mcmods.pinklysheep.slingshot.AmmoPouchGui;
import org.oblevik.mcmods.pinklysheep.slingshot.IAmmoPouchInventory;
import org.oblevik.mcmods.pinklysheep.squirmyfarm.SquirmyFarmContainer;
import org.oblevik.mcmods.pinklysheep.squirmyfarm.SquirmyFarmGui;
import org.oblevik.mcmods.pinklysheep.squirmyfarm.SquirmyFarmTileEntity;
import org.oblevik.mcmods.pinklysheep.trawling.AutoFisherContainer;
import org.oblevik.mcmods.pinklysheep.trawling.AutoFisherGui;
import org.oblevik.mcmods.pinklysheep.trawling.AutoFisherTileEntity;
import org.oblevik.mcmods.pinklysheep.trawling.TrawlStationContainer;
import org.oblevik.mcmods.pinklysheep.trawling.TrawlStationGui;
import org.oblevik.mcmods.pinklysheep.trawling.TrawlStationTileEntity;

@SuppressWarnings("squid:S1192")
public class PinklyGuiHandlerSP extends PinklyGuiHandler
{
	@Override
	public Object getClientGuiElement(int id, final EntityPlayer player, final World world, final int ix, final int iy, final int iz) {
		// As on the server, only the low byte of the payload selects the screen.
		id = decodeGuiID(id);
		Object element = null;
		final BlockPos xyz = new BlockPos(ix, iy, iz);
		// The tile lookup is skipped for NOWHERE, so pouch requests never read a tile entity.
		final TileEntity tile = MinecraftGlue.NOWHERE.equals(xyz)? null : world.func_175625_s(xyz);
		switch (id) {
		case _MENDING_TABLE:
			if (world.func_180495_p(xyz).func_177230_c()==PinklyItems.mending_table) {
				// Each screen gets a fresh container built with the same arguments
				// getServerGuiElement uses for that id.
				element = new MendingTableGui( 
						new MendingTableContainer(player.field_71071_by, world, xyz),
						player.field_71071_by, player);
			}
			break;
		case _MOB_ZAPPER:			
			// The same tile entity is handed both to the container and to the screen.
			if (world.func_180495_p(xyz).func_177230_c()==PinklyItems.mob_zap_lamp && (tile instanceof MobZapLampTileEntity)) {
				element = new MobZapLampGui( 
						new MobZapLampContainer(player.field_71071_by, (MobZapLampTileEntity)tile, world, xyz, player),
						player.field_71071_by, (MobZapLampTileEntity)tile);
			}
			break;
		case _JUMPTO_STATION:
			if (world.func_180495_p(xyz).func_177230_c()==PinklyItems.jumpto_station_block && 
					(tile instanceof JumpToStationTileEntity)) {
				element = new JumpToStationGui(
						new JumpToStationContainer(player.field_71071_by, (JumpToStationTileEntity)tile, world, xyz, player),
						player.field_71071_by, (JumpToStationTileEntity)tile);
			}
			break;
		case _SQUIRMY_FARMBOX:
			if (world.func_180495_p(xyz).func_177230_c()==PinklyItems.squirmy_farmbox && 
					(tile instanceof SquirmyFarmTileEntity)) {
				element = new SquirmyFarmGui(
						new SquirmyFarmContainer(player.field_71071_by, (SquirmyFarmTileEntity)tile, world, xyz, player),
						player.field_71071_by, (SquirmyFarmTileEntity)tile);
			}
			break;
		case _TRAWL_STATION:
			if (world.func_180495_p(xyz).func_177230_c()==PinklyItems.trawl_station && 
					(tile instanceof TrawlStationTileEntity)) {
				element = new TrawlStationGui(
						new TrawlStationContainer(player.field_71071_by, (TrawlStationTileEntity)tile, world, xyz, player),
						player.field_71071_by, (TrawlStationTileEntity)tile);
			}
			break;
		case _ANIMAL_FEED_STATION:
			if (world.func_180495_p(xyz).func_177230_c()==PinklyItems.beanstalk_animal_feeder && 
					(tile instanceof AnimalFeedStationTileEntity)) {
				element = new AnimalFeedStationGui(
						new AnimalFeedStationContainer(player.field_71071_by, (AnimalFeedStationTileEntity)tile, world, xyz, player),
						player.field_71071_by, (AnimalFeedStationTileEntity)tile);
			}
			break;
		case _FISHIN_CASTER:
			if (world.func_180495_p(xyz).func_177230_c()==PinklyItems.auto_fisher && 
					(tile instanceof AutoFisherTileEntity)) {
				element = new AutoFisherGui(
						new AutoFisherContainer(player.field_71071_by, (AutoFisherTileEntity)tile, world, xyz, player),
						player.field_71071_by, (AutoFisherTileEntity)tile);
			}
			break;
		case _AMMO_POUCH:
			// The bag is again the item the player is using; if it is not an ammo pouch, no screen
			// is built.
			final ItemStack bag = MinecraftGlue.getPlayerUsingItem(player); 
			if (bag != null && bag.func_77973_b()==PinklyItems.ammo_pouch) {
				// The client passes false where the server passes true; without a helper no screen
				// opens.
				final IAmmoPouchInventory helper = AmmoPouch.newInventoryHelper(bag, player, false);
				if (helper!=null) {
					element = new AmmoPouchGui(new AmmoPouchContainer(player.field_71071_by, helper, player), player.field_71071_by, helper); 
				}
			}
			break;
		// Any id without a case returns null, so no screen opens.
		default:
			break;
		}
		return element;
	}

}
