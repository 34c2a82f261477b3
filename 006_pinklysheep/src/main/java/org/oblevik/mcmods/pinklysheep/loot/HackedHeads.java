/*
 * Turns a killed mob, a stored head, or an imprinted eye into a skull item stack, and turns heads
 * into plaquette items. The first get() asks betterLootTable for a variant key and passes it to
 * REGISTRY, which tries four registries in a fixed order; the first non-empty stack wins. Before
 * returning, get() writes a display name and a FlatHead id onto the stack. Textured player heads
 * get an Id UUID that is stored per registry in a WorldSavedData kept on the world that stashWorld
 * picks, so the same key yields the same Id across calls and saves. slice() and fromImprinted()
 * work backwards from head ids and entity ids through plaquette() and _THE_CRAFTABLES.
 */
package org.oblevik.mcmods.pinklysheep.loot;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.boss.EntityWither;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraft.entity.monster.EntitySlime;
import net.minecraft.entity.monster.EntityVex;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.monster.EntityZombieVillager;
import net.minecraft.entity.passive.EntityLlama;
import net.minecraft.entity.passive.EntityOcelot;
import net.minecraft.entity.passive.EntityParrot;
import net.minecraft.entity.passive.EntityRabbit;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagByte;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.loot.LootTableList;

import org.apache.commons.lang3.StringUtils;
import org.oblevik.mcmods.pinklysheep.FlatHead;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklySheep;
import org.oblevik.mcmods.pinklysheep.crops.DarkenedEye;

/**
 * Builds mob head item stacks (and head plaquettes) from a chain of head
 * registries: vanilla skulls, configured heads, custom textured heads and
 * plain MHF_ player heads.
 */
public final class HackedHeads {
	/**
	 * Keys for mod-specific heads.
	 */
	public static final ResourceLocation ERROR = new ResourceLocation("pinklysheep","generic_error");
	/**
	 * Last-resort plaquette key: plaquette(eid) uses it when neither the exact id nor its narrowed
	 * form has an entry in PinklyItems.head_plaquettes.
	 */
	public static final ResourceLocation UNKNOWN_ENTITY_PLAQUETTE = new ResourceLocation("pinklysheep","unknown_mob_plaquette");
	
	public static final ResourceLocation ENTITIES_ANGRY_WOLF = new ResourceLocation("pinklysheep","entities/angry_wolf");
	public static final ResourceLocation ENTITIES_BEHEADED_ZOMBIE = new ResourceLocation("pinklysheep","entities/decapitated_zombie");
	public static final ResourceLocation ENTITIES_BROKEN_SLIME = new ResourceLocation("pinklysheep","entities/broken_slime");
	public static final ResourceLocation ENTITIES_CHARGING_VEX = new ResourceLocation("pinklysheep","entities/charging_vex");
	public static final ResourceLocation ENTITIES_CHARGED_CREEPER = new ResourceLocation("pinklysheep","entities/charged_creeper");
	public static final ResourceLocation ENTITIES_JUNGLE_SPIDER = new ResourceLocation("pinklysheep","entities/jungle_spider");
	public static final ResourceLocation ENTITIES_PINKED_SLIME = new ResourceLocation("pinklysheep","entities/pinked_slime");
	public static final ResourceLocation ENTITIES_PINKED_SKELETON = new ResourceLocation("pinklysheep","entities/pinked_skeleton");
	public static final ResourceLocation ENTITIES_POISON_SPIDER = new ResourceLocation("pinklysheep","entities/poison_spider");
    public static final ResourceLocation ENTITIES_SHEEP_RAINBOW = new ResourceLocation("pinklysheep","entities/sheep/rainbow");
    public static final ResourceLocation ENTITIES_SHULKER = new ResourceLocation("pinklysheep","entities/shulker/purple");
	public static final ResourceLocation ENTITIES_WITHERBOSS = new ResourceLocation("pinklysheep","entities/wither");
	/**
	 * Uses the minecraft namespace, unlike its neighbours; "wither" in _THE_CRAFTABLES maps here,
	 * and HERMITV_HEADSdotCOM holds texture data for it.
	 */
	public static final ResourceLocation ENTITIES_WITHER_OFFICIAL = new ResourceLocation("minecraft:entities/wither");
	
	public static final ResourceLocation ENTITIES_EVIL_BUNNY = new ResourceLocation("pinklysheep","entities/rabbit/evil");    
    
    /**
     * These path strings are shared with the factory methods such as LIVING_VILLAGER(), so a key
     * built in betterLootTable as path + "/" + profession matches a key registered through a
     * factory.
     */
    static final String _LIVING_VILLAGERS_PATH = "entities/villagers";
	public static final ResourceLocation ENTITIES_LIVING_VILLAGERS = new ResourceLocation("pinklysheep",_LIVING_VILLAGERS_PATH);
	
    static final String _ZOMBIE_VILLAGERS_PATH = "entities/zombie_villagers";
    public static final ResourceLocation ENTITIES_ZOMBIE_VILLAGERS = new ResourceLocation("pinklysheep",_ZOMBIE_VILLAGERS_PATH);
    
    static final String _VARIANT_PARROTS_PATH = "entities/parrots";
    public static final ResourceLocation ENTITIES_VARIANT_PARROTS = new ResourceLocation("pinklysheep",_VARIANT_PARROTS_PATH);

    static final String _VARIANT_LLAMAS_PATH = "entities/llamas";
    public static final ResourceLocation ENTITIES_VARIANT_LLAMAS = new ResourceLocation("pinklysheep",_VARIANT_LLAMAS_PATH);
    
    static final String _VARIANT_KITTIES_PATH = "entities/cats";
    public static final ResourceLocation ENTITIES_VARIANT_KITTIES = new ResourceLocation("pinklysheep",_VARIANT_KITTIES_PATH);

    /**
	 * Picks a variant head key for some victims; otherwise returns the loot table unchanged.
	 */
	private static final ResourceLocation betterLootTable(@Nonnull EntityLivingBase target, @Nonnull ResourceLocation lootTable, Random rand) {
		// Checked before anything else, so any EntityWither gets ENTITIES_WITHERBOSS whatever
		// lootTable is passed, even LootTableList.field_186419_a.
		if (target instanceof EntityWither) {
			return ENTITIES_WITHERBOSS;
		}		
		EntityLiving victim = (target instanceof EntityLiving ? (EntityLiving)target : null);
		// Targets that are not EntityLiving, and the table LootTableList.field_186419_a, skip
		// every variant. All table tests below use ==, so only the LootTableList constant
		// instances match; an equal ResourceLocation built elsewhere falls through to the end.
		if (victim != null && lootTable != LootTableList.field_186419_a) {
			// Branches below compare the exact runtime class, so a subclass of EntityZombie,
			// EntitySkeleton and so on never gets a variant here.
			Class<?> vclass = victim.getClass();
	        if (lootTable == LootTableList.field_186435_q) {
	        	if (MinecraftGlue.hasPotionsInEffect(victim)) {
	        		return ENTITIES_POISON_SPIDER;
	        	}
	        }
	        else if (lootTable == LootTableList.field_186383_ah) {
	        	if (vclass == EntityZombie.class) {
	        		// One draw of nextFloat in [0,1): below 0.1 means a 10% chance of the beheaded
	        		// variant.
	        		if (rand.nextFloat() < 0.1f) return ENTITIES_BEHEADED_ZOMBIE;
	        	}
	        }
	        else if (lootTable == LootTableList.field_186385_aj) {
	        	if (vclass == EntitySkeleton.class) {
	        		// 0.03125 is 1/32, so about one skeleton kill in 32 gives the pinked variant.
	        		if (rand.nextFloat() < 0.03125f) return ENTITIES_PINKED_SKELETON;
	        	}
	        }
	        else if (lootTable == LootTableList.field_186434_p) {
	        	if (vclass == EntityCreeper.class) {
	        		EntityCreeper creeper = (EntityCreeper)victim;
	        		if (creeper.func_70830_n()) {
	        		    return ENTITIES_CHARGED_CREEPER;
	        		}
	        	}	        	
	        }
	        else if (lootTable == LootTableList.field_191188_ax) {
	        	if (vclass == EntityVex.class) {
	        		EntityVex vex = (EntityVex)victim;
	        		// The charging variant is certain when func_190647_dj() is true; otherwise
	        		// nextInt(3)==0 gives a 1 in 3 chance.
	        		if (vex.func_190647_dj()|| rand.nextInt(3)==0) {
	        		    return ENTITIES_CHARGING_VEX;
	        		}
	        	}	        	
	        }
	        else if (lootTable == LootTableList.field_186378_ac) {
	        	if (vclass == EntitySlime.class) {
	        		// A single draw serves both thresholds: below 0.03125 gives pinked (1/32),
	        		// 0.03125 up to 0.25 gives broken (0.21875), and 0.25 or more keeps the plain
	        		// table.
	        		float chance = rand.nextFloat();
	        		if (chance < 0.03125f) return ENTITIES_PINKED_SLIME;
	        		if (chance < 0.25f) return ENTITIES_BROKEN_SLIME;
		        }
	        }
	        else if (lootTable == LootTableList.field_191183_as) {
	        	if (vclass == EntityZombieVillager.class) {
	        		EntityZombieVillager znpc = (EntityZombieVillager)victim;
	        		final ResourceLocation profession = znpc.getForgeProfession().getRegistryName();
	        		// Always returns a profession key for a zombie villager, whether or not a
	        		// registry has it. For a profession whose registry path is "farmer" this
	        		// yields pinklysheep:entities/zombie_villagers/farmer, the same key
	        		// ZOMBIE_VILLAGER("farmer") registers.
	        		return new ResourceLocation(ENTITIES_ZOMBIE_VILLAGERS.func_110624_b(), ENTITIES_ZOMBIE_VILLAGERS.func_110623_a()+"/"+profession.func_110623_a());
	        	}
	        }
	        else if (lootTable == LootTableList.field_191184_at) {
	        	if (vclass == EntityVillager.class) {
	        		EntityVillager npc = (EntityVillager)victim;
	        		final ResourceLocation profession = npc.getProfessionForge().getRegistryName();
	        		// Same construction as above under ENTITIES_LIVING_VILLAGERS, for example
	        		// pinklysheep:entities/villagers/nitwit when the profession path is "nitwit".
	        		return new ResourceLocation(ENTITIES_LIVING_VILLAGERS.func_110624_b(), ENTITIES_LIVING_VILLAGERS.func_110623_a()+"/"+profession.func_110623_a());
	        	}
	        }
	        else if (vclass == EntitySheep.class) { // special
	    		// Needs both a custom name (func_145818_k_) and that name equal to
	    		// DISCO_SHEEP_NAME(); DISCO_SHEEP_NAME() is the receiver, so a missing name
	    		// compares false rather than failing.
	    		if (victim.func_145818_k_() && MinecraftGlue.DISCO_SHEEP_NAME().equals(victim.func_95999_t())) {
	    			return ENTITIES_SHEEP_RAINBOW;
	    		}
			}
	        else if (vclass == EntityRabbit.class) { // special
	            EntityRabbit rabbit = ((EntityRabbit)victim);
	            if (rabbit.func_175531_cl()== MinecraftGlue.EVIL_BUNNY_TYPE_META()) {
	                return ENTITIES_EVIL_BUNNY;
	            }
	        }
		}
		// The same instance passed in comes back when no variant applies; get() relies on that
		// identity to tell whether a variant was chosen.
		return lootTable;
	}
	
