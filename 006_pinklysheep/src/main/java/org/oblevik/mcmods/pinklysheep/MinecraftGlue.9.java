package org.oblevik.mcmods.pinklysheep;
import java.util.List;
import java.util.Vector;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.entity.monster.EntityEndermite;
import net.minecraft.entity.monster.EntityGhast;
import net.minecraft.entity.monster.EntityMagmaCube;
import net.minecraft.entity.monster.EntityPigZombie;
import net.minecraft.entity.monster.EntityShulker;
import net.minecraft.entity.monster.EntityWitherSkeleton;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.common.util.Constants;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

public class MinecraftGlue {

   public static final class NPE {

      private static final List<ResourceLocation> _BAD_GUYS = new Vector<ResourceLocation>(40);

      /**
       * Registers a mob id as a modded "bad guy". An id whose path is "*" matches
       * every mob of that namespace.
       * 
       * @param rLoc The mob to mark as a bad guy.
       */
      public static final void addModdedBadGuy(ResourceLocation rLoc) {
         if (rLoc != null) {
            synchronized (_BAD_GUYS) { 
               // Duplicates are skipped, so each id appears at most once.
               if (!_BAD_GUYS.contains(rLoc)) {
                  _BAD_GUYS.add(rLoc);
               }
            }
         }
      }
      
      static final boolean isKnownBadGuy(ResourceLocation rLoc) {
         return ModIntegration.MOWZIE_MOBS.belongsTo(rLoc) || ModIntegration.GHOSTLY.belongsTo(rLoc) ||
                ModIntegration.DMONSTERS.belongsTo(rLoc);
      }
      
      /**
       * Explicit entries are checked first, then the built-in mod list. rLoc must not be null
       * because the wildcard test reads its namespace.
       */
      static final boolean isBadGuy(ResourceLocation rLoc) {
         for (ResourceLocation deny: _BAD_GUYS) {
            if(deny.equals(rLoc)) return true;
            // A "*" path entry matches any id that shares its namespace.
            if("*".equals(deny.func_110623_a()) && (deny.func_110624_b().equals(rLoc.func_110624_b()))) return true; 
         }
         return isKnownBadGuy(rLoc);
      }
      
      public static final boolean isModdedBadGuy(@Nullable ResourceLocation rLoc) { return (rLoc != null) && isBadGuy(rLoc); }

      /** forces flush of user additions */
      public static final void resetModdedBadGuys() { _BAD_GUYS.clear(); }
      

      // Biome ids whose monster spawn lists are checked for End and Nether natives.
      private static final ResourceLocation _BIOME_ID_END = new ResourceLocation("sky");
      private static final ResourceLocation _BIOME_ID_NETHER = new ResourceLocation("hell");
      
      /**
       * Only an exact class match against the biome's MONSTER spawn list counts, so a subclass of
       * a listed mob is not native. An id with no registered biome returns false.
       */
      public static final boolean isBiomeNative(@Nonnull EntityLiving mob, @Nonnull ResourceLocation biome_id) {
         @SuppressWarnings("unchecked")
         Class<? extends EntityLiving> klass = mob.getClass();
         boolean is = false;
   
         Biome theBiome_orDim = Biome.field_185377_q.func_82594_a(biome_id);
         if (theBiome_orDim==null) return false;
   
         for (Biome.SpawnListEntry spawnable : theBiome_orDim.func_76747_a(EnumCreatureType.MONSTER)) {
            if (klass.equals(spawnable.field_76300_b)) {
               is = true;
               break;
            }
         }
   
         return is;
      }
      
      /**
       * Hard-coded End mobs are checked first. The End biome's spawn list is only the fallback.
       */
      public static final boolean isEndNativeSpawn(@Nonnull EntityLiving mob) {
         Class<? extends EntityLiving> klass = mob.getClass();
         boolean is = (klass == EntityShulker.class) || isaEnderman(mob,true) ||
                      (klass == EntityEndermite.class) || isaDragon(mob,false);
         return is || isBiomeNative(mob,_BIOME_ID_END);
      }
   
