/**
 * Declares this package as the Forge API "SmartHoppersAPI", version 1.0.
 */
@API(owner = "smarthoppers", provides = "SmartHoppersAPI", apiVersion = "1.0")
package org.oblevik.mcmods.smarthoppers.apis;

import net.minecraftforge.fml.common.API;
