// Stand-in for Umeng analytics (com.umeng.umsdk:common; its classes fail bytecode verification under Robolectric): page views, sessions and events are recorded in memory, nothing is sent.
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    /** One recorded event: its id, attributes and value (a page view's value is its duration in ms). */
    public static final class Event {
        public final String id;
        public final Map<String, Object> attributes;
        public final long value;

        Event(String id, Map<String, ?> attributes, long value) {
            this.id = id;
            this.attributes = attributes == null ? Collections.emptyMap() : new HashMap<>(attributes);
            this.value = value;
        }
    }

    private static final List<Event> EVENTS = new ArrayList<>();
    private static final Map<String, Long> PAGE_STARTS = new HashMap<>();
    private static long sSessionStart = -1;

    public static synchronized void onPageStart(String pageName) {
        PAGE_STARTS.put(pageName, SystemClock.elapsedRealtime());
    }

    public static synchronized void onPageEnd(String pageName) {
        Long start = PAGE_STARTS.remove(pageName);
        if (start != null) {
            EVENTS.add(new Event("page:" + pageName, null, SystemClock.elapsedRealtime() - start));
        }
    }

    public static synchronized void onResume(Context context) {
        sSessionStart = SystemClock.elapsedRealtime();
    }

    public static synchronized void onPause(Context context) {
        if (sSessionStart >= 0) {
            EVENTS.add(new Event("session", null, SystemClock.elapsedRealtime() - sSessionStart));
            sSessionStart = -1;
        }
    }

    public static synchronized void onEventValue(Context context, String eventId, Map<String, String> map, int du) {
        EVENTS.add(new Event(eventId, map, du));
    }

    public static synchronized void onEventObject(Context context, String eventId, Map<String, Object> map) {
        EVENTS.add(new Event(eventId, map, 0));
    }

    /** What has been recorded so far, oldest first. */
    public static synchronized List<Event> getEvents() {
        return new ArrayList<>(EVENTS);
    }
}
