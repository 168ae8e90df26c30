// Stand-in for Mintegral's interstitial (com.mbridge.msdk). No ad is ever served: a load reports
// failure to the listener on the main thread, and a show does nothing.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.out.MBridgeIds;

public class MBNewInterstitialHandler {
    private final MBridgeIds ids;
    private NewInterstitialListener listener;

    /**
     * Both IDs are ignored here and MBridgeIds stays empty, whereas Mintegral's handler binds the
     * ad to its placement and unit.
     */
    public MBNewInterstitialHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds();
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onResourceLoadFail(ids, "no ads available"));
        }
    }

    public void show() {
    }
}
