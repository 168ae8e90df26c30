/*
 * Launch screen that waits five seconds, shows one full-screen startup ad, then opens the lock
 * screen, the language picker or the intro. After the wait, the runnable takes one of three paths:
 * relaunch after a notification, the AppLovin app-open manager through loadAOA, or AdMob app-open
 * ads through startSplash, which tries a chain of bid-tier ad unit ids. Failed ad paths fall back
 * to loadSplash, an interstitial splash whose onNextAction callback calls startApp. The paths meet
 * in startApp, which the static startActivity flag lets run its setup and navigation only once per
 * reset. Several callbacks also preload AdsUtils' shared interstitial and rewarded ads and record
 * the ad show time in AdsUtils.timeshowAds.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery.activitys;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ads.control.ads.AperoAd;
import com.ads.control.ads.AperoAdCallback;
import com.ads.control.ads.wrapper.ApAdError;
import com.ads.control.ads.wrapper.ApNativeAd;
import com.ads.control.applovin.AppLovin;
import com.ads.control.event.AperoLogEventManager;
import com.ads.control.funtion.AdType;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.mivilin.recyclebin.recoverphotos.textrecovery.ApplovinAppOpenManager;
import com.mivilin.recyclebin.recoverphotos.textrecovery.MyApplication;
import com.mivilin.recyclebin.recoverphotos.textrecovery.R;
import com.mivilin.recyclebin.recoverphotos.textrecovery.ultils.AdsUtils;
import com.mivilin.recyclebin.recoverphotos.textrecovery.ultils.MethodUltils;

public class BeginActivity extends AppCompatActivity {

    private FirebaseAnalytics mFirebaseAnalytics;
    private SharedPreferences sharedPreferences;
    private ProgressBar barLoading;
    private MethodUltils methodUltils;
    /**
     * Static, so it is shared by every instance in the process. onCreate clears it and startApp
     * sets it, so when more than one ad callback reaches startApp, only the first one navigates.
     * It shares its name with the startActivity(Intent) method, but Java tells the field and the
     * method apart.
     */
    private static boolean startActivity = false;
    private Application myApplication;
    private Activity activity;
    private AdsUtils adsUtils;
    private static boolean isShowAds = false;
    private String TAG = "Gambi";
    /**
     * Interstitial unit id from R.string.applovin_int, filled in onCreate and used only by
     * loadSplash.
     */
    private String idAdSplash;

    /**
     * Replaced at each fallback tier in startSplash, so it always holds the callback of the latest
     * AppOpenAd.load request.
     */
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * One instance serves all four bid tiers, so the same handlers run whichever tier's ad is
     * shown.
     */
    private FullScreenContentCallback fullScreenContentCallback;
    private Activity currentActivity;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, so the
     * delayed runnable runs on the UI thread.
     */
    private final Handler handler = new Handler();
    private Runnable runnable;

    /**
     * Passed to the Apero splash interstitial loader in loadSplash. Only onNextAction moves on: it
     * opens the next screen and preloads the ads that later screens use.
     */
    AperoAdCallback adCallback = new AperoAdCallback() {
        @Override
        public void onAdFailedToLoad(@Nullable ApAdError adError) {
            super.onAdFailedToLoad(adError);

            Log.d(TAG, "onAdLoaded");
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            Log.d(TAG, "onAdLoaded");
        }


        @Override
        public void onNativeAdLoaded(@Nullable ApNativeAd nativeAd) {
            super.onNativeAdLoaded(nativeAd);

        }

        @Override
        public void onNextAction() {
            super.onNextAction();
            Log.d(TAG, "onNextAction");
            // startApp calls finish(), but finish() does not stop this method, so the preloads
            // below still run with this activity as their context.
            startApp();
            adsUtils = new AdsUtils(BeginActivity.this);
            adsUtils.loadAdsinterstitialApplovin();
            adsUtils.buildAdsInterstitiMain();
            // Stored in a static field of AdsUtils so other screens can reach the rewarded ad
            // loaded here with the applovin_rw unit id.
            AdsUtils.maxReward = AppLovin.getInstance().getRewardAd(BeginActivity.this, getString(R.string.applovin_rw));
        }

        @Override
        public void onAdSplashReady() {
            super.onAdSplashReady();
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            Log.d(TAG, "onAdClosed");
        }

        @Override
        public void onInterstitialShow() {
            super.onInterstitialShow();
            // Wall-clock milliseconds of the latest interstitial show. The AppLovin app-open path
            // in loadAOA writes the same field in onDisplayed.
            AdsUtils.timeshowAds = System.currentTimeMillis();
            Log.e("Gambi", "timeshowAds " + AdsUtils.timeshowAds);
        }
    };

    /**
     * Key handed to IronSource.init through startIronSourceInitTask.
     */
    private final String APP_KEY = "YOUR_IRONSOURCE_APP_KEY";
    private final String FALLBACK_USER_ID = "userId";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.startingApp = true;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_begin_activity);

        methodUltils = new MethodUltils(this);

        // The same preferences file that CheckPassBeginActivity reads for the stored PIN. Here it
        // supplies the "enable_lock" switch.
        sharedPreferences = getSharedPreferences("share_pre_restore", Context.MODE_PRIVATE);
        Log.e("recover_photo", "start......");
        // Resetting the static flag lets a new launch in the same process navigate again. Without
        // the reset, a second visit to this screen would find the flag still true, and startApp
        // would do nothing.
        startActivity = false;
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("load_begin", bundle);

        idAdSplash = getString(R.string.applovin_int);

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // Only a true remote value is copied. When it is false, AdsUtils.mediation_sdk keeps its
        // earlier value, so a true value set earlier in the process stays true.
        if (remoteConfig.getBoolean("mediation_sdk")) {
            Log.e("Gambi", "BeginActivity get mediation_sdk = "+ remoteConfig.getBoolean("mediation_sdk") );
            AdsUtils.mediation_sdk = remoteConfig.getBoolean("mediation_sdk");
        } else {
            Log.e("Gambi", "BeginActivity get mediation_sdk null" );
        }


        runnable = new Runnable() {

            public void run() {
                Log.e("gambi", "onCreate");

                // Opened from a notification: the flag is cleared first so that the relaunched
                // instance of this same screen takes the ad path after its own five-second wait.
                // This instance then closes.
                if (MyApplication.is_open_app_from_noti) {
                    MyApplication.is_open_app_from_noti = false;
                    Intent intent = new Intent(BeginActivity.this, BeginActivity.class);
                    startActivity(intent);
                    finish();

                } else {
                    if (AdsUtils.mediation_sdk) {
                        Log.e("gambi", "onCreate Applovin");
                        loadAOA();
                    } else {
                        Log.e("gambi", "onCreate Admob");
                        startSplash();
                    }

                }
            }
        };
        // The ad path is picked five seconds after creation. It reads AdsUtils.mediation_sdk at
        // that moment, not when onCreate ran. A screen destroyed before then drops the wait.
        handler.postDelayed(runnable,5000);
    }

    @Override
    protected void onDestroy() {
        // The same runnable object that was posted in onCreate, so this call removes exactly that
        // pending wait.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

        /**
         * Only installs a listener on the shared app-open manager in MyApplication; the loading
         * and the callbacks below come from that manager. onLoaded shows the ad and starts the
         * preloads, onError switches to the interstitial splash, and onClosed opens the next
         * screen.
         */
        public void loadAOA(){
            MyApplication.appOpenManager.setOpenAdsListener(new ApplovinAppOpenManager.OpenAdsListener() {

                @Override
                public void onLoaded() {
                    Log.e("AAAAAAAAA", "onLoaded: ");
                    MyApplication.getInstance();
                    // The ad is shown from the load callback itself, so the user sees it as soon
                    // as it is ready.
                    MyApplication.appOpenManager.showAdIfReady();
                    adsUtils = new AdsUtils(BeginActivity.this);
                    adsUtils.loadAdsinterstitialApplovin();
                    adsUtils.buildAdsInterstitiMain();
                    AdsUtils.maxReward = AppLovin.getInstance().getRewardAd(BeginActivity.this, getString(R.string.applovin_rw));
                }

                @Override
                public void onError() {
                    Log.e("AAAAAAAAA", "onError: ");
                    // No app-open ad, so the AppLovin path falls back to the same interstitial
                    // splash as the AdMob path.
                    loadSplash();
                }

                @Override
                public void onClosed() {
                    Log.e("AAAAAAAAA", "onClosed: ");
                    startApp();

                }

                @Override
                public void onDisplayed() {
                    Log.e("AAAAAAAAA", "onDisplayed ");
                    // Same timestamp that the interstitial path writes in
                    // adCallback.onInterstitialShow.
                    AdsUtils.timeshowAds = System.currentTimeMillis();
                    Log.e("AAAAAAAAA", "timeshowAds " + AdsUtils.timeshowAds);
                }
      });
        }

    /**
     * Copies the four bid-tier unit ids from remote config into AdsUtils before any load starts,
     * so every tier in the chain below reads the current values.
     */
    public void startSplash() {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        if (remoteConfig.getString("AOA_bid_high") != null) {
            AdsUtils.AOA_bid_high = remoteConfig.getString("AOA_bid_high");
        }
        if (remoteConfig.getString("AOA_bid_medium") != null) {
            AdsUtils.AOA_bid_medium = remoteConfig.getString("AOA_bid_medium");
        }
        if (remoteConfig.getString("AOA_bid_low") != null) {
            AdsUtils.AOA_bid_low = remoteConfig.getString("AOA_bid_low");
        }
        if (remoteConfig.getString("AOA_bid_auto") != null) {
            AdsUtils.AOA_bid_auto = remoteConfig.getString("AOA_bid_auto");
        }


        // One request object is reused by all four tier loads. It is effectively final, so the
        // nested anonymous callbacks can capture it.
        AdRequest request = new AdRequest.Builder().build();
        fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                isShowAds = true;
                Bundle bundle = new Bundle();
                mFirebaseAnalytics.logEvent("SplashScreen_onAdDismissedFull", bundle);
                Log.e("AppOpenManager", "onAdDismissedFullScreenContent: ");
                // Dismissal is the normal exit from the app-open path.
                startApp();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                isShowAds = true;
                Bundle bundle = new Bundle();
                mFirebaseAnalytics.logEvent("SplashScreen_onAdFailedToShowFull", bundle);
                // An ad that loaded but could not be shown also falls back to the interstitial
                // splash.
                loadSplash();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                isShowAds = true;
                Bundle bundle = new Bundle();
                mFirebaseAnalytics.logEvent("SplashScreen_onAdShowedFull", bundle);
                Log.e("AppOpenManager", "onAdShowedFullScreenContent: ");
                // Preloading starts while the app-open ad is on screen, so the interstitial and
                // rewarded ads can be ready by the time the next screen opens.
                adsUtils = new AdsUtils(BeginActivity.this);
                adsUtils.buildAdsInterstitiMain();
                adsUtils.loadAdsinterstitialApplovin();
                AdsUtils.maxReward = AppLovin.getInstance().getRewardAd(BeginActivity.this, getString(R.string.applovin_rw));
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Log.d(TAG, "showAdsWithLoading  onAdClicked");

                if (currentActivity != null) {
                    AperoLogEventManager.logClickAdsEvent(currentActivity, getString(R.string.App_open_ads));
                    if (fullScreenContentCallback != null) {
                        fullScreenContentCallback.onAdClicked();
                    }

                }
            }
        };
        // Each failed load falls back to the next bid tier (high, medium, low, auto), then to the splash interstitial
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(final AppOpenAd ad) {
                Log.d(TAG, "onAppOpenAdLoaded: Gambi");
                // Reports each paid impression with the ad's unit id and mediation adapter name,
                // tagged APP_OPEN. The nested tiers repeat this and differ only in the number in
                // the log line.
                ad.setOnPaidEventListener(adValue -> {
                    Log.d(TAG, "onAppOpenAdLoaded: Gambi setOnPaidEventListener 1");
                    AperoLogEventManager.logPaidAdImpression(
                            BeginActivity.this,
                            adValue,
                            ad.getAdUnitId(),
                            ad.getResponseInfo().getMediationAdapterClassName(),
                            AdType.APP_OPEN
                    );
                });
                // Set before show() so that the show, failure and dismissal events reach the
                // shared handlers.
                ad.setFullScreenContentCallback(fullScreenContentCallback);
                ad.show(currentActivity);

            }

            @Override
            public void onAdFailedToLoad(@NonNull final LoadAdError loadAdError) {
                Log.e(TAG, "onAppOpenAdFailedToLoad: splash " + loadAdError.getMessage());
                Log.e(TAG, "loadCallback 10");
                // A failed load at one tier builds a new callback, stores it in loadCallback and
                // then requests the next tier. For example, if high and medium both fail, the
                // third load uses AOA_bid_low.
                loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(final AppOpenAd ad) {
                        Log.d(TAG, "onAppOpenAdLoaded: Gambi");
                        ad.setOnPaidEventListener(adValue -> {
                            Log.d(TAG, "onAppOpenAdLoaded: Gambi setOnPaidEventListener 2");
                            AperoLogEventManager.logPaidAdImpression(
                                    BeginActivity.this,
                                    adValue,
                                    ad.getAdUnitId(),
                                    ad.getResponseInfo().getMediationAdapterClassName(),
                                    AdType.APP_OPEN
                            );
                        });
                        ad.setFullScreenContentCallback(fullScreenContentCallback);
                        ad.show(currentActivity);

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull final LoadAdError loadAdError) {
                        Log.e(TAG, "onAppOpenAdFailedToLoad: splash " + loadAdError.getMessage());
                        Log.e(TAG, "loadCallback 5");
                        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                            @Override
                            public void onAdLoaded(final AppOpenAd ad) {
                                Log.d(TAG, "onAppOpenAdLoaded: Gambi");
                                ad.setOnPaidEventListener(adValue -> {
                                    Log.d(TAG, "onAppOpenAdLoaded: Gambi setOnPaidEventListener 3");
                                    AperoLogEventManager.logPaidAdImpression(
                                            BeginActivity.this,
                                            adValue,
                                            ad.getAdUnitId(),
                                            ad.getResponseInfo().getMediationAdapterClassName(),
                                            AdType.APP_OPEN
                                    );
                                });
                                ad.setFullScreenContentCallback(fullScreenContentCallback);
                                ad.show(currentActivity);

                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull final LoadAdError loadAdError) {
                                Log.e(TAG, "onAppOpenAdFailedToLoad: splash " + loadAdError.getMessage());
                                Log.e(TAG, "loadCallback auto");
                                loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                                    @Override
                                    public void onAdLoaded(final AppOpenAd ad) {
                                        Log.d(TAG, "onAppOpenAdLoaded: Gambi");
                                        ad.setOnPaidEventListener(adValue -> {
                                            Log.d(TAG, "onAppOpenAdLoaded: Gambi setOnPaidEventListener 4");
                                            AperoLogEventManager.logPaidAdImpression(
                                                    BeginActivity.this,
                                                    adValue,
                                                    ad.getAdUnitId(),
                                                    ad.getResponseInfo().getMediationAdapterClassName(),
                                                    AdType.APP_OPEN
                                            );
                                        });
                                        ad.setFullScreenContentCallback(fullScreenContentCallback);
                                        ad.show(currentActivity);

                                    }

                                    @Override
                                    public void onAdFailedToLoad(@NonNull final LoadAdError loadAdError) {
                                        Log.e(TAG, "onAppOpenAdFailedToLoad: splash " + loadAdError.getMessage());
                                        // Last tier failed: after up to four app-open load
                                        // attempts, the interstitial splash takes over.
                                        loadSplash();
                                    }
                                };
                                Log.d(TAG, "onAppOpenAdLoaded: " + AdsUtils.AOA_bid_auto);
                                AppOpenAd.load(BeginActivity.this, AdsUtils.AOA_bid_auto, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
                            }
                        };
                        Log.d(TAG, "onAppOpenAdLoaded: " + AdsUtils.AOA_bid_low);
                        AppOpenAd.load(BeginActivity.this, AdsUtils.AOA_bid_low, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
                    }
                };
                Log.d(TAG, "onAppOpenAdLoaded: " + AdsUtils.AOA_bid_medium);
                AppOpenAd.load(BeginActivity.this, AdsUtils.AOA_bid_medium, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
            }
        };
        Log.d(TAG, "onAppOpenAdLoaded: " + AdsUtils.AOA_bid_high);
        AppOpenAd.load(this, AdsUtils.AOA_bid_high, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    private void loadSplash() {
        Log.d(TAG, "onCreate: show splash ads");
        // Because adCallback is passed in, the loader's onNextAction reaches startApp.
        AperoAd.getInstance().loadSplashInterstitialAds(this, idAdSplash, 20000L, 5000L, true, adCallback);
    }

    /**
     * Any exception is printed and swallowed; in that case no next screen is opened and this
     * screen stays.
     */
    public void startApp() {
        try {
            Log.e("recover_photo", "start startApp......");
            if (!startActivity) {
                startIronSourceInitTask();
                IronSource.getAdvertiserId(this);
                IronSource.shouldTrackNetworkState(this, true);
                Log.e("recover_photo", "start startApp 1......");
                // Set after the IronSource setup and before navigation. If the setup throws, the
                // flag stays false, so a later call to startApp tries again.
                startActivity = true;

                Bundle bundle = new Bundle();
                mFirebaseAnalytics.logEvent("show_ad_begin", bundle);

                // Routing order: if the PIN lock is on, open the lock screen. Otherwise, on the
                // first run ("firstLanguage" in MMKV, true by default), open the language picker,
                // and after that the intro. Each branch finishes this screen, so Back does not
                // return here.
                if (methodUltils.getBoolean("enable_lock", false, sharedPreferences)) {
                    Intent intent = new Intent(BeginActivity.this, CheckPassBeginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    if (MyApplication.mmkv.decodeBool("firstLanguage",true)){
                        Intent intent = new Intent(BeginActivity.this, MainLanguageActivity.class);
                        startActivity(intent);
                        finish();
                    }else {
                        Intent intent = new Intent(BeginActivity.this, IntroActivity.class);
                        startActivity(intent);
                        finish();
                    }

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    private void startIronSourceInitTask() {
        // The advertiser id from IronSource is used as the IronSource user id.
        initIronSource(APP_KEY, IronSource.getAdvertiserId(this));
    }
    private void initIronSource(String appKey, String id) {
        // Set before init so that it takes effect for this session.
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
        // Registered before init so the earliest impressions are reported too. Each impression
        // logs unit, revenue as a float, network, type INTERSTITIAL and the label "IronSource".
        IronSource.addImpressionDataListener(new ImpressionDataListener() {
            @Override
            public void onImpressionSuccess(ImpressionData impressionData) {
                AperoLogEventManager.logPaidAdImpression(BeginActivity.this, impressionData.getAdUnit(), impressionData.getRevenue().floatValue(), impressionData.getAdNetwork(), AdType.INTERSTITIAL, "IronSource");
            }
        });

        IronSource.setUserId(id);
        // Called last, after the listener and the user id are in place.
        IronSource.init(BeginActivity.this, appKey);
    }

    @Override
    public void onBackPressed() {
        // Opens the goodbye screen, then the default Back action finishes this activity; onDestroy
        // then cancels the pending five-second wait.
        startActivity(new Intent(this, ThankYouActivity.class));
        super.onBackPressed();
    }
}
