package org.oblevik.mcmods.styledblocks;

import java.util.List;
import java.util.Vector;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.monster.AbstractIllager;
import net.minecraft.entity.monster.AbstractSkeleton;
import net.minecraft.entity.monster.EntityPigZombie;
import net.minecraft.entity.monster.EntitySilverfish;
import net.minecraft.entity.monster.EntitySpider;
import net.minecraft.entity.monster.EntityWitch;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemFishFood;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.translation.I18n;
import net.minecraftforge.oredict.OreDictionary;
import org.apache.commons.lang3.ClassUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

public class MinecraftGlue {

  public static final Item Items_air=Items.field_190931_a;
  public static final Item Items_boat=Items.field_151124_az;

  public static final class Strings {

    public static final String translate(final String key) {
      return I18n.func_74838_a(key);
    }

    public static final String translateFormatted(final String key, final Object... format) {
      return I18n.func_74837_a(key,format);
    }

    public static final boolean hasTranslation(final String key) {
      return I18n.func_94522_b(key);
    }

    public static final String translateDefault(final String key, final String defaultValue) {
      final String tested=translate(key);
      // A lookup that gives back the key itself, or only whitespace, counts as having no
      // translation. For example, translateDefault("a.b","Fallback") returns "Fallback" when the
      // lookup yields "a.b".
      if (key.equals(tested) || StringUtils.isBlank(tested)) return defaultValue;
      return tested;
    }
  }

  /**
   * Owner definition built from a real player or from stored owner values.
   */
  public static final class OwnerDef {
    public String uuid;
    public String name;

    OwnerDef() {}

    OwnerDef(@Nonnull final EntityPlayer player) {
      this.uuid=player.func_189512_bd();
      this.name=player.func_70005_c_();
    }
  }

  /**
   * Helpers for the instructions compound kept in an item stack's NBT data (version, mod id,
   * owner and other flags).
   */
  public static final class Instructions {

    @Nonnull
    public static final NBTTagCompound createshell(@Nonnull final ItemStack stack) {
      // Every helper reads and writes this one compound name. Renaming it would leave the
      // instructions already stored on existing stacks unread.
      return ItemStacks_getTagCompoundNonNull(stack,"_Hord_Instructions");
    }

    @Nonnull
    public static final NBTTagCompound createshell(@Nonnull final ItemStack stack,@Nonnull final String modid) {
      final NBTTagCompound nbt_instr=createshell(stack);
      // An empty modid leaves any ModId already stored untouched.
      if ((! modid.isEmpty())) {
        nbt_instr.func_74778_a("ModId",modid);
      }
      return nbt_instr;
    }

    @Nonnull
    public static final NBTTagCompound create(@Nonnull final ItemStack stack,final int currentVersion) {
      // The version is stored as a byte, so it must be 1 to 127. A value of 128 would wrap to a
      // negative byte, so it is rejected here.
      Validate.isTrue(currentVersion > 0 && currentVersion<128,"Invalid version");
      final NBTTagCompound nbt_instr=createshell(stack);
      nbt_instr.func_74774_a("Version",(byte)currentVersion);
      return nbt_instr;
    }

    @Nonnull
    public static final NBTTagCompound create(@Nonnull final ItemStack stack,final int currentVersion,@Nonnull final String modid) {
      // The assert runs only when assertions are enabled. Without it, a null modid fails on
      // isEmpty below.
      assert(modid != null);  // empty strings are accepted, null is not
      final NBTTagCompound nbt_instr=create(stack,currentVersion);
      // an empty modid sets the version but no mod id
      if (! modid.isEmpty()) {
        nbt_instr.func_74778_a("ModId",modid);
      }
      return nbt_instr;
    }

    public static final boolean present(@Nullable final ItemStack stack) {
      return (!ItemStacks_isEmpty(stack) ? (stack.func_179543_a("_Hord_Instructions") != null) : false);
    }

