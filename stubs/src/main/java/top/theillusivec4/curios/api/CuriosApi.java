// Stand-in for Curios' API: each living entity's curios inventory, built from the slot data.
package top.theillusivec4.curios.api;

import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;

import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.common.CuriosInventory;

public final class CuriosApi {
    private static final Map<LivingEntity, CuriosInventory> INVENTORIES = new WeakHashMap<>();

    private CuriosApi() {}

    /** Empty for an entity type that the data gives no slot. */
    public static Optional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        CuriosInventory inventory = INVENTORIES.computeIfAbsent(entity, CuriosInventory::new);
        return inventory.isEmpty() ? Optional.empty() : Optional.of(inventory);
    }
}
