// Stands in for the maker's commons EventBus: delivers named events to @ReceiveEvents methods of registered receivers.
package com.nd.hy.android.commons.bus;

import android.os.Handler;
import android.os.Looper;

import com.nd.hy.android.commons.bus.ann.ReceiveEvents;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receivers run on the main thread: at once when posted from it, else through its looper. A
 * receiver method takes no parameter or one that the event data fits. A sticky event is also
 * delivered to receivers that register later.
 */
public final class EventBus {

    private static final List<Object> RECEIVERS = new CopyOnWriteArrayList<>();
    private static final Map<String, Object[]> STICKY = new ConcurrentHashMap<>();
    private static final Map<Class<?>, List<Method>> METHODS = new ConcurrentHashMap<>();
    private static Handler sMainHandler;

    private EventBus() {
    }

    public static void registerAnnotatedReceiver(Object receiver) {
        if (RECEIVERS.contains(receiver)) {
            return;
        }
        RECEIVERS.add(receiver);
        for (Map.Entry<String, Object[]> sticky : STICKY.entrySet()) {
            dispatch(receiver, sticky.getKey(), sticky.getValue()[0]);
        }
    }

    public static void unregisterAnnotatedReceiver(Object receiver) {
        RECEIVERS.remove(receiver);
    }

    public static void postEvent(String name) {
        postEvent(name, null);
    }

    public static void postEvent(final String name, final Object data) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(name, data);
            return;
        }
        synchronized (EventBus.class) {
            if (sMainHandler == null) {
                sMainHandler = new Handler(Looper.getMainLooper());
            }
        }
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                deliver(name, data);
            }
        });
    }

    public static void postEventSticky(String name) {
        postEventSticky(name, null);
    }

    public static void postEventSticky(String name, Object data) {
        STICKY.put(name, new Object[]{data});
        postEvent(name, data);
    }

    private static void deliver(String name, Object data) {
        for (Object receiver : RECEIVERS) {
            dispatch(receiver, name, data);
        }
    }

    private static void dispatch(Object receiver, String name, Object data) {
        for (Method method : receiverMethods(receiver.getClass())) {
            if (!Arrays.asList(method.getAnnotation(ReceiveEvents.class).name()).contains(name)) {
                continue;
            }
            Class<?>[] params = method.getParameterTypes();
            try {
                if (params.length == 0) {
                    method.invoke(receiver);
                } else if (data == null ? !params[0].isPrimitive() : wrap(params[0]).isInstance(data)) {
                    method.invoke(receiver, data);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
            }
        }
    }

    private static List<Method> receiverMethods(Class<?> type) {
        List<Method> methods = METHODS.get(type);
        if (methods == null) {
            methods = new ArrayList<>();
            for (Class<?> c = type; c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    if (method.isAnnotationPresent(ReceiveEvents.class) && method.getParameterTypes().length <= 1) {
                        method.setAccessible(true);
                        methods.add(method);
                    }
                }
            }
            METHODS.put(type, methods);
        }
        return methods;
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }
}
