// Part of the stand-in host: the Forge-typed face of a NeoForge bus (net.neoforged:bus does the dispatch).
// It adds Forge's @SubscribeEvent to the listener scan; NeoForge-annotated methods go to the served bus as they are.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.EventPriority;

public final class EventBus implements IEventBus {
    private final net.neoforged.bus.api.IEventBus delegate;
    /** Listener objects added for each registered target, so a target is registered once and can be unregistered. */
    private final Map<Object, List<Consumer<?>>> targets = new IdentityHashMap<>();
    private final Set<Object> neoTargets = java.util.Collections.newSetFromMap(new IdentityHashMap<>());

    private EventBus(net.neoforged.bus.api.IEventBus delegate) {
        this.delegate = delegate;
    }

    /** A new bus built with the served library's BusBuilder. */
    public static EventBus create() {
        return new EventBus(BusBuilder.builder().build());
    }

    /** The Forge face of a bus; a bus that already has it is returned as is. */
    public static IEventBus wrap(net.neoforged.bus.api.IEventBus bus) {
        if (bus == null || bus instanceof IEventBus)
            return (IEventBus) bus;
        return new EventBus(bus);
    }

    public net.neoforged.bus.api.IEventBus delegate() {
        return delegate;
    }

    @Override
    public synchronized void register(Object target) {
        if (targets.containsKey(target) || neoTargets.contains(target))
            return;
        boolean isClass = target instanceof Class<?>;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        Set<Method> methods = new LinkedHashSet<>();
        for (Method m : cls.getMethods())
            methods.add(m);
        for (Method m : cls.getDeclaredMethods())
            methods.add(m);
        List<Consumer<?>> added = new ArrayList<>();
        boolean neo = false;
        for (Method m : methods) {
            if (m.isAnnotationPresent(net.neoforged.bus.api.SubscribeEvent.class))
                neo = true;
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            if (sub == null)
                continue;
            boolean isStatic = Modifier.isStatic(m.getModifiers());
            if (isClass != isStatic)
                throw new IllegalArgumentException("@SubscribeEvent method " + m + (isClass
                        ? " must be static because register() was called with a class"
                        : " must not be static because register() was called with an instance"));
            added.add(listen(m, isStatic ? null : target, sub));
        }
        if (neo) {
            delegate.register(target);
            neoTargets.add(target);
        }
        if (!added.isEmpty())
            targets.put(target, added);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Consumer<?> listen(Method m, Object instance, SubscribeEvent sub) {
        Class<?>[] params = m.getParameterTypes();
        if (params.length != 1 || !Event.class.isAssignableFrom(params[0]))
            throw new IllegalArgumentException("@SubscribeEvent method " + m + " must take exactly one event argument");
        Class<? extends Event> eventType = (Class<? extends Event>) params[0];
        Class<?> generic = null;
        Type declared = m.getGenericParameterTypes()[0];
        if (declared instanceof ParameterizedType pt && GenericEvent.class.isAssignableFrom(eventType)) {
            Type arg = pt.getActualTypeArguments()[0];
            if (arg instanceof Class<?> c)
                generic = c;
            else if (arg instanceof ParameterizedType ap && ap.getRawType() instanceof Class<?> c)
                generic = c;
        }
        m.setAccessible(true);
        Class<?> genericType = generic;
        Consumer<Event> consumer = event -> {
            if (genericType != null && ((GenericEvent<?>) event).getGenericType() != genericType)
                return;
            try {
                m.invoke(instance, event);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException re)
                    throw re;
                if (cause instanceof Error err)
                    throw err;
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        };
        delegate.addListener(sub.priority().toBus(), sub.receiveCanceled(), (Class) eventType, (Consumer) consumer);
        return consumer;
    }

    @Override
    public synchronized void unregister(Object object) {
        List<Consumer<?>> added = targets.remove(object);
        if (added != null)
            for (Consumer<?> c : added)
                delegate.unregister(c);
        if (neoTargets.remove(object) || added == null)
            delegate.unregister(object);
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        delegate.addListener(consumer);
    }

    @Override
    public <T extends Event> void addListener(Class<T> eventType, Consumer<T> consumer) {
        delegate.addListener(eventType, consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) {
        delegate.addListener(priority, consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, Class<T> eventType, Consumer<T> consumer) {
        delegate.addListener(priority, eventType, consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Consumer<T> consumer) {
        delegate.addListener(priority, receiveCanceled, consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer) {
        delegate.addListener(priority, receiveCanceled, eventType, consumer);
    }

    @Override
    public <T extends Event> void addListener(boolean receiveCanceled, Consumer<T> consumer) {
        delegate.addListener(receiveCanceled, consumer);
    }

    @Override
    public <T extends Event> void addListener(boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer) {
        delegate.addListener(receiveCanceled, eventType, consumer);
    }

    /**
     * Returns the event as the NeoForge bus does, whereas Forge's post returns a boolean telling
     * whether the event was canceled.
     */
    @Override
    public <T extends Event> T post(T event) {
        return delegate.post(event);
    }

    @Override
    public <T extends Event> T post(EventPriority phase, T event) {
        return delegate.post(phase, event);
    }

    @Override
    public void start() {
        delegate.start();
    }
}
