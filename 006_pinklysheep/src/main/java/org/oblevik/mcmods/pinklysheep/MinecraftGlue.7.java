package org.oblevik.mcmods.pinklysheep;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockLiquid;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.ItemMeshDefinition;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.block.statemap.StateMapperBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.IFluidBlock;
import net.minecraftforge.fluids.capability.IFluidTankProperties;
import net.minecraftforge.fluids.capability.templates.EmptyFluidHandler;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;
import org.apache.commons.lang3.ClassUtils;
import org.apache.commons.lang3.Validate;

public class MinecraftGlue {
	// @formatter:off
	public static final Item Items_air = Items.field_190931_a;
	public static final Item Items_boat = Items.field_151124_az;

	public static final class Fluids {
		
		@SideOnly(Side.CLIENT)
		public static final class StateMapper extends StateMapperBase implements ItemMeshDefinition {
			@Nonnull public final Fluid fluid;
			@Nonnull public final ModelResourceLocation location;
			/** new mapper that sends every block state and item stack of a fluid to one model location */
			public StateMapper(@Nonnull String modid,@Nonnull Fluid fluid,boolean generic) {
				this.fluid = fluid;
				// Generic fluids share the "modid:fluids" location with the fluid name as variant.
				// Otherwise the location is "modid:" with a null variant.
				location = new ModelResourceLocation(modid+(generic ? ":fluids" : ":"),generic ? fluid.getName() : null);
			}
			@Nonnull @Override protected ModelResourceLocation func_178132_a(@Nonnull IBlockState state) { return location; }
			@Nonnull @Override public ModelResourceLocation func_178113_a(@Nonnull ItemStack stack) { return location; }
		}
		
		public static final boolean isEmpty(@Nullable final IFluidTankProperties[] fpList) {
			final IFluidTankProperties out = getFirstNonEmpty(fpList);
			return out == null;
		}
		
		@Nullable
		public static final IFluidTankProperties getFirstNonEmpty(@Nullable final IFluidTankProperties[] fpList) {
			if (fpList != null && fpList.length > 0) {
				for ( IFluidTankProperties fp : fpList ) {
					final FluidStack fluid = fp.getContents();
					// Skips the shared empty-tank placeholder by identity, plus tanks whose
					// contents are null or have an amount of zero or less. Array elements must not
					// be null.
					if (fp != EmptyFluidHandler.EMPTY_TANK_PROPERTIES && fluid != null && fluid.amount > 0) {
						return fp;
					}
				}
			}
			return null;
		}
		
		@Nullable
		public static final Fluid getFirstFluid(@Nullable final IFluidTankProperties[] fpList) {
			final IFluidTankProperties out = getFirstNonEmpty(fpList);
			final FluidStack f = (out != null ? out.getContents() : null);
			return (f != null ? f.getFluid() : null);
		}
		
		public static final boolean isPotableWater(final String fluidName) {
			// Names are matched exactly and are case-sensitive.
			return (fluidName != null && ("potable_water".equals(fluidName)
										  	||
										  "purified_water".equals(fluidName)
										  	||
										  "distilled_water".equals(fluidName)
										  	||
										  "distilledwater".equals(fluidName)));
		}
		public static final boolean isPotableWater(@Nullable final FluidStack supplied) {
			return (supplied != null && supplied.getFluid() != null && isPotableWater(supplied.getFluid().getName()));
		}
		
		public static final boolean isWater(final String fluidName) {
			// Water covers the registry's water, every potable name and "rain_water".
			return (fluidName != null && (FluidRegistry.WATER.getName().equals(fluidName)
											||
										  isPotableWater(fluidName)
											||
										  "rain_water".equals(fluidName)));
		}
		public static final boolean isWater(@Nullable final FluidStack supplied) {
			return (supplied != null && supplied.getFluid() != null && isWater(supplied.getFluid().getName()));
		}
		
