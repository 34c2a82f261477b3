/*
 * Registers, at most once and only when the config allows bartering, a listener that adds villager
 * trade offers in which the player pays with superblocks or packed items. The static Item fields
 * are filled by Forge's ObjectHolder injection from the registry names in their annotations, and
 * stay null if those entries are not registered. On each VillagerTradesEvent the handler reads the
 * current config, branches on the event's profession, and adds BasicTrade offers to the per-level
 * lists of the event's trade map. A profession matched by several branches collects the trades of
 * all of them. init must run before the event fires for any offers to appear.
 */
package org.oblevik.mcmods.superblocks.runtime;

import java.util.List;

import net.minecraft.entity.merchant.villager.VillagerProfession;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraftforge.common.BasicTrade;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ObjectHolder;

import org.oblevik.mcmods.superblocks.common.HcbConfig;

/**
 <p>Adds villager trade offers for superblocks and packed items.</p>
**/
final class HcbTradesInitializer {

    /**
     * Fields are bound by the annotation string, not the Java name, so the L suffix here need not
     * match the c suffix in the registry name.
     */
    @ObjectHolder("superblocks:andesite_superblock_c2")
    public static final Item andesite_superblock_L2 = null;
    @ObjectHolder("superblocks:diorite_superblock_c2")
    public static final Item diorite_superblock_L2 = null;
    @ObjectHolder("superblocks:granite_superblock_c2")
    public static final Item granite_superblock_L2 = null;
	@ObjectHolder("superblocks:cobblestone_superblock_c8")
	public static final Item cobblestone_superblock_L8 = null;
	@ObjectHolder("superblocks:stone_superblock_c8")
	public static final Item stone_superblock_L8 = null;
	@ObjectHolder("superblocks:netherrack_superblock_c8")
	public static final Item netherrack_superblock_L8 = null;

	@ObjectHolder("superblocks:feathers_superblock_c4")
	public static final Item feathers_superblock_L4 = null;
	
    @ObjectHolder("superblocks:packed_leather_block")
    public static final Item packed_leather_block = null;
    @ObjectHolder("superblocks:pack_rabbit_hide")
    public static final Item packed_rabbit_hides = null;
    @ObjectHolder("superblocks:pack_leather")
    public static final Item packed_leather_hides = null;
    @ObjectHolder("superblocks:packed_rotten_flesh_block")
    public static final Item packed_rotten_flesh_block = null;
    @ObjectHolder("superblocks:pack_rotten_flesh")
    public static final Item packed_rotten_flesh = null;
    @ObjectHolder("superblocks:pack_sticks")
    public static final Item packed_loose_sticks = null;
    @ObjectHolder("superblocks:pack_strings")
    public static final Item packed_loose_strings = null;
    @ObjectHolder("superblocks:packed_strings_block")
    public static final Item packed_strings_block = null;
    @ObjectHolder("superblocks:pack_charcoal")
    public static final Item packed_charcoal = null;
    @ObjectHolder("superblocks:pack_flint")
    public static final Item packed_flint = null;
    @ObjectHolder("superblocks:packed_flint_block")
    public static final Item packed_flint_block = null;
    @ObjectHolder("superblocks:pack_paper")
    public static final Item packed_paper = null;
    @ObjectHolder("superblocks:packed_paper_block")
    public static final Item packed_paper_block = null;
    @ObjectHolder("superblocks:pack_nether_warts")
    public static final Item packed_nether_warts = null;
    @ObjectHolder("superblocks:packed_cod_block")
    public static final Item packed_cod_block = null;
    @ObjectHolder("superblocks:packed_salmon_block")
    public static final Item packed_salmon_block = null;
    
    static HcbTradesInitializer INSTANCE; //null if not config enabled... 
    
    static final void init(HcbConfig config) {	
    	// The null test means repeated init calls register only one listener, so each offer is
    	// added once per event rather than once per registration.
    	if (config.includeBartering(true) && INSTANCE==null) {
    		INSTANCE = new HcbTradesInitializer();
    		// The instance is registered rather than the class because the @SubscribeEvent method
    		// below is not static.
    		MinecraftForge.EVENT_BUS.register(INSTANCE);
    	}
    }
    
