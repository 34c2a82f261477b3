/*
 * A recipe condition that takes the JSON "value" string as an OreDictionary name and reports true
 * only while that name exists and has at least one stack. The lookup runs each time the supplier
 * is called, not at parse time. A missing "value" falls back to a fixed placeholder name.
 */
package org.oblevik.mcmods.pinklysheep.runtime.recipes;

import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;

import net.minecraft.util.JsonUtils;
import net.minecraftforge.common.crafting.IConditionFactory;
import net.minecraftforge.common.crafting.JsonContext;
import net.minecraftforge.oredict.OreDictionary;

/**
* Whether there is an actual supplier for the named OreDictionary entry.
*/
public final class DictEntryIsPresentConditionFactory implements IConditionFactory {

        @Override
        public BooleanSupplier parse(JsonContext ctx, JsonObject json) {
                final String id = JsonUtils.func_151219_a(json, "value", "supercalifragilisticexpialidocious");
                return () -> ( OreDictionary.doesOreNameExist(id) && !OreDictionary.getOres(id, false).isEmpty() );
        }

}
