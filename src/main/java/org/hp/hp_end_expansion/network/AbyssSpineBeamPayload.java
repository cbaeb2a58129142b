/*
 * Carries an abyss spine beam from the server to clients for drawing. The record holds the beam's
 * start and end points plus a face number, and STREAM_CODEC packs them for the wire. register runs
 * on the mod event bus and binds the type, codec and handler under protocol version 1, so an
 * arriving payload is passed straight to AbyssSpineBeamFx.spawn.
 */
package org.hp.hp_end_expansion.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.hp.hp_end_expansion.client.AbyssSpineBeamFx;

@EventBusSubscriber(modid = "hp_end_expansion", bus = EventBusSubscriber.Bus.MOD)
public record AbyssSpineBeamPayload(Vec3 from, Vec3 to, int face) implements CustomPacketPayload {
    public static final Type<AbyssSpineBeamPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("hp_end_expansion", "abyss_spine_beam"));

    public static final StreamCodec<RegistryFriendlyByteBuf, AbyssSpineBeamPayload> STREAM_CODEC =
            StreamCodec.of(
                    (buffer, payload) -> {
                        // Writes six doubles, start point then end point, each as x, y, z; the
                        // reader below must consume them in exactly this order, or coordinates
                        // land in the wrong places.
                        buffer.writeDouble(payload.from.x)
                                .writeDouble(payload.from.y)
                                .writeDouble(payload.from.z);
                        buffer.writeDouble(payload.to.x)
                                .writeDouble(payload.to.y)
                                .writeDouble(payload.to.z);
                        // The face travels as one byte, so only values from -128 to 127 come back
                        // unchanged; readByte returns a signed byte that widens back to int.
                        buffer.writeByte(payload.face);
                    },
                    buffer -> new AbyssSpineBeamPayload(
                            new Vec3(
                                    buffer.readDouble(),
                                    buffer.readDouble(),
                                    buffer.readDouble()
                            ),
                            new Vec3(
                                    buffer.readDouble(),
                                    buffer.readDouble(),
                                    buffer.readDouble()
                            ),
                            buffer.readByte()
                    )
            );

    @Override
    public Type<AbyssSpineBeamPayload> type() {
        return TYPE;
    }

    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        // Registered as play-to-client only, so this handler runs on the receiving client.
        event.registrar("1").playToClient(TYPE, STREAM_CODEC, (AbyssSpineBeamPayload payload, IPayloadContext context) ->
                AbyssSpineBeamFx.spawn(payload.from, payload.to, payload.face));
    }
}
