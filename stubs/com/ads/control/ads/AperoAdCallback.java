// Stand-in for the ad wrapper's (com.ads.control) splash callback: every step does nothing unless
// the caller overrides it.
package com.ads.control.ads;

import com.ads.control.ads.wrapper.ApAdError;
import com.ads.control.ads.wrapper.ApNativeAd;

public class AperoAdCallback {
    public void onNextAction() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(ApAdError adError) {
    }

    public void onNativeAdLoaded(ApNativeAd nativeAd) {
    }

    public void onAdSplashReady() {
    }

    public void onAdClosed() {
    }

    public void onInterstitialShow() {
    }
}
