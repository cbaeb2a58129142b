// Stand-in for NeoForge's PacketDistributor; Minecraft's player is the one client.
package net.neoforged.neoforge.network;

import net.minecraft.client.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.network.registration.*;

public final class PacketDistributor {
    /**
     * Extra payloads are ignored here, unlike NeoForge, which sends every payload given.
     */
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) { PayloadRegistrar.TO_SERVER.get(payload.type()).accept(payload, Minecraft.getInstance().player); }
    public static void sendToPlayersNear(ServerLevel level, Player excluded, double x, double y, double z, double radius, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        Player client = Minecraft.getInstance().player;
        if (client != excluded && client.level() == level && client.position().distanceToSqr(new Vec3(x, y, z)) <= radius * radius) PayloadRegistrar.TO_CLIENT.get(payload.type()).accept(payload, client);
    }
}
