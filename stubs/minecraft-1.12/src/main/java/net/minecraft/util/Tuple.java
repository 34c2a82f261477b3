// Stand-in for Minecraft's Tuple: a pair.
package net.minecraft.util;

public class Tuple<A, B> {
    private final A a;
    private final B b;

    public Tuple(A a, B b) {
        this.a = a;
        this.b = b;
    }

    /** getFirst */
    public A func_76341_a() {
        return a;
    }

    /** getSecond */
    public B func_76340_b() {
        return b;
    }
}
