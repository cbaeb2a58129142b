// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.*;

public final class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = new EntityType<>();
    public final List<Holder<Attribute>> attributes = new ArrayList<>();
}
