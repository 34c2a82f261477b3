// Stand-in for Minecraft's ActionResult: an outcome with the stack it leaves in hand.
package net.minecraft.util;

public class ActionResult<T> {
    private final EnumActionResult type;
    private final T result;

    public ActionResult(EnumActionResult type, T result) {
        this.type = type;
        this.result = result;
    }

    public static <T> ActionResult<T> newResult(EnumActionResult type, T result) {
        return new ActionResult<>(type, result);
    }

    /** getResult */
    public T func_188398_b() {
        return result;
    }
}
