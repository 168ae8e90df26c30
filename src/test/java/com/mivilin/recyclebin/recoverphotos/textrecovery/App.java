/*
 * Helpers that all the tests share. start() runs before each test. open() builds a screen and
 * clears the queue of started activities, and follow() takes the next queued start and opens it
 * with its own intent. That queue, held by the Robolectric application, is the state the helpers
 * share: nextStarted removes what it returns, so the order in which the helpers are called decides
 * which start each one sees.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * Drives the app in Robolectric as the system and its user would.
 */
final class App {

    /**
     * Does the system's part before the first screen: the manifest's providers. Each test is a new
     * process of the app, but androidx's process lifecycle lives on from test to test in
     * Robolectric, so its count of started screens is set back to that of a new process.
     */
    static void start() {
        Object owner = ProcessLifecycleOwner.get();
        // With the counters at 0, the first screen that starts counts as the first again, so the
        // owner sends ON_START and ON_RESUME as it would in a new process.
        ReflectionHelpers.setField(owner, "mStartedCounter", 0);
        // The field names must match the private fields of ProcessLifecycleOwner in the library in
        // use, or setField throws.
        ReflectionHelpers.setField(owner, "mResumedCounter", 0);
        // The pause and stop flags are set as already sent, the state of a process with no screen
        // shown.
        ReflectionHelpers.setField(owner, "mPauseSent", true);
        ReflectionHelpers.setField(owner, "mStopSent", true);
        // This registers the owner's activity callbacks with this test's application, as the
        // manifest's provider does at process start.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
    }

    static <T extends Activity> T open(Class<T> screen) {
        // The intent names only the screen and carries no extras.
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).get();
    }

    /**
     * The controller's get() follows the screen through the recreations that it goes through. What
     * the screen starts as it opens, such as the permission request, is forgotten.
     */
    static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        // setup() runs create, start, postCreate and resume, and makes the window visible.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // A delay of 0 runs only the tasks already due and does not move the clock.
        idle(0);
        // Everything queued is drained, so a following nextStarted or follow sees only what later
        // actions start.
        while (nextStarted() != null) {
            // forgotten
        }
        return controller;
    }

    /** Runs the main thread's queue, and time on by the given milliseconds. */
    static void idle(long millis) {
        // The looper's clock moves on by millis, and every task due by then runs, including tasks
        // posted while it runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The text that the screen shows in the view. */
    static String text(Activity screen, int id) {
        // This throws if the id is missing from the screen or is not a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static Intent nextStarted() {
        // Removes and returns the earliest start not yet read, or null when there is none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the screen that the app started last, checking that it is the one expected. */
    static <T extends Activity> T follow(Class<T> screen) {
        return followController(screen).get();
    }

    static <T extends Activity> ActivityController<T> followController(Class<T> screen) {
        // Exactly one start is taken from the queue.
        Intent intent = nextStarted();
        assertNotNull("no screen was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The intent the app built is passed on, so its extras reach the screen. The PIN tests
        // rely on this for sendPass.
        return open(screen, intent);
    }
}