	/**
	 * True for vanilla skull items other than player skulls and dragon heads.
	 */
	static final boolean isSimpleMobHead(ItemStack stack) 	{
		// Any stack whose item is not Items_skull is false; among skulls, player and dragon metas
		// are excluded.
		boolean is = false;
		if (MinecraftGlue.Items_skull==stack.func_77973_b()) {
			final int x = stack.func_77960_j();
			is = (x != MinecraftGlue.PLAYER_SKULL_META() && x != MinecraftGlue.DRAGON_HEAD_META());
		}
		return is;
	}
	
	//// PLAQUETTES

	private static final ItemStack plaquette(@Nullable ResourceLocation eid) {
		// Returns ItemStack.field_190927_a when eid is null or when no plaquette item is found,
		// even under UNKNOWN_ENTITY_PLAQUETTE.
		ItemStack plaquette = ItemStack.field_190927_a; 
	    if (eid != null) {
            Item item = PinklyItems.head_plaquettes.get(eid);
            // An extended id (entity plus variant) with no plaquette of its own falls back to the
            // plain entity id's plaquette.
            if (item==null && MinecraftGlue.ExtendedResourceLocation.isa(eid)) {
                item = PinklyItems.head_plaquettes.get(MinecraftGlue.ExtendedResourceLocation.narrow(eid));
            }
            if (item==null) {
                item = PinklyItems.head_plaquettes.get(UNKNOWN_ENTITY_PLAQUETTE);
            }
            if (item != null) {
            	plaquette = new ItemStack(item);
            	// The full eid is stamped, not the narrowed one, so a fallback plaquette still
            	// carries the variant for a later slice() or lookup.
            	addHeadId(plaquette, eid);
            }
	    }		
		return plaquette;
	}

	@Nonnull
	public static final ItemStack plaquette(@Nonnull EntityLivingBase victim) {
		ItemStack plaquette = ItemStack.field_190927_a;
		if (victim != null) {
			// getEntityKey may return an extended id with a variant; plaquette(eid) tries it first
			// and then narrows.
			ResourceLocation eid = getEntityKey(victim);
			plaquette = plaquette(eid);
		}
		return plaquette;
	}
	
	//// FREE SKULLS ...
	/**
	 * Head for a killed victim, optionally as a variant; falls back to the
	 * configured heads keyed by the victim's entity id.
	 */
	@Nonnull
	public static final ItemStack get(World world, @Nullable ResourceLocation lootTable, @Nonnull EntityLivingBase victim, boolean includeVariants, Random rand) {
	    assert(victim != null);
		// Swaps in the server's first world when a server is running, so UUID lookups inside the
		// registries always use that world's saved data.
		world = stashWorld(world);
        if (lootTable != null) {
            ItemStack head = null;
            if (includeVariants && victim != null) {
                ResourceLocation lootTable_alt = betterLootTable(victim, lootTable, rand);
                // betterLootTable returns the same instance when no variant applies, so only a
                // real variant costs an extra lookup. If no registry knows the variant key,
                // REGISTRY.get returns null, head stays null, and the plain table is tried next.
                if (lootTable_alt != lootTable) {
                    head = REGISTRY.get(world, lootTable_alt, ItemStack.field_190927_a);                    
                }
            }
            if (head==null) {
                // Plain lookup, used when variants are off, when no variant was chosen, or when
                // the variant key had no head.
                head = REGISTRY.get(world, lootTable, ItemStack.field_190927_a);
            }            
            if (head != null) {
                if (victim != null) {                           
                    addHeadName(head, victim);
                    // Vanilla mob skulls carry no head id; textured heads, player-skull MHF heads
                    // and dragon heads get the victim's key, including any variant such as a sheep
                    // colour.
                    if (!isSimpleMobHead(head)) {
                        addHeadId(head, getEntityKey(victim));
                    }
                }
                return head;
            }
        }
        // Reached when lootTable is null or no registry had a head for it. The victim's entity
        // registry id is used as the key, and only CONFIGURED is asked, not the full REGISTRY
        // chain.
        if (victim != null) { // backup plan for non-PS mods.
        	final ResourceLocation backupKey = EntityList.func_191301_a(victim);
        	ItemStack head = CONFIGURED.get(world, backupKey, ItemStack.field_190927_a);
			if (head != null) {
				addHeadName(head, victim);
				if (!isSimpleMobHead(head)) {
					addHeadId(head, getEntityKey(victim));
				}
				return head;
			}
		}        
        // Nothing matched: callers get ItemStack.field_190927_a, never null.
        return ItemStack.field_190927_a;
	}

    /**
     * Use headKey with eid only/mostly for restoring/supporting specific ids.
     */
    @Nonnull
    public static final ItemStack get(World world, @Nonnull ResourceLocation headKey, @Nullable ResourceLocation eid, @Nullable String translationId) {
        assert(headKey != null);
        // The null check duplicates the assert so a null headKey also returns field_190927_a when
        // assertions are disabled.
        if (headKey != null) {
        	world = stashWorld(world);
            ItemStack head = REGISTRY.get(world, headKey, ItemStack.field_190927_a);
            if (head != null) {
                if (eid != null) {
                    addHeadId(head, eid);
                }
                if (translationId != null) {
                    addHeadName(head, translationId);
                }
                else if (eid != null && !ERROR.equals(eid)) {
                    addHeadName(head, MinecraftGlue.NPE.getTranslationName(eid));
                } 
                return head;
            }
        }
        return ItemStack.field_190927_a;
    }

	//// EYE / IMPRINTED -> HEAD
	
	// NOTE: Do not encroach on head id tags put on by FlatHead, but do use something!
	private static final String _NBT_HANDMADE = "pnk_Oozemade";
	
	private static final void setHandmade(ItemStack head) {
		head.func_77983_a(_NBT_HANDMADE, new NBTTagByte((byte)1));
	}
	
	private static final boolean isHandmade(ItemStack head) {
		// func_77942_o() is checked first so the tag compound is only read from a stack that has
		// one.
		return (head.func_77942_o() && head.func_77978_p().func_74767_n(_NBT_HANDMADE));
	}
	
	@Nonnull
	public static final ItemStack fromImprinted(ItemStack eye) {
		ItemStack head = ItemStack.field_190927_a;
		ResourceLocation eid;
		eid  = DarkenedEye.getEntityImprinted(eye, true);
		// Only ids in the minecraft namespace can be crafted; modded ids always give
		// field_190927_a.
		if (eid != null && "minecraft".equals(eid.func_110624_b())) {						
			// The lookup key is the id's path alone. An extended id with a variant path that has
			// no exact entry falls back to the narrowed id's path, so an unknown variant still
			// maps to the base mob's table.
			ResourceLocation lootTable = _THE_CRAFTABLES.get(eid.func_110623_a());			
            if (lootTable==null && MinecraftGlue.ExtendedResourceLocation.isa(eid)) {
				lootTable = _THE_CRAFTABLES.get(MinecraftGlue.ExtendedResourceLocation.narrow(eid).func_110623_a());
            }			
			if (lootTable != null) {
				// A null world makes the textured registries skip the saved UUID, so
				// buildCustomSkullOwnerNBT gives each crafted textured head a fresh random Id.
				ItemStack custom = REGISTRY.get((World) null, lootTable, ItemStack.field_190927_a);
				if (custom != null) {
					head = custom;
					addHeadName(head, MinecraftGlue.NPE.getTranslationName(eid));
					// Vanilla mob skulls stay unmarked, so slicing one gives the full slice count
					// even when it was crafted.
					if (!isSimpleMobHead(head)) { 
						addHeadId(head, eid);
						setHandmade(head);
					}
				}
			}
		}
		return head;
	}
	
	//// HEADS -> SLICES
	
