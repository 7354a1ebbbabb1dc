/*
 * Keeps Caelus's fall-flying attribute in step with the elytra worn in a Curio slot. On every
 * player tick, on client and server alike, it looks up the equipped elytra through
 * CurioElytraCommon and adds or removes one fixed transient modifier on the attribute. Debug
 * logging reports the first tick event once. It also writes a state line every 40 ticks for
 * players who wear an elytra or whose attribute is raised.
 */
package com.belvatec.utilities.elytra;

import com.belvatec.utilities.CurioUtilities;
import com.illusivesoulworks.caelus.api.CaelusApi;
import com.mojang.logging.LogUtils;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.slf4j.Logger;

/**
 * Handles Caelus integration for Curio elytras on NeoForge.
 */
@EventBusSubscriber(modid = CurioUtilities.MOD_ID)
public final class CurioElytraCaelusEvents {
    
    private static final boolean DEBUG = true;
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * One shared modifier adding 1.0. Its fixed id is the key that hasModifier and removeModifier
     * use, so each player carries at most one copy.
     */
    private static final AttributeModifier CURIO_ELYTRA_MODIFIER = new AttributeModifier(
            ResourceLocation.fromNamespaceAndPath(CurioUtilities.MOD_ID, "curio_elytra"), 1.0, AttributeModifier.Operation.ADD_VALUE);

    private CurioElytraCaelusEvents() {
    }
    
    /**
     * Static, so the first-event message is logged once per run, not once per side or per player.
     */
    private static boolean firstEventLogged = false;

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        String side = player.level().isClientSide ? "CLIENT" : "SERVER";
        
        if (!firstEventLogged) {
            firstEventLogged = true;
            LOGGER.info("[CurioElytraDebug] PlayerTickEvent.Post recu pour la premiere fois ({})", side);
        }
        
        // Obtenir l'attribut fall flying de Caelus
        AttributeInstance attr = player.getAttribute(CaelusApi.getInstance().getFallFlyingAttribute());
        ItemStack curioElytra = CurioElytraCommon.getEquipped(player);
        boolean canFly = CurioElytraCommon.canFly(curioElytra, player);
        
        // Synchroniser l'attribut Caelus avec le curio elytra
        if (attr != null) {
            boolean hasModifier = attr.hasModifier(CURIO_ELYTRA_MODIFIER.id());
            // Adding only when absent and removing only when present lets the same tick repeat
            // without change. A transient modifier is not saved, so it is rebuilt from the Curio
            // state on later ticks.
            if (canFly && !hasModifier) {
                attr.addTransientModifier(CURIO_ELYTRA_MODIFIER);
            } else if (!canFly && hasModifier) {
                attr.removeModifier(CURIO_ELYTRA_MODIFIER.id());
            }
        }
        
        // Log every 2 seconds when player has elytra equipped or Caelus attribute is set
        if (DEBUG && player.tickCount % 40 == 0) {
            // A value above 0.5 counts as set, so the modifier's 1.0, or any other source raising
            // the attribute, also triggers the log.
            boolean hasAttr = attr != null && attr.getValue() > 0.5;
            if (!curioElytra.isEmpty() || hasAttr) {
                LOGGER.info("[CurioElytraDebug] {} joueur={} curioElytra={} canFly={} attributNull={} modifierPresent={} valeurAttribut={} caelusTriState={} onGround={} fallFlying={}",
                        side,
                        player.getGameProfile().getName(),
                        curioElytra.isEmpty() ? "VIDE" : curioElytra.getItem(),
                        canFly,
                        attr == null,
                        attr != null && attr.hasModifier(CURIO_ELYTRA_MODIFIER.id()),
                        attr == null ? "n/a" : attr.getValue(),
                        CaelusApi.getInstance().canFallFly(player),
                        player.onGround(),
                        player.isFallFlying());
            }
        }
    }
}
