// Stand-in for FML's IConfigElement: an element of a config screen.
package net.minecraftforge.fml.client.config;

import java.util.List;

public interface IConfigElement {
    boolean isProperty();

    String getName();

    List<IConfigElement> getChildElements();

    /** Sets a property element's value, as a config screen's entry does when edited. */
    void set(Object value);
}
