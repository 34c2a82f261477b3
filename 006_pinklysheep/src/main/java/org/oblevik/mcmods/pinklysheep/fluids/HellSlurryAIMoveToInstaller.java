/*
 * Forge event listener that, when the config flag is on, gives each joining mob or animal an
 * AISmellTheSlurry goal, and that cancels ender teleports for entities in liquid slime or sludge.
 * The flag is read only once, in the constructor, so later config changes do not affect an
 * existing instance. The teleport block does not depend on the flag.
 */
package org.oblevik.mcmods.pinklysheep.fluids;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.EnderTeleportEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.oblevik.mcmods.pinklysheep.PinklyMaterials;
import org.oblevik.mcmods.pinklysheep.runtime.PinklyRuntime;

public final class HellSlurryAIMoveToInstaller {

    private final boolean _enabledFlag;

    public HellSlurryAIMoveToInstaller(PinklyRuntime runtime) {
        this._enabledFlag = runtime.getConfig().mobsLoveThatSlurry();
    }

    @SubscribeEvent(priority=EventPriority.HIGH)
    public void onEntityJoin(EntityJoinWorldEvent event) {
        if (!_enabledFlag) {
            return;
        }
        Entity joined = event.getEntity();
        // EntityMob and EntityAnimal both extend EntityCreature, so the cast below always succeeds
        // for the entities that get past this check.
        if (!(joined instanceof EntityMob) && !(joined instanceof EntityAnimal)) {
            return;
        }
        EntityCreature entity = (EntityCreature) joined;
        // The goal is added at priority 3 in the entity's task list.
        entity.field_70714_bg.func_75776_a(3, new AISmellTheSlurry(entity));
    }

    @SubscribeEvent
    public void onEndermanTP(EnderTeleportEvent event) {
        // Any living entity that raises a teleport event is checked, not only endermen.
        if (event.getEntityLiving().func_70055_a(PinklyMaterials.liquidslime)
           || event.getEntityLiving().func_70055_a(PinklyMaterials.sludge) ) {
            event.setCanceled(true);
        } //no teleporting while inside liquid slime or sludge
    }

    public boolean isActive() {
        return _enabledFlag;
    }
}
