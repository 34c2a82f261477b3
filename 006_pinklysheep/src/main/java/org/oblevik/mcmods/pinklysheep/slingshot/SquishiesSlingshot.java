/*
 * Implements a slingshot that fires ammo taken from the offhand, the main hand or a matching ammo
 * pouch. Right-clicking only starts use, and only when ammo exists. On release, func_77615_a finds
 * the ammo again and turns the draw time and enchantments into ProjectileTweaks. It then puts the
 * ammo item on cooldown, spawns the projectile on the server, wears the slingshot and may consume
 * one ammo. The pouch search also reports the pouch's economy level, which decides, with survival
 * mode and looted infinity, whether that ammo is spent.
 */
package org.oblevik.mcmods.pinklysheep.slingshot;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntitySnowball;
import net.minecraft.item.EnumAction;
import net.minecraft.item.IItemPropertyGetter;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.wrapper.PlayerOffhandInvWrapper;
import net.minecraftforge.items.wrapper.RangedWrapper;

import org.apache.commons.lang3.mutable.MutableInt;
import org.oblevik.mcmods.pinklysheep.IWeaponry;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyToolItem;
import org.oblevik.mcmods.pinklysheep.apis.ISlingableObject;
import org.oblevik.mcmods.pinklysheep.apis.ProjectileTweaks;
import org.oblevik.mcmods.pinklysheep.rewards.InternalAdvancement;
import org.oblevik.mcmods.pinklysheep.throwables.VanillaSlingables;

// NOTES:
// - Elastic strap is the repair material for this slingshot
//
public class SquishiesSlingshot extends PinklyToolItem implements MinecraftGlue.ILootedListener,IWeaponry {

    private static String _OID="squishies_slingshot";

    public SquishiesSlingshot() {
        super(_OID,ToolMaterial.WOOD);

        func_77656_e(ToolMaterial.DIAMOND.func_77997_a()/2);
        func_77637_a(MinecraftGlue.CreativeTabs_combat);

        // visually indicate pulling back the slingshot on client side
        func_185043_a(new ResourceLocation("pulling"),new IItemPropertyGetter() {
            @Override
            @SideOnly(Side.CLIENT)
            public float func_185085_a(ItemStack stack,World world,EntityLivingBase entity) {
                // Reads 1 only when entity is non-null, func_184587_cr is true and func_184607_cu
                // returns this very stack instance (reference comparison), so another slingshot
                // stack held at the same time stays at 0.
                return (entity!=null && entity.func_184587_cr() && entity.func_184607_cu()==stack? 1f : 0f);
            }
        });
    }

    //region Interface implementations

    @Override
    public void notifyLooted(@Nonnull ItemStack lootstack,@Nonnull World world,@Nonnull EntityPlayer player,float luckLevel) {
        // Other looted stacks are ignored; only stacks of this slingshot get stamped.
        if (lootstack.func_77973_b()==this)
            PinklyItem.stampLootedXEnchanted(lootstack);
    }

    @Override
    public boolean func_77616_k(ItemStack slingshot) {
        // True only while ItemStacks_getDurabilityUsed is under 0.30, so a worn slingshot returns
        // false.
        return MinecraftGlue.ItemStacks_getDurabilityUsed(slingshot)<0.30f;
    }

    @Override
    public boolean func_82789_a(ItemStack slingshot,ItemStack material) {
        return !MinecraftGlue.ItemStacks_isEmpty(material) && material.func_77973_b()==PinklyItems.elastic_strap;
    }

    @Override
    public boolean isBookEnchantable(ItemStack slingshot,ItemStack book) {
        return MinecraftGlue.Enchants.isBookEnchantable(slingshot,book);
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack slingshot,Enchantment e) {
        // infinity is never allowed at the table for this item
        if (e==MinecraftGlue.Enchantment_infinity) return false;
        // Anything else must be a ranged-type enchantment per
        // PinklyEnchants.isRangedType(e,false), or the vanishing curse.
        return PinklyEnchants.isRangedType(e,false) || e==MinecraftGlue.Enchantment_vanishingCurse; 
    }

    @Override
    public float func_150893_a(ItemStack slingshot,IBlockState state) {
        return 1.0f;
    }

    @Override
    public boolean func_77644_a(ItemStack slingshot,EntityLivingBase target,EntityLivingBase attacker) {
        return true;
    }

    //endregion

    //region Firing logic

