/*
 * Sets the mod up when NeoForge constructs it: the item, attribute and data component registers
 * join the mod bus, players get the crossbow capacity attribute, and a game bus listener puts the
 * crossbow capacity modifier back after every player tick.
 */
package org.hp.hp_end_expansion;

import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.hp.hp_end_expansion.item.TideCrossbowItem;
import org.hp.hp_end_expansion.registry.ModItems;
import org.hp.hp_end_expansion.registry.ModTidelight;

@Mod("hp_end_expansion")
public final class HpEndExpansion {
    public HpEndExpansion(IEventBus modEventBus) {
        ModItems.ITEMS.register(modEventBus);
        ModTidelight.ATTRIBUTES.register(modEventBus);
        ModTidelight.DATA_COMPONENTS.register(modEventBus);
        // Adding the attribute to the player type gives each player an instance of it, which the
        // crossbow's hand modifier needs to land on.
        modEventBus.addListener(EntityAttributeModificationEvent.class,
                event -> event.add(EntityType.PLAYER, ModTidelight.CROSSBOW_CAPACITY));
        // A hand change drops the crossbow modifier even while the other hand holds one.
        NeoForge.EVENT_BUS.addListener(PlayerTickEvent.Post.class,
                event -> TideCrossbowItem.restoreCapacityModifier(event.getEntity()));
    }
}
