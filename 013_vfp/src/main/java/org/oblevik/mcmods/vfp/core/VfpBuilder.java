package org.oblevik.mcmods.vfp.core;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLLog;
import net.minecraftforge.fml.common.event.FMLStateEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.minecraftforge.oredict.ShapedOreRecipe;
import net.minecraftforge.oredict.ShapelessOreRecipe;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.reflect.ConstructorUtils;
import org.oblevik.mcmods.vfp.Integrations;
import org.oblevik.mcmods.vfp.agents.AgentsBuildHelper;
import org.oblevik.mcmods.vfp.carton.CartonsBuildHelper;
import org.oblevik.mcmods.vfp.carton.VfpPantryJar;
import org.oblevik.mcmods.vfp.common.LikeFood;
import org.oblevik.mcmods.vfp.common.MinecraftGlue;
import org.oblevik.mcmods.vfp.common.PackagedFood;
import org.oblevik.mcmods.vfp.common.VfpBrewingItem;
import org.oblevik.mcmods.vfp.common.VfpCapacity;
import org.oblevik.mcmods.vfp.common.VfpConfig;
import org.oblevik.mcmods.vfp.common.VfpObj;
import org.oblevik.mcmods.vfp.common.VfpOid;
import org.oblevik.mcmods.vfp.common.VfpPantryBlock;
import org.oblevik.mcmods.vfp.common.VfpPantryItem;
import org.oblevik.mcmods.vfp.common.VfpPantryMultiBlock;
import org.oblevik.mcmods.vfp.common.VfpPantryMultiItem;
import org.oblevik.mcmods.vfp.common.VfpPlainItem;
import org.oblevik.mcmods.vfp.common.VfpPotionTypes;
import org.oblevik.mcmods.vfp.common.VfpProfile;
import org.oblevik.mcmods.vfp.common.VfpStorageItem;
import org.oblevik.mcmods.vfp.common.VfpVariantSet;
import org.oblevik.mcmods.vfp.configui.VfpConfigChangedListener;
import org.oblevik.mcmods.vfp.eggs.EggExtrasBuildHelper;
import org.oblevik.mcmods.vfp.integrations.IntegrationsImpl;
import org.oblevik.mcmods.vfp.meats.MeatExtrasBuildHelper;
import org.oblevik.mcmods.vfp.milk.MilkExtrasBuildHelper;
import org.oblevik.mcmods.vfp.misc.MiscBuildHelper;
import org.oblevik.mcmods.vfp.sugar.SugarExtrasBuildHelper;
import org.oblevik.mcmods.vfp.wheat.WheatExtrasBuildHelper;

/**
 * Main constructor for the VFP mod package.
 * <p>
 * This builder facade hides the mod registration protocol and the various sub-builders
 * that actually design and construct the mod's objects. Also built is the VFP 'theme' tab.
 *<p>
 * It also contains several build support methods for general VFP object creation
 * (eg. recipe creation) since these tasks wind up repeated in multiple sub builders.
 * <p>
 * The builder also sets up the VfpRewards and VfpAchievements objects on the
 * behalf of the sub builders.
 * 
 * @see VfpAchievements
 * @see VfpRewards
 * @see VfpRuntime
 */
public class VfpBuilder implements VfpBuildHelper {

  /**
   * Allows external mod apis to indicate their trust status for some Vfp factories.
   */
  public enum User {
    INTERNAL(),
    /** Thirdparty callers; constructors taking a VfpProfile are used for these. */
    EXTERNAL()
    ;

    public static boolean internal(User by) {
      // A null caller counts as internal, so leaving out the User selects the VfpOid-based
      // constructor signatures.
      return (by==null)||(INTERNAL==by);
    }

  }

  /**
   * The _I signatures serve INTERNAL callers and the _X ones serve EXTERNAL callers. Each must
   * match the target constructor's declared parameter types exactly, with no widening.
   */
  private static final Class[] MULTI_ITEM_CTOR_SIG_X = { VfpProfile.class, CreativeTabs.class };
  private static final Class[] MULTI_ITEM_CTOR_SIG_I = { VfpOid.class, CreativeTabs.class };
  private static final Class[] MULTI_BLOCK_CTOR_SIG_X = { VfpProfile.class, VfpVariantSet.class, CreativeTabs.class };
  private static final Class[] MULTI_BLOCK_CTOR_SIG_I = { VfpOid.class, VfpVariantSet.class, CreativeTabs.class };