    @Nullable
    public static final NBTTagCompound get(@Nullable final ItemStack stack) {
      NBTTagCompound nbt_instr=null;
      if (! ItemStacks_isEmpty(stack)) {
        nbt_instr=stack.func_179543_a("_Hord_Instructions");
      }
      return nbt_instr;
    }

    @Nullable
    public static final NBTTagCompound get(@Nullable final ItemStack stack,final int requiredVersion,final boolean olderOk) {
      // This uses the same 1 to 127 range as create, so the required value can be compared
      // directly with the stored byte.
      Validate.isTrue(requiredVersion > 0 && requiredVersion < 128,"Invalid version (not allowed to be lte 0");
      NBTTagCompound nbt_instr=null;

      final NBTTagCompound tst_instr=get(stack);
      // A missing Version, or one not stored with the checked tag type, gives null.
      if ((tst_instr != null && tst_instr.func_150297_b("Version",1))) {
        // a zero version never matches
        final byte v=tst_instr.func_74771_c("Version");
        // With requiredVersion 3, a stored 3 always matches, and 1 or 2 match only when olderOk is
        // set. A stored 4 never matches. A negative stored byte is below any required version, so
        // it passes when olderOk is set.
        if ((v != 0) && (requiredVersion == v || (olderOk && v < requiredVersion))) {
          nbt_instr=tst_instr;
        }
      }

      return nbt_instr;
    }

    public static final void remove(@Nonnull final ItemStack stack) {
      stack.func_190919_e("_Hord_Instructions");
    }

    public static final void copyinit(@Nonnull final ItemStack from,@Nonnull final ItemStack to) {
      final NBTTagCompound nbt_instr=Instructions.get(from);
      // The target's compound is removed first. A source without instructions therefore leaves the
      // target with none, rather than with its old ones.
      to.func_190919_e("_Hord_Instructions");
      if (nbt_instr != null) {
        final NBTTagCompound cpy_instr=nbt_instr.func_74737_b();
        to.func_77983_a("_Hord_Instructions",cpy_instr);
      }
    }

    public static final boolean isCustomFor(@Nullable final ItemStack stack,@Nonnull final String modid) {
      assert(modid != null);
      final NBTTagCompound instr=Instructions.get(stack);
      return instr != null && modid.equals(instr.func_74779_i("ModId"));
    }

    public static final boolean isXEnchanted(@Nullable final ItemStack stack,@Nonnull final String modid) {
      assert(modid != null);
      final NBTTagCompound nbt_instr=Instructions.get(stack);
      // The stack must carry this modid, and PrizeEnchant must be above zero. Zero or negative
      // values do not count.
      return (nbt_instr != null && modid.equals(nbt_instr.func_74779_i("ModId")) && nbt_instr.func_74762_e("PrizeEnchant")>0);
    }

    public static final boolean hasXGearFlag(@Nullable final ItemStack stack,@Nonnull final String modid) {
      assert(modid != null);
      final NBTTagCompound nbt_instr=Instructions.get(stack);
      // isXEnchanted being true guarantees the compound exists, so nbt_instr cannot be null at
      // this point.
      return (isXEnchanted(stack,modid) && nbt_instr.func_74767_n("XGear"));
    }

    public static final boolean hasXFoodFlag(@Nullable final ItemStack stack) {
      final NBTTagCompound nbt_instr=Instructions.get(stack);
      // XFood must be both present and true.
      return (nbt_instr != null && nbt_instr.func_74764_b("XFood") && nbt_instr.func_74767_n("XFood"));
    }

    public static final int getInteger(@Nullable final ItemStack stack,@Nonnull final String tagid,final int defaultValue) {
      final NBTTagCompound nbt_instr=Instructions.get(stack);
      // defaultValue is returned when there is no compound, or when tagid is not stored with the
      // checked tag type.
      if ((nbt_instr != null && nbt_instr.func_150297_b(tagid,99))) {
        return nbt_instr.func_74762_e(tagid);
      }
      return defaultValue;
    }

