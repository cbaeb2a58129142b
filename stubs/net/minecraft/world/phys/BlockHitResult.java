// Stand-in for Minecraft's BlockHitResult.
package net.minecraft.world.phys;

import net.minecraft.core.*;

/**
 * Carries no block position, unlike Minecraft's.
 */
public class BlockHitResult extends HitResult {
    private final Direction direction;
    public BlockHitResult(Vec3 location, Direction direction) { this(location, direction, Type.BLOCK); }
    private BlockHitResult(Vec3 location, Direction direction, Type type) { super(location, type); this.direction = direction; }
    public static BlockHitResult miss(Vec3 location, Direction direction) { return new BlockHitResult(location, direction, Type.MISS); }
    public Direction getDirection() { return direction; }
}
