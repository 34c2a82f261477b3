/*
 * Holds the single registrar instance. Mod code and other mods fill it through the
 * ISmartHoppersRegistrar API, and hopper logic queries it through the static helpers. run must
 * come first: it builds the keep, dump and currency filter lists from the config. Then, if mod
 * recipes are enabled, it instantiates the classes named in 'registerRecipes' string IMC messages
 * and hands each builder the instance. Finally it resolves recipe placeholders, runs
 * SmartVanilla's autoscan and, in debug mode, dumps the final recipe, keep and dump state.
 */
package org.oblevik.mcmods.smarthoppers.core;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.FMLLog;
import net.minecraftforge.fml.common.event.FMLInterModComms;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.oredict.ShapelessOreRecipe;

import org.apache.commons.lang3.ClassUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.oblevik.mcmods.smarthoppers.SmartHoppersConfig;
import org.oblevik.mcmods.smarthoppers.apis.ISmartHopperRecipesBuilder;
import org.oblevik.mcmods.smarthoppers.apis.ISmartHoppersRegistrar;
import org.oblevik.mcmods.smarthoppers.apis.ITemplateInstruction;
import org.oblevik.mcmods.smarthoppers.contraptions.Contraptions;
import org.oblevik.mcmods.smarthoppers.wallets.Wallets;

/**
 * API registration handle used by SmartHoppers mod for builtin and test registrations
 * to receive/populate SH's own "registries".
 *
 */
public class SmartHoppersRegistrar implements ISmartHoppersRegistrar {

    public SmartHoppersRegistrar() { }

    /**
     * Each call assigns fresh lists, so calling run twice rebuilds all three and discards earlier
     * additions.
     */
    private void lateInit(SmartHoppersConfig config) {
        this._alwaysKeptList=FilterList.newKeptList(config);
        this._alwaysDumpList=FilterList.newDumpList(config);
        this._genericCcyList=FilterList.newLootList(config);
        SmartVanilla.addFilterListRecipes(config);
    }

    private final void validateStarted() {
        // Only the kept list is checked, because lateInit assigns all three lists together.
        Validate.validState(this._alwaysKeptList!=null, "SmartHoppers registrar not inited (too early to use)!");
    }

    //
    //Registrar API
    //

    @Override
    public String getVersion() {
        return "4.1.4";
    }

    @Override
    public boolean addHopperRecipe1(Category of, String id, ItemStack[] outputs, Object... inputs) {
        // A null category is rejected with NullPointerException before the outputs and inputs are
        // passed through.
        Validate.notNull(of, VALID_CATEGORY_REQUIRED_MSG);
        return SmartHopperRecipes.addRecipe(of, id, outputs, inputs);
    }

    @Override
    public boolean addHopperRecipe2(Category of, String id, ItemStack[] inputs, ItemStack output) {
        Validate.notNull(of, VALID_CATEGORY_REQUIRED_MSG);
        // The single output is wrapped in a one-element array, and the inputs array is spread as
        // varargs to match addHopperRecipe1's shape.
        return SmartHopperRecipes.addRecipe(of, id, new ItemStack[] {output}, (Object[]) inputs);
    }

    @Override
    public boolean addHopperRecipe3(Category of, String id, ItemStack[] inputs, ItemStack[] outputs) {
        Validate.notNull(of, VALID_CATEGORY_REQUIRED_MSG);
        return SmartHopperRecipes.addRecipe(of, id, outputs, (Object[]) inputs);
    }

    @Override
    public boolean addHopperRecipe4(Category of, String id, ItemStack inputs, ItemStack glue, ItemStack output) {
        Validate.notNull(of, VALID_CATEGORY_REQUIRED_MSG);
        // The recipe is given the results of copyItemStack(output) and copyItemStacks(inputs,
        // glue) rather than the caller's stacks.
        return SmartHopperRecipes.addRecipe(of, id, SmartHopperRecipes.copyItemStack(output), (Object[]) SmartHopperRecipes.copyItemStacks(inputs, glue));
    }