  /**
   * The simplest of pantry items. Autoregistered.
   */
  public static VfpPantryItem newPortion(VfpProfile oid) {
    // Edible portions get a null tab, and non-edible ones go on the materials tab.
    CreativeTabs tab = oid.isEdible() ? null : MinecraftGlue.CreativeTabs_materials;
    return new VfpPantryItem(oid,LikeFood.air,tab).autoregister();
  }
  
  /**
   * Additive item on the given creative tab; edible, plain or storage item depending on the profile.
   */
  public static Item newAdditive(VfpProfile oid, CreativeTabs creativeTab) {
    // Edibility decides first. A non-edible profile with capacity NONE becomes a plain item, and
    // anything else becomes a storage item.
    return oid.isEdible()?
      new VfpPantryItem(oid,LikeFood.air,creativeTab).autoregister()
      : (oid.capacity()==VfpCapacity.NONE?
          new VfpPlainItem(oid,creativeTab).autoregister()
          : new VfpStorageItem(oid,creativeTab).autoregister()
        );
  }
  
  /**
   * Additive item with the default creative tab.
   */
  public static Item newAdditive(VfpProfile oid) { return newAdditive(oid,null); }

  /**
   * The basic and common edible Vfp food item. Autoregistered.
   */
  public static VfpPantryItem newFood(VfpProfile oid, LikeFood pseudoFoodForm) {
    return new VfpPantryItem(oid,pseudoFoodForm,(oid.isEdible()?null:MinecraftGlue.CreativeTabs_materials)).autoregister();
  }

  /**
   * Packaged edible wolf food item. Autoregistered.
   */
  public static VfpPantryItem newWolfFood(VfpProfile oid, LikeFood pseudoFoodForm) {
    return new VfpPantryItem(oid,pseudoFoodForm,true,(oid.isEdible()?null:MinecraftGlue.CreativeTabs_materials)).autoregister();
  }
  
  /**
   * A mundane utility item on the misc tab. Autoregistered.
   */
  public static VfpPlainItem newMisc(VfpProfile oid) {
    // When the profile has a capacity, a VfpStorageItem is returned through the VfpPlainItem type.
    return (oid.capacity()==VfpCapacity.NONE?
              new VfpPlainItem(oid,MinecraftGlue.CreativeTabs_misc).autoregister()
              : new VfpStorageItem(oid,MinecraftGlue.CreativeTabs_misc).autoregister()
           );
  }

  /**
   * Normal preferred construction of a custom VFP item.
   */
  public static VfpPlainItem newItem(VfpProfile oid) {
    return new VfpPlainItem(oid).autoregister();
  }

  /**
   * Construction of a custom VFP item that may be hidden.
   */
  public static VfpPlainItem newOptionalItem(VfpProfile oid, boolean hide) {
    return new VfpPlainItem(oid,hide).autoregister();
  }
  
  /**
   * Allows clients to override the creative tab used for the new pantry block.
   */
  public static VfpPantryBlock newStorageBlock(VfpProfile oid, Block likeBlock, Item constituent, CreativeTabs tab) {
    return new VfpPantryBlock(oid,null,likeBlock,new ItemStack(constituent),tab).autoregister(VfpPantryBlock.class);
  }
  /**
   * Normal preferred construction of a custom VFP store-like block. Sounds like wool.
   * Defaulted for appearance like wool.
   */
  public static VfpPantryBlock newStorageBlock(VfpProfile oid, Item constituent) {
    VfpPantryBlock newBlock = new VfpPantryBlock(oid,MinecraftGlue.Blocks_wool,constituent).autoregister(VfpPantryBlock.class);
    newBlock.func_149672_a(MinecraftGlue.Block_soundType_Cloth);
    return newBlock;
  }

  /**
   * Normal construction of a custom VFP small storage or display item.
   */
  public static VfpPlainItem newStorageItem(VfpProfile oid) {
    return new VfpStorageItem(oid).autoregister();
  }

