package com.qb.camera

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper, moving its clock on by [step] each time, and gives the network and gallery threads real time
 * between, until [condition] holds; fails after 15 s of real time.
 */
fun waitUntil(what: String = "the condition", step: Duration = Duration.ofMillis(100), condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (true) {
        // With a zero step, only tasks already due run and the clock does not advance.
        shadowOf(Looper.getMainLooper()).idleFor(step)
        if (condition()) return
        // Checked after the condition, so one that holds at the last moment still passes.
        assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
        // Real time for the loader and network threads between passes.
        Thread.sleep(50)
    }
}
