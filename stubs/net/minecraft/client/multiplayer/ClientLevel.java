// Stand-in for Minecraft's ClientLevel: keeps where particles appear; there is no renderer.
package net.minecraft.client.multiplayer;

import java.util.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class ClientLevel extends Level {
    public final List<Vec3> particles = new ArrayList<>();
    public ClientLevel() { super(true); }
    public void addParticle(String type, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) { particles.add(new Vec3(x, y, z)); }
}
