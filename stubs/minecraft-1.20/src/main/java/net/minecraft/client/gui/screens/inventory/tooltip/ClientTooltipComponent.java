// Stand-in for Minecraft's ClientTooltipComponent: a drawn part of a tooltip.
package net.minecraft.client.gui.screens.inventory.tooltip;

public interface ClientTooltipComponent {
}
