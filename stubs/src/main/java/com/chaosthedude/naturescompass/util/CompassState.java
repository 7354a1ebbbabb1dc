// Stand-in for Nature's Compass' compass states.
package com.chaosthedude.naturescompass.util;

public enum CompassState {
    INACTIVE, SEARCHING, FOUND, NOT_FOUND
}
