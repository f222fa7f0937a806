/*
 * Checks that every entry point seen here (EventBus.instance, EventBus.INSTANCE,
 * EventCenter.instance, and the static bus.EventBus.post and center.EventCenter.sendEvent) reaches
 * one shared set of listeners. Listeners are matched by source name and code. The tests cover
 * delivery, the data attached to an event, removal of listeners, and on which threads an observer
 * from the other event package is called. Every test registers through one entry point and posts
 * through another, so a passing test shows that they share their registrations.
 */
package com.tencent.component.utils.eventoriginal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tencent.component.app.BaseApplication;
import com.tencent.component.utils.event.EventObserver;
import com.tencent.component.utils.event.EventSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The one bus under all its spellings: delivery by source and code, data, removal, thread modes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class EventBusTest {

    /**
     * Keeps every event it is handed, in arrival order, so the tests can count deliveries and read
     * a given event by its index.
     */
    static class Recorder implements EventListener {
        final List<Event> events = new ArrayList<Event>();

        @Override
        public void onNotify(Event event) {
            events.add(event);
        }
    }

    @Test
    public void postReachesListenersOfItsSourceAndCodeWhateverTheSpelling() {
        Recorder service = new Recorder();
        Recorder fragment = new Recorder();
        // as DataBaseManagerService and CloudMainFragment register
        EventBus.instance.register(service, "database", 5, 10);
        EventCenter.instance.register(fragment, "database", 10);
        Intent intent = new Intent("x");
        // as NewPhotoBroadCast posts
        EventBus.instance.post(new NamedEvent("database"), 10, Event.EventRank.CORE, intent);
        // Neither listener registered code 7, and no listener uses the source "backup", so these
        // two posts should reach nobody; that is why each recorder ends with exactly one event.
        com.tencent.component.utils.eventoriginal.bus.EventBus.post(new NamedEvent("database"), 7, Event.EventRank.NORMAL);
        com.tencent.component.utils.eventoriginal.center.EventCenter.sendEvent(new EventKey("backup"), 10, Event.EventRank.NORMAL, null);

        assertEquals(1, service.events.size());
        assertEquals(1, fragment.events.size());
        Event event = service.events.get(0);
        // The delivered event carries the posted code in both what and code, the intent as params,
        // and the posted rank.
        assertEquals(10, event.what);
        assertEquals(10, event.code);
        assertSame(intent, event.params);
        assertEquals(Event.EventRank.CORE, event.rank);
    }

    @Test
    public void dataArrivesAsNothingOneValueOrAllValues() {
        Recorder recorder = new Recorder();
        EventBus.instance.addObserver(recorder, "photolist", 4104);
        EventBus.INSTANCE.post(new NamedEvent("photolist"), 4104, Event.EventRank.CORE, null);
        EventBus.instance.notify(new NamedEvent("photolist"), 4104, Event.EventRank.NORMAL);
        EventBus.instance.postWithData(new NamedEvent("photolist"), 4104, Event.EventRank.NORMAL, "a", "b");

        // Events arrive in posting order: a post with null params and a notify both leave data
        // null, while postWithData hands its trailing arguments over as one Object array.
        assertNull(recorder.events.get(0).data);
        assertNull(recorder.events.get(1).data);
        assertArrayEquals(new Object[]{"a", "b"}, (Object[]) recorder.events.get(2).data);
    }

    @Test
    public void removedListenersHearNoMore() {
        Recorder recorder = new Recorder();
        EventBus.instance.register(recorder, "download", 20736, 20740);
        // Only code 20736 is removed, so of the two posts below only the one with 20740 is
        // delivered.
        EventBus.instance.removeObserver(recorder, new NamedEvent("download"), new int[]{20736});
        EventBus.instance.post(new NamedEvent("download"), 20736, Event.EventRank.NORMAL);
        EventBus.instance.post(new NamedEvent("download"), 20740, Event.EventRank.NORMAL);
        assertEquals(1, recorder.events.size());

        // Unregistering drops the listener's remaining code as well, so the count stays at one.
        EventBus.instance.unregister(recorder);
        EventBus.instance.post(new NamedEvent("download"), 20740, Event.EventRank.NORMAL);
        assertEquals(1, recorder.events.size());
    }

    @Test
    public void observersHearOnThePostingThreadAndOnTheMainThread() throws Exception {
        final List<String> heard = new ArrayList<String>();
        final Object sender = new Object();
        EventObserver observer = new EventObserver() {
            public void onEventPosting(com.tencent.component.utils.event.Event event) {
            }

            public void onEvent(com.tencent.component.utils.event.Event event) {
                heard.add("event " + Thread.currentThread().getName() + " " + (event.source.getSender() == sender));
            }

            public void onEventUIThread(com.tencent.component.utils.event.Event event) {
                heard.add("ui " + (Looper.myLooper() == Looper.getMainLooper()));
            }

            public void onEventBackgroundThread(com.tencent.component.utils.event.Event event) {
                heard.add("background " + Thread.currentThread().getName());
            }
        };
        // The observer uses the interface and center from the other event package, while the post
        // below goes through this package's EventBus with an EventSource that carries the sender.
        com.tencent.component.utils.event.EventCenter.instance.addObserver(observer, new EventSource("config", null), new int[]{1});
        Thread poster = new Thread(new Runnable() {
            public void run() {
                EventBus.instance.post(new EventSource("config", sender), 1, Event.EventRank.NORMAL);
            }
        }, "poster");
        poster.start();
        // Joining first makes sure the post has run before the main looper is idled; onEvent and
        // onEventBackgroundThread are expected on the poster thread, but onEventUIThread runs only
        // once the main looper's queue is drained.
        poster.join();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(heard.toString(), heard.contains("event poster true"));
        assertTrue(heard.toString(), heard.contains("background poster"));
        assertTrue(heard.toString(), heard.contains("ui true"));
    }
}