    static final void addHeadId(@Nonnull ItemStack head, @Nullable ResourceLocation key) {
        // Null and ERROR keys are dropped, so error heads never carry a head id.
        if (key != null && !ERROR.equals(key)) {
            FlatHead.addHeadId(head, key);
        }
    }
    
	@Nonnull
	public static final ItemStack slice(@Nonnull ItemStack skull_or_plaquette) {
		ItemStack plaquette = ItemStack.field_190927_a;
		ResourceLocation eid = FlatHead.getHeadId(skull_or_plaquette);
		// Vanilla skulls without a FlatHead id are mapped back to an entity id by meta; player and
		// dragon skulls are excluded by isSimpleMobHead and keep a null id.
		if (eid==null && isSimpleMobHead(skull_or_plaquette)) { // for 'historic' heads we can backout.
			int x = skull_or_plaquette.func_77960_j();
			if (x == MinecraftGlue.CREEPER_SKULL_META()) {
				// A single-string ResourceLocation takes the minecraft namespace, so this matches
				// the id getEntityKey gives a creeper.
				eid = new ResourceLocation("creeper");
			} 
			else if (x == MinecraftGlue.ZOMBIE_SKULL_META()) {
				eid = new ResourceLocation("zombie");
			}
			else if (x == MinecraftGlue.WITHER_SKULL_META()) {
				eid = new ResourceLocation("wither_skeleton");
			}
			else if (x == MinecraftGlue.SKELETON_SKULL_META()) {
				eid = new ResourceLocation("skeleton");
			}
		}
		// A null eid here, from an untagged player or dragon skull or an unknown stack, leaves
		// plaquette as field_190927_a.
		plaquette = plaquette(eid);
		if (!plaquette.func_190926_b()) {
			Item item = plaquette.func_77973_b();
			// Example: if head_plaquettes_slices maps the plaquette item to 4, a killed-mob head
			// yields 4 plaquettes while a handmade head yields 1; items missing from that map also
			// yield 1.
			int count = 1;
			if (!isHandmade(skull_or_plaquette) && PinklyItems.head_plaquettes_slices.containsKey(item)) {
				count = PinklyItems.head_plaquettes_slices.get(item);
			}
			plaquette.func_190920_e(count);
		}
	    return plaquette;
	}
	
    /**
     * Common contract of the head sources; REGISTRY chains several implementations behind the same
     * interface.
     */
    public interface Registry {
        
        /**
         * REGISTRY.reload calls this on each chained registry in order; the static registries
         * ignore it.
         */
        public void reload(PinklyConfig config);
        
        /**
         * May return null, meaning "not in this repository".
         */
        @Nullable
        public ItemStack get(@Nullable World world, @Nonnull ResourceLocation key, @Nonnull ItemStack baseline);
    }    
    
    ////

    @Nonnull
    public static final ItemStack getError(World world, @Nullable String translationId)
    {
        if (translationId==null) {
            // Fallback translation key, so the error head always gets a name rather than the
            // eid-derived one.
            translationId = "tooltip.internal.error.missing";
        }
        // ERROR serves as both key and eid: addHeadId ignores it, and the translation id always
        // wins for the name.
        return get(world, ERROR, ERROR, translationId);
    }
    
    //// HELPERS
    
    /**
     * Prefers the running server's first world so head UUIDs are kept in one place.
     */
    private static final World stashWorld(World world) {
    	// With no running server, or when index 0 of field_71305_c is null, the caller's world is
    	// kept, which may itself be null.
    	final MinecraftServer ms = PinklySheep.runtime.getRuntimeServer();	
    	if (ms != null) {
    		final World oworld = ms.field_71305_c[0]; // always overworld! 
    		if (oworld != null) {
    			world = oworld;
    		}
    	}
    	return world;
    }

	/**
	 * Entity id of the victim; some vanilla mobs get a variant added to it.
	 */
	@Nullable
	public static ResourceLocation getEntityKey(@Nonnull EntityLivingBase victim) {
		ResourceLocation eid = EntityList.func_191301_a(victim);
		// Modded entity ids are returned as they are; variants are added only for
		// minecraft-namespace ids.
		if (eid != null && "minecraft".equals(eid.func_110624_b())) { // only vanilla mobs get variants
			String variant = null;
            Class<?> vclass = victim.getClass();
			// Each test compares the exact class, so at most one of the following blocks can set
			// variant.
			if (vclass == EntityZombieVillager.class) {
				EntityZombieVillager znpc = (EntityZombieVillager) victim;
				final ResourceLocation profession = znpc.getForgeProfession().getRegistryName();
				variant = profession.func_110623_a();			
			}
			if (vclass ==EntityVillager.class) {
				EntityVillager npc = (EntityVillager) victim;
				final ResourceLocation profession = npc.getProfessionForge().getRegistryName();
				variant = profession.func_110623_a();
			}
			if (vclass == EntitySheep.class) {
		        EntitySheep sheep = (EntitySheep) victim;
		        // Every sheep gets a variant, taken from func_175509_cj().func_176610_l(), so
		        // sheep keys are always extended.
		        variant = sheep.func_175509_cj().func_176610_l();
			}
            if (vclass == EntityParrot.class) {
                EntityParrot parrot = (EntityParrot) victim;
                int i = parrot.func_191998_ds();
                // An index outside _PARROTS leaves variant null, and the parrot keeps its plain
                // id.
                if (i >= 0 && i < _PARROTS.length) {
                    variant = _PARROTS[i];
                }
            }
            if (vclass == EntityLlama.class) {
                EntityLlama llama = (EntityLlama) victim;
                int i = llama.func_190719_dM();
                if (i >= 0 && i < _LLAMAS.length) {
                    variant = _LLAMAS[i];
                }
            }
            if (vclass == EntityOcelot.class) {
                EntityOcelot ozelot = (EntityOcelot) victim;
                // func_70909_n() must be true; otherwise the index is forced to -1 and no variant
                // is added.
                int i = ozelot.func_70909_n() ? ozelot.func_70913_u() : -1;
                if (i >= 0 && i < _KITTIES.length) {
                    variant = _KITTIES[i];
                }
            }
            if (vclass == EntityRabbit.class) { // special
                EntityRabbit rabbit = ((EntityRabbit)victim);
                int i = rabbit.func_175531_cl();
                if (i== MinecraftGlue.EVIL_BUNNY_TYPE_META()) {
                    // Only the rabbit type equal to EVIL_BUNNY_TYPE_META() gets a variant; other
                    // rabbit types keep the plain id.
                    variant="evil";
                }
            }                                    
	        if (variant != null) {
	        	// Wraps the original id plus the variant string; plaquette() and fromImprinted()
	        	// can narrow it back to the plain id.
	        	MinecraftGlue.ExtendedResourceLocation xid = new MinecraftGlue.ExtendedResourceLocation(eid, variant); 
	        	eid = xid;
	        }
		}
		return eid;
	}	
    
    /**
     * A head key paired with the stable UUID given to it.
     */
    public static final class HeadEntry {
        /**
         * Stored by WorldSavedData and matched in getUUID by key string only.
         */
        public HeadEntry(String new_key, String new_uuid) {
            key = new_key;
            uuid = new_uuid;
        }

        public HeadEntry(String new_key) {
            // Gives a new key a random UUID string; getUUID persists it so later lookups reuse it.
            this(new_key, MathHelper.func_180182_a(ThreadLocalRandom.current()).toString());
        }

        public final String key;
        public final String uuid;
    }    

    ////    
    
    static final ResourceLocation LIVING_VILLAGER(String name) {
        // Example: LIVING_VILLAGER("nitwit") is pinklysheep:entities/villagers/nitwit, the same
        // key betterLootTable builds for that profession path.
        return new ResourceLocation("pinklysheep",_LIVING_VILLAGERS_PATH+"/"+name);
    }
    
    static final ResourceLocation ZOMBIE_VILLAGER(String name) {
        return new ResourceLocation("pinklysheep",_ZOMBIE_VILLAGERS_PATH+"/"+name);
    }
        
    static final ResourceLocation VARIANT_PARROT(String name) {
        return new ResourceLocation("pinklysheep",_VARIANT_PARROTS_PATH+"/"+name);
    }

    static final ResourceLocation VARIANT_LLAMAS(String name) {
        return new ResourceLocation("pinklysheep",_VARIANT_LLAMAS_PATH+"/"+name);
    }

    static final ResourceLocation VARIANT_KITTIES(String name) {
        return new ResourceLocation("pinklysheep",_VARIANT_KITTIES_PATH+"/"+name);
    }
    
    /**
     * Vanilla skull items, picked by meta.
     */
    public static final Registry MINECRAFT_BUILTIN = new Registry() {

        // Maps loot tables to vanilla skull metas; these keys resolve here first because REGISTRY
        // asks this registry before any other.
        private final Map<ResourceLocation,Integer> _THE_HEADS= new HashMap<>(13);
        
        {
            _THE_HEADS.put(LootTableList.field_186434_p, MinecraftGlue.CREEPER_SKULL_META());
            _THE_HEADS.put(LootTableList.field_191189_ay, MinecraftGlue.DRAGON_HEAD_META());
            _THE_HEADS.put(LootTableList.field_186385_aj, MinecraftGlue.SKELETON_SKULL_META());
            _THE_HEADS.put(LootTableList.field_186386_ak, MinecraftGlue.WITHER_SKULL_META());
            _THE_HEADS.put(LootTableList.field_186383_ah, MinecraftGlue.ZOMBIE_SKULL_META());            
        }

        @Override
        @Nullable
        public ItemStack get(World world_unused, ResourceLocation key, ItemStack baseline) {
            ItemStack head = null;
            if (_THE_HEADS.containsKey(key)) {                
                int meta = _THE_HEADS.get(key);
                head = new ItemStack(MinecraftGlue.Items_skull, 1, meta);
                if (baseline.func_77942_o()) {
                    // Copies the baseline's tag but removes SkullOwner, so a vanilla skull never
                    // carries player-head owner data taken from the baseline.
                    head.func_77982_d(baseline.func_77978_p().func_74737_b());
                    head.func_77978_p().func_82580_o("SkullOwner"); // preserve id/name...
                }
                // The baseline's count is copied only when above 1; otherwise the new stack keeps
                // count 1.
                if (baseline.func_190916_E() > 1) {
                    head.func_190920_e(baseline.func_190916_E());
                }
            }
            return head;
        }

        @Override
        public void reload(PinklyConfig config) {
            // STATIC
        }
        
    };    
    
