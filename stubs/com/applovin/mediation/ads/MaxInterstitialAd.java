// Stand-in for AppLovin MAX's interstitial (com.applovin): never ready, so never shown.
package com.applovin.mediation.ads;

import android.content.Context;

public class MaxInterstitialAd extends MaxFullscreenAd {
    public MaxInterstitialAd(String adUnitId, Context context) {
        super(adUnitId);
    }

    public void showAd() {
    }
}
