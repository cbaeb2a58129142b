// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag extends HashMap<String, Object> {
    public void putBoolean(String key, boolean value) { put(key, value); }
    public boolean getBoolean(String key) { return get(key) instanceof Boolean value && value; }
    public void putInt(String key, int value) { put(key, value); }
    /**
     * Integers only; vanilla reads any numeric tag.
     */
    public int getInt(String key) { return get(key) instanceof Integer value ? value : 0; }
}