    /**
     * @param nullValue what to use as old value when none found
     */
    public static final int setInteger(@Nullable final ItemStack stack,@Nonnull final String tagid,final int value,final int nullValue) {
      // The old value is read before the write. nullValue is reported when nothing was stored.
      final int oldValue=Instructions.getInteger(stack,tagid,nullValue);
      Instructions.createshell(stack).func_74768_a(tagid,value);
      return oldValue;
    }

    /**
     * Renames the stack the way an anvil does; a blank name clears a custom name.
     * 
     * @return the cost as anvil operations, not XP levels
     */
    public static final int renameLikeAnvil(@Nonnull final ItemStack target,String newname) {
      // The cost is 0 or 1. A blank name costs 1 only when a custom name was there to clear.
      // Renaming to the current display name costs 0.
      int cost=0;
      if (StringUtils.isBlank(newname)) {
        if (target.func_82837_s()) {
          target.func_135074_t();
          cost++;
        }
      } else if (! newname.equals(target.func_82833_r())) {
        target.func_151001_c(newname);
        cost++;
      }
      return cost;
    }

    /**
     * @param creation the item in the result slot
     * @param original the item in the input slot
     * @param newname the new display name
     * @return the cost as anvil operations
     */
    public static final int namedOnAvil(@Nonnull final ItemStack creation,@Nonnull final ItemStack original,final String newname) {
      int cost=0;

      // a blank name leaves the creation's name as it is
      if (! StringUtils.isBlank(newname) && ! newname.equals(original.func_82833_r())) {
        creation.func_151001_c(newname);
        cost++;
      }

      return cost;
    }

    /**
     * When the stack has no owner (or <code>forced</code> is set) ownership is given to the player.
     * Otherwise, if the present owner does <b>not</b> match the player, nothing changes.
     * 
     * @return whether or not player was set as owner
     */
    public static final boolean setOwner(final ItemStack stack,final EntityPlayer player,final boolean forced) {
      // An empty stack, or a player for whom isRealPlayer is false, is never given ownership.
      if (ItemStacks_isEmpty(stack) || ! isRealPlayer(player)) return false;
      boolean setted=false;
      final String uuid=player.func_189512_bd();
      // A blank player uuid writes nothing and returns false.
      if (! StringUtils.isBlank(uuid)) {
        // The compound is only reached after the checks above, so a rejected call adds no
        // instructions to the stack.
        final NBTTagCompound instr=Instructions.createshell(stack);
        // Without forced, only a non-empty and different stored uuid blocks the change. An empty
        // stored OwnerUUID counts as unowned. The same uuid is rewritten, which refreshes the
        // stored name.
        if (! forced && instr.func_150297_b("OwnerUUID",8)) {
          String uuid_present=instr.func_74779_i("OwnerUUID");
          if (! uuid_present.isEmpty() && ! uuid.equals(uuid_present)) {
            return false;
          }
        }
        instr.func_74778_a("OwnerUUID",uuid);
        instr.func_74778_a("OwnerName",player.func_70005_c_());
        setted=true;
      }
      return setted;
    }

    /**
     * This overload does not check the uuid. It drops any stored name, since no name is known for
     * this uuid.
     */
    public static final boolean setOwner(final ItemStack stack,final String uuid) {
      if (ItemStacks_isEmpty(stack)) return false;
      final NBTTagCompound instr=Instructions.createshell(stack);
      instr.func_74778_a("OwnerUUID",uuid);
      instr.func_82580_o("OwnerName");
      return true;
    }

    public static final boolean setOwner(final ItemStack stack,@Nonnull final OwnerDef owner) {
      // Unlike the uuid-only overload, a blank uuid is rejected here.
      if (ItemStacks_isEmpty(stack) || StringUtils.isBlank(owner.uuid)) return false;
      final NBTTagCompound instr=Instructions.createshell(stack);
      instr.func_74778_a("OwnerUUID",owner.uuid);
      // A blank name removes the stored one, so a stale name is never paired with the new uuid.
      if (StringUtils.isBlank(owner.name))
        instr.func_82580_o("OwnerName");
      else
        instr.func_74778_a("OwnerName",owner.name);
      return true;
    }

