/*
 * Lists the kinds of reforge; ReforgeInfo starts at UNDEFINED.
 */
package org.oblevik.mcmods.pinklysheep.beanstalk.ffff;

public enum ReforgeType
{
    UNDEFINED,
    NEW_FANCIIRITE_SWORD,
    ALTER_ITEM_MODIFIERS,
    NEW_SPECIAL_SWORD;
}
