/*
 * Starts from the launch intent and repeats the same steps for each screen. It builds and sets up
 * the activity that the intent names, then moves the main looper on one second at a time, for at
 * most ten seconds, until the app starts another activity. It then prints the screen it just
 * built. The loop stops at the first screen that starts nothing within ten seconds.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app in its host, Robolectric, as the launcher would: the manifest's providers are set
 * up, MyApplication is created, the launcher activity is started, time runs on through the
 * splash's timers, and each screen that the app opens by itself is followed. Each screen's
 * activity and its visible texts are printed. This is the start, not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The process lifecycle provider is set up before any activity exists, as the manifest's
        // provider would be at a real process start.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // This is null when no launcher activity is declared, and then the loop never runs.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        while (intent != null) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // The intent is cleared so that the inner loop waits for a new start instead of seeing
            // the one just handled.
            intent = null;
            // The splash waits five seconds, then its ad steps; give each screen ten seconds.
            for (int second = 0; second < 10 && intent == null; second++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                // getNextStartedActivity removes the intent it returns, so each start is followed
                // only once.
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            // Printing happens after the wait, so the texts shown are those on screen when it
            // handed on, or after the ten seconds.
            System.out.println("== " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView());
        }
        System.out.println("== waiting for the user");
    }

    private static void print(View view) {
        // An invisible or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews as well, so their labels print. Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        // The walk is depth first, in child order, so texts print roughly in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
