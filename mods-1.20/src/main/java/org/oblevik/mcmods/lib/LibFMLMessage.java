package org.oblevik.mcmods.lib;

/**
 * The inter-mod messages that the library receives (sent to {@link ModIntegration#CARROTS_LIB}).
 * <ul>
 * <li>LINK_WELLBEING_PLUGIN: a supplier of a new {@code WellnessHelper.SPILink}.</li>
 * <li>ADD_ITEM2FLUID_MAPPER: an {@code ObjRef<Function<ItemStack,IFluidHandlerItem>>}.</li>
 * <li>ADD_DRINKABLE_FLUID: a {@code KVPair<String,String>} of a fluid id and its bucket id.</li>
 * <li>ADD_SIDEEFFECT_MAPPER: a {@code MobSideeffect}.</li>
 * </ul>
 */
public enum LibFMLMessage {
    LINK_WELLBEING_PLUGIN,
    ADD_ITEM2FLUID_MAPPER,
    ADD_DRINKABLE_FLUID,
    ADD_SIDEEFFECT_MAPPER;

    /**
     * The IMC method name of this message.
     */
    public String api() {
        return name().toLowerCase();
    }
}
