/*
 * Defines a pressure plate that copies a template block's look, light level and flammability, and
 * whose trigger filter is a mob sensitivity kept both in a final field and in a block state
 * property. Unlocked plates read the property from the world state during the trigger probe, so a
 * feather click that cycles the property changes which entities power the plate. Locked plates
 * always probe with the field value and refuse feather edits. The static factories build a plate
 * and register it with its item in one step.
 */
package org.oblevik.mcmods.styledblocks.blocks;

import java.util.List;
import java.util.Objects;
import java.util.Random;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.PressurePlateBlock;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.state.StateContainer;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.common.Tags;

import org.oblevik.mcmods.lib.NPE;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.Villagers;
import org.oblevik.mcmods.lib.api.IModBlock;
import org.oblevik.mcmods.lib.api.MobSensitivity;
import org.oblevik.mcmods.lib.api.MobSensitivityProperty;
import org.oblevik.mcmods.lib.impl.ItemSupport;
import org.oblevik.mcmods.lib.impl.block.BlockSupport;
import org.oblevik.mcmods.lib.impl.block.ItemBlockBase;
import org.oblevik.mcmods.styledblocks.StyledBlocks;
import org.oblevik.mcmods.styledblocks.items.ModItem;

/**
 * Pressure plate block that reuses a template block's texturing, with
 * a customizable <i>sensitivity</i> unless it is locked.
 *
 * The (vanilla) trigger probe has been rewritten to handle the 
 * additional sensitivity types that include PI-OOed entities.
 * 
 * Light level is copied from the template block.
 *
 * @see org.oblevik.mcmods.lib.api.MobSensitivity
 * @see org.oblevik.mcmods.lib.Villagers
 * @see org.oblevik.mcmods.lib.NPE
 */
public class ModPressurePlateBlock extends PressurePlateBlock implements ITemplateNameable, IModBlock, IFlammable {

    /**
     * Registered with the state container and set on the default state in the constructor, so each
     * placed plate carries its own sensitivity value.
     */
    public static final MobSensitivityProperty MOB_SENSITIVITY = MobSensitivityProperty.create("mobtrigger");

    /**
     * Starts from a full copy of the template's properties and overrides lighting only when the
     * template's default state reports a positive level; a template at 15 yields a plate lit at
     * 15, while one at 0 keeps the copied settings untouched.
     */
    public static final AbstractBlock.Properties plateproperties(Block forBlock) {
        AbstractBlock.Properties bp = AbstractBlock.Properties.func_200950_a(forBlock);
        final int ll = forBlock.func_176223_P().func_185906_d();
        if (ll>0) bp.func_235838_a_(BlockSupport.lightLevel(ll));
        return bp;
    }

    public ModPressurePlateBlock(String oid, MobSensitivity sensitivity, boolean locked, @Nonnull Block forBlock, @Nullable AbstractBlock.Properties bp) {
        // The vanilla sensitivity passed here is not consulted by the overridden probe below; a
        // null bp falls back to properties derived from the template.
        super(Sensitivity.MOBS, (bp!=null) ? bp : plateproperties(forBlock));
        this._oid = Objects.requireNonNull(oid, "Non-null oid required");
        // A null sensitivity defaults to ANY, so the field is never null for the probe's switch.
        this._mob_sensitivity = (sensitivity==null) ? MobSensitivity.ANY : sensitivity;
        this._locked = locked;
        ModBlock.setRLayer(this, forBlock);
        ModBlock.setFlammabilityFrom(forBlock, this, true);
        // This works because the property was already added while the super constructor built the
        // state container.
        func_180632_j(super.func_176223_P().func_206870_a(MOB_SENSITIVITY, this._mob_sensitivity));
    }

    @Override
    public String itemid_prefix() {
        return "stb_";
    }

    @Override @Nonnull
    public final String oid() {
        return this._oid;
    }

    @Override @Nonnull
    public String pieceid() {
        return "pressure_plate";
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // Keeps the parent's properties and adds the sensitivity property; this must happen before
        // the default state is set, or setting the property on it would fail.
        super.func_206840_a(builder);
        builder.func_206894_a(MOB_SENSITIVITY);
    }

