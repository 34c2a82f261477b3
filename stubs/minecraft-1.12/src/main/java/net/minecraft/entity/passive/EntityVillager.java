// Stand-in for Minecraft's EntityVillager: a villager with its profession, 8-slot inventory, village and customer.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.village.Village;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.VillagerRegistry;

public class EntityVillager extends EntityAgeable {
    private Village villageObj;
    private EntityPlayer buyingPlayer;
    private final InventoryBasic villagerInventory = new InventoryBasic("Items", false, 8);
    private VillagerRegistry.VillagerProfession prof;

    public EntityVillager(World world) {
        super(world);
    }

    /** Forge: the villager's profession */
    public VillagerRegistry.VillagerProfession getProfessionForge() {
        return prof;
    }

    /** Forge: sets the profession */
    public void setProfession(VillagerRegistry.VillagerProfession profession) {
        this.prof = profession;
    }

    /** getVillagerInventory */
    public InventoryBasic func_175551_co() {
        return villagerInventory;
    }

    /** setCustomer */
    public void func_70932_a_(EntityPlayer player) {
        this.buyingPlayer = player;
    }

    /** isTrading */
    public boolean func_70940_q() {
        return buyingPlayer != null;
    }

    /** The village the villager belongs to (host and tests). */
    public void setVillage(Village village) {
        this.villageObj = village;
    }
}
