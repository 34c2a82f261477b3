/*
 * Extends BlockPos with a dimension id and an optional entity-type key, so positions taken from
 * worlds, entities and tile entities can be compared across dimensions and checked for being
 * loaded. The dimension falls back to 0 whenever no world or provider is available. The entity
 * type is carried only for lookups and printing, and plays no part in equality.
 */
package org.oblevik.mcmods.pinklysheep.protection;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/* Minimal description of location in the minecraft world; 
 * block position, dimension and optional entity type only.
 * 
 */
public class Location extends BlockPos
{
    /**
     * A null world and a null provider both map to dimension 0.
     */
    private static final int dimensionOf(@Nullable final World world)
    {
        return world==null||world.field_73011_w==null? 0 : world.field_73011_w.getDimension();
    }

    /**
     * Backs ORIGIN_OVERWORLD at 0,0,0.
     */
    protected Location(final int dim)
    {
        super(0,0,0);
        dimension = dim;
    }
    
    public Location(@Nullable final World world, final double x, final double y, final double z) 
    {
        super(x,y,z);
        this.dimension = dimensionOf(world);
    }

    public Location(@Nullable final World world, final BlockPos at)
    {
        super(at);
        this.dimension = dimensionOf(world);
    }

    public Location(final Entity entity) 
    {
        super(entity.field_70165_t,entity.field_70163_u,entity.field_70161_v);
        // The entity's own field_71093_bK is kept when it reports no world.
        int dim = entity.field_71093_bK;
        if( entity.func_130014_f_() != null )
            dim = dimensionOf(entity.func_130014_f_());
        this.dimension = dim;
        this.setEntityType(entity);
    }
    
    public Location(final TileEntity lamp) 
    {
        super(lamp.func_174877_v().func_177958_n(),lamp.func_174877_v().func_177956_o(),lamp.func_174877_v().func_177952_p());
        // Stays 0 unless func_145830_o reports true.
        int dim = 0;
        if( lamp.func_145830_o() )
            dim = dimensionOf(lamp.func_145831_w());
        this.dimension = dim;
    }

    @Override
    public boolean equals(final Object other)
    {
        // Positions in different dimensions never compare equal, even with the same coordinates.
        boolean is = false;
        if( other instanceof Location )
            if( ((Location)other).dimension == this.dimension ) 
                is = super.equals( other );
        return is;
    }
    
    public ResourceLocation getEntityType()
    {
        return this.entityKey;
    }
    
    public void setEntityType(@Nullable final ResourceLocation association)
    {
        this.entityKey = association;
    }

    public void setEntityType(@Nullable final Entity entity)
    {
        this.entityKey = entity!=null ? EntityList.func_191301_a(entity) : null;
    }
    
    public boolean usable(final World world)
    // true if in same dimension and loaded in memory
    {
        // The dimension is compared first, so func_175667_e is only asked about positions that
        // belong to this world.
        return (this.dimension==dimensionOf(world)) && (world.func_175667_e(this)); 
    }
    
    @Override
    public String toString()
    {
        String s = super.toString();
        return this.entityKey==null? s : s+",EntityType{"+this.entityKey+"}";
    }

    public final int dimension;
    public static final Location ORIGIN_OVERWORLD = new Location(0);

    private ResourceLocation entityKey = null;
}
