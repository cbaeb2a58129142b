// Stand-in for Minecraft's DamageSources.
package net.minecraft.world.damagesource;

import java.util.*;
import net.minecraft.tags.*;
import net.minecraft.world.entity.*;

public class DamageSources {
    /**
     * Owner dropped; vanilla keeps it as attacker.
     */
    public DamageSource arrow(Entity arrow, Entity owner) { return new DamageSource(Set.of(DamageTypeTags.IS_PROJECTILE), arrow); }
    public DamageSource indirectMagic(Entity cause, Entity owner) { return new DamageSource(Set.of(), cause); }
}
