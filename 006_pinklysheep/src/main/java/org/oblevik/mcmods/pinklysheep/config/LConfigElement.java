package org.oblevik.mcmods.pinklysheep.config;

import net.minecraftforge.common.config.ConfigCategory;
import net.minecraftforge.common.config.ConfigElement;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;

/** Shim around stock config element class that localizes category names
 * since some components (like {@code DummyConfigElement$DummyCategoryElement})
 * never setup localized versions of the raw config name, short circuiting
 * subsequent localization act. By using this config element, the localized
 * version of the config name is only ever returned.
 */
public class LConfigElement extends ConfigElement {
    
    /**{@inheritDoc}
     */
    public LConfigElement(final ConfigCategory cc) {
        super(cc);
    }
    
    /**{@inheritDoc}
     * <p>
     * Overriden to at least return the localized version of the category name.
     */
    @Override
    public String getName() {
        // Properties keep their raw name. Only category names go through translation.
        String name = super.getName();
        if (isProperty()) {
            return name;
        }
        // Spaces become underscores in the key, so "Crop Settings" looks up
        // "config.Crop_Settings".
        name = MinecraftGlue.Strings.translate("config."+name.replace(' ','_'));
        return name;
    }
}
