// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import net.minecraft.nbt.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public abstract class Entity {
    private static int nextId;
    private final int id = ++nextId;
    private final Level level;
    private final float width, height;
    private final CompoundTag persistentData = new CompoundTag();
    private Vec3 position = Vec3.ZERO, deltaMovement = Vec3.ZERO;
    private float yRot;
    private boolean removed;
    protected Entity(Level level, float width, float height) { this.level = level; this.width = width; this.height = height; }
    public Level level() { return level; }
    public int getId() { return id; }
    public Vec3 position() { return position; }
    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }
    public void setYRot(float degrees) { yRot = degrees; }
    public double getEyeY() { return position.y + height * 0.85; }
    /**
     * Yaw only; vanilla also tilts the vector by pitch.
     */
    public Vec3 getLookAngle() { return new Vec3(0, 0, 1).yRot((float) Math.toRadians(-yRot)); }
    public AABB getBoundingBox() { return new AABB(position.x - width / 2, position.y, position.z - width / 2, position.x + width / 2, position.y + height, position.z + width / 2); }
    public CompoundTag getPersistentData() { return persistentData; }
    public boolean isAlive() { return !removed; }
    public boolean isRemoved() { return removed; }
    public void discard() { removed = true; }
    public boolean isSpectator() { return false; }
    // The stand-in world has no teams.
    public boolean isAlliedTo(Entity other) { return false; }
    /**
     * Does nothing; vanilla's base tick handles fire, air and portals.
     */
    public void tick() {}
}
