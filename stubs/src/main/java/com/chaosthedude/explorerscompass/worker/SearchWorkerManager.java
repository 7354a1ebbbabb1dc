// Stand-in for Explorer's Compass' worker manager: one structure search at a time, widening its radius each server tick.
package com.chaosthedude.explorerscompass.worker;

import com.chaosthedude.explorerscompass.ExplorersCompass;
import com.chaosthedude.explorerscompass.config.ConfigHandler;
import com.chaosthedude.explorerscompass.items.ExplorersCompassItem;

import java.util.Comparator;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.WorldWorkerManager;

public class SearchWorkerManager {
    private Worker worker;

    public void start(ServerLevel level, ExplorersCompassItem compass, ItemStack stack, ResourceLocation structure, BlockPos start) {
        stop();
        worker = new Worker(level, compass, stack, structure, start);
        WorldWorkerManager.addWorker(worker);
    }

    public void stop() {
        if (worker != null) worker.running = false;
        worker = null;
    }

    public boolean isRunning() {
        return worker != null && worker.running;
    }

    private static final class Worker implements WorldWorkerManager.IWorker {
        private final ServerLevel level;
        private final ExplorersCompassItem compass;
        private final ItemStack stack;
        private final ResourceLocation structure;
        private final BlockPos start;
        private int radius;
        private boolean running = true;

        Worker(ServerLevel level, ExplorersCompassItem compass, ItemStack stack, ResourceLocation structure, BlockPos start) {
            this.level = level;
            this.compass = compass;
            this.stack = stack;
            this.structure = structure;
            this.start = start;
        }

        private int distance(Level.Placed placed) {
            return Math.max(Math.abs(placed.x() - start.getX()), Math.abs(placed.z() - start.getZ()));
        }

        @Override
        public boolean hasWork() {
            return running;
        }

        @Override
        public boolean doWork() {
            Optional<Level.Placed> nearest = level.getPlacedStructures().stream()
                    .filter(p -> p.structure().equals(structure) && distance(p) <= radius)
                    .min(Comparator.comparingInt(this::distance));
            stack.set(ExplorersCompass.SEARCH_RADIUS, radius);
            if (nearest.isPresent()) {
                running = false;
                compass.succeed(stack, nearest.get().x(), nearest.get().z());
            } else if (radius + ConfigHandler.GENERAL.step.get() > ConfigHandler.GENERAL.radius.get()) {
                running = false;
                compass.fail(stack, radius);
            }
            radius += ConfigHandler.GENERAL.step.get();
            return running;
        }
    }
}