    /**
     * Plain MHF_ player heads; these rely on the player profile texture lookup.
     */
    public static final Registry MINECRAFT_EXTERNAL = new Registry() {

        private final Map<ResourceLocation,String> _THE_HEADS= new HashMap<>(23);
        
        {
            // HERMITV_HEADSdotCOM also has ERROR and is asked earlier by REGISTRY, so this entry
            // is reached through REGISTRY only when that registry yields an empty stack.
            _THE_HEADS.put(ERROR, "MHF_TNT");
            
            _THE_HEADS.put(LootTableList.field_186433_o, "MHF_Blaze");
            _THE_HEADS.put(LootTableList.field_186436_r, "MHF_CaveSpider");
            _THE_HEADS.put(LootTableList.field_186394_B, "MHF_Chicken");
            _THE_HEADS.put(LootTableList.field_186399_G, "MHF_Cow");
            // MINECRAFT_BUILTIN also maps field_186434_p, field_186385_aj, field_186386_ak and
            // field_186383_ah, so through REGISTRY those keys resolve to vanilla skulls rather
            // than these MHF heads.
            _THE_HEADS.put(LootTableList.field_186434_p, "MHF_Creeper");
            _THE_HEADS.put(LootTableList.field_186439_u, "MHF_Enderman");
            _THE_HEADS.put(LootTableList.field_186380_ae, "MHF_Ghast");
            _THE_HEADS.put(LootTableList.field_186443_y, "MHF_Golem");            
            _THE_HEADS.put(LootTableList.field_186379_ad, "MHF_LavaSlime");
            _THE_HEADS.put(LootTableList.field_186400_H, "MHF_MushroomCow");
            _THE_HEADS.put(LootTableList.field_186402_J, "MHF_Ocelot");           
            _THE_HEADS.put(LootTableList.field_186395_C, "MHF_Pig");
            _THE_HEADS.put(LootTableList.field_186385_aj, "MHF_Skeleton");
            _THE_HEADS.put(LootTableList.field_186403_K, "MHF_Sheep");
            _THE_HEADS.put(LootTableList.field_186404_L, "MHF_Sheep");
            _THE_HEADS.put(LootTableList.field_186378_ac, "MHF_Slime");
            _THE_HEADS.put(LootTableList.field_186444_z, "MHF_Pumpkin");
            _THE_HEADS.put(LootTableList.field_186435_q, "MHF_Spider");
            _THE_HEADS.put(LootTableList.field_186381_af, "MHF_Squid");
            _THE_HEADS.put(LootTableList.field_191184_at, "MHF_Villager");
            _THE_HEADS.put(LootTableList.field_186432_n, "MHF_Villager");
            _THE_HEADS.put(LootTableList.field_186386_ak, "MHF_WSkeleton");
            _THE_HEADS.put(LootTableList.field_186383_ah, "MHF_Zombie");            
            _THE_HEADS.put(LootTableList.field_186384_ai, "MHF_PigZombie");
            _THE_HEADS.put(LootTableList.field_191183_as, "MHF_Zombie");
        }

        @Override
        @Nullable
        public ItemStack get(World world_unused, ResourceLocation key, ItemStack baseline) {
            ItemStack head = null;
            String mhf_headname = _THE_HEADS.get(key);
            if (mhf_headname != null) {                
                head = new ItemStack(MinecraftGlue.Items_skull, 1,  MinecraftGlue.PLAYER_SKULL_META());
                if (baseline.func_77942_o()) {
                    head.func_77982_d(baseline.func_77978_p().func_74737_b());
                }
                // Written after the baseline tag is copied, so the MHF name replaces any
                // SkullOwner the baseline held.
                head.func_77983_a("SkullOwner", new NBTTagString(mhf_headname));
                if (baseline.func_190916_E() > 1) {
                    head.func_190920_e(baseline.func_190916_E());
                }                
            }
            return head;
        }

        @Override
        public void reload(PinklyConfig config) {
            // Static
        }
        
    };
    
