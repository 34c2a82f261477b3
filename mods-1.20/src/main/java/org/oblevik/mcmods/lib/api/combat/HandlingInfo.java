package org.oblevik.mcmods.lib.api.combat;

import java.util.HashSet;
import java.util.Set;

import net.minecraftforge.event.entity.living.LivingEvent;

/**
 * The event that the linings of a wearer are told about, shared by their contexts, and what the
 * linings have done about it so far (so the next lining does not do it again).
 */
public final class HandlingInfo {
    public final LivingEvent event;
    /** What the event is about (an effect's id, a kind of happening); set by who dispatches it. */
    public String selector = "";
    /** A lining put out a fire, gave a drink, fed, mended, gave air or healed the wearer. */
    public boolean doused, drank, fed, forged, gulped, healed;
    private final Set<String> cured = new HashSet<>();
    private boolean canceled;

    private HandlingInfo(final LivingEvent event) {
        this.event = event;
    }

    public static HandlingInfo create(final LivingEvent event) {
        return new HandlingInfo(event);
    }

    public String selector() { return selector; }

    /** The afflictions a lining cured. */
    public Set<String> cured() { return cured; }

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

    /**
     * Takes the event's own cancel state (a lining may have cancelled the event directly).
     */
    public void updateCancelFlag() {
        canceled |= event.isCanceled();
    }
}
