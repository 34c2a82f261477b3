package org.oblevik.mcmods.pinklysheep.animaldrops;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyItem;

/**
 * Simple slime droplet item, listed in the misc creative tab.
 */
public class SlimeDroplet extends PinklyItem {

  /**
   * This only names the item, puts it in the misc creative tab and registers it.
   */
  public SlimeDroplet() {
    super("slime_droplet");
    func_77637_a(MinecraftGlue.CreativeTabs_misc);
    autoregister();
  }

}
