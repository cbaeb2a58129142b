/*
 * Gives the void core a crossbow capacity bonus of 3 and keeps that bonus in step with whether a
 * core is worn. getAttributeModifiers hands Curios the modifier under the fixed id CAPACITY_ID.
 * maintainCapacity runs after every server-side player tick: it adds a transient copy of the same
 * modifier when a core is equipped but the attribute lacks that id, and removes it by that id when
 * no core is equipped.
 */
package org.hp.hp_end_expansion.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.mojang.logging.LogUtils;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.hp.hp_end_expansion.registry.ModItems;
import org.hp.hp_end_expansion.registry.ModTidelight;
import org.slf4j.Logger;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

@EventBusSubscriber(modid = "hp_end_expansion")
public final class VoidCoreItem extends Item implements ICurioItem {
    private static final ResourceLocation CAPACITY_ID =
            ResourceLocation.fromNamespaceAndPath("hp_end_expansion", "void_core_capacity");
    /**
     * One shared instance whose id ignores the id parameter of getAttributeModifiers, so the tick
     * handler can look the bonus up by CAPACITY_ID.
     */
    private static final AttributeModifier CAPACITY =
            new AttributeModifier(CAPACITY_ID, 3.0, AttributeModifier.Operation.ADD_VALUE);
    private static final Logger LOGGER = LogUtils.getLogger();

    public VoidCoreItem(Properties properties) {
        super(properties);
    }

    @Override
    public Multimap<Holder<Attribute>, AttributeModifier> getAttributeModifiers(
            SlotContext slotContext,
            ResourceLocation id,
            ItemStack stack
    ) {
        return ImmutableMultimap.of(ModTidelight.CROSSBOW_CAPACITY, CAPACITY);
    }

    @SubscribeEvent
    public static void maintainCapacity(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        if (player.level().isClientSide) {
            return;
        }

        AttributeInstance capacity = player.getAttribute(ModTidelight.CROSSBOW_CAPACITY);
        // Players whose attribute map lacks the crossbow capacity attribute have nothing to
        // maintain.
        if (capacity == null) {
            return;
        }

        // An absent Curios inventory counts as not equipped, which leads to removal of any
        // existing bonus.
        boolean equipped = CuriosApi.getCuriosInventory(player)
                .map(handler -> handler.isEquipped(ModItems.VOID_CORE.get()))
                .orElse(false);
        AttributeModifier current = capacity.getModifier(CAPACITY_ID);
        if (equipped && current == null) {
            // Transient, so it is not written with the player's saved attributes and is re-added
            // here on a later tick while a core stays equipped.
            capacity.addTransientModifier(CAPACITY);
            LOGGER.debug("Void core capacity modifier restored: entity={}, amount=3", player.getId());
        } else if (!equipped && current != null) {
            capacity.removeModifier(CAPACITY_ID);
            LOGGER.debug("Void core capacity modifier removed: entity={}", player.getId());
        }
    }
}
