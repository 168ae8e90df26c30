// Stand-in for the ad wrapper's (com.ads.control) ad kinds, used when ad events are logged.
package com.ads.control.funtion;

public enum AdType {
    APP_OPEN, INTERSTITIAL
}
