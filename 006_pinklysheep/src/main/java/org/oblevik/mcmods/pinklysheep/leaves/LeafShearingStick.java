/*
 * Implements a single-stack tool item that shears blocks itself when a survival player on the
 * server starts breaking a shearable block. It collects the block's shear drops, may duplicate
 * single drops with Fortune, may add drops from vines hanging below, spawns the items and takes
 * one point of durability, then lets normal breaking continue. Separately, doExtraHarvest is a
 * crop-flail hook that rewrites a harvest event's drop list, swapping an apple for a bad apple and
 * duplicating saplings. Crafting, looting and the creative listing all add the same Unbreaking and
 * maximum-Fortune enchantments. Crafting and looting add them only to stacks that have no
 * enchantments yet.
 */
package org.oblevik.mcmods.pinklysheep.leaves;

import java.util.List;
import java.util.ListIterator;

import javax.annotation.Nonnull;

import net.minecraft.block.Block;
import net.minecraft.block.BlockVine;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatList;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldType;
import net.minecraftforge.common.IShearable;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyBlock;
import org.oblevik.mcmods.pinklysheep.PinklyBurnableItem;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyMaterials;
import org.oblevik.mcmods.pinklysheep.apis.ICropFlail;
import org.oblevik.mcmods.pinklysheep.crops.HarvestDrops;

/**
 * A burnable shearing stick that shears leaves, vines and other shearable
 * blocks (with Fortune giving extra drops) and cuts webs and gourds quickly.
 * It always carries its flail enchantments.
 */
