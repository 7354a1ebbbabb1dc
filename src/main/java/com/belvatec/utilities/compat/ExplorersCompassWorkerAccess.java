package com.belvatec.utilities.compat;

import com.chaosthedude.explorerscompass.worker.SearchWorkerManager;

/**
 * Accès à {@link SearchWorkerManager} via mixin.
 */
public interface ExplorersCompassWorkerAccess {
    /**
     * Implemented by a mixin on the explorers compass side; the prefixed name avoids clashing with
     * its members.
     */
    SearchWorkerManager curioUtilities$getWorkerManager();
}
