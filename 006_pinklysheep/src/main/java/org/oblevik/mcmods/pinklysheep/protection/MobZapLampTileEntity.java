/*
 * Keeps a lamp's Range, five inventory slots and a cached list of entity types that apply()
 * spares. On the server world it adds its ZapZoneMarker to MobLampRegistry.INSTANCE in onLoad, and
 * removes it in func_145843_s and onChunkUnload. The marker is built from _range when the position
 * is set. checkDefinition rebuilds the filter cache after an NBT read, an open and a close. While
 * _open is true the cache stays null, and apply reads the slots on each call.
 */
package org.oblevik.mcmods.pinklysheep.protection;

import java.util.ArrayList;

import javax.annotation.Nonnull;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyTileInventory;
import org.oblevik.mcmods.pinklysheep.crops.DarkenedEye;

public final class MobZapLampTileEntity extends PinklyTileInventory {

    public MobZapLampTileEntity() {
        // Uses the default range's meta, 0.
        this(Range.DEFAULT.meta);
    }

    public MobZapLampTileEntity(int meta) { super(MobZapLampBlock._OID);
        // A meta that matches no Range keeps the field's initial Range.DEFAULT.
        final Range r=Range.from(meta,null);
        if (r!=null) this._range=r;
    }

    @Override
    public void func_174878_a(BlockPos pos) { super.func_174878_a(pos);
        // The marker keeps the _range held at this moment; a range read from NBT later is not
        // applied to it here.
        this._location = new ZapZoneMarker(this,_range);
    }

    private ZapZoneMarker getLocation() {
        // Before a position is set, ZapZoneMarker.ORIGIN_ZONE is returned, so registry calls never
        // get null.
        return _location==null? ZapZoneMarker.ORIGIN_ZONE : _location;
    }

    private boolean isServerWorld() {
        // A null world counts as not server, so the registry is left alone.
        return func_145831_w()!=null && !func_145831_w().field_72995_K;
    }

    @Override
    public void onLoad() {
        super.onLoad();
        if (isServerWorld())
            MobLampRegistry.INSTANCE.add(getLocation());
    }

    @Override
    public void func_145843_s() {
        // The marker is removed before super runs.
        if (isServerWorld())
            MobLampRegistry.INSTANCE.remove(getLocation());
        super.func_145843_s();
    }

    @Override
    public void onChunkUnload() {
        if (isServerWorld())
            MobLampRegistry.INSTANCE.remove(getLocation());
        super.onChunkUnload();
    }

    /**
     * Returns true unless the entity type is imprinted on one of the
     * filter eyes.
     */
    public boolean apply(@Nonnull ResourceLocation entityType) {
        // Types are zapped by default, so with no imprinted filters every type is zapped.
        boolean zapIt=true;
        ResourceLocation[] allowedList=_allowed_list;
        // A null cache is rebuilt for this call only and not stored.
        if (allowedList==null)
            allowedList=createAllowedList(); 
        for(ResourceLocation allowedType : allowedList) {
            if (entityType.equals(allowedType)) {
                zapIt=false;
                break;
            }
        }
        return zapIt;
    }

    // INTERNALS: PinklyTileInventory

    @Override
    protected void defineSlotConfiguration() {
        // Slot 0 holds the eye and slots 1 to 4 are the input slots read as filters.
        this._inventory = MinecraftGlue.ItemStackArray.create(5);
        this._input_slots = new int[] {1,2,3,4};
        check_all_slots_inited();
    }

    @Override
    public NBTTagCompound func_189515_b(net.minecraft.nbt.NBTTagCompound compound) {
        compound = super.func_189515_b(compound);
        // The range is saved as its meta int.
        compound.func_74768_a("Range",this._range.meta);
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        if (compound.func_150297_b("Range",99)) {
            final int value=compound.func_74762_e("Range");
            // A stored value that matches no Range keeps the current _range.
            this._range=Range.from(value,_range);
        }
        // Runs after super so the filter cache reflects the slots just loaded.
        checkDefinition("readNBT");
    }

    @Override
    public void func_174889_b(EntityPlayer player) { super.func_174889_b(player); 
        checkDefinition("open");
    }

    @Override
    public void func_174886_c(EntityPlayer player) { super.func_174886_c(player);
        checkDefinition("close");
    }

    @Override
    public ITextComponent func_145748_c_() {
        // Without a custom name, the translation key from func_70005_c_ is formatted with the
        // range.
        return !func_145818_k_()? new TextComponentTranslation(func_70005_c_(),_range) : super.func_145748_c_();
    }

    // INTERNALS

    private static final ResourceLocation[] _NO_FILTERS=new ResourceLocation[0];

    @Nonnull
    private ResourceLocation[] createAllowedList() {
        ArrayList<ResourceLocation> allowed=null;
        // Slots 1..4 hold the filter eyes.
        for(int iindex=1;iindex<5;++iindex) {
            final ItemStack filter=func_70301_a(iindex);
            // Stacks with no imprinted entity are skipped.
            final ResourceLocation eid=DarkenedEye.getEntityImprinted(filter);
            if (eid!=null) {
                if (allowed==null)
                    allowed=new ArrayList<ResourceLocation>();
                allowed.add(eid);
            }
        }
        // With no filters the shared empty array is returned. Otherwise toArray sizes a new array,
        // so two imprinted eyes give length 2.
        return allowed==null? _NO_FILTERS : allowed.toArray(_NO_FILTERS);
    }

    @SuppressWarnings("unused")
    private void checkDefinition(String who) {
    	// The cache is cleared first and rebuilt only while _open is false, so an open inventory
    	// makes apply read the slots live.
    	this._allowed_list=null;
    	final boolean _open_but_ignore=_open;
    	if (!_open_but_ignore) 
    		this._allowed_list=createAllowedList(); 
    }

    // STATE

    private Range _range = Range.DEFAULT;
    /**
     * Null until a position is set.
     */
    private ZapZoneMarker _location;
    private ResourceLocation[] _allowed_list=null;
}
