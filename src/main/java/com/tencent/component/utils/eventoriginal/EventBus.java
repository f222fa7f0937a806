package com.tencent.component.utils.eventoriginal;

import android.os.Handler;
import android.os.Looper;

import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.event.EventObserver;
import com.tencent.component.utils.handler.HandlerThreadFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The app's one event bus. Listeners register for a source name and event codes; a post reaches
 * every listener registered for its source and code. Listeners are held weakly, so a forgotten
 * listener does not stay alive through the bus.
 * An EventListener gets onNotify on the posting thread. An EventObserver (the utils.event name)
 * gets onEventPosting and onEvent on the posting thread, onEventUIThread on the main thread and
 * onEventBackgroundThread off the main thread.
 * The callers know the bus under several names: instance, INSTANCE and EventBus; register,
 * addObserver and addListener; post, notify, postWithData and sendEvent; removeObserver and
 * unregister.
 */
public class EventBus {
    public static final EventBus instance = new EventBus();
    public static final EventBus INSTANCE = instance;
    public static final EventBus EventBus = instance;

    private static final String TAG = "EventBus";

    /** "source#what" to the listeners registered for it. */
    private final Map<String, List<WeakReference<Object>>> listeners = new HashMap<String, List<WeakReference<Object>>>();
    private Handler mainHandler;

    protected EventBus() {
    }

    private static String keyOf(String source, int what) {
        return source + "#" + what;
    }

    /**
     * Registering the same listener twice for a source and code has no further effect.
     */
    public void register(Object listener, String source, int... whats) {
        if (listener == null || source == null || whats == null) {
            return;
        }
        synchronized (listeners) {
            for (int what : whats) {
                String key = keyOf(source, what);
                List<WeakReference<Object>> list = listeners.get(key);
                if (list == null) {
                    list = new ArrayList<WeakReference<Object>>();
                    listeners.put(key, list);
                }
                if (indexOf(list, listener) < 0) {
                    list.add(new WeakReference<Object>(listener));
                }
            }
        }
    }

    public void addObserver(Object listener, String source, int... whats) {
        register(listener, source, whats);
    }

    public void addObserver(Object listener, NamedEvent source, int... whats) {
        register(listener, source.getName(), whats);
    }

    public void addListener(Object listener, String source, int... whats) {
        register(listener, source, whats);
    }

    /**
     * Removes the listener from the given codes of the source.
     */
    public void removeObserver(Object listener, NamedEvent source, int... whats) {
        if (listener == null || source == null || whats == null) {
            return;
        }
        synchronized (listeners) {
            for (int what : whats) {
                String key = keyOf(source.getName(), what);
                List<WeakReference<Object>> list = listeners.get(key);
                if (list != null) {
                    int i = indexOf(list, listener);
                    if (i >= 0) list.remove(i);
                    if (list.isEmpty()) listeners.remove(key);
                }
            }
        }
    }

    /**
     * Removes the listener from everything it registered for.
     */
    public void removeObserver(Object listener) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            Iterator<List<WeakReference<Object>>> it = listeners.values().iterator();
            while (it.hasNext()) {
                List<WeakReference<Object>> list = it.next();
                int i = indexOf(list, listener);
                if (i >= 0) list.remove(i);
                if (list.isEmpty()) it.remove();
            }
        }
    }

    public void unregister(Object listener) {
        removeObserver(listener);
    }

    public void unregister(Object listener, NamedEvent source, int... whats) {
        removeObserver(listener, source, whats);
    }

    /**
     * Delivers the event to its listeners before returning (UI and background observer callbacks
     * are queued). data: nothing, one value, or several values, which then arrive as the array.
     */
    public void post(NamedEvent source, int what, Event.EventRank rank, Object... data) {
        if (source == null) {
            return;
        }
        Object payload = data == null || data.length == 0 ? null : data.length == 1 ? data[0] : data;
        Event event = new Event(source, what, rank, payload);
        List<Object> targets = new ArrayList<Object>();
        synchronized (listeners) {
            List<WeakReference<Object>> list = listeners.get(keyOf(source.getName(), what));
            if (list != null) {
                Iterator<WeakReference<Object>> it = list.iterator();
                while (it.hasNext()) {
                    Object target = it.next().get();
                    if (target == null) it.remove();
                    else targets.add(target);
                }
            }
        }
        for (Object target : targets) {
            try {
                if (target instanceof EventListener) {
                    ((EventListener) target).onNotify(event);
                }
                if (target instanceof EventObserver) {
                    deliver((EventObserver) target, new com.tencent.component.utils.event.Event(source, what, payload));
                }
            } catch (RuntimeException e) {
                LogUtil.e(TAG, "listener " + target + " failed on " + event, e);
            }
        }
    }

    public void notify(NamedEvent source, int what, Event.EventRank rank, Object... data) {
        post(source, what, rank, data);
    }

    public void postWithData(NamedEvent source, int what, Event.EventRank rank, Object... data) {
        post(source, what, rank, data);
    }

    public void sendEvent(NamedEvent source, int what, Event.EventRank rank, Object... data) {
        post(source, what, rank, data);
    }

    private void deliver(final EventObserver observer, final com.tencent.component.utils.event.Event event) {
        observer.onEventPosting(event);
        observer.onEvent(event);
        synchronized (this) {
            if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                observer.onEventUIThread(event);
            }
        });
        if (Looper.myLooper() == Looper.getMainLooper()) {
            HandlerThreadFactory.getHandler("EventBus_Background").post(new Runnable() {
                @Override
                public void run() {
                    observer.onEventBackgroundThread(event);
                }
            });
        } else {
            observer.onEventBackgroundThread(event);
        }
    }

    private static int indexOf(List<WeakReference<Object>> list, Object listener) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).get() == listener) return i;
        }
        return -1;
    }
}