    @Nullable
    public static String getOwner(final ItemStack stack) {
      final OwnerDef owner=getOwnerDef(stack);
      return (owner != null ? owner.uuid : null);
    }

    @Nullable
    public static OwnerDef getOwnerDef(final ItemStack stack) {
      OwnerDef owner=null;
      if (! ItemStacks_isEmpty(stack)) {
        final NBTTagCompound instr=get(stack);
        if (instr != null) {
          // A whitespace-only uuid means no owner. A stored uuid is returned trimmed.
          final String uuid=StringUtils.trimToNull(instr.func_74779_i("OwnerUUID"));
          if (uuid != null) {
            owner=new OwnerDef();
            owner.uuid=uuid;
            // The name is read only when it is stored with the checked tag type. Otherwise it
            // stays null.
            if (instr.func_150297_b("OwnerName",8)) {
              owner.name=instr.func_74779_i("OwnerName");
            }
          }
        }
      }
      return owner;
    }

    /**
     * Tests for ownership by the player.
     * 
     * @param emptyIsMatch result to give when the stack is unowned
     * @return matching result
     */
    public static final boolean isOwner(final ItemStack stack,final EntityPlayer player,final boolean emptyIsMatch) {
      NBTTagCompound instr=Instructions.get(stack);
      // No compound and an empty OwnerUUID both give emptyIsMatch. The stored uuid is compared as
      // is, without trimming.
      boolean is=(instr != null);
      if (is) {
        String uuid=instr.func_74779_i("OwnerUUID");
        if (uuid.isEmpty()) {
          is=emptyIsMatch;
        } else {
          is=uuid.equals(player.func_189512_bd());
        }
      } else {
        is=emptyIsMatch;
      }
      return is;
    }

    public static final boolean isOwnerOrUnowned(final ItemStack stack,final EntityPlayer player) {
      return isOwner(stack,player,true);
    }

    public static final void clearOwner(final ItemStack stack) {
      if (ItemStacks_isEmpty(stack)) return;
      final NBTTagCompound instr=Instructions.get(stack);
      // Only the owner keys are removed. The compound and its other flags stay.
      if (instr != null) {
        instr.func_82580_o("OwnerUUID");
        instr.func_82580_o("OwnerName");
      }
    }

    public static final boolean hasOwner(final ItemStack stack) {
      final NBTTagCompound instr=Instructions.get(stack);
      // The stored uuid is tested without trimming, as in isOwner.
      return(instr != null ? ! instr.func_74779_i("OwnerUUID").isEmpty() : false);
    }
  }

  public static final class NPE {

    public static final boolean isaWitch(final EnumCreatureAttribute creatureType,final boolean modded) {
      // UNDEFINED always counts. With modded set, any attribute whose name contains "WITCH" also
      // counts.
      return (creatureType == EnumCreatureAttribute.UNDEFINED) || (modded && (creatureType != null) && creatureType.name().contains("WITCH"));
    }

    public static final boolean isaWitch(final Entity target,final boolean modded) {
      // String.valueOf turns a null registry name into "null", so the comparison does not throw.
      return (target != null) && (target instanceof EntityWitch || (modded && "enderzoo:witherwitch".equals(String.valueOf(EntityList.func_191301_a(target)))));
    }

    public static final boolean isaFish(final ItemStack stack,final boolean modded) {
      if (ItemStacks_isEmpty(stack)) return false;
      final Item item=stack.func_77973_b();
      if (item instanceof ItemFishFood) return true;
      if (modded) {
        final String cn=item.getClass().getName();
        // Modded fish are matched only by fragments of the package and class name.
        if (cn.endsWith("ItemFish") && cn.contains(".aquaculture.")) return true;
        if (cn.endsWith("Cod") && cn.contains(".combustfish.")) return true;
      }
      return false;
    }

