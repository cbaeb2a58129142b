// Stand-in for Curios' ICuriosItemHandler.
package top.theillusivec4.curios.api.type.capability;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import top.theillusivec4.curios.api.*;

public class ICuriosItemHandler {
    private final LivingEntity entity;
    private final Map<SlotContext, ItemStack> stacks = new HashMap<>();
    public ICuriosItemHandler(LivingEntity entity) { this.entity = entity; }
    public boolean isEquipped(Item item) { return stacks.values().stream().anyMatch(stack -> stack.is(item)); }
    public void setEquippedCurio(String identifier, int index, ItemStack stack) {
        SlotContext slot = new SlotContext(identifier, entity, index);
        changeModifiers(slot, stacks.getOrDefault(slot, ItemStack.EMPTY), false);
        stacks.put(slot, stack);
        // Modifiers change as soon as the stack is set, while Curios swaps them on the wearer's
        // next tick.
        changeModifiers(slot, stack, true);
    }
    public void tick() { stacks.forEach((slot, stack) -> { if (stack.getItem() instanceof ICurioItem curio) curio.curioTick(slot, stack); }); }
    private void changeModifiers(SlotContext slot, ItemStack stack, boolean add) {
        if (stack.getItem() instanceof ICurioItem curio) curio.getAttributeModifiers(slot, ResourceLocation.fromNamespaceAndPath("curios", slot.identifier() + slot.index()), stack)
                .forEach((attribute, modifier) -> entity.changeModifier(attribute, modifier, add));
    }
}
