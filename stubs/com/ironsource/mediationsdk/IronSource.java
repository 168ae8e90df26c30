// Stand-in for ironSource's SDK (com.ironsource). No ad is ever served: a load fails and a show
// fails, each reported to the interstitial listener, when one is set, on the main thread.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {
    private static InterstitialListener interstitialListener;

    /**
     * The app key is ignored and nothing is initialised, unlike ironSource.
     */
    public static void init(Activity activity, String appKey) {
    }

    /** The advertising id comes from Google Play services, which this host lacks. */
    public static String getAdvertiserId(Context context) {
        return "";
    }

    public static void shouldTrackNetworkState(Context context, boolean track) {
    }

    public static void setUserId(String userId) {
    }

    /**
     * The listener is dropped, so no impression data ever reaches it.
     */
    public static void addImpressionDataListener(ImpressionDataListener listener) {
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void loadInterstitial() {
        report(listener -> listener.onInterstitialAdLoadFailed(new IronSourceError("No ads to show")));
    }

    public static void showInterstitial(String placement) {
        report(listener -> listener.onInterstitialAdShowFailed(new IronSourceError("No ads to show")));
    }

    private static void report(java.util.function.Consumer<InterstitialListener> event) {
        InterstitialListener listener = interstitialListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> event.accept(listener));
        }
    }
}
