// Stand-in for Minecraft's ClientTooltipComponent: a drawn part of a tooltip, and the room it takes.
package net.minecraft.client.gui.screens.inventory.tooltip;

import net.minecraft.client.gui.Font;

public interface ClientTooltipComponent {
    /** getHeight */
    int m_142103_();

    /** getWidth */
    int m_142069_(Font font);
}
