/*
 * Turns a living creature into a stork egg item and later hatches a baby copy of it. createFrom
 * reads an entity, picks its Type (which is also the item meta) and writes a small feature
 * subcompound, plus the entity's full saved state when a soul-capture apple is held or the config
 * requires it. Using the egg on a block runs on the server only: it checks the player and the
 * config, then deliverCreature builds the entity from its registry location and initFeatures
 * restores it from the full state or from the saved features. The tooltip reads the same NBT keys,
 * so the key names in Type are shared by the writing, spawning and display code.
 */
package org.oblevik.mcmods.pinklysheep.crops;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.block.BlockFence;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.passive.AbstractHorse;
import net.minecraft.entity.passive.EntityHorse;
import net.minecraft.entity.passive.EntityLlama;
import net.minecraft.entity.passive.EntityOcelot;
import net.minecraft.entity.passive.EntityParrot;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.passive.EntityWolf;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.LootTable;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.VillagerRegistry;
import net.minecraftforge.fml.relauncher.ReflectionHelper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.lang3.StringUtils;
import org.oblevik.mcmods.pinklysheep.IMultiTextured;
import org.oblevik.mcmods.pinklysheep.MinecraftGlue;
import org.oblevik.mcmods.pinklysheep.PinklyConfig;
import org.oblevik.mcmods.pinklysheep.PinklyEnchants;
import org.oblevik.mcmods.pinklysheep.PinklyItem;
import org.oblevik.mcmods.pinklysheep.PinklyItems;
import org.oblevik.mcmods.pinklysheep.PinklyPoleBlock;

/**
 * Basic "intelligent" spawn egg. Holds encoded entity info sufficient to
 * respawn animal as much as possible to what it was originally.
 */
public final class StorkEgg extends PinklyItem implements IMultiTextured {

  /**
   * Links each item meta value to an entity-list name and a registry location. Meta values run 0
   * to 16 in declaration order, which getInventoryRenderingMetas depends on. BARREN has empty ids
   * and means "nothing to hatch". CUSTOM uses "*" as its name and has no fixed location; the egg's
   * own tag supplies the location.
   */
  static enum Type {
    BARREN(0,"",""),
    // animal order must match the item meta value
    SHEEP(1,"Sheep","sheep"),HORSE(2,"Horse","horse"),DONKEY(3,"Donkey","donkey"),MULE(4,"Mule","mule"),
    COW(5,"Cow","cow"),MOOSHROOM(6,"MushroomCow","mooshroom"),PIG(7,"Pig","pig"),CHICKEN(8,"Chicken","chicken"),
    RABBIT(9,"Rabbit","rabbit"),WOLF(10,"Wolf","wolf"),OCELOT(11,"Ozelot","ocelot"),VILLAGER(12,"Villager","villager"),
    // any other registered creature; its id is stored on the egg
    CUSTOM(13,"*",""),
    POLARBEAR(14,"PolarBear","polar_bear"),LLAMA(15,"Llama","llama"),PARROT(16,"Parrot","parrot")
    ;
    static final String NBT_NAME = "pnk_EntityName";   // used by custom stork eggs to give hint in tooltip
    static final String NBT_RLOC = "pnk_EntityRLoc";   // for custom eggs, use this as loc
    static final String NBT_SOUL = "pnk_EntityXNbt";   // has the captured entity tag
    static final String NBT_INFO = "pnk_EntityInfo";   // our subcompound of various possible info
    private final int _meta;
    private final String _mcid;
    private final ResourceLocation _rloc;
    
    Type(int meta, String listid, String rloc) {
      _meta = meta;
      _mcid = listid;
      // An empty location string leaves _rloc null, which is why BARREN and CUSTOM need the
      // special handling in id(Type, ItemStack).
      _rloc = rloc.isEmpty() ? null : new ResourceLocation(rloc);
    }
    
    public final int meta() { return _meta; }
    public final String eid() { return _mcid; }
    
