// Stand-in for Minecraft's EnchantmentHelper: no enchantments, then the mixins run.
package net.minecraft.world.item.enchantment;

import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.neoforged.fml.*;

public class EnchantmentHelper {
    public static int processProjectileCount(ServerLevel level, ItemStack tool, Entity shooter, int count) { return ModLoader.injectAtReturn("processProjectileCount", count, level, tool, shooter, count); }
    public static float processProjectileSpread(ServerLevel level, ItemStack tool, Entity shooter, float spread) { return ModLoader.injectAtReturn("processProjectileSpread", spread, level, tool, shooter, spread); }
}