    @Override
    public String getTranslationKey(@Nonnull ItemStack byStack) {
        // lazily computed; not thread safe
        if (_i18n.isEmpty()) _i18n = ItemSupport.defaultTranslationKey(this);
        return _i18n;
    }

    @Override
    public final String func_149739_a() {
        // Delegates with the empty stack so both lookups share the same cached key.
        return this.getTranslationKey(ItemStack.field_190927_a);
    }

    @Override @Nonnull
    public BlockItem makeItemBlock(@Nonnull Block thisblock, @Nullable Item.Properties ip) {
        return new ItemBlockBase(thisblock, ip);
    }

    @Override
    public void setFireinfo(int flammability, int encouragement) {
        this._firespreadspeed = encouragement;
        this._flammability = flammability;
    }

    @Override
    public int getFlammability(BlockState state, IBlockReader environ, BlockPos pos, Direction face) {
        return this._flammability;
    }

    @Override
    public int getFireSpreadSpeed(BlockState state, IBlockReader environ, BlockPos pos, Direction face) {
        return this._firespreadspeed;
    }

    @Override
    public ItemStack getItemDropped(BlockState state, Random rng, int fortune) {
        // Always returns this plate's own item, regardless of state.
        return this.createInstance(state);
    }

    @Override
    public List<ItemStack> func_220076_a(final BlockState state, LootContext.Builder builder) {
        return BlockSupport.getBlockDrops(state, builder, false);
    }

    // See super() for rationale; extended to obey sensitivity setting

    @Override
    protected int func_180669_e(World world, BlockPos pos) {
        final AxisAlignedBB aabb = field_185511_c.func_186670_a(pos);
        // Locked plates keep the constructor's value; unlocked ones prefer the value stored in the
        // world state when present, e.g. a simple plate cycled to HOSTILES then reacts only to
        // monsters.
        MobSensitivity sensitivity = this._mob_sensitivity;
        final BlockState at = world.func_180495_p(pos);
        if (!this._locked && at.func_235901_b_(MOB_SENSITIVITY))
            sensitivity = at.func_177229_b(MOB_SENSITIVITY);
        List<? extends Entity> list;
        switch (sensitivity) {
            // Any living entity inside the box triggers.
            case ANY:
                list = world.func_217357_a(LivingEntity.class, aabb);
                break;
            // PLAYERS and TEAM share one filter, so TEAM behaves exactly like PLAYERS here.
            case PLAYERS:
            case TEAM:
                list = world.func_175647_a(PlayerEntity.class, aabb,SharedGlue.IS_BREATHING_PLAYER);
                break;
            // Breathing players or villagers.
            case NPCS:
                list = world.func_175647_a(LivingEntity.class, aabb,SharedGlue.IS_BREATHING_PLAYER.or((e) ->(Villagers.isa(e, true))));
                break;
            // Widens NPCS by adding village protectors.
            case VILLAGE_MEMBERS:
                list = world.func_175647_a(LivingEntity.class, aabb,SharedGlue.IS_BREATHING_PLAYER.or((e)->(Villagers.isa(e,true))).or((e)->(NPE.isVillageProtector(e, true, true))) );
                break;
            // Breathing players, plus any living entity not classed as a monster or PI-OOed, so a
            // cow triggers but a zombie does not.
            case NON_HOSTILES:
                list = world.func_175647_a(LivingEntity.class, aabb,SharedGlue.IS_BREATHING_PLAYER.or((e) -> !(SharedGlue.isAnyMonsterOrPiOoed(e))));
                break;
            // Only monsters trigger; players never do.
            case HOSTILES:
                list = world.func_175647_a(LivingEntity.class, aabb,(e) -> SharedGlue.isAnyMonster(e));
                break;
            // Any sensitivity without a case produces no power.
            default:
                return 0;
        }
        // The first entity for which the per-entity check returns false yields full power; if
        // every entity is skipped, or the box is empty, the result is 0.
        if (!list.isEmpty()) {
            for(Entity entity : list)
                if (!entity.func_145773_az())
                    return SharedGlue.MAX_REDSTONE_POWER_OUT();
        }
        return 0;
    }