  /**
   * Storage jar item.
   */
  public static VfpPlainItem newStorageJar(VfpProfile oid) {
    return new VfpPantryJar(oid).autoregister();
  }

  /**
   * Potion brewing support for a Vfp potion brewing ingredient item (the Ing in the Brewing Recipe)
   */
  public static VfpBrewingItem newBrewingItem(VfpProfile oid, MinecraftGlue.BrewEffect effect, boolean isMixture) {
    // isMixture is passed straight to setUncommon.
    return (VfpBrewingItem)new VfpBrewingItem(oid,effect).autoregister(VfpBrewingItem.class).setUncommon(isMixture);
  }

  /**
   * Utility for complete creation of a generified multi-item, which includes auto-registration.
   * Useful for adding multi-items to other mod sets (versus in the Vfp recipe set).
   */
  public static <T extends VfpPantryMultiItem> T newMultiItem(VfpProfile oid, Class<T> ofType, User u) {
    T mi = null;
    CreativeTabs tab = (oid.isEdible()?null:MinecraftGlue.CreativeTabs_materials);
    final Object[] args = { oid, tab };
    try {
      // Internal callers, or a null User, need a (VfpOid, CreativeTabs) constructor, and external
      // callers need a (VfpProfile, CreativeTabs) one. The argument array holds oid and tab in
      // that order.
      mi = (T)ConstructorUtils.invokeExactConstructor(ofType,args,(User.internal(u)?MULTI_ITEM_CTOR_SIG_I:MULTI_ITEM_CTOR_SIG_X));
    }
    catch( Throwable x ) {
      throw new IllegalArgumentException("Unable to create dynamic VFP multi-item "+oid,x);
    }
    return (T)mi.autoregister(ofType);
  }

  /**
   * Utility for complete creation of a generified multi-block, which includes auto-registration.
   * Useful for adding multi-blocks to other mod sets (versus in the Vfp recipe set).
   * 
   * @param set   (single or set of) Variant(s) to create along with the base oid.
   */
  public static <T extends VfpPantryMultiBlock> T newMultiBlock(VfpOid oid, VfpVariantSet set, Class<T> ofType, User u) {
    T mb = null;
    // The tab slot is null. Because the exact parameter types are passed in, the null argument
    // does not affect which constructor is chosen.
    final Object[] args = { oid, set, null };
    // The variant set is held in static state only for the length of the constructor call. Holding
    // the class lock keeps two builds in this method from seeing each other's set.
    synchronized( VfpPantryMultiBlock.class ) {
      try {
        VfpPantryMultiBlock.set_under_construction(set);  // safe b/c only used when synced lock held
        mb = (T)ConstructorUtils.invokeExactConstructor(ofType,args,(User.internal(u)?MULTI_BLOCK_CTOR_SIG_I:MULTI_BLOCK_CTOR_SIG_X));
      }
      catch( Throwable x ) {
        throw new IllegalArgumentException("Unable to create dynamic VFP multi-block "+oid,x);
      } finally {
        // The set is cleared even when construction throws, so a later build never picks up this
        // call's set.
        VfpPantryMultiBlock.set_under_construction(null);
      }
    }
    // Registration uses the requested type and happens after the lock is released.
    return (T)mb.autoregister(ofType);
  }

  /**
   * Automatic creation of a simple shaped recipe for these 1:1 packaging requests.
   * 
   * @param category   eg. 'carton' or 'always available'
   * @param capacity   The number of constituents needed to create the base pantry object
   * @param constituent The recipe constituent item of number/metadata similar to base capacity
   * @param vfpconstituent The VFP recipe equivalent of the 'constituent' param used to unpack the base object; may be null
   */
  final public static void autorecipe(String category,
                            VfpCapacity capacity, Object constituent, ItemStack pantryobject,
                            Item agent, ItemStack vfpconstituent) {
    autorecipe(category,capacity,constituent,pantryobject,new ItemStack(agent),vfpconstituent);
  }