      /**
       * Hard-coded Nether mobs are checked first. The Nether biome's spawn list is only the
       * fallback.
       */
      public static final boolean isNetherNativeSpawn(@Nonnull EntityLiving mob) {
         Class<? extends EntityLiving> klass = mob.getClass();
         boolean is = (klass == EntityPigZombie.class) || (klass == EntityWitherSkeleton.class) ||
                      (klass == EntityGhast.class) || (klass == EntityMagmaCube.class) || isaWither(mob,true);
         return is || isBiomeNative(mob,_BIOME_ID_NETHER);
      }
   }
   
   public static final class Instructions {
      
      /**
       * Creates the instructions compound if absent but sets no Version, so a versioned get
       * without olderOk will not return it.
       */
      @Nonnull
      public static final NBTTagCompound createshell(@Nonnull ItemStack stack) {
         return ItemStacks_getTagCompoundNonNull(stack,"_Hord_Instructions");
      }
      
      @Nonnull
      public static final NBTTagCompound createshell(@Nonnull ItemStack stack, @Nonnull String modid) {
         NBTTagCompound nbt_instr = ItemStacks_getTagCompoundNonNull(stack,"_Hord_Instructions");
         // An empty modid leaves any existing ModId untouched.
         if (!modid.isEmpty()) {
            nbt_instr.func_74778_a("ModId",modid);
         }
         return nbt_instr;
      }
      
      @Nonnull
      public static final NBTTagCompound create(@Nonnull ItemStack stack, int currentVersion) {
         // Version is stored as a byte, so the range 1..127 keeps it positive. 128 would wrap to
         // -128.
         Validate.isTrue(currentVersion>0&&currentVersion<128,"Invalid version");

         NBTTagCompound nbt_instr = ItemStacks_getTagCompoundNonNull(stack,"_Hord_Instructions");
         nbt_instr.func_74774_a("Version",(byte)currentVersion);
         return nbt_instr; 
      }
      
      @Nonnull
      public static final NBTTagCompound create(@Nonnull ItemStack stack, int currentVersion, @Nonnull String modid) {
         assert modid!=null;
         NBTTagCompound nbt_instr = create(stack,currentVersion);
         if (!modid.isEmpty()) {
            nbt_instr.func_74778_a("ModId",modid);
         }
         return nbt_instr;
      }
      
      public static final boolean present(@Nullable ItemStack stack) {
         return (ItemStacks_isEmpty(stack)) ? false : stack.func_179543_a("_Hord_Instructions")!=null;
      }
      
      @Nullable
      public static final NBTTagCompound get(@Nullable ItemStack stack) {
         NBTTagCompound nbt_instr = null;
         if (!ItemStacks_isEmpty(stack)) {
            nbt_instr = stack.func_179543_a("_Hord_Instructions");
         }
         return nbt_instr;
      }

      @Nullable
      public static final NBTTagCompound get(@Nullable ItemStack stack, int requiredVersion,
                                             boolean olderOk) {
         Validate.isTrue(requiredVersion>0&&requiredVersion<128,"Invalid version (not allowed to be lte 0");

         NBTTagCompound nbt_instr = null;
         NBTTagCompound tst_instr = get(stack);
         if (tst_instr!=null) {
            if (tst_instr.func_150297_b("Version",Constants.NBT.TAG_BYTE)) {
               byte v = tst_instr.func_74771_c("Version");
               // Version 0 is never accepted. With requiredVersion 3, a stored 3 always matches,
               // while a stored 2 matches only when olderOk and a stored 4 never does.
               if (v!=0&&(requiredVersion==v||(olderOk&&v<requiredVersion))) {
                  nbt_instr = tst_instr;
               }
            }
            else if (olderOk&&0<=requiredVersion) {
               nbt_instr = tst_instr;
            }
         }
         return nbt_instr; 
      }

      @Nullable
      public static final NBTTagCompound getraw(@Nullable ItemStack stack) {
         NBTTagCompound nbt_instr = null;
         // Only null and the shared empty-stack instance are skipped here, rather than going
         // through ItemStacks_isEmpty as get does.
         if ((stack!=null) && (stack!=ItemStack.field_190927_a)) {
            nbt_instr = stack.func_179543_a("_Hord_Instructions");
         }
         return nbt_instr;
      }
      
      public static final void remove(@Nonnull ItemStack stack) {
         stack.func_190919_e("_Hord_Instructions");
      }
      