    /**
     * Custom textured player heads for the mobs the other registries lack.
     */
    public static final Registry HERMITV_HEADSdotCOM = new Registry() {

        // Maps keys to base64 texture data that buildCustomSkullOwnerNBT stores in
        // SkullOwner.Properties.textures[0].Value.
        private final Map<ResourceLocation,String> _THE_HEADS= new HashMap<>(91);

        {
            // Texture for the error head that getError requests.
            _THE_HEADS.put(ERROR, "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZWFiNmVhZWMyMzdkOTRjMzY5OWVhZWQ1NjZhNTkyMzg2ZmI2Nzk1MDNhMzA4NWNhNDliM2ExMjk4NDFkY2MxMyJ9fX0=");
            _THE_HEADS.put(LootTableList.field_186377_ab,"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOWU5OWRlZWY5MTlkYjY2YWMyYmQyOGQ2MzAyNzU2Y2NkNTdjN2Y4YjEyYjlkY2E4ZjQxYzNlMGEwNGFjMWNjIn19fQ==" );
            _THE_HEADS.put(LootTableList.field_186433_o,"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYjc4ZWYyZTRjZjJjNDFhMmQxNGJmZGU5Y2FmZjEwMjE5ZjViMWJmNWIzNWE0OWViNTFjNjQ2Nzg4MmNiNWYwIn19fQ==");
            _THE_HEADS.put(ENTITIES_BROKEN_SLIME,"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvODk1YWVlYzZiODQyYWRhODY2OWY4NDZkNjViYzQ5NzYyNTk3ODI0YWI5NDRmMjJmNDViZjNiYmI5NDFhYmU2YyJ9fX0=");
            _THE_HEADS.put(LootTableList.field_186436_r,"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNDE2NDVkZmQ3N2QwOTkyMzEwN2IzNDk2ZTk0ZWViNWMzMDMyOWY5N2VmYzk2ZWQ3NmUyMjZlOTgyMjQifX19");
            _THE_HEADS.put(ENTITIES_CHARGED_CREEPER,"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZjJjZWIzOWRkNGRlMjRhN2FkZmUyOTFhM2EwY2ZjN2NmNGY2NDVkZTU5YjYwM2ZjZmUwNmM2YjVhMDZlMjYifX19");
            _THE_HEADS.put(ENTITIES_CHARGING_VEX,"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOTY4ODZjYjk0ZjNiMzgyY2JjMzIxYWI0NjUzNTgxZjI4MmNhMDg0MTcyOGE0NzhlZTlkNDFhOGEzMjI0NzQzIn19fQ==");    
            _THE_HEADS.put(ENTITIES_BEHEADED_ZOMBIE,"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZjY3YjI3ZmI3ZTI5ZWM5OGUxY2Q0YThmODQ2Njg1NmQ5ZWYzZjJlOWZiZDlhZWQ2MzExZjhhYmU1NGI2YWIyIn19fQ==");
            _THE_HEADS.put(LootTableList.field_186441_w,"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMWM3OTc0ODJhMTRiZmNiODc3MjU3Y2IyY2ZmMWI2ZTZhOGI4NDEzMzM2ZmZiNGMyOWE2MTM5Mjc4YjQzNmIifX19");
            _THE_HEADS.put(LootTableList.field_186439_u,"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvN2E1OWJiMGE3YTMyOTY1YjNkOTBkOGVhZmE4OTlkMTgzNWY0MjQ1MDllYWRkNGU2YjcwOWFkYTUwYjljZiJ9fX0=");
            _THE_HEADS.put(LootTableList.field_186382_ag,"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNWExYTA4MzFhYTAzYWZiNDIxMmFkY2JiMjRlNWRmYWE3ZjQ3NmExMTczZmNlMjU5ZWY3NWE4NTg1NSJ9fX0=");
            _THE_HEADS.put(ENTITIES_EVIL_BUNNY, "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMzc0ZDgyOTg3OTdlNzEyYmIxZjc1YWQ2ZmZhNzczNGFjNDIzN2VhNjliZTFkYjkyZjBlNDExMTVhMmMxNzBjZiJ9fX0");
            _THE_HEADS.put(LootTableList.field_191185_au,"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMzQzMzMyMmUyY2NiZDljNTVlZjQxZDk2ZjM4ZGJjNjY2YzgwMzA0NWIyNDM5MWFjOTM5MWRjY2FkN2NkIn19fQ==");
            _THE_HEADS.put(LootTableList.field_186380_ae,"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOGI2YTcyMTM4ZDY5ZmJiZDJmZWEzZmEyNTFjYWJkODcxNTJlNGYxYzk3ZTVmOTg2YmY2ODU1NzFkYjNjYzAifX19");
            _THE_HEADS.put(LootTableList.field_186440_v,"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZGZiNjc1Y2I1YTdlM2ZkMjVlMjlkYTgyNThmMjRmYzAyMGIzZmE5NTAzNjJiOGJjOGViMjUyZTU2ZTc0In19fQ==");
            _THE_HEADS.put(LootTableList.field_186396_D,"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNjE5MDI4OTgzMDg3MzBjNDc0NzI5OWNiNWE1ZGE5YzI1ODM4YjFkMDU5ZmU0NmZjMzY4OTZmZWU2NjI3MjkifX19");
            _THE_HEADS.put(LootTableList.field_191182_ar,"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNmFlM2E1YmZjYWE5NDNkMTI2OTg4ZWQxN2NlOGU0YTdmYjQyMzFiMDVhNWM1Yzk0N2U1Y2M5NzUyYTE5OTk2MiJ9fX0=");
            _THE_HEADS.put(LootTableList.field_186443_y,"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvODkwOTFkNzllYTBmNTllZjdlZjk0ZDdiYmE2ZTVmMTdmMmY3ZDQ1NzJjNDRmOTBmNzZjNDgxOWE3MTQifX19");
            _THE_HEADS.put(LootTableList.field_186379_ad,"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMzg5NTdkNTAyM2M5MzdjNGM0MWFhMjQxMmQ0MzQxMGJkYTIzY2Y3OWE5ZjZhYjM2Yjc2ZmVmMmQ3YzQyOSJ9fX0=");
            _THE_HEADS.put(LootTableList.field_186400_H,"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZDBiYzYxYjk3NTdhN2I4M2UwM2NkMjUwN2EyMTU3OTEzYzJjZjAxNmU3YzA5NmE0ZDZjZjFmZTFiOGRiIn19fQ==");
            _THE_HEADS.put(LootTableList.field_186402_J,"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNTY1N2NkNWMyOTg5ZmY5NzU3MGZlYzRkZGNkYzY5MjZhNjhhMzM5MzI1MGMxYmUxZjBiMTE0YTFkYjEifX19");
            _THE_HEADS.put(LootTableList.field_192561_ax,"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYzEzNWY1ODM4ZTUxNTg1ZTE1OTQyZThmMmYxY2MzNmRhOTYzMDcwZGRkNWJhMzVhZjk1ZWQzN2ViNmMzIn19fQ==");
            _THE_HEADS.put(ENTITIES_PINKED_SLIME,"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNThiMTdiMzQ4ZWJlNzM5OTYzOGIwNDUzMjVmZTQ3NDdmMjEzZmJkNzEyN2ZjMzM3NDZjZTkyNDA2NjMyNmMifX19");
            _THE_HEADS.put(ENTITIES_PINKED_SKELETON,"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvN2IyMjljYmJmMWIwMmZmYTdlY2I5MGU5MzFlMGRjYTQ5NDNhYzRlMjI4NDNlN2QxMjM4YTQ0YjBjNGMxZjYifX19");    
            _THE_HEADS.put(ENTITIES_POISON_SPIDER,"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNzY1MmJkNzYxN2U1NmM3NTY1MTRmODNjMjhkZDFkOTZhN2U1ZTE2N2JmN2ZiNTkzNjkzZmM2NTA0NmY3OTkifX19");
            _THE_HEADS.put(LootTableList.field_189969_E,"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZDQ2ZDIzZjA0ODQ2MzY5ZmEyYTM3MDJjMTBmNzU5MTAxYWY3YmZlODQxOTk2NjQyOTUzM2NkODFhMTFkMmIifX19");
            _THE_HEADS.put(LootTableList.field_186403_K,"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZjMxZjljY2M2YjNlMzJlY2YxM2I4YTExYWMyOWNkMzNkMThjOTVmYzczZGI4YTY2YzVkNjU3Y2NiOGJlNzAifX19");
            _THE_HEADS.put(ENTITIES_SHEEP_RAINBOW,"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMjdlMmJmNTM5YzhlMGFkNDY4ZTUyN2I0N2NmM2EyMWQ0ZTlhY2UxODcyM2E3MjI0OWI3ZDYzZTg1ZmI4YWUwIn19fQ==");
            _THE_HEADS.put(LootTableList.field_186410_R,"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMmFjNzRhMmI5YjkxNDUyZTU2ZmExZGRhNWRiODEwNzc4NTZlNDlmMjdjNmUyZGUxZTg0MWU1Yzk1YTZmYzVhYiJ9fX0=");
            _THE_HEADS.put(LootTableList.field_186408_P,"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMjZhNDExMmRmMWU0YmNlMmE1ZTI4NDE3ZjNhYWZmNzljZDY2ZTg4NWMzNzI0NTU0MTAyY2VmOGViOCJ9fX0=");
            _THE_HEADS.put(ENTITIES_SHULKER,"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMWU3MzgzMmUyNzJmODg0NGM0NzY4NDZiYzQyNGEzNDMyZmI2OThjNThlNmVmMmE5ODcxYzdkMjlhZWVhNyJ9fX0=");
            _THE_HEADS.put(LootTableList.field_186378_ac,"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMTZhZDIwZmMyZDU3OWJlMjUwZDNkYjY1OWM4MzJkYTJiNDc4YTczYTY5OGI3ZWExMGQxOGM5MTYyZTRkOWI1In19fQ==");
            _THE_HEADS.put(LootTableList.field_186438_t,"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZGE5MWRhYjgzOTFhZjVmZGE1NGFjZDJjMGIxOGZiZDgxOWI4NjVlMWE4ZjFkNjIzODEzZmE3NjFlOTI0NTQwIn19fQ==");
            _THE_HEADS.put(LootTableList.field_186444_z,"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOGU4ZDIwNmY2MWU2ZGU4YTc5ZDBjYjBiY2Q5OGFjZWQ0NjRjYmZlZmM5MjFiNDE2MGEyNTI4MjE2MzExMmEifX19");   
            _THE_HEADS.put(LootTableList.field_186435_q,"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvY2Q1NDE1NDFkYWFmZjUwODk2Y2QyNThiZGJkZDRjZjgwYzNiYTgxNjczNTcyNjA3OGJmZTM5MzkyN2U1N2YxIn19fQ==");
            _THE_HEADS.put(LootTableList.field_186381_af,"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMDE0MzNiZTI0MjM2NmFmMTI2ZGE0MzRiODczNWRmMWViNWIzY2IyY2VkZTM5MTQ1OTc0ZTljNDgzNjA3YmFjIn19fQ");
            _THE_HEADS.put(LootTableList.field_189968_an,"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOTZlNThhZWVhZjc1ZTk2OTU4MTNhZWFhYmQzOTczYzgzZDVmZjhjMjg1ZmU2Yjk0NDU1MGJjNDFiOTUzIn19fQ==");
            _THE_HEADS.put(LootTableList.field_191188_ax,"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNWU3MzMwYzdkNWNkOGEwYTU1YWI5ZTk1MzIxNTM1YWM3YWUzMGZlODM3YzM3ZWE5ZTUzYmVhN2JhMmRlODZiIn19fQ==");
            _THE_HEADS.put(LootTableList.field_191186_av,"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYTAwZDNmZmYxNmMyZGNhNTliOWM1OGYwOTY1MjVjODY5NzExNjZkYmFlMTMzYjFiMDUwZTVlZTcxNjQ0MyJ9fX0=");
            _THE_HEADS.put(LootTableList.field_191184_at,"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNDFiODMwZWI0MDgyYWNlYzgzNmJjODM1ZTQwYTExMjgyYmI1MTE5MzMxNWY5MTE4NDMzN2U4ZDM1NTU1ODMifX19");
            _THE_HEADS.put(LootTableList.field_186432_n,"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMjBlMTNkMTg0NzRmYzk0ZWQ1NWFlYjcwNjk1NjZlNDY4N2Q3NzNkYWMxNmY0YzNmODcyMmZjOTViZjlmMmRmYSJ9fX0=");
            _THE_HEADS.put(ENTITIES_WITHERBOSS,"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOTY0ZTFjM2UzMTVjOGQ4ZmZmYzM3OTg1YjY2ODFjNWJkMTZhNmY5N2ZmZDA3MTk5ZThhMDVlZmJlZjEwMzc5MyJ9fX0=");
            // Same texture data as ENTITIES_WITHERBOSS, so the vanilla-namespaced wither key
            // crafted from an eye and the killed-boss key give the same look.
            _THE_HEADS.put(ENTITIES_WITHER_OFFICIAL,"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOTY0ZTFjM2UzMTVjOGQ4ZmZmYzM3OTg1YjY2ODFjNWJkMTZhNmY5N2ZmZDA3MTk5ZThhMDVlZmJlZjEwMzc5MyJ9fX0=");
            _THE_HEADS.put(LootTableList.field_186401_I,"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZTk1Y2JiNGY3NWVhODc2MTdmMmY3MTNjNmQ0OWRhYzMyMDliYTFiZDRiOTM2OTY1NGIxNDU5ZWExNTMxNyJ9fX0=");
            _THE_HEADS.put(LootTableList.field_186384_ai,"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOTVmYjJkZjc1NGM5OGI3NDJkMzVlN2I4MWExZWVhYzlkMzdjNjlmYzhjZmVjZDNlOTFjNjc5ODM1MTZmIn19fQ==");
            _THE_HEADS.put(LootTableList.field_191183_as,"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMzdlODM4Y2NjMjY3NzZhMjE3YzY3ODM4NmY2YTY1NzkxZmU4Y2RhYjhjZTljYTRhYzZiMjgzOTdhNGQ4MWMyMiJ9fX0=");
            // Variant keys built with the factory methods, so they equal the keys betterLootTable
            // and _THE_CRAFTABLES produce.
            _THE_HEADS.put(LIVING_VILLAGER("nitwit"),"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvM2E0MTA2MWVkODU0MTUxZmRkYTEzZjY4M2RiZTI5OTdhMjczNWNhYTVhMmE1OWE1Njk5MzE0NjAyYTE0ZjkifX19");
            _THE_HEADS.put(ZOMBIE_VILLAGER("butcher"),"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOTYxZjE5ZmZkOGFlNDI1NzkyYzRiMTgxNzU2YWRmZjhkNDgxNzRhZWVmNThhMGYzMjdhMjhjNzQyYzcyNDQyIn19fQ");
            _THE_HEADS.put(ZOMBIE_VILLAGER("farmer"),"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvY2ZmMDQ4MmZkMzJmYWIyY2U5ZjVmYTJlMmQ5YjRkYzc1NjFkYTQyMjE1MmM5OWZjODA0YjkxMzljYWYyNTZiIn19fQ");
            _THE_HEADS.put(ZOMBIE_VILLAGER("librarian"),"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNDRmMDhlYmQ0ZTI1Y2RhM2FkZTQ1Yjg2MzM3OGFkMzc3ZjE4YzUxMGRiNGQyOGU4MmJiMjQ0NTE0MzliMzczNCJ9fX0");
            _THE_HEADS.put(ZOMBIE_VILLAGER("nitwit"),"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMzdlODM4Y2NjMjY3NzZhMjE3YzY3ODM4NmY2YTY1NzkxZmU4Y2RhYjhjZTljYTRhYzZiMjgzOTdhNGQ4MWMyMiJ9fX0");
            _THE_HEADS.put(ZOMBIE_VILLAGER("priest"),"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNTI4YzJiYWQ1Mzg5Y2IzNTkyYjU2NWIzYzQ3ZWNjMTg5ZTA1NDJhODc4MzUwMjhkNjE0OGJiZTMzNDU2NDUifX19");
            _THE_HEADS.put(ZOMBIE_VILLAGER("smith"),"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYTE2MTU1ZmNmMzY2Y2Y0ZTA2Y2U1ZGZmYzQ4Y2E1NGU4ZWE0OGRmZTUyNTM1OGI2MTJkYzQ0ZmQ0MzIifX19");            
            _THE_HEADS.put(VARIANT_PARROT("red_blue"),"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYTRiYThkNjZmZWNiMTk5MmU5NGI4Njg3ZDZhYjRhNTMyMGFiNzU5NGFjMTk0YTI2MTVlZDRkZjgxOGVkYmMzIn19fQ");
            _THE_HEADS.put(VARIANT_PARROT("blue"),"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYWNhNTgwYjA1MWM2M2JlMjlkYTU0NWE5YWE3ZmY3ZTEzNmRmNzdhODFjNjdkYzFlZTllNjE3MGMxNGZiMzEwIn19fQ");
            _THE_HEADS.put(VARIANT_PARROT("green"),"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYWI5YTM2YzU1ODlmM2EyZTU5YzFjYWE5YjNiODhmYWRhNzY3MzJiZGI0YTc5MjYzODhhOGMwODhiYmJjYiJ9fX0");
            _THE_HEADS.put(VARIANT_PARROT("yellow_blue"),"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMmI5NGYyMzZjNGE2NDJlYjJiY2RjMzU4OWI5YzNjNGEwYjViZDVkZjljZDVkNjhmMzdmOGM4M2Y4ZTNmMSJ9fX0");
            _THE_HEADS.put(VARIANT_PARROT("grey"),"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvM2Q2ZjRhMjFlMGQ2MmFmODI0Zjg3MDhhYzYzNDEwZjFhMDFiYmI0MWQ3ZjRhNzAyZDk0NjljNjExMzIyMiJ9fX0");
            _THE_HEADS.put(VARIANT_LLAMAS("creamy"),"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNGQ2N2ZkNGJmZjI5MzI2OWNiOTA4OTc0ZGNhODNjMzM0ODVlNDM1ZWQ1YThlMWRiZDY1MjFjNjE2ODcxNDAifX19");
            _THE_HEADS.put(VARIANT_LLAMAS("white"),"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvODAyNzdlNmIzZDlmNzgxOWVmYzdkYTRiNDI3NDVmN2FiOWE2M2JhOGYzNmQ2Yjg0YTdhMjUwYzZkMWEzNThlYiJ9fX0");
            _THE_HEADS.put(VARIANT_LLAMAS("brown"),"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYzJiMWVjZmY3N2ZmZTNiNTAzYzMwYTU0OGViMjNhMWEwOGZhMjZmZDY3Y2RmZjM4OTg1NWQ3NDkyMTM2OCJ9fX0");
            _THE_HEADS.put(VARIANT_LLAMAS("gray"),"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvY2YyNGU1NmZkOWZmZDcxMzNkYTZkMWYzZTJmNDU1OTUyYjFkYTQ2MjY4NmY3NTNjNTk3ZWU4MjI5OWEifX19");
            _THE_HEADS.put(VARIANT_KITTIES("ocelot"),"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNTY1N2NkNWMyOTg5ZmY5NzU3MGZlYzRkZGNkYzY5MjZhNjhhMzM5MzI1MGMxYmUxZjBiMTE0YTFkYjEifX19");
            _THE_HEADS.put(VARIANT_KITTIES("black"),"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZjJhNjYyZjJhZTdkZWJlZTY1MjkyYzJiZjQyZmJiMDliOTdiMmZmYmRiMjcwNTIwYzJkYjk2ZTUxZDg5NDUifX19");
            _THE_HEADS.put(VARIANT_KITTIES("ginger"),"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYTc1NWU3ZGYwNGQxOGIzMWQ2M2MxN2Y0YTdiNGM3MzkyNGJkNjI2NWRhNjllMTEzZWRkZDk3NTE2ZmM3In19fQ");
            _THE_HEADS.put(VARIANT_KITTIES("siamese"),"eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYWI4ODFjMzliM2FmZGNjNzlmOTFmZTVkZTNjZGQwMTViYzMzNTM4NDNmNTkxZjRkMjNjZDMwMjdkZTRlNiJ9fX0");
        }
        
        @Override
        public void reload(PinklyConfig config) {
            // Static
        }        

        @Override
        @Nullable
        public ItemStack get(@Nullable World world, ResourceLocation key, ItemStack baseline) {
            ItemStack head = null;
            String textureData = _THE_HEADS.get(key);
            if (textureData != null) {
                // Each key gets its own Id, kept in the world's saved data under registry name
                // "HERMITV"; with a null world this is null and a random Id is used.
                String uuid = getUUID(world, key);
                NBTTagCompound skullData = buildCustomSkullOwnerNBT(uuid, textureData);
                head = new ItemStack(MinecraftGlue.Items_skull, 1, MinecraftGlue.PLAYER_SKULL_META());            
                if (baseline.func_77942_o()) {
                    head.func_77982_d(baseline.func_77978_p().func_74737_b());
                }
                // Written after the baseline tag copy, so it replaces any SkullOwner; the
                // baseline's count is not applied, so the stack stays at 1.
                head.func_77983_a("SkullOwner", skullData);
            }
            return head;
        }
        
        private String getUUID(World world, ResourceLocation rkey) {
            // Saved UUIDs are only read or created when a world is given.
            return (world==null ? null : HackedHeads.getUUID(world, "HERMITV", rkey.toString()));
        }
        
    };
    
