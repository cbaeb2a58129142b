// Stand-in for Minecraft's Inventory: slot 0 is the main hand, 40 the offhand.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.item.*;

public class Inventory {
    private final ItemStack[] items = new ItemStack[41], hands;
    public Inventory(ItemStack[] hands) { this.hands = hands; Arrays.fill(items, ItemStack.EMPTY); }
    public int getContainerSize() { return items.length; }
    public ItemStack getItem(int slot) { return slot % 40 == 0 ? hands[slot / 40] : items[slot]; }
    public boolean add(ItemStack stack) {
        // Slot 0 is skipped and stacks never merge, unlike Minecraft.
        for (int i = 1; i < 36; i++) {
            if (items[i].isEmpty()) { items[i] = stack.split(stack.getCount()); return true; }
        }
        return false;
    }
}
