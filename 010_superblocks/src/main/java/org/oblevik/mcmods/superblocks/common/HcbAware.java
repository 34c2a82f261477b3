/*
 * Links an object to its HcbProfile; oid defaults to the profile's fmlid.
 */
package org.oblevik.mcmods.superblocks.common;

import org.oblevik.mcmods.lib.api.Gidable;

public interface HcbAware extends Gidable {

    HcbProfile hcblink();

    default String oid() { return hcblink().fmlid(); }
}
