/*
 * Makes the Explorer's Compass item's private worker manager readable through
 * ExplorersCompassWorkerAccess, so code that casts the item to that interface can reach its search
 * workers. @Pseudo lets the mixin be skipped when that mod is absent.
 */
package com.belvatec.utilities.mixin;

import com.chaosthedude.explorerscompass.worker.SearchWorkerManager;
import com.belvatec.utilities.compat.ExplorersCompassWorkerAccess;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;

@Pseudo
@Mixin(targets = "com.chaosthedude.explorerscompass.items.ExplorersCompassItem", remap = false)
public class ExplorersCompassItemMixin implements ExplorersCompassWorkerAccess {
    @Shadow private SearchWorkerManager workerManager;
    @Override
    public SearchWorkerManager curioUtilities$getWorkerManager() {
        return workerManager;
    }
}
