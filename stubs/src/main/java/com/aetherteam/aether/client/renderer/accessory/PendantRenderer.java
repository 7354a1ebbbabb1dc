// Stand-in for Aether's pendant renderer.
package com.aetherteam.aether.client.renderer.accessory;

public class PendantRenderer extends AccessoryRenderer {
}
