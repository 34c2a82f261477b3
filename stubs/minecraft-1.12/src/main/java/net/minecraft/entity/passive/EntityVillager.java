// Stand-in for Minecraft's EntityVillager: a villager with its profession (a farmer until told otherwise) and career, 8-slot inventory, village, customer and trades (the stand-in's careers have none).
package net.minecraft.entity.passive;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.village.MerchantRecipeList;
import net.minecraft.village.Village;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.VillagerRegistry;

public class EntityVillager extends EntityAgeable {
    /** villageObj */
    private Village field_70954_d;
    /** careerId: from 1, 0 while none is chosen */
    private int field_175563_bv;
    /** careerLevel */
    private int field_175562_bw;
    private boolean isMating;
    private final MerchantRecipeList buyingList = new MerchantRecipeList();
    private EntityPlayer buyingPlayer;
    private final InventoryBasic villagerInventory = new InventoryBasic("Items", false, 8);
    private VillagerRegistry.VillagerProfession prof;

    public EntityVillager(World world) {
        super(world);
        this.prof = VillagerRegistry.getById(0);
    }

    /** Forge: the villager's profession */
    public VillagerRegistry.VillagerProfession getProfessionForge() {
        return prof;
    }

    /** Forge: sets the profession */
    public void setProfession(VillagerRegistry.VillagerProfession profession) {
        this.prof = profession;
        this.field_175563_bv = 0;
    }

    /** getVillagerInventory */
    public InventoryBasic func_175551_co() {
        return villagerInventory;
    }

    /** isTrading */
    public boolean func_70940_q() {
        return buyingPlayer != null;
    }

    /** setProfession by number */
    public void func_70938_b(int professionId) {
        setProfession(VillagerRegistry.getById(professionId));
    }

    /** getProfession: the number of a vanilla profession */
    public int func_70946_n() {
        return Math.max(0, VillagerRegistry.getId(prof));
    }

    /** isMating */
    public boolean func_70941_o() {
        return isMating;
    }

    /** getRecipes */
    public MerchantRecipeList func_70934_b(EntityPlayer player) {
        return buyingList;
    }

    /** finalizeMobSpawn: a new career (and with forceNewCareer a random profession first) at level 1 */
    public IEntityLivingData func_190672_a(DifficultyInstance difficulty, @Nullable IEntityLivingData data, boolean forceNewCareer) {
        if (forceNewCareer)
            func_70938_b(field_70146_Z.nextInt(6));
        field_175563_bv = prof.getRandomCareer(field_70146_Z) + 1;
        field_175562_bw = 1;
        return data;
    }

    /** onInitialSpawn */
    @Override
    @Nullable
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, @Nullable IEntityLivingData livingdata) {
        return func_190672_a(difficulty, super.func_180482_a(difficulty, livingdata), true);
    }
}
