// Stand-in for Minecraft's BlockStateProperties: the shared vanilla block state properties.
package net.minecraft.state.properties;

import java.util.Arrays;
import java.util.List;

import net.minecraft.state.BooleanProperty;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.IntegerProperty;
import net.minecraft.state.EnumProperty;
import net.minecraft.util.Direction;

public class BlockStateProperties {
    /**
     * Minecraft's horizontal facings run north, east, south, west, so this order differs from its
     * HORIZONTAL_FACING values.
     */
    private static final List<Direction> HORIZONTALS = Arrays.asList(Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);

    /** UP */
    public static final BooleanProperty field_208149_B = BooleanProperty.func_177716_a("up");
    /** DOWN */
    public static final BooleanProperty field_208150_C = BooleanProperty.func_177716_a("down");
    /** NORTH */
    public static final BooleanProperty field_208151_D = BooleanProperty.func_177716_a("north");
    /** EAST */
    public static final BooleanProperty field_208152_E = BooleanProperty.func_177716_a("east");
    /** SOUTH */
    public static final BooleanProperty field_208153_F = BooleanProperty.func_177716_a("south");
    /** WEST */
    public static final BooleanProperty field_208154_G = BooleanProperty.func_177716_a("west");
    /** OPEN */
    public static final BooleanProperty field_208193_t = BooleanProperty.func_177716_a("open");
    /** POWERED */
    public static final BooleanProperty field_208194_u = BooleanProperty.func_177716_a("powered");
    /** SNOWY */
    public static final BooleanProperty field_208196_w = BooleanProperty.func_177716_a("snowy");
    /** WATERLOGGED */
    public static final BooleanProperty field_208198_y = BooleanProperty.func_177716_a("waterlogged");
    /** IN_WALL */
    public static final BooleanProperty field_208189_p = BooleanProperty.func_177716_a("in_wall");
    /** AXIS */
    public static final EnumProperty<Direction.Axis> field_208148_A = EnumProperty.func_177709_a("axis", Direction.Axis.class);
    /** LEVEL_0_3 */
    public static final IntegerProperty field_208133_ag = IntegerProperty.func_177719_a("level", 0, 3);
    /** FACING */
    public static final DirectionProperty field_208155_H = DirectionProperty.create("facing", java.util.Arrays.asList(Direction.values()));
    /** HORIZONTAL_FACING */
    public static final DirectionProperty field_208157_J = DirectionProperty.create("facing", HORIZONTALS);
    /** HALF (top or bottom) */
    public static final EnumProperty<Half> field_208164_Q = EnumProperty.func_177709_a("half", Half.class);
    /** DOUBLE_BLOCK_HALF */
    public static final EnumProperty<DoubleBlockHalf> field_208163_P = EnumProperty.func_177709_a("half", DoubleBlockHalf.class);
    /** SLAB_TYPE */
    public static final EnumProperty<SlabType> field_208145_at = EnumProperty.func_177709_a("type", SlabType.class);
    /** DOOR_HINGE */
    public static final EnumProperty<DoorHingeSide> field_208142_aq = EnumProperty.func_177709_a("hinge", DoorHingeSide.class);
    /** FACE */
    public static final EnumProperty<AttachFace> field_208158_K = EnumProperty.func_177709_a("face", AttachFace.class);
    /** STAIRS_SHAPE */
    public static final EnumProperty<StairsShape> field_208146_au = EnumProperty.func_177709_a("shape", StairsShape.class);
    /** WALL_HEIGHT_EAST/NORTH/SOUTH/WEST */
    public static final EnumProperty<WallHeight> field_235908_S_ = EnumProperty.func_177709_a("east", WallHeight.class);
    public static final EnumProperty<WallHeight> field_235909_T_ = EnumProperty.func_177709_a("north", WallHeight.class);
    public static final EnumProperty<WallHeight> field_235910_U_ = EnumProperty.func_177709_a("south", WallHeight.class);
    public static final EnumProperty<WallHeight> field_235911_V_ = EnumProperty.func_177709_a("west", WallHeight.class);
}
