// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class ServerLevel extends Level {
    public ServerLevel() { super(false); }
    /**
     * Only entities tick here, nothing else.
     */
    public void tick() {
        List.copyOf(entities).stream().filter(entity -> !entity.isRemoved()).forEach(Entity::tick);
        entities.removeIf(Entity::isRemoved);
    }
}
