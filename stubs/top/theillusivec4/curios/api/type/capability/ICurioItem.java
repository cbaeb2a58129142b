// Stand-in for Curios' ICurioItem.
package top.theillusivec4.curios.api.type.capability;

import com.google.common.collect.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import top.theillusivec4.curios.api.*;

public interface ICurioItem {
    default Multimap<Holder<Attribute>, AttributeModifier> getAttributeModifiers(SlotContext slotContext, ResourceLocation id, ItemStack stack) { return ImmutableMultimap.of(); }
    default void curioTick(SlotContext slotContext, ItemStack stack) {}
}
