/*
 * Declares the mod's entry class and the id that every event subscriber refers to.
 */
package com.belvatec.utilities;

import net.neoforged.fml.common.Mod;

@Mod(CurioUtilities.MOD_ID)
public class CurioUtilities {
    public static final String MOD_ID = "curioutilities";
}