		public static final boolean isMilk(@Nullable final String fluidName) {
			return (fluidName != null && ("milk".equals(fluidName)||"cow_milk".equals(fluidName)));
		}
		public static final boolean isMilk(@Nullable final FluidStack supplied) {
			return (supplied != null && supplied.getFluid() != null && isMilk(supplied.getFluid().getName()));
		}
		public static final boolean isPlantMilk(@Nullable final String fluidName) {
			return (fluidName != null && ("soymilk".equals(fluidName)
										 	||
										  "soy_milk".equals(fluidName)
										  	||
										  "almond_milk".equals(fluidName)
										  	||
										  "coconut_milk".equals(fluidName)));
		}
		public static final boolean isMilkLike(@Nullable final String fluidName) {
			return (fluidName != null && (isMilk(fluidName)||isPlantMilk(fluidName)));
		}
		public static final boolean isMilkLike(@Nullable final FluidStack supplied) {
			return (supplied != null && supplied.getFluid() != null && isMilkLike(supplied.getFluid().getName()));
		}
		
		public static final boolean isLiquidXp(final String fluidName) {
			return (fluidName != null && ("xpjuice".equals(fluidName)||"liquid_xp".equals(fluidName)
													||
										  "experience".equals(fluidName)));
		}
		public static final boolean isLiquidXp(final FluidStack supplied) {
			return (supplied != null && supplied.getFluid() != null && isLiquidXp(supplied.getFluid().getName()));
		}
		
		public static final float getFillLevel(final World world,final IBlockState state,@Nullable BlockPos pos) {
			final Block block = state.func_177230_c();
			float filled = 1.0f;
			if (block instanceof IFluidBlock) {
				// A null position is replaced by the origin before asking the fluid block.
				if (pos == null) pos = BlockPos.field_177992_a;
				filled = ((IFluidBlock)block).getFilledPercentage(world,pos);
			} else if (block instanceof BlockLiquid) {
				filled = BlockLiquid.func_149801_b(block.func_176201_c(state));
			}
			// Blocks that are neither kind of fluid count as completely filled.
			return filled;
		}
		
		public static final ItemStack getFilledBucket(final ModIntegration modid,final String bucketid,final FluidStack of,int capacity) {
			final ItemStack filled_bucket = modid.itemstack(bucketid);
			// An empty stack from the mod lookup is returned as is, with no fluid tag.
			if (filled_bucket.func_190926_b()) return filled_bucket;
			if (capacity <= 0) capacity = 1000;		// force full bucket default on bad input
			final FluidStack contents = new FluidStack(of,capacity);
			final NBTTagCompound nbt = new NBTTagCompound();
			contents.writeToNBT(nbt);
			// The fluid contents are written into a new compound tag, which is set on the returned
			// stack.
			filled_bucket.func_77982_d(nbt);
			return filled_bucket;
		}
		public static final ItemStack getFilledBucket(final ModIntegration modid,final String bucketid,final FluidStack of) {
			// Uses the stack's own amount, so a zero or negative amount yields a 1000 bucket. The
			// fluid stack must not be null.
			return getFilledBucket(modid,bucketid,of,of.amount);
		}
	}

	/**
	 * Collects each mod's blocks and items until they are handed to the Forge registries in bulk.
	 */
	public static final class IniRegistries {
		
		public static final class ModDefs {
			final ArrayList<Block> _unregisteredBlocks = new ArrayList<>(41);
			final ArrayList<Item> _unregisteredItems = new ArrayList<>(201);
			final HashMap<Block,ItemBlock> _unregisteredItemFromBlockMap = new HashMap<>(41, 0.8f);
		}
		
		private IniRegistries() {}
		
		private static final Map<String,ModDefs> registryDefsINSTANCE = new ConcurrentHashMap<>();
				
		public static final boolean isStarted(final String modid) {
			return registryDefsINSTANCE.containsKey(modid);
		}
		
		public static final void clearAll(@Nullable final String modid) {
			// A null modid drops the pending definitions of every mod.
			if (modid != null) registryDefsINSTANCE.remove(modid);
			else registryDefsINSTANCE.clear();
		}
		
