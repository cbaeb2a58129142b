// Stand-in for Minecraft's Mob: a plain living entity, with no AI.
package net.minecraft.world.entity;

import net.minecraft.world.level.*;

public class Mob extends LivingEntity {
    public Mob(Level level) { super(level, 0.6F, 1.95F); }
}
