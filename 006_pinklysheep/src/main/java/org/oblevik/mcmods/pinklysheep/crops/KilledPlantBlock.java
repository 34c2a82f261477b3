/*
 * Represents a killed-off plant in one of four kinds, kept in the "victim" property and as
 * metadata 0 to 3 through the Type enum. Type's lookup table turns metadata back into a kind, and
 * out-of-range values fall back to GRASS. Item names, inventory model names and the creative list
 * are all built from the same types with a "_name" suffix. Only saplings drop a dead bush, while
 * shearing returns a stack built from the current state. ofType builds a state on the registered
 * killed_plant block.
 */
package org.oblevik.mcmods.pinklysheep.crops;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockBush;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Explosion;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.common.EnumPlantType;
import net.minecraftforge.common.IShearable;

import org.oblevik.mcmods.pinklysheep.IMultiTextured;
import org.oblevik.mcmods.pinklysheep.IPinklyBlock;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.Oidable;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyMaterials;
import org.oblevik.mcmods.pinklysheep.apis.IPoisoned;
import org.oblevik.mcmods.pinklysheep.beanstalk.BeanstalkUtils;

/**
 * A killed off plant (flower/grass/plant)
 */
public class KilledPlantBlock extends BlockBush
 implements Oidable, IShearable, IPoisoned, IMultiTextured, IPinklyBlock {

  /**
   * Base id, used both for the "pnk_killed_plant" unlocalized name and for the per-kind ids.
   */
  private static final String _OID = "killed_plant";
  
  public enum Type implements IStringSerializable {
    GRASS(0, "tallgrass"), 
    SAPLING(1, "sapling"), 
    CROP(2, "crop"), 
    TALLFLOWER(3, "tallflower");

    /**
     * Indexes META_LOOKUP, so the metas must be distinct and run from 0 up to the count of kinds
     * minus 1, or a slot would be overwritten or left null.
     */
    private final int meta;
    private final String name;
    
    private Type(int meta, String name) {
      this.meta = meta;
      this.name = name;
    }
    
    public int getMeta() {
      return this.meta;
    }
    
    @Override
    public String toString() {
      return this.name;
    }
    
    /**
     * Sized by the number of kinds and filled by the static block below.
     */
    static final Type[] META_LOOKUP = new Type[values().length];
    
    public static Type byMetadata(int meta) {
      // Any unknown value, such as 7 or -1, maps to GRASS.
      if ((meta < 0) || meta >= META_LOOKUP.length)
        meta = 0;
      return META_LOOKUP[meta];
    }
    
    /**
     * For example, CROP gives "_crop".
     */
    public String suffix() { return "_"+this.name; }
    
    /**
     * The serialized name equals toString, so the property value names match the suffixes.
     */
    @Override public String func_176610_l() { return this.name; }
    
    static {
      for (Type t : values())
        META_LOOKUP[t.getMeta()] = t;
    }
  }
  
  public static final PropertyEnum<Type> TYPE = PropertyEnum.func_177709_a("victim", Type.class);
  
  public KilledPlantBlock() {
    super(PinklyMaterials.killedplant);
    func_149663_c("pnk_"+_OID);
    // New blocks default to GRASS.
    func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(TYPE, Type.GRASS));
    func_149647_a(MinecraftGlue.CreativeTabs_decorations);
    func_149672_a(MinecraftGlue.Block_soundType_Plant);    
    PinklyBlock.autoregisterBlock(this, _OID, false);
  }
  
  @Override
  public String oid() { return _OID; }
  
  @Override
  public String oid(ItemStack dropped) {
    String oid = oid();
    int meta = dropped.func_77960_j();
    // Item damage selects the kind: damage 3 gives "killed_plant_tallflower", and an unknown
    // damage gives "killed_plant_tallgrass".
    return oid+Type.byMetadata(meta).suffix();
  }
  
  @Override
  protected BlockStateContainer func_180661_e() {
    return new BlockStateContainer(this, TYPE);
  }

  @Override
  public IProperty<?>[] getNonRenderingProperties() { return null; }

  @Override
  public String getUnlocalizedName(ItemStack asStack) {
    // For example, a sapling stack gets the prefix followed by "pnk_killed_plant_sapling".
    return MinecraftGlue.I18N_ITEM_KEY_PREFIX()+"pnk_"+oid(asStack);
  }
  
  @Override
  public IBlockState func_176203_a(int meta) {
    return this.func_176223_P().func_177226_a(TYPE, Type.byMetadata(meta));
  }

  @Override
  public int func_176201_c(IBlockState state) {
    return ((Type)state.func_177229_b(TYPE)).getMeta();
  }
    
  @Override
  public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess aworld, BlockPos pos) {
    // The box is picked by kind meta, so KILLED_PLANT_AABB needs an entry for each of the four
    // kinds.
    return CropBlockAABB.KILLED_PLANT_AABB[((Type)state.func_177229_b(TYPE)).getMeta()];
  }

  @Override
  public boolean func_176200_f(IBlockAccess aworld, BlockPos pos) { return true; }
  
  @Override
  public boolean func_149659_a(Explosion explosion) { return false; }

  @Override
  protected boolean func_185514_i(IBlockState state) { 
    Material material=state.func_185904_a();
    Block ground=state.func_177230_c();
    // The plant may stand on ground or sand material, either hardened clay, hay, rotting hay, or
    // anything the beanstalk growable check accepts.
    return ((material == MinecraftGlue.Material_ground) || (material == MinecraftGlue.Material_sand) 
        || (ground == MinecraftGlue.Blocks_hardened_clay) 
        || (ground == MinecraftGlue.Blocks_stained_hardened_clay)
        || (ground == MinecraftGlue.Blocks_hay_block)
        || (ground == PinklyItems.rotting_haybale_block)
        || BeanstalkUtils.IsBeanstalkGrowable.check.apply(state)
    );
  }
  
  @Override
  public Item func_180660_a(IBlockState state,	Random rand, int fortune) {
     // Only SAPLING yields a dead bush; every other kind drops air.
     return (state.func_177229_b(TYPE) == Type.SAPLING)
         ? Item.func_150898_a(MinecraftGlue.Blocks_deadbush) : MinecraftGlue.Items_air;   
  }
  
  @Override
  @SuppressWarnings("deprecation")
  public EnumPlantType getPlantType(IBlockAccess aworld, BlockPos pos) {
    EnumPlantType type=EnumPlantType.Plains;
    IBlockState state=aworld.func_180495_p(pos);
    // The state is reread from the world; if another block sits at pos, or the kind is not CROP,
    // the type stays Plains.
    if (state.func_177230_c() == this) {
      if (((Type)state.func_177229_b(TYPE)).getMeta() == Type.CROP.getMeta())
        type=EnumPlantType.Crop;
    }
    return type;
  }
  
  @Override
  public boolean isShearable(ItemStack item, IBlockAccess aworld, BlockPos pos) {
    return true;
  }

  @Override
  public List<ItemStack> onSheared(ItemStack item, IBlockAccess aworld, BlockPos pos, int fortune) {
    List<ItemStack> out=new ArrayList<ItemStack>();
    // Always a single stack, built from the state currently at pos.
    out.add(func_180643_i(aworld.func_180495_p(pos)));
    return out;
  }

  @Override
  public final int[] getInventoryRenderingMetas() {
    // Filled in lookup order, so index i holds meta i.
    int[] metas=new int[Type.META_LOOKUP.length];
    for (int i=0; i<metas.length; ++i)
      metas[i]=Type.META_LOOKUP[i].getMeta();
    return metas;
  }

  @Override
  public final String[] getInventoryRenderingNames() {
    final String resource="pinklysheep:dead";
    String[] names=new String[Type.META_LOOKUP.length];
    for (int i=0; i<names.length; ++i) {
      // For example, "pinklysheep:dead_tallgrass".
      names[i]=resource+Type.META_LOOKUP[i].suffix();
    }
    return names;
  }
  
  @Override
  public void func_149666_a(CreativeTabs tab, NonNullList<ItemStack> subBlocks) {
    for (Type type : Type.values()) {
      // One stack per kind, with the item damage set to that kind's meta.
      subBlocks.add(new ItemStack(this, 1, type.getMeta()));
    }
  }

  public static final IBlockState ofType(@Nullable Type type) {
    // A null kind becomes GRASS; the state is built on PinklyItems.killed_plant, so that field
    // must already be set.
    if (type == null) type = Type.GRASS;
    return PinklyItems.killed_plant.func_176223_P().func_177226_a(TYPE, type);
  }
  
}
