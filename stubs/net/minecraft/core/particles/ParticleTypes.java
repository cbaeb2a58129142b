// Stand-in for Minecraft's ParticleTypes, by name.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final String END_ROD = "end_rod", ELECTRIC_SPARK = "electric_spark";
}
