/*
 * Turns a sneaking player's click on a living entity into a stork egg item. onEntityInteract
 * checks the config switch, the sneak state and canCapture. It then builds the egg with
 * StorkEgg.createFrom, drops it at the entity, spawns an effect and calls eggify. canCapture
 * stacks several filters (living state, StorkEgg.canDeliver, ownership and bribery for animals,
 * extra villager checks), and any one of them can reject the target. eggify drops the entity's
 * carried gear by creature type unless the held apple has binding curse at level 3 or more, then
 * removes the entity. cursed builds that level-3 variant, which the creative listing offers next
 * to the plain apple.
 */
package org.oblevik.mcmods.pinklysheep.crops;

import java.util.Objects;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.passive.AbstractChestHorse;
import net.minecraft.entity.passive.AbstractHorse;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.entity.passive.EntityHorse;
import net.minecraft.entity.passive.EntityParrot;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.stats.StatList;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.animaldrops.ParrotFeather;

/**
 * An item for the <i>stork delivery service</i> that allows a player to 'capture' a living entity and transform it into
 * a stork egg. The entity is removed in the process.
 * <p/>See the {@linkplain StorkEgg} class for the egg and other details.
 *
 * @see StorkEgg
 */
public final class StorkApple extends PinklyItem {

    public StorkApple() {
        super("stork_apple", false);
        func_77637_a(MinecraftGlue.CreativeTabs_misc);
        autoregister();
    }

    /**
     * A stack is a soul capture only when it is non-empty and its binding-curse level is at least
     * 3, the same level that cursed() applies. eggify uses this to skip dropping the entity's
     * gear.
     */
    static final boolean isSoulCapture(final ItemStack helditem) {
        return !MinecraftGlue.ItemStacks_isEmpty(helditem) && PinklyEnchants.getLevel(helditem,
                        MinecraftGlue.Enchantment_bindingCurse) >= 3;
    }

