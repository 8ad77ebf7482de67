// Stand-in for JMessage's event bus: hands each posted event to the registered objects' public
// onEvent(T) methods on the posting thread and onEventMainThread(T) methods on the main thread.
package cn.jpush.im.android.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Unlike EventBus 2, which JMessage's bus follows, registering the same object twice is silently
 * ignored here rather than raising an error.
 */
public class EventBus {
    private static final EventBus DEFAULT = new EventBus();

    private final List<Object> subscribers = new CopyOnWriteArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) subscribers.add(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    /**
     * Only onEvent and onEventMainThread methods are found here; onEventBackgroundThread and
     * onEventAsync methods, which EventBus 2 also calls, get nothing.
     */
    public void post(Object event) {
        for (Object subscriber : subscribers) {
            for (Method method : subscriber.getClass().getMethods()) {
                if (method.getParameterCount() != 1 || !method.getParameterTypes()[0].isInstance(event)) continue;
                if (method.getName().equals("onEvent")) {
                    invoke(method, subscriber, event);
                } else if (method.getName().equals("onEventMainThread")) {
                    if (Looper.myLooper() == Looper.getMainLooper()) invoke(method, subscriber, event);
                    else new Handler(Looper.getMainLooper()).post(() -> invoke(method, subscriber, event));
                }
            }
        }
    }

    private static void invoke(Method method, Object subscriber, Object event) {
        try {
            method.setAccessible(true);
            method.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
