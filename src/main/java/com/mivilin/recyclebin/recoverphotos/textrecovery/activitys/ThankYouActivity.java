/*
 * Shows a closing screen that first tries one interstitial ad and then closes itself a few seconds
 * after the ad ends. onCreate picks the first ready source in a fixed order: the AppLovin
 * interstitial held by AdsUtils, then IronSource, then the application's app-open ad, and finally
 * the AdMob interstitial. Only the AppLovin and AdMob callbacks call reverseTimer, whose countdown
 * finishes the activity. Each path logs a Firebase Analytics event naming its source. The layout,
 * preferences and a "thanks" event are set up only after the ad request.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery.activitys;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.ads.control.admob.Admob;
import com.ads.control.applovin.AppLovin;
import com.ads.control.funtion.AdCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.mivilin.recyclebin.recoverphotos.textrecovery.MyApplication;
import com.mivilin.recyclebin.recoverphotos.textrecovery.R;
import com.mivilin.recyclebin.recoverphotos.textrecovery.ultils.AdsUtils;
import com.mivilin.recyclebin.recoverphotos.textrecovery.ultils.MethodUltils;

public class ThankYouActivity extends AppCompatActivity {
    // AdsUtils
    private AdsUtils adsUtils;

    // firebase analytics
    private FirebaseAnalytics mFirebaseAnalytics;

    private String TAG = "thunt";
    private static boolean startActivity;

    //SharePreference
    private SharedPreferences sharedPreferences;
    private ProgressBar barLoading;
    private Activity activity;

    private MethodUltils methodUltils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // firebase analytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // This single empty Bundle is shared by the show events logged below, while each close
        // callback builds its own.
        Bundle bundle = new Bundle();

        // The ad objects checked below come from this fresh AdsUtils, and this screen only reads
        // them without starting a new load.
        adsUtils = new AdsUtils(this);
        // Ads Applovin
        if (adsUtils.interstitialAdApplovin != null && adsUtils.interstitialAdApplovin.isReady()) {
            Log.e("AppLovin", "showAdsInterstitiaAd applovin");
            mFirebaseAnalytics.logEvent("ad_interstitial_applovin", bundle);
            // When this ad closes, two close events are logged and the 3-second countdown starts.
            AppLovin.getInstance().forceShowInterstitial(ThankYouActivity.this, adsUtils.interstitialAdApplovin, new AdCallback() {
                @Override
                public void onAdClosed() {
                    Bundle bundle = new Bundle();
                    Log.e("AppLovin", "showAdsInterstitiaAd applovin onAdClosed");
                    FirebaseAnalytics.getInstance(ThankYouActivity.this).logEvent(
                            "ad_interstitial_close", bundle);
                    FirebaseAnalytics.getInstance(ThankYouActivity.this).logEvent("ad_interstitial_close_applovin", bundle);
                    reverseTimer(3);
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }
            }, false);
        } else if (IronSource.isInterstitialReady()) {
            Log.e("AppLovin", "showAdsInterstitiaAd interstitialAdApplovin_2 IronSource");
            mFirebaseAnalytics.logEvent("ad_interstitial_ironSource", bundle);
            // The listener is set before showInterstitial so the close callback reaches this
            // activity. On this path closing only logs events and does not start the countdown,
            // and the other callbacks do nothing.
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
        } else if (MyApplication.getInstance().appOpenManager.isAppOpenAdAvailable()) {
            mFirebaseAnalytics.logEvent("ad_interstitial_aoa", bundle);
            // The app-open ad is shown through the application-wide manager, and no countdown is
            // started on this path.
            MyApplication.getInstance().appOpenManager.showAd();
        } else {
            // Admob Ads
            Admob.getInstance().forceShowInterstitial(ThankYouActivity.this,
                    adsUtils.mInterstitialAd,
                    new AdCallback() {
                        // Both onNextAction and onAdClosed start the countdown, so the screen
                        // finishes whichever of the two callbacks the AdMob wrapper invokes.
                        @Override
                        public void onNextAction() {
                            super.onNextAction();
                            reverseTimer(3);
                        }

                        @Override
                        public void onAdClosed() {
                            Bundle bundle = new Bundle();
                            FirebaseAnalytics.getInstance(ThankYouActivity.this).logEvent(
                                    "ad_interstitial_close", bundle);
                            FirebaseAnalytics.getInstance(ThankYouActivity.this).logEvent("ad_interstitial_close_admob", bundle);
                            reverseTimer(3);
                        }
                    });
        }

        // Window features have to be requested before setContentView, which is why these calls
        // come ahead of it. The ad calls above run even earlier, before any content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        activity = this;
        setContentView(R.layout.layout_thank_you_activity);
        methodUltils = new MethodUltils(ThankYouActivity.this);
        // This is the same preferences file that ThemesActivity reads its theme from.
        sharedPreferences = getSharedPreferences("share_pre_restore", MODE_PRIVATE);
        Log.i("recover_photo","start......");
        // The flag is static, so resetting it here on every creation affects all instances of this
        // activity.
        startActivity = false;
        Bundle bundle1 = new Bundle();
        mFirebaseAnalytics.logEvent("thanks", bundle1);
    }

    /**
     * Counts down Seconds plus one extra second and then finishes the activity. For Seconds = 3
     * the timer lasts 3 * 1000 + 1000 = 4000 ms with a tick every 1000 ms, so finish() runs about
     * four seconds after start. The duration is computed in int arithmetic before it is widened to
     * long.
     */
    public void reverseTimer(int Seconds) {
        new CountDownTimer(Seconds * 1000 + 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000);
                int minutes = seconds / 60;
                seconds = seconds % 60;
            }

            public void onFinish() {
                // Closes the screen once the full duration has elapsed.
                finish();
            }

        }.start();
    }
}