    // Empty hand reports the current sensitivity; a feather cycles it unless locked

    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult target) {
        // Stays PASS for any held item other than an empty hand or, on an unlocked plate, a
        // feather, so other items keep their normal use.
        ActionResultType r = ActionResultType.PASS;
        final ItemStack held = player.func_184586_b(hand);

        // Empty hand: swing on both sides, but only the server sends the report; locked plates use
        // the ".locked" message key and omit the hint about changing it.
        if (held.func_190926_b()) {
            final MobSensitivity at = state.func_177229_b(MOB_SENSITIVITY);
            r = ActionResultType.SUCCESS;
            player.func_184609_a(hand);
            if (SharedGlue.isaServerWorld(world)) {
                String msg_id = "msg.styledblocks.pressure_plate.sensitivity"; //$NON-NLS-1$
                if (this._locked) {
                    msg_id = msg_id + ".locked"; //$NON-NLS-1$
                }
                StyledBlocks.runtime.sendPlayerMessage(player, false, msg_id, at.getDisplayName());
                if (!this._locked) {
                    StyledBlocks.runtime.sendPlayerMessage(player, false, "tooltip.styledblocks.pressure_plate.change_sensitity"); //$NON-NLS-1$
                }
            }
        }
        else if (!this._locked && !held.func_190926_b() && held.func_77973_b().func_206844_a(Tags.Items.FEATHERS)) {
            final MobSensitivity at = state.func_177229_b(MOB_SENSITIVITY);
            final MobSensitivity to = at.cycle();
            if (to != at && SharedGlue.isaServerWorld(world)) {
                world.func_175656_a(pos, state.func_206870_a(MOB_SENSITIVITY, to));
                ItemSupport.addUsedStat(player, held);
            }
            r = ActionResultType.SUCCESS;
            player.func_184609_a(hand);
            if (SharedGlue.isaServerWorld(world)) {
                // Reports the new value, which equals the old one if cycling left it unchanged.
                StyledBlocks.runtime.sendPlayerMessage(player, false, "msg.styledblocks.pressure_plate.sensitivity", to.getDisplayName()); //$NON-NLS-1$
            }
        }
        return r;
    }

    /**
     * Defaults to false; when true, the plate is kept out of creative tabs except search.
     */
    public boolean isHiddenByDefault() {
        return this._hidden;
    }

    public void setHiddenByDefault(boolean v) {
        this._hidden = v;
    }

    @Override
    public void func_149666_a(ItemGroup tab, NonNullList<ItemStack> blocks) {
        // Hidden plates are still listed in the search tab so they remain findable.
        if (!this.isHiddenByDefault() || tab==SharedGlue.CreativeTabs_search)
              super.func_149666_a(tab, blocks);
    }

    /**
     * Registers the block with its item under the oid and returns this so calls can be chained.
     */
    public ModPressurePlateBlock autoregister() {
        ModBlock.autoregisterBlock(this, this._oid, ModItem.newproperties());
        return this;
    }

    /**
     * Passes null properties, so the plate's properties are derived from modelBlock by
     * plateproperties.
     */
    public static final ModPressurePlateBlock custom(String oid, MobSensitivity sensitivity, boolean locked, Block modelBlock) {
        ModPressurePlateBlock plate = new ModPressurePlateBlock(oid, sensitivity, locked, modelBlock, null);
        plate.autoregister();
        return plate;
    }

    /**
     * Preset: reacts to any living entity and can be recycled with a feather.
     */
    public static final ModPressurePlateBlock simple(String oid, Block modelBlock) {
        return custom(oid, MobSensitivity.ANY, false, modelBlock);
    }

    /**
     * Preset locked to players, so feathers cannot change it.
     */
    public static final ModPressurePlateBlock player(String oid, Block modelBlock) {
        return custom(oid, MobSensitivity.PLAYERS, true, modelBlock);
    }

    /**
     * Preset locked to non-hostiles.
     */
    public static final ModPressurePlateBlock friendlies(String oid, Block modelBlock) {
        return custom(oid, MobSensitivity.NON_HOSTILES, true, modelBlock);
    }

    private String          _i18n = ""; //"" instead of null to avoid NPE thread race
    protected final MobSensitivity _mob_sensitivity; // used when locked or state lacks the property
    protected final String  _oid;
    protected int           _flammability;
    protected int           _firespreadspeed;
    /**
     * When true, the probe ignores the state property and feather clicks are refused.
     */
    protected final boolean _locked;
    protected boolean       _hidden;

}