    @Override
    public final boolean addHopperRecipe5(Category of, String id, ItemStack inputs, Item glue, ItemStack output) {
        // A null Item becomes a null glue stack, and the category check happens in
        // addHopperRecipe4.
        return addHopperRecipe4(of, id, inputs, (glue==null ? null : new ItemStack(glue)), output);
    }

    @Override
    public boolean addHopperRecipe6(Category of, String id, ItemStack inputs, ItemStack output) {
        Validate.notNull(of, VALID_CATEGORY_REQUIRED_MSG);
        return SmartHopperRecipes.addRecipe(of, id, SmartHopperRecipes.copyItemStack(output), (Object[]) SmartHopperRecipes.copyItemStack(inputs));
    }

    @Override
    public boolean addAlwaysKept(ItemStack example) {
        Validate.notNull(example, "A valid non-null example itemstack is required");
        // This needs run to have built the list first; until then _alwaysKeptList is null.
        return this._alwaysKeptList.addItem(example);
    }

    @Override
    public boolean addAlwaysKept(String category) {
        Validate.isTrue(!StringUtils.isBlank(category), "A valid symbolic items category name is required");
        // Blank names, including whitespace-only ones, are rejected with IllegalArgumentException.
        return this._alwaysKeptList.addItems(category);
    }

    @Override
    public boolean addXpRecipe(XpType type, ItemStack result, float xp) {
        Validate.notNull(result, "A valid non-null result itemstack is required for Xp");
        return SmartHopperRecipes.addXpRecipe(type, result, xp);
    }

    /**
     * getAndIncrement gives each unnamed kit a distinct suffix: 123, then 124, and so on.
     */
    private static final AtomicInteger _KIT_ID = new AtomicInteger(123);

    @Override
    public boolean addKitRecipe(Category of, String id, ItemStack[] inputs, Collection< ITemplateInstruction > output) {
        // At most 7 caller inputs are allowed because two more ingredients are appended, which
        // gives at most 9, the capacity of a 3x3 crafting grid.
        Validate.isTrue(output!=null && inputs!=null && inputs.length<=7 && !output.isEmpty(),
                "A valid non-null set of kit items is required");
        if (of==null) of=Category.FINISHING;
        // For example, 3 inputs give an array of 5: the three inputs, then the kit paper at index
        // 3 and an empty card holder at index 4.
        int n = inputs.length + 2;
        Object[] kitinputs = new Object[n];
        int i; for (i = 0; i < inputs.length; ++i) {
            kitinputs[i]=inputs[i];
        }
        kitinputs[i++]=Contraptions.template_kit_paper;
        kitinputs[i] = Wallets.new_card_holder();
        ItemStack kitoutput = Wallets.new_card_holder(id, output, null);
        id = StringUtils.trimToNull(id);
        // A null or blank id gets a generated name such as 'cardkit_autogen_123'.
        if (id==null) id = "cardkit_autogen_"+_KIT_ID.getAndIncrement();
        ResourceLocation rid=new ResourceLocation(id);
        // An id without a domain resolves to 'minecraft', so it is moved under 'smarthoppers':
        // 'mykit' becomes 'smarthoppers:mykit'. An explicit 'minecraft:' prefix is rewritten the
        // same way, while 'othermod:mykit' is kept.
        if ("minecraft".equals(rid.func_110624_b())) rid=new ResourceLocation("smarthoppers", id);
        ForgeRegistries.RECIPES.register(new ShapelessOreRecipe(null, kitoutput, kitinputs).setRegistryName(rid));
        return true;
    }
    
    @Override
    public boolean addCurrency(ItemStack ccyitem) {
        // Any stack for which Wallets.unnestable returns true is rejected with
        // IllegalArgumentException before it is added.
        Validate.isTrue(!Wallets.unnestable(ccyitem), "A valid non-empty itemstack is required as currency (other wallets not permitted)");
        return this._genericCcyList.addItem(ccyitem);
    }

    //For SmartHoppers only
    //