		@Nullable
		static final ModDefs getModDefs(final @Nonnull String modid,final boolean force) {
			ModDefs modDefs = registryDefsINSTANCE.get(modid);
			// Without force, an unknown mod gives null. With force, an empty entry is created and
			// stored.
			if (modDefs == null && force) {
				modDefs = new ModDefs();
				registryDefsINSTANCE.put(modid,modDefs);
			}
			return modDefs;
		}
		
		public static final List<Block> autoregisterBlocks(final String modid,final IForgeRegistry<Block> blocks) {
			final ModDefs modDefs = getModDefs(modid,false);
			final List<Block> pending;
			if (modDefs != null && !modDefs._unregisteredBlocks.isEmpty()) {
				// The pending copy is taken and the stored list emptied before anything is
				// registered. A second call for the same mod therefore registers nothing again and
				// returns an empty list.
				pending = (List<Block>) modDefs._unregisteredBlocks.clone();
				modDefs._unregisteredBlocks.clear();
				for (Block block : pending) blocks.register(block);
				// Listeners are notified only after the whole batch is in the registry, so each
				// listener sees every block of the batch.
				for (Block block : pending) if (block instanceof IRegistrationListener) ((IRegistrationListener)block).notifyRegistered(blocks);
			} else {
				pending = new ArrayList<>();
			}
			return pending;
		}
		
		public static final List<Item> autoregisterItems(final String modid,final IForgeRegistry<Item> items) {
			final ModDefs modDefs = getModDefs(modid,false);
			final List<Item> pending;
			if (modDefs != null && !modDefs._unregisteredItems.isEmpty()) {
				pending = (List<Item>) modDefs._unregisteredItems.clone();
				modDefs._unregisteredItems.clear();
				// After this, getItemFromBlock no longer sees pending ItemBlocks and falls through
				// to Item.func_150898_a.
				modDefs._unregisteredItemFromBlockMap.clear(); // once registered no need to keep this around
				for (Item item : pending) items.register(item);
				// As with blocks, notification waits until every pending item is registered.
				for (Item item : pending) if (item instanceof IRegistrationListener) ((IRegistrationListener)item).notifyRegistered(items);
			} else {
				pending = new ArrayList<>();
			}
			return pending;
		}
		
		public static final <T> T autoregisterItem(@Nonnull final String modid,@Nonnull final Item item,@Nonnull final String oid) {
			item.setRegistryName(oid);
			// The registry name is set now, but registration waits until autoregisterItems runs
			// for this mod. The return cast is unchecked, so a wrong T fails at the caller.
			getModDefs(modid,true)._unregisteredItems.add(item);
			return (T)item;
		}
		
		public static final void autoregisterBlockItem(@Nonnull final String modid,@Nonnull final ItemBlock blockitem,@Nonnull final String oid) {
			autoregisterItem(modid,blockitem,oid);
			final Block block = blockitem.func_179223_d();
			// Recording the block's item lets getItemFromBlock return it before the registries
			// know it.
			getModDefs(modid,true)._unregisteredItemFromBlockMap.put(block,blockitem);
		}
		
		public static final Block autoregisterBlock(@Nonnull final String modid,@Nonnull final Block block,@Nonnull final String oid, final boolean only) {
			block.setRegistryName(oid);
			getModDefs(modid,true)._unregisteredBlocks.add(block);
			// When only is true, the block is queued with no ItemBlock.
			if (!only) {
				final ItemBlock itemblock = new ItemBlock(block);
				autoregisterBlockItem(modid,itemblock,oid);
			}
			return block;
		}
		
		public static final void autoregisterBlockTile(final Class<? extends TileEntity> teClass,final String fq_oid) {
			GameRegistry.registerTileEntity(teClass,fq_oid);
		}
		
		// prefers the block's pending item over the registry lookup
		public static final Item getItemFromBlock(@Nonnull final String modid,@Nonnull final Block block) {
			final ModDefs modDefs = getModDefs(modid,false);
			if (modDefs != null) {
				final ItemBlock blockitem = modDefs._unregisteredItemFromBlockMap.get(block);
				if (blockitem != null) return blockitem;
			}
			return Item.func_150898_a(block);
		}		
	}

