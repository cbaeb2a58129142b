/*
 * Declares all six mod items in one deferred register that the mod constructor attaches to the mod
 * bus, so each supplier builds its item only when item registration runs. Only the tide crossbow
 * carries an attribute modifier; the other five are plain single-stack items.
 */
package org.hp.hp_end_expansion.registry;

import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.hp.hp_end_expansion.item.AbyssCrystalSpineItem;
import org.hp.hp_end_expansion.item.TideCrossbowItem;
import org.hp.hp_end_expansion.item.TideRemnantClawItem;
import org.hp.hp_end_expansion.item.TidebreakerHammerCoreItem;
import org.hp.hp_end_expansion.item.TidecrownTentacleItem;
import org.hp.hp_end_expansion.item.VoidCoreItem;

public final class ModItems {
    /**
     * Ids take the hp_end_expansion namespace, so VOID_CORE is hp_end_expansion:void_core, the id
     * the loading test reads back from the item registry.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("hp_end_expansion");

    // +1 capacity from either hand, under the id restoreCapacityModifier looks for.
    public static final DeferredItem<TideCrossbowItem> TIDE_CROSSBOW = ITEMS.register("tide_crossbow",
            () -> new TideCrossbowItem(new Item.Properties().stacksTo(1).attributes(ItemAttributeModifiers.builder()
                    .add(ModTidelight.CROSSBOW_CAPACITY, new AttributeModifier(TideCrossbowItem.CAPACITY_MODIFIER_ID, 1.0D,
                            AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.HAND)
                    .build())));
    /**
     * Going by the tests, these are worn as curios: the spine on the back, the claw on the hands,
     * the hammer core as a charm, the tentacle on the head and the void core on the belt.
     */
    public static final DeferredItem<AbyssCrystalSpineItem> ABYSS_CRYSTAL_SPINE = ITEMS.register("abyss_crystal_spine",
            () -> new AbyssCrystalSpineItem(new Item.Properties().stacksTo(1)));
    public static final DeferredItem<TideRemnantClawItem> TIDE_REMNANT_CLAW = ITEMS.register("tide_remnant_claw",
            () -> new TideRemnantClawItem(new Item.Properties().stacksTo(1)));
    public static final DeferredItem<TidebreakerHammerCoreItem> TIDEBREAKER_HAMMER_CORE = ITEMS.register(
            "tidebreaker_hammer_core", () -> new TidebreakerHammerCoreItem(new Item.Properties().stacksTo(1)));
    public static final DeferredItem<TidecrownTentacleItem> TIDECROWN_TENTACLE = ITEMS.register("tidecrown_tentacle",
            () -> new TidecrownTentacleItem(new Item.Properties().stacksTo(1)));
    public static final DeferredItem<VoidCoreItem> VOID_CORE = ITEMS.register("void_core",
            () -> new VoidCoreItem(new Item.Properties().stacksTo(1)));
}
