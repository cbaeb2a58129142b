// Stand-in for Minecraft's BuiltInRegistries: ids to values, in guava maps.
package net.minecraft.core.registries;

import com.google.common.collect.*;
import net.minecraft.core.component.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;

public final class BuiltInRegistries {
    /**
     * A missing id gives null here, unlike vanilla's air default.
     */
    public static final BiMap<ResourceLocation, Item> ITEM = HashBiMap.create();
    public static final BiMap<ResourceLocation, Attribute> ATTRIBUTE = HashBiMap.create();
    public static final BiMap<ResourceLocation, DataComponentType<?>> DATA_COMPONENT_TYPE = HashBiMap.create();
}
