/*
 * Shows the images already restored into the DCIM/Photo Recovery folder in a grid and opens one in
 * ImageDetailActivity when tapped. onCreate logs an analytics event and loads banner and native
 * ads. It loads interstitials only when their static holders in AdsUtils are null, shows one, and
 * then starts the getFileNews task. That task builds listData off the main thread, and
 * onPostExecute binds it to the grid through ImageRecoveryAdapter. Item taps pass the chosen model
 * through ImageDetailActivity's static fields, and the system back key shows another interstitial
 * before leaving.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ads.control.applovin.AppLovin;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mivilin.recyclebin.recoverphotos.textrecovery.R;
import com.mivilin.recyclebin.recoverphotos.textrecovery.adapters.ImageRecoveryAdapter;
import com.mivilin.recyclebin.recoverphotos.textrecovery.models.ImageRecoveryModel;
import com.mivilin.recyclebin.recoverphotos.textrecovery.ultils.AdsUtils;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.io.File;
import java.util.ArrayList;

public class HistoryActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    private Context context;
    private GridViewWithHeaderAndFooter grvImageRecovery;
    private ImageRecoveryAdapter adapter;
    /**
     * listData backs both the adapter and onItemClick, and getFileNews replaces it, so grid
     * positions line up with it once onPostExecute builds the adapter from the same list.
     */
    private ArrayList<ImageRecoveryModel> photoListDataFull, photoListDataAdapter, listData;
    private FirebaseAnalytics mFirebaseAnalytics;
    private int page = 1, PAGE_SIZE = 15;
    private boolean scanVideo = false;

    private AdsUtils adsUtils;
    private ArrayList<String> listFile;
    /**
     * numberFile counts every folder entry, subdirectories included, while listData holds regular
     * files only; nameFile ends as the last file path added.
     */
    private int numberFile = 0;
    private String nameFile = "";
    private FrameLayout frAds;
    private ShimmerFrameLayout shimmerFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.history_activity);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("history", bundle);
        grvImageRecovery = findViewById(R.id.gridView);
        grvImageRecovery.setOnItemClickListener(this);
        adsUtils = new AdsUtils(this);
        AppLovin.getInstance().loadBanner(this,getString(R.string.applovin_ba));

        frAds = findViewById(R.id.fl_adplaceholder);
        shimmerFrameLayout = findViewById(R.id.shimmer_container_native);
        AppLovin.getInstance().loadNativeAd(this,shimmerFrameLayout,frAds,getString(R.string.applovin_native),R.layout.custom_native_max_medium);

        // Interstitials live in static AdsUtils fields, so a load starts here only when no earlier
        // screen has filled them.
        if (AdsUtils.interstitialAdApplovin==null){
            adsUtils.loadAdsinterstitialApplovin();
        }
        if (AdsUtils.mInterstitialAd == null) {
            adsUtils.buildAdsInterstitiMain();
        }
        adsUtils.showAdsInterstitiaAd(HistoryActivity.this);
        // The scan starts after the ad calls, and the grid stays empty until the task's
        // onPostExecute sets the adapter.
        new getFileNews().execute();

        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls finish directly, so leaving by this button skips the interstitial shown in
                // onBackPressed.
                finish();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("history_onItemClick", bundle);
        // The detail screen receives its input through static fields rather than Intent extras, so
        // all three are set before startActivity; every history item uses position -1 and
        // scanVideo false.
        ImageDetailActivity.position = -1;
        ImageDetailActivity.scanVideo = false;
        ImageDetailActivity.imageRecover = listData.get(i);
        Intent intent = new Intent(HistoryActivity.this, ImageDetailActivity.class);
        startActivity(intent);
    }

    // Lists the files already restored into DCIM/Photo Recovery.
    private class getFileNews extends AsyncTask<Void, Integer, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            listData = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                listData = new ArrayList<>();
                // The folder is DCIM in public external storage plus "/Photo Recovery", for
                // example .../DCIM/Photo Recovery.
                String rootMemory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + "/Photo Recovery";
                File yourDir = new File(rootMemory);
                // Creating the folder when missing means a first visit lists an empty directory.
                if (!yourDir.exists()) {
                    yourDir.mkdirs();
                }
                // listFiles returns null when the path is not a readable directory; f.length then
                // throws, the catch swallows it, and the grid shows an empty list.
                File f[] = yourDir.listFiles();
                numberFile = f.length;
                for (int j = 0; j < f.length; j++) {
                    Log.i("recover_photo", "file path:" + f[j].getAbsolutePath());
                    // Only regular files become models, each built with its absolute path and
                    // false as the second argument.
                    if (f[j].isFile()) {
                        nameFile = f[j].getAbsolutePath();
                        listData.add(new ImageRecoveryModel(nameFile, false));
                    }

                    Log.d("devlog", "j: " + j);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // onPostExecute runs on the main thread, so the adapter is created here from the
            // finished listData and attached to the grid.
            adapter = new ImageRecoveryAdapter(HistoryActivity.this, listData);
            grvImageRecovery.setAdapter(adapter);
        }
    }

    @Override
    public void onBackPressed() {
        // The interstitial call comes before super.onBackPressed, which finishes the activity.
        adsUtils.showAdsInterstitiaAd2(HistoryActivity.this);
        super.onBackPressed();
    }
}
