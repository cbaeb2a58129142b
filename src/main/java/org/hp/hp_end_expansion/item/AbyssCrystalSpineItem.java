/*
 * Fires a short crystal beam from where a tagged crossbow arrow strikes a block, while the arrow's
 * living owner wears this curio. The impact handler keeps only server-side arrows carrying
 * TIDE_ARROW_KEY (set when the Tide crossbow builds its projectiles) that hit a block. It then
 * picks the nearest valid mob within RANGE that has a clear line from the impact point. That
 * target takes DAMAGE as indirect magic, sounds play at both ends, and a beam payload goes to
 * nearby clients. The arrow is then removed and the impact cancelled; with no target found, the
 * arrow lands as usual.
 */
package org.hp.hp_end_expansion.item;

import com.mojang.logging.LogUtils;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.hp.hp_end_expansion.network.AbyssSpineBeamPayload;
import org.hp.hp_end_expansion.registry.ModItems;
import org.slf4j.Logger;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

@EventBusSubscriber(modid = "hp_end_expansion")
public final class AbyssCrystalSpineItem extends Item implements ICurioItem {
    public static final String TIDE_ARROW_KEY = "hp_end_expansion:tide_crossbow_arrow";
    private static final Logger LOGGER = LogUtils.getLogger();

    private static final double RANGE = 12.0D;
    private static final float DAMAGE = 1.0F;

    public AbyssCrystalSpineItem(Properties properties) {
        super(properties);
    }

    /**
     * True when the entity's Curios inventory holds this registered item in any slot; entities
     * without a Curios inventory give false.
     */
    public static boolean isEquipped(LivingEntity living) {
        return CuriosApi.getCuriosInventory(living)
                .map(inventory -> inventory.isEquipped(ModItems.ABYSS_CRYSTAL_SPINE.get()))
                .orElse(false);
    }

    @SubscribeEvent
    public static void onArrowImpact(ProjectileImpactEvent event) {
        if (!(event.getProjectile() instanceof AbstractArrow arrow)
                || !(arrow.level() instanceof ServerLevel level)
                || !arrow.getPersistentData().getBoolean(TIDE_ARROW_KEY)) {
            return;
        }
        // Only block hits start a beam; arrows striking entities keep their normal hit.
        if (event.getRayTraceResult().getType() != HitResult.Type.BLOCK
                || !(event.getRayTraceResult() instanceof BlockHitResult blockHitResult)) {
            return;
        }
        // The owner is read at impact time, so the spine must still be equipped when the arrow
        // lands, not just when it was fired.
        if (!(arrow.getOwner() instanceof LivingEntity owner) || !isEquipped(owner)) {
            return;
        }

        Vec3 faceNormal = Vec3.atLowerCornerOf(blockHitResult.getDirection().getNormal());
        // Moving 0.15 blocks off the struck face along its normal puts the beam origin and the
        // line-of-sight ray just outside the block, so the ray does not begin inside the solid it
        // hit.
        Vec3 start = blockHitResult.getLocation().add(faceNormal.scale(0.15D));
        LivingEntity target = null;
        // Holds the squared distance so no square root is needed; it starts at 144 for a 12-block
        // range and shrinks to each accepted candidate's distance.
        double nearest = RANGE * RANGE;
        // The box is a cube reaching 12 blocks each way, so its corners lie farther than RANGE;
        // the squared-distance check below trims the result to a sphere.
        AABB searchBox = new AABB(start, start).inflate(RANGE);
        for (LivingEntity candidate : level.getEntitiesOfClass(LivingEntity.class, searchBox,
                entity -> isValidTarget(entity, owner))) {
            Vec3 center = candidate.getBoundingBox().getCenter();
            double distance = center.distanceToSqr(start);
            // Example: a mob 10 blocks away gives 100, which is within 144 and is kept; one in a
            // box corner 13 blocks away gives 169 and is skipped. A later candidate at exactly the
            // current nearest distance replaces the earlier one.
            if (distance > nearest) {
                continue;
            }
            // The ray runs to the candidate's box center against block collision shapes, ignoring
            // fluids; any block hit means the view is blocked, so that candidate is skipped even
            // if it is the closest.
            BlockHitResult blocked = level.clip(new ClipContext(start, center, ClipContext.Block.COLLIDER,
                    ClipContext.Fluid.NONE, arrow));
            if (blocked.getType() != HitResult.Type.MISS) {
                continue;
            }
            target = candidate;
            nearest = distance;
        }
        if (target == null) {
            LOGGER.debug("Abyss crystal spine: no target near arrow={} at {}", arrow.getId(), start);
            return;
        }

        Vec3 end = target.getBoundingBox().getCenter();
        // Clear the hurt cooldown so the laser hit always applies, then restore it.
        int oldInvulnerableTime = target.invulnerableTime;
        target.invulnerableTime = 0;
        boolean hurt = target.hurt(level.damageSources().indirectMagic(arrow, owner), DAMAGE);
        // A successful hurt sets a fresh cooldown; writing back the old value means the beam
        // neither uses up nor extends the target's existing invulnerability window.
        target.invulnerableTime = oldInvulnerableTime;
        LOGGER.debug("Abyss crystal spine laser: owner={}, arrow={}, target={}, hurt={}, oldInvulnerable={}",
                owner.getId(), arrow.getId(), target.getId(), hurt, oldInvulnerableTime);
        level.playSound(null, start.x, start.y, start.z, SoundEvents.AMETHYST_BLOCK_RESONATE,
                SoundSource.PLAYERS, 1.0F, 1.7F);
        level.playSound(null, end.x, end.y, end.z, SoundEvents.AMETHYST_CLUSTER_BREAK,
                SoundSource.PLAYERS, 0.8F, 1.5F);
        // The face direction index travels with both endpoints so clients can orient the beam
        // effect; only players within 64 blocks of the origin receive it.
        PacketDistributor.sendToPlayersNear(level, null, start.x, start.y, start.z, 64.0D,
                new AbyssSpineBeamPayload(start, end, blockHitResult.getDirection().get3DDataValue()));
        // Discarding the arrow and cancelling the event stops the normal block impact, so the
        // arrow does not also stick in the block.
        arrow.discard();
        event.setCanceled(true);
    }

    /**
     * Excludes the owner, dead entities, every player and anything allied to the owner; of the
     * rest, only Mob or Enemy instances qualify.
     */
    private static boolean isValidTarget(LivingEntity entity, LivingEntity owner) {
        return entity != owner && entity.isAlive() && !(entity instanceof Player)
                && !entity.isAlliedTo(owner) && (entity instanceof Mob || entity instanceof Enemy);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        tooltip.add(Component.translatable("tooltip.hp_end_expansion.abyss_crystal_spine.laser")
                .withStyle(ChatFormatting.AQUA));
        tooltip.add(Component.translatable("tooltip.hp_end_expansion.abyss_crystal_spine.damage")
                .withStyle(ChatFormatting.GRAY));
    }
}
