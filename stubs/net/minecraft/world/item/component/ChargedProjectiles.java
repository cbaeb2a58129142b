// Stand-in for Minecraft's ChargedProjectiles.
package net.minecraft.world.item.component;

import java.util.*;
import com.mojang.serialization.*;
import net.minecraft.world.item.*;

/**
 * getItems hands back the stored stacks; Minecraft returns copies.
 */
public record ChargedProjectiles(List<ItemStack> getItems) {
    public static final ChargedProjectiles EMPTY = new ChargedProjectiles(List.of());
    public static final Codec<ChargedProjectiles> CODEC = new Codec<>() {};
    public static ChargedProjectiles of(List<ItemStack> items) { return new ChargedProjectiles(items.stream().map(ItemStack::copy).toList()); }
    public boolean contains(Item item) { return getItems.stream().anyMatch(stack -> stack.is(item)); }
    public boolean isEmpty() { return getItems.isEmpty(); }
}