    /**
     * Linear scan by meta. An unknown meta or a type with an empty name falls back to BARREN. For
     * example, 0 and 20 give BARREN, while 13 gives CUSTOM because its name "*" is not empty.
     */
    static final Type find(int meta) {
      for (Type t : values())
        if (t.meta() == meta)
          return (t.eid().isEmpty() ? BARREN : t);
      return BARREN;
    }
    
    /**
     * An entity with no list name or no registry location is BARREN. A known name returns its own
     * type, and any other registered creature, such as one from another mod, becomes CUSTOM.
     */
    static final Type find(Entity entity) {
      final String s = EntityList.func_75621_b(entity);
      if ((s == null) || (id(entity) == null))
        return BARREN;
      for (Type t : values())
        if (t.eid().equals(s))
          return t;
      return CUSTOM;
    }
    
    @Nullable
    static final ResourceLocation id(Type type, ItemStack egg) {
      ResourceLocation rloc = null;
      if (type == CUSTOM) {
        final String s = (egg.func_77942_o() ? egg.func_77978_p().func_74779_i(NBT_RLOC) : "");
        if (!StringUtils.isBlank(s))
          rloc = new ResourceLocation(s);
      }
      else{
        rloc = type._rloc;
      }
      return rloc;
    }
    
    /**
     * Can be null for entities that are not registered. canDeliver and find(Entity) both treat
     * that as undeliverable.
     */
    static final ResourceLocation id(Entity entity) {
      return EntityList.func_191301_a(entity);
    }
  }
  private static final String _OID = "stork_egg";
  /**
   * Equals 17, the number of Type values; createRandom uses it as the upper bound of its roll.
   */
  private static final int TYPECOUNT = Type.values().length;
  private static final int _DATAFORMAT_VERSION = 3;

	/**
	 * Registers the item as meta-subtyped and non-damageable, with one egg per stack, matching
	 * getItemStackLimit.
	 */
	public StorkEgg() {
    super(_OID,false);
    func_77627_a(true).func_77656_e(0);
    func_77637_a(MinecraftGlue.CreativeTabs_misc);
    func_77625_d(1);
    autoregister();
  }

  @Override
  public final int getItemStackLimit(ItemStack stack) { return 1; }

  /**
   * Returns null when the stack is not a stork egg at all. This is distinct from BARREN, which is
   * a stork egg whose meta names no creature. Callers check for both.
   */
  @Nullable
  public static final Type creatureType(ItemStack stack) {
    Type type = null;
    if (stack.func_77973_b() instanceof StorkEgg)
      type = Type.find(stack.func_77960_j());
    return type;
  }

  /**
   * Requires an ageable, non-monster entity with a registry location, and then rejects any
   * location on the config exclusion list. A null entity fails the instanceof test, so a failed
   * entity creation in deliverCreature is handled here too.
   */
  public static final boolean canDeliver(Entity entity) {
    boolean ok = ((entity instanceof EntityAgeable) 
                   && (!MinecraftGlue.isMonster(entity))
                   && (Type.id(entity) != null));
    if (ok) {
      final ResourceLocation[] ignoredList = PinklyConfig.getInstance().getStorkDeliveryExclusions();
      if (ignoredList.length > 0) {
        final ResourceLocation eid = Type.id(entity);
        for (ResourceLocation ignored : ignoredList)
          if (eid.equals(ignored)) {
            ok = false;
            break;
          }
      }
    }
    return ok;
  }
  
