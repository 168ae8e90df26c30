/*
 * Entry screen with a single scan button. onCreate loads a banner and any of the AppLovin, main
 * and IronSource interstitials that are not already present, then logs an "intro" analytics event.
 * Tapping tvScanner shows an interstitial, opens MainActivity and finishes this screen, so Back
 * does not return here.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;

import com.ads.control.admob.Admob;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironsource.mediationsdk.IronSource;
import com.mivilin.recyclebin.recoverphotos.textrecovery.MainActivity;
import com.mivilin.recyclebin.recoverphotos.textrecovery.R;
import com.mivilin.recyclebin.recoverphotos.textrecovery.ultils.AdsUtils;
import com.mivilin.recyclebin.recoverphotos.textrecovery.ultils.SanFranciscoDisplayTextView;
import com.mivilin.recyclebin.recoverphotos.textrecovery.ultils.ViewShader;

public class IntroActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private SanFranciscoDisplayTextView tvScanner;
    private ViewShader viewShader;
    private AdsUtils adsUtils;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        Admob.getInstance().loadBanner(this, getString(R.string.BANNER_ID));
        adsUtils = new AdsUtils(this);
        // The AppLovin and main interstitials sit in static AdsUtils fields and are loaded only
        // when null; for IronSource the SDK is asked whether its interstitial is ready instead.
        if (AdsUtils.interstitialAdApplovin == null) {
            adsUtils.loadAdsinterstitialApplovin();
        }
        if (AdsUtils.mInterstitialAd == null) {
            adsUtils.buildAdsInterstitiMain();
        }
        if (!IronSource.isInterstitialReady()) {
            adsUtils.loadAdsinterstitialIronSource();
        }
        Bundle bundle = new Bundle();
        // The analytics instance is set here, after the ad setup, before the intro event is
        // logged.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("intro", bundle);
        findViewId();
    }

    /**
     * Only tvScanner gets a listener, so onClick handles only that id.
     */
    private void findViewId() {
        tvScanner = findViewById(R.id.tvScanner);
        tvScanner.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvScanner:
                AdsUtils adsUtils = new AdsUtils(this);
                adsUtils.showAdsInterstitiaAd2(this);
                startActivity(new Intent(this, MainActivity.class));
                // Finishing removes this screen from the back stack once MainActivity is started.
                finish();
                break;

        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
