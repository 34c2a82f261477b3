package org.oblevik.mcmods.lib.api.combat;

import net.minecraftforge.event.entity.living.LivingEvent;

/**
 * The event that the linings of a wearer are told about, shared by their contexts.
 */
public final class HandlingInfo {
    public final LivingEvent event;
    private boolean canceled;

    private HandlingInfo(final LivingEvent event) {
        this.event = event;
    }

    public static HandlingInfo create(final LivingEvent event) {
        return new HandlingInfo(event);
    }

    boolean isCanceled() {
        return canceled || event.isCanceled();
    }

    /**
     * Marks the handling canceled, and the event where it can be.
     */
    void cancel() {
        canceled = true;
        if (event.isCancelable()) event.setCanceled(true);
    }
}
