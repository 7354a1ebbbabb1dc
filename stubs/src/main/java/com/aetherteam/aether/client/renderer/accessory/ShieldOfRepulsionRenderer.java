// Stand-in for Aether's shield of repulsion renderer.
package com.aetherteam.aether.client.renderer.accessory;

public class ShieldOfRepulsionRenderer extends AccessoryRenderer {
}