    /**
     * Returns true whenever the config ignores ownership. Otherwise a tameable with func_70909_n()
     * true passes only if func_70902_q() is this same player instance. A horse with
     * func_110248_bS() true passes only if func_184780_dh() equals the player's func_110124_au();
     * Objects.equals lets a null id compare without throwing. Every other entity type passes.
     */
    private static boolean isOwnerOrUnowned(final Entity hit, final EntityPlayer player) {
        if (PinklyConfig.getInstance().ignoreAnimalOwnership()) {
            return true;
        }
        if (hit instanceof EntityTameable) {
            if (((EntityTameable)hit).func_70909_n()) {
                if (((EntityTameable)hit).func_70902_q() != player) {
                    return false;
                }
            }
        } else if (hit instanceof AbstractHorse) {
            if (((AbstractHorse)hit).func_110248_bS()) {
                if (!Objects.equals(((AbstractHorse)hit).func_184780_dh(), player.func_110124_au())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Decides whether the animal must accept the player before capture. Children (func_70631_g_)
     * and tameables without func_70909_n() never need it. Horses need it only while
     * func_110248_bS() is false. Any other animal needs it when its registry id is in the
     * "minecraft" domain or it has no id at all.
     */
    private static boolean checkForBribery(final ItemStack helditem, final EntityAnimal animal) {
        if (animal.func_70631_g_()) {
            return false;
        }
        if (animal instanceof EntityTameable) {
            if (!((EntityTameable)animal).func_70909_n()) {
                return false;
            }
        } 
        if (animal instanceof AbstractHorse) {
            return !((AbstractHorse)animal).func_110248_bS();
        }
        // Else, other animals need to be 'native'
        //
        final ResourceLocation eid = EntityList.func_191301_a(animal);
        // An entity with no registry id is treated the same as a "minecraft" one.
        if (eid == null) {
            return true;
        }
        final String domain = eid.func_110624_b();
        return "minecraft".equals(domain);
    }

    /**
     * Each check can only veto, and the order matters: the cast below is safe only after the
     * EntityLiving test. The entity must then pass all five state checks and StorkEgg.canDeliver
     * before the animal and villager rules are tried.
     */
    private static boolean canCapture(final ItemStack helditem, final Entity entity, final EntityPlayer player) {
        if (!(entity instanceof EntityLiving)) {
            return false;
        }
        final EntityLiving hit = (EntityLiving)entity;
        if (!hit.func_70089_S() || hit.func_70027_ad() || hit.func_110167_bD() || hit.func_184207_aI() || 
                hit.func_184187_bx() != null) {
            return false;
        }
        if (!StorkEgg.canDeliver(hit)) {
            return false;
        }
        if (hit instanceof EntityAnimal) {
            if (!isOwnerOrUnowned(hit, player)) {
                return false;
            }
            final EntityAnimal animal = (EntityAnimal)hit;
            // When bribery applies, a server-side player must be exactly the entity that
            // func_191993_do() returns for the animal. For a player that is not an EntityPlayerMP
            // this test is skipped and the animal passes.
            if (checkForBribery(helditem, animal)) {
                if (player instanceof EntityPlayerMP && animal.func_191993_do() != player) {
                    return false;
                }
            }
        }
        if (hit instanceof EntityVillager) {
            final EntityVillager villager = (EntityVillager)hit;
            // Villagers for which func_70940_q() or func_70941_o() is true are refused.
            if (villager.func_70940_q() || villager.func_70941_o()) {
                return false;
            }
            if (villager.func_110175_bO()) {
                // Nothing extra is done here for now.
            }
        }
        return true;
    }

    /**
     * Captures the target entity into a stork egg if the player is sneaking and the entity can be taken. On
     * success the held apple is consumed and the item's use stat is recorded.
     */
    public boolean onEntityInteract(final EntityPlayer player, final Entity entityHit, final EnumFacing sideHit, final ItemStack helditem, final EnumHand hand) {
        if (!PinklyConfig.getInstance().allowStorkDeliveryService()) {
            return false;
        }
        // Sneaking is tested first, so the && skips all capture checks on ordinary clicks.
        if (player.func_70093_af() && canCapture(helditem, entityHit, player)) {
            final BlockPos pos = new BlockPos(entityHit);
            // func_175151_a is asked about the block next to the entity on the clicked side, with
            // this stack. If it refuses, nothing changes and false is returned.
            if (player.func_175151_a(pos.func_177972_a(sideHit), sideHit, helditem)) {
                // The egg is built while the entity is still intact, before eggify drops its gear
                // and removes it, so createFrom reads its full state.
                final ItemStack egg = StorkEgg.createFrom(entityHit, player, helditem);
                entityHit.func_70099_a(egg, 0.0F);
                MinecraftGlue.Effects.spawnPinklyExplosion(player.func_130014_f_(), pos);
                eggify(entityHit, player, egg, helditem);
                player.func_71029_a(StatList.func_188057_b(this));
                // The apple is consumed only after every earlier step of a successful capture has
                // run.
                MinecraftGlue.consumeItemFromStack(player, helditem, hand, true);
                return true;
            }
        }
        return false;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public boolean func_77636_d(final ItemStack stack) {
        return true;
    }

    /**
     * Lists two entries: the plain apple and the cursed soul-capture variant from cursed().
     */
    @Override
    public void func_150895_a(final CreativeTabs tab, final NonNullList<ItemStack> subItems) {
        if (func_194125_a(tab)) {
            subItems.add(new ItemStack(this));
            subItems.add(cursed(this));
        }
    }

    /**
     * Writes the horse's NBT first, then drops the compound "SaddleItem" (tag type 10) if present
     * and calls func_110251_o(false). Because the snapshot is taken before those changes, callers
     * still see armor and chest data in it.
     */
    private static NBTTagCompound saveAndDropSaddleFirst(final AbstractHorse animal) {
        final NBTTagCompound data = new NBTTagCompound();
        animal.func_70014_b(data);
        if (data.func_150297_b("SaddleItem", 10)) {
            final NBTTagCompound itemdata = data.func_74775_l("SaddleItem");
            final ItemStack saddle = new ItemStack(itemdata);
            if (!MinecraftGlue.ItemStacks_isEmpty(saddle)) {
                animal.func_70099_a(saddle, 0.0F);
            }
            animal.func_110251_o(false);
        }
        return data;
    }

    /**
     * Rebuilds a stack from item NBT and drops it at the entity with zero height offset; empty
     * stacks are skipped. Both armor and chest contents go through here.
     */
    private static void dropItem(final Entity animal, final NBTTagCompound itemdata) {
        final ItemStack armor = new ItemStack(itemdata);
        if (!MinecraftGlue.ItemStacks_isEmpty(armor)) {
            animal.func_70099_a(armor, 0.0F);
        }
    }

    /**
     * After the saddle, drops any "ArmorItem" compound and sets the armor to the empty stack.
     */
    private static void dropHorseItems(final EntityHorse animal) {
        final NBTTagCompound data = saveAndDropSaddleFirst(animal);
        if (data.func_150297_b("ArmorItem", 10)) {
            dropItem(animal, data.func_74775_l("ArmorItem"));
            animal.func_146086_d(MinecraftGlue.ItemStacks_NULLSTACK());
        }
    }

    /**
     * Only when the "ChestedHorse" flag is set: drops every compound in the "Items" list (list
     * type 9 holding type 10), then one chest item, then calls func_110207_m(false). The returned
     * NBT predates the drops, which lets the llama case read "DecorItem" from it.
     */
    private static NBTTagCompound dropChestItems(final AbstractChestHorse animal) {
        final NBTTagCompound data = saveAndDropSaddleFirst(animal);
        if (data.func_74767_n("ChestedHorse")) {
            if (data.func_150297_b("Items", 9)) {
                final NBTTagList items = data.func_150295_c("Items", 10);
                for (int i = 0; i < items.func_74745_c(); ++i) {
                    dropItem(animal, items.func_150305_b(i));
                }
            }
            animal.func_145779_a(Item.func_150898_a(MinecraftGlue.Blocks_chest), 1);
            animal.func_110207_m(false);
        }
        return data;
    }

    /**
     * Unless this is a soul capture, drops the items carried by the entity (saddles, armor, chests, inventory and
     * the like). The entity is then removed from the world.
     */
    private static final void eggify(final Entity entity, final EntityPlayer forPlayer, final ItemStack egg,
            final ItemStack helditem) {
        // A soul capture skips every drop, but the entity is still removed at the end.
        if (!isSoulCapture(helditem)) {
            // The type comes from the egg, not the entity, so each cast below relies on
            // StorkEgg.creatureType matching the entity's class. A mismatch throws
            // ClassCastException.
            final StorkEgg.Type type  = StorkEgg.creatureType(egg);
            switch (type) {
            case HORSE: {
                dropHorseItems((EntityHorse)entity);
                break;
            }
            case MULE: case DONKEY: {
                dropChestItems((AbstractChestHorse)entity);
                break;
            }
            case LLAMA: {
                final NBTTagCompound data = dropChestItems((AbstractChestHorse)entity);
                if (data.func_150297_b("DecorItem", 10)) {
                    dropItem(entity, data.func_74775_l("DecorItem"));
                }
                break;
            }
            case PIG: {
                final EntityPig pig = (EntityPig)entity;
                // When func_70901_n() is true, a new saddle item is dropped; the pig's own state
                // is not changed here.
                if (pig.func_70901_n()) {
                    pig.func_145779_a(MinecraftGlue.Items_saddle, 1);
                }
                break;
            }
            case VILLAGER: {
                final EntityVillager villager = (EntityVillager)entity;
                // Only villagers for which func_70631_g_() is false drop anything; each non-empty
                // stack from func_70304_b is dropped at the villager.
                if (!villager.func_70631_g_()) {
                    final IInventory inventory = villager.func_175551_co();
                    for (int i = 0; i < inventory.func_70302_i_(); ++i) {
                        final ItemStack drop = inventory.func_70304_b(i);
                        if (!MinecraftGlue.ItemStacks_isEmpty(drop)) {
                            villager.func_70099_a(drop, 0.0F);
                        }
                    }
                }
                break;
            }
            case PARROT: {
                final EntityParrot parrot = (EntityParrot)entity;
                // Parrots with func_70909_n() false drop the stack from ParrotFeather.createFrom;
                // the others drop nothing.
                if (!parrot.func_70909_n()) {
                    final ItemStack feathers = ParrotFeather.createFrom(parrot, forPlayer, null);
                    parrot.func_70099_a(feathers, 0.0F);
                }
                break;
            }
            default: 
                // NO-OP!
                break;
            }
        }     
        // Removal runs for every capture, whether or not it is a soul capture.
        entity.func_70106_y();
    }

    /**
     * Builds the soul-capture variant: binding curse at level 3, which is exactly the threshold
     * isSoulCapture checks. It also hides the enchantments and sets a separate unlocalized name so
     * the two apples read differently.
     */
    public static ItemStack cursed(final Item instance) {
        final ItemStack soul_catcher = new ItemStack(instance);
        soul_catcher.func_77966_a(MinecraftGlue.Enchantment_bindingCurse, 3);
        MinecraftGlue.Enchants.hideEnchantments(soul_catcher);
        MinecraftGlue.ItemStacks_setStackUnlocalizedName(soul_catcher, "item.pnk_stork_apple_cursed.name");
        return soul_catcher;
    }
}
