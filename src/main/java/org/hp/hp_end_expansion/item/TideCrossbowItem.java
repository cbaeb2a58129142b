/*
 * Turns a crossbow into a multi-round magazine: holding use keeps charging and loading rounds
 * until capacity, ammo or the button runs out, and firing is a separate call. The chambered round
 * lives in the standard charged-projectiles component, while further loads queue in a reserve list
 * component, and capacity comes from the CROSSBOW_CAPACITY attribute. Each shot fires the chamber
 * through the parent logic, then moves the first reserve entry into it. Projectiles built here are
 * tagged for the abyss spine's beam and, with the hammer core equipped, carry a bonus that grows
 * with the loaded count. Holding the crossbow in either hand also blocks incoming arrow damage.
 */
package org.hp.hp_end_expansion.item;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ChargedProjectiles;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

import org.hp.hp_end_expansion.registry.ModTidelight;
import org.slf4j.Logger;

@EventBusSubscriber(modid = "hp_end_expansion")
public final class TideCrossbowItem extends CrossbowItem {
    /**
     * Modifier id that the crossbow's own capacity modifier must use to be found and restored by
     * restoreCapacityModifier.
     */
    public static final ResourceLocation CAPACITY_MODIFIER_ID = ResourceLocation.fromNamespaceAndPath("hp_end_expansion",
            "tide_crossbow_capacity");
    private static final Logger LOGGER = LogUtils.getLogger();

    public TideCrossbowItem(Properties properties) {
        super(properties);
    }

    /**
     * Server-side only: any living entity holding a Tide crossbow in either hand ignores
     * projectile-tagged damage dealt directly by an arrow, with thrown tridents excluded, by
     * cancelling the whole damage event.
     */
    @SubscribeEvent
    public static void onArrowDamage(LivingIncomingDamageEvent event) {
        LivingEntity target = event.getEntity();
        if (target.level().isClientSide || !event.getSource().is(DamageTypeTags.IS_PROJECTILE)
                || !(event.getSource().getDirectEntity() instanceof AbstractArrow arrow)
                || arrow instanceof ThrownTrident) {
            return;
        }
        if (!(target.getMainHandItem().getItem() instanceof TideCrossbowItem)
                && !(target.getOffhandItem().getItem() instanceof TideCrossbowItem)) {
            return;
        }

        event.setCanceled(true);
        LOGGER.debug("Tide crossbow arrow immunity: holder={}, arrow={}, damage={}",
                target.getId(), arrow.getId(), event.getAmount());
    }

    /**
     * Counts the chamber as one round when charged, plus one per reserve entry; e.g. a charged
     * stack with two reserve entries reports 3.
     */
    public static int loadedRounds(ItemStack stack) {
        return (isCharged(stack) ? 1 : 0)
                + stack.getOrDefault(ModTidelight.CROSSBOW_RESERVE.get(), List.<ChargedProjectiles>of()).size();
    }

    /**
     * Floors the attribute value to whole rounds; entities that lack the attribute get 0, so they
     * can never load.
     */
    public static int capacity(LivingEntity living) {
        AttributeInstance capacity = living.getAttribute(ModTidelight.CROSSBOW_CAPACITY);
        return capacity == null ? 0 : (int) Math.floor(living.getAttributeValue(ModTidelight.CROSSBOW_CAPACITY));
    }

    /**
     * On the server, when the capacity attribute exists but lacks CAPACITY_MODIFIER_ID, re-adds
     * that modifier as transient from a held Tide crossbow's own modifiers for its slot. The main
     * hand is checked before the off hand, and the scan stops once one slot has supplied it.
     */
    public static void restoreCapacityModifier(LivingEntity living) {
        if (living.level().isClientSide) {
            return;
        }

        AttributeInstance attribute = living.getAttribute(ModTidelight.CROSSBOW_CAPACITY);
        if (attribute == null || attribute.getModifier(CAPACITY_MODIFIER_ID) != null) {
            return;
        }

        for (EquipmentSlot slot : List.of(EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND)) {
            ItemStack stack = living.getItemBySlot(slot);
            if (!(stack.getItem() instanceof TideCrossbowItem)) {
                continue;
            }
            stack.forEachModifier(slot, (holder, modifier) -> {
                if (holder.value() == ModTidelight.CROSSBOW_CAPACITY.value()
                        && modifier.id().equals(CAPACITY_MODIFIER_ID)
                        && attribute.getModifier(CAPACITY_MODIFIER_ID) == null) {
                    attribute.addTransientModifier(modifier);
                    LOGGER.debug("Tide crossbow capacity modifier restored: entity={}, slot={}, amount={}",
                            living.getId(), slot, modifier.amount());
                }
            });
            if (attribute.getModifier(CAPACITY_MODIFIER_ID) != null) {
                return;
            }
        }
    }

