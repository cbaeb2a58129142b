// Stand-in for the Curios API.
package top.theillusivec4.curios.api;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import top.theillusivec4.curios.api.type.capability.*;

public final class CuriosApi {
    private static final Map<LivingEntity, ICuriosItemHandler> INVENTORIES = new WeakHashMap<>();
    public static Optional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        // Only players get an inventory here, while Curios can also give one to other configured
        // entities.
        return entity instanceof Player ? Optional.of(INVENTORIES.computeIfAbsent(entity, ICuriosItemHandler::new)) : Optional.empty();
    }
}
