// Stand-in for Explorer's Compass' compass states.
package com.chaosthedude.explorerscompass.util;

public enum CompassState {
    INACTIVE, SEARCHING, FOUND, NOT_FOUND
}