public class LeafShearingStick extends PinklyBurnableItem
    implements ICropFlail, MinecraftGlue.ILootedListener
{
    public LeafShearingStick() {
        this("leaf_shearing_stick");
    }

    protected LeafShearingStick(@Nonnull String oid) {
        super(oid,200, false);
        // Stack size 1 is set here and also reported by getItemStackLimit. Max damage is 180, and
        // repair is disabled.
        this.func_77625_d(1);
        this.func_77656_e(180);
        this.setNoRepair();
        this.func_77637_a(MinecraftGlue.CreativeTabs_tools);

        autoregister();
    }

    @Override
    public int getItemStackLimit(@Nonnull ItemStack stack) {
        return 1;
    }

    @Override // Item
    public boolean func_77616_k(ItemStack stack) {
    	// Always enchantable, and reports the highest material enchantability.
    	return true;
    }

    public int getItemEnchantability(ItemStack stack) {
        return MinecraftGlue.MAX_MATERIAL_ENCHANTIBILITY();
    }

    /**
     * Left-click handler: the attack is cancelled unless the entity is a
     * monster (or otherwise allowed by isAnyMonsterOrPiOoed).
     * @param stack
     * @param player
     * @param entity
     * @return true to cancel the attack
     */
    @Override // Item
    public boolean onLeftClickEntity(ItemStack stack,EntityPlayer player,Entity entity) {
        // Returning true cancels the hit, so the stick only damages entities that
        // isAnyMonsterOrPiOoed accepts for this player.
        return (!MinecraftGlue.isAnyMonsterOrPiOoed(entity,player));
    }

    /**
     * Reports a stat change only for leaves, webs and shearable blocks.
     */
    @Override // Item
    public boolean func_179218_a(ItemStack stack,World world,IBlockState state,BlockPos pos,EntityLivingBase player) {
        boolean stick_stat_changed = true;

        Block block = state.func_177230_c();
        // Leaf material, a web or an IShearable block keeps the result true; everything else
        // returns false.
        if (    state.func_185904_a()!=MinecraftGlue.Material_leaves
            &&  block!=MinecraftGlue.Blocks_web
            &&  !(block instanceof IShearable)) {

            stick_stat_changed=false;
        }

        return stick_stat_changed;
    }

    @Override // Item
    public boolean canHarvestBlock(IBlockState state,ItemStack stack) {
        Block block = state.func_177230_c();
        // Only webs and gourd-material blocks count as properly harvested by the stick.
        return    (block==MinecraftGlue.Blocks_web)
               || (state.func_185904_a()==MinecraftGlue.Material_gourd);
    }

    @Override // ItemTool
    public float func_150893_a(ItemStack stack,IBlockState state) {
        Material material = state.func_185904_a();
        // Webs, stick-shearable materials and gourds break at maximum tool efficiency; other
        // blocks fall back to the parent speed.
        if (    state.func_177230_c()==MinecraftGlue.Blocks_web
            ||  PinklyMaterials.isStickShearable(material)
            ||  material==MinecraftGlue.Material_gourd) {

            return MinecraftGlue.MAX_TOOL_EFFICIENCY();

        } else {
            return super.func_150893_a(stack,state);
        }
    }

    /**
     * @param state
     * @return the direction facing of the first vine hit
     */
    final static EnumFacing vineFacing(IBlockState state) {
        // Checks faces in EnumFacing.Plane.HORIZONTAL order and returns the first one with a vine
        // attached. A vine on several faces reports only that first one, and a vine with no
        // horizontal face returns null.
        for (EnumFacing facing : EnumFacing.Plane.HORIZONTAL) {
            if ( (Boolean)state.func_177229_b(BlockVine.func_176267_a(facing)) ) {
                return facing;
            }
        }
        return null;
    }

    private void adjustForVines(ItemStack stick,IShearable blockhit, List<ItemStack> drops,World world,BlockPos pos,int bonus) {

        // Exact class comparison, so vine subclasses are skipped even when the config option is
        // on.
        if (    BlockVine.class.equals(blockhit.getClass())
            &&  PinklyConfig.getInstance().includeConnectedVineDrops()) {

            BlockVine vine = (BlockVine)blockhit;
            final EnumFacing hit_facing = vineFacing(world.func_180495_p(pos));
            // With no horizontal face there is nothing to match below, so no extra drops are
            // added.
            if (null==hit_facing) {
                return;
            }
            int n = 0;
            // n counts the vines already taken, and the loop reads the block n+1 below the hit
            // one. Because it stops once n reaches 8, at most eight vines under the hit one are
            // examined; a column of twelve yields at most eight extra shears.
            while (world.func_180495_p(pos.func_177979_c(n+1)).func_177230_c()==vine
                   && n<8) { // scan at most 8 vines below the one hit
                BlockPos pos_n = pos.func_177979_c(n+1);
                // A lower vine joins only if its first face equals the hit vine's and the block
                // beside it in that direction passes world.func_175623_d. The first failure ends
                // the scan, even if vines further down would match.
                if (    hit_facing==vineFacing(world.func_180495_p(pos_n))
                    &&  world.func_175623_d(pos_n.func_177972_a(hit_facing))) {

                    List<ItemStack> drops_n = vine.onSheared(stick,world,pos_n,bonus);
                    if (drops_n!=null) {
                        drops.addAll(drops_n);
                    }
                } else {
                    return; //end of "attached" vine scan
                }
                ++n;
            }
        }
    }

    /**
     * fires when the player has just started breaking the block. Return false
     * to let this carry on to the next phase, which is damage of the block.
     */
    @Override // Item
    public boolean onBlockStartBreak(ItemStack stick,BlockPos pos,EntityPlayer player) {
        World world = player.func_130014_f_();
        // On the client, or for players not in survival, shearing is skipped entirely and the
        // method returns false.
        if (!world.field_72995_K && MinecraftGlue.getPlayerInSurvival(player)) {

            // Stacks of another item are not handled here.
            if (stick.func_77973_b()!=this) {
                return false;
            }

            Block block = world.func_180495_p(pos).func_177230_c();
            if (block instanceof IShearable) {

                IShearable blockhit = (IShearable)block;
                if (blockhit.isShearable(stick,world,pos)) {
                    // The Fortune level is passed to onSheared and reused for the vine drops
                    // below.
                    int bonus = PinklyEnchants.getLevel(stick,MinecraftGlue.Enchantment_fortune);

                    List<ItemStack> drops = blockhit.onSheared(stick,world,pos,bonus);
                    if (bonus>0) {
                        // Additions go to a copy, so the loop over drops never sees its own
                        // additions. Each single-count drop gets an independent 1-in-4 chance of
                        // one extra copy; three single drops give three to six stacks.
                        List<ItemStack> moredrops = new java.util.ArrayList<ItemStack>(drops);

                        //one-in-four chance to duplicate each single-count drop
                        for (ItemStack drop : drops) {
                            if (    MinecraftGlue.ItemStacks_isSingle(drop)
                                &&  world.field_73012_v.nextInt(4)==0) {

                                moredrops.add(drop.func_77946_l());
                            }
                        }

                        drops=moredrops;
                    }

                    adjustForVines(stick,blockhit,drops,world,pos,bonus);

                    for (ItemStack drop : drops) {
                        float f = 0.7F;
                        // With f=0.7, each offset is nextFloat*0.7 + 0.15, so every drop spawns
                        // between 0.15 and 0.85 inside the block on each axis.
                        double dx = (world.field_73012_v.nextFloat() * f) + ((1.0F-f) * 0.5D);
                        double dy = (world.field_73012_v.nextFloat() * f) + ((1.0F-f) * 0.5D);
                        double dz = (world.field_73012_v.nextFloat() * f) + ((1.0F-f) * 0.5D);

                        EntityItem entityitem = new EntityItem(world, pos.func_177958_n() + dx, pos.func_177956_o() + dy, pos.func_177952_p() + dz, drop);
                        entityitem.func_174867_a(5); //short pickup delay
                        world.func_72838_d(entityitem);
                    }

                    // Durability drops by exactly one per sheared block, however many drops were
                    // spawned.
                    stick.func_77972_a(1/*fixed amount always*/, player);
                    player.func_71029_a(StatList.func_188055_a(block));
                }
            }
        }

        // Always false, so normal block breaking still runs after any shear drops are spawned.
        return false;
    }

    private boolean checkForAppleHarvesting(World in,BlockPos pos) {
        // Apples are swapped only in worlds of type WorldType.field_77138_c or where
        // PinklyBlock.inSpookyForest holds.
        return in.func_175624_G()==WorldType.field_77138_c || PinklyBlock.inSpookyForest(in,pos);
    }

    private boolean checkForSaplings(World in,EntityPlayer player) {
        ItemStack stick = player.func_184614_ca();
        // Requires Fortune at its maximum level on the main-hand item, and then passes one time in
        // four (nextFloat below 0.25).
        boolean enhanced = PinklyEnchants.getLevel(stick,MinecraftGlue.Enchantment_fortune) >= MinecraftGlue.Enchantment_fortune.func_77325_b();
        return enhanced && player.func_70681_au().nextFloat() < 0.25F;
    }

    private void adjustForSaplings(World in,BlockEvent.HarvestDropsEvent event) {
        java.util.List<ItemStack> saplings = null;

        // Copies are collected first and appended only after the iterator finishes, so the list is
        // not changed mid-iteration. Each sapling stack found gets exactly one duplicate.
        ListIterator<ItemStack> itr = event.getDrops().listIterator();
        while (itr.hasNext()) {
            ItemStack drop = itr.next();
            if (MinecraftGlue.isLikelySapling(in,MinecraftGlue.ItemStacks_toBlock(drop))) {
                if (saplings==null) {
                    saplings=new java.util.ArrayList<ItemStack>();
                }
                saplings.add(drop.func_77946_l());
            }
        }
        if (saplings!=null) {
            for (ItemStack sapling : saplings) {
                event.getDrops().add(sapling);
            }
        }
    }

    /**
     * Swaps the first apple from leaves for a bad apple where applicable and
     * may duplicate sapling drops when fully Fortune-enchanted.
     */
    @Override //ICropFlail
    public void doExtraHarvest(final World world,final BlockEvent.HarvestDropsEvent event) {
        Item helditem = MinecraftGlue.getPlayerUsingItemItem(event.getHarvester());
        // Nothing happens unless the harvester's item is PinklyItems.shearer_stick.
        if (helditem==PinklyItems.shearer_stick) {
	        if (checkForAppleHarvesting(world,event.getPos())) {
	            if (HarvestDrops.isALeaf(event.getState(),true)) {
	                // Only the first non-empty apple stack is replaced, by a single bad apple,
	                // whatever the apple stack's count.
	                ListIterator<ItemStack> itr = event.getDrops().listIterator();
	                while (itr.hasNext()) {
	                    ItemStack drop = itr.next();
	                    if (!MinecraftGlue.ItemStacks_isEmpty(drop)) {
		                    Item item = drop.func_77973_b();
		                    if (item== Items.field_151034_e) {
		                        itr.set(new ItemStack(PinklyItems.badapple));
		                        break;
		                    }
	                    }
	                }
	            }
	        }
	        // The sapling check runs independently of the apple check, so both can apply to one
	        // harvest.
	        if (checkForSaplings(world,event.getHarvester())) {
	            adjustForSaplings(world,event);
	        }
        }
    }

    @Override
    @SideOnly(Side.CLIENT)
    public boolean func_77636_d(ItemStack stack) {
    	// Always false on the client, even when enchantments are present.
    	return false;
    }

    private static void addFlailEnchantments(ItemStack stick) {
        // Unbreaking goes to level 2 and Fortune to its maximum level. Crafting and looting call
        // this only for stacks without enchantments; the creative listing calls it on a fresh
        // stack.
        stick.func_77966_a(MinecraftGlue.Enchantment_unbreaking,2);
        stick.func_77966_a(MinecraftGlue.Enchantment_fortune,MinecraftGlue.Enchantment_fortune.func_77325_b());
    }

    /**
     * Adds the flail enchantments when the stick is crafted without any.
     */
    @Override // Item
    public void func_77622_d(ItemStack stick, World world, EntityPlayer player) {
        // Stacks that already carry any enchantment keep it unchanged.
        if (stick.func_77973_b()==this && !stick.func_77948_v()) {
            addFlailEnchantments(stick);
        }
    }

    /**
     * Adds the flail enchantments when the stick is looted without any.
     */
    @Override //ILootedListener
    public void notifyLooted(@Nonnull ItemStack lootstack, @Nonnull World world, @Nonnull EntityPlayer player, float luckLevel) {
    	Item item = lootstack.func_77973_b();
    	// Same rule as crafting: only unenchanted stacks of this item change, and luckLevel is not
    	// used.
    	if (item== this && !lootstack.func_77948_v()) {
    		addFlailEnchantments(lootstack);
    	}
    }

    /**
     * Lists the stick with its flail enchantments already applied.
     */
    @SuppressWarnings("deprecation")
	@Override // Item
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items) {
        // Lists one freshly enchanted stack, so the creative copy matches crafted ones.
        if (func_194125_a(tab)) {
            ItemStack stick = new ItemStack(this);
            addFlailEnchantments(stick);
            items.add(stick);
        }
    }
}
