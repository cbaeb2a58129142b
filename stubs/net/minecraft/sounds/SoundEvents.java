// Stand-in for Minecraft's SoundEvents, by name.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final String AMETHYST_BLOCK_RESONATE = "block.amethyst_block.resonate", AMETHYST_CLUSTER_BREAK = "block.amethyst_cluster.break";
}
