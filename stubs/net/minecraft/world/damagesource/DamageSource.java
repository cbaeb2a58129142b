// Stand-in for Minecraft's DamageSource.
package net.minecraft.world.damagesource;

import java.util.*;
import net.minecraft.world.entity.*;

/**
 * Tags are plain strings held by the source itself; Minecraft instead checks them on the damage
 * type.
 */
public record DamageSource(Set<String> tags, Entity getDirectEntity) {
    public boolean is(String tag) { return tags.contains(tag); }
}
