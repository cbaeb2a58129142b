// Stand-in for Minecraft's DataComponentType; nothing is saved here, so it keeps no codec.
package net.minecraft.core.component;

import com.mojang.serialization.*;

public final class DataComponentType<T> {
    public static <T> Builder<T> builder() { return new Builder<>(); }
    public static final class Builder<T> {
        public Builder<T> persistent(Codec<T> codec) { return this; }
        public DataComponentType<T> build() { return new DataComponentType<>(); }
    }
}
