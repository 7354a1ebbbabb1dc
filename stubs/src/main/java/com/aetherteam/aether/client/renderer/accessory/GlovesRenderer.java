// Stand-in for Aether's gloves renderer.
package com.aetherteam.aether.client.renderer.accessory;

public class GlovesRenderer extends AccessoryRenderer {
}
