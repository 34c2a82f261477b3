// Stand-in for Minecraft's ActionResult: how an item use went, and the stack the hand holds after it.
package net.minecraft.util;

public class ActionResult<T> {
    private final ActionResultType type;
    private final T result;

    public ActionResult(ActionResultType type, T result) {
        this.type = type;
        this.result = result;
    }

    /** getType */
    public ActionResultType func_188397_a() {
        return type;
    }

    /** getResult */
    public T func_188398_b() {
        return result;
    }
}
