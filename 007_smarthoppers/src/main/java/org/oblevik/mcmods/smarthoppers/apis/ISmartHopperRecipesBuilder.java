package org.oblevik.mcmods.smarthoppers.apis;

/**
 * Recipe callbacks for recipes you want loaded for the core mod.
 */
public interface ISmartHopperRecipesBuilder {

    /**
     * Asks the implementor to add its recipes to the supplied registrar {@code ns}. 
     */
    void addSmartHopperRecipes(ISmartHoppersRegistrar ns);

}
