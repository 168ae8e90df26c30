/*
 * Checks where the app meets the system and its ad libraries: the share and rate intents, the
 * foreground notification service, and the package-removed receiver. It also covers app-open ad
 * gating by the screen on top, the interstitial time and count gates, the mediation split and the
 * storage permission request. Most checks read Robolectric shadows or the log lines that logged
 * collects through ShadowLog, so ad behaviour is judged by the messages and analytics events it
 * writes. setUp first resets the AdsUtils statics, since the gates tested here read them.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.mivilin.recyclebin.recoverphotos.textrecovery.activitys.BeginActivity;
import com.mivilin.recyclebin.recoverphotos.textrecovery.services.NotiService;
import com.mivilin.recyclebin.recoverphotos.textrecovery.ultils.AdsUtils;
import com.unity3d.services.ads.adunit.AdUnitActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Share and rate, the notification, the uninstall receiver, the ad hooks. */
@RunWith(RobolectricTestRunner.class)
public class SystemAndAdsTest {
    private Context context;

    @Before
    public void setUp() {
        App.start();
        context = RuntimeEnvironment.getApplication();
        ShadowLog.clear();
        // AdsUtils keeps its gates in static fields; zeroing the shown time and both counters and
        // setting a rate of 50 gives each test the same start.
        AdsUtils.timeshowAds = 0;
        AdsUtils.count_to_show_inter = 0;
        AdsUtils.count_to_show_inter_from_app = 0;
        AdsUtils.mediation_rate = 50;
    }

    /**
     * Messages logged under one tag since the last ShadowLog.clear, in logging order.
     */
    private static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Share sends plain text containing this package's store link. Rate views the store page
     * inside the Play Store package, after which the main activity finishes.
     */
    @Test
    public void shareSendsTheStoreLinkAndRateOpensTheStorePage() {
        MainActivity main = App.open(MainActivity.class);
        ScanTest.click(main, R.id.lnlShare);
        Intent share = App.nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(
                "http://play.google.com/store/apps/details?id=" + context.getPackageName()));