    //// INTERNALS

    public static final class WorldSavedData extends net.minecraft.world.storage.WorldSavedData
    {
        /**
         * The same name is used to construct the data and to find it in per-world storage, so both
         * must stay equal.
         */
        static final String DATA_ID() { return "pinklysheep_HackedHeads"; }
        
        /**
         * Delegates to the named constructor with DATA_ID().
         */
        public WorldSavedData() {
            this(DATA_ID());
        }
        
        public WorldSavedData(String name) {
            super(name);
        }
     
        private static final String _NBT_UUIDLIST = "UUIDSet";
      
        @Override
        public NBTTagCompound func_189551_b(NBTTagCompound registryNbt) {
            // Version is written as 1; the read side loads entries only when the version is at
            // least 1.
            registryNbt.func_74768_a("Version",1);
            NBTTagCompound uuidNbt = new NBTTagCompound();   // "registry" 
            Iterator<Map.Entry<String, List<HeadEntry>>> it = _registryData.entrySet().iterator();
            while(it.hasNext()) {
                Map.Entry<String,List<HeadEntry>> next = it.next();                
                List<HeadEntry> rUUIDs = next.getValue();
                // Registries with no entries are left out, so they do not appear after a save and
                // reload.
                if (!rUUIDs.isEmpty()) {
                    NBTTagList registryList = new NBTTagList();
                    for(HeadEntry e : rUUIDs) {
                        NBTTagCompound eData = new NBTTagCompound();
                        eData.func_74778_a("head", e.key);
                        eData.func_74778_a("uuid", e.uuid);
                        registryList.func_74742_a(eData);
                    }
                    // One list per registry name, each element a compound holding "head" and
                    // "uuid".
                    uuidNbt.func_74782_a(next.getKey(), registryList);
                }
            }
            registryNbt.func_74782_a(_NBT_UUIDLIST, uuidNbt);
            return registryNbt;
        }

