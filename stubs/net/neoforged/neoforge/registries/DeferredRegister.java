// Stand-in for NeoForge's DeferredRegister.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.neoforged.bus.api.*;

public class DeferredRegister<T> {
    private final Map<ResourceLocation, T> registry;
    private final String namespace;
    private final List<Runnable> entries = new ArrayList<>();
    protected DeferredRegister(Map<ResourceLocation, T> registry, String namespace) { this.registry = registry; this.namespace = namespace; }
    public static <T> DeferredRegister<T> create(Map<ResourceLocation, T> registry, String namespace) { return new DeferredRegister<>(registry, namespace); }
    public static Items createItems(String namespace) { return new Items(namespace); }
    public static DataComponents createDataComponents(String namespace) { return new DataComponents(namespace); }
    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
        DeferredHolder<T, I> holder = createHolder(ResourceLocation.fromNamespaceAndPath(namespace, name));
        // A repeated name is not rejected here and just overwrites the map entry, unlike NeoForge,
        // which throws on duplicate registration.
        entries.add(() -> registry.put(holder.getId(), holder.bind(supplier.get())));
        return holder;
    }
    protected <I extends T> DeferredHolder<T, I> createHolder(ResourceLocation id) { return new DeferredHolder<>(id); }
    /**
     * Calling this twice adds a second listener that runs the entries again, unlike NeoForge,
     * which throws when registered to more than one bus.
     */
    public void register(IEventBus bus) { bus.addListener(RegisterEvent.class, event -> { if (event.getRegistry() == registry) entries.forEach(Runnable::run); }); }
    public static class Items extends DeferredRegister<Item> {
        protected Items(String namespace) { super(BuiltInRegistries.ITEM, namespace); }
        @SuppressWarnings("unchecked")
        public <I extends Item> DeferredItem<I> register(String name, Supplier<? extends I> supplier) { return (DeferredItem<I>) super.register(name, supplier); }
        protected <I extends Item> DeferredHolder<Item, I> createHolder(ResourceLocation id) { return new DeferredItem<>(id); }
    }
    public static class DataComponents extends DeferredRegister<DataComponentType<?>> {
        protected DataComponents(String namespace) { super(BuiltInRegistries.DATA_COMPONENT_TYPE, namespace); }
        public <D> DeferredHolder<DataComponentType<?>, DataComponentType<D>> registerComponentType(String name, UnaryOperator<DataComponentType.Builder<D>> builder) {
            return register(name, () -> builder.apply(DataComponentType.builder()).build());
        }
    }
}
