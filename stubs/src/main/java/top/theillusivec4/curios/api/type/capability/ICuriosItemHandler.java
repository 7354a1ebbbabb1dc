// Stand-in for Curios' inventory handler: the searches and writes the mod calls, equip and tick for the host.
package top.theillusivec4.curios.api.type.capability;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotResult;

public interface ICuriosItemHandler {
    Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter);

    Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter, String identifier);

    List<SlotResult> findCurios(Predicate<ItemStack> filter);

    void setEquippedCurio(String identifier, int index, ItemStack stack);

    /** Puts the stack in the first free index of the slot, if Curios lets it in. */
    boolean equip(String identifier, ItemStack stack);

    void tick();
}
