// Stand-in for Nature's Compass' search: samples the level's biomes ring by ring outward, one ring a server tick.
package com.chaosthedude.naturescompass.util;

import com.chaosthedude.naturescompass.NaturesCompass;
import com.chaosthedude.naturescompass.config.ConfigHandler;
import com.chaosthedude.naturescompass.items.NaturesCompassItem;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.WorldWorkerManager;

public class BiomeSearchWorker implements WorldWorkerManager.IWorker {
    private final ServerLevel level;
    private final NaturesCompassItem compass;
    private final ItemStack stack;
    private final ResourceLocation biome;
    private final BlockPos start;
    private int radius;
    private int samples;
    private boolean running = true;

    public BiomeSearchWorker(ServerLevel level, NaturesCompassItem compass, ItemStack stack, ResourceLocation biome, BlockPos start) {
        this.level = level;
        this.compass = compass;
        this.stack = stack;
        this.biome = biome;
        this.start = start;
    }

    public void start() {
        WorldWorkerManager.addWorker(this);
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public boolean hasWork() {
        return running;
    }

    @Override
    public boolean doWork() {
        int space = ConfigHandler.GENERAL.sampleSpace.get();
        for (int dx = -radius; dx <= radius; dx += space) {
            for (int dz = -radius; dz <= radius; dz += space) {
                if (Math.max(Math.abs(dx), Math.abs(dz)) != radius) continue;
                samples++;
                if (level.getBiome(start.getX() + dx, start.getZ() + dz).equals(biome)) {
                    running = false;
                    compass.succeed(stack, start.getX() + dx, start.getZ() + dz, samples);
                    return false;
                }
            }
        }
        stack.set(NaturesCompass.SEARCH_RADIUS, radius);
        stack.set(NaturesCompass.SAMPLES, samples);
        radius += space;
        if (radius > ConfigHandler.GENERAL.radius.get()) {
            running = false;
            compass.fail(stack, radius - space, samples);
        }
        return running;
    }
}