    public static final boolean isaSilverfish(final Entity target,final boolean modded) {
      // when not modded only the exact vanilla class counts
      return (modded && target instanceof EntitySilverfish) || ((! modded) && (target != null) && target.getClass().equals(EntitySilverfish.class));
    }

    public static final boolean isaSkeleton(final Entity target,final boolean modded) {
      // The modded flag is ignored, and every subclass matches.
      return (target instanceof AbstractSkeleton);
    }

    public static final boolean isaTaintableSoul(final Entity victim,final boolean modded,final boolean strict) {
      // zombies (pigmen only when not strict), illagers and witches qualify; villagers and real
      // players qualify only when not strict
      if (victim != null) {
        // The checks run in order, and the first type that matches decides the result.
        if (victim instanceof EntityZombie) {
          return (! strict || ! (victim instanceof EntityPigZombie));
        } else if (victim instanceof AbstractIllager) {
          return true;
        } else if ((victim instanceof EntityVillager)) {
          return (! strict);
        } else if (isaWitch(victim,modded)) {
          return true;
        } else if (! strict && isRealPlayer(victim)) return true;
      }

      return false;
    }

    public static final boolean isaTaintedSoul(final Entity victim,final boolean modded) {
      // In strict mode only zombies other than pigmen, illagers and witches qualify.
      return isaTaintableSoul(victim,modded,true);
    }

    public static final boolean isaSpider(final Entity target,final boolean modded) {
      // The modded flag is ignored, and every subclass matches.
      return (target instanceof EntitySpider);
    }

    public static final String getTranslatedName(String translatedId) {
      // A blank or null id becomes "UNKNOWN", so the lookup key is "entity.UNKNOWN.name".
      translatedId=(String)StringUtils.defaultIfBlank(translatedId,"UNKNOWN");
      final String lookup="entity."+translatedId+".name";
      return Strings.translate(lookup);
    }

    public static final String getTranslatedName(@Nullable final ResourceLocation subject) {
      final String translatedId=EntityList.func_191302_a(subject);
      return getTranslatedName(translatedId);
    }

    public static final String getTranslatedName(final Entity subject) {
      return getTranslatedName(EntityList.func_191301_a(subject));
    }

    /**
     * Each Vector call is synchronized on its own. The explicit block in addModdedBadGuy makes the
     * contains-then-add step atomic, so no entry is added twice. The 40 is only an initial
     * capacity.
     */
    private static final List<ResourceLocation> _BAD_GUYS=new Vector<ResourceLocation>(40);
    public static final void addModdedBadGuy(final ResourceLocation rLoc) {
      if (rLoc != null) {
        synchronized (_BAD_GUYS) {
          if (! _BAD_GUYS.contains(rLoc)) _BAD_GUYS.add(rLoc);
        }
      }
    }

    public static final boolean isModdedBadGuy(final ResourceLocation rLoc) {
      return (rLoc != null && _BAD_GUYS.contains(rLoc));
    }

    public static final void resetModdedBadGuys() {
      // After a reset, isModdedBadGuy returns false for every location until it is added again.
      _BAD_GUYS.clear();
    }
  }

  /**
   * Ore dictionary names.
   */
  public static final class RID {

