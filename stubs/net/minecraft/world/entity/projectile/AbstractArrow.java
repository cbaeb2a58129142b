// Stand-in for Minecraft's AbstractArrow and Arrow: flies straight, sticks or hurts.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.*;

public class AbstractArrow extends Projectile {
    private boolean inGround;
    public AbstractArrow(Level level, LivingEntity owner) { super(level); setOwner(owner); setPos(owner.position().x, owner.getEyeY() - 0.1, owner.position().z); }
    public void tick() {
        if (inGround) return;
        HitResult hit = level().clip(new ClipContext(position(), position().add(getDeltaMovement()), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        LivingEntity target = null;
        // The owner is never hit; Minecraft can hit it after leaving it.
        for (LivingEntity entity : level().getEntitiesOfClass(LivingEntity.class, new AABB(position(), hit.getLocation()).inflate(1), e -> e != getOwner() && e.isAlive())) {
            BlockHitResult box = entity.getBoundingBox().inflate(0.3).clip(position(), hit.getLocation());
            if (box != null) { hit = new HitResult(box.getLocation(), HitResult.Type.ENTITY); target = entity; }
        }
        setPos(hit.getLocation().x, hit.getLocation().y, hit.getLocation().z);
        if (hit.getType() == HitResult.Type.MISS || NeoForge.EVENT_BUS.post(new ProjectileImpactEvent(this, hit)).isCanceled()) return;
        // Discards even when hurt returns false; Minecraft's arrow bounces off instead.
        if (target != null) { target.hurt(level().damageSources().arrow(this, getOwner()), (float) Math.ceil(getDeltaMovement().length() * 2)); discard(); }
        inGround = true;
    }
}
