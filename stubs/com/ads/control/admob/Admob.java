// Stand-in for the ad wrapper's (com.ads.control) AdMob side. No ad is ever loaded: a load
// reports failure and a show goes straight on to the caller's next action, on the main thread;
// banners and natives show nothing.
package com.ads.control.admob;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ads.control.funtion.AdCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class Admob {
    private static final Admob INSTANCE = new Admob();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static Admob getInstance() {
        return INSTANCE;
    }

    public void setFan(boolean fan) {
    }

    public void setAppLovin(boolean appLovin) {
    }

    public void setColony(boolean colony) {
    }

    public void setOpenActivityAfterShowInterAds(boolean open) {
    }

    public void loadBanner(Activity activity, String id) {
    }

    public void loadSmallNative(Activity activity, String id) {
    }

    public void getInterstitialAds(Context context, String id, AdCallback callback) {
        main.post(() -> callback.onAdFailedToLoad(new LoadAdError("No ad to show.")));
    }

    public void forceShowInterstitial(Context context, InterstitialAd ad, AdCallback callback) {
        main.post(callback::onNextAction);
    }
}
