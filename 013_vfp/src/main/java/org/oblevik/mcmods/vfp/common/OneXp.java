/*
 * Fixed experience fractions for recipes; each PerN constant approximates 1/N, for example Per03
 * is 0.334.
 */
package org.oblevik.mcmods.vfp.common;

/**
 * Simple xp fraction enum. For recipes.
 *
 */
public enum OneXp {

    Never(0),Always(1),Double(2),Per02(0.5F),Per03(0.334F),Per04(0.25F),Per05(0.2F),
    Per06(0.167F),Per08(0.125F),Per10(0.1F),Per12(0.0834F),Per16(0.0625F);

    private OneXp(float xp) { this._xp = xp; }
    public float value() { return this._xp; }
    private final float _xp;

}
