// Stand-in for the ad wrapper's (com.ads.control) AppLovin side. Ads are requested but none is
// ever ready: a show goes straight on to the caller's next step, on the main thread; banners and
// natives show nothing.
package com.ads.control.applovin;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.ads.control.funtion.AdCallback;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.facebook.shimmer.ShimmerFrameLayout;

public class AppLovin {
    private static final AppLovin INSTANCE = new AppLovin();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static AppLovin getInstance() {
        return INSTANCE;
    }

    public MaxInterstitialAd getInterstitialAds(Context context, String id) {
        MaxInterstitialAd ad = new MaxInterstitialAd(id, context);
        ad.loadAd();
        return ad;
    }

    public MaxRewardedAd getRewardAd(Activity activity, String id) {
        MaxRewardedAd ad = MaxRewardedAd.getInstance(id, activity);
        ad.loadAd();
        return ad;
    }

    public void forceShowInterstitial(Context context, MaxInterstitialAd ad, AdCallback callback, boolean shouldReload) {
        main.post(callback::onNextAction);
    }

    public void showRewardAd(Activity activity, MaxRewardedAd ad, AppLovinCallback callback) {
        main.post(() -> callback.onAdFailedToShow(new MaxError() {
        }));
    }

    public void loadBanner(Activity activity, String id) {
    }

    public void loadNativeAd(Activity activity, ShimmerFrameLayout shimmer, FrameLayout frame, String id, int layout) {
    }
}
