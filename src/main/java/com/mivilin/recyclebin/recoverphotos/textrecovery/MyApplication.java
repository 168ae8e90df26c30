/*
 * Sets up the app's services when the process starts: Firebase Analytics and Remote Config,
 * OneSignal push, ad mediation flags, the Apero ad library, the AppLovin app-open manager and MMKV
 * storage. Remote Config values are copied into static AdsUtils fields only when the asynchronous
 * fetch succeeds. Other code reaches shared state through static fields: instance, appOpenManager,
 * mmkv and is_open_app_from_noti. The order inside onCreate matters: instance is set first, the
 * app-open manager is created after initAds, and mmkv is assigned last.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.ads.control.admob.Admob;
import com.ads.control.admob.AppOpenManager;
import com.ads.control.ads.AperoAd;
import com.ads.control.application.AdsMultiDexApplication;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;
import com.mivilin.recyclebin.recoverphotos.textrecovery.activitys.BeginActivity;
import com.mivilin.recyclebin.recoverphotos.textrecovery.ultils.AdsUtils;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

public class MyApplication extends AdsMultiDexApplication {

    public InterstitialAd mInterstitialAd;
    /**
     * Set true only when an opened notification carries additional data, and never reset in this
     * class.
     */
    public static boolean is_open_app_from_noti;
    /**
     * Null until the very end of onCreate.
     */
    public static MMKV mmkv;
    private FirebaseAnalytics mFirebaseAnalytics;
    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";
    private AdsUtils adsUtils;
    /**
     * Created in onCreate; from then on it reacts to every process ON_START.
     */
    public static ApplovinAppOpenManager appOpenManager;
    private Context mContext;
    public static Activity currentActivity;
    public static boolean startingApp;


    private static MyApplication instance = null;

    /**
     * Returns null before onCreate has run.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set right after super.onCreate so that code running later in startup can use
        // getInstance.
        instance = this;

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // setting Remote Config default value
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Within 3600 s of a successful fetch, fetchAndActivate serves cached values instead of
        // fetching again.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // The XML defaults apply to Remote Config reads until a fetch is activated; the AdsUtils
        // fields keep their own values unless the fetch succeeds.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("fetch_config", bundle);

        // Completes later, so AdsUtils read right after onCreate still holds its earlier values.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                if (task.isSuccessful()) {
                    Log.d("Gambi", "FirebaseRemoteConfig fetched");
                    mFirebaseAnalytics.logEvent("fetch_config_fetched", bundle);

                    AdsUtils.mediation_sdk = mFirebaseRemoteConfig.getBoolean("mediation_sdk");
                    Log.d("Gambi", "FirebaseRemoteConfig mediation_sdk  = " + mFirebaseRemoteConfig.getBoolean("mediation_sdk"));
                    AdsUtils.time_to_show_inter = mFirebaseRemoteConfig.getDouble("time_to_show_inter");
                    AdsUtils.count_to_show_inter = mFirebaseRemoteConfig.getDouble("count_to_show_inter");
                    AdsUtils.enable_rw_when_scan = mFirebaseRemoteConfig.getBoolean("enable_rw_when_scan");
                    AdsUtils.enable_inter = mFirebaseRemoteConfig.getBoolean("enable_inter");

                    AdsUtils.mediation_rate = mFirebaseRemoteConfig.getDouble("mediation_rate");

                    // Each AOA_bid_* field is overwritten only when getString returns non-null.
                    if (mFirebaseRemoteConfig.getString("AOA_bid_high") != null) {
                        AdsUtils.AOA_bid_high = mFirebaseRemoteConfig.getString("AOA_bid_high");
                    }
                    if (mFirebaseRemoteConfig.getString("AOA_bid_medium") != null) {
                        AdsUtils.AOA_bid_medium = mFirebaseRemoteConfig.getString("AOA_bid_medium");
                    }
                    if (mFirebaseRemoteConfig.getString("AOA_bid_low") != null) {
                        AdsUtils.AOA_bid_low = mFirebaseRemoteConfig.getString("AOA_bid_low");
                    }
                    if (mFirebaseRemoteConfig.getString("AOA_bid_auto") != null) {
                        AdsUtils.AOA_bid_auto = mFirebaseRemoteConfig.getString("AOA_bid_auto");
                    }
                } else {
                    // On failure only an analytics event is logged and AdsUtils stays unchanged.
                    mFirebaseAnalytics.logEvent("fetch_config_error", bundle);
                }
            }
        });

        //init OneSignal
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        // The SDK is given the context before the app id is set.
        OneSignal.initWithContext(this);
        OneSignal.setAppId(ONESIGNAL_APP_ID);

        // Mediation
        Admob.getInstance().setFan(true);
        Admob.getInstance().setAppLovin(true);
        Admob.getInstance().setColony(true);


        //OPEN_AD
        AppOpenManager.getInstance().enableAppResume();
        // Excludes these activities from the library's resume ad; ApplovinAppOpenManager blocks
        // the same two classes in its own list.
        AppOpenManager.getInstance().disableAppResumeWithActivity(BeginActivity.class);
        AppOpenManager.getInstance().disableAppResumeWithActivity(AdActivity.class);

        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);

        OneSignal.setNotificationOpenedHandler(new OneSignal.OSNotificationOpenedHandler() {
            @Override
            public void notificationOpened(OSNotificationOpenedResult result) {
                JSONObject data = result.getNotification().getAdditionalData();
                Log.i("OneSignalExample", "Notification Data: " + data);
                // Notifications without additional data leave the flag unchanged.
                if (data != null) {
                    is_open_app_from_noti = true;
                }
            }
        });

        // Runs before ApplovinAppOpenManager is created, and that constructor starts loading an ad
        // at once.
        initAds();

        appOpenManager = new ApplovinAppOpenManager(this);

        // Initialized last, so mmkv is null during all the earlier steps, including any callback
        // that runs in them.
        MMKV.initialize(this);
        mmkv = MMKV.defaultMMKV();
    }

    private void initAds() {
        // aperoAdConfig and listTestDevice are inherited from the superclass and are filled in
        // before AperoAd.init receives them.
        aperoAdConfig.setMediationProvider(1);
        aperoAdConfig.enableAdjust("", "");
        listTestDevice.add("8B0AF49E0D654C2357CE2D3D6B2D1D63");
        aperoAdConfig.setListDeviceTest(listTestDevice);
        AperoAd.getInstance().init(this, aperoAdConfig, false);
        // Applied after AperoAd.init, so it overrides whatever init set for this option.
        Admob.getInstance().setOpenActivityAfterShowInterAds(false);
    }
}
