package org.oblevik.mcmods.vfp.integrations;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.Optional;
import net.minecraftforge.fml.common.event.FMLInterModComms;
import net.minecraftforge.oredict.OreDictionary;

import org.oblevik.mcmods.smarthoppers.apis.ISmartHopperRecipesBuilder;
import org.oblevik.mcmods.smarthoppers.apis.ISmartHoppersRegistrar;
import org.oblevik.mcmods.vfp.Integrations;
import org.oblevik.mcmods.vfp.ModInfo;
import org.oblevik.mcmods.vfp.agents.Water;
import org.oblevik.mcmods.vfp.common.MinecraftGlue;
import org.oblevik.mcmods.vfp.common.VfpCapacity;
import org.oblevik.mcmods.vfp.common.VfpConfig;
import org.oblevik.mcmods.vfp.common.VfpObj;

/**
 * What makes VFP work with the other mods it knows of: the optional ingredients they bring,
 * the shared ore names VFP's foods go under, and its recipes for SmartHoppers' auto-crafting.
 */
public final class IntegrationsImpl {

    /** Optional ingredients, by the ore name other mods give them. */
    private static final String[][] OPTIONAL_INGREDIENTS = {
        { "garlic", "cropGarlic" }, { "onion", "cropOnion" }, { "celery", "cropCelery" }, { "bayleaves", "cropBayleaf" },
    };

    /** Marks each optional ingredient that some mod provides as present, as its ore name. */
    public static void detectFeatureSupport(VfpConfig config) {
        for (String[] ingredient : OPTIONAL_INGREDIENTS)
            if (MinecraftGlue.ingredientDefined(ingredient[1]))
                config.setPresentAs(ingredient[0], ingredient[1]);
    }

    /** Names VFP's basics under the shared ore names other food mods look for. */
    public static void registerForgeIds(VfpConfig config) {
        OreDictionary.registerOre("foodSalt", VfpObj.Salt_Portion_obj);
        OreDictionary.registerOre("listAllwater", Water.plain(1));
        OreDictionary.registerOre("listAllsugar", VfpObj.Molasses_Ball_obj);
    }

    /** Asks SmartHoppers, when loaded, to take VFP's packing recipes. */
    public static void registerAutocraftingRecipes(VfpConfig config) {
        if (config.isModLoaded(Integrations.SMH))
            FMLInterModComms.sendRuntimeMessage(ModInfo.MOD_ID, Integrations.SMH.modid(), "registerRecipes", SmartHoppersRecipes.class.getName());
    }

    /**
     * VFP's storage blocks, packed by SmartHoppers' conversion hoppers from their portions.
     */
    @Optional.Interface(iface = "org.oblevik.mcmods.smarthoppers.apis.ISmartHopperRecipesBuilder", modid = "smarthoppers")
    public static final class SmartHoppersRecipes implements ISmartHopperRecipesBuilder {

        @Optional.Method(modid = "smarthoppers")
        @Override
        public void addSmartHopperRecipes(ISmartHoppersRegistrar ns) {
            pack(ns, VfpObj.Flour_Portion_obj, VfpObj.Flour_Pantry_Block_obj);
            pack(ns, VfpObj.CheeseBall_obj, VfpObj.Cheese_Pantry_Block_obj);
            pack(ns, VfpObj.Gelatin_Ball_obj, VfpObj.Gelatin_Pantry_Block_obj);
            pack(ns, VfpObj.Baking_Soda_obj, VfpObj.Baking_Soda_Pantry_Block_obj);
        }

        private static void pack(ISmartHoppersRegistrar ns, Item portion, Block block) {
            ns.addHopperRecipe2(ISmartHoppersRegistrar.Category.CONVERSION, ModInfo.MOD_RESOURCES_LOC_ROOT + block.getRegistryName().func_110623_a(),
                    new ItemStack[] { new ItemStack(portion, VfpCapacity.STANDARD_BLOCK.count()) }, new ItemStack(block));
        }
    }

    private IntegrationsImpl() { }
}
