// Stand-in for the ad wrapper's (com.ads.control) event logger: events go to the log only.
package com.ads.control.event;

import android.content.Context;
import android.util.Log;

import com.ads.control.funtion.AdType;
import com.applovin.mediation.MaxAd;
import com.google.android.gms.ads.AdValue;

public class AperoLogEventManager {
    private static final String TAG = "AperoLogEventManager";

    public static void logPaidAdImpression(Context context, MaxAd ad, AdType adType) {
        Log.d(TAG, "paid impression " + adType + " " + ad.getAdUnitId());
    }

    public static void logPaidAdImpression(Context context, AdValue adValue, String adUnitId, String mediationAdapter, AdType adType) {
        Log.d(TAG, "paid impression " + adType + " " + adUnitId + " " + mediationAdapter);
    }

    public static void logPaidAdImpression(Context context, String adUnitId, float revenue, String network, AdType adType, String mediation) {
        Log.d(TAG, "paid impression " + adType + " " + adUnitId + " " + revenue + " " + network + " " + mediation);
    }

    public static void logClickAdsEvent(Context context, String adUnitId) {
        Log.d(TAG, "click " + adUnitId);
    }
}
