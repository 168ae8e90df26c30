/*
 * Each test opens BeginActivity, lets the splash's timers run and reads the first screen it
 * starts. The outcome depends on the lock flag in share_pre_restore, firstLanguage in mmkv, and
 * the static MyApplication.is_open_app_from_noti, with the lock tested before the first-run check.
 * One test presses Back during the wait and checks that the timer starts nothing once the splash
 * is destroyed.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;

import com.mivilin.recyclebin.recoverphotos.textrecovery.activitys.BeginActivity;
import com.mivilin.recyclebin.recoverphotos.textrecovery.activitys.CheckPassBeginActivity;
import com.mivilin.recyclebin.recoverphotos.textrecovery.activitys.IntroActivity;
import com.mivilin.recyclebin.recoverphotos.textrecovery.activitys.MainLanguageActivity;
import com.mivilin.recyclebin.recoverphotos.textrecovery.activitys.ThankYouActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The splash, five seconds and its ad steps later, routes to the right first screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() {
        App.start();
    }

    private String screenAfterSplash() {
        App.open(BeginActivity.class);
        // The first idle reaches the five-second mark. The second runs the ad steps, which are
        // posted with later delays during the first idle.
        App.idle(5000);
        App.idle(1000);
        // This throws if no screen was started.
        return App.nextStarted().getComponent().getClassName();
    }

    @Test
    public void firstRunOpensTheLanguagePicker() {
        assertEquals(MainLanguageActivity.class.getName(), screenAfterSplash());
    }

    @Test
    public void savedLockOpensThePinScreen() {
        // commit() writes at once, so the splash reads the lock flag when it runs. The lock wins
        // over a first run.
        RuntimeEnvironment.getApplication().getSharedPreferences("share_pre_restore", Context.MODE_PRIVATE)
                .edit().putBoolean("enable_lock", true).commit();
        assertEquals(CheckPassBeginActivity.class.getName(), screenAfterSplash());
    }

    @Test
    public void chosenLanguageOpensTheIntro() {
        // This is set before the splash opens, so its check sees that a language was already
        // chosen.
        MyApplication.mmkv.encode("firstLanguage", false);
        assertEquals(IntroActivity.class.getName(), screenAfterSplash());
    }

    @Test
    public void backDuringTheWaitOpensOnlyTheThankYouScreen() {
        ActivityController<BeginActivity> splash = App.open(BeginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BeginActivity.class));
        // Back is pressed at 2 s, before the five-second wait ends.
        App.idle(2000);
        splash.get().onBackPressed();
        App.followController(ThankYouActivity.class);
        // The splash is destroyed before its timer would fire.
        splash.pause().stop().destroy();
        // This carries the clock to 6 s, past the wait and the ad steps.
        App.idle(4000);
        // The destroyed splash's timer must not start a second screen.
        assertNull(App.nextStarted());
    }

    @Test
    public void openedFromANotificationRelaunchesTheSplash() {
        // This static flag is set before the splash opens. With it set, the splash starts itself
        // again instead of routing on.
        MyApplication.is_open_app_from_noti = true;
        assertEquals(BeginActivity.class.getName(), screenAfterSplash());
    }
}
