// Stand-in for NeoForge's EntityAttributeModificationEvent.
package net.neoforged.neoforge.event.entity;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;

public class EntityAttributeModificationEvent extends Event implements IModBusEvent {
    /**
     * Each call appends, even for a duplicate, while NeoForge keys attributes by attribute.
     */
    public void add(EntityType<? extends LivingEntity> type, Holder<Attribute> attribute) { type.attributes.add(attribute); }
}