    /**
     * Returns the main hand when both hands hold a Tide crossbow, or null when neither does.
     */
    @Nullable
    public static InteractionHand heldHand(Player player) {
        if (player.getMainHandItem().getItem() instanceof TideCrossbowItem) {
            return InteractionHand.MAIN_HAND;
        }
        if (player.getOffhandItem().getItem() instanceof TideCrossbowItem) {
            return InteractionHand.OFF_HAND;
        }
        return null;
    }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // With the magazine full, the stack is consumed without starting use, so no charging
        // begins.
        if (loadedRounds(stack) >= capacity(player)) {
            return InteractionResultHolder.consume(stack);
        }
        // Fails when the user has no matching ammo, which also leaves the crossbow idle.
        if (player.getProjectile(stack).isEmpty()) {
            return InteractionResultHolder.fail(stack);
        }
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(stack);
    }

    /**
     * Releasing the use button does nothing; rounds are loaded only from onUseTick, so letting go
     * mid-charge just discards the partial charge.
     */
    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity livingEntity, int timeLeft) {
    }

    @Override
    public boolean useOnRelease(ItemStack stack) {
        return false;
    }

    /**
     * Runs every use tick and loads one round each time a full charge time passes; charging stops
     * as soon as the magazine is full or ammo is gone.
     */
    @Override
    public void onUseTick(Level level, LivingEntity livingEntity, ItemStack stack, int count) {
        if (loadedRounds(stack) >= capacity(livingEntity) || livingEntity.getProjectile(stack).isEmpty()) {
            livingEntity.stopUsingItem();
            return;
        }

        super.onUseTick(level, livingEntity, stack, count);
        // Elapsed ticks equal the total use duration minus the remaining count; until they reach
        // the charge duration, only the parent's charging behaviour runs.
        if (getUseDuration(stack, livingEntity) - count < getChargeDuration(stack, livingEntity)) {
            return;
        }

        InteractionHand hand = livingEntity.getUsedItemHand();
        if (!level.isClientSide) {
            boolean loaded = loadRound(stack, livingEntity);
            LOGGER.debug("Tide crossbow continuous reload: entity={}, loaded={}, rounds={}, capacity={}",
                    livingEntity.getId(), loaded, loadedRounds(stack), capacity(livingEntity));
            // Charging ends after a failed load, a full magazine or empty ammo, so the player is
            // not left holding an idle draw.
            if (!loaded || loadedRounds(stack) >= capacity(livingEntity)
                    || livingEntity.getProjectile(stack).isEmpty()) {
                livingEntity.stopUsingItem();
                return;
            }
        }

        // Stopping and restarting use resets the use counter on both sides, so the next round
        // needs a full charge time again.
        livingEntity.stopUsingItem();
        livingEntity.startUsingItem(hand);
    }

    /**
     * Loads one round on the server and returns whether the total count rose; it refuses when the
     * entity is dead, the stack is another item or the magazine is full.
     */
    public boolean loadRound(ItemStack stack, LivingEntity livingEntity) {
        Level level = livingEntity.level();
        if (!(level instanceof ServerLevel) || !livingEntity.isAlive()
                || stack.getItem() != this || loadedRounds(stack) >= capacity(livingEntity)) {
            return false;
        }

        int before = loadedRounds(stack);
        // Clear the chambered round so vanilla charging loads a fresh one; extra rounds go into the reserve.
        ChargedProjectiles chambered = stack.getOrDefault(DataComponents.CHARGED_PROJECTILES, ChargedProjectiles.EMPTY);
        stack.set(DataComponents.CHARGED_PROJECTILES, ChargedProjectiles.EMPTY);
        try {
            // Passing use duration minus charge duration as time left makes the parent see exactly
            // a full charge, so its release logic loads projectiles into the now-empty chamber.
            super.releaseUsing(stack, level, livingEntity,
                    getUseDuration(stack, livingEntity) - getChargeDuration(stack, livingEntity));
            ChargedProjectiles stored = stack.getOrDefault(DataComponents.CHARGED_PROJECTILES, ChargedProjectiles.EMPTY);
            // Only when a round was already chambered does the new load go to the end of the
            // reserve; if the chamber was empty, the new load simply stays chambered.
            if (!stored.isEmpty() && !chambered.isEmpty()) {
                List<ChargedProjectiles> reserve = new ArrayList<>(stack.getOrDefault(
                        ModTidelight.CROSSBOW_RESERVE.get(), List.<ChargedProjectiles>of()));
                reserve.add(stored);
                stack.set(ModTidelight.CROSSBOW_RESERVE.get(), List.copyOf(reserve));
            }
        } finally {
            // Runs even if the parent call throws, putting the saved round back in the chamber and
            // overwriting the new load that was moved to the reserve.
            if (!chambered.isEmpty()) {
                stack.set(DataComponents.CHARGED_PROJECTILES, chambered);
            }
        }

        // An unchanged count means the parent loaded nothing, such as when no ammo could be taken.
        if (loadedRounds(stack) == before) {
            return false;
        }
        if (livingEntity instanceof Player player) {
            player.displayClientMessage(Component.translatable("item.hp_end_expansion.tide_crossbow.ammo",
                    loadedRounds(stack), capacity(livingEntity)), true);
        }
        return true;
    }

    /**
     * Fires the chambered round on the server unless the player is dead, spectating, still
     * charging, on cooldown or holding no charged Tide crossbow in that hand. The action-bar
     * message then shows the count left after the shot.
     */
    public void shootLoaded(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!(player.level() instanceof ServerLevel) || !player.isAlive() || player.isSpectator()
                || player.isUsingItem() || stack.getItem() != this
                || player.getCooldowns().isOnCooldown(this) || !isCharged(stack)) {
            return;
        }

        ChargedProjectiles loaded = stack.getOrDefault(DataComponents.CHARGED_PROJECTILES, ChargedProjectiles.EMPTY);
        // A chamber holding a firework rocket is launched at 1.6 speed; any other load uses 3.15.
        float power = loaded.contains(Items.FIREWORK_ROCKET) ? 1.6F : 3.15F;
        performShooting(player.level(), player, hand, stack, power, 1.0F, null);
        player.displayClientMessage(Component.translatable("item.hp_end_expansion.tide_crossbow.ammo",
                loadedRounds(stack), capacity(player)), true);
    }

    @Override
    protected Projectile createProjectile(Level level, LivingEntity shooter, ItemStack weapon, ItemStack ammo,
            boolean critical) {
        Projectile projectile = super.createProjectile(level, shooter, weapon, ammo, critical);
        if (projectile instanceof AbstractArrow arrow) {
            // Every arrow gets the tide tag, which the abyss spine's impact handler requires
            // before it fires a beam.
            arrow.getPersistentData().putBoolean(AbyssCrystalSpineItem.TIDE_ARROW_KEY, true);
        }
        if (projectile instanceof AbstractArrow arrow
                && TidebreakerHammerCoreItem.isEquipped(shooter)) {
            // The +1 counts the round being fired, so the bonus reflects the magazine as it was
            // before this shot; e.g. two reserve entries give 3, which is then capped at the
            // shooter's capacity. Every arrow built during one shot receives the same value.
            int loadedBeforeShot = loadedRounds(weapon) + 1;
            int damage = Math.min(loadedBeforeShot, capacity(shooter));
            arrow.getPersistentData().putInt(TidebreakerHammerCoreItem.ARROW_DAMAGE_KEY, damage);
            LOGGER.debug("Tide crossbow hammer core shot: shooter={}, arrow={}, loadedRounds={}, bonus={}",
                    shooter.getId(), arrow.getId(), loadedBeforeShot, damage);
        }
        return projectile;
    }

    @Override
    public void performShooting(Level level, LivingEntity shooter, InteractionHand hand, ItemStack stack,
            float velocity, float inaccuracy, @Nullable LivingEntity target) {
        if (!(level instanceof ServerLevel) || !isCharged(stack)) {
            return;
        }

        super.performShooting(level, shooter, hand, stack, velocity, inaccuracy, target);
        // A chamber that is still charged after the parent call means it was not emptied, so the
        // reserve is left untouched.
        if (isCharged(stack)) {
            return;
        }

        // The stack may be empty after the shot, and a reserve is only promoted on a stack that
        // still exists.
        if (!stack.isEmpty()) {
            List<ChargedProjectiles> reserve = stack.getOrDefault(
                    ModTidelight.CROSSBOW_RESERVE.get(), List.<ChargedProjectiles>of());
            if (!reserve.isEmpty()) {
                // Promotes in order, e.g. reserve [A, B] becomes chamber A and reserve [B]; taking
                // the last entry removes the component instead of storing an empty list.
                stack.set(DataComponents.CHARGED_PROJECTILES, reserve.getFirst());
                if (reserve.size() == 1) {
                    stack.remove(ModTidelight.CROSSBOW_RESERVE.get());
                } else {
                    stack.set(ModTidelight.CROSSBOW_RESERVE.get(),
                            List.copyOf(reserve.subList(1, reserve.size())));
                }
            }
        }
        if (shooter instanceof Player player) {
            // A 4-tick cooldown after each player shot limits how fast shootLoaded can empty the
            // magazine.
            player.getCooldowns().addCooldown(this, 4);
        }
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        super.appendHoverText(stack, context, tooltip, flag);
        tooltip.add(Component.translatable("item.hp_end_expansion.tide_crossbow.loaded", loadedRounds(stack))
                .withStyle(ChatFormatting.AQUA));
        tooltip.add(Component.translatable("item.hp_end_expansion.tide_crossbow.controls")
                .withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("item.hp_end_expansion.tide_crossbow.arrow_immunity")
                .withStyle(ChatFormatting.AQUA));
    }

    @Override
    public Component getName(ItemStack stack) {
        return Component.translatable(getDescriptionId(stack)).withStyle(ChatFormatting.AQUA);
    }
}
