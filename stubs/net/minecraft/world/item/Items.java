// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

public final class Items {
    public static final Item AIR = new Item(new Item.Properties()), ARROW = new Item(new Item.Properties()), FIREWORK_ROCKET = new Item(new Item.Properties());
}