        ScanTest.click(main, R.id.lnlRate);
        Intent rate = App.nextStarted();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()), rate.getData());
        assertEquals("com.android.vending", rate.getPackage());
        assertTrue(main.isFinishing());
    }

    /**
     * Opening MainActivity starts NotiService. Once started, the service goes foreground with an
     * ongoing notification whose id and channel are both 100121, with its fixed title and text.
     * Tapping the notification opens BeginActivity.
     */
    @Test
    public void theServiceKeepsItsNotificationInTheForegroundEveryFifteenSeconds() {
        MainActivity main = App.open(MainActivity.class);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(NotiService.class.getName(), start.getComponent().getClassName());

        ServiceController<NotiService> controller = Robolectric.buildService(NotiService.class, start).create().startCommand(0, 1);
        NotiService service = controller.get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(100121, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("100121", notification.getChannelId());
        NotificationChannel channel = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel("100121");
        assertEquals("Recover deleted Photo", channel.getName().toString());
        assertEquals("Your phone is protected", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Click here to get back your lose photos, videos", notification.extras.getString(Notification.EXTRA_TEXT));
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(R.drawable.ic_launcher, notification.getSmallIcon().getResId());
        assertEquals(BeginActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // At 14 s the same notification object is still the foreground one; at 15 s a new one has
        // replaced it, and another 15 s later it is replaced again.
        App.idle(14_000);
        assertSame(notification, shadowOf(service).getLastForegroundNotification());
        App.idle(1_000);
        Notification again = shadowOf(service).getLastForegroundNotification();
        assertNotSame(notification, again);
        App.idle(15_000);
        assertNotSame(again, shadowOf(service).getLastForegroundNotification());
    }

    @Test
    public void theUninstallReceiverLogsTheRemovedPackage() throws Exception {
        // One removed package that isn't installed and one that is this app. The receiver logs the
        // name it got, "(unknown)" when the name has no label, and the app's own label for this
        // package.
        for (String removed : new String[]{"some.gone.app", context.getPackageName()}) {
            // The system's part, which the host leaves out: hand the broadcast to the receivers
            // that the manifest declares for it.
            Intent broadcast = new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + removed));
            // Exactly one manifest receiver matches ACTION_PACKAGE_REMOVED with a package URI, and
            // it is built by reflection and called by hand.
            List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(broadcast, 0);
            assertEquals(1, receivers.size());
            ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(context, broadcast);
        }
        List<String> logged = logged("devtag");
        assertTrue(logged.toString(), logged.contains("onReceive: some.gone.app"));
        assertTrue(logged.toString(), logged.contains("applicationName: (unknown)"));
        assertTrue(logged.toString(), logged.contains("applicationName: Photo Recovery"));
    }

    /** Makes the given screen the one on top, as the system would report it. */
    private void onTop(Class<?> screen) {
        // A single running task whose top activity is the given screen; the ActivityManager shadow
        // hands it to any caller asking for running tasks.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(context, screen);
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setTasks(Collections.singletonList(task));
    }

    /**
     * With BeginActivity on top at first open, the hook logs that it is disabled and loads
     * nothing. Each later round stays 1 s in the background, puts a screen on top and comes back.
     * The hook logs 100 ms after the return, not at 99 ms, and only MainActivity on top leads to
     * showAdIfReady loadAd; the two ad screens are skipped.
     */
    @Test
    public void eachReturnToTheForegroundAsksForAnAppOpenAdUnlessASkippedScreenIsOnTop() {
        onTop(BeginActivity.class);
        // Opening with an explicit intent gives back the controller, so the test can drive pause,
        // stop, restart and resume.
        ActivityController<MainActivity> main = App.open(MainActivity.class, new Intent(context, MainActivity.class));
        App.idle(100);
        assertTrue(logged("Gambi").contains("onStart: activity is disabled"));
        assertFalse(logged("Gambi").contains("showAdIfReady loadAd"));

        for (Class<?> top : new Class<?>[]{AdActivity.class, AdUnitActivity.class, MainActivity.class}) {
            // Cleared each round so a message from an earlier round can't satisfy this one.
            ShadowLog.clear();
            main.pause().stop();
            App.idle(1000);
            onTop(top);
            main.restart().resume();
            App.idle(99);
            assertFalse(logged("Gambi").contains("onStart: currentActivity " + top.getName()));
            App.idle(1);
            assertTrue(logged("Gambi").contains("onStart: currentActivity " + top.getName()));
            assertEquals(top == MainActivity.class, logged("Gambi").contains("showAdIfReady loadAd"));
        }
    }

    @Test
    public void anInterstitialNeedsBothTheTimeAndTheCountGate() {
        AdsUtils.time_to_show_inter = 10;
        AdsUtils adsUtils = new AdsUtils(context);
        AdsUtils.count_to_show_inter = 2;
        AdsUtils.count_to_show_inter_from_app = 2;
        // A count of 2 does not get past count_to_show_inter of 2, so canShow is false even though
        // a shown time of 0 is long past.
        assertFalse(adsUtils.canShow());
        AdsUtils.count_to_show_inter_from_app = 3;
        // The shown-ad time is the wall clock's.
        AdsUtils.timeshowAds = System.currentTimeMillis() - 9_000;
        // A count of 3 gets past, but only 9 s of the 10 have gone by; the count stays 3, so a
        // failed check uses nothing up.
        assertFalse(adsUtils.canShow());
        assertEquals(3, AdsUtils.count_to_show_inter_from_app, 0);
        AdsUtils.timeshowAds = System.currentTimeMillis() - 10_001;
        // At 10.001 s both gates pass, and the passing check resets the app count to 0.
        assertTrue(adsUtils.canShow());
        assertEquals(0, AdsUtils.count_to_show_inter_from_app, 0);
    }

    @Test
    public void anAdMobInterstitialOnceShownIsDroppedSoAFailedReloadLoadsAgain() {
        MainActivity main = App.open(MainActivity.class);
        // A stub interstitial whose callback setter and show do nothing, so only the app's own
        // steps around showing it run.
        AdsUtils.mInterstitialAd = new InterstitialAd() {
            @Override
            public String getAdUnitId() {
                return "interstitial";
            }

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            }

            @Override
            public void show(android.app.Activity activity) {
            }
        };
        ShadowLog.clear();
        new AdsUtils(main).showAdsInterstitiaAd(main);
        App.idle(0);
        assertTrue(logged("FirebaseAnalytics").contains("ad_interstitial_admob Bundle[{}]"));
        assertTrue(logged("AppLovin").contains("showAdsInterstitiaAd admob onNextAction"));
        // After showing, the app clears the static interstitial; the analytics and AppLovin log
        // lines show the AdMob path ran on to its next action.
        assertNull(AdsUtils.mInterstitialAd);
    }

    @Test
    public void theMediationRateSplitsBetweenMBridgeAndAdMob() {
        MainActivity main = App.open(MainActivity.class);
        AdsUtils adsUtils = new AdsUtils(main);
        for (double rate : new double[]{100, 0}) {
            AdsUtils.mediation_rate = rate;
            // Reset each round so the time gate sees the same start in both rounds.
            AdsUtils.timeshowAds = 0;
            ShadowLog.clear();
            adsUtils.showAdsInterstitiaAd2(main);
            App.idle(0);
            List<String> events = logged("FirebaseAnalytics");
            assertEquals(rate == 100, events.contains("ad_interstitial_rate_1 Bundle[{}]"));
            assertEquals(rate == 0, events.contains("ad_interstitial_rate_2 Bundle[{}]"));
            assertEquals(rate == 100, logged("Gambi").contains("mintegral onResourceLoadFail"));
        }
    }

    /**
     * The first create asks, with request code 1306, for write then read storage access.
     * approvedPermission stays false until that result comes back with both granted.
     */
    @Test
    public void theFirstCreateAsksForStorageAndRecordsTheGrant() {
        MainActivity main = App.open(MainActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(1306, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                request.requestedPermissions);
        assertFalse(ReflectionHelpers.<Boolean>getField(main, "approvedPermission"));
        // The grant is handed in by hand; the test feeds the activity the result for the request
        // it just made.
        main.onRequestPermissionsResult(1306, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(ReflectionHelpers.<Boolean>getField(main, "approvedPermission"));
    }
}
