// Stand-in for Minecraft's MultiPartEntityPart: a part of a multi-part entity.
package net.minecraft.entity;

public class MultiPartEntityPart extends Entity {
    /** parent */
    public final IEntityMultiPart field_70259_a;
    /** partName */
    public final String field_146032_b;

    public MultiPartEntityPart(IEntityMultiPart parent, String partName, float width, float height) {
        super(parent.func_82194_d());
        this.field_70259_a = parent;
        this.field_146032_b = partName;
        this.field_70130_N = width;
        this.field_70131_O = height;
    }
}
