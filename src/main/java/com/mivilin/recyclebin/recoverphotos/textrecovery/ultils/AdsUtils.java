/*
 * Chooses and shows full-screen interstitial ads from a waterfall of ad networks, and also holds
 * small helpers: banners, a native ad template, a no-internet dialog, a connectivity check,
 * dp-to-px conversion and mapping a language name to a Locale. Loaded ads live in static fields
 * (the AppLovin MAX interstitial and the Admob InterstitialAd), so every AdsUtils instance shares
 * them, and the load methods refill them around each show. The three waterfall methods try
 * AppLovin first, then IronSource, then the application's app-open ad, then Admob;
 * showAdsInterstitiaAd2 instead splits that last step at random between MBridge and Admob. Two of
 * them are throttled by canShow, which reads the static timeshowAds that display callbacks stamp
 * and the request counter those methods raise before asking.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery.ultils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ads.control.admob.Admob;
import com.ads.control.applovin.AppLovin;
import com.ads.control.event.AperoLogEventManager;
import com.ads.control.funtion.AdCallback;
import com.ads.control.funtion.AdType;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mivilin.recyclebin.recoverphotos.textrecovery.MyApplication;
import com.mivilin.recyclebin.recoverphotos.textrecovery.R;
import com.zeugmasolutions.localehelper.Locales;

import java.util.Locale;
import java.util.Random;

public class AdsUtils {

    public static boolean enable_rw_when_scan = false;
    public static boolean enable_inter = true;

    /**
     * The shared AppLovin MAX interstitial. loadAdsinterstitialApplovin replaces it on every call,
     * including right after a show is scheduled. Readers therefore check both null and isReady
     * before using it.
     */
    public static MaxInterstitialAd interstitialAdApplovin;
    public static MaxInterstitialAd interstitialAdApplovin_2;

    public static boolean mediation_sdk = true;
    /**
     * A percentage compared against random.nextInt(100) in showAdsInterstitiaAd2, where draws from
     * 0 to 99 below it pick MBridge. So 50 sends half the draws there, 0 sends none, and 100 or
     * more sends all of them.
     */
    public static double mediation_rate = 50;
    private AdView mAdView;
    /**
     * Holds the handler from the most recent loadAdsinterstitialMBridge call; each call overwrites
     * it.
     */
    private MBNewInterstitialHandler mNewInterstitialHandler;
    public static MBNewInterstitialHandler mNewInterstitial;
    /**
     * The minimum gap in seconds between interstitials, read through timeReshow.
     */
    public  static double time_to_show_inter = 10;
    /**
     * Computed once per instance, when it is constructed, from the static time_to_show_inter; for
     * example, 10 s gives 10000 ms. Changing the static later affects only instances created
     * afterwards.
     */
    private final long timeReshow = (long) (time_to_show_inter * 1000);

    /**
     * The threshold for canShow: the request counter must be strictly greater than this. With 0,
     * every counted request passes the count check. With 2, the counter reads 1, 2, 3 on
     * successive requests, so the third one is the first that can show.
     */
    public static double count_to_show_inter = 0;
    /**
     * Counts requests made through showAdsInterstitiaAd and showAdsInterstitiaAd2 since the last
     * allowed show. canShow resets it to 0 whenever it returns true.
     */
    public static double count_to_show_inter_from_app = 0;

    /**
     * The wall-clock millis of the last interstitial that actually displayed. The display
     * callbacks of the AppLovin, IronSource and Admob branches write it. It starts at 0, so the
     * first time check always passes.
     */
    public static long timeshowAds = 0;
    /**
     * Returns true once more than timeReshow millis have passed since timeshowAds. Example: with
     * timeshowAds 1000000 and timeReshow 10000, now = 1010000 gives false because the sum is not
     * strictly less than now. At 1010001 it gives true.
     */
    public boolean canShowByTime() {
        if (timeshowAds + timeReshow < System.currentTimeMillis()) {
            return true;
        } else {
            return false;
        }
    }

    // Allowed only when the reshow delay has passed and enough show requests were counted
    public boolean canShow() {
        Log.e("AppLovin", "timeshowAds : " + timeshowAds);
        Log.e("AppLovin", "timeshowAds + timeReshow : " + (timeshowAds + timeReshow));
        Log.e("AppLovin", "currentTimeMillis + timeReshow : " + (System.currentTimeMillis()));
        Log.e("AppLovin", "count_to_show_inter : " + (count_to_show_inter));
        Log.e("AppLovin", "count_to_show_inter_from_app : " + (count_to_show_inter_from_app));
        // Scored as a double: it reaches 1 only if the time check passed and the count check did
        // not zero it afterwards.
        double canShow = 0;
        if (canShowByTime()) {
            canShow ++;
        }
        // The empty branch keeps the time score. Otherwise the count check vetoes the show even
        // when enough time has passed.
        if (count_to_show_inter_from_app > count_to_show_inter) {

        } else {
            canShow = 0;
            Log.e("AppLovin", "Skip Show Ads 2");
        }
        // On success the counter restarts, so the next allowed show again needs
        // count_to_show_inter + 1 counted requests. timeshowAds is not touched here; it changes
        // only when a display callback fires, so a chosen ad that never displays does not restart
        // the delay.
        if(canShow == 1) {
            count_to_show_inter_from_app = 0;
            Log.e("AppLovin", "reset count_to_show_inter_from_app: " + count_to_show_inter_from_app);
            Log.e("AppLovin", "Show Ads");
            return true;
        } else {
            Log.e("AppLovin", "Skip Show Ads ");
            return false;
        }
    }

    public static String AOA_bid_high = "YOUR_AOA_BID_HIGH_AD_UNIT_ID";
    public static String AOA_bid_medium = "YOUR_AOA_BID_MEDIUM_AD_UNIT_ID";
    public static String AOA_bid_auto = "YOUR_AOA_BID_AUTO_AD_UNIT_ID";
    public static String AOA_bid_low = "YOUR_AOA_BID_LOW_AD_UNIT_ID";

    private Context mContext;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * The context is kept for ad loads, string lookups, the dialog and the connectivity check. The
     * dialog in popUpNoInternet needs a context that can host a window, which on Android generally
     * means an Activity.
     */
    public AdsUtils(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Asks the AppLovin wrapper for an interstitial on the applovin_int unit and stores the result
     * in the shared static field, replacing whatever object was there. The isReady log reflects
     * its state immediately after the request.
     */
    public void loadAdsinterstitialApplovin() {
        Log.e("AppLovin", "loadAdsinterstitialApplovin");
        interstitialAdApplovin = AppLovin.getInstance().getInterstitialAds(mContext, mContext.getString(R.string.applovin_int));
        Log.e("AppLovin", "loadAdsinterstitialApplovin " + interstitialAdApplovin.isReady());
    }

    public static InterstitialAd mInterstitialAd;

    public void loadAdsinterstitialApplovinBackup() {
        Log.e("AppLovin", "loadAdsinterstitialApplovinBackup");
    }

    public static MaxRewardedAd maxReward;

    /**
     * Starts an IronSource interstitial load. The show methods later poll readiness through
     * IronSource.isInterstitialReady rather than through a stored object.
     */
    public void loadAdsinterstitialIronSource() {
        Log.e("AppLovin", "loadAdsinterstitialIronSource");
        IronSource.loadInterstitial();
    }

    /**
     * Replaces the instance handler on every call. Each call's load callback shows the handler
     * that the same call built.
     */
    public void loadAdsinterstitialMBridge(Activity MyActivity) {
        Log.e("AppLovin", "loadAdsinterstitialMBridge");
        // The placement and unit ids are fixed here. The passed activity is the one the ad is
        // built for and shown over.
        MBNewInterstitialHandler handler = new MBNewInterstitialHandler(MyActivity, "YOUR_MBRIDGE_PLACEMENT_ID", "YOUR_MBRIDGE_UNIT_ID");
        mNewInterstitialHandler = handler;
        NewInterstitialListener newInterstitialListener = new NewInterstitialListener() {
            @Override
            public void onLoadCampaignSuccess(MBridgeIds mBridgeIds) {
                Log.e("Gambi", "mintegral onLoadCampaignSuccess");
            }

            @Override
            public void onResourceLoadSuccess(MBridgeIds mBridgeIds) {
                Log.e("Gambi", "mintegral onResourceLoadSuccess");
                // Showing straight from the load callback means this handler is never kept
                // preloaded. Each call to loadAdsinterstitialMBridge builds a fresh handler and
                // shows that one when it is ready.
                handler.show();
            }

            @Override
            public void onResourceLoadFail(MBridgeIds mBridgeIds, String s) {
                // A load failure only logs. When MBridge is the branch chosen for a request,
                // nothing else is shown for it.
                Log.e("Gambi", "mintegral onResourceLoadFail");
            }

            @Override
            public void onAdShow(MBridgeIds mBridgeIds) {
                // onAdShow does not update timeshowAds, so an MBridge show does not start the
                // reshow delay that canShowByTime checks.
                Log.e("Gambi", "mintegral onAdShow");
            }

            @Override
            public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                Log.e("Gambi", "mintegral onAdClose");
            }

            @Override
            public void onShowFail(MBridgeIds mBridgeIds, String s) {
                Log.e("Gambi", "mintegral onShowFail");
            }

            @Override
            public void onVideoComplete(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onEndcardShow(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onAdCloseWithNIReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {

            }

            @Override
            public void onAdClicked(MBridgeIds mBridgeIds) {
                Log.e("Gambi", "mintegral onAdClicked");
            }
        };
        // The listener is attached before load, so the resource-ready callback that triggers the
        // show is delivered to it.
        mNewInterstitialHandler.setInterstitialVideoListener(newInterstitialListener);

        mNewInterstitialHandler.load();

    }

    /**
     * Shows the shared AppLovin interstitial directly, with no canShow check and no counters. When
     * the ad is not ready, the call only starts a load and nothing is shown. It uses the stored
     * context rather than the passed activity.
     */
    public void showAdsinterstitialAdApplovin(Activity MyActivity) {
        Log.i("AppLovin", "show ads");
        if (interstitialAdApplovin != null && interstitialAdApplovin.isReady()) {
            AppLovin.getInstance().forceShowInterstitial(mContext, interstitialAdApplovin, new AdCallback() {
                @Override
                public void onAdClosed() {
                    // Clearing the field before reloading leaves it null until the wrapper returns
                    // a new object. The readiness checks elsewhere treat that as not ready.
                    interstitialAdApplovin = null;
                    loadAdsinterstitialApplovin();
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }
            }, false);
        } else {
            loadAdsinterstitialApplovin();
        }
    }


    /**
     * Requests an Admob interstitial and overwrites the static mInterstitialAd when the load
     * callback fires. The failure callbacks only call super, so on failure the field keeps its
     * prior value, which is null after a show.
     */
    public void buildAdsInterstitiMain() {
        Admob.getInstance().getInterstitialAds(mContext, mContext.getString(R.string.interstitial_ad_unit_id), new AdCallback() {
            @Override
            public void onInterstitialLoad(InterstitialAd interstitialAd) {
                super.onInterstitialLoad(interstitialAd);
                Log.d("AppLovin", "Admob onInterstitialLoad: ");
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdFailedToShow(AdError adError) {
                super.onAdFailedToShow(adError);
            }

        });
    }

    /**
     * Sends the same Admob request with the same callbacks as the no-argument form. The show
     * methods call it when mInterstitialAd is null.
     */
    public void buildAdsInterstitiMain(boolean backup, Activity MyActivity) {
        Admob.getInstance().getInterstitialAds(mContext, mContext.getString(R.string.interstitial_ad_unit_id), new AdCallback() {
            @Override
            public void onInterstitialLoad(InterstitialAd interstitialAd) {
                super.onInterstitialLoad(interstitialAd);
                Log.d("AppLovin", "Admob onInterstitialLoad: ");
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdFailedToShow(AdError adError) {
                super.onAdFailedToShow(adError);
            }

        });
    }

    /**
     * Loads one native ad. When it arrives, the TemplateView with the given id is looked up in the
     * activity, styled with a white main background and bound to the ad. The lookup happens inside
     * the load callback, so that view must already be in the activity's layout by then.
     */
    public static void loadNativeAds(Activity activity, int idAdViewNative) {
        AdLoader.Builder builder = new AdLoader.Builder(activity, "YOUR_NATIVE_AD_UNIT_ID");

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(activity.getResources().getColor(R.color.gnt_white))).build();
                TemplateView template = activity.findViewById(idAdViewNative);
                template.setStyles(styles);
                template.setNativeAd(nativeAd);

            }
        });
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows an ad immediately, with no canShow check and no counters, taking the first ready
     * source: AppLovin, IronSource, the app-open ad, then Admob. Each branch logs its own
     * analytics event after the common ad_interstitial_all. If nothing is ready, the Admob branch
     * only starts a load, so the call shows nothing.
     */
    public void showAdsInterstitiaAdNow(Activity MyActivity) {

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(MyActivity);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("ad_interstitial_all", bundle);

        if (interstitialAdApplovin != null && interstitialAdApplovin.isReady()) {
            Log.e("AppLovin", "show ads showAdsInterstitiaAd2 interstitialAdApplovin");
            mFirebaseAnalytics.logEvent("ad_interstitial_applovin", bundle);
            // The revenue and click listeners are set on the shared object each time it is shown.
            // They therefore report against this activity and stamp timeshowAds when the ad
            // displays.
            interstitialAdApplovin.setRevenueListener(ad -> {
                AperoLogEventManager.logPaidAdImpression(MyActivity, ad, AdType.INTERSTITIAL);
            });
            interstitialAdApplovin.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {

                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    timeshowAds = System.currentTimeMillis();
                    Log.e("AppLovin", "timeshowAds " + timeshowAds);
                }

                @Override
                public void onAdHidden(MaxAd ad) {

                }

                @Override
                public void onAdClicked(MaxAd ad) {
                    AperoLogEventManager.logClickAdsEvent(MyActivity, ad.getAdUnitId());
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {

                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                }
            });

            // Bound to the current ad, the field is replaced by the reload below
            new Handler().postDelayed(interstitialAdApplovin::showAd, 800);

            loadAdsinterstitialApplovin();
        } else {
            // IronSource is tried only when the AppLovin ad is missing or not ready.
            if (IronSource.isInterstitialReady()) {
                mFirebaseAnalytics.logEvent("ad_interstitial_ironSource", bundle);
                Log.e("AppLovin", "showAdsInterstitiaAd interstitialAdApplovin_2 IronSource");
                // IronSource.setInterstitialListener is a static SDK call, so each show replaces
                // the previous listener and only the latest caller's callbacks run.
                IronSource.setInterstitialListener(new InterstitialListener() {
                    @Override
                    public void onInterstitialAdReady() {

                    }

                    @Override
                    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {

                    }

                    @Override
                    public void onInterstitialAdOpened() {

                    }

                    @Override
                    public void onInterstitialAdClosed() {
                        Bundle bundle = new Bundle();
                        Log.e("AppLovin", "showAdsInterstitiaAd IronSource onAdClosed");
                        mFirebaseAnalytics.logEvent("ad_interstitial_close", bundle);
                        mFirebaseAnalytics.logEvent("ad_interstitial_close_ironSource", bundle);
                    }

                    @Override
                    public void onInterstitialAdShowSucceeded() {
                        timeshowAds = System.currentTimeMillis();
                        Log.e("AppLovin", "timeshowAds " + timeshowAds);
                        Log.e("AppLovin", "showAdsInterstitiaAd interstitialAdApplovin_2 IronSource onInterstitialAdShowSucceeded");
                    }

                    @Override
                    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {

                    }

                    @Override
                    public void onInterstitialAdClicked() {

                    }
                });
                IronSource.showInterstitial("DefaultInterstitial");
                // A reload is requested right after showInterstitial, so a later readiness check
                // can find a fresh ad once it has loaded.
                loadAdsinterstitialIronSource();
            } else {
                // The app-open ad is reached only when neither AppLovin nor IronSource is ready.
                // Showing it does not update timeshowAds in this class.
                if (MyApplication.getInstance().appOpenManager.isAppOpenAdAvailable()) {
                    mFirebaseAnalytics.logEvent("ad_interstitial_aoa", bundle);
                    MyApplication.getInstance().appOpenManager.showAd();
                } else {
                    Log.e("AppLovin", "show ads Admob");

                    if (mInterstitialAd != null) {
                        mFirebaseAnalytics.logEvent("ad_interstitial_admob", bundle);
                        Log.e("AppLovin", "start show ads Admob");
                        // The shown ad is captured in a local because the field is cleared just
                        // after show, while the click callback still needs this ad's unit id.
                        final InterstitialAd shownAd = mInterstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                super.onAdClicked();
                                AperoLogEventManager.logClickAdsEvent(MyActivity, shownAd.getAdUnitId());
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent();
                                timeshowAds = System.currentTimeMillis();
                                Log.e("Gambi", "timeshowAds " + timeshowAds);
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                            }
                        });
                        mInterstitialAd.show(MyActivity);
                        // Clearing the field before the reload means the next request sees null
                        // until the new ad's load callback fires, and during that time it falls
                        // into the load-only branch.
                        mInterstitialAd = null;
                        buildAdsInterstitiMain();

                    } else {
                        Log.e("AppLovin", "cant not show ads Admob because mInterstitialAd == null");
                        buildAdsInterstitiMain(true, MyActivity);
                    }
                }
            }
        }
    }


    /**
     * Performs a counted, throttled show. It first tops up the AppLovin, Admob and IronSource
     * loads so that later requests have stock, then increments the request counter and asks
     * canShow. When allowed, it walks AppLovin, IronSource and the app-open ad, and finally splits
     * at random between MBridge and Admob according to mediation_rate.
     */
    public void showAdsInterstitiaAd2(Activity MyActivity) {

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(MyActivity);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("ad_interstitial_all", bundle);
        Log.e("AppLovin", "show ads showAdsInterstitiaAd2");


        // The preloading runs before the gate, so even a skipped request triggers a load for any
        // empty source.
        if(interstitialAdApplovin != null && interstitialAdApplovin.isReady()) {
            Log.e("AppLovin", "showAdsInterstitiaAd------2 loadAdsinterstitialApplovin ok " + interstitialAdApplovin.isReady());
        } else {
            loadAdsinterstitialApplovin();
        }
        if(mInterstitialAd == null) {
            buildAdsInterstitiMain();
        }

        // The increment comes before canShow, so with count_to_show_inter at 0 the very first
        // request already passes the count check.
        count_to_show_inter_from_app += 1;


        if (interstitialAdApplovin_2 != null && interstitialAdApplovin_2.isReady()) {
            Log.e("AppLovin", "canShow : interstitialAdApplovin_2");
        } else {
            Log.e("AppLovin", "can not Show : interstitialAdApplovin_2");
        }

        // A load is started here only when IronSource has no ready ad, so a ready one is left in
        // place before the gate.
        if (IronSource.isInterstitialReady()) {
            Log.e("AppLovin", "canShow : interstitialAdApplovin_2 IronSource");
        } else {
            Log.e("AppLovin", "can not Show : interstitialAdApplovin_2 IronSource");
            loadAdsinterstitialIronSource();
        }


        if (!canShow()) {
            mFirebaseAnalytics.logEvent("ad_skip", bundle);
            Log.e("AppLovin", "canShow : " + canShow());
            Log.e("AppLovin", "skip " + time_to_show_inter);
        } else {
            // Readiness is checked again because the preload above may have swapped the field for
            // a new ad that has not finished loading.
            if (interstitialAdApplovin != null && interstitialAdApplovin.isReady()) {
                Log.e("AppLovin", "show ads showAdsInterstitiaAd2 interstitialAdApplovin");
                mFirebaseAnalytics.logEvent("ad_interstitial_applovin", bundle);
                interstitialAdApplovin.setRevenueListener(ad -> {
                    AperoLogEventManager.logPaidAdImpression(MyActivity, ad, AdType.INTERSTITIAL);
                });
                interstitialAdApplovin.setListener(new MaxAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd ad) {

                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {
                        timeshowAds = System.currentTimeMillis();
                        Log.e("AppLovin", "timeshowAds " + timeshowAds);
                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {

                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {
                        AperoLogEventManager.logClickAdsEvent(MyActivity, ad.getAdUnitId());
                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {

                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                    }
                });
                // The reload on the next line does not cancel this pending show, because the
                // posted runnable already holds the ad checked above.
                new Handler().postDelayed(interstitialAdApplovin::showAd, 800);
                loadAdsinterstitialApplovin();
            } else {
                if (IronSource.isInterstitialReady()) {
                    mFirebaseAnalytics.logEvent("ad_interstitial_ironSource", bundle);
                    Log.e("AppLovin", "showAdsInterstitiaAd interstitialAdApplovin_2 IronSource");
                    IronSource.setInterstitialListener(new InterstitialListener() {
                        @Override
                        public void onInterstitialAdReady() {

                        }

                        @Override
                        public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {

                        }

                        @Override
                        public void onInterstitialAdOpened() {

                        }

                        @Override
                        public void onInterstitialAdClosed() {
                            Bundle bundle = new Bundle();
                            Log.e("AppLovin", "showAdsInterstitiaAd IronSource onAdClosed");
                            mFirebaseAnalytics.logEvent("ad_interstitial_close", bundle);
                            mFirebaseAnalytics.logEvent("ad_interstitial_close_ironSource", bundle);
                        }

                        @Override
                        public void onInterstitialAdShowSucceeded() {
                            timeshowAds = System.currentTimeMillis();
                            Log.e("AppLovin", "timeshowAds " + timeshowAds);
                            Log.e("AppLovin", "showAdsInterstitiaAd interstitialAdApplovin_2 IronSource onInterstitialAdShowSucceeded");
                        }

                        @Override
                        public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {

                        }

                        @Override
                        public void onInterstitialAdClicked() {

                        }
                    });
                    IronSource.showInterstitial("DefaultInterstitial");
                    loadAdsinterstitialIronSource();
                } else {
                    if (MyApplication.getInstance().appOpenManager.isAppOpenAdAvailable()) {
                        mFirebaseAnalytics.logEvent("ad_interstitial_aoa", bundle);
                        MyApplication.getInstance().appOpenManager.showAd();
                    } else {
                        Log.e("AppLovin", "show ads Admob");

                        // Reached only when AppLovin, IronSource and the app-open ad are all
                        // unavailable. The random draw then decides between MBridge and Admob.
                        mFirebaseAnalytics.logEvent("ad_interstitial_rate", bundle);
                        Random random = new Random();
                        int randomInteger = random.nextInt(100);
                        // Example with mediation_rate 50: a draw of 49 goes to MBridge, and a draw
                        // of 50 goes to Admob. The MBridge branch loads on demand, so its ad
                        // appears only after loading finishes, and nothing appears if loading
                        // fails.
                        if (randomInteger < mediation_rate) {
                            mFirebaseAnalytics.logEvent("ad_interstitial_rate_1", bundle);
                            loadAdsinterstitialMBridge(MyActivity);
                        } else {
                            mFirebaseAnalytics.logEvent("ad_interstitial_rate_2", bundle);
                            if (mInterstitialAd != null) {
                                mFirebaseAnalytics.logEvent("ad_interstitial_rate_2_null", bundle);
                                mFirebaseAnalytics.logEvent("ad_interstitial_admob", bundle);
                                final InterstitialAd shownAd = mInterstitialAd;
                                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdClicked() {
                                        super.onAdClicked();
                                        AperoLogEventManager.logClickAdsEvent(MyActivity, shownAd.getAdUnitId());
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        super.onAdFailedToShowFullScreenContent(adError);
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        super.onAdShowedFullScreenContent();
                                        timeshowAds = System.currentTimeMillis();
                                        Log.e("Gambi", "timeshowAds " + timeshowAds);
                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        super.onAdDismissedFullScreenContent();

                                    }
                                });
                                mInterstitialAd.show(MyActivity);
                                mInterstitialAd = null;
                                buildAdsInterstitiMain();
                            } else {
                                // With no Admob ad in stock, this request shows nothing and only
                                // starts a load for a later request.
                                buildAdsInterstitiMain(true, MyActivity);
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Performs a counted, throttled show like showAdsInterstitiaAd2, but without the IronSource
     * preload or the MBridge split. It shows through the AppLovin and Admob wrappers'
     * forceShowInterstitial, whose AdCallback onInterstitialShow stamps timeshowAds.
     */
    public void showAdsInterstitiaAd(Activity MyActivity) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(MyActivity);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("ad_interstitial_all", bundle);
        Log.e("AppLovin", "showAdsInterstitiaAd------1");
        if(interstitialAdApplovin != null && interstitialAdApplovin.isReady()) {
            Log.e("AppLovin", "showAdsInterstitiaAd------1 loadAdsinterstitialApplovin ok " + interstitialAdApplovin.isReady());
        } else {
            loadAdsinterstitialApplovin();
        }
        if(mInterstitialAd == null) {
            buildAdsInterstitiMain();
        }
        
        count_to_show_inter_from_app += 1;
        if (!canShow()) {
            mFirebaseAnalytics.logEvent("ad_skip", bundle);
            Log.e("AppLovin", "canShow : " + canShow());
            Log.e("AppLovin", "skip " + time_to_show_inter);
        } else {
            // Rechecked because the preload above may have replaced the field with an AppLovin ad
            // that is not yet ready.
            if (interstitialAdApplovin != null && interstitialAdApplovin.isReady()) {
                mFirebaseAnalytics.logEvent("ad_interstitial_applovin", bundle);
                Log.e("AppLovin", "showAdsInterstitiaAd applovin");

                // In this method, the AppLovin reload happens in onAdClosed. The shared field
                // keeps the shown ad until closing triggers the reload.
                AppLovin.getInstance().forceShowInterstitial(MyActivity, interstitialAdApplovin, new AdCallback() {
                    @Override
                    public void onInterstitialShow() {
                        timeshowAds = System.currentTimeMillis();
                        Log.e("AppLovin", "timeshowAds " + timeshowAds);
                    }

                    @Override
                    public void onNextAction() {
                        super.onNextAction();
                        Log.e("AppLovin", "showAdsInterstitiaAd applovin onNextAction");
                        Bundle bundle = new Bundle();
                        mFirebaseAnalytics.logEvent("ad_interstitial_next", bundle);
                        mFirebaseAnalytics.logEvent("ad_interstitial_next_applovin", bundle);
                    }

                    @Override
                    public void onAdClosed() {
                        Bundle bundle = new Bundle();
                        Log.e("AppLovin", "showAdsInterstitiaAd applovin onAdClosed");
                        mFirebaseAnalytics.logEvent("ad_interstitial_close", bundle);
                        mFirebaseAnalytics.logEvent("ad_interstitial_close_applovin", bundle);
                        loadAdsinterstitialApplovin();
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }
                }, false);
            } else {
                if (IronSource.isInterstitialReady()) {
                    mFirebaseAnalytics.logEvent("ad_interstitial_ironSource", bundle);
                    Log.e("AppLovin", "showAdsInterstitiaAd interstitialAdApplovin IronSource");
                    IronSource.setInterstitialListener(new InterstitialListener() {
                        @Override
                        public void onInterstitialAdReady() {

                        }

                        @Override
                        public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {

                        }

                        @Override
                        public void onInterstitialAdOpened() {

                        }

                        @Override
                        public void onInterstitialAdClosed() {
                            Bundle bundle = new Bundle();
                            Log.e("AppLovin", "showAdsInterstitiaAd IronSource onAdClosed");
                            mFirebaseAnalytics.logEvent("ad_interstitial_close", bundle);
                            mFirebaseAnalytics.logEvent("ad_interstitial_close_ironSource", bundle);
                        }

                        @Override
                        public void onInterstitialAdShowSucceeded() {
                            timeshowAds = System.currentTimeMillis();
                            Log.e("AppLovin", "timeshowAds " + timeshowAds);
                            Log.e("AppLovin", "showAdsInterstitiaAd interstitialAdApplovin_2 IronSource onInterstitialAdShowSucceeded");
                        }

                        @Override
                        public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {

                        }

                        @Override
                        public void onInterstitialAdClicked() {

                        }
                    });
                    IronSource.showInterstitial("DefaultInterstitial");
                    loadAdsinterstitialIronSource();
                } else {
                    if (MyApplication.getInstance().appOpenManager.isAppOpenAdAvailable()) {
                        mFirebaseAnalytics.logEvent("ad_interstitial_aoa", bundle);
                        MyApplication.getInstance().appOpenManager.showAd();
                    } else {
                        mFirebaseAnalytics.logEvent("ad_interstitial_admob", bundle);
                        Log.e("AppLovin", "showAdsInterstitiaAd admob");
                        // The field is passed as it is; whether an ad is actually loaded is left
                        // to Admob.forceShowInterstitial.
                        Admob.getInstance().forceShowInterstitial(MyActivity, mInterstitialAd, new AdCallback() {
                            @Override
                            public void onInterstitialShow() {
                                timeshowAds = System.currentTimeMillis();
                                Log.e("Gambi", "timeshowAds " + timeshowAds);
                            }

                            @Override
                            public void onNextAction() {
                                super.onNextAction();
                                Bundle bundle = new Bundle();
                                mFirebaseAnalytics.logEvent("ad_interstitial_next", bundle);
                                mFirebaseAnalytics.logEvent("ad_interstitial_next_admob", bundle);
                                Log.e("AppLovin", "showAdsInterstitiaAd admob onNextAction");
                                // Reload is triggered from onNextAction, which is also where the
                                // flow continues after this ad. The shown ad is dropped first, so
                                // a failed reload leaves the field empty and a later request loads
                                // again.
                                mInterstitialAd = null;
                                buildAdsInterstitiMain();
                            }

                            @Override
                            public void onAdClosed() {
                                Bundle bundle = new Bundle();
                                mFirebaseAnalytics.logEvent("ad_interstitial_close", bundle);
                                mFirebaseAnalytics.logEvent("ad_interstitial_close_admob", bundle);
                                Log.e("AppLovin", "showAdsInterstitiaAd admob onAdClosed");
                            }
                        });
                    }
                }

            }
        }

    }


    /**
     * Loads a banner into the given AdView with a default request. The listener callbacks are
     * empty, so load results change nothing here.
     */
    public void buildAdBanner(AdView mAdView, RelativeLayout mRlAdview) {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
            }
        });
    }

    /**
     * Performs exactly the steps of buildAdBanner on the given AdView.
     */
    public void buildAdBannerEmojiShop(AdView mAdView, RelativeLayout mRlAdview) {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
            }
        });
    }

    /**
     * Converts dp to pixels using the screen density. Adding 0.5 before the int cast rounds to the
     * nearest integer for non-negative values; for example, 3 dp at density 2.625 gives 7.875,
     * plus 0.5 is 8.375, which casts to 8.
     */
    public int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Shows a full-width, centered dialog built from no_internet_pop_up on a transparent
     * background. Both of its controls only dismiss it and open no settings screen.
     */
    public void popUpNoInternet() {
        final Dialog quitDialog = new Dialog(mContext);
        quitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        quitDialog.setContentView(R.layout.no_internet_pop_up);

        Window window = quitDialog.getWindow();
        // getWindow can return null for a dialog. In that case the method returns before anything
        // is shown.
        if (window == null) {
            return;
        }
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams windowAttributes = window.getAttributes();
        windowAttributes.gravity = Gravity.CENTER;
        window.setAttributes(windowAttributes);
        ImageView iv_cancel = window.findViewById(R.id.iv_cancel);
        Button turn_on_internet = window.findViewById(R.id.btn_turn_on_internet);
        turn_on_internet.setOnClickListener(view -> {
            quitDialog.dismiss();
        });
        iv_cancel.setOnClickListener(view -> {
            quitDialog.dismiss();
        });
        // Because the dialog is not cancelable, back presses and outside touches are ignored, and
        // the two controls are the only way to close it.
        quitDialog.setCancelable(false);
        quitDialog.show();
    }

    /**
     * Returns true only if an active network exists, is available and is connected. Any exception
     * while querying is logged and yields false.
     */
    public boolean isConnected() {
        boolean connected = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) mContext.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo nInfo = cm.getActiveNetworkInfo();
            connected = nInfo != null && nInfo.isAvailable() && nInfo.isConnected();
            return connected;
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        return connected;
    }

    /**
     * Maps a language display name to a Locale from the Locales helper. Matching is exact and
     * case-sensitive, unknown names fall back to English, and a null name throws
     * NullPointerException from the string switch.
     */
    public static Locale convertLanguage(String language) {
        switch (language) {
            case "English":
                return Locales.INSTANCE.getEnglish();
            case "Bahasa Indo":
                return Locales.INSTANCE.getIndonesian();
            case "Português":
                return Locales.INSTANCE.getPortuguese();
            case "Deutsch":
                return Locales.INSTANCE.getGerman();
            case "Français":
                return Locales.INSTANCE.getFrench();
            case "Русский":
                return Locales.INSTANCE.getRussian();
            case "\u05e2\u05b4\u05d1\u05e8\u05b4\u05d9\u05ea":
                return Locales.INSTANCE.getHebrew();
            case "Türkçe":
                return Locales.INSTANCE.getTurkish();
            case "Italiano":
                return Locales.INSTANCE.getItalian();
            case "한국인":
                return Locales.INSTANCE.getKorean();
            case "日本":
                return Locales.INSTANCE.getJapanese();
            case "ไทย":
                return Locales.INSTANCE.getThai();
            case "Ti\u1ebfng vi\u1ec7t":
                return Locales.INSTANCE.getVietnamese();
            case "हिन्दी":
                return Locales.INSTANCE.getHindi();
            default:
                return Locales.INSTANCE.getEnglish();
        }
    }
}
