package org.oblevik.mcmods.vfp.common;

/** Tagging interface for items/blocks that reference a {@linkplain VfpProfile profile}. 
 */
public interface VfpAware
{
    /** get the OID/profile defining the core attributes of this VFP block/item/variant **/
    VfpProfile vfplink();
}
