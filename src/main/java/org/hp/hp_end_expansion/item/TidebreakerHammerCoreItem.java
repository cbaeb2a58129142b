/*
 * A curio that adds 1 to CROSSBOW_CAPACITY and lets Tide crossbow arrows hit harder. While it is
 * equipped at firing time, the crossbow stores a damage bonus on each arrow under
 * ARROW_DAMAGE_KEY. When damage comes in, the bonus is added to the amount. Whether the curio is
 * worn is checked only when the shot is fired, so taking it off while an arrow is in flight keeps
 * that arrow's bonus.
 */
package org.hp.hp_end_expansion.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

import org.hp.hp_end_expansion.registry.ModItems;
import org.hp.hp_end_expansion.registry.ModTidelight;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

@EventBusSubscriber(modid = "hp_end_expansion")
public final class TidebreakerHammerCoreItem extends Item implements ICurioItem {
    public static final String ARROW_DAMAGE_KEY = "hp_end_expansion:hammer_core_damage";

    public TidebreakerHammerCoreItem(Properties properties) {
        super(properties);
    }

    public static boolean isEquipped(LivingEntity living) {
        return CuriosApi.getCuriosInventory(living)
                .map(inventory -> inventory.isEquipped(ModItems.TIDEBREAKER_HAMMER_CORE.get()))
                .orElse(false);
    }

    // The bonus goes on the arrow's own hit only, not on other damage it causes, such as the spine's beam.
    @SubscribeEvent
    public static void onArrowHurt(LivingIncomingDamageEvent event) {
        if (event.getSource().is(DamageTypeTags.IS_PROJECTILE)
                && event.getSource().getDirectEntity() instanceof AbstractArrow arrow) {
            // An arrow without the key reads as 0, so untagged arrows deal their normal damage;
            // e.g. 6 incoming damage with a stored bonus of 3 becomes 9. The handler adds the
            // bonus regardless of who is hit or who fired.
            event.setAmount(event.getAmount() + arrow.getPersistentData().getInt(ARROW_DAMAGE_KEY));
        }
    }

    @Override
    public Multimap<Holder<Attribute>, AttributeModifier> getAttributeModifiers(SlotContext slotContext, ResourceLocation id, ItemStack stack) {
        ImmutableMultimap.Builder<Holder<Attribute>, AttributeModifier> builder = ImmutableMultimap.builder();
        // Same flat +1 capacity as the remnant claw; wearing both adds 2 in total.
        builder.put(ModTidelight.CROSSBOW_CAPACITY, new AttributeModifier(id, 1.0D, AttributeModifier.Operation.ADD_VALUE));
        return builder.build();
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.translatable("tooltip.hp_end_expansion.tidebreaker_hammer_core.damage")
                .withStyle(ChatFormatting.GOLD));
        tooltip.add(Component.translatable("tooltip.hp_end_expansion.tidebreaker_hammer_core.limit")
                .withStyle(ChatFormatting.GRAY));
    }
}
