// Stand-in for Curios' inventory: slots from data/*/curios, equip rules from the item tags curios:<slot>.
package top.theillusivec4.curios.common;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import host.Resources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosCapability;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICurio;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public final class CuriosInventory implements ICuriosItemHandler {
    private static Map<String, Integer> slotSizes;
    private static Map<String, Set<String>> entitySlots;

    private final LivingEntity entity;
    private final Map<String, ItemStack[]> slots = new LinkedHashMap<>();

    public CuriosInventory(LivingEntity entity) {
        this.entity = entity;
        loadData();
        for (String id : entitySlots.getOrDefault(entity.getType().id().getPath(), Set.of())) {
            ItemStack[] stacks = new ItemStack[slotSizes.getOrDefault(id, 1)];
            java.util.Arrays.fill(stacks, ItemStack.EMPTY);
            slots.put(id, stacks);
        }
    }

    private static synchronized void loadData() {
        if (slotSizes != null) return;
        slotSizes = new HashMap<>();
        entitySlots = new HashMap<>();
        for (String name : Resources.find("data/[^/]+/curios/slots/[^/]+\\.json")) {
            String id = name.substring(name.lastIndexOf('/') + 1, name.length() - 5);
            for (JsonElement json : Resources.json(name)) {
                JsonObject object = json.getAsJsonObject();
                slotSizes.put(id, object.has("size") ? object.get("size").getAsInt() : 1);
            }
        }
        for (String name : Resources.find("data/[^/]+/curios/entities/[^/]+\\.json")) {
            for (JsonElement json : Resources.json(name)) {
                JsonObject object = json.getAsJsonObject();
                for (JsonElement type : object.getAsJsonArray("entities")) {
                    // Entity types are keyed by path alone, with only the "minecraft:" prefix
                    // removed. Types from different namespaces that share a path therefore share
                    // one slot set, and a "#" entity-tag entry is stored as a plain name rather
                    // than expanded.
                    String path = type.getAsString().replaceFirst("^minecraft:", "");
                    object.getAsJsonArray("slots").forEach(slot -> entitySlots.computeIfAbsent(path, k -> new HashSet<>()).add(slot.getAsString()));
                }
            }
        }
    }

    /** Item ids in the tag curios:<slot>, plain or as {"id": ...} entries. */
    private static Set<String> tag(String slot) {
        Set<String> ids = new HashSet<>();
        for (JsonElement json : Resources.json("data/curios/tags/item/" + slot + ".json")) {
            for (JsonElement value : json.getAsJsonObject().getAsJsonArray("values")) {
                // An entry that starts with "#" names another tag. Minecraft would expand it into
                // that tag's items, but here it is kept as a literal string, so items listed only
                // through a nested tag never match a slot.
                ids.add(value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString());
            }
        }
        return ids;
    }

    public boolean isEmpty() {
        return slots.isEmpty();
    }

    @Override
    public Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter) {
        return findCurios(filter).stream().findFirst();
    }

    @Override
    public Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter, String identifier) {
        return findCurios(filter).stream().filter(r -> r.slotContext().identifier().equals(identifier)).findFirst();
    }

    @Override
    public List<SlotResult> findCurios(Predicate<ItemStack> filter) {
        List<SlotResult> results = new ArrayList<>();
        slots.forEach((id, stacks) -> {
            for (int i = 0; i < stacks.length; i++) {
                if (!stacks[i].isEmpty() && filter.test(stacks[i])) results.add(new SlotResult(new SlotContext(id, entity, i), stacks[i]));
            }
        });
        return results;
    }

    @Override
    public void setEquippedCurio(String identifier, int index, ItemStack stack) {
        ItemStack[] stacks = slots.get(identifier);
        if (stacks != null && index >= 0 && index < stacks.length) stacks[index] = stack;
    }

    @Override
    public boolean equip(String identifier, ItemStack stack) {
        ItemStack[] stacks = slots.get(identifier);
        if (stacks == null || !tag(identifier).contains(BuiltInRegistries.ITEM.getKey(stack.getItem()).toString())) return false;
        for (int i = 0; i < stacks.length; i++) {
            if (!stacks[i].isEmpty()) continue;
            SlotContext context = new SlotContext(identifier, entity, i);
            ICurio curio = CuriosCapability.ITEM.getCapability(stack, null);
            if (curio != null && !curio.canEquip(context)) return false;
            stacks[i] = stack;
            ICurio.SoundInfo sound = curio == null ? null : curio.getEquipSound(context);
            if (sound != null) entity.level().playSound(sound.soundEvent());
            return true;
        }
        return false;
    }

    /** ICurio.curioTick where the item has the capability, else the item's own inventoryTick. */
    @Override
    public void tick() {
        for (SlotResult result : findCurios(stack -> true)) {
            ICurio curio = CuriosCapability.ITEM.getCapability(result.stack(), null);
            if (curio != null) {
                curio.curioTick(result.slotContext());
            } else {
                result.stack().getItem().inventoryTick(result.stack(), entity.level(), entity, -1, false);
            }
        }
    }
}
