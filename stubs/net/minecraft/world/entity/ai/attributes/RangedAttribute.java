// Stand-in for Minecraft's RangedAttribute.
package net.minecraft.world.entity.ai.attributes;

public class RangedAttribute extends Attribute {
    private final double minValue, maxValue;
    public RangedAttribute(String descriptionId, double defaultValue, double minValue, double maxValue) { super(descriptionId, defaultValue); this.minValue = minValue; this.maxValue = maxValue; }
    /**
     * NaN stays NaN here; Minecraft returns the minimum.
     */
    public double sanitizeValue(double value) { return Math.clamp(value, minValue, maxValue); }
}
