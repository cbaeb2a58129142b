/*
 * Turns the worn tentacle into a timed auto-loader for tide crossbows. While equipped it adds 1 to
 * the wearer's crossbow capacity attribute. On each server tick, curioTick uses this item's own
 * player cooldown as a 60-tick timer. When that timer is free, it restarts the timer, picks the
 * most loaded crossbow in the inventory through mostLoadedCrossbow, and has that crossbow load one
 * more round, unless the player is in the middle of using that exact stack.
 */
package org.hp.hp_end_expansion.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.hp.hp_end_expansion.registry.ModTidelight;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public final class TidecrownTentacleItem extends Item implements ICurioItem {
    /**
     * Ticks between reload attempts; at the standard 20 ticks per second this is one attempt every
     * 3 seconds.
     */
    private static final int RELOAD_COOLDOWN = 60;

    public TidecrownTentacleItem(Properties properties) {
        super(properties);
    }

    @Override
    public Multimap<Holder<Attribute>, AttributeModifier> getAttributeModifiers(
            SlotContext slotContext,
            ResourceLocation id,
            ItemStack stack
    ) {
        // Keyed by the id passed in rather than a fixed one; ADD_VALUE with 1.0 raises capacity by
        // exactly one round.
        return ImmutableMultimap.of(
                ModTidelight.CROSSBOW_CAPACITY,
                new AttributeModifier(id, 1.0, AttributeModifier.Operation.ADD_VALUE)
        );
    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        if (!(slotContext.entity() instanceof Player player) || player.level().isClientSide
                || !player.isAlive() || player.isSpectator() || player.getCooldowns().isOnCooldown(this)) {
            return;
        }

        // The cooldown starts before any crossbow is looked for, so an inventory without one is
        // rescanned only every 60 ticks, not every tick.
        player.getCooldowns().addCooldown(this, RELOAD_COOLDOWN);
        ItemStack selected = mostLoadedCrossbow(player);
        // && binds tighter than ||: return when nothing was found, or when the chosen stack is the
        // very one being used, compared by identity.
        if (selected.isEmpty() || player.isUsingItem() && player.getUseItem() == selected) {
            return;
        }

        if (selected.getItem() instanceof TideCrossbowItem crossbow) {
            crossbow.loadRound(selected, player);
        }
    }

    /**
     * Scans every slot; maximum starts at -1 so a crossbow with zero rounds still qualifies, and
     * the strict > keeps the earliest slot on ties, e.g. rounds 2, 3, 3 pick the second.
     */
    private static ItemStack mostLoadedCrossbow(Player player) {
        ItemStack selected = ItemStack.EMPTY;
        int maximum = -1;
        for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
            ItemStack candidate = player.getInventory().getItem(slot);
            if (!(candidate.getItem() instanceof TideCrossbowItem)) {
                continue;
            }
            int loaded = TideCrossbowItem.loadedRounds(candidate);
            if (loaded > maximum) {
                maximum = loaded;
                selected = candidate;
            }
        }
        return selected;
    }

    @Override
    public void appendHoverText(
            ItemStack stack,
            TooltipContext context,
            List<Component> tooltip,
            TooltipFlag flag
    ) {
        tooltip.add(Component.translatable("tooltip.hp_end_expansion.tidecrown_tentacle.reload")
                .withStyle(ChatFormatting.GOLD));
    }
}
