// Stand-in for Forge's DeferredWorkQueue: work a mod hands in during a loading stage, run once every mod has seen that stage.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

public class DeferredWorkQueue {
    private static final List<Runnable> PENDING = new ArrayList<>();

    public static synchronized void runLater(Runnable work) {
        ModContainer owner = ModLoadingContext.get().getActiveContainer();
        PENDING.add(() -> ModLoader.within(owner, work));
    }

    /** Takes the work queued so far, for the loader to run at the end of the stage. */
    static synchronized List<Runnable> drain() {
        List<Runnable> work = new ArrayList<>(PENDING);
        PENDING.clear();
        return work;
    }
}
