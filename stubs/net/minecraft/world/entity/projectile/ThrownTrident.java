// Stand-in for Minecraft's ThrownTrident: it hits as an arrow does.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class ThrownTrident extends AbstractArrow {
    public ThrownTrident(Level level, LivingEntity owner) { super(level, owner); }
}
