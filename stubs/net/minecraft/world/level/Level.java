// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.sounds.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.phys.*;

public abstract class Level {
    public final boolean isClientSide;
    protected final List<Entity> entities = new ArrayList<>();
    private final List<AABB> blocks = new ArrayList<>();
    protected Level(boolean isClientSide) { this.isClientSide = isClientSide; }
    public void placeBlock(int x, int y, int z) { blocks.add(new AABB(x, y, z, x + 1, y + 1, z + 1)); }
    /**
     * Adds the entity even if already present; Minecraft's server level refuses a duplicate UUID.
     */
    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }
    public DamageSources damageSources() { return new DamageSources(); }
    // There is no sound device here.
    public void playSound(Player player, double x, double y, double z, String sound, SoundSource source, float volume, float pitch) {}
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast).filter(e -> !e.isRemoved() && e.getBoundingBox().intersects(box) && filter.test(e)).toList();
    }
    public BlockHitResult clip(ClipContext context) {
        return blocks.stream().map(block -> block.clip(context.from(), context.to())).filter(Objects::nonNull)
                .min(Comparator.comparingDouble(hit -> hit.getLocation().distanceToSqr(context.from()))).orElse(BlockHitResult.miss(context.to(), Direction.UP));
    }
}