        @Override
        public void func_76184_a(NBTTagCompound registryNbt) {
            // Clears first so a read replaces the current entries rather than merging with them.
            _registryData.clear();
            int version = registryNbt.func_74762_e("Version");
            // Without a version of at least 1 or a UUIDSet compound, the data stays empty and
            // UUIDs are created again on demand.
            if (version >= 1 && registryNbt.func_150297_b(_NBT_UUIDLIST, 10)){
                NBTTagCompound uuidNbt = registryNbt.func_74775_l(_NBT_UUIDLIST);
                Set<String> registryKeys = uuidNbt.func_150296_c();
                for(String registryKey : registryKeys) {
                    // Each registry's entries are read as a list of compounds, in saved order.
                    NBTTagList registryList = uuidNbt.func_150295_c(registryKey, 10);
                    Vector<HeadEntry> rUUIDs = new Vector<>();
                    for(int i = 0; i< registryList.func_74745_c(); i++) {
                        NBTTagCompound eData = registryList.func_150305_b(i);
                        HeadEntry e = new HeadEntry(eData.func_74779_i("head"), eData.func_74779_i("uuid"));
                        rUUIDs.addElement(e);
                    }
                    // A Vector is stored, the same list type getRegistryData creates.
                    _registryData.put(registryKey, rUUIDs);
                }
            }
        }
        
        final List<HeadEntry> getRegistryData(String registryKey) {
            // Returns the live list; getUUID adds to it directly, so changes show in the next save
            // once the data is marked dirty.
            List<HeadEntry> l = _registryData.get(registryKey);
            if (l==null) {
                l = new Vector<>(23);
                // putIfAbsent makes concurrent first callers share one list; only the caller whose
                // insert won marks the data dirty.
                List<HeadEntry> lotherT = _registryData.putIfAbsent(registryKey, l); // no put-get race here
                if (lotherT != null) {
                    l = lotherT;
                }
                else {
                    func_76185_a();
                }
            }
            return l;
        }
        
        /**
         * Keyed by registry name, for example "HERMITV" or "CONFIGS".
         */
        private Map<String,List<HeadEntry>> _registryData = new ConcurrentHashMap<>();
        
    }
    
    private static final WorldSavedData getWorldDataRef(World world) {
        // The cast relies on DATA_ID() being used only for this class; the result is null until
        // the data is created.
        return (WorldSavedData)world.getPerWorldStorage().func_75742_a(WorldSavedData.class, WorldSavedData.DATA_ID()); // null or real
    }
    
    /**
     * @param world    must be a server world
     * @return  the saved head data, created on first use
     */
    @Nonnull
    private static final WorldSavedData getWorldData(@Nonnull World world) {
        assert(world instanceof WorldServer);
        WorldSavedData worldData = getWorldDataRef(world);
        if (worldData==null) {
            // Creates, registers, then reads back from storage, so the returned instance is
            // whatever storage now holds under DATA_ID().
            worldData =new WorldSavedData();
            world.getPerWorldStorage().func_75745_a(WorldSavedData.DATA_ID(), worldData);
            worldData = getWorldDataRef(world);
            assert(worldData != null);
        }
        return worldData;        
    }
    
    /**
     * Stable head UUIDs kept per registry in the world's saved data.
     * 
     * @param world  server world context
     * @param registry  registry name
     * @return  the registry's head entries
     */
    static final List<HeadEntry> getWorldDataFor(@Nonnull World world, @Nonnull String registry) {
        assert(world instanceof WorldServer);
        // Creates the saved data on first use, so this always returns a list, possibly empty.
        WorldSavedData worldData = getWorldData(world);
        return worldData.getRegistryData(registry); 
    }
    
    static final void changedWorldDataFor(@Nonnull World world, @Nonnull String registry) {
        WorldSavedData worldData = getWorldData(world);
        // Marks the whole saved data dirty so new entries are written at the next save; the
        // registry argument is not used.
        worldData.func_76185_a(); // indicate dirty...
    }
    
    @Nonnull
    static final String getUUID(@Nonnull World world, @Nonnull String registry, @Nonnull String key) {
        // Linear search by key string; for example, a second request for
        // pinklysheep:entities/wither returns the uuid stored by the first.
        List<HeadEntry> rUUIDs = getWorldDataFor(world, registry);
        for(HeadEntry next : rUUIDs) {
            if (key.equals(next.key)) {
             return next.uuid;   
            }
        }
        // First request for a key: creates a random UUID, appends it to the live list and marks
        // the data dirty so it survives a save.
        HeadEntry e = new HeadEntry(key);
        rUUIDs.add(e);
        changedWorldDataFor(world, registry);
        return e.uuid;
    }

    //// SUPPORT THE REGISTRIES

    /**
     * Builds a SkullOwner compound: an Id plus Properties.textures[0].Value
     * holding the texture data.
     * 
     * @param uuid  may be blank, then a random one is used
     * @param textureData  base64 texture data
     * @return the SkullOwner compound
     */
    public static NBTTagCompound buildCustomSkullOwnerNBT(@Nullable String uuid, @Nonnull String textureData) {
        
        NBTTagCompound skullData = new NBTTagCompound();
        // Null, empty and whitespace-only values all get a random UUID.
        if (StringUtils.isBlank(uuid)) {
        	uuid = MathHelper.func_180182_a(ThreadLocalRandom.current()).toString();
        }
        skullData.func_74778_a("Id", uuid); // NEVER NULL
        
        NBTTagCompound properties = new NBTTagCompound();
        NBTTagList list1 = new NBTTagList();
        NBTTagCompound textureValue = new NBTTagCompound();
        // The texture data is stored as given, without checks.
        textureValue.func_74778_a("Value", textureData);
        list1.func_74742_a(textureValue);
        properties.func_74782_a("textures", list1);
        
        skullData.func_74782_a("Properties", properties);
            
        return skullData;
    }

    /**
     * Same head construction as the textured registries, but with a caller-given UUID; a null
     * baseline is allowed, and the count stays 1.
     */
    public static ItemStack buildCustomSkull(@Nullable String uuid, @Nonnull String textureData, @Nullable ItemStack baseline) {
        NBTTagCompound skullData = buildCustomSkullOwnerNBT(uuid, textureData);
        ItemStack head = new ItemStack(MinecraftGlue.Items_skull, 1, MinecraftGlue.PLAYER_SKULL_META());
        if (baseline!=null && baseline.func_77942_o()) {
            head.func_77982_d(baseline.func_77978_p().func_74737_b());
        }        
        head.func_77983_a("SkullOwner", skullData);
        return head;
    }

    ////
    
    public static final String NBT_SKULL_OWNER = "SkullOwner";
    public static final String NBT_SKULL_NAME = "Name";
    
    @Nonnull
    public static ItemStack addHeadName(ItemStack skull, EntityLivingBase from) {
        // Writes the victim's translated name into SkullOwner.Name; when the stack has no
        // SkullOwner compound, nothing is written.
        NBTTagCompound skullData = skull.func_179543_a(NBT_SKULL_OWNER);
        assert(skullData != null);
        if (skullData != null) {
            String displayName = MinecraftGlue.NPE.getTranslatedName(from);
            skullData.func_74778_a(NBT_SKULL_NAME, displayName);
        }        
        return skull;
    }
    
    @Nonnull
    public static ItemStack addHeadName(ItemStack skull, String translationKey) { // not victim-dependent
        NBTTagCompound skullData = skull.func_179543_a(NBT_SKULL_OWNER);
        assert(skullData != null);
        if (skullData != null) {
        	// "Lost Soul" is used when the translation key gives no text.
        	String displayName = MinecraftGlue.Strings.translateDefault(translationKey, "Lost Soul");
            skullData.func_74778_a(NBT_SKULL_NAME, displayName);
        }        
        return skull;        
    }

    public static final Registry CONFIGURED = new Registry() {

        // Caches config lookups per key, including misses stored as _MISSING_VAL, so the config
        // map is read once per key.
        private final Map<ResourceLocation,String> _THE_HEADS= new HashMap<>(31);

        @Override
        public synchronized void reload(PinklyConfig config) {
            // Only empties the cache; the config itself is read lazily by the next get() for each
            // key.
            _THE_HEADS.clear();
        }

        @Override
        @Nullable
        public synchronized ItemStack get(@Nullable World world, ResourceLocation key, ItemStack baseline) {
            ItemStack head = null;           
            String textureData = _THE_HEADS.get(key);
            if (textureData == null) {
                // Read on a cache miss; keys are matched as given, such as a loot table or an
                // entity registry id.
                Map<ResourceLocation,String> shared = PinklyConfig.getInstance().getModdedMobHeadList();
                textureData = shared.get(key);
                if (textureData==null) {
                    // The marker is cached too, so a key absent from the config is not looked up
                    // again until reload().
                    textureData = _MISSING_VAL;
                }
                _THE_HEADS.put(key, textureData);
            }            
            if (textureData != _MISSING_VAL) { // identity check against the interned marker
                String uuid = getUUID(world, key);
                NBTTagCompound skullData = buildCustomSkullOwnerNBT(uuid, textureData);
                head = new ItemStack(MinecraftGlue.Items_skull, 1, MinecraftGlue.PLAYER_SKULL_META());            
                if (baseline.func_77942_o()) {
                    head.func_77982_d(baseline.func_77978_p().func_74737_b());
                }
                head.func_77983_a("SkullOwner", skullData);
            }
            return head;
        }
        
        private String getUUID(World world, ResourceLocation rkey) {
            // UUIDs for configured heads live under registry name "CONFIGS", apart from "HERMITV",
            // so the same key gets separate Ids in the two registries.
            return (world==null ? null : HackedHeads.getUUID(world, "CONFIGS", rkey.toString()));
        }
        
    };
    
    /**
     * Interned marker that CONFIGURED compares by identity to tell a cached miss from real texture
     * data.
     */
    final static String _MISSING_VAL = "*MISSING*".intern();

