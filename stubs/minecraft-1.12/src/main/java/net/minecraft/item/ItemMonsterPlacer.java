// Stand-in for Minecraft's ItemMonsterPlacer: the item type, for type checks and its static helpers.
package net.minecraft.item;

public class ItemMonsterPlacer extends Item {
    public ItemMonsterPlacer() {
        func_77627_a(true);
    }

    /** applyEntityIdToItemStack */
    public static void func_185078_a(ItemStack stack, net.minecraft.util.ResourceLocation id) {
        stack.func_190925_c("EntityTag").func_74778_a("id", id.toString());
    }
}