      public static final boolean copyinit(@Nonnull ItemStack from, @Nonnull ItemStack to) {
         boolean changed = false;
         NBTTagCompound nbt_instr = get(from);
         // The target's instructions are removed first, so afterwards it holds only what came from
         // the source, or nothing.
         to.func_190919_e("_Hord_Instructions");
         if (nbt_instr!=null) {
            NBTTagCompound cpy_instr = (NBTTagCompound)nbt_instr.func_74737_b();
            to.func_77983_a("_Hord_Instructions",cpy_instr);
            changed = true;
         }
         return changed;
      }

      public static final boolean copyinit(@Nonnull ItemStack from, @Nonnull ItemStack to,
                                           int currentVersion) {
         boolean changed = copyinit(from,to);
         if (changed) {
            // The range check runs after the copy, so an out-of-range version throws with the
            // copied instructions already on the target.
            Validate.isTrue(currentVersion>0&&currentVersion<128,"Invalid version");
            get(to).func_74774_a("Version",(byte)currentVersion);
         } else {
            // When the source has no instructions, the target gets a new compound holding only
            // Version. Either branch reports a change.
            create(to,currentVersion); 
            changed = true;
         }
         return changed;
      }

      /**
       * The instructions compound is never created here. The result is false when the stack has
       * none.
       */
      public static final boolean setVersion(@Nonnull ItemStack to, int currentVersion) {
         Validate.isTrue(currentVersion>0&&currentVersion<128,"Invalid version");

         NBTTagCompound nbt_instr = getraw(to);
         if (nbt_instr!=null) {
            nbt_instr.func_74774_a("Version",(byte)currentVersion);
         }
         return nbt_instr!=null;
      }

      public static final boolean isCustomFor(@Nullable ItemStack stack, @Nonnull String modid) {
         assert modid!=null;
         NBTTagCompound instr = get(stack);
         return (instr!=null) && modid.equals(instr.func_74779_i("ModId"));
      }
      
      public static final boolean isXEnchanted(@Nullable ItemStack stack, @Nonnull String modid) {
         assert modid!=null;
         NBTTagCompound nbt_instr = get(stack);
         return nbt_instr!=null &&
                modid.equals(nbt_instr.func_74779_i("ModId")) &&
                nbt_instr.func_74762_e("PrizeEnchant")>0;
      }
      
      /**
       * A null modid accepts instructions from any mod.
       */
      public static final boolean isLooted(@Nullable ItemStack stack, @Nullable String modid) {
         boolean is = false;
         NBTTagCompound nbt_instr = get(stack);
         if (nbt_instr!=null&&(modid==null||(modid.equals(nbt_instr.func_74779_i("ModId"))))) {
            is = nbt_instr.func_74767_n("Looted");
         }
         return is;
      }
      
      public static final boolean isLooted(@Nullable ItemStack stack) {
         return isLooted(stack, null);
      }
      
      public static final boolean isUnvanishing(@Nullable ItemStack stack, @Nonnull String modid) {
         assert modid!=null;
         NBTTagCompound nbt_instr = get(stack);
         // isXEnchanted is true only when instructions exist, so the short-circuit keeps nbt_instr
         // from being null when it is read.
         return isXEnchanted(stack,modid) && nbt_instr.func_74767_n("Unvanishing");
      }

      public static final boolean hasXGearFlag(@Nullable ItemStack stack, @Nonnull String modid) {
         assert modid!=null;
         NBTTagCompound nbt_instr = get(stack);
         return isXEnchanted(stack,modid) && nbt_instr.func_74767_n("XGear");
      }
      
      public static final boolean hasXFoodFlag(@Nullable ItemStack stack) {
         NBTTagCompound nbt_instr = get(stack);
         return (nbt_instr!=null) && (nbt_instr.func_74764_b("XFood"))&&(nbt_instr.func_74767_n("XFood"));
      }
      
      /**
       * The instructions tag is always checked. The stack's top-level tag is checked only when
       * topLevel is set.
       */
      public static final boolean hasLootTable(@Nullable ItemStack stack, boolean topLevel) {
         NBTTagCompound nbt = get(stack);
         if(nbt!=null&&nbt.func_150297_b(DEFAULT_LOOT_TABLE_TAGNAME(),Constants.NBT.TAG_STRING)) {
            return true;
         }
         // Loot table entries may also sit on the stack's top-level tag.
         nbt = (stack!=null) ? stack.func_77978_p() : null; 
         if(topLevel&&nbt!=null&&(nbt.func_74764_b(DEFAULT_LOOT_TABLE_TAGNAME())||nbt.func_74764_b("withLoot"))){
            return true;
         }
         return false;
      }
      