    public static final String anyBone="bone";
    public static final String anyChest="chest";
    public static final String anyDirt="dirt";
    public static final String anyDye="dye";
    public static final String anyEgg="egg";
    public static final String anyFeather="feather";
    public static final String anyGlass="blockGlass";
    public static final String anyPaper="paper";
    public static final String anyString="string";
    public static final String anyStone="stone";
    public static final String anyVine="vine";
    public static final String bonemeal="bonemeal";
    public static final String cactusBlock="blockCactus";
    public static final String clayball="clayball";
    public static final String coalBlock="blockCoal";
    public static final String cobblestone="cobblestone";
    public static final String diamond="gemDiamond";
    public static final String dirtDust="dustDirt";
    public static final String emerald="gemEmerald";
    public static final String emptyBottle="itemEmptyBottle";
    public static final String emptyBowl="bowlWood";
    public static final String emptyBucket="itemEmptyBucket";
    public static final String emptyJar="itemEmptyJar";
    public static final String enderpearl="enderpearl";
    public static final String flint="itemRawFlint";
    public static final String glowstoneDust="dustGlowstone";
    public static final String goldIngot="ingotGold";
    public static final String goldNugget="nuggetGold";
    public static final String gravel="gravel";
    public static final String gunpowder="gunpowder";
    public static final String ironBlock="blockIron";
    public static final String ironIngot="ingotIron";
    public static final String ironNugget="nuggetIron";
    public static final String lapis="gemLapis";
    public static final String lapisNugget="nuggetLapis";
    public static final String lavaBucket="itemLavaBucket";
    public static final String mendingTwine="itemTwineMends";
    public static final String milkBucket="itemMilkBucket";
    public static final String obsidian="obsidian";
    public static final String paper="paper";
    public static final String pinkWool="itemPinkWool";
    public static final String quartz="gemQuartz";
    public static final String quartzNugget="nuggetQuartz";
    public static final String redstoneBlock="blockRedstone";
    public static final String redstoneDust="dustRedstone";
    public static final String rottenflesh="rottenflesh";
    public static final String sand="sand";
    public static final String slimeball="slimeball";
    public static final String slimeBucket="itemSlimeBucket";
    public static final String slimeNugget="nuggetSlime";
    public static final String strongTie="itemTieNormal";
    public static final String treeLeaves="treeLeaves";
    public static final String treeSapling="treeSapling";
    public static final String waterBottle="itemWaterBottle";
    public static final String waterBucket="itemWaterBucket";
    public static final String wheatCrop="cropWheat";
    public static final String woodChest="chestWood";
    public static final String woodFence="fenceWood";
    public static final String woodLog="logWood";
    public static final String woodPlank="plankWood";
    public static final String woodSlab="slabWood";
    public static final String woodStick="stickWood";
    public static final String woolBlock="blockWool";

    public static final boolean matches(final ItemStack stack,@Nonnull final String oreList,@Nullable final Item preference) {
      if (! ItemStacks_isEmpty(stack)) {
        // the preferred item is checked before the ore dictionary entries
        if (stack.func_77973_b() == preference) return true;
        for (final ItemStack check:OreDictionary.getOres(oreList,false)) {
          if (OreDictionary.itemMatches(check,stack,false)) return true;
        }
      }
      return false;
    }

    public static final boolean matches(final ItemStack stack,@Nonnull final String oreList) {
      return matches(stack,oreList,null);
    }
  }

  /**
   * Lightweight description of an item stack, given either by item or by item registry name.
   */
  public static final class ItemStackDef {

    /**
     * These defaults describe air with a count of one, which isEmpty treats as empty.
     */
    public Item item=Items_air;
    public int meta=0;
    public int count=1;

    private String _item_resource=null;

    /**
     * The official "this is empty" instance.
     */
    public static final ItemStackDef EMPTY=new ItemStackDef();

    /**
     * A non-empty placeholder instance.
     */
    public static final ItemStackDef UNUSED=new ItemStackDef(Items_boat,123,0);

    /**
     * Creates an empty def (air with a count of one).
     */
    public ItemStackDef() {
    }

    /**
     * The second argument is the count and the third is the metadata. For example,
     * (Items_boat,123,0) means count 123 and meta 0.
     */
    public ItemStackDef(final Item obj,final int num,final int id) {
      item=obj;
      meta=id;
      count=num;
    }

    public ItemStackDef(final Item obj,final int num) {
      item=obj;
      count=num;
    }

    public ItemStackDef(final Item obj) {
      item=obj;
    }

