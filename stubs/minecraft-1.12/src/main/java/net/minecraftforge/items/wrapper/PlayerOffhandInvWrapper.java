// Stand-in for Forge's PlayerOffhandInvWrapper: a player's off-hand slot as an item handler.
package net.minecraftforge.items.wrapper;

import net.minecraft.entity.player.InventoryPlayer;

public class PlayerOffhandInvWrapper extends RangedWrapper {
    public PlayerOffhandInvWrapper(InventoryPlayer inv) {
        super(new InvWrapper(inv), inv.field_70462_a.size() + inv.field_70460_b.size(), inv.field_70462_a.size() + inv.field_70460_b.size() + inv.field_184439_c.size());
    }
}
