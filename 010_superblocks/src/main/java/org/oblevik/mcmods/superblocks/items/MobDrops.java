/*
 * Creates the luminesce sac item when the config enables it, and when the item exists, adds it to
 * squid loot, registers it under its dictionary id and adds a brewing conversion from water. Each
 * step after creation is guarded by SharedGlue.isDefined on ModItems.luminesce, so switching the
 * option off in config turns all of them into no-ops. makeObjects has to run before the other
 * steps or the guards find nothing.
 */
package org.oblevik.mcmods.superblocks.items;

import net.minecraft.advancements.criterion.EntityFlagsPredicate;
import net.minecraft.advancements.criterion.EntityPredicate;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potions;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.LootFunction;
import net.minecraft.world.storage.loot.RandomValueRange;
import net.minecraft.world.storage.loot.conditions.EntityHasProperty;
import net.minecraft.world.storage.loot.conditions.ILootCondition;
import net.minecraft.world.storage.loot.functions.LootingEnchantBonus;
import net.minecraft.world.storage.loot.functions.SetCount;

import org.oblevik.mcmods.lib.BrewEffect;
import org.oblevik.mcmods.lib.SharedGlue;
import org.oblevik.mcmods.lib.loot.Loot;
import org.oblevik.mcmods.superblocks.ModItems;
import org.oblevik.mcmods.superblocks.common.HcbConfig;
import org.oblevik.mcmods.superblocks.common.HcbOid;
import org.oblevik.mcmods.superblocks.common.HcbPlainItem;

/**
 * The items spawned from mob drops(weird ones).
 */
public final class MobDrops {

    public static final void makeObjects(final HcbConfig oc) {
        if (oc.includeLuminesce()) {
            // Left untouched when the option is off, which is what the later isDefined guards
            // test.
            ModItems.luminesce=new HcbPlainItem(HcbOid.Luminesce_Sac).inGroup("misc");
        }
    }
    
    public static final void addLootEntries(final HcbConfig oc) {
        if (SharedGlue.isDefined(ModItems.luminesce)) {
            // Entity predicate whose flags predicate requires one flag to be false; the condition
            // array below names it not on fire.
            final EntityPredicate.Builder utterly_ridiculous=EntityPredicate.Builder.func_203996_a().func_217987_a(EntityFlagsPredicate.Builder.func_217967_a().func_217968_a(false).func_217966_b());
            // Tested against THIS, the entity whose loot table is rolling, here the squid.
            final ILootCondition.IBuilder[] not_onfire=new ILootCondition.IBuilder[] {
                EntityHasProperty.func_215999_a(LootContext.EntityTarget.THIS, utterly_ridiculous)
            };
            // Adds the sac to the vanilla squid table in the hcb extension pool. SetCount fixes
            // the base at 1, then looting adds round(level × a random value from 0 to 2), capped
            // at 3. For example, Looting II gives 1 plus 0 to 4, clipped to 3.
            Loot.addLootEntry("superblocks",new ResourceLocation("entities/squid"),Loot.asExtensionPool("hcb"),
                Loot.createEntryItem(HcbOid.Luminesce_Sac.fmlid(),ModItems.luminesce,1,-1,not_onfire,
                    new LootFunction.Builder[] { 
                        SetCount.func_215932_a(new RandomValueRange(1.0F)),
                        LootingEnchantBonus.func_215915_a(new RandomValueRange(0.0F,2.0F)).func_216072_a(3)
                    }));
        }
    }

    @SuppressWarnings("unused")
    public static final void addDictionaryEntries(final HcbConfig oc) {
        if (SharedGlue.isDefined(ModItems.luminesce)) {
            // Registers a one-item stack under the sac's dictionary id.
            HcbOid.Luminesce_Sac.registerOreWith(new ItemStack(ModItems.luminesce));
        }
    }

    @SuppressWarnings("unused")
    public static final void addRecipes(final HcbConfig oc) {
        if (SharedGlue.isDefined(ModItems.luminesce)) {
            // Adds a brewing conversion from water, keyed on the sac, to the given vanilla potion
            // through the library helper.
            BrewEffect.addWaterConversionFor(ModItems.luminesce,Potions.field_185232_d);
        }
    }
    
}