  /**
   * The checks run from cheapest to most specific. The client side returns PASS so that only the
   * server spawns the creature. Non-real players FAIL. An edit-permission check on the adjacent
   * block, the config switch, a missing or BARREN type, and a click on bedrock or barrier all stop
   * the use before anything is created.
   */
  @Override
  public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ) {
    if (world.field_72995_K)
      return EnumActionResult.PASS;
    if (!MinecraftGlue.isRealPlayer(player))
      return EnumActionResult.FAIL;
    
    final ItemStack stack = player.func_184586_b(hand);
    if (!player.func_175151_a(pos.func_177972_a(side), side, stack))
      return EnumActionResult.PASS;
    
    if (!PinklyConfig.getInstance().allowStorkDeliveryService())
      return EnumActionResult.PASS;
    
    final Type type = creatureType(stack);
    if ((type==null) || (type == Type.BARREN)) 
        return EnumActionResult.FAIL;
    
    final IBlockState hit = world.func_180495_p(pos);
    if ((hit.func_177230_c() == MinecraftGlue.Blocks_bedrock) || 
        (hit.func_177230_c() == MinecraftGlue.Blocks_barrier))
        return EnumActionResult.PASS;

    // The creature appears in the block next to the clicked face, centred horizontally at x+0.5
    // and z+0.5.
    final BlockPos cpos = pos.func_177972_a(side);
    double dy = 0.0;
    // Clicking the top of a fence or pole at y=64 gives cpos y=65 and a spawn height of 65.5.
    if ((side == EnumFacing.UP) 
        && (((hit.func_177230_c() instanceof BlockFence)) || (hit.func_177230_c() instanceof PinklyPoleBlock)))
      dy = 0.5;  // lift it a bit above the fence

    final EntityCreature eggentity = deliverCreature(world, type, cpos.func_177958_n()+0.5, cpos.func_177956_o()+dy, cpos.func_177952_p()+0.5, stack, player);
    if (eggentity != null) {
        // A renamed egg passes its custom name to the new creature, and the creature is also
        // marked by the following call.
        if (stack.func_82837_s()) {
          eggentity.func_96094_a(stack.func_82833_r());
          eggentity.func_110163_bv();
        }
        // Only survival players use up the egg; other players keep it.
        if (MinecraftGlue.getPlayerInSurvival(player))
          MinecraftGlue.ItemStacks_decrBy(stack, 1);          
    }
    // A failed delivery returns FAIL, and the egg has not been decremented on that path.
    return (eggentity == null) ? EnumActionResult.FAIL: EnumActionResult.SUCCESS; 
  }


  /**
   * Produces 0 to 16, one render meta per Type, which is correct only while each meta equals its
   * enum position.
   */
  @Override
  public final int[] getInventoryRenderingMetas() {
    final int[] metas = new int[Type.values().length];
    for (int i=0; i<metas.length; ++i)
      metas[i] = i;
    return metas;
  }

  /**
   * All metas share the single rendering name.
   */
  @Override
  public final String[] getInventoryRenderingNames() { return new String[]{_OID}; }

  /**
   * Resolves the location, confirms it is registered, creates the entity and re-checks canDeliver
   * on the real instance. The entity is then placed facing a random direction, restored by
   * initFeatures and added to the world. Particles and the ambient sound happen only after a
   * successful spawn; every other path returns null. The final cast holds because EntityAgeable is
   * a kind of EntityCreature.
   */
  private static EntityCreature deliverCreature(World world, Type type, double x, double y, double z, ItemStack egg, EntityPlayer player) {
    EntityAgeable ageable = null;
    final ResourceLocation entityid = Type.id(type,egg);
    if ((entityid != null) && (EntityList.func_180125_b(entityid))) {
        final Entity genentity = EntityList.func_188429_b(entityid, world);
        if (canDeliver(genentity)) {
          final EntityAgeable eggentity = (EntityAgeable) genentity;
          // The yaw is a random angle from 0 to 360 wrapped into -180 to 180. Head and body
          // rotation are then copied from it so the creature does not turn on its first tick.
          eggentity.func_70012_b(x, y, z, MathHelper.func_76142_g(world.field_73012_v.nextFloat() * 360.0f), 0.0f);
          eggentity.field_70759_as = eggentity.field_70177_z;
          eggentity.field_70761_aq = eggentity.field_70177_z;
          // The short-circuit means a creature whose saved state failed to load is never added to
          // the world.
          if ((initFeatures(world, eggentity, type, egg, player)) && (world.func_72838_d(eggentity))) {
            final BlockPos at = new BlockPos(eggentity);
            MinecraftGlue.Effects.spawnPinklyParticles(world, at);
            eggentity.func_70642_aH();
            ageable = eggentity;
          }
        }
    }
    return (EntityCreature) ageable;
  }
  
  /**
   * There are two restore paths. For VILLAGER, LLAMA and CUSTOM eggs that carry a full saved
   * state, that state is loaded as-is, and age is not changed, so the creature keeps its captured
   * age. Every other case uses the feature subcompound. In that path, inited records whether spawn
   * setup has already run or been replaced, and aged records whether the age was already handled.
   * The closing steps apply generic spawn setup and baby age only where those flags are still
   * false, so this path always returns true.
   */
  private static boolean initFeatures(World world, EntityAgeable eggentity, Type type, ItemStack egg, EntityPlayer player) {
    final NBTTagCompound soul = egg.func_179543_a(Type.NBT_SOUL);
    if (soul != null) {
        switch (type) {
          case VILLAGER: case LLAMA: case CUSTOM:
            boolean ok = false;
            try {
              eggentity.func_70037_a(soul);
              ok = true;
            } catch(Exception e) {
              // a bad captured state just reports failure
            }
            // Runs whether or not the load succeeded.
            checkNitwitEasterEgg(eggentity, egg, player);
            return ok;
          default:
            break;
        }
    }
    boolean inited = false;
    boolean aged = false;
    BlockPos at = new BlockPos(eggentity);
    NBTTagCompound features = egg.func_179543_a(Type.NBT_INFO);
    if (features != null) {
      switch (type) {
        // The registry profession name is tried first and the numeric profession second. The
        // villager is always made a baby. When neither profession applies, inited stays false, so
        // the generic spawn setup at the end chooses one.
        case VILLAGER:
          final EntityVillager villager = (EntityVillager) eggentity;
          // 1. profession by registry name
          if (features.func_150297_b("ProfessionName", 8)) {
            final ResourceLocation rL = new ResourceLocation(features.func_74779_i("ProfessionName"));
            final VillagerRegistry.VillagerProfession profession = ForgeRegistries.VILLAGER_PROFESSIONS.getValue(rL);
            if (profession != null) {
              villager.setProfession(profession);
              inited = true;
            }
          }
          // 2. fall back to the numeric profession
          if ((!inited) && (features.func_150297_b("Profession", 3))) {
            final int profession = features.func_74762_e("Profession");
            if (MinecraftGlue.Villagers.isKnownVillagerProfession(profession)) {
              villager.func_70938_b(profession);
              inited = true;
            }
          }
          // 3. spawn as a baby
          villager.func_70873_a(MinecraftGlue.CHILD_SPAWN_AGE());
          // Runs the villager's own setup with the difficulty at its position, only when a saved
          // profession was applied.
          if (inited)
            villager.func_190672_a(world.func_175649_E(at), null, false);
          aged = true;
          break;
        // Only horses get group data carrying the saved variant into spawn setup; horse and llama
        // variants are then set explicitly, while donkeys and mules keep whatever spawn setup
        // chose. Stats are restored only when Health was saved, which createFrom does just for
        // adults. In that case the animal is tamed to the player and healed to its new maximum
        // health. The baby age is applied afterwards by the closing step, because aged stays
        // false.
        case LLAMA: case HORSE: case DONKEY: case MULE:
          final boolean isHorse = (type == Type.HORSE);
          final boolean isLlama = (type == Type.LLAMA);
          final AbstractHorse horse = (AbstractHorse) eggentity;
          final EntityHorse.GroupData data = (isHorse ? new EntityHorse.GroupData(features.func_74762_e("Variant")) : null);
          eggentity.func_180482_a(world.func_175649_E(at), (IEntityLivingData) data);
          if (isHorse)
          	((EntityHorse)horse).func_110235_q(features.func_74762_e("Variant"));
          if (isLlama)
          	((EntityLlama)horse).func_190710_o(features.func_74762_e("Variant"));
          if (features.func_74764_b("Health")) {
            horse.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(features.func_74769_h("Health"));
            if (isHorse) {
              horse.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(features.func_74769_h("Speed"));
              horse.func_110140_aT().func_111152_a("horse.jumpStrength")
                   .func_111128_a(features.func_74769_h("Jump"));
            }
            if (isLlama) {
              // llama strength setter is not public
              try {
                // The setter is looked up under both of its method names. Any failure during
                // lookup or invocation leaves the strength that spawn setup rolled.
                final Method setStrength = ReflectionHelper.findMethod(EntityLlama.class, "setStrength", "func_190706_p", new Class[] {int.class} );
                setStrength.invoke(horse,features.func_74762_e("Muscle"));
              }
              catch (Throwable _e) {
                // keep the spawned strength
              }
            }
            horse.func_110263_g(player);
            horse.func_70606_j(horse.func_110138_aP());
          }
          inited = true;
          break;
        // Spawn setup picks a random fleece, so the saved colour must be applied after it.
        case SHEEP:
          final EntitySheep sheep = (EntitySheep) eggentity;
          eggentity.func_180482_a(world.func_175649_E(at), null);
          sheep.func_175512_b(EnumDyeColor.func_176764_b(features.func_74771_c("Color")));
          inited = true;
          break;
        // A tamed wolf is bound to the player and gets its saved collar colour, or pink if none
        // was saved; the numeric-type check accepts any number type. An untamed wolf only gets the
        // generic spawn setup at the end. Both branches set aged, so no baby age is applied to
        // wolves here.
        case WOLF:
          final EntityWolf wolf = (EntityWolf) eggentity;
          if (features.func_74767_n("Tame")) {
            wolf.func_193101_c(player);
            if (features.func_150297_b("Variant", 99))
              wolf.func_175547_a(EnumDyeColor.func_176764_b(features.func_74771_c("Variant")));
            else
              wolf.func_175547_a(EnumDyeColor.PINK);
            aged = true;
            break;
          }
          aged = true;
          break;
        // A tamed ocelot is bound to the player and keeps its saved skin, or gets skin 2 when none
        // was stored. Untamed ocelots get only the generic setup.
        case OCELOT:
          final EntityOcelot ocelot = (EntityOcelot) eggentity;
          if (features.func_74767_n("Tame")) {
            ocelot.func_193101_c(player);
            if (features.func_150297_b("Variant", 99))
              ocelot.func_70912_b(features.func_74762_e("Variant"));
            else
              ocelot.func_70912_b(2);
          }
          aged = true;
          break;
        // Spawn setup runs first, so a saved variant overwrites the randomly chosen one. Tameness
        // is restored only when flagged.
        case PARROT:
          final EntityParrot parrot = (EntityParrot) eggentity;
          eggentity.func_180482_a(world.func_175649_E(at), null);
          if (features.func_74767_n("Tame"))
            parrot.func_193101_c(player);
          if (features.func_150297_b("Variant", 99))
            parrot.func_191997_m(features.func_74762_e("Variant"));
          inited = true;
          aged = true;
          break;
        default:
          break;
      }
    }
    if (!inited)
      eggentity.func_180482_a(world.func_175649_E(at), null);
    if (!aged)
      eggentity.func_70873_a(MinecraftGlue.CHILD_SPAWN_AGE());
    return true;
  }

  /**
   * Stores the value as a double and appends a short tip made of the key's first letter and the
   * value. Values above 1 are shown with no decimals and others with two. For example, Health
   * 22.0, Jump 0.7 and Speed 0.3 build "H=22,J=0.70,S=0.30".
   */
  static final void saveHorseAttr(NBTTagCompound features, String attrid, double d, StringBuilder more) {
    features.func_74780_a(attrid,d);
    if (more.length() > 0) 
      more.append(",");
    more.append(attrid.charAt(0)).append("=").append(String.format(d > 1.0 ? "%.0f" : "%,.2f",d));
  }
  
  /**
   * Builds an egg whose meta is the entity's type. A CUSTOM egg also stores the translated name
   * and the registry location needed to respawn it. The entity must have a registry location,
   * because its namespace is read unconditionally. A non-vanilla namespace is recorded for the
   * tooltip, and for CUSTOM creatures from mods listed in the config it forces the full state to
   * be captured. A custom name is kept both in the features and as the egg's own display name.
   */
  static final ItemStack createFrom(Entity entity, EntityPlayer forPlayer, ItemStack helditem) {
    final Type type = Type.find(entity);
    final ItemStack egg = create(type);
    final ResourceLocation eid = Type.id(entity);
    boolean forceSoulCaptured = false;
    
    if (type == Type.CUSTOM) {
      egg.func_77983_a(Type.NBT_NAME, new NBTTagString(MinecraftGlue.NPE.getTranslatedName(entity)));
      egg.func_77983_a(Type.NBT_RLOC, new NBTTagString(eid.toString()));
    }

    final NBTTagCompound features = MinecraftGlue.ItemStacks_getTagCompoundNonNull(egg, Type.NBT_INFO);
    
    final String emodid = eid.func_110624_b();
    if (!"minecraft".equals(emodid)) {
      features.func_74778_a("sourceModId", emodid);
      forceSoulCaptured = (type == Type.CUSTOM) && PinklyConfig.getInstance().isCreatureChangingMod(emodid);
    }
    if (entity.func_145818_k_()) {
      final String name = entity.func_95999_t();
      features.func_74778_a("displayName", name);
      egg.func_151001_c(name);
    }
    // Saves the capture position as "x y z", for example "12 64 -30". The builder is then cleared
    // and reused for the type-specific tips.
    final BlockPos epos = entity.func_180425_c();
    final StringBuilder more = new StringBuilder(32);
    more.append(epos.func_177958_n()).append(" ");
    more.append(epos.func_177956_o()).append(" ");
    more.append(epos.func_177952_p());
    features.func_74778_a("locationXyz",more.toString());
    more.setLength(0);
    
    switch (type) {
      // Saves the profession registry name and its number, which initFeatures tries in that same
      // order. The tip shows the translated career name when a career is set; this uses career
      // minus one as an index. Otherwise it shows the translated profession number, or "unknown"
      // when the number is not a known profession.
      case VILLAGER:
        final EntityVillager npc = (EntityVillager) entity;
        final VillagerRegistry.VillagerProfession profession = npc.getProfessionForge();
        features.func_74778_a("ProfessionName", String.valueOf(profession.getRegistryName()));
        final int n = npc.func_70946_n();
        features.func_74768_a("Profession", n);
        String tip = "unknown";
        final int career = MinecraftGlue.Villagers.getVillagerCareer(npc);
        if (career > 0)
          tip = MinecraftGlue.Strings.translate("entity.Villager." + profession.getCareer(career -1).getName());
        else {
          if (MinecraftGlue.Villagers.isKnownVillagerProfession(n)) 
            tip = "" + n;
          tip = MinecraftGlue.Strings.translate("villager.prof." + tip);
        }
        more.append(tip);
        break;
      // The Type code is 0 for horse, 1 for donkey, 2 for mule and 3 for llama. The variant is 0
      // for donkeys and mules. Stats are saved only for adults, so a baby's egg has no Health and
      // initFeatures skips the stat restore.
      case HORSE: case DONKEY: case MULE: case LLAMA:
        final boolean isHorse = (type == Type.HORSE);
        final boolean isLlama = (type == Type.LLAMA);
        final AbstractHorse animal = (AbstractHorse) entity;
        features.func_74768_a("Type", isHorse ? 0 : (isLlama ? 3 : (type == Type.DONKEY ? 1 : 2)) );
        features.func_74768_a("Variant", isHorse ? ((EntityHorse)animal).func_110202_bQ() : (isLlama ? ((EntityLlama)animal).func_190719_dM() : 0));
        if (!animal.func_70631_g_()) {
          saveHorseAttr(features,"Health",animal.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111125_b(),more);
          saveHorseAttr(features,"Jump",animal.func_110215_cj(),more);
          saveHorseAttr(features,"Speed",animal.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111125_b(),more);
          if (isLlama) {
            saveHorseAttr(features,"Muscle",((EntityLlama)entity).func_190707_dL(),more);
          }
        }
        break;
      case SHEEP:
        final EntitySheep sheep = (EntitySheep) entity;
        // Saves the fleece colour as the dye's metadata byte, which initFeatures turns back into a
        // colour.
        features.func_74774_a("Color", (byte) sheep.func_175509_cj().func_176765_a());
        break;
      case WOLF:
        final EntityWolf wolf = (EntityWolf) entity;
        features.func_74757_a("Tame", wolf.func_70909_n());
        if (wolf.func_70909_n())
          features.func_74774_a("Variant", (byte) wolf.func_175546_cu().func_176765_a());
        break;
      case OCELOT:
        final EntityOcelot ocelot = (EntityOcelot) entity;
        features.func_74757_a("Child", ocelot.func_70631_g_());
        features.func_74757_a("Tame", ocelot.func_70909_n());
        if (ocelot.func_70909_n())
          features.func_74774_a("Variant", (byte) ocelot.func_70913_u());
        break;
      case PARROT:
        final EntityParrot parrot = (EntityParrot) entity;
        features.func_74768_a("Variant", parrot.func_191998_ds());
        features.func_74757_a("Tame", parrot.func_70909_n());
        break;
      default:
        break;
    }
    // Stored only when some type added a tip, so the tooltip's specifics line appears only then.
    if (more.length() > 0)
      features.func_74778_a("moreTips", more.toString());
    
    // keep the full entity state if captured with a soul capture apple (or the mod requires it)
    if (StorkApple.isSoulCapture(helditem) || forceSoulCaptured) {
      // The entity's full saved state goes into its own subcompound, which initFeatures loads for
      // VILLAGER, LLAMA and CUSTOM eggs.
      final NBTTagCompound all = MinecraftGlue.ItemStacks_getTagCompoundNonNull(egg, Type.NBT_SOUL);
      ((EntityCreature)entity).func_70014_b(all);
    }
    
    return egg;
	}

  /**
   * Every egg is created through createCustom with the current data format version.
   */
  private static final ItemStack create(int meta) {
  	return PinklyItem.createCustom(PinklyItems.storkegg, 1, meta, _DATAFORMAT_VERSION);
  }
  
  private static final ItemStack create(Type type) { return create(type.meta()); }
  
  /**
   * The roll gives 0 to 16, and the clamp turns 0 into 1. CUSTOM (13) is then replaced by SHEEP,
   * since a random egg has no stored location. Sheep therefore come from three of the seventeen
   * outcomes: 0, 1 and 13.
   */
  public static final ItemStack createRandom(EntityPlayer forPlayer) {
    int meta = MathHelper.func_76125_a(forPlayer.func_130014_f_().field_73012_v.nextInt(TYPECOUNT),1,TYPECOUNT-1);
    if (meta == Type.CUSTOM.meta())
      meta = Type.SHEEP.meta();
    return create(meta);
  }

  /**
   * Tooltip lines come in a fixed order: the original name, or else a wish or captured-soul line;
   * then the source mod, the capture location, and the specifics. The info variable is assigned
   * inside the first condition before displayName is tested, so it is non-null whenever the
   * feature subcompound exists, even without a name.
   */
  @Override @SideOnly(Side.CLIENT)
  public void func_77624_a(ItemStack stack, World world, List tooltip, ITooltipFlag flags) {
    super.func_77624_a(stack, world, tooltip, flags);
    final Type type = creatureType(stack);
    if ((type==null) || (type==Type.BARREN))
      return;
    boolean named = false;
    final String FR = "" + TextFormatting.RESET + TextFormatting.GRAY;
    NBTTagCompound info = null;
    if ((stack.func_77942_o()) && ((info = stack.func_179543_a(Type.NBT_INFO)) != null) && (info.func_150297_b("displayName",8))) { 
      final String displayString = "" + TextFormatting.BLUE + MinecraftGlue.Strings.translate("tooltip.origname") + FR + info.func_74779_i("displayName") + TextFormatting.RESET;
      tooltip.add(displayString);
      named = true;
    }
    if (!named) {
      String tip = (stack.func_77942_o() ? stack.func_77978_p().func_74779_i(Type.NBT_NAME) : "");
      String tiplabel = null;
      TextFormatting labelcolor = TextFormatting.BLUE;
      
      // eggs with a captured soul get their own label and color
      if (stack.func_179543_a(Type.NBT_SOUL) != null) {
        tiplabel = "tooltip.soul.captured";
        if (tip.isEmpty())
          tip = MinecraftGlue.NPE.getTranslatedName(type.eid());
        labelcolor = TextFormatting.GOLD;
      }
      else {
        tiplabel = "tooltip.babywish";
        // Builds keys such as "baby.sheep.name". Lowercasing with Locale.US keeps names containing
        // I, such as VILLAGER, from changing under locales with different casing rules.
        if (tip.isEmpty())
          tip = MinecraftGlue.Strings.translate("baby." + type.name().toLowerCase(Locale.US) + ".name");
      }
      final String displayString = "" + labelcolor + MinecraftGlue.Strings.translate(tiplabel) + FR + tip + TextFormatting.RESET;
      tooltip.add(displayString);
    }
    if (info != null) {
      if (info.func_150297_b("sourceModId",8)) {
        final String displayString = "" + TextFormatting.BLUE + MinecraftGlue.Strings.translate("tooltip.sourceMod.label") + FR + info.func_74779_i("sourceModId") + TextFormatting.RESET;
        tooltip.add(displayString);
      }
      if (info.func_150297_b("locationXyz",8)) {
        final String displayString = "" + TextFormatting.BLUE + MinecraftGlue.Strings.translate("tooltip.location.label") + FR + info.func_74779_i("locationXyz") + TextFormatting.RESET;
        tooltip.add(displayString);
      }
      if (info.func_150297_b("moreTips",8)) {
        final String displayString = "" + TextFormatting.DARK_BLUE + MinecraftGlue.Strings.translate("tooltip.specifics.label") + FR + info.func_74779_i("moreTips") + TextFormatting.RESET;
        tooltip.add(displayString);
      }
    }
  }

  // lucky adult-villager owners whose reputation is not too low
  private static boolean isLuckyPlayer(EntityPlayer player, EntityVillager villager) {
    boolean is = false;
    if ((!villager.func_70631_g_()) && (PinklyEnchants.isLucky(player,false,1.0F))) {
      is = !MinecraftGlue.Villagers.isPlayerReputationTooLow(villager,player);
    }
    return is;
  }
  
  // a plain nitwit delivered to a lucky player gets its inventory filled from a loot table
  private static void checkNitwitEasterEgg(EntityAgeable eggentity, ItemStack egg, EntityPlayer player) {    
    // The exact-class test excludes any subclass of EntityVillager.
    if (eggentity.getClass() != EntityVillager.class)
      return;
    final EntityVillager villager = (EntityVillager)eggentity;
    if ((MinecraftGlue.Villagers.isNitwit(villager)) && (isLuckyPlayer(player, villager))) {
      // The inventory is cleared and then filled from the mod's lucky-nitwit loot table, using the
      // player's luck. The cast to WorldServer holds because delivery happens only after
      // func_180614_a has returned on the client side.
      final IInventory inventory = villager.func_175551_co();
      inventory.func_174888_l();
      final World world = villager.func_130014_f_();
      final LootTable loottable = MinecraftGlue.Loot.getModdedLootTable(PinklyItems.loot_lucky_nitwit, world);
      final LootContext.Builder lcb = new LootContext.Builder((WorldServer)world);
      lcb.func_186469_a(player.func_184817_da());
      loottable.func_186460_a(inventory, world.field_73012_v, lcb.func_186471_a());
      inventory.func_70296_d();
    }
  }
}
