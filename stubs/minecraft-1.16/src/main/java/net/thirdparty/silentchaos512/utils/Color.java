// Stand-in for the Color helper vendored from SilentLib: turns an RGB value into the opaque ARGB color a fluid is tinted with.
package net.thirdparty.silentchaos512.utils;

public final class Color {
    /** The RGB value with full alpha, as fluid attributes take their color. */
    public static int fluidColor(int rgb) {
        return 0xFF000000 | (rgb & 0xFFFFFF);
    }

    private Color() {
    }
}
