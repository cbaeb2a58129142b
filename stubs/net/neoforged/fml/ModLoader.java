// Stand-in for FML's loading: the mod beside META-INF/neoforge.mods.toml, and its data.
package net.neoforged.fml;

import java.lang.reflect.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import com.google.gson.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.*;
import net.neoforged.neoforge.network.event.*;
import net.neoforged.neoforge.registries.*;
import org.spongepowered.asm.mixin.injection.*;
import org.spongepowered.asm.mixin.injection.callback.*;

public final class ModLoader {
    public static final List<Class<?>> MIXINS = new ArrayList<>();
    private static boolean loaded;
    public static void load() throws Exception {
        if (loaded) return;
        loaded = true;
        Path root = Path.of(ModLoader.class.getResource("/META-INF/neoforge.mods.toml").toURI()).resolve("../..").normalize();
        String toml = Files.readString(root.resolve("META-INF/neoforge.mods.toml"));
        IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        for (Path file : Files.walk(root).filter(Files::isRegularFile).toList()) {
            String name = root.relativize(file).toString().replace('\\', '/');
            if (name.endsWith(".class")) {
                Class<?> type = Class.forName(name.replace(".class", "").replace('/', '.'), false, ModLoader.class.getClassLoader());
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                // The value() dists and modid are ignored, so every annotated class is registered;
                // FML skips classes for the other side or another mod.
                if (subscriber != null) (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
                // Only a constructor taking just an IEventBus is found; FML also accepts
                // ModContainer and Dist parameters.
                if (type.isAnnotationPresent(Mod.class)) type.getConstructor(IEventBus.class).newInstance(modBus);
            } else if (toml.contains("config=\"" + name + "\"")) {
                JsonObject json = json(file);
                for (String mixin : strings(json, "mixins")) MIXINS.add(Class.forName(json.get("package").getAsString() + "." + mixin));
            } else if (name.matches("assets/.+/lang/en_us.json")) {
                json(file).entrySet().forEach(entry -> Component.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
            }
        }
        // Only these three registries get a RegisterEvent; NeoForge fires one per registry.
        for (Event event : List.of(new RegisterEvent(BuiltInRegistries.ATTRIBUTE), new RegisterEvent(BuiltInRegistries.DATA_COMPONENT_TYPE),
                new RegisterEvent(BuiltInRegistries.ITEM), new EntityAttributeModificationEvent(), new RegisterPayloadHandlersEvent())) modBus.post(event);
    }
    public static <R> R injectAtReturn(String method, R value, Object... args) {
        for (Method handler : MIXINS.stream().flatMap(mixin -> Stream.of(mixin.getDeclaredMethods())).toList()) {
            Inject inject = handler.getAnnotation(Inject.class);
            if (inject == null || !List.of(inject.method()).contains(method) || !inject.at()[0].value().equals("RETURN")) continue;
            CallbackInfoReturnable<R> callback = new CallbackInfoReturnable<>(method, inject.cancellable(), value);
            handler.setAccessible(true);
            try { handler.invoke(null, Stream.concat(Stream.of(args), Stream.of(callback)).toArray()); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
            value = callback.getReturnValue();
        }
        return value;
    }
    private static JsonObject json(Path file) throws Exception { return JsonParser.parseString(Files.readString(file)).getAsJsonObject(); }
    private static List<String> strings(JsonObject json, String key) { return json.getAsJsonArray(key).asList().stream().map(JsonElement::getAsString).toList(); }
}
