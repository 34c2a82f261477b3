/*
 * Gives each vanilla projectile kind a one-character mnemonic; count() returns the nine values
 * from an array cached once.
 */
package org.oblevik.mcmods.pinklysheep.protection;

/**
 * Mnemonic tokens for the standard Minecraft (vanilla) projectiles.
 */
public enum Projectiles {

    arrow('A'),
    fireball('F'),
    wither_skull('W'),
    shulker_bullet('S'),
    llama_spit('L'),
    guardian_beam('G'),
    grenade('T'),
    dragon_breath('D'),
    falling_block('B');

    private final char _mnemonic;

    Projectiles(char mnemonic) { _mnemonic=mnemonic; }

    public final char mnemonic() { return _mnemonic; }

    public static final int count() { return _VALUES.length; }

    final static Projectiles[] _VALUES = values();
}
