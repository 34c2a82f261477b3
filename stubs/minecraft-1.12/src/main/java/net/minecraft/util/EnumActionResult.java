// Stand-in for Minecraft's EnumActionResult: success, pass or fail.
package net.minecraft.util;

public enum EnumActionResult {
    SUCCESS,
    PASS,
    FAIL;
}
