// Stand-in for the ad wrapper's (com.ads.control) AppLovin callback: every step does nothing
// unless the caller overrides it.
package com.ads.control.applovin;

import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;

public class AppLovinCallback {
    public void onUserRewarded(MaxReward reward) {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToShow(MaxError error) {
    }

    public void onAdImpression() {
    }
}
