// Stand-in for Minecraft's Component: translated through the loaded lang files.
package net.minecraft.network.chat;

import java.util.*;

public interface Component {
    Map<String, String> LANGUAGE = new HashMap<>();
    String getString();
    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(key, args); }
}