      public static final boolean hasUnrepairableFlag(@Nullable ItemStack stack) {
         NBTTagCompound nbt_instr = get(stack);
         return (nbt_instr!=null) && (nbt_instr.func_74764_b("Unrepairable"))&&(nbt_instr.func_74767_n("Unrepairable"));
      }
      
      public static final int getInteger(@Nullable ItemStack stack, @Nonnull String tagid, int valueIfAbsent) {
         NBTTagCompound nbt_instr = get(stack);
         // Any numeric tag type is accepted and read as an int. Other types fall back to
         // valueIfAbsent.
         return (nbt_instr!=null) && nbt_instr.func_150297_b(tagid,Constants.NBT.TAG_ANY_NUMERIC) ?
                nbt_instr.func_74762_e(tagid) : valueIfAbsent;
      }
      
      static final NBTTagCompound setInteger_(@Nonnull ItemStack stack, @Nonnull String tagid, int value) {
         NBTTagCompound nbt_instr = createshell(stack);
         nbt_instr.func_74768_a(tagid,value);
         return nbt_instr; 
      }

      public static final int setInteger(@Nullable ItemStack stack, @Nonnull String tagid, int value,
                                         int nullValue) {
         // The old value is read before the write, so the caller gets the previous value or
         // nullValue.
         int oldValue = getInteger(stack,tagid,nullValue);
         setInteger_(stack,tagid,value);
         return oldValue;
      }

      public static final int getIntegerRaw(@Nullable ItemStack stack, @Nonnull String tagid,
                                            int valueIfAbsent) {
         NBTTagCompound nbt_instr = getraw(stack);
         return (nbt_instr!=null)&&nbt_instr.func_150297_b(tagid,Constants.NBT.TAG_ANY_NUMERIC) ? 
                nbt_instr.func_74762_e(tagid) : valueIfAbsent;
      }
      
      public static final boolean getFlag(@Nullable ItemStack stack, @Nonnull String tagid) {
         NBTTagCompound nbt_instr = get(stack);
         return (nbt_instr!=null) && nbt_instr.func_150297_b(tagid,Constants.NBT.TAG_BYTE) ? 
                nbt_instr.func_74767_n(tagid) : false;
      }

      /**
       * A null value removes the flag, and the result is the value before the change. The
       * instructions compound is created even when only removing.
       */
      public static final boolean setFlag(@Nullable ItemStack stack, @Nonnull String tagid, Boolean value) {
         boolean oldValue = getFlag(stack,tagid);
         NBTTagCompound nbt_instr = createshell(stack);
         if (value==null) {
            nbt_instr.func_82580_o(tagid);
         } else {
            nbt_instr.func_74757_a(tagid,Boolean.TRUE.equals(value));
         }
         return oldValue;
      }

      public static final int getUsed(@Nullable ItemStack stack, int valueIfAbsent) {
         return getInteger(stack,"Used",valueIfAbsent);
      }
      
      /**
       * A negative stored count is replaced by valueIfAbsent, and the result is capped at
       * maxValue. For example, stored -5, absent 10 and max 8 gives 8.
       */
      public static final int getCheckedUsed(@Nullable ItemStack stack, int valueIfAbsent, int maxValue) {
         int n = getUsed(stack,valueIfAbsent); 
         if (n<0) n = valueIfAbsent;
         return Math.min(n,maxValue);
      }
      
      /**
       * Capacity is written only when the instructions have none yet. Used is capped at
       * capacityIfAbsent, not at a stored Capacity. For example, value 12 with capacityIfAbsent 10
       * stores Used 10, even when Capacity is already 20.
       */
      public static final void setUsed(@Nonnull ItemStack stack, int value, int capacityIfAbsent) {
         NBTTagCompound nbt_instr = setInteger_(stack,"Used",value);
         if (capacityIfAbsent>0) {
            if (!nbt_instr.func_150297_b("Capacity",Constants.NBT.TAG_ANY_NUMERIC)) {
               setCapacity(stack,capacityIfAbsent);
            }
            if (value>capacityIfAbsent) {
               setInteger_(stack,"Used",capacityIfAbsent);
            }
         }
      }

