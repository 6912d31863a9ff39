/* Stand-in of the host game client, not its real code: only what the plug-in calls. */
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.google.inject.Singleton;

/* Hands an event to the @Subscribe methods that take its type, highest priority first. */
@Singleton
public class EventBus {
    /**
     * Finds handlers anew on each post by isInstance, so a supertype parameter matches too;
     * RuneLite's bus indexes them at register and matches the exact event class.
     */
    private final List<Object> subscribers = new ArrayList<>();

    public void register(Object subscriber) {
        subscribers.add(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        List<Object[]> calls = new ArrayList<>();
        for (Object subscriber : subscribers) {
            for (Class<?> c = subscriber.getClass(); c != null; c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1
                            && method.getParameterTypes()[0].isInstance(event)) {
                        calls.add(new Object[]{subscriber, method});
                    }
                }
            }
        }
        calls.sort(Comparator.comparingInt(call -> ((Method) call[1]).getAnnotation(Subscribe.class).priority()));
        Collections.reverse(calls);
        for (Object[] call : calls) {
            Method method = (Method) call[1];
            try {
                method.setAccessible(true);
                method.invoke(call[0], event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                System.err.println("Event subscriber " + method + " failed: " + (e.getCause() == null ? e : e.getCause()));
            }
        }
    }
}