	/**
	 * A model resource location whose path also carries its variant, joined by a '#' delimiter.
	 */
	public static final class ExtendedResourceLocation extends ModelResourceLocation {
		public static final String VARIANT_DELIMITER = "#";
		
		public ExtendedResourceLocation(String path) {
			super(path);
		}

		public ExtendedResourceLocation(ResourceLocation location,String variant) {
			super(location,variant);
		}

		public ExtendedResourceLocation(String location,String variant) {
			super(location,variant);
		}
		
		public ExtendedResourceLocation(@Nonnull String domain,String path,String variant) {
			super(domain+":"+path,variant);
		}

		public final String getDefaultResourcePath() {
			return super.func_110623_a();
		}
		
		@Override
		public String func_110623_a() {
			String s = super.func_110623_a();
			String v = this.func_177518_c();
			// The variant is appended to the path unless it is "normal". For example, path "fluid"
			// with variant "water" gives "fluid#water". getDefaultResourcePath returns the path
			// without the suffix.
			if (!"normal".equals(v)) s += VARIANT_DELIMITER+v;
			return s;
		}
		
		public static final boolean isa(@Nullable final ResourceLocation r) {
			return (r instanceof ExtendedResourceLocation);
		}
		
		@Nonnull
		public static final ResourceLocation narrow(@Nonnull final ResourceLocation r) {
			// Throws ClassCastException for any other ResourceLocation, so check with isa first.
			// The result drops the variant and keeps only the plain path.
			final ExtendedResourceLocation xr = (ExtendedResourceLocation)r;
			return new ResourceLocation(xr.func_110624_b(),xr.getDefaultResourcePath());
		}
		
		public static final boolean isa(@Nullable final String rid) {
			int j = 0;
			// True only for strings longer than five characters with a ':' after the first
			// character and a '#' at least two characters after that colon. "ab:c#d" passes (colon
			// at 2, '#' at 4); "a:b#c" fails on length alone.
			return (rid != null && rid.length() > 5 && (j = rid.indexOf(":")) > 0 && rid.indexOf('#') > (j+1));
		}
	}
	
	/**
	 * Definition of an item stack (item, count and metadata). The item may be given directly or by its
	 * registry name, in which case it is looked up the first time {@link #get()} is called.
	 * The {@link #EMPTY} definition always yields an empty stack.
	 */
	public static final class ItemStackDef {
		public Item item = Items_air;
		public int meta = 0;
		public int count = 1;
		private String _item_resource = null;			// registry name of the item when resolved lazily
		
		public static final ItemStackDef EMPTY = new ItemStackDef();
		/**
		 * Count 123 and metadata 0, because count comes before metadata.
		 */
		public static final ItemStackDef UNUSED = new ItemStackDef(MinecraftGlue.Items_boat,123,0);
		
		public ItemStackDef() {}
		
		/**
		 * Argument order is count first, then metadata.
		 */
		public ItemStackDef(final Item obj,final int num,final int id) {
			this.item = obj;
			this.meta = id;
			this.count = num;
		}
		
		public ItemStackDef(final Item obj,final int num) {
			this.item = obj;
			this.count = num;
		}
		
		public ItemStackDef(final Item obj) {
			this.item = obj;
		}
		
		public ItemStackDef(final Block obj,final int num,final int id) {
			this(Item.func_150898_a(obj),num,id);
		}
		
		public ItemStackDef(final Block obj,final int num) {
			this(Item.func_150898_a(obj),num);
		}
		
		public ItemStackDef(final Block obj) {
			this(Item.func_150898_a(obj));
		}
		
		public ItemStackDef(@Nonnull final ItemStack obj) {
			this(obj.func_77973_b(),obj.func_190916_E(),obj.func_77960_j());
		}
	
		/**
		 * Lazy reference to an item by its registry name; the item is looked up on first use.
		 */
		public ItemStackDef(final String rid,final int num,final int id) {
			// A blank name throws at once. The item stays null until the first get resolves the
			// name.
			Validate.notBlank(rid,"A non-blank item resource name is required");
			this._item_resource = rid;
			this.item = null;
			this.count = num;
			this.meta = id;
		}
		