    //// MASTER REGISTRY
	
    static final Registry REGISTRY = new Registry() { // order matters

        // REGISTRY is declared after these four, so static initialisation has already set them
        // when this array is built. Order decides overlaps: field_186434_p is in MINECRAFT_BUILTIN
        // and MINECRAFT_EXTERNAL, so the vanilla skull wins; field_186378_ac is in
        // HERMITV_HEADSdotCOM and MINECRAFT_EXTERNAL, so the textured head wins.
        private final Registry[] _THE_ORDER = { MINECRAFT_BUILTIN, CONFIGURED, HERMITV_HEADSdotCOM, MINECRAFT_EXTERNAL };
        
        @Override
        public void reload(PinklyConfig config) {
            // Reloads every chained registry in lookup order; only CONFIGURED does any work.
            for(Registry r : _THE_ORDER) {
                r.reload(config);
            }
        }

        @Override
        @Nullable
        public ItemStack get(World world, ResourceLocation key, @Nonnull ItemStack baseline) {
            ItemStack head = null;
            for(Registry r : _THE_ORDER) {
               ItemStack rhead = r.get(world, key, baseline);
               // The first stack that ItemStacks_isEmpty does not report as empty wins; when every
               // registry misses, the result is null, which the callers test for.
               if (!MinecraftGlue.ItemStacks_isEmpty(rhead)) {
                   head = rhead;
                   break;
               }
            }
            return head;
        }
        
    };
    
    //// EYE -> HEAD MAPPINGS
    
    private static final String[] _PARROTS = {"red_blue", "blue", "green", "yellow_blue", "grey" };
    /**
     * Index order matters: getEntityKey maps the mob's variant index to these names, and the names
     * must match the factory keys and the "#" keys in _THE_CRAFTABLES. Index 0 of _KITTIES gives
     * "ocelot", for example.
     */
    private static final String[] _LLAMAS = { "creamy", "white", "brown", "gray" };
    private static final String[] _KITTIES = { "ocelot", "black", "ginger", "siamese" };

    /**
     * Maps an imprinted entity id path, plain or with a "#variant" suffix, to the key REGISTRY
     * looks up in fromImprinted().
     */
    static final Map<String,ResourceLocation> _THE_CRAFTABLES= new HashMap<>(91);
    
    static {
        // Most entries map to vanilla loot tables, so which registry answers depends on REGISTRY's
        // order, as for a killed mob.
        _THE_CRAFTABLES.put("bat", LootTableList.field_186377_ab);
        _THE_CRAFTABLES.put("blaze", LootTableList.field_186433_o);
        _THE_CRAFTABLES.put("cave_spider", LootTableList.field_186436_r);
        _THE_CRAFTABLES.put("chicken", LootTableList.field_186394_B);
        _THE_CRAFTABLES.put("cow", LootTableList.field_186399_G);
        _THE_CRAFTABLES.put("creeper", LootTableList.field_186434_p);
        _THE_CRAFTABLES.put("donkey", LootTableList.field_191190_H);
        _THE_CRAFTABLES.put("elder_guardian", LootTableList.field_186441_w);
        _THE_CRAFTABLES.put("enderman", LootTableList.field_186439_u);
        _THE_CRAFTABLES.put("endermite", LootTableList.field_186382_ag);
        _THE_CRAFTABLES.put("ender_dragon", LootTableList.field_191189_ay);
        _THE_CRAFTABLES.put("evocation_illager", LootTableList.field_191185_au);
        _THE_CRAFTABLES.put("ghast", LootTableList.field_186380_ae);
        _THE_CRAFTABLES.put("guardian", LootTableList.field_186440_v);
        _THE_CRAFTABLES.put("horse", LootTableList.field_186396_D);
        _THE_CRAFTABLES.put("husk", LootTableList.field_191182_ar);
        _THE_CRAFTABLES.put("llama", LootTableList.field_191187_aw);
        _THE_CRAFTABLES.put("magma_cube", LootTableList.field_186379_ad);
        _THE_CRAFTABLES.put("mooshroom", LootTableList.field_186400_H);
        _THE_CRAFTABLES.put("mule", LootTableList.field_191191_I);
        _THE_CRAFTABLES.put("ocelot", LootTableList.field_186402_J);
        _THE_CRAFTABLES.put("parrot", LootTableList.field_192561_ax);
        _THE_CRAFTABLES.put("pig", LootTableList.field_186395_C);
        _THE_CRAFTABLES.put("polar_bear", LootTableList.field_189969_E);
        _THE_CRAFTABLES.put("rabbit", LootTableList.field_186393_A);
        _THE_CRAFTABLES.put("sheep", LootTableList.field_186403_K);
        // Shulker and wither map to mod keys rather than loot tables, and both keys have entries
        // in HERMITV_HEADSdotCOM.
        _THE_CRAFTABLES.put("shulker", ENTITIES_SHULKER);
        _THE_CRAFTABLES.put("silverfish", LootTableList.field_186438_t);
        _THE_CRAFTABLES.put("skeleton", LootTableList.field_186385_aj);
        _THE_CRAFTABLES.put("skeleton_horse", LootTableList.field_186398_F);
        _THE_CRAFTABLES.put("slime", LootTableList.field_186378_ac);
        _THE_CRAFTABLES.put("snowman", LootTableList.field_186444_z);
        _THE_CRAFTABLES.put("spider", LootTableList.field_186435_q);
        _THE_CRAFTABLES.put("squid", LootTableList.field_186381_af);
        _THE_CRAFTABLES.put("stray", LootTableList.field_189968_an);
        _THE_CRAFTABLES.put("vex", LootTableList.field_191188_ax);
        _THE_CRAFTABLES.put("villager", LootTableList.field_191184_at);
        _THE_CRAFTABLES.put("villager_golem", LootTableList.field_186443_y);
        _THE_CRAFTABLES.put("vindication_illager", LootTableList.field_191186_av);
        _THE_CRAFTABLES.put("witch", LootTableList.field_186432_n);
        _THE_CRAFTABLES.put("wither", ENTITIES_WITHER_OFFICIAL);
        _THE_CRAFTABLES.put("wither_skeleton", LootTableList.field_186386_ak);
        _THE_CRAFTABLES.put("wolf", LootTableList.field_186401_I);
        _THE_CRAFTABLES.put("zombie", LootTableList.field_186383_ah);
        _THE_CRAFTABLES.put("zombie_horse", LootTableList.field_186397_E);
        _THE_CRAFTABLES.put("zombie_pigman", LootTableList.field_186384_ai);
        _THE_CRAFTABLES.put("zombie_villager", LootTableList.field_191183_as);
        
        
        // PS-specific
        _THE_CRAFTABLES.put("parrot#red_blue", VARIANT_PARROT("red_blue"));
        // Parrot variants map to VARIANT_PARROT keys built from the same names as _PARROTS.
        _THE_CRAFTABLES.put("parrot#blue", VARIANT_PARROT("blue"));
        _THE_CRAFTABLES.put("parrot#green", VARIANT_PARROT("green"));
        _THE_CRAFTABLES.put("parrot#yellow_blue", VARIANT_PARROT("yellow_blue"));
        _THE_CRAFTABLES.put("parrot#grey", VARIANT_PARROT("grey"));
        
        // sheep
        _THE_CRAFTABLES.put("sheep#pink", LootTableList.field_186410_R);
        // Only two sheep colour variants are mapped; other "sheep#colour" paths fall back to the
        // plain "sheep" entry when the id narrows.
        _THE_CRAFTABLES.put("sheep#yellow", LootTableList.field_186408_P);
        
        // llama
        _THE_CRAFTABLES.put("llama#creamy", VARIANT_LLAMAS("creamy"));
        _THE_CRAFTABLES.put("llama#white", VARIANT_LLAMAS("white"));
        _THE_CRAFTABLES.put("llama#brown", VARIANT_LLAMAS("brown"));
        _THE_CRAFTABLES.put("llama#gray", VARIANT_LLAMAS("gray"));

        // ozelot
        _THE_CRAFTABLES.put("ocelot#ocelot", VARIANT_KITTIES("ocelot"));
        _THE_CRAFTABLES.put("ocelot#black", VARIANT_KITTIES("black"));
        _THE_CRAFTABLES.put("ocelot#ginger", VARIANT_KITTIES("ginger"));
        _THE_CRAFTABLES.put("ocelot#siamese", VARIANT_KITTIES("siamese"));
        
        // evil
        _THE_CRAFTABLES.put("rabbit#evil", ENTITIES_EVIL_BUNNY); 
        
        // hermitv
        _THE_CRAFTABLES.put("villager#nitwit", LIVING_VILLAGER("nitwit"));
        // Profession variants map to the same ZOMBIE_VILLAGER keys that HERMITV_HEADSdotCOM
        // registers, so crafted and dropped heads match.
        _THE_CRAFTABLES.put("zombie_villager#butcher", ZOMBIE_VILLAGER("butcher"));
        _THE_CRAFTABLES.put("zombie_villager#farmer", ZOMBIE_VILLAGER("farmer"));
        _THE_CRAFTABLES.put("zombie_villager#librarian", ZOMBIE_VILLAGER("librarian"));
        _THE_CRAFTABLES.put("zombie_villager#nitwit", ZOMBIE_VILLAGER("nitwit"));
        _THE_CRAFTABLES.put("zombie_villager#priest", ZOMBIE_VILLAGER("priest"));
        _THE_CRAFTABLES.put("zombie_villager#smith", ZOMBIE_VILLAGER("smith"));        
    }      
	
    public static final void initFinalize(PinklyConfig config) {}

}
