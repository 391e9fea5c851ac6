package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent of com.umeng.umsdk:common); nothing is sent
 * anywhere here. Each event is kept in memory so that it can be read back (events()).
 */
public class MobclickAgent {

    /** One recorded event: its id and its parameters (empty when none were given). */
    public static final class Event {
        public final String id;
        public final Map<String, Object> params;

        Event(String id, Map<String, Object> params) {
            this.id = id;
            this.params = params;
        }
    }

    private static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<Event>());

    public static void onEvent(Context context, String eventId) {
        // Kept in memory for events(), where Umeng sends events to its servers.
        EVENTS.add(new Event(eventId, Collections.<String, Object>emptyMap()));
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        EVENTS.add(new Event(eventId, params == null ? Collections.<String, Object>emptyMap()
                : Collections.unmodifiableMap(new HashMap<String, Object>(params))));
    }

    /** The events recorded so far, oldest first. */
    public static List<Event> events() {
        synchronized (EVENTS) {
            return new ArrayList<Event>(EVENTS);
        }
    }

    public static void clearEvents() {
        EVENTS.clear();
    }
}