      public static final int getCapacity(@Nullable ItemStack stack, int valueIfAbsent) {
         return getInteger(stack,"Capacity",valueIfAbsent);
      }
      
      /**
       * Same rule as getCheckedUsed: negative becomes valueIfAbsent, then the result is capped at
       * maxValue.
       */
      public static final int getCheckedCapacity(@Nullable ItemStack stack, int valueIfAbsent, int maxValue) {
         int n = getCapacity(stack,valueIfAbsent); 
         if (n<0) n = valueIfAbsent;
         return Math.min(n,maxValue);
      }

      public static final void setCapacity(@Nonnull ItemStack stack, int capacity) {
         setInteger_(stack,"Capacity",capacity);
      }
      
      /**
       * Remaining is Capacity minus Used, clamped to 0..maxCapacity. For example, Capacity 10 and
       * Used 3 with max 8 gives 7, and Used 12 gives 0. A stack with no instructions returns
       * capacityIfAbsent unclamped.
       */
      public static final int getRemaining(@Nullable ItemStack stack, int capacityIfAbsent,
                                           int maxCapacity) {
         NBTTagCompound nbt_instr = get(stack);
         if (nbt_instr==null) {
            return capacityIfAbsent;
         }
         int m = nbt_instr.func_150297_b("Capacity",Constants.NBT.TAG_ANY_NUMERIC) ? 
                 nbt_instr.func_74762_e("Capacity") : capacityIfAbsent;
         if (m<0) m = capacityIfAbsent;
         int n = nbt_instr.func_150297_b("Used",Constants.NBT.TAG_ANY_NUMERIC) ? 
                 nbt_instr.func_74762_e("Used") : 0;
         if (n<0) n = 0;
         return MathHelper.func_76125_a((m-n),0,maxCapacity);
      }
      
      /**
       * A custom color on the top-level tag takes precedence over ColorRGB in the instructions.
       * The stack must not be null.
       */
      public static final int getColorRgb(@Nonnull ItemStack stack, int valueIfAbsent) {
         if (stack.func_77942_o()&&stack.func_77978_p().func_150297_b(CUSTOM_COLOR_TAGNAME(),Constants.NBT.TAG_INT)) {
            return stack.func_77978_p().func_74762_e(CUSTOM_COLOR_TAGNAME());
         }
         NBTTagCompound nbt_instr = get(stack);
         if ((nbt_instr!=null)&&nbt_instr.func_150297_b("ColorRGB",Constants.NBT.TAG_INT)) {
            return nbt_instr.func_74762_e("ColorRGB");
         }
         return valueIfAbsent;
      }
      
   /**
    * The cost counts one change. A blank name clears an existing custom name for 1, and a name
    * equal to the current display name costs 0.
    */
   public static final int renameLikeAnvil(@Nonnull ItemStack target, String newname) {
      int cost = 0;
      if (StringUtils.isBlank(newname)) {
         if (target.func_82837_s()) {
            target.func_135074_t();
            ++cost;
         }
      }
      else if (!newname.equals(target.func_82833_r())) {
         target.func_151001_c(newname);
         ++cost;
      }
      return cost;
   }

   public static final int namedOnAvil(@Nonnull ItemStack creation, @Nonnull ItemStack original, String newname) {
      int cost = 0;
      // The comparison is against the original's name, and a blank name never clears anything on
      // the creation.
      if (!StringUtils.isBlank(newname)&&!newname.equals(original.func_82833_r())) {
         creation.func_151001_c(newname);
         ++cost;
      }
      return cost;
   }
   
