// Stand-in of Forge's IEventBus, handing on to net.neoforged:bus; register(Class) wires its static @SubscribeEvent methods.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.function.Consumer;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;

public class IEventBus {
    // The neoforged bus logs through log4j-api; without log4j-core it would warn: its simple logger is named instead.
    static { System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory"); }

    private final net.neoforged.bus.api.IEventBus bus = BusBuilder.builder().build();

    public <T extends Event> void addListener(Consumer<T> ecouteur) { bus.addListener(ecouteur); }

    // Takes a Class (what the port hands it): each of its static methods annotated @SubscribeEvent listens to its parameter's event.
    @SuppressWarnings("unchecked")
    public void register(Object classe) {
        for (Method m : ((Class<?>) classe).getDeclaredMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || !Modifier.isStatic(m.getModifiers())) continue;
            m.setAccessible(true);
            bus.addListener((Class<Event>) m.getParameterTypes()[0], e -> {
                try { m.invoke(null, e); }
                catch (ReflectiveOperationException x) { throw new RuntimeException(x.getCause() != null ? x.getCause() : x); }
            });
        }
    }

    public <T extends Event> T post(T evenement) { return bus.post(evenement); }
}
