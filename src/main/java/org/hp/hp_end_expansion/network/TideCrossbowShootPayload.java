/*
 * Lets a client ask the server to fire the tide crossbow it is holding. The payload carries no
 * data: there is a single INSTANCE and a unit codec. The server therefore works out, from its own
 * view of the sending player, which hand and stack to use before calling shootLoaded.
 */
package org.hp.hp_end_expansion.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.hp.hp_end_expansion.item.TideCrossbowItem;

@EventBusSubscriber(modid = "hp_end_expansion", bus = EventBusSubscriber.Bus.MOD)
public record TideCrossbowShootPayload() implements CustomPacketPayload {
    public static final TideCrossbowShootPayload INSTANCE = new TideCrossbowShootPayload();
    public static final Type<TideCrossbowShootPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("hp_end_expansion", "tide_crossbow_shoot"));
    /**
     * unit encodes nothing and always decodes to INSTANCE.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, TideCrossbowShootPayload> STREAM_CODEC =
            StreamCodec.unit(INSTANCE);

    @Override
    public Type<TideCrossbowShootPayload> type() {
        return TYPE;
    }

    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        event.registrar("1").playToServer(TYPE, STREAM_CODEC, (TideCrossbowShootPayload payload, IPayloadContext context) -> {
            Player player = context.player();
            // heldHand picks the hand; a null result means no hand qualified, and the request is
            // dropped.
            InteractionHand hand = TideCrossbowItem.heldHand(player);
            if (hand == null) {
                return;
            }

            ItemStack stack = player.getItemInHand(hand);
            // The stack is rechecked as a tide crossbow before the cast, so shootLoaded is only
            // ever called on one.
            if (stack.getItem() instanceof TideCrossbowItem crossbow) {
                crossbow.shootLoaded(player, hand);
            }
        });
    }
}