    @Override
    public int func_77626_a(ItemStack slingshot) {
        // Efficiency cuts 36000 by 10% per level up to level 3 and by 15% per level from level 4;
        // e.g. level 2 gives 28800, level 4 gives 14400 and level 5 gives 9000. func_77615_a
        // subtracts timeLeft from this value to get the draw time.
        int level = MathHelper.func_76125_a(EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_efficiency,slingshot),0,5);
        return MathHelper.func_76123_f(36000f-36000f*(level>3? 0.15f : 0.10f)*level);
    }

    private int getAdjustedCooldown(ItemStack slingshot,int cooldown) {
        // higher efficiency levels cap the ammo's cooldown
        int level = EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_efficiency,slingshot); 
        // The cap only lowers the cooldown: a cooldown of 10 becomes 2 at level 5 and 6 at level
        // 4, and a cooldown of 1 stays 1.
        if (level>4) cooldown=Math.min(2,cooldown);
        else if (level>3) cooldown=Math.min(6,cooldown);
        return cooldown;
    }

    @Override
    public EnumAction func_77661_b(ItemStack slingshot) {
        return EnumAction.BOW;
    }

    private int getDefaultFiringCooldown() {
        return MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER();
    }

    /**
     * A player who is not in survival never spends ammo. Otherwise EconomicalEnchantment.apply
     * rolls with the pouch economy level and the player's random source, and a success spares the
     * shot. A looted, X-enchanted slingshot also spares it at infinity 4 or higher.
     */
    private boolean isAmmoRequired(ItemStack slingshot,EntityPlayer player,int pouch_economy) {
        // pouch economy and looted infinity can each spare the ammo
        if (!MinecraftGlue.getPlayerInSurvival(player)) return false;
        boolean econ_ok = EconomicalEnchantment.apply(pouch_economy,player.func_70681_au());
        if (econ_ok) return false;
        if (MinecraftGlue.Instructions.isLooted(slingshot) && PinklyItem.isXEnchanted(slingshot)) { 
            return EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_infinity,slingshot)<4;
        }
        return true;
    }

    //endregion

    //region Find & return (maybe pouch) ammo 

    protected static boolean isAmmo(ItemStack stack,EntityPlayer player) {
        // An ammo stack is skipped while func_185141_a reports its item, which is the item
        // func_77615_a puts on cooldown after a shot; the search then moves to the next source.
        return AmmoSlot.isAmmo(stack) && !player.func_184811_cZ().func_185141_a(stack.func_77973_b());
    }

    /**
     * Any non-pouch gives false. An unnamed pouch fits every slingshot; a named pouch needs a
     * named slingshot whose name begins the pouch's name, e.g. pouch "Alpha ammo" fits slingshot
     * "Alpha" but not an unnamed one.
     */
    private static boolean isaPouchFor(ItemStack slotstack,ItemStack slingshot) {
        boolean check=false;
        if (AmmoPouch.isa(slotstack)) {
            check=true;
            if (slotstack.func_82837_s()) {     // named pouches only work w/ a slingshot of matching name
                if (!slingshot.func_82837_s()) return false;
                String name_pouch = slotstack.func_82833_r();
                String name_sling = slingshot.func_82833_r();
                if (!name_pouch.startsWith(name_sling)) return false;
            }
        }
        return check;
    }

    // Search order: offhand, then main hand, then the first ammo in any matching pouch in the inventory.
    //
    @Nullable
    private static IItemHandler findAmmoSlot(EntityPlayer player,ItemStack catapult,@Nullable MutableInt econLevel) {
        // Each result wraps exactly one slot, so callers read and extract at slot 0. econLevel is
        // written only when a pouch supplies the ammo; otherwise it keeps its prior value, 0 for a
        // new MutableInt. The offhand is checked without the capability, but the main hand and
        // pouches are only searched when the UP-facing handler exists.
        if (isAmmo(player.func_184592_cb(),player)) {
            return new PlayerOffhandInvWrapper(player.field_71071_by);
        }
        final EnumFacing mainInventoryFacing = EnumFacing.UP;
        IItemHandler mainInventory = MinecraftGlue.getCapability(player,CapabilityItemHandler.ITEM_HANDLER_CAPABILITY,mainInventoryFacing);
        if (mainInventory!=null) {
            if (isAmmo(player.func_184614_ca(),player)) {
                int currentItem = player.field_71071_by.field_70461_c;
                return new RangedWrapper((IItemHandlerModifiable)mainInventory,currentItem,currentItem+1);
            }
            for(int slot=0;slot<mainInventory.getSlots();slot++) {
                ItemStack slotstack = mainInventory.getStackInSlot(slot);
                if (isaPouchFor(slotstack,catapult)) {
                    IItemHandler pouchInventory  = MinecraftGlue.getCapability(slotstack,CapabilityItemHandler.ITEM_HANDLER_CAPABILITY,null);
                    // Pouches without a modifiable handler are passed over, because RangedWrapper
                    // takes an IItemHandlerModifiable.
                    if (pouchInventory != null && pouchInventory instanceof IItemHandlerModifiable) {
                        for(int pouch_slot=0;pouch_slot<pouchInventory.getSlots();pouch_slot++) {
                            ItemStack ammostack = pouchInventory.getStackInSlot(pouch_slot);
                            if (isAmmo(ammostack,player)) {
                                if (econLevel!=null) {
                                    // the pouch supplies its own ammo economy level
                                    econLevel.setValue(PinklyEnchants.getAmmoEconomyModifier(slotstack));
                                }
                                return new RangedWrapper((IItemHandlerModifiable)pouchInventory,pouch_slot,pouch_slot+1);
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    @Nullable
    private ISlingableObject toSlingable(ItemStack ammo) {
        Item item = ammo.func_77973_b();
        // Items implementing ISlingableObject answer for themselves; other ammo is looked up in
        // VanillaSlingables, which may give null.
        return (item instanceof ISlingableObject? (ISlingableObject) item : VanillaSlingables.get(ammo));
    }

    //endregion

    //region Built-in Entity creation & launch

    private ProjectileTweaks computeProjectileTweaks(ItemStack slingshot,int slingshot_draw,ItemStack ammo) {
        // Draw ticks are divided by SECS_TO_TICKS_DURATION_MULTIPLIER into a fraction f, then
        // eased to (f²+2f)/3; e.g. f=1 gives 1.0, f=0.3 gives 0.23, just above the 0.21 floor, and
        // f=0.25 gives about 0.19, which fires nothing.
        float velocity = (float)slingshot_draw/MinecraftGlue.SECS_TO_TICKS_DURATION_MULTIPLIER();
        velocity = (velocity*velocity + velocity*2.0F)/3.0F;
        ProjectileTweaks tweaks;
        if (velocity<0.21f || ammo.func_77973_b()==PinklyItems.whiff) {
            // too weak a draw or no real ammo: nothing gets launched
            tweaks = ProjectileTweaks.EMPTY;
        }
        else {
            tweaks = new ProjectileTweaks();
            // The 2.0 cap is reached from f of about 1.65. Above 1.47, inaccuracyImprovement is
            // 0.30; above 1 it is 0.20; otherwise it is 0.10.
            if (velocity>2.0F) velocity = 2.0F;
            tweaks.velocityAdjustment=velocity;
            tweaks.inaccuracyImprovement=(velocity>1.47f? 0.30f : (velocity>1f? 0.20f : 0.10f));
            tweaks.enabled=true;
            int x = EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_power,slingshot);
            // Power adds 0.5 per level plus 0.5, and 0.75 more per level above 3; e.g. power 1
            // gives 1.0, power 3 gives 2.0 and power 5 gives 4.5.
            if (x>0) tweaks.damageIncrease=((float)x*0.5f)+0.5f+Math.max(0,(x-3)*0.75f);
            x = EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_punch,slingshot);
            if (x>0) tweaks.knockbackStrength=x;
            x = EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_flame,slingshot);
            if (x>0) tweaks.flameStrength=x;
            x = EnchantmentHelper.func_77506_a(PinklyEnchants.GHOSTING,slingshot);
            if (x>0) tweaks.ghostMode=true;
        }
        return tweaks;
    }

    private void playFiringSound(World world,EntityPlayer player,ItemStack ammo,ISlingableObject slingable_api) {
        SoundEvent sound = MinecraftGlue.SQUISHY_THROWN_SOUND();
        // The ammo's own sound replaces the squishy default, and a null sound plays nothing.
        if (slingable_api!=null) sound=slingable_api.getThrownSound(ammo);
        if (sound!=null) {
            MinecraftGlue.Effects.playThrowingItemSound(world,player,sound,0.4F,0.4F / (field_77697_d.nextFloat() * 0.4F + 0.8F));
        }
    }

    // falls back to a plain snowball when the ammo makes no projectile of its own
    private Entity newThrownSquishy(World world,EntityPlayer player,ItemStack ammo,ISlingableObject slingable_api,ProjectileTweaks tweaks) {
        Entity projectile = null;
        if (slingable_api!=null) {
            projectile = slingable_api.createThrownEntity(ammo,-1,world,player,tweaks);
        }
        if (projectile==null) {
            EntitySnowball snowball = new EntitySnowball(world,player);
            // This fallback ignores tweaks; it is aimed from the player's rotation with the fixed
            // 1.5 and 1.0 arguments.
            snowball.func_184538_a(player,player.field_70125_A,player.field_70177_z,0.0F,1.5F,1.0F);
            projectile=snowball;
        }
        return projectile;
    }
    //endregion

    //region Vanilla Methods

    // only starts drawing; the shot itself is fired when the player stops using the item
    //
    public ActionResult<ItemStack> func_77659_a(World world,EntityPlayer player,EnumHand hand) {
        ItemStack held = player.func_184586_b(hand);
        // Starting a draw needs no economy level, so null is passed; the ammo is searched again on
        // release.
        IItemHandler ammoSlot = findAmmoSlot(player,held,null);
        boolean hasAmmo = ammoSlot!=null;
        EnumActionResult result = EnumActionResult.FAIL;
        if (hasAmmo) {
            player.func_184598_c(hand);
            result=EnumActionResult.SUCCESS;
        }
        return new ActionResult<>(result,held);
    }

    public void func_77615_a(ItemStack held,World world,EntityLivingBase user,int timeLeft) {
        if (!MinecraftGlue.isRealNonSpectatingPlayer(user)) return;
        EntityPlayer player = (EntityPlayer)user;

        MutableInt economy = new MutableInt();
        // The search is repeated on release, and economy picks up the pouch's level if a pouch
        // supplies the ammo.
        IItemHandler ammoSlot = findAmmoSlot(player,held,economy);
        boolean hasAmmo = ammoSlot!=null;

        if (!hasAmmo) return;

        ItemStack ammo = ammoSlot.getStackInSlot(0);
        ISlingableObject slingable_api = toSlingable(ammo);
        // The cooldown goes on the ammo item, not the slingshot, so isAmmo skips that item while
        // other ammo stays usable.
        Item cooldown_target = this;
        int cooldown = getDefaultFiringCooldown();
        if (slingable_api!=null) {
            cooldown = getAdjustedCooldown(held,slingable_api.getThrowingCooldown(world,player,ammo,false));
            cooldown_target = ammo.func_77973_b();
        }
        else {
            // Ammo with no slingable behavior becomes a whiff with no cooldown.
            // computeProjectileTweaks then returns EMPTY, so the method exits without firing,
            // wearing the slingshot or spending ammo.
            ammo=new ItemStack(PinklyItems.whiff);
            cooldown=0;
        }
        // e.g. with efficiency 0 and timeLeft 35980, draw_time is 36000-35980=20 ticks.
        int draw_time = func_77626_a(held)-timeLeft;
        ProjectileTweaks tweaks = computeProjectileTweaks(held,draw_time,ammo);
        // Because this return comes first, a weak draw costs no cooldown, durability or ammo.
        if (!tweaks.isEnabled()) return;

        // The cooldown, sound, durability loss and stat run on either side; only spawning, the
        // advancement and ammo removal are limited to a server world.
        if (cooldown>0) player.func_184811_cZ().func_185145_a(cooldown_target,cooldown);
        playFiringSound(world,player,ammo,slingable_api);
        if (MinecraftGlue.isaServerWorld(world)) {
            // Invisible players fire ghosted shots even without the ghosting enchantment.
            if (player.func_70644_a(MinecraftGlue.Potion_invisibility)) tweaks.ghostMode=true;
            world.func_72838_d(newThrownSquishy(world,player,ammo,slingable_api,tweaks));
            InternalAdvancement.SQUISHY_SLUNG.trigger(player);
        }
        held.func_77972_a(computeDamage(held),player);
        player.func_71029_a(StatList.func_188057_b(this));
        // At most one ammo is removed, after the shot, from slot 0 of the one-slot wrapper that
        // findAmmoSlot returned.
        if (MinecraftGlue.isaServerWorld(world) && isAmmoRequired(held,player,economy.getValue())) {
            if (!ammoSlot.extractItem(0,1,true).func_190926_b()) {  // simulate first, then really take one
                ammoSlot.extractItem(0,1,false);
                player.field_71069_bz.func_75142_b();   // push inventory changes to the client
            }
        }
    }

    private int computeDamage(ItemStack slingshot) {
        // Each shot costs 2 durability, plus 1 at power 3 and 1 more for each level above 3,
        // counted only up to power 10; e.g. power 3 costs 3, power 5 costs 5 and power 12 costs
        // 10.
        int item_damage=2;
        int pLevel=EnchantmentHelper.func_77506_a(MinecraftGlue.Enchantment_power,slingshot);
        if (pLevel>=3) {
            int more=1+Math.min(10,pLevel)-3;
            item_damage+=more;
        }
        return item_damage;
    }

    //endregion

    @Override
    public void func_77622_d(ItemStack slingshot,World world,EntityPlayer player) {
        // Pristine state is read before super handles the stack. The advancement fires only for a
        // real player when the stack was pristine against PinklyItems.slingshot.
        boolean was_pristine = isPristine(slingshot,PinklyItems.slingshot);
        super.func_77622_d(slingshot,world,player);
        if (was_pristine && MinecraftGlue.isRealPlayer(player)) {
            InternalAdvancement.CREATED_SQUISHY_SLINGSHOT.trigger(player);
        }
    }


}