    public ItemStackDef(final Block obj,final int num,final int id) {
      this(Item.func_150898_a(obj),num,id);
    }

    public ItemStackDef(final Block obj,final int num) {
      this(Item.func_150898_a(obj),num);
    }

    public ItemStackDef(final Block obj) {
      this(Item.func_150898_a(obj));
    }

    public ItemStackDef(@Nonnull final ItemStack obj) {
      this(obj.func_77973_b(),obj.func_190916_E(),obj.func_77960_j());
    }

    public ItemStackDef(final String rid,final int num,final int id) {
      Validate.notBlank(rid,"A non-blank item resource name is required");
      _item_resource=rid;
      // While item is null and the name is set, get resolves the name and keeps the found item.
      item=null; // looked up by name on first get
      count=num;
      meta=id;
    }

    /**
     * Carrying the name along lets a copy of an unresolved def still resolve later.
     */
    private ItemStackDef(final Item obj,final int num,final int id,final String rid) {
      this(obj,num,id);
      _item_resource=rid;
    }

    public final Item getItem() {
      return item;
    }

    public final int getMetadata() {
      return meta;
    }

    public final int getCount() {
      return count;
    }

    public final ItemStackDef copy() {
      return new ItemStackDef(item,count,meta,_item_resource);
    }

    /**
     * @return a new item stack for this def, or the empty stack when there is no item
     */
    public final ItemStack get() {
      // EMPTY is checked by identity first, and a resolved item wins over the name. With neither
      // an item nor a name, the empty stack is returned.
      return this==EMPTY?ItemStack.field_190927_a
          :item!=null?new ItemStack(item,count,meta)
              :_item_resource!=null?getnamed()
                  :ItemStack.field_190927_a;
    }

    /**
     * A wrapped {@link #get() } that gives the empty stack when building the stack fails.
     * 
     * @return never null
     */
    public final ItemStack safeget() {
      try {
        return get();
      } catch(final RuntimeException unregistered) {
        return ItemStack.field_190927_a;
      }
    }

    private final ItemStack getnamed() {
      final Item registered=Item.field_150901_e.func_82594_a(new ResourceLocation(_item_resource));
      // When the lookup returns null, item stays null, so each later get repeats the lookup.
      if (registered != null) {
        item=registered;
        return new ItemStack(item,count,meta);
      }
      return ItemStack.field_190927_a;
    }

    public final boolean isEmpty() {
      // An unresolved named def counts as non-empty. A count of zero or below, or air, counts as
      // empty.
      return (this==EMPTY || ((item==null && _item_resource==null) || item==Items_air) || count<=0);
    }

    public static final boolean isEmpty(final ItemStackDef o) {
      return (o==null) || o.isEmpty();
    }

    public final boolean isSingle() {
      return (count==1 && ! isEmpty());
    }

    @Override
    public String toString() {
      if (isEmpty()) return "*EMPTY*";
      // An unresolved def prints its item as "null", and the name is not shown.
      final String itemstring=ClassUtils.getShortCanonicalName(item,"null");
      return "{[@]"+meta+",[#]"+count+",[o]"+itemstring+"}";
    }

    @Nonnull public static final ItemStack convert(@Nullable final Object o) {
      if (o==null) return ItemStack.field_190927_a;
      if (o instanceof ItemStack) return (ItemStack)o;
      // Without assertions enabled, any other type fails with ClassCastException on the cast.
      assert (o instanceof ItemStackDef);
      return((ItemStackDef)o).safeget();
    }

    /**
     * Copies a def; null or empty ones give {@link #EMPTY}.
     */
    public static final ItemStackDef copy(@Nullable final ItemStackDef from) {
      // A null or empty def gives the shared EMPTY instance, not a copy. Its public fields must
      // not be changed.
      if ((from != null && ! from.isEmpty())) {
        return from.copy();
      }
      return ItemStackDef.EMPTY;
    }

  }

}
