// Stand-in for the ad wrapper's (com.ads.control) entry point. No ad is ever ready, so a splash
// request goes straight on to the caller's next action, on the main thread.
package com.ads.control.ads;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ads.control.config.AperoAdConfig;
import com.applovin.sdk.AppLovinSdk;

public class AperoAd {
    private static final AperoAd INSTANCE = new AperoAd();

    public static AperoAd getInstance() {
        return INSTANCE;
    }

    /** With the AppLovin (MAX) provider the wrapper initialises AppLovin's SDK. */
    public void init(Application context, AperoAdConfig config, boolean enableDebug) {
        if (config.getMediationProvider() == AperoAdConfig.PROVIDER_MAX) {
            AppLovinSdk.getInstance(context).initializeSdk();
        }
    }

    public void loadSplashInterstitialAds(Context context, String id, long timeOut, long timeDelay,
                                          boolean showSplashIfReady, AperoAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::onNextAction);
    }
}
