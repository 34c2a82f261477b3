// Stand-in for Minecraft's ISelectionContext: who asks for a shape; the shapes here ignore it.
package net.minecraft.util.math.shapes;

public interface ISelectionContext {
    /** dummy */
    static ISelectionContext func_216377_a() {
        return new ISelectionContext() {
        };
    }
}
