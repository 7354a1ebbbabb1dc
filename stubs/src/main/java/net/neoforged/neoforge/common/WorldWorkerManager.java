// Stand-in for NeoForge's world worker manager: long jobs done a step each server tick.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;

public final class WorldWorkerManager {
    private static final List<IWorker> WORKERS = new ArrayList<>();

    private WorldWorkerManager() {}

    public static void addWorker(IWorker worker) {
        WORKERS.add(worker);
    }

    /** One step of each worker; those without work left are dropped. */
    public static void tick() {
        for (IWorker worker : new ArrayList<>(WORKERS)) {
            if (!worker.hasWork() || !worker.doWork()) WORKERS.remove(worker);
        }
    }

    public static void clear() {
        WORKERS.clear();
    }

    public interface IWorker {
        boolean hasWork();

        /** @return whether to keep working next tick */
        boolean doWork();
    }
}
