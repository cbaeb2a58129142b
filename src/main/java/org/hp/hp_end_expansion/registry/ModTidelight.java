/*
 * Registers a player attribute for how many rounds a tide crossbow holds and an item data
 * component for the rounds queued behind the chambered one; the mod constructor attaches both
 * registers and adds the attribute to players.
 */
package org.hp.hp_end_expansion.registry;

import java.util.List;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraft.world.item.component.ChargedProjectiles;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModTidelight {
    public static final DeferredRegister<Attribute> ATTRIBUTES =
            DeferredRegister.create(BuiltInRegistries.ATTRIBUTE, "hp_end_expansion");
    public static final DeferredRegister.DataComponents DATA_COMPONENTS =
            DeferredRegister.createDataComponents("hp_end_expansion");

    // Synced, so that the client stops charging where the server does.
    public static final DeferredHolder<Attribute, Attribute> CROSSBOW_CAPACITY = ATTRIBUTES.register("crossbow_capacity",
            () -> new RangedAttribute("attribute.hp_end_expansion.crossbow_capacity", 0.0D, 0.0D, 1024.0D)
                    .setSyncable(true));

    /**
     * Reserve rounds beyond the chamber, one ChargedProjectiles per entry, saved with the stack;
     * when nothing waits the tests find it absent, not empty.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<List<ChargedProjectiles>>> CROSSBOW_RESERVE =
            DATA_COMPONENTS.registerComponentType("crossbow_reserve",
                    builder -> builder.persistent(ChargedProjectiles.CODEC.listOf()));
}
