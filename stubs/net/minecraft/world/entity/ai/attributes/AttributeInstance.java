// Stand-in for Minecraft's AttributeInstance.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;

public class AttributeInstance {
    private final Attribute attribute;
    private final Map<ResourceLocation, AttributeModifier> modifiers = new HashMap<>();
    public AttributeInstance(Holder<Attribute> attribute) { this.attribute = attribute.value(); }
    public AttributeModifier getModifier(ResourceLocation id) { return modifiers.get(id); }
    /**
     * A repeated id replaces the earlier modifier here; Minecraft throws when the id is already
     * applied.
     */
    public void addTransientModifier(AttributeModifier modifier) { modifiers.put(modifier.id(), modifier); }
    public void removeModifier(ResourceLocation id) { modifiers.remove(id); }
    public double getValue() { return attribute.sanitizeValue(attribute.getDefaultValue() + modifiers.values().stream().mapToDouble(AttributeModifier::amount).sum()); }
}
