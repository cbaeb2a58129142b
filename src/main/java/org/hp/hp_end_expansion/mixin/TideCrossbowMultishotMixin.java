/*
 * Hooks two EnchantmentHelper projectile calculations at their return so tide crossbows fire
 * differently. With the remnant claw equipped, a shot that already fires at least one projectile
 * gains half the shooter's crossbow capacity in extra projectiles. Every tide crossbow's spread is
 * raised to at least 10.
 */
package org.hp.hp_end_expansion.mixin;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

import org.hp.hp_end_expansion.item.TideCrossbowItem;
import org.hp.hp_end_expansion.item.TideRemnantClawItem;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EnchantmentHelper.class)
public abstract class TideCrossbowMultishotMixin {
    @Inject(at = @At("RETURN"), method = "processProjectileCount", cancellable = true)
    private static void hp_projectileCount(
            ServerLevel level,
            ItemStack weapon,
            Entity shooter,
            int baseCount,
            CallbackInfoReturnable<Integer> result
    ) {
        // A zero count is left at zero, so the bonus cannot turn a shot that fires nothing into
        // one that fires.
        if (weapon.getItem() instanceof TideCrossbowItem && shooter instanceof LivingEntity living
                && result.getReturnValueI() > 0 && TideRemnantClawItem.isEquipped(living)) {
            // Integer division rounds down: capacity 5 adds 2, while capacity 1 adds nothing.
            result.setReturnValue(result.getReturnValueI() + TideCrossbowItem.capacity(living) / 2);
        }
    }

    @Inject(at = @At("RETURN"), method = "processProjectileSpread", cancellable = true)
    private static void hp_projectileSpread(
            ServerLevel level,
            ItemStack weapon,
            Entity shooter,
            float baseSpread,
            CallbackInfoReturnable<Float> result
    ) {
        if (weapon.getItem() instanceof TideCrossbowItem) {
            // A floor, not a fixed value: 6.0 becomes 10.0, while 15.0 stays 15.0.
            result.setReturnValue(Math.max(10.0f, result.getReturnValueF()));
        }
    }
}
