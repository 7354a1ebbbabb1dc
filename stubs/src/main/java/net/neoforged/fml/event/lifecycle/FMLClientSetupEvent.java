// Stand-in for NeoForge's client setup event (mod bus).
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLClientSetupEvent extends Event {
    /** The host has no parallel setup, so queued work runs at once on the main thread. */
    public void enqueueWork(Runnable work) {
        work.run();
    }
}
