package com.tencent.component.utils.event;

/**
 * A listener of the event bus that picks the thread: onEventPosting and onEvent run on the posting
 * thread, onEventUIThread on the main thread, onEventBackgroundThread off the main thread.
 */
public interface EventObserver {
    void onEventPosting(Event event);

    void onEvent(Event event);

    void onEventUIThread(Event event);

    void onEventBackgroundThread(Event event);
}
