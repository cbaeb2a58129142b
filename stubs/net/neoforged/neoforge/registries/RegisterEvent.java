// Stand-in for NeoForge's RegisterEvent.
package net.neoforged.neoforge.registries;

import java.util.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;

public class RegisterEvent extends Event implements IModBusEvent {
    private final Map<?, ?> registry;
    public RegisterEvent(Map<?, ?> registry) { this.registry = registry; }
    public Map<?, ?> getRegistry() { return registry; }
}
