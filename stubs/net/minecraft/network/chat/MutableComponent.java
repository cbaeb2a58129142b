// Stand-in for Minecraft's MutableComponent; no renderer shows styles here.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.*;

public final class MutableComponent implements Component {
    private final String key;
    private final Object[] args;
    MutableComponent(String key, Object[] args) { this.key = key; this.args = args; }
    /**
     * Style is discarded; vanilla stores it on this component.
     */
    public MutableComponent withStyle(ChatFormatting style) { return this; }
    public String getString() { return String.format(LANGUAGE.getOrDefault(key, key), Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray()); }
}