		private ItemStackDef(final Item obj,final int num,final int id,final String rid) {
			this(obj,num,id);
			this._item_resource = rid;
		}
		
		public final Item getItem() { return item; }
		public final int getMetadata() { return meta; }
		public final int getCount() { return count; }
		/**
		 * The registry name is kept so an unresolved copy can still resolve itself.
		 */
		public final ItemStackDef copy() { return new ItemStackDef(item,count,meta,_item_resource); }

		public final ItemStack get() {
			// Checked by identity, so only the shared EMPTY instance short-circuits here.
			if (this == EMPTY) return ItemStack.field_190927_a;
			return (item != null ? new ItemStack(item,count,meta)
							: (_item_resource != null ? getnamed() : ItemStack.field_190927_a));
		}
		
		public final ItemStack safeget() {
			// Any RuntimeException from get, including one from building the resource name,
			// becomes an empty stack.
			try { return get(); } catch (RuntimeException unregistered) { return ItemStack.field_190927_a; }
		}
		
		/**
		 * A found item is cached in item so later calls skip the lookup. A failed lookup caches
		 * nothing and is repeated on the next call.
		 */
		private final ItemStack getnamed() {
			final Item registered = Item.field_150901_e.func_82594_a(new ResourceLocation(_item_resource));
			if (registered != null) {
				item = registered;
				return new ItemStack(item,count,meta);
			}
			return ItemStack.field_190927_a;
		}
		
		public final boolean isEmpty() {
			// A definition with only a registry name and no resolved item is not considered empty.
			return (this == EMPTY || (item == null && _item_resource == null) || item == Items_air || count <= 0);
		}
		
		public static final boolean isEmpty(ItemStackDef o) {
			return (o == null || o.isEmpty());
		}
		
		public final boolean isSingle() { return (count == 1 && !isEmpty()); }
		
		@Override
		public String toString() {
			if (isEmpty()) return "*EMPTY*";
			// The item is still null for a named definition that has not been resolved.
			String itemstring = ClassUtils.getShortCanonicalName(item,"null");
			return ("{[@]"+meta+",[#]"+count+",[o]"+itemstring+"}");
		}
		
		@Nonnull
		public static final ItemStack convert(@Nullable final Object o) {
			if (o == null) return ItemStack.field_190927_a;
			if (o instanceof ItemStack) return (ItemStack)o;
			// The assert runs only when assertions are enabled. Otherwise any other type fails
			// with ClassCastException at the cast.
			assert o instanceof ItemStackDef;
			return ((ItemStackDef)o).safeget();
		}
		
		public static final ItemStackDef copy(@Nullable final ItemStackDef from) {
			// Null and empty inputs both return the shared EMPTY, never a new copy.
			if (from == null || from.isEmpty()) return EMPTY;
			return from.copy();
		}
	}
	
	public static interface IRegistrationListener {
		<V extends IForgeRegistryEntry<V>> void notifyRegistered(@Nonnull IForgeRegistry<V> registry);
	}
	
	public static interface ILootedListener {
		void notifyLooted(@Nonnull ItemStack stack,@Nonnull World world,@Nonnull EntityPlayer player,float luck);
	}
	
	public interface ICurative {
		/**
		 * Performs extra curative work on the player at the time of use. Returns {@code true} if any
		 * work was done; the default does nothing.
		 */
		default boolean onCureDirectly(EntityPlayer player,ItemStack curative) { return false; }
	}
	
	public interface IWorldSource {
		/**
		 * Finds suitable {@code World} associated with this instance. Allowed to return null.
		 */
		World getSourcedWorld();
		
		final class FromPlayer implements IWorldSource {
			private final EntityPlayer _player;
			
			public FromPlayer(EntityPlayer player) {
				this._player = player;
				// The assert comes after the assignment. With assertions off, a null player fails
				// only when getSourcedWorld is called.
				assert player != null;
			}
			
			@Override
			public World getSourcedWorld() { return _player.func_130014_f_(); }
		}
		
		/**
		 * Always yields a null world.
		 */
		public static IWorldSource NONE = new IWorldSource() {
			@Override public World getSourcedWorld() { return null; }
		};
	}
}
