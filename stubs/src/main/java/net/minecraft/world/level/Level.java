// Stand-in for Minecraft's level: a dimension whose biomes and structures the host places by area, sounds played, entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;

public class Level {
    public static final ResourceLocation OVERWORLD = ResourceLocation.parse("overworld");

    public final boolean isClientSide;
    private final ResourceLocation dimension;
    private final ResourceLocation defaultBiome;
    private final List<Area> biomes = new ArrayList<>();
    private final Set<ResourceLocation> knownBiomes = new LinkedHashSet<>();
    private final Map<ResourceLocation, ResourceLocation> structureTypes = new LinkedHashMap<>();
    private final List<Placed> structures = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<Entity> entities = new ArrayList<>();

    private record Area(ResourceLocation biome, int minX, int minZ, int maxX, int maxZ) {
    }

    public record Placed(ResourceLocation structure, int x, int z) {
    }

    public Level(boolean isClientSide, ResourceLocation dimension, ResourceLocation defaultBiome) {
        this.isClientSide = isClientSide;
        this.dimension = dimension;
        this.defaultBiome = defaultBiome;
        knownBiomes.add(defaultBiome);
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public ResourceLocation dimension() {
        return dimension;
    }

    /** Later areas lie over earlier ones. */
    public void setBiome(ResourceLocation biome, int minX, int minZ, int maxX, int maxZ) {
        biomes.add(0, new Area(biome, minX, minZ, maxX, maxZ));
        knownBiomes.add(biome);
    }

    public Set<ResourceLocation> getBiomes() {
        return knownBiomes;
    }

    public ResourceLocation getBiome(int x, int z) {
        for (Area a : biomes) {
            if (x >= a.minX && x <= a.maxX && z >= a.minZ && z <= a.maxZ) return a.biome;
        }
        return defaultBiome;
    }

    public void addStructure(ResourceLocation structure, ResourceLocation type) {
        structureTypes.put(structure, type);
    }

    public void placeStructure(ResourceLocation structure, ResourceLocation type, int x, int z) {
        addStructure(structure, type);
        structures.add(new Placed(structure, x, z));
    }

    /** Structure ids to their type ids. */
    public Map<ResourceLocation, ResourceLocation> getStructures() {
        return structureTypes;
    }

    public List<Placed> getPlacedStructures() {
        return structures;
    }

    /**
     * Only records the event, whereas Minecraft's playSound takes a position, source, volume and
     * pitch.
     */
    public void playSound(SoundEvent sound) {
        sounds.add(sound);
    }
}