    //Adds our goods to the villager's trade offers by profession and level.
    //
    @SubscribeEvent
    public void onInitVillagerTrades(VillagerTradesEvent event) {
        // The config is fetched through getInstance on every event instead of reusing the object
        // given to init, so the superblock flag is read when the trades are built.
        final HcbConfig config = HcbConfig.getInstance();
        // Each event concerns one profession, and getTrades maps villager level (1 to 5) to that
        // level's offer list, so each branch below only extends the lists of the profession it
        // matches.
        final VillagerProfession vp = event.getType();
		
        // Valued-based superblocks first
        //
        if (config.areSuperblocksEnabled()) {
			
        	// LVL2...
        	//
	        if (vp==VillagerProfession.field_221161_k && diorite_superblock_L2!=null) {
	            // One cap shared by the three level-2 superblock offers.
	            final int mt = 24; //max trades
	            // BasicTrade takes the stack the player pays, the stack the villager hands over,
	            // the maximum uses, the villager experience per use and the price multiplier; here
	            // one diorite superblock buys one item, up to 24 times, for 5 experience.
	            event.getTrades().get(1).add(new BasicTrade( new ItemStack(diorite_superblock_L2), new ItemStack(Items.field_151166_bC), mt, 5, 0.05f));
	            event.getTrades().get(2).add(new BasicTrade( new ItemStack(andesite_superblock_L2), new ItemStack(Items.field_151166_bC), mt, 5, 0.01f));
	            event.getTrades().get(2).add(new BasicTrade( new ItemStack(granite_superblock_L2), new ItemStack(Items.field_151166_bC), mt, 5, 0.05f));
	            //LVL8...
	            event.getTrades().get(4).add(new BasicTrade( new ItemStack(cobblestone_superblock_L8), new ItemStack(Items.field_151166_bC,2), 16, 5, 0.01f));
	            // Stone pays out a stack of 3 and 10 experience per use, against 2 and 5 for
	            // cobblestone one level lower.
	            event.getTrades().get(5).add(new BasicTrade( new ItemStack(stone_superblock_L8), new ItemStack(Items.field_151166_bC,3), 16, 10, 0.01f));
	            event.getTrades().get(5).add(new BasicTrade( new ItemStack(netherrack_superblock_L8), new ItemStack(Items.field_151166_bC), 16, 5, 0.01f));
	            	            
	        }
        
        	// LVL4...
        	//
        	if (vp==VillagerProfession.field_221158_h && feathers_superblock_L4!=null) {
        		// This profession also gets the packed-item trades further down, so its level-3
        		// list can receive this offer plus two more.
        		event.getTrades().get(3).add(new BasicTrade( new ItemStack(feathers_superblock_L4), new ItemStack(Items.field_151045_i), 8, 15, 0.0f));
        	}
                 
        }
        
        // Firewood
    	//
    	if (vp==VillagerProfession.field_221165_o || vp==VillagerProfession.field_221164_n
    			|| vp==VillagerProfession.field_221152_b || vp==VillagerProfession.field_221153_c) {
    		// field_221153_c gets this offer at level 2 and the other three professions at level
    		// 1.
    		int level = (vp==VillagerProfession.field_221153_c)? 2 : 1;
    		int mt = 20; //max trades
    		// Five packed charcoal buy one item, with a price multiplier of 0 and no
    		// superblock-flag check, like every trade from here on.
    		event.getTrades().get(level).add(new BasicTrade( new ItemStack(packed_charcoal, 5), new ItemStack(Items.field_151166_bC), mt, 1, 0.0f));
    	} 
    	
		// Hides come in at level 3 and the packed leather block at level 5.
		if (vp==VillagerProfession.field_221159_i) {
			event.getTrades().get(3).add(new BasicTrade( new ItemStack(packed_rabbit_hides, 2), new ItemStack(Items.field_151166_bC), 16, 10, 0f));
			event.getTrades().get(3).add(new BasicTrade( new ItemStack(packed_leather_hides, 4), new ItemStack(Items.field_151166_bC,3), 16, 15, 0f));
			event.getTrades().get(5).add(new BasicTrade( new ItemStack(packed_leather_block), new ItemStack(Items.field_221739_dF), 16, 10, 0.05f));
		}
		// Strings and charcoal open at level 1; packed blocks are held back until levels 4 and 5.
		if (vp==VillagerProfession.field_221157_g) {
        	event.getTrades().get(1).add(new BasicTrade( new ItemStack(packed_loose_strings, 3), new ItemStack(Items.field_151166_bC), 16, 1, 0f));
        	event.getTrades().get(1).add(new BasicTrade( new ItemStack(packed_charcoal, 3), new ItemStack(Items.field_151166_bC), 12, 1, 0f));
        	event.getTrades().get(4).add(new BasicTrade( new ItemStack(packed_strings_block, 3), new ItemStack(Items.field_221739_dF), 16, 5, 0f));
        	event.getTrades().get(5).add(new BasicTrade( new ItemStack(packed_cod_block, 4), new ItemStack(Items.field_221739_dF), 16, 7, 0.01f));
        	event.getTrades().get(5).add(new BasicTrade( new ItemStack(packed_salmon_block, 3), new ItemStack(Items.field_221739_dF), 16, 10, 0f));
		}
		// field_221164_n and field_221153_c also match the charcoal branch, so each ends up with
		// both charcoal and flint offers.
		if (vp == VillagerProfession.field_221153_c || vp == VillagerProfession.field_221164_n) {
    	 	event.getTrades().get(1).add(new BasicTrade( new ItemStack(packed_flint, 4), new ItemStack(Items.field_151166_bC), 16, 2, 0f));
			event.getTrades().get(3).add(new BasicTrade( new ItemStack(packed_flint_block, 4), new ItemStack(Items.field_221739_dF), 12, 5, 0f));
		}
		// field_221165_o takes fewer flint per trade than the branch above (3 instead of 4) and
		// starts one level later.
		if (vp == VillagerProfession.field_221165_o) {
			event.getTrades().get(2).add(new BasicTrade( new ItemStack(packed_flint, 3), new ItemStack(Items.field_151166_bC), 16, 10, 0f));
			event.getTrades().get(3).add(new BasicTrade( new ItemStack(packed_flint_block, 3), new ItemStack(Items.field_221739_dF), 8, 12, 0f));
		}
		if (vp==VillagerProfession.field_221154_d || vp==VillagerProfession.field_221160_j) {
        	event.getTrades().get(1).add(new BasicTrade( new ItemStack(packed_paper, 2), new ItemStack(Items.field_151166_bC), 16, 2, 0f));
        	// field_221154_d gets the paper block at level 4 and field_221160_j at level 5; both
        	// get loose paper at level 1.
        	int level = (vp==VillagerProfession.field_221154_d)? 4 : 5;
        	event.getTrades().get(level).add(new BasicTrade( new ItemStack(packed_paper_block, 2), new ItemStack(Items.field_221739_dF), 12, 5, 0f));
        }
		// Each rotten flesh and nether wart trade takes a stack of 5.
		if (vp==VillagerProfession.field_221155_e) {
        	event.getTrades().get(2).add(new BasicTrade( new ItemStack(packed_rotten_flesh, 5), new ItemStack(Items.field_151166_bC), 16, 4, 0.01f));
         	event.getTrades().get(4).add(new BasicTrade( new ItemStack(packed_rotten_flesh_block, 5), new ItemStack(Items.field_221739_dF), 8, 7, 0.01f));
        	event.getTrades().get(5).add(new BasicTrade( new ItemStack(packed_nether_warts, 5), new ItemStack(Items.field_151166_bC), 16, 10, 0f));
		}
    	// These offers are added whether or not superblocks are enabled, alongside the feathers
    	// offer from the gated block above.
    	if (vp==VillagerProfession.field_221158_h) {
        	event.getTrades().get(1).add( new BasicTrade( new ItemStack(packed_loose_sticks, 5), new ItemStack(Items.field_151166_bC), 16, 2, 0f));
        	event.getTrades().get(2).add( new BasicTrade( new ItemStack(packed_flint, 6), new ItemStack(Items.field_151166_bC), 16, 5, 0f));
        	event.getTrades().get(3).add( new BasicTrade( new ItemStack(packed_loose_strings, 2), new ItemStack(Items.field_151166_bC), 16, 10, 0f));	
        	event.getTrades().get(3).add( new BasicTrade( new ItemStack(packed_strings_block, 2), new ItemStack(Items.field_221739_dF), 16, 10, 0f));
        } 
        
    }
    
}