  final public static void autorecipe(String category,
                            VfpCapacity capacity, Object constituent, ItemStack pantryobject,
                            ItemStack agent, ItemStack vfpconstituent) {
    // A null category becomes "pantry". Only TRAY and HALF_TRAY produce recipes, and any other
    // capacity adds nothing.
    category = StringUtils.defaultString(category,"pantry");
    Validate.notNull(capacity,"A non-null composite capacity is required");
    Validate.notNull(constituent,"A non-null constituent item(stack) is required");
    // A plain Item constituent uses the basic GameRegistry recipe calls. Any other constituent
    // goes through the ore-dictionary recipe classes.
    boolean regular = constituent instanceof Item;
    switch( capacity ) {
    case TRAY:
      if( regular ) {
        // TRAY puts eight constituents around the agent in a 3x3 grid. The reverse shapeless
        // recipe returns capacity.count() constituents from one pantry object, and only when
        // vfpconstituent is given.
        GameRegistry.addRecipe(pantryobject.func_77946_l(),"XXX","XaX","XXX",'X',constituent,'a',agent);
        if( vfpconstituent!=null )
          GameRegistry.addShapelessRecipe(new ItemStack((Item)constituent,capacity.count()),pantryobject.func_77946_l());
      } else {
        GameRegistry.addRecipe(new ShapedOreRecipe(pantryobject.func_77946_l(),"XXX","XaX","XXX",'X',constituent,'a',agent));
        if( vfpconstituent!=null )
          GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(vfpconstituent.func_77973_b(),
                                                                      capacity.count(),
                                                                      vfpconstituent.func_77960_j()),
                                                        pantryobject.func_77946_l()));
      }
      break;

    case HALF_TRAY:
      if( regular ) {
        // HALF_TRAY puts four constituents in the top-left 2x2, with the agent below them.
        GameRegistry.addRecipe(pantryobject.func_77946_l(),"XX ","XX ","a  ",'X',constituent,'a',agent);
        if( vfpconstituent!=null )
          GameRegistry.addShapelessRecipe(new ItemStack((Item)constituent,capacity.count()),pantryobject.func_77946_l());
      } else {
        GameRegistry.addRecipe(new ShapedOreRecipe(pantryobject.func_77946_l(),"XX ","XX ","a  ",'X',constituent,'a',agent));
        if( vfpconstituent!=null )
          GameRegistry.addRecipe(new ShapelessOreRecipe(new ItemStack(vfpconstituent.func_77973_b(),
                                                                      capacity.count(),
                                                                      vfpconstituent.func_77960_j()),
                                                        pantryobject.func_77946_l()));
      }
      break;

