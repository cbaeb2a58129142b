// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.component.*;
import net.minecraft.world.level.*;

public class Item {
    final ItemAttributeModifiers attributes;
    public Item(Properties properties) { attributes = properties.attributes; }
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return InteractionResultHolder.pass(player.getItemInHand(hand)); }
    public void onUseTick(Level level, LivingEntity livingEntity, ItemStack stack, int remainingUseDuration) {}
    public void releaseUsing(ItemStack stack, Level level, LivingEntity livingEntity, int timeLeft) {}
    public boolean useOnRelease(ItemStack stack) { return false; }
    public int getUseDuration(ItemStack stack, LivingEntity entity) { return 0; }
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {}
    /**
     * Slashes in the path stay as they are; Minecraft turns them into dots.
     */
    public String getDescriptionId(ItemStack stack) { ResourceLocation id = BuiltInRegistries.ITEM.inverse().get(this); return "item." + id.namespace() + "." + id.path(); }
    public Component getName(ItemStack stack) { return Component.translatable(getDescriptionId(stack)); }
    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {};
    }
    public static class Properties {
        ItemAttributeModifiers attributes = ItemAttributeModifiers.EMPTY;
        // Stacks do not merge here.
        public Properties stacksTo(int maxStackSize) { return this; }
        public Properties attributes(ItemAttributeModifiers attributes) { this.attributes = attributes; return this; }
    }
}
