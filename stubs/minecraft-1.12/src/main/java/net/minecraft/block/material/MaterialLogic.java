// Stand-in for Minecraft's MaterialLogic: thin material (plants, circuits) that does not block movement or light.
package net.minecraft.block.material;

public class MaterialLogic extends Material {
    public MaterialLogic(MapColor color) {
        super(color);
    }

    @Override
    public boolean func_76220_a() {
        return false;
    }

    @Override
    public boolean func_76228_b() {
        return false;
    }

    @Override
    public boolean func_76230_c() {
        return false;
    }
}
