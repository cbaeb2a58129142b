/*
 * Client hook that turns the attack key into a tide crossbow shot request: while the local player
 * holds one, the single shared shoot payload goes to the server and vanilla handling of the key
 * stops.
 */
package org.hp.hp_end_expansion.client;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.hp.hp_end_expansion.item.TideCrossbowItem;
import org.hp.hp_end_expansion.network.TideCrossbowShootPayload;

@EventBusSubscriber(modid = "hp_end_expansion", value = Dist.CLIENT)
public final class TideCrossbowClientEvents {
    // The attack key fires a tide crossbow held in either hand and does nothing else.
    @SubscribeEvent
    public static void onAttackKey(InputEvent.InteractionKeyMappingTriggered event) {
        Player player = Minecraft.getInstance().player;
        if (!event.isAttack() || player == null || TideCrossbowItem.heldHand(player) == null) {
            return;
        }
        // The client fires nothing itself; it only asks the server to shoot.
        PacketDistributor.sendToServer(TideCrossbowShootPayload.INSTANCE);
        // Cancelling keeps the key from also attacking or breaking a block, and
        // setSwingHand(false) keeps the arm from swinging.
        event.setSwingHand(false);
        event.setCanceled(true);
    }
}
