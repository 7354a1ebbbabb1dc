// Stand-in for Minecraft's container menu: counts the syncs it sends to the client.
package net.minecraft.world.inventory;

public class AbstractContainerMenu {
    public int broadcasts;

    /**
     * Only counts calls; Minecraft sends the changed slots to the client.
     */
    public void broadcastChanges() {
        broadcasts++;
    }
}