   /**
    * Unless forced, a different non-empty stored owner blocks the change. An empty stored uuid
    * counts as unowned. The name is rewritten with the uuid.
    */
   public static final boolean setOwner(ItemStack stack, EntityPlayer player, boolean forced) {
      if (ItemStacks_isEmpty(stack)||!isRealPlayer(player)) return false;
      boolean setted = false;
      String uuid = player.func_189512_bd();
      if (!StringUtils.isBlank(uuid)) {
         NBTTagCompound instr = createshell(stack);
         if (!forced&&instr.func_150297_b("OwnerUUID",Constants.NBT.TAG_STRING)) {
            String uuid_present = instr.func_74779_i("OwnerUUID");
            if (!uuid_present.isEmpty()&&!uuid.equals(uuid_present)) {
               return false;
            }
         }
         instr.func_74778_a("OwnerUUID",uuid);
         instr.func_74778_a("OwnerName",player.func_70005_c_());
         setted = true;
      }
      return setted;
   }
   
   /**
    * The uuid is stored as given, with no blank check. Any stored name is dropped.
    */
   public static final boolean setOwner(ItemStack stack, String uuid) {
      if (ItemStacks_isEmpty(stack)) {
         return false;
      }
      NBTTagCompound instr = createshell(stack);
      instr.func_74778_a("OwnerUUID",uuid);
      instr.func_82580_o("OwnerName");
      return true;
   }
   
   /**
    * A blank uuid is refused. A blank name removes any stored name.
    */
   public static final boolean setOwner(ItemStack stack, @Nonnull OwnerDef owner) {
      if (ItemStacks_isEmpty(stack)||StringUtils.isBlank(owner.uuid)) {
         return false;
      }
      NBTTagCompound instr = createshell(stack);
      instr.func_74778_a("OwnerUUID",owner.uuid);
      if (StringUtils.isBlank(owner.name))
         instr.func_82580_o("OwnerName");
      else instr.func_74778_a("OwnerName",owner.name);
      return true;
   }
   
   @Nullable
   public static String getOwner(ItemStack stack) {
      OwnerDef owner = getOwnerDef(stack);
      return (owner!=null) ? owner.uuid : null;
   }
   
   @Nullable
   public static OwnerDef getOwnerDef(ItemStack stack) {
      OwnerDef owner = null;
      if (!ItemStacks_isEmpty(stack)) {
         NBTTagCompound instr = get(stack);
         if (instr!=null) {
            // A whitespace-only uuid counts as no owner, and the uuid is returned trimmed.
            String uuid = StringUtils.trimToNull(instr.func_74779_i("OwnerUUID"));
            if (uuid!=null) {
               owner = new OwnerDef();
               owner.uuid = uuid; 
               if (instr.func_150297_b("OwnerName",Constants.NBT.TAG_STRING)) {
                  owner.name = instr.func_74779_i("OwnerName");
               }
            }
         }
      }
      return owner;
   }
      
   /**
    * emptyIsMatch decides both when there are no instructions and when the stored uuid is empty.
    * The player is only read when a uuid is stored.
    */
   public static final boolean isOwner(ItemStack stack, EntityPlayer player, boolean emptyIsMatch) {
      NBTTagCompound instr = get(stack);
      boolean is = (instr!=null);
      if (is) { 
         String uuid = instr.func_74779_i("OwnerUUID");
         if (uuid.isEmpty())
            is = emptyIsMatch;
         else is = (uuid.equals(player.func_189512_bd()));
      } else
        is = emptyIsMatch;
      return is;
   }
      
   public static final boolean isOwnerOrUnowned(ItemStack stack, EntityPlayer player) {
      return isOwner(stack,player,true);
   }

   public static final void clearOwner(ItemStack stack) {
      if (!ItemStacks_isEmpty(stack)) {
         NBTTagCompound instr = get(stack);
         if (instr!=null) {
            instr.func_82580_o("OwnerUUID");
            instr.func_82580_o("OwnerName");
         }
      }
   }
   
   /**
    * Any non-empty uuid, even whitespace, counts here, while getOwnerDef ignores a whitespace
    * uuid.
    */
   public static final boolean hasOwner(ItemStack stack) {
      NBTTagCompound instr = get(stack);
      return (null!=instr) ? !instr.func_74779_i("OwnerUUID").isEmpty() : false;
   }
   }
   
   /**
    * Either field may be null. getOwnerDef leaves name null when no OwnerName is stored.
    */
   public static final class OwnerDef {
      public String uuid;
      public String name;
      
      OwnerDef() {}
      
      OwnerDef(@Nonnull EntityPlayer player) {
         this.uuid = player.func_189512_bd();
         this.name = player.func_70005_c_();
      }
   }
   
}
