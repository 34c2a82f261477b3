package org.oblevik.mcmods.lib.api.combat;

/**
 * Gear that mends or enchants itself now and then: how often (in ticks) it checks.
 */
public interface IEndemicallyEnchanted {
    int _AUTOMEND_CHECK_MODULO = 200;
    int _FAST_AUTOMEND_CHECK_MODULO = 100;
    int _PASSIVE_AUTOMEND_CHECK_MODULO = 400;
}
