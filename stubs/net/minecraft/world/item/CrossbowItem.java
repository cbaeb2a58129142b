// Stand-in for Minecraft's CrossbowItem and ProjectileWeaponItem.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.component.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.item.component.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.*;

public class CrossbowItem extends Item {
    public CrossbowItem(Properties properties) { super(properties); }
    public static boolean isCharged(ItemStack stack) { return !stack.getOrDefault(DataComponents.CHARGED_PROJECTILES, ChargedProjectiles.EMPTY).isEmpty(); }
    /**
     * Fixed at 25 ticks; Minecraft shortens it with Quick Charge.
     */
    public static int getChargeDuration(ItemStack stack, LivingEntity shooter) { return 25; }
    public int getUseDuration(ItemStack stack, LivingEntity entity) { return getChargeDuration(stack, entity) + 3; }
    public void releaseUsing(ItemStack stack, Level level, LivingEntity shooter, int timeLeft) {
        ItemStack ammo = shooter.getProjectile(stack);
        if (getUseDuration(stack, shooter) - timeLeft < getChargeDuration(stack, shooter) || isCharged(stack) || ammo.isEmpty() || !(level instanceof ServerLevel server)) return;
        stack.set(DataComponents.CHARGED_PROJECTILES, ChargedProjectiles.of(Collections.nCopies(EnchantmentHelper.processProjectileCount(server, stack, shooter, 1), ammo.split(1))));
    }
    public void performShooting(Level level, LivingEntity shooter, InteractionHand hand, ItemStack weapon, float velocity, float inaccuracy, LivingEntity target) {
        if (!(level instanceof ServerLevel server)) return;
        List<ItemStack> projectiles = weapon.set(DataComponents.CHARGED_PROJECTILES, ChargedProjectiles.EMPTY).getItems();
        float spread = EnchantmentHelper.processProjectileSpread(server, weapon, shooter, 0), step = projectiles.size() == 1 ? 0 : 2 * spread / (projectiles.size() - 1);
        for (int i = 0; i < projectiles.size(); i++) {
            float angle = (projectiles.size() - 1) % 2 * step / 2 + (i % 2 == 0 ? 1 : -1) * ((i + 1) / 2) * step;
            Projectile projectile = createProjectile(level, shooter, weapon, projectiles.get(i), true);
            // The inaccuracy argument is ignored, so shots lack the random deviation Minecraft
            // adds.
            projectile.setDeltaMovement(shooter.getLookAngle().yRot((float) Math.toRadians(angle)).scale(velocity));
            level.addFreshEntity(projectile);
        }
    }
    /**
     * Always an arrow, whatever the ammo; Minecraft makes a firework rocket from rocket ammo.
     */
    protected Projectile createProjectile(Level level, LivingEntity shooter, ItemStack weapon, ItemStack ammo, boolean critical) { return new AbstractArrow(level, shooter); }
}
