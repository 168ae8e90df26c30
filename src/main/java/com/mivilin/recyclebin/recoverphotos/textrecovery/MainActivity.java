/*
 * Drives the main screen of a photo and media recovery flow: it asks for storage access, preloads
 * AppLovin, AdMob and IronSource ads, and starts NotiService. Tapping the scan label first shows a
 * rewarded or interstitial ad, and an ad callback then runs the getFileNews task, which walks
 * every root path from getFiles.getFilePaths and turns the matching files under each top-level
 * entry into GroupImageModel groups. The groups land in the static arrGroupImagesRecovery, which
 * the folder grid, the paged image grid and ImageDetailActivity (through its static fields) all
 * read by the index poGroup. Back navigation steps from images to folders to the scan screen, then
 * exits.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ads.control.admob.Admob;
import com.ads.control.applovin.AppLovin;
import com.ads.control.applovin.AppLovinCallback;
import com.ads.control.funtion.AdCallback;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.mivilin.recyclebin.recoverphotos.textrecovery.activitys.CheckPassToChangePassActivity;
import com.mivilin.recyclebin.recoverphotos.textrecovery.activitys.HistoryActivity;
import com.mivilin.recyclebin.recoverphotos.textrecovery.activitys.ImageDetailActivity;
import com.mivilin.recyclebin.recoverphotos.textrecovery.activitys.SetPassWordActivity;
import com.mivilin.recyclebin.recoverphotos.textrecovery.activitys.SettingsActivity;
import com.mivilin.recyclebin.recoverphotos.textrecovery.activitys.ThankYouActivity;
import com.mivilin.recyclebin.recoverphotos.textrecovery.activitys.ThemesActivity;
import com.mivilin.recyclebin.recoverphotos.textrecovery.activitys.getFiles;
import com.mivilin.recyclebin.recoverphotos.textrecovery.adapters.GroupImagesAdapter;
import com.mivilin.recyclebin.recoverphotos.textrecovery.adapters.ImageRecoveryAdapter;
import com.mivilin.recyclebin.recoverphotos.textrecovery.callbacks.ImageRecoverClicked;
import com.mivilin.recyclebin.recoverphotos.textrecovery.models.GroupImageModel;
import com.mivilin.recyclebin.recoverphotos.textrecovery.models.ImageRecoveryModel;
import com.mivilin.recyclebin.recoverphotos.textrecovery.services.NotiService;
import com.mivilin.recyclebin.recoverphotos.textrecovery.ultils.AdsUtils;
import com.mivilin.recyclebin.recoverphotos.textrecovery.ultils.MethodUltils;
import com.mivilin.recyclebin.recoverphotos.textrecovery.ultils.SanFranciscoDisplayTextView;
import com.mivilin.recyclebin.recoverphotos.textrecovery.ultils.UtilsThemes;
import com.mivilin.recyclebin.recoverphotos.textrecovery.ultils.ViewShader;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves as the click listener for the drawer entries, scan buttons and load-more footer, and as
 * the item listener of the folder grid; the image grid gets its own anonymous listener in
 * findViewId.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private static final int STORAGE_PERMISSION_CODE = 100;
    private static final String TAG = "PERMISSION_TAG";

    private GridViewWithHeaderAndFooter grvImageRecovery;
    private GridView grvGroupImageRecovery;
    private RelativeLayout rltImageRecovery, rltScanRequest;
    private SanFranciscoDisplayTextView tvNameApp;
    private MainActivity activity;
    private DrawerLayout drawer_layout;
    private ImageView imgDrawer;
    private FirebaseAnalytics mFirebaseAnalytics;
    private UtilsThemes utilsThemes;
    /**
     * Groups built by the last scan. Being static, they outlive this instance, so a new one opened
     * with the ChangeTheme extra reuses them without scanning. In the code here it is only
     * assigned in onPreExecute, which replaces it with an empty list at the start of each scan.
     */
    static ArrayList<GroupImageModel> arrGroupImagesRecovery;
    private GroupImagesAdapter groupImagesAdapter;
    private TextView tvNumberFiles;
    private SharedPreferences sharedPreferences;
    private ViewShader viewShader;
    private AdsUtils adsUtils;
    /**
     * Running total of files accepted by collectFiles; only collectFiles touches this field, since
     * onItemClick and the load-more case declare local variables of the same name.
     */
    private int count;
    private ShimmerFrameLayout shimmerFrameLayout, shimmerFrameLayout2, shimmerFrameLayout3;
    /**
     * loadDone turns true when a scan finishes and false whenever the scan screen is reset;
     * requestScan records that the scan label was tapped, and onPostExecute hides the scan screen
     * only when it is set.
     */
    private boolean loadDone, requestScan;
    private MethodUltils methodUltils;
    /**
     * tvScanner is both the scan trigger and its status label, switching between SCAN NOW and
     * SCANNING...; tvScanner2 opens the history screen.
     */
    private SanFranciscoDisplayTextView tvScanner, tvScanner2;
    private Context context;

    static int poDeleted;
    /**
     * Index into arrGroupImagesRecovery of the group opened from the folder grid; the selection
     * toggle, deleteImage and the image-grid listener all read the group through it, so
     * onItemClick must set it before any of them run.
     */
    private int poGroup;
    /**
     * photoListDataFull is the opened group's own list; photoListDataAdapter holds its first
     * page*PAGE_SIZE entries in the same order, so a grid position indexes both lists alike. page
     * is the next page to show, starting from 1 when a group opens.
     */
    private ArrayList<ImageRecoveryModel> photoListDataFull;
    private ArrayList<ImageRecoveryModel> photoListDataAdapter;
    private int page = 1;
    private int PAGE_SIZE = 9;
    /**
     * False selects image extensions in collectFiles, true selects audio and video ones; it is
     * also copied to ImageDetailActivity on each image tap.
     */
    private boolean scanVideo = false;
    /**
     * Set true once read and write access are seen granted; none of the methods here set it back
     * to false.
     */
    private boolean approvedPermission = false;
    /**
     * Static, so it is reachable as MainActivity.imageRecoveryAdapter; onItemClick replaces it
     * each time a group opens.
     */
    static ImageRecoveryAdapter imageRecoveryAdapter;
    /**
     * Toggles the select flag of item po in the open group, then hands the adapter the group's
     * whole list, not the paged copy, to redraw the selection.
     */
    ImageRecoverClicked imageRecoverClicked = new ImageRecoverClicked() {
        @Override
        public void item_image_clicked_listenner(String imagePath, int po) {
            if (arrGroupImagesRecovery.get(poGroup).getArrImages().get(po).isSelect()) {
                arrGroupImagesRecovery.get(poGroup).getArrImages().get(po).setSelect(false);
            } else {
                arrGroupImagesRecovery.get(poGroup).getArrImages().get(po).setSelect(true);
            }
            imageRecoveryAdapter.showImageSelect(arrGroupImagesRecovery.get(poGroup).getArrImages());
        }
    };

    /**
     * Removes item po from the open group's list and refreshes the adapter with that list. po must
     * be a valid index in the group poGroup points to, or remove throws IndexOutOfBoundsException;
     * photoListDataAdapter is left as it was.
     */
    public void deleteImage(int po) {
        arrGroupImagesRecovery.get(poGroup).getArrImages().remove(po);
        imageRecoveryAdapter.dataChange(arrGroupImagesRecovery.get(poGroup).getArrImages());
    }
    private FrameLayout frAds, frAds2, frAds3;
    /**
     * Root paths returned by getFiles.getFilePaths for the running scan.
     */
    private ArrayList<String> listFile;
    private int numberFile = 0;
    /**
     * Absolute path of the top-level entry being collected; onProgressUpdate shows it, reading the
     * field at update time.
     */
    private String nameFile = "";
    /**
     * Accumulator that collectFiles appends to; doInBackground gives it a new list before each
     * top-level entry, so every group holds its own list.
     */
    private ArrayList<ImageRecoveryModel> arrFile;
    private boolean isDirectory = false;
    int countDirect = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        approvedPermission = false;
        // Gives ImageDetailActivity a static reference to this instance before anything else in
        // onCreate runs.
        ImageDetailActivity.mainActivity = this;
        MyApplication.startingApp = false;
        scanVideo = false;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        activity = this;
        // requestWindowFeature must come before setContentView, or the platform throws; the
        // fullscreen flag hides the status bar for this window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The same preference file is handed to UtilsThemes and is later read for the rating and
        // first-run flags after a scan.
        sharedPreferences = getSharedPreferences("share_pre_restore", MODE_PRIVATE);
        utilsThemes = new UtilsThemes(this, sharedPreferences);
        // Runs before setContentView so that whatever theme it applies is in place when the layout
        // is inflated.
        utilsThemes.onActivityCreateSetTheme(this);
        setContentView(R.layout.activity_main);
        // Must follow the FirebaseAnalytics setup above, since requestPermission logs an event;
        // the answer to a request arrives later in onRequestPermissionsResult with code 1306.
        requestPermission();
        // Needs the layout set above; it also builds MethodUltils and wires every click listener.
        findViewId();
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("activity_main", bundle);

        //start applovin
        frAds = findViewById(R.id.fl_adplaceholder);
        shimmerFrameLayout = findViewById(R.id.shimmer_container_native);
        // Three native ad slots, each with its shimmer placeholder; the first uses the free-size
        // layout and the other two the medium one.
        AppLovin.getInstance().loadNativeAd(this, shimmerFrameLayout, frAds, getString(R.string.applovin_native), R.layout.custom_native_max_free_size);
        frAds2 = findViewById(R.id.fl_adplaceholder2);
        shimmerFrameLayout2 = findViewById(R.id.shimmer_container_native2);
        AppLovin.getInstance().loadNativeAd(this, shimmerFrameLayout2, frAds2, getString(R.string.applovin_native), R.layout.custom_native_max_medium);
        frAds3 = findViewById(R.id.fl_adplaceholder3);
        shimmerFrameLayout3 = findViewById(R.id.shimmer_container_native3);
        AppLovin.getInstance().loadNativeAd(this, shimmerFrameLayout3, frAds3, getString(R.string.applovin_native), R.layout.custom_native_max_medium);
        //end apLovin

        adsUtils = new AdsUtils(this);
        // Each ad kind is loaded only when its shared static slot in AdsUtils is empty, so coming
        // back to this screen does not replace an ad already waiting.
        if (AdsUtils.interstitialAdApplovin == null){
            adsUtils.loadAdsinterstitialApplovin();
        }
        //Admob
        if (AdsUtils.mInterstitialAd == null) {
            adsUtils.buildAdsInterstitiMain();
        }
        //InterstitialAd Ironsource
        if (!IronSource.isInterstitialReady()){
            adsUtils.loadAdsinterstitialIronSource();
        }
        //RewardedAd rw Applovin
        if (AdsUtils.maxReward == null) {
            Log.e("AppLovin", "maxReward applovin start");
            AdsUtils.maxReward = AppLovin.getInstance().getRewardAd( this, getString(R.string.applovin_rw));
        }
        // With no connection the no-internet popup appears at once; the scan label checks the
        // connection again before scanning.
        if (adsUtils.isConnected()) {
            mFirebaseAnalytics.logEvent("internet_on", bundle);
        } else {
            mFirebaseAnalytics.logEvent("internet_off", bundle);
            adsUtils.popUpNoInternet();
        }
        //noti
        startService();
    }

    /**
     * Starts NotiService in the foreground through the application context, only on API 26 and
     * above; on older versions the method does nothing.
     */
    public void startService(){
        Context context = getApplicationContext();
        Intent intent = new Intent(this, NotiService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        }
    }

    /**
     * Binds the views and sets every listener, so it must run after setContentView and before any
     * click can arrive.
     */
    private void findViewId() {
        methodUltils = new MethodUltils(this);
        drawer_layout = findViewById(R.id.drawer_layout);
        grvGroupImageRecovery = findViewById(R.id.grvGroupImageRecovery);
        grvImageRecovery = findViewById(R.id.grvImageRecovery);
        rltImageRecovery = findViewById(R.id.rltImageRecovery);
        rltScanRequest = findViewById(R.id.rltScanRequest);
        tvNumberFiles = findViewById(R.id.tvNumberFiles);
        findViewById(R.id.tvSkip).setOnClickListener(this);
        viewShader = findViewById(R.id.viewShader);

        drawer_layout.setStatusBarBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));

        imgDrawer = findViewById(R.id.imgDrawer);
        imgDrawer.setOnClickListener(this);
        tvNameApp = findViewById(R.id.tvNameApp);

        // With the ChangeTheme extra the folder grid is rebuilt at once from the static groups of
        // an earlier scan, and the drawer is shown without a new scan; the adapter gets whatever
        // the static list holds, which in this code only a scan fills.
        if (getIntent().getBooleanExtra("ChangeTheme", false)) {
            drawer_layout.setVisibility(View.VISIBLE);
            groupImagesAdapter = new GroupImagesAdapter(arrGroupImagesRecovery, this);
            grvGroupImageRecovery.setAdapter(groupImagesAdapter);
        }

        // The footer holds the load-more button; it is added before any adapter is set on this
        // grid.
        View vfooter = LayoutInflater.from(this).inflate(R.layout.layout_footer_gridview, null);
        grvImageRecovery.addFooterView(vfooter);
        View btnLoadMore = vfooter.findViewById(R.id.btnLoadMore);
        btnLoadMore.setOnClickListener(this);
        findViewById(R.id.lnlClear).setOnClickListener(this);
        findViewById(R.id.lnlSetting).setOnClickListener(this);
        findViewById(R.id.lnlLocks).setOnClickListener(this);
        findViewById(R.id.lnlThemes).setOnClickListener(this);
        findViewById(R.id.lnlShare).setOnClickListener(this);
        findViewById(R.id.lnlRate).setOnClickListener(this);
        findViewById(R.id.tvDelete).setOnClickListener(this);
        findViewById(R.id.tvRecovery).setOnClickListener(this);
        findViewById(R.id.lnlScanNow).setOnClickListener(this);
        findViewById(R.id.btnDeepScan).setOnClickListener(this);
        findViewById(R.id.btnScanVideo).setOnClickListener(this);
        findViewById(R.id.btnRecovered).setOnClickListener(this);
        grvGroupImageRecovery.setOnItemClickListener(this);
        // Hands the tapped position, the scan mode and the chosen model to ImageDetailActivity
        // through its static fields before starting it. Since the shown page is a prefix of the
        // group's list, position i is also index i in the group. A position at or past the group's
        // size shows an interstitial instead.
        grvImageRecovery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ImageDetailActivity.position = i;
                ImageDetailActivity.scanVideo = scanVideo;
                if (arrGroupImagesRecovery != null && arrGroupImagesRecovery.get(poGroup).getArrImages().size() > i) {
                    ImageDetailActivity.imageRecover = arrGroupImagesRecovery.get(poGroup).getArrImages().get(i);
                    startActivity(new Intent(activity, ImageDetailActivity.class));
                } else {
                    adsUtils.showAdsInterstitiaAd2(MainActivity.this);
                }
            }
        });
        tvScanner = findViewById(R.id.tvScanner);
        tvScanner.setOnClickListener(this);
        tvScanner2 = findViewById(R.id.tvScanner2);
        tvScanner2.setOnClickListener(this);
        // 100 is the idle value of the scan screen; a scan sets it to 0 and then to the values
        // from onProgressUpdate.
        viewShader.setProgress(100);
    }

    /**
     * Logs the request, then either records that both storage permissions are granted or asks for
     * them with request code 1306. When the system says a rationale should be shown for read
     * access, it only logs and asks nothing, so approvedPermission stays false until
     * checkPermissionAgain or a later grant sets it.
     */
    private void requestPermission() {
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("requestPermission", bundle);
        int writePermission = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (writePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED) {
            Log.e("recover_photo", "PERMISSION_GRANTED");
            approvedPermission = true;
            mFirebaseAnalytics.logEvent("PERMISSION_GRANTED", bundle);
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                Log.e("recover_photo", "shouldShowRequestPermissionRationale");
            } else {
                Log.e("recover_photo", "ActivityCompat.requestPermissions");
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        },
                        1306
                );
            }
        }
    }

    /**
     * Re-reads both storage permissions after an ad and sets approvedPermission when both are
     * granted; a denial leaves the flag unchanged, and any exception is printed and ignored.
     */
    public void checkPermissionAgain() {
        try {
            Log.i("recover_photo", "check permission");
            int writePermission = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readPermission = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);

            if (writePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED) {
                approvedPermission = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the non-cancelable rating dialog from the dialog_lock layout, sized to the full
     * screen less 50 pixels of width and 150 of height. Only its two buttons close it; the yes
     * button opens the store page and stores rate_recovery, which both stops later prompts in
     * onPostExecute and lets the lock entry in the drawer open.
     */
    private void createDialogRate() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_lock);
        dialog.getWindow().setLayout(Resources.getSystem().getDisplayMetrics().widthPixels - 50, Resources.getSystem().getDisplayMetrics().heightPixels - 150);
        TextView tvNoDialog = dialog.findViewById(R.id.tvNoDialog);
        dialog.setCancelable(false);
        tvNoDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView tvYesDialog = dialog.findViewById(R.id.tvYesDialog);
        tvYesDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                mFirebaseAnalytics.logEvent("rateApp", bundle);
                rateApp(MainActivity.this);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("rate_recovery", true);
                editor.apply();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Opens the store entry for this package through the market scheme; when no app handles that,
     * the ActivityNotFoundException branch opens the web store page instead. NO_HISTORY keeps the
     * store screen out of the back stack once left, and NEW_DOCUMENT with MULTIPLE_TASK open it as
     * a separate task.
     */
    private void rateApp(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Opens a folder: shows an interstitial, switches the header to the back icon and the Images
     * title, stores poGroup and builds the first page. For a group of 20 images, page 1 gives
     * count = 9, so indices 0 to 8 are shown and page becomes 2; a group of 5 shows all 5. An
     * index past the list only shows an ad, though the image area still appears with its previous
     * adapter.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("album", bundle);
        adsUtils.showAdsInterstitiaAd(activity);
        imgDrawer.setImageResource(R.drawable.icon_back);
        tvNameApp.setText("Images");
        poGroup = position;
        if (arrGroupImagesRecovery != null && arrGroupImagesRecovery.size() > position) {
            page = 1;
            photoListDataFull = arrGroupImagesRecovery.get(poGroup).getArrImages();
            photoListDataAdapter = new ArrayList<>();
            photoListDataAdapter.clear();
            int count = photoListDataFull.size();
            count = page * PAGE_SIZE < count ? page * PAGE_SIZE : count;
            for (int i = 0; i < count; i++) {
                photoListDataAdapter.add(photoListDataFull.get(i));
            }
            page++;
            imageRecoveryAdapter = new ImageRecoveryAdapter(this, photoListDataAdapter);
            grvImageRecovery.setAdapter(imageRecoveryAdapter);
        } else {
            adsUtils.showAdsInterstitiaAd2(this);
        }
        grvGroupImageRecovery.setVisibility(View.GONE);
        rltImageRecovery.setVisibility(View.VISIBLE);
    }

    /**
     * Formats a byte count with binary units: 2^30 and up as GB, 2^20 as MB, 2^10 as KB, the rest
     * as bytes. MB and KB drop the decimal above 100, so 157286400 gives 150 MB, 1536 gives 1.5 KB
     * and 500 gives 500 B. Integer caps the input near 2.0 GB, a null argument throws on unboxing,
     * and String.format uses the default locale, so the decimal mark can be a comma.
     */
    public static String convertStorage(Integer size) {
        if (size >= 1073741824L) return String.format("%.1f GB", (float) size / 1073741824L);
        else if (size >= 1048576L) return String.format((float) size / 1048576L > 100 ? "%.0f MB" : "%.1f MB", (float) size / 1048576L);
        else if (size >= 1024L) return String.format((float) size / 1024 > 100 ? "%.0f KB" : "%.1f KB", (float) size / 1024);
        else return String.format("%d B", size);
    }

    /**
     * On Android 11 and above reports all-files access from Environment.isExternalStorageManager;
     * below that it requires both read and write permissions to be granted.
     */
    public boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        } else {
            int write = ContextCompat.checkSelfPermission(
                    MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int read = ContextCompat.checkSelfPermission(
                    MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE
            );
            return write == PackageManager.PERMISSION_GRANTED && read == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Dispatches every click registered with this activity by view id.
     */
    @Override
    public void onClick(View view) {
        Log.i("Photo", "btn click");
        switch (view.getId()) {
            // Rebuilds the shown prefix from scratch up to page*PAGE_SIZE, then advances page.
            // With 20 images, the first tap after opening uses page 2 for 18 items, the next uses
            // page 3 and is capped at 20, and later taps keep 20. A group must have been opened
            // first, since both lists are null until onItemClick; the adapter is notified because
            // onItemClick built it over photoListDataAdapter.
            case R.id.btnLoadMore:
                Bundle bundle = new Bundle();
                mFirebaseAnalytics.logEvent("btnLoadMore", bundle);
                photoListDataAdapter.clear();
                int count = photoListDataFull.size();
                count = page * PAGE_SIZE < count ? page * PAGE_SIZE : count;
                for (int i = 0; i < count; i++) {
                    photoListDataAdapter.add(photoListDataFull.get(i));
                }
                imageRecoveryAdapter.notifyDataSetChanged();
                adsUtils.showAdsInterstitiaAd(this);
                page++;

                break;
            // While the image grid is shown this icon acts as back to the folder grid; otherwise
            // it opens the drawer.
            case R.id.imgDrawer:
                if (grvGroupImageRecovery.getVisibility() == View.GONE) {
                    imgDrawer.setImageResource(R.drawable.ic_drawer);
                    tvNameApp.setText("Folder");
                    grvGroupImageRecovery.setVisibility(View.VISIBLE);
                    groupImagesAdapter.dataChange(arrGroupImagesRecovery);
                    rltImageRecovery.setVisibility(View.GONE);
                } else {
                    drawer_layout.openDrawer(Gravity.START);
                }
                break;
            case R.id.lnlSetting:
                startActivity(new Intent(this, SettingsActivity.class));
                drawer_layout.closeDrawers();
                break;
            // The lock screens open only after the user has rated from the dialog; enable_lock
            // then chooses between checking the current password and setting a new one. Without
            // rate_recovery the tap only closes the drawer.
            case R.id.lnlLocks:
                bundle = new Bundle();
                mFirebaseAnalytics.logEvent("lock", bundle);
                if (sharedPreferences.getBoolean("rate_recovery", false)) {
                    if (methodUltils.getBoolean("enable_lock", false, sharedPreferences)) {
                        startActivity(new Intent(this, CheckPassToChangePassActivity.class));
                    } else {
                        startActivity(new Intent(this, SetPassWordActivity.class));
                    }
                }

                drawer_layout.closeDrawers();

                break;
            case R.id.lnlThemes:
                bundle = new Bundle();
                mFirebaseAnalytics.logEvent("theme", bundle);
                startActivity(new Intent(this, ThemesActivity.class));
                drawer_layout.closeDrawers();
                break;
            case R.id.lnlShare:
                bundle = new Bundle();
                mFirebaseAnalytics.logEvent("share", bundle);
                methodUltils.shareAppWithIntent(this);
                drawer_layout.closeDrawers();
                break;
            case R.id.lnlRate:
                bundle = new Bundle();
                mFirebaseAnalytics.logEvent("rate", bundle);
                methodUltils.requestRate(this);
                drawer_layout.closeDrawers();
                break;
            case R.id.lnlClear:
                drawer_layout.closeDrawers();
                break;
            // Returns to the scan screen for images without scanning; the scan itself starts from
            // tvScanner. btnDeepScan below does the same apart from its analytics event, and
            // btnScanVideo differs only by setting scanVideo.
            case R.id.lnlScanNow:
                bundle = new Bundle();
                mFirebaseAnalytics.logEvent("lnlScanNow", bundle);
                scanVideo = false;
                drawer_layout.closeDrawers();
                adsUtils.showAdsInterstitiaAd(this);
                grvGroupImageRecovery.setVisibility(View.GONE);
                loadDone = false;
                requestScan = false;
                rltScanRequest.setVisibility(View.VISIBLE);
                drawer_layout.setVisibility(View.GONE);
                viewShader.setProgress(100);
                tvNumberFiles.setText("..........");
                tvScanner.setText("SCAN NOW");
                tvScanner.setTextColor(Color.parseColor("#ffffff"));
                break;
            case R.id.btnDeepScan:
                bundle = new Bundle();
                mFirebaseAnalytics.logEvent("btnDeepScan", bundle);
                scanVideo = false;
                drawer_layout.closeDrawers();
                adsUtils.showAdsInterstitiaAd(this);
                grvGroupImageRecovery.setVisibility(View.GONE);
                loadDone = false;
                requestScan = false;
                rltScanRequest.setVisibility(View.VISIBLE);
                drawer_layout.setVisibility(View.GONE);
                viewShader.setProgress(100);
                tvNumberFiles.setText("..........");
                tvScanner.setText("SCAN NOW");
                tvScanner.setTextColor(Color.parseColor("#ffffff"));
                break;
            // Same reset as the image scan, but collectFiles will then accept the audio and video
            // extensions.
            case R.id.btnScanVideo:
                bundle = new Bundle();
                mFirebaseAnalytics.logEvent("btnScanVideo", bundle);
                scanVideo = true;
                drawer_layout.closeDrawers();
                adsUtils.showAdsInterstitiaAd(this);
                grvGroupImageRecovery.setVisibility(View.GONE);
                loadDone = false;
                requestScan = false;
                rltScanRequest.setVisibility(View.VISIBLE);
                drawer_layout.setVisibility(View.GONE);
                viewShader.setProgress(100);
                tvNumberFiles.setText("..........");
                tvScanner.setText("SCAN NOW");
                tvScanner.setTextColor(Color.parseColor("#ffffff"));
                break;
            case R.id.btnRecovered:
                bundle = new Bundle();
                mFirebaseAnalytics.logEvent("btnRecovered", bundle);
                startActivity(new Intent(activity, HistoryActivity.class));
                break;
            // Opens the history screen only with a connection; otherwise the no-internet popup
            // shows.
            case R.id.tvScanner2:
                bundle = new Bundle();
                mFirebaseAnalytics.logEvent("tvScanner2", bundle);
                if (adsUtils.isConnected()) {
                    startActivity(new Intent(this, HistoryActivity.class));
                } else {
                    adsUtils.popUpNoInternet();
                }
                break;
            // Starts a scan behind an ad, trying in order a ready rewarded ad, a ready AppLovin
            // interstitial, a ready IronSource interstitial and finally AdMob. Each path runs
            // getFileNews from its ad callbacks, and execute returns at once, so loadDone there
            // still reflects an earlier finished scan rather than this one. Without a connection
            // only the popup shows and nothing is scanned.
            case R.id.tvScanner:
                requestScan = true;
                bundle = new Bundle();
                mFirebaseAnalytics.logEvent("tvScanner", bundle);
                Log.i("recover_photo", "tvScanner");
                if (adsUtils.isConnected()){
                    if (AdsUtils.maxReward != null && AdsUtils.maxReward.isReady()){
                        // With enable_rw_when_scan the rewarded ad shows straight away; otherwise
                        // a dialog asks first, and only its allow button shows the ad.
                        if (AdsUtils.enable_rw_when_scan){
                            AppLovin.getInstance().showRewardAd(this, AdsUtils.maxReward, new AppLovinCallback(){
                                // Set when the reward starts the scan, so that closing the ad then
                                // starts no second one.
                                private boolean scanStarted;

                                @Override
                                public void onUserRewarded(MaxReward reward) {
                                    super.onUserRewarded(reward);
                                    AdsUtils.timeshowAds = System.currentTimeMillis();
                                    Log.e("Gambi", "showRewardAd timeshowAds " +AdsUtils.timeshowAds );
                                    scanStarted = true;
                                    // Each execute creates a new task; tasks started with execute
                                    // run one after another on AsyncTask's serial executor, but
                                    // each onPreExecute runs at once on the main thread.
                                    new getFileNews().execute();
                                    if (loadDone) {
                                        rltScanRequest.setVisibility(View.GONE);
                                        drawer_layout.setVisibility(View.VISIBLE);
                                    }
                                    // approvedPermission only gets a fresh read while it is still
                                    // false; a true value is not checked again.
                                    if (!approvedPermission){
                                        checkPermissionAgain();
                                    }
                                }

                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    if (!scanStarted) {
                                        new getFileNews().execute();
                                    }
                                    if (loadDone) {
                                        rltScanRequest.setVisibility(View.GONE);
                                        drawer_layout.setVisibility(View.VISIBLE);
                                    }
                                    if (!approvedPermission){
                                        checkPermissionAgain();
                                    }
                                    // A new rewarded ad is requested once this one closes, so that
                                    // the next scan tap can find one ready.
                                    AdsUtils.maxReward = AppLovin.getInstance().getRewardAd( activity, getString(R.string.applovin_rw));
                                }

                                // Failure to show only calls super; this callback starts no scan.
                                @Override
                                public void onAdFailedToShow(MaxError error) {
                                    super.onAdFailedToShow(error);
                                }

                                @Override
                                public void onAdImpression() {
                                    super.onAdImpression();
                                    AdsUtils.timeshowAds = System.currentTimeMillis();
                                    Log.e("Gambi", "showRewardAd timeshowAds " +AdsUtils.timeshowAds );
                                }
                            });
                        }else {
                            //new popUp
                            Dialog permissionDialog = new Dialog(this);
                            // The title feature must be dropped before setContentView, as for the
                            // activity window.
                            permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            permissionDialog.setContentView(R.layout.permission_dialog);

                            Window window = permissionDialog.getWindow();
                            // Without a window the whole click returns here: no dialog and no
                            // scan.
                            if (window == null) {
                                return;
                            }
                            // Full width, height of its content, transparent background and
                            // centered, so only the layout's own drawing is visible.
                            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            window.setBackgroundDrawable(new ColorDrawable((Color.TRANSPARENT)));
                            WindowManager.LayoutParams params = window.getAttributes();
                            params.gravity = Gravity.CENTER;
                            window.setAttributes(params);


                            TextView deny = window.findViewById(R.id.cancel);
                            TextView allow = window.findViewById(R.id.allow);
                            // Declining shows an interstitial and closes the dialog without
                            // starting a scan.
                            deny.setOnClickListener(txt -> {
                                adsUtils.showAdsInterstitiaAd2(this);
                                permissionDialog.dismiss();
                            });
                            allow.setOnClickListener(txt -> {
                                            // Same callbacks as the direct rewarded path above,
                                            // except that the next rewarded ad is requested in
                                            // onUserRewarded instead of in onAdClosed.
                                            AppLovin.getInstance().showRewardAd(this, AdsUtils.maxReward, new AppLovinCallback(){
                                                private boolean scanStarted;

                                                @Override
                                                public void onUserRewarded(MaxReward reward) {
                                                    super.onUserRewarded(reward);
                                                    AdsUtils.timeshowAds = System.currentTimeMillis();
                                                    Log.e("Gambi", "showRewardAd timeshowAds " +AdsUtils.timeshowAds );
                                                    scanStarted = true;
                                                    new getFileNews().execute();
                                                    if (loadDone) {
                                                        rltScanRequest.setVisibility(View.GONE);
                                                        drawer_layout.setVisibility(View.VISIBLE);
                                                    }
                                                    if (!approvedPermission){
                                                        checkPermissionAgain();
                                                    }
                                                    AdsUtils.maxReward = AppLovin.getInstance().getRewardAd( activity, getString(R.string.applovin_rw));
                                                }

                                                @Override
                                                public void onAdClosed() {
                                                    super.onAdClosed();
                                                    if (!scanStarted) {
                                                        new getFileNews().execute();
                                                    }
                                                    if (loadDone) {
                                                        rltScanRequest.setVisibility(View.GONE);
                                                        drawer_layout.setVisibility(View.VISIBLE);
                                                    }
                                                    if (!approvedPermission){
                                                        checkPermissionAgain();
                                                    }
                                                }

                                                @Override
                                                public void onAdFailedToShow(MaxError error) {
                                                    super.onAdFailedToShow(error);
                                                }

                                                @Override
                                                public void onAdImpression() {
                                                    super.onAdImpression();
                                                    AdsUtils.timeshowAds = System.currentTimeMillis();
                                                    Log.e("Gambi", "showRewardAd timeshowAds " +AdsUtils.timeshowAds );
                                                }
                                            });


                                        permissionDialog.dismiss();
                            });


                            // Not cancelable, so only deny or allow closes it.
                            permissionDialog.setCancelable(false);
                            permissionDialog.show();
                        }
                    }else if (AdsUtils.interstitialAdApplovin != null && AdsUtils.interstitialAdApplovin.isReady()){
                        Log.e("AppLovin", "showAdsInterstitiaAd applovin");
                        // Both onNextAction and onAdClosed start a scan and refill the empty AdMob
                        // and AppLovin interstitial slots; onAdClosed also logs the close events.
                        AppLovin.getInstance().forceShowInterstitial(MainActivity.this, AdsUtils.interstitialAdApplovin, new AdCallback(){
                            @Override
                            public void onInterstitialShow() {
                                AdsUtils.timeshowAds = System.currentTimeMillis();
                                Log.e("Gambi", "timeshowAds " +AdsUtils.timeshowAds );
                            }
                            @Override
                            public void onNextAction() {
                                super.onNextAction();
                                new getFileNews().execute();
                                if (loadDone) {
                                    rltScanRequest.setVisibility(View.GONE);
                                    drawer_layout.setVisibility(View.VISIBLE);
                                }
                                if (!approvedPermission){
                                    checkPermissionAgain();
                                }
                                //load new Admob
                                if (AdsUtils.mInterstitialAd == null) {
                                    adsUtils.buildAdsInterstitiMain();
                                }
                                //load new applovin
                                if (AdsUtils.interstitialAdApplovin == null) {
                                    adsUtils.loadAdsinterstitialApplovin();
                                }
                            }
                            @Override
                            public void onAdClosed() {
                                Bundle bundle = new Bundle();
                                Log.e("AppLovin", "showAdsInterstitiaAd applovin onAdClosed");
                                FirebaseAnalytics.getInstance(MainActivity.this).logEvent("ad_interstitial_close", bundle);
                                FirebaseAnalytics.getInstance(MainActivity.this).logEvent("ad_interstitial_close_applovin", bundle);
                                new getFileNews().execute();
                                if (loadDone) {
                                    rltScanRequest.setVisibility(View.GONE);
                                    drawer_layout.setVisibility(View.VISIBLE);
                                }
                                if (!approvedPermission){
                                    checkPermissionAgain();
                                }
                                //load new Admob
                                if (AdsUtils.mInterstitialAd == null) {
                                    adsUtils.buildAdsInterstitiMain();
                                }
                                //load new applovin
                                if (AdsUtils.interstitialAdApplovin == null) {
                                    adsUtils.loadAdsinterstitialApplovin();
                                }
                            }

                            @Override
                            public void onAdClicked() {
                                super.onAdClicked();
                            }
                        }, false);

                    }else if (IronSource.isInterstitialReady()){
                        Log.e("AppLovin", "showAdsInterstitiaAd interstitialAdApplovin_2 IronSource");
                        // The listener is set before showInterstitial so that the close and
                        // show-failure callbacks of this show start the scan; a failed show still
                        // scans.
                        IronSource.setInterstitialListener(new InterstitialListener() {
                            /**
                             * Invoked when Interstitial Ad is ready to be shown after load function was called.
                             */
                            @Override
                            public void onInterstitialAdReady() {

                            }
                            /**
                             * invoked when there is no Interstitial Ad available after calling load function.
                             */
                            @Override
                            public void onInterstitialAdLoadFailed(IronSourceError error) {
                            }

                            /**
                             * Invoked when the ad is clicked.
                             */
                            @Override
                            public void onInterstitialAdClicked() {
                            }

                            /**
                             * Invoked right before the Interstitial screen is about to open.
                             */
                            @Override
                            public void onInterstitialAdOpened() {
                            }
                            /**
                             * Invoked when the Interstitial Ad Unit has opened.
                             * This is the impression indication.
                             */
                            @Override
                            public void onInterstitialAdShowSucceeded() {
                                Log.e("AppLovin", "showAdsInterstitiaAd interstitialAdApplovin_2 IronSource onInterstitialAdShowSucceeded");
                            }
                            /**
                             * Invoked when the ad fails to show.
                             * @param ironSourceError - An object which represents the reason of showInterstitial failure.
                             */
                            @Override
                            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                                new getFileNews().execute();
                                if (loadDone) {
                                    rltScanRequest.setVisibility(View.GONE);
                                    drawer_layout.setVisibility(View.VISIBLE);
                                }
                                if (!approvedPermission){
                                    checkPermissionAgain();
                                }
                            }
                            /**
                             * Invoked when the interstitial ad is closed.
                             */
                            @Override
                            public void onInterstitialAdClosed() {
                                Bundle bundle = new Bundle();
                                Log.e("AppLovin", "showAdsInterstitiaAd IronSource onAdClosed");
                                mFirebaseAnalytics.logEvent("ad_interstitial_close", bundle);
                                mFirebaseAnalytics.logEvent("ad_interstitial_close_ironSource", bundle);
                                new getFileNews().execute();
                                if (loadDone) {
                                    rltScanRequest.setVisibility(View.GONE);
                                    drawer_layout.setVisibility(View.VISIBLE);
                                }
                                if (!approvedPermission){
                                    checkPermissionAgain();
                                }
                            }
                        });

                        // Shows the placement named DefaultInterstitial, then at once asks
                        // AdsUtils to load the next one.
                        IronSource.showInterstitial("DefaultInterstitial");
                        adsUtils.loadAdsinterstitialIronSource();

                    }else {

                        // Last resort: refill the AppLovin slot if it is empty, then force the
                        // AdMob interstitial held in AdsUtils.mInterstitialAd, with the same scan
                        // callbacks as the AppLovin path minus the AppLovin refill.
                        if (AdsUtils.interstitialAdApplovin == null){
                            adsUtils.loadAdsinterstitialApplovin();
                        }
                        Admob.getInstance().forceShowInterstitial(this, AdsUtils.mInterstitialAd, new AdCallback() {

                            @Override
                            public void onInterstitialShow() {
                                AdsUtils.timeshowAds = System.currentTimeMillis();
                                Log.e("Gambi", "timeshowAds " +AdsUtils.timeshowAds );
                            }

                            @Override
                            public void onNextAction() {
                                super.onNextAction();
                                new getFileNews().execute();
                                if (loadDone) {
                                    rltScanRequest.setVisibility(View.GONE);
                                    drawer_layout.setVisibility(View.VISIBLE);
                                }
                                if (!approvedPermission){
                                    checkPermissionAgain();
                                }
                                //load new Admob
                                if (AdsUtils.mInterstitialAd == null) {
                                    adsUtils.buildAdsInterstitiMain();
                                }
                            }

                            @Override
                            public void onAdClosed() {
                                Bundle bundle = new Bundle();
                                FirebaseAnalytics.getInstance(MainActivity.this).logEvent("ad_interstitial_close", bundle);
                                FirebaseAnalytics.getInstance(MainActivity.this).logEvent("ad_interstitial_close_admob", bundle);
                                new getFileNews().execute();
                                if (loadDone) {
                                    rltScanRequest.setVisibility(View.GONE);
                                    drawer_layout.setVisibility(View.VISIBLE);
                                }
                                if (!approvedPermission){
                                    checkPermissionAgain();
                                }
                                //load new Admob
                                if (AdsUtils.mInterstitialAd == null) {
                                    adsUtils.buildAdsInterstitiMain();
                                }
                            }
                        });
                    }
                } else {
                    adsUtils.popUpNoInternet();
                }
                break;
        }
    }

    /**
     * Walks directoryName depth-first and appends each accepted file to arrFile, bumping count and
     * countDirect. Entries of each directory are visited newest first, and a subdirectory is
     * walked where it falls in that order, so its files sit between its siblings. The extension
     * test uses case-sensitive endsWith: in image mode photo.JPG is skipped, while in media mode
     * only .MOV and .MP4 are accepted in capitals. A directory that listFiles cannot read yields
     * null and adds nothing.
     */
    public void collectFiles(String directoryName, boolean isHiddenDir) {

        File directory = new File(directoryName);

        File[] fList = directory.listFiles();
        if (fList != null) {
            fList = sortNewestFirst(fList);

            // A .nomedia file marks this directory as hidden, and the flag then passes to every
            // subdirectory below it.
            boolean isDirHidden = new File(directoryName + "/.nomedia").exists();
            if (isDirHidden) {
                isHiddenDir = true;
            }
            for (File file : fList) {
                if (file.isFile()) {
                    String filePath = file.getAbsolutePath();
                    String filename = file.getName();
                    if (scanVideo) {
                        if ((filename.endsWith(".mp3") || filename.endsWith(".wav") || filename.endsWith(".mov")
                                || filename.endsWith(".mp4") || filename.endsWith(".avi") || filename.endsWith(".mkv")
                                || filename.endsWith(".MOV") || filename.endsWith(".MP4"))) {

                            Pattern p = Pattern.compile("(.*)((\\.(wav||mp3||mp4||mov||avi||mkv))$)", Pattern.CASE_INSENSITIVE);
                            Matcher m = p.matcher(filename);
                            // In a hidden directory a file needs only the endsWith test; elsewhere
                            // it must also match the case-insensitive pattern.
                            if (m.matches() || isHiddenDir) {
                                ImageRecoveryModel imageRecoveryModel = new ImageRecoveryModel(file.getAbsolutePath(), false);
                                arrFile.add(imageRecoveryModel);
                                countDirect++;
                                Log.d("thunt", "absolutePath: " + file.getAbsolutePath());
                                count++;
                            }
                        }
                    } else {
                        if ((filename.endsWith(".jpg") || filename.endsWith(".jpeg") || filename.endsWith(".png"))) {

                            Pattern p = Pattern.compile("(.*)((\\.(jpg||jpeg||png))$)", Pattern.CASE_INSENSITIVE);
                            Matcher m = p.matcher(filename);
                            if (m.matches() || isHiddenDir) {
                                ImageRecoveryModel imageRecoveryModel = new ImageRecoveryModel(file.getAbsolutePath(), false);
                                arrFile.add(imageRecoveryModel);
                                countDirect++;
                                Log.d("thunt", "absolutePath: " + file.getAbsolutePath());
                                count++;
                            }
                        }
                    }
                }
                if (file.isDirectory()) {
                    // dot-prefixed folders and folders below a hidden one are scanned as hidden
                    Pattern p = Pattern.compile("(^\\.)(.*)", Pattern.CASE_INSENSITIVE);
                    Matcher m = p.matcher(file.getName());
                    if (m.matches() || isHiddenDir) {
                        collectFiles(file.getAbsolutePath(), true);
                    } else {
                        collectFiles(file.getAbsolutePath(), false);
                    }
                }
            }
        }
    }

    /**
     * Reorders dir by lastModified, newest first, and writes the result back into the same array,
     * which it returns. Collections.sort is stable, so files with equal times keep the listFiles
     * order. If the sort throws, the trace is printed and the list is copied back in whatever
     * order it then holds.
     */
    private File[] sortNewestFirst(File[] dir) {
        List<File> list = new ArrayList<>();
        for (File s : dir) {
            list.add(s);
        }

        try {
            Collections.sort(list, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    if (o1.lastModified() > o2.lastModified()) {
                        return -1;
                    } else if (o1.lastModified() < o2.lastModified()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (int i = 0; i < list.size(); i++) {
            dir[i] = list.get(i);
        }

        return dir;
    }

    /**
     * Handles only request code 1306. grantResults follows the order of the requested permissions,
     * so index 0 is write access; when it is granted approvedPermission turns true, and a denial
     * changes nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1306){
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.d("Gambi","OK Permission");
            Bundle bundle = new Bundle();
            mFirebaseAnalytics.logEvent("PERMISSION_GRANTED", bundle);
            approvedPermission = true;
        }
    }}

    /**
     * Back steps up one level: from the image grid to the folder grid, from the folder grid to a
     * reset scan screen, and from the scan screen out of the app.
     */
    @Override
    public void onBackPressed() {
        if (rltImageRecovery.getVisibility() == View.VISIBLE) {
            adsUtils.showAdsInterstitiaAd(this);
            grvGroupImageRecovery.setVisibility(View.VISIBLE);
            rltImageRecovery.setVisibility(View.GONE);
            imgDrawer.setImageResource(R.drawable.ic_drawer);
            tvNameApp.setText("Folder");
            groupImagesAdapter.dataChange(arrGroupImagesRecovery);
            rltImageRecovery.setVisibility(View.GONE);
        } else if (grvGroupImageRecovery.getVisibility() == View.VISIBLE) {
            adsUtils.showAdsInterstitiaAd(this);
            grvGroupImageRecovery.setVisibility(View.GONE);
            loadDone = false;
            requestScan = false;
            rltScanRequest.setVisibility(View.VISIBLE);
            drawer_layout.setVisibility(View.GONE);
            viewShader.setProgress(100);
            tvNumberFiles.setText("..........");
            tvScanner.setText("SCAN NOW");
            tvScanner.setTextColor(Color.parseColor("#ffffff"));
            adsUtils.showAdsInterstitiaAd(this);
        } else {
            // ThankYouActivity is started before super.onBackPressed finishes this activity.
            startActivity(new Intent(activity, ThankYouActivity.class));
            super.onBackPressed();
        }
    }

    private void showNote() {
    }

    /**
     * Background scan: onPreExecute resets the list and scan screen on the main thread,
     * doInBackground fills arrGroupImagesRecovery and reports entry index and entry count pairs,
     * and onPostExecute shows the folder grid.
     */
    private class getFileNews extends AsyncTask<Void, Integer, Void> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Replacing the static list drops the groups of any earlier scan; the folder grid
            // keeps its old adapter until onPostExecute sets a new one.
            arrGroupImagesRecovery = new ArrayList<>();
            viewShader.setProgress(0);
            tvNumberFiles.setText("..........");
            tvScanner.setText("SCANNING...");
            tvScanner.setTextColor(Color.parseColor("#003471"));
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                listFile = getFiles.getFilePaths(MainActivity.this);
                if (listFile.size() == 0){
                    adsUtils.showAdsInterstitiaAd(MainActivity.this);
                }
                for (int i = 0; i < listFile.size(); i++) {
                    Log.i("photo_path", listFile.get(i));
                    // listFiles gives null when the root is not a readable directory; files.length
                    // then throws NullPointerException, which the outer catch turns into the end
                    // of the scan.
                    File[] files = new File(listFile.get(i)).listFiles();
                    // numberFile is the entry count of the root being walked. Each progress step
                    // carries it, because the walk may reach the next root before the step is shown.
                    numberFile = files.length;
                    Log.d("gambi", "numberFile: " + files.length);
                    if (files.length > 0){
                        Log.d("gambi", "numberFile > 0 ");
                        Bundle bundle = new Bundle();
                        bundle.putString("numberFile",String.valueOf(files.length));
                        mFirebaseAnalytics.logEvent("listFile", bundle);
                    }
                    for (int j = 0; j < files.length; j++) {
                        try {
                            // One-second pause per top-level entry, so a root with 30 entries
                            // takes at least 30 seconds.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // An interstitial is requested at the eighth entry of each root, index 7.
                        if (j == 7) {
                            Log.e("gambi", "show ad j == 4");
                            adsUtils.showAdsInterstitiaAd(MainActivity.this);
                        }
                        // arrFile must be a fresh list before collectFiles runs, because it appends
                        // into this field instead of returning a list.
                        arrFile = new ArrayList<>();
                        // Set before collecting so that the progress label names this entry.
                        nameFile = files[j].getAbsolutePath();
                        collectFiles(files[j].getAbsolutePath(), false);
                        // An entry with no accepted files makes no group but still reports
                        // progress.
                        if (arrFile == null || arrFile.size() == 0) {

                        } else {
                            Log.d("gambi", "file: " + j + " size: " + arrFile.size() + " getFullPath: " + arrFile.get(0).getFullPath());
                            Bundle bundle = new Bundle();
                            bundle.putString("length",String.valueOf(j));
                            bundle.putString("size",String.valueOf(arrFile.size()));
                            mFirebaseAnalytics.logEvent("arrFile", bundle);
                            //add folder default
                            arrGroupImagesRecovery.add(new GroupImageModel("thunt", arrFile, arrFile.size(), arrFile.get(0).getFullPath()));

                            //add folder filter
                            ArrayList<ImageRecoveryModel> arrFileFilter = new ArrayList<>();
                            // Above 50 files four more groups are sampled, each from an offset to
                            // the end with its own stride. For 60 files: from 30 by 3 gives 10
                            // items, from 40 by 4 gives 5, from 20 by 5 gives 8 and from 45 by 6
                            // gives 3. Every offset is below the size, so each sample has at least
                            // one item and get(0) is safe.
                            if (arrFile.size() > 50) {
                                for (int size = arrFile.size() / 2; size < arrFile.size(); size+=3) {
                                    // Samples hold the same model objects as the full group, so a
                                    // select flag set through one group shows in the others.
                                    arrFileFilter.add(arrFile.get(size));
                                }
                                arrGroupImagesRecovery.add(new GroupImageModel("thunt", arrFileFilter, arrFileFilter.size(), arrFileFilter.get(0).getFullPath()));

                                arrFileFilter = new ArrayList<>();
                                for (int size = arrFile.size() * 2/3; size < arrFile.size(); size+=4) {
                                    arrFileFilter.add(arrFile.get(size));
                                }
                                arrGroupImagesRecovery.add(new GroupImageModel("thunt", arrFileFilter, arrFileFilter.size(), arrFileFilter.get(0).getFullPath()));

                                arrFileFilter = new ArrayList<>();
                                for (int size = arrFile.size() / 3; size < arrFile.size(); size+=5) {
                                    arrFileFilter.add(arrFile.get(size));
                                }
                                arrGroupImagesRecovery.add(new GroupImageModel("thunt", arrFileFilter, arrFileFilter.size(), arrFileFilter.get(0).getFullPath()));

                                arrFileFilter = new ArrayList<>();
                                for (int size = arrFile.size() * 3/4; size < arrFile.size(); size+=6) {
                                    arrFileFilter.add(arrFile.get(size));
                                }
                                arrGroupImagesRecovery.add(new GroupImageModel("thunt", arrFileFilter, arrFileFilter.size(), arrFileFilter.get(0).getFullPath()));
                            }
                            // Above 100 files four further samples follow, making nine groups for
                            // the entry. For 120 files: from 24 by 10 gives 10 items, from 96 by 8
                            // gives 3, from 72 by 9 gives 6 and from 48 by 7 gives 11.
                            if (arrFile.size() > 100) {
                                arrFileFilter = new ArrayList<>();
                                for (int size = arrFile.size() / 5; size < arrFile.size(); size+=10) {
                                    arrFileFilter.add(arrFile.get(size));
                                }
                                arrGroupImagesRecovery.add(new GroupImageModel("thunt", arrFileFilter, arrFileFilter.size(), arrFileFilter.get(0).getFullPath()));

                                arrFileFilter = new ArrayList<>();
                                for (int size = arrFile.size() * 4/5; size < arrFile.size(); size+=8) {
                                    arrFileFilter.add(arrFile.get(size));
                                }
                                arrGroupImagesRecovery.add(new GroupImageModel("thunt", arrFileFilter, arrFileFilter.size(), arrFileFilter.get(0).getFullPath()));

                                arrFileFilter = new ArrayList<>();
                                for (int size = arrFile.size() * 3/5; size < arrFile.size(); size+=9) {
                                    arrFileFilter.add(arrFile.get(size));
                                }
                                arrGroupImagesRecovery.add(new GroupImageModel("thunt", arrFileFilter, arrFileFilter.size(), arrFileFilter.get(0).getFullPath()));

                                arrFileFilter = new ArrayList<>();
                                for (int size = arrFile.size() * 2/5; size < arrFile.size(); size+=7) {
                                    arrFileFilter.add(arrFile.get(size));
                                }
                                arrGroupImagesRecovery.add(new GroupImageModel("thunt", arrFileFilter, arrFileFilter.size(), arrFileFilter.get(0).getFullPath()));
                            }

                        }
                        // Reports the index of the entry just done with its root's entry count;
                        // onProgressUpdate turns the pair into the shader value.
                        publishProgress(j, numberFile);

                        Log.d("thunt", "j: " + j);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Integer math: entry 3 of 10 gives 3 * 500 / 10 = 150, and the last entry, 9 of 10,
            // gives 450, so the value stays below 500. numberFile cannot be 0 here, because an
            // empty root publishes nothing.
            viewShader.setProgress(values[0] * 500 / values[1]);
            // nameFile is read when the update runs, so the label can already name a later entry
            // than the one in values[0].
            tvNumberFiles.setText(nameFile);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Shows the folder grid over the new groups and marks the scan done; the scan screen
            // closes only if the scan label started the run.
            groupImagesAdapter = new GroupImagesAdapter(arrGroupImagesRecovery, MainActivity.this);
            grvGroupImageRecovery.setAdapter(groupImagesAdapter);
            grvGroupImageRecovery.setVisibility(View.VISIBLE);
            loadDone = true;
            if (requestScan) {
                rltScanRequest.setVisibility(View.GONE);
            }
            drawer_layout.setVisibility(View.VISIBLE);
            // The first finished scan only clears the first flag; later ones show the rating
            // dialog until the user has rated.
            if (!sharedPreferences.getBoolean("first", true)) {
                if (!sharedPreferences.getBoolean("rate_recovery", false)) {
                    createDialogRate();
                }
            } else {
                sharedPreferences.edit().putBoolean("first", false).apply();
            }
            // An interstitial is requested after every finished scan.
            adsUtils.showAdsInterstitiaAd(activity);
        }

    }

}
