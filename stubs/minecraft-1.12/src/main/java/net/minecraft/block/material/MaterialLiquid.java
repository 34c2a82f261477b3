// Stand-in for Minecraft's MaterialLiquid: a flowing, replaceable material that does not block movement.
package net.minecraft.block.material;

public class MaterialLiquid extends Material {
    public MaterialLiquid(MapColor color) {
        super(color);
        func_76231_i();
        func_76225_o();
    }

    @Override
    public boolean func_76224_d() {
        return true;
    }

    @Override
    public boolean func_76230_c() {
        return false;
    }

    @Override
    public boolean func_76220_a() {
        return false;
    }
}
