// Stand-in for Minecraft's Vec3.
package net.minecraft.world.phys;

import net.minecraft.core.*;

public class Vec3 {
    public static final Vec3 ZERO = new Vec3(0, 0, 0);
    public final double x, y, z;
    public Vec3(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public static Vec3 atLowerCornerOf(Vec3i v) { return new Vec3(v.x(), v.y(), v.z()); }
    public Vec3 add(Vec3 o) { return new Vec3(x + o.x, y + o.y, z + o.z); }
    public Vec3 subtract(Vec3 o) { return add(o.scale(-1)); }
    public Vec3 scale(double factor) { return new Vec3(x * factor, y * factor, z * factor); }
    public double length() { return Math.sqrt(x * x + y * y + z * z); }
    public double distanceToSqr(Vec3 o) { return Math.pow(subtract(o).length(), 2); }
    /**
     * This uses exact Math.cos and Math.sin, while Minecraft reads a float sine table, so the low
     * digits differ.
     */
    public Vec3 yRot(float angle) { return new Vec3(x * Math.cos(angle) + z * Math.sin(angle), y, z * Math.cos(angle) - x * Math.sin(angle)); }
}