    default:
    } // switch(capacity)
  }

  static final void validAutorecipeArgs(String category, VfpCapacity capacity, Object constituent, Object pantryobject) {
    category = StringUtils.defaultString(category,"pantry");
    // A null pantry object is reported first, as IllegalStateException naming the category. A null
    // constituent or capacity then gives NullPointerException.
    Validate.validState(pantryobject!=null,"VFP mod's %s object builders must complete SUCCESSFULLY (pantry object is null)",category);
    Validate.notNull(constituent,"A non-null recipe constituent item is required");
    Validate.notNull(capacity,"A non-null composite capacity is required");
  }

  final public static void autorecipe(String category,
                           VfpCapacity capacity, Object constituent, Block pantryblock,
                           Item vfpconstituent) {
    validAutorecipeArgs(category,capacity,constituent,pantryblock);
    // The unpack stack's size always comes from capacity.count(), not from the caller.
    _autorecipe(category,capacity,constituent,new ItemStack(pantryblock),(vfpconstituent!=null?new ItemStack(vfpconstituent,capacity.count()):null));
  }

  final public static void autorecipe(String category,
                           VfpCapacity capacity, Object constituent, Block pantryblock,
                           Block vfpconstituent) {
    validAutorecipeArgs(category,capacity,constituent,pantryblock);
    _autorecipe(category,capacity,constituent,new ItemStack(pantryblock),(vfpconstituent!=null?new ItemStack(vfpconstituent,capacity.count()):null));
  }

  final public static void autorecipe(String category,
                           VfpCapacity capacity, Object constituent, Item pantryitem,
                           Item vfpconstituent) {
    validAutorecipeArgs(category,capacity,constituent,pantryitem);
    _autorecipe(category,capacity,constituent,new ItemStack(pantryitem),(vfpconstituent!=null?new ItemStack(vfpconstituent,capacity.count()):null));
  }

  final public static void autorecipe(String category,
                           VfpCapacity capacity, Object constituent, ItemStack pantryitem,
                           ItemStack vfpconstituent) {
    validAutorecipeArgs(category,capacity,constituent,pantryitem);
    // A new stack is built from vfpconstituent with its count set to capacity.count(). The
    // caller's stack is left unchanged.
    _autorecipe(category,capacity,constituent,pantryitem,(vfpconstituent!=null?new ItemStack(vfpconstituent.func_77973_b(),capacity.count(),vfpconstituent.func_77960_j()):null));
  }
  
  final static void _autorecipe(String category,
                         VfpCapacity capacity, Object constituent, ItemStack pantryobject,
                         ItemStack vfpconstituent) {
    category = StringUtils.defaultString(category,"pantry");
    // PORTABLE fills a 2x2 grid and STANDARD_BLOCK fills a full 3x3 grid. Other capacities add
    // nothing. For ore constituents the reverse recipe outputs vfpconstituent already sized by the
    // caller.
    boolean regular = constituent instanceof Item;
    switch( capacity ) {
    case PORTABLE:
      if( regular ) {
        GameRegistry.addRecipe(pantryobject.func_77946_l(),"xx","xx",'x',constituent);
        if( vfpconstituent!=null )
          GameRegistry.addShapelessRecipe(new ItemStack((Item)constituent,capacity.count()),pantryobject.func_77946_l());
      } else {
        GameRegistry.addRecipe(new ShapedOreRecipe(pantryobject.func_77946_l(),"xx","xx",'x',constituent));
        if( vfpconstituent!=null )
          GameRegistry.addShapelessRecipe(vfpconstituent,pantryobject.func_77946_l());
      }
      break;

    case STANDARD_BLOCK:
      if( regular ) {
        GameRegistry.addRecipe(pantryobject.func_77946_l(),"XXX","XXX","XXX",'X',constituent);
        if( vfpconstituent!=null )
          GameRegistry.addShapelessRecipe(new ItemStack((Item)constituent,capacity.count()),pantryobject.func_77946_l());
      } else {
        GameRegistry.addRecipe(new ShapedOreRecipe(pantryobject.func_77946_l(),"XXX","XXX","XXX",'X',constituent));
        if( vfpconstituent!=null )
          GameRegistry.addShapelessRecipe(vfpconstituent,pantryobject.func_77946_l());
      }
      break;
      
    default:
    } // switch(capacity)
  }
  
  public VfpBuilder(VfpRuntime runtime) {
    // A null runtime, or one without a config, is rejected with IllegalArgumentException before
    // anything is built.
    Validate.isTrue(runtime!=null && runtime.getConfig()!=null, "sided runtime MUST be initialized");
    final VfpConfig config = runtime.getConfig();
    VfpPotionTypes.init(config);
    // The size must equal the number of assignments below. Array order is the call order for every
    // loop over sub-builders, with MiscBuildHelper kept last.
    _subBuilders = new VfpBuildHelper[8];
    int i=0;
    _subBuilders[i++] = _additivesBuilder = new AgentsBuildHelper();
    _subBuilders[i++] = _milkExtrasBuilder = new MilkExtrasBuildHelper();
    _subBuilders[i++] = _sugarExtrasBuilder = new SugarExtrasBuildHelper();
    _subBuilders[i++] = _wheatExtrasBuilder = new WheatExtrasBuildHelper();
    _subBuilders[i++] = _eggExtrasBuilder = new EggExtrasBuildHelper();
    _subBuilders[i++] = _meatExtrasBuilder = new MeatExtrasBuildHelper();
    _subBuilders[i++] = _cartonsBuilder = new CartonsBuildHelper();
    _subBuilders[i++] = _alwaysLastBuilder = new MiscBuildHelper();
    for( Integrations integration : Integrations.values() ) {
      final boolean other_present = config.isModLoaded(integration);
      // This count feeds the packaged-food lockdown check in doBuildPrimaryObjects, so it must be
      // complete before that phase.
      if( other_present )
        ++_other_mod_count;
      FMLLog.finer("[pre] %s mod loaded before me: %b",integration.modid(),other_present);
    }
  }

  /**
   * Register FML and Forge handlers used to complete some generation steps.
   */
  @Override
  public void doBuildEventBusHandlers(FMLStateEvent event, VfpRuntime runtime) {
    VfpConfig config = runtime.getConfig();
    for( int i=0 ; i<_subBuilders.length ; ++i ) _subBuilders[i].doBuildEventBusHandlers(event,runtime);
    // Rewards are initialised before their Forge handler is registered. Both are skipped when
    // craft XP and achievements are off.
    if( config.includeCraftXpAndAchievements() ) {
      VfpRewards.init(config);
      MinecraftForge.EVENT_BUS.register(VfpRewards.ForgeEventHandler.init(config));
    }
    if( config.includePotionBrewing() )
      MinecraftForge.EVENT_BUS.register(VfpPotionTypes.ForgeEventHandler.init(config));
    // The config-change listener is registered on every run, after all sub-builder handlers.
    MinecraftForge.EVENT_BUS.register(new VfpConfigChangedListener(runtime));
  }

  /** Calls named methods in ascending sequence on my sub-builders */
  @Override
  public void doBuildPrimaryObjects(FMLStateEvent event, VfpRuntime runtime) {
    final VfpConfig config = runtime.getConfig();
    final Item modicon = new VfpIconItem();
    // The icon is stored under the Vfp_Icon id so that doInitRenderModels can fetch the same
    // instance for render setup.
    config.builderContext().put(VfpOid.Vfp_Icon.fmlid(),modicon);
    // This item is created hidden and kept in VfpObj so that its render model can be set up later
    // in doInitRenderModels.
    VfpObj.Eek_obj = newOptionalItem(VfpOid.Eek_Vfp,true);
    // A tab exists only when there is a UI and the config asks for its own tab. Otherwise the
    // objects keep the tabs passed at construction.
    if( runtime.hasUI() )
      setupVfpTab(runtime,modicon);
    // Feature support is detected before any sub-builder creates objects.
    IntegrationsImpl.detectFeatureSupport(config);
    _additivesBuilder.doBuildPrimaryObjects(event, runtime);
    _milkExtrasBuilder.doBuildPrimaryObjects(event, runtime);
    _sugarExtrasBuilder.doBuildPrimaryObjects(event,runtime);
    _wheatExtrasBuilder.doBuildPrimaryObjects(event,runtime);
    _eggExtrasBuilder.doBuildPrimaryObjects(event,runtime);
    _meatExtrasBuilder.doBuildPrimaryObjects(event,runtime);
    // This runs only after every food sub-builder has made its objects and before the cartons
    // builder runs. Moving it changes which metas the lockdown covers.
    lockdownPackagedFoodReservedMetaIds();                        // lock reserved packaged-food metas
    _cartonsBuilder.doBuildPrimaryObjects(event,runtime);
    _alwaysLastBuilder.doBuildPrimaryObjects(event,runtime);
  }
  
  /** Calls named methods in ascending sequence on my sub-builders */
  @Override
  public void doBuildSecondaryObjects(FMLStateEvent event, VfpRuntime runtime) {
    final VfpConfig config = runtime.getConfig();
    for( int i=0 ; i<_subBuilders.length ; ++i ) _subBuilders[i].doBuildSecondaryObjects(event,runtime);
    doInitLikeFoods(runtime);          // called once only here
    IntegrationsImpl.registerForgeIds(config);
    doDefineLoot(runtime);             // called once only here
  }

  /** Calls named methods in ascending sequence on my sub-builders */
  @Override
  public void doDefineLoot(VfpRuntime runtime) {
    VfpConfig config = runtime.getConfig();
    // The builder-context marker makes this run at most once. It is set before the loop, so a
    // sub-builder that throws is not retried on a later call.
    if( !config.builderContext().containsKey("_ran.defineLoot") ) {
      config.builderContext().put("_ran.defineLoot",true); // marker so we don't double-dip
      for( int i=0 ; i<_subBuilders.length ; ++i ) _subBuilders[i].doDefineLoot(runtime);
      // The loot merger is registered only when fishing is enabled, and the marker means at most
      // once.
      if( MinecraftGlue.Fishing.isEnabled() )
        MinecraftForge.EVENT_BUS.register(new VfpLootMerger(runtime));
    }
  }

  /** Calls named methods in ascending sequence on my sub-builders */
  @Override
  public void doInitLikeFoods(VfpRuntime runtime) {
    VfpConfig config = runtime.getConfig();
    // This uses the same once-only marker pattern as doDefineLoot, keyed separately.
    if( !config.builderContext().containsKey("_ran.initLikeFoods") ) {
      config.builderContext().put("_ran.initLikeFoods",true); // marker so we don't double-dip
      for( int i=0 ; i<_subBuilders.length ; ++i ) _subBuilders[i].doInitLikeFoods(runtime);
    }
  }

  /** Calls named methods in ascending sequence on my sub-builders */
  @Override
  public void doBuildRecipes(VfpRuntime runtime) { for( int i=0 ; i<_subBuilders.length ; ++i ) _subBuilders[i].doBuildRecipes(runtime); }

  /** Registers autocrafting recipes with integrated mods. */
  @Override
  public void doSendApiMessages(FMLStateEvent event, VfpRuntime runtime) {
    IntegrationsImpl.registerAutocraftingRecipes(runtime.getConfig());
  }

  /**
   * Calls named methods in ascending sequence on my sub-builders
   */
  @Override
  public void doBuildAchievementList(FMLStateEvent event, VfpRuntime runtime) {
    VfpConfig config = runtime.getConfig();
    if( config.includeCraftXpAndAchievements() ) {
      // Achievements are defined first, then each sub-builder adds its own, and only then are they
      // all registered. Registering earlier would miss the sub-builders' entries.
      VfpAchievements.define(config);
      for( int i=0 ; i<_subBuilders.length ; ++i ) _subBuilders[i].doBuildAchievementList(event,runtime);
      VfpAchievements.autoregister();
    }
  }

  /** Calls named methods in ascending sequence on my sub-builders */
  @Override
  public void doInitRenderModels(FMLStateEvent event, VfpRuntime runtime) {
    if( runtime.hasUI() ) {
      // This reads the icon instance stored by doBuildPrimaryObjects under the same key.
      final Item tabIcon = (Item)runtime.getConfig().builderContext().get(VfpOid.Vfp_Icon.fmlid());
      runtime.doRenderSetupOrFail(VfpOid.Vfp_Icon,tabIcon);
      runtime.doRenderSetupOrFail(VfpOid.Eek_Vfp,VfpObj.Eek_obj);
      for( int i=0 ; i<_subBuilders.length ; ++i ) _subBuilders[i].doInitRenderModels(event,runtime);
    }
  }

  /** Calls named methods in ascending sequence on my sub-builders */
  @Override
  public void doFinish(FMLStateEvent event, VfpRuntime runtime) {
    for( int i=0 ; i<_subBuilders.length ; ++i ) _subBuilders[i].doFinish(event,runtime);
  }

  //#################### PRIVATE ################################

  private int _other_mod_count = 0;

  private void setupVfpTab(VfpRuntime runtime, final Item tabIcon) {
    if( runtime.getConfig().useOwnTab() ) {
      // The icon stack is built on demand from the item captured here, and only on the client
      // side.
      final CreativeTabs tabVfp = new CreativeTabs("VFP") {
        @SideOnly(Side.CLIENT)
        @Override
        public ItemStack func_78016_d() { return new ItemStack(tabIcon); }
      };
      runtime.setVfpTab(tabVfp);
    }
  }

  private void lockdownPackagedFoodReservedMetaIds() {
    final boolean locked_ok = PackagedFood.lockdown();
    // This fails only when at least one integrated mod was found loaded and the lockdown reported
    // failure. With no other mods, a failed lockdown is tolerated.
    Validate.validState(_other_mod_count==0||locked_ok,"Detected packaged food cannot assure fixed starting metas for thirdparty mod additions");
  }

  private final VfpBuildHelper _additivesBuilder;
  private final VfpBuildHelper _milkExtrasBuilder;
  private final VfpBuildHelper _wheatExtrasBuilder;
  private final VfpBuildHelper _eggExtrasBuilder;
  private final VfpBuildHelper _meatExtrasBuilder;
  private final VfpBuildHelper _sugarExtrasBuilder;
  private final VfpBuildHelper _cartonsBuilder;
  private final VfpBuildHelper _alwaysLastBuilder;
  private final VfpBuildHelper[] _subBuilders;
}