    public static final void run(SmartHoppersConfig config) {
        // lateInit runs before validateStarted, so the check confirms the lists now exist.
        _INSTANCE.lateInit(config);
        _INSTANCE.validateStarted();
        // Messages are fetched whatever the config says; only the loop below depends on the flag.
        List< FMLInterModComms.IMCMessage > registrations = FMLInterModComms.fetchRuntimeMessages("smarthoppers");
        if (config.includeModRecipes()) {
            for(FMLInterModComms.IMCMessage msg : registrations) {
                // Only string messages keyed 'registerRecipes' count. The value must name a class
                // with an accessible no-argument constructor, and instances that are not an
                // ISmartHopperRecipesBuilder are skipped without a log.
                if ("registerRecipes".equals(msg.key) && msg.isStringMessage()) {
                    String fqn = msg.getStringValue();
                    try {
                        Class< ? > klass = ClassUtils.getClass(fqn);
                        Object instance = klass.newInstance();
                        if (instance instanceof ISmartHopperRecipesBuilder) {
                            ISmartHopperRecipesBuilder builder = (ISmartHopperRecipesBuilder)instance;
                            builder.addSmartHopperRecipes(_INSTANCE);
                        }
                    } catch (Throwable error) {
                        // A failure is logged with its root cause and the loop moves on, except
                        // that a java.lang.Error also stops processing of all remaining messages.
                        FMLLog.warning("Unable to complete smarthoppers registration for '%s'. Detected: %s",
                                fqn, ExceptionUtils.getRootCauseMessage(error));
                        if (error instanceof Error) break;
                    }
                }
            }
        }
        // This runs after every accepted builder has added its recipes.
        SmartHopperRecipes.resolvePlaceholders();
        try {
            // A RuntimeException from the scan is logged and swallowed, so run still reaches the
            // debug dump; Errors propagate.
            SmartVanilla.autoscan(config);
        } catch(RuntimeException exception) {
            FMLLog.warning("Unable to complete smarthoppers recipes auto-scanning. Detected: %s",
                    ExceptionUtils.getRootCauseMessage(exception));
        }
        if (config.isDebugMode()) {
            SmartHopperRecipes.dumpState("SMART-HOPPER RECIPES, FINAL-STAGE");
            _INSTANCE._alwaysKeptList.dumpState("GLOBAL KEEP, FINAL-STAGE");
            _INSTANCE._alwaysDumpList.dumpState("GLOBAL DUMP, FINAL-STAGE");
        }
    }
    private static final String VALID_CATEGORY_REQUIRED_MSG = "A valid smarthoppers recipe category is required";

    public static final int findFirstToKeep(IInventory inventory, int[] slots) {
        // All four static queries throw IllegalStateException until run has built the lists.
        _INSTANCE.validateStarted();
        return _INSTANCE._alwaysKeptList.getFirstMatch(inventory, slots);
    }

    public static final int findNextToJunk(IInventory inventory, int[] slots, int from) {
        _INSTANCE.validateStarted();
        return _INSTANCE._alwaysDumpList.getNextMatch(inventory, slots, from);
    }

    public static final int[] findAllowedToJunk(IInventory inventory, int[] slots) {
        _INSTANCE.validateStarted();
        // The result comes from the keep list's non-matches, so the slots allowed to be junked are
        // those not protected by the keep list, not the dump list's matches.
        return _INSTANCE._alwaysKeptList.getNonMatches(inventory, slots);
    }

    public static final boolean isCurrency(ItemStack stack) {
        _INSTANCE.validateStarted();
        // The wallet check comes first, so a stack flagged by Wallets.unnestable is never currency
        // even if it is listed.
        return !Wallets.unnestable(stack) && _INSTANCE._genericCcyList.contains(stack, null);
    }

    //
    //State
    //

    private static final SmartHoppersRegistrar _INSTANCE = new SmartHoppersRegistrar();

    /**
     * Built by lateInit from the config; it stays null until run is called, and validateStarted
     * detects that through this field.
     */
    private FilterList _alwaysKeptList;
    private FilterList _alwaysDumpList;
    private FilterList _genericCcyList;
}
