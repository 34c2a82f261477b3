package org.oblevik.mcmods.vfp.core;

import net.minecraft.item.Item;

import org.oblevik.mcmods.vfp.common.VfpOid;
import org.oblevik.mcmods.vfp.common.VfpUtils;

/** Item used as the VFP creative tab icon. */
public final class VfpIconItem extends Item {

  /**
   * Both the name and the registration use the Vfp_Icon id.
   */
  public VfpIconItem() {
    this.func_77655_b(VfpOid.Vfp_Icon.fmlid());
    VfpUtils.autoregisterItem(this,VfpOid.Vfp_Icon.fmlid());
  }

}
