package com.qb.report;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the maker's report SDK task (com.qb.report.Creator, not available): process(creator, event) hands
 * an event to the creator, which keeps the events it was given.
 */
public class Creator {
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    public static void process(Creator creator, String event) {
        creator.events.add(event);
    }

    public List<String> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
