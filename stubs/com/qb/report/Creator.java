package com.qb.report;

/**
 * Stand-in for the maker's report SDK task (com.qb.report.Creator, not available): process(creator, event) is
 * where the SDK would report the event; nothing is reported here.
 */
public class Creator {

    public static void process(Creator creator, String event) {
    }
}
