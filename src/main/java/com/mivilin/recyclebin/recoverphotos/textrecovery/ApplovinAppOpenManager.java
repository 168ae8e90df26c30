/*
 * Shows a MAX app-open ad when the whole app comes back to the foreground. The constructor
 * registers the object as a process lifecycle observer, creates the ad, sets itself as its
 * listener and starts a load. On each process ON_START, onResume posts showAd after 100 ms. showAd
 * skips the ad when the top activity is on a blocklist; otherwise showAdIfReady shows the ad if it
 * is ready, or starts another load. The MaxAdListener callbacks pass results to an optional
 * OpenAdsListener, which is cleared after an error or a close, and they reload the ad after a
 * display failure or a hide.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.adcolony.sdk.AdColonyInterstitialActivity;
import com.ads.control.event.AperoLogEventManager;
import com.ads.control.funtion.AdType;
import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;
import com.bytedance.sdk.openadsdk.activity.TTAppOpenAdActivity;
import com.bytedance.sdk.openadsdk.activity.TTFullScreenExpressVideoActivity;
import com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity;
import com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity;
import com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity;
import com.google.android.gms.ads.AdActivity;
import com.inmobi.ads.rendering.InMobiAdActivity;
import com.ironsource.sdk.controller.InterstitialActivity;
import com.mivilin.recyclebin.recoverphotos.textrecovery.activitys.BeginActivity;
import com.unity3d.services.ads.adunit.AdUnitActivity;
import com.unity3d.services.ads.adunit.AdUnitTransparentActivity;
import com.vungle.warren.ui.VungleActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ApplovinAppOpenManager implements LifecycleObserver, MaxAdListener {

    /**
     * Static, so every instance shares it: set true in onAdDisplayed and false in onAdHidden.
     */
    private static boolean isShowingAd = false;
    /**
     * Epoch milliseconds of the last successful load, stamped in onAdLoaded; it stays 0 until the
     * first load succeeds.
     */
    private long loadTime = 0;
    private OpenAdsListener openAdsListener;
    private MyApplication myApplication;
    private MaxAppOpenAd appOpenAd;
    private Activity currentActivity;
    private Context context;
    /**
     * Epoch milliseconds when showAdIfReady last called showAd; canShow adds timeReshow (1000 ms)
     * to it.
     */
    private long timeshowAds = 0;
    private final long timeReshow = 1000;
    /**
     * Refilled on every showAd call and compared by fully qualified class name against the top
     * activity.
     */
    private final List<Class> disabledAppOpenList;

    public ApplovinAppOpenManager(Context context) {
        ProcessLifecycleOwner.get()
                .getLifecycle()
                .addObserver(this);
        this.context = context;
        disabledAppOpenList = new ArrayList<>();
        appOpenAd = new MaxAppOpenAd("YOUR_APPLOVIN_AD_UNIT_ID", context);
        // The listener is set before fetchAd so that the first load's onAdLoaded or onAdLoadFailed
        // reaches this object.
        appOpenAd.setListener(this);
        fetchAd();
    }

    /**
     * Đặt listener và hiển thị quảng cáo nếu đã sẵn sàng, nếu chưa thì tải quảng cáo
     */
    public void setOpenAdsListener(OpenAdsListener openAdsListener) {
        // Stored before showAdIfReady so the callbacks from this attempt reach the listener; if
        // the ad is not ready yet, the listener gets onLoaded later but nothing is shown then.
        this.openAdsListener = openAdsListener;
        showAdIfReady();
    }

    /**
     * Kiểm tra xem quảng cáo có tải hay không trước khi hiển thị
     */
    public void showAdIfReady() {
        // The early returns here and below leave any listener unnotified.
        if (appOpenAd == null || !AppLovinSdk.getInstance(context).isInitialized()) {
            Log.e("Gambi", "appOpenAd == null");
            return;
        }

        // Only shows while the process is at least STARTED, i.e. while some activity of the app is
        // visible.
        if (!ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            Log.d("Gambi", "showAdIfAvailable: return");
            return;
        }

        if (appOpenAd.isReady()) {
            appOpenAd.setRevenueListener(impressionData -> {
                AperoLogEventManager.logPaidAdImpression(context, impressionData, AdType.APP_OPEN);
            });
            Log.e("Gambi", "showAdIfReady isReady");
            // Stamped before showAd, so canShow measures from the attempt rather than from
            // onAdDisplayed.
            timeshowAds = System.currentTimeMillis();
            appOpenAd.showAd("YOUR_APPLOVIN_AD_UNIT_ID");

        } else {
            Log.e("Gambi", "showAdIfReady loadAd");
            // onAdLoaded only notifies the listener, so a later showAdIfReady call is what shows
            // the loaded ad.
            fetchAd();
        }
    }

    /**
     * Đánh giá thời gian tải quảng cáo.
     *
     * @return Trả về true nếu quảng cáo đc tải ít hơn numHours giờ
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Example: a load 3.5 h ago gives 12,600,000 ms, which is below 4 × 3,600,000 =
        // 14,400,000, so the result is true; with loadTime still 0 the difference is the whole
        // epoch time and the result is false.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * Quảng cáo không khả dụng nếu không tồn tại hoặc đã được tải từ hơn 4 giờ trước
     */
    public boolean isAdAvailable() {
        // Checks only the object and its age, not appOpenAd.isReady(), unlike
        // isAppOpenAdAvailable.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    public boolean isAppOpenAdAvailable() {
        if (appOpenAd.isReady()) {
            return true;
        }
        return false;
    }

    public boolean canShow() {
        // Example: timeshowAds = 5000 makes this true from 6001 ms on; with the initial 0 it is
        // always true.
        return (timeshowAds + timeReshow) < System.currentTimeMillis();
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onResume() {
        Log.e("Gambi", "onResume");
        // The Handler uses the calling thread's looper, which is the main thread for lifecycle
        // events; any exception from showAd, such as an empty task list, is caught and discarded.
        new Handler().postDelayed(() -> {
            try {
                showAd();
            } catch (Exception e) {
            }
        }, 100);
    }

    public void showAd() {
        // Suppress the ad when one of these is on top: ad SDK full-screen activities and
        // BeginActivity. The list is filled afresh on each call.
        disabledAppOpenList.clear();
        disabledAppOpenList.add(AdActivity.class);
        disabledAppOpenList.add(AppLovinFullscreenActivity.class);
        disabledAppOpenList.add(TTFullScreenExpressVideoActivity.class);
        disabledAppOpenList.add(VungleActivity.class);
        disabledAppOpenList.add(TTRewardExpressVideoActivity.class);
        disabledAppOpenList.add(InMobiAdActivity.class);
        disabledAppOpenList.add(TTAppOpenAdActivity.class);
        disabledAppOpenList.add(TTFullScreenVideoActivity.class);
        disabledAppOpenList.add(InterstitialActivity.class);
        disabledAppOpenList.add(TTRewardVideoActivity.class);
        disabledAppOpenList.add(AdUnitActivity.class);
        disabledAppOpenList.add(AdUnitTransparentActivity.class);
        disabledAppOpenList.add(AdColonyInterstitialActivity.class);
        disabledAppOpenList.add(BeginActivity.class);

        // Reads the top activity of the most recent task; get(0) throws if the list is empty, and
        // onResume swallows that.
        ComponentName componentInfo = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .getRunningTasks(1).get(0).topActivity;

        Log.e("Gambi", "onStart: currentActivity " + componentInfo.getClassName());

        // The first match returns before showAdIfReady, so no ad and no load happen over these
        // screens.
        for (Class activityClass : disabledAppOpenList) {
            if (activityClass.getName().equals(componentInfo.getClassName())) {
                Log.e("Gambi", "onStart: activity is disabled");
                return;
            }
        }
        showAdIfReady();
    }

    public void fetchAd() {
        Log.e("appOpenAd", "start fetchAd");
        // The result arrives asynchronously through onAdLoaded or onAdLoadFailed.
        appOpenAd.loadAd();
    }


    @Override
    public void onAdClicked(MaxAd maxAd) {
        AperoLogEventManager.logClickAdsEvent(context, maxAd.getAdUnitId());
    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {
        Log.e("Gambi", "onAdLoadFailed" + maxError);
        // The listener is notified once and then dropped, so later callbacks go to no one until
        // setOpenAdsListener is called again.
        if (openAdsListener != null) {
            openAdsListener.onError();
            openAdsListener = null;
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        // Reloads at once so the next foreground has a fresh ad.
        fetchAd();
        if (openAdsListener != null) {
            openAdsListener.onError();
            openAdsListener = null;
        }
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        isShowingAd = false;
        Log.e("Gambi", "onAdHidden");
        // Reloads after a close, because a shown app-open ad cannot be shown again.
        fetchAd();
        if (openAdsListener != null) {
            openAdsListener.onClosed();
            openAdsListener = null;
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.e("Gambi", "onAdLoaded");
        // The listener is not cleared here; it still receives onDisplayed and then onClosed or
        // onError.
        loadTime = (new Date()).getTime();
        if (openAdsListener != null) {
            openAdsListener.onLoaded();
        }
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        if (openAdsListener != null) {
            openAdsListener.onDisplayed();
        }
        isShowingAd = true;
    }

    /**
     * The expected order is onLoaded, then onDisplayed, then onClosed or onError; after onClosed
     * or onError the manager no longer holds the listener.
     */
    public interface OpenAdsListener {
        void onLoaded();

        void onDisplayed();

        void onClosed();

        void onError();
    }

}
