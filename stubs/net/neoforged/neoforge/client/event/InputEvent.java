// Stand-in for NeoForge's InputEvent.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.*;

public abstract class InputEvent extends Event {
    public static class InteractionKeyMappingTriggered extends InputEvent implements ICancellableEvent {
        private final boolean attack;
        public InteractionKeyMappingTriggered(boolean attack) { this.attack = attack; }
        public boolean isAttack() { return attack; }
        // There is no arm to swing here.
        public void setSwingHand(boolean swingHand) {}
    }
}
