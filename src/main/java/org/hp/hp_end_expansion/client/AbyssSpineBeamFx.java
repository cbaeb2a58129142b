/*
 * Draws one spine beam on the client from a start point, an end point and a face index, adding
 * particles straight to the client level and keeping no state between calls.
 */
package org.hp.hp_end_expansion.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.phys.Vec3;

// Particles from the struck face to the target, and a burst off that face.
public final class AbyssSpineBeamFx {
    private static final int PARTICLES_PER_BLOCK = 4;

    public static void spawn(Vec3 from, Vec3 to, int face) {
        ClientLevel level = Minecraft.getInstance().level;
        if (level == null) {
            return;
        }
        Vec3 beam = to.subtract(from);
        // One step per quarter block, and at least one so a zero-length beam can't divide by zero:
        // a 2-block beam gives 8 steps and, with both ends drawn, 9 particles, the last exactly on
        // the target.
        int steps = Math.max(1, (int) Math.ceil(beam.length() * PARTICLES_PER_BLOCK));
        for (int i = 0; i <= steps; i++) {
            Vec3 point = from.add(beam.scale(i / (double) steps));
            level.addParticle(ParticleTypes.END_ROD, point.x, point.y, point.z, 0.0D, 0.0D, 0.0D);
        }
        // face is a Direction 3D data value; the six sparks leave along its unit normal at speeds
        // 0.05 to 0.30.
        Vec3 normal = Vec3.atLowerCornerOf(Direction.from3DDataValue(face).getNormal());
        for (int i = 1; i <= 6; i++) {
            Vec3 speed = normal.scale(0.05D * i);
            level.addParticle(ParticleTypes.ELECTRIC_SPARK, from.x, from.y, from.z, speed.x, speed.y, speed.z);
        }
    }
}
