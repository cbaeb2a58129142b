/*
 * A curio that adds 1 to the wearer's CROSSBOW_CAPACITY attribute while worn, using the
 * slot-specific modifier id passed in by Curios so each slot's modifier stays distinct. The static
 * check reports whether any Curios slot holds this registered item and is false for entities with
 * no Curios inventory.
 */
package org.hp.hp_end_expansion.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.hp.hp_end_expansion.registry.ModItems;
import org.hp.hp_end_expansion.registry.ModTidelight;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public final class TideRemnantClawItem extends Item implements ICurioItem {
    public TideRemnantClawItem(Properties properties) {
        super(properties);
    }

    public static boolean isEquipped(LivingEntity living) {
        return CuriosApi.getCuriosInventory(living)
                .map(inventory -> inventory.isEquipped(ModItems.TIDE_REMNANT_CLAW.get()))
                .orElse(false);
    }

    @Override
    public Multimap<Holder<Attribute>, AttributeModifier> getAttributeModifiers(SlotContext slotContext, ResourceLocation id, ItemStack stack) {
        ImmutableMultimap.Builder<Holder<Attribute>, AttributeModifier> builder = ImmutableMultimap.builder();
        // A flat ADD_VALUE of 1 raises the floored capacity by exactly one round, e.g. a value of
        // 2.0 becomes 3.0.
        builder.put(ModTidelight.CROSSBOW_CAPACITY, new AttributeModifier(id, 1.0D, AttributeModifier.Operation.ADD_VALUE));
        return builder.build();
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.translatable("tooltip.hp_end_expansion.tide_remnant_claw.multishot")
                .withStyle(ChatFormatting.GOLD));
    }
}
