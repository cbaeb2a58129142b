// Stand-in for Minecraft's client.
package net.minecraft.client;

import net.minecraft.client.multiplayer.*;
import net.minecraft.world.entity.player.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.*;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Player player;
    public ClientLevel level;
    public static Minecraft getInstance() { return INSTANCE; }
    // True unless a listener cancelled the key; there is no target to hit here.
    public boolean startAttack() { return !NeoForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(true)).isCanceled(); }
}
