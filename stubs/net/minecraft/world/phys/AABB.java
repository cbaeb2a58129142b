// Stand-in for Minecraft's AABB.
package net.minecraft.world.phys;

import net.minecraft.core.*;

public class AABB {
    public final double minX, minY, minZ, maxX, maxY, maxZ;
    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        minX = Math.min(x1, x2); minY = Math.min(y1, y2); minZ = Math.min(z1, z2); maxX = Math.max(x1, x2); maxY = Math.max(y1, y2); maxZ = Math.max(z1, z2);
    }
    public AABB(Vec3 a, Vec3 b) { this(a.x, a.y, a.z, b.x, b.y, b.z); }
    public AABB inflate(double d) { return new AABB(minX - d, minY - d, minZ - d, maxX + d, maxY + d, maxZ + d); }
    public Vec3 getCenter() { return new Vec3((minX + maxX) / 2, (minY + maxY) / 2, (minZ + maxZ) / 2); }
    public boolean intersects(AABB o) { return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ; }
    public BlockHitResult clip(Vec3 from, Vec3 to) {
        double[] start = {from.x, from.y, from.z}, delta = {to.x - from.x, to.y - from.y, to.z - from.z}, low = {minX, minY, minZ}, high = {maxX, maxY, maxZ};
        double enter = 0, exit = 1;
        int face = 1;
        for (int i = 0; i < 3; i++) {
            if (delta[i] == 0 && (start[i] < low[i] || start[i] > high[i])) return null;
            if (delta[i] == 0) continue;
            double near = (low[i] - start[i]) / delta[i], far = (high[i] - start[i]) / delta[i];
            if (Math.min(near, far) > enter) { enter = Math.min(near, far); face = new int[] {4, 0, 2}[i] + (delta[i] < 0 ? 1 : 0); }
            exit = Math.min(exit, Math.max(near, far));
        }
        // A start inside the box is a hit at the start; Minecraft's clip finds no hit then.
        return enter > exit ? null : new BlockHitResult(from.add(to.subtract(from).scale(enter)), Direction.from3DDataValue(face));
    }
}
