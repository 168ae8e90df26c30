/*
 * Shows one recovered item, either as an image loaded with Glide or, for audio and video file
 * endings, in an ExoPlayer view. The caller hands the item in through static fields set before
 * this screen starts. onCreate picks video mode from the path's ending and loads the ads, then
 * fills the content. onClick handles recovery (behind a rewarded ad when one is ready), delete,
 * back and the notice panel's OK button. showNoticeRecover and showNoticeDelete open that notice
 * panel, and the delete flag decides where OK leads. The player exists only in video mode and is
 * released either on Back or in onDestroy.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery.activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.ads.control.applovin.AppLovin;
import com.ads.control.applovin.AppLovinCallback;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mivilin.recyclebin.recoverphotos.textrecovery.MainActivity;
import com.mivilin.recyclebin.recoverphotos.textrecovery.R;
import com.mivilin.recyclebin.recoverphotos.textrecovery.models.ImageRecoveryModel;
import com.mivilin.recyclebin.recoverphotos.textrecovery.ultils.AdsUtils;
import com.mivilin.recyclebin.recoverphotos.textrecovery.ultils.MethodUltils;

import java.io.File;

public class ImageDetailActivity extends AppCompatActivity {
    private LinearLayout rltTitle;
    private ExoPlayer player;
    private ImageView image;
    private MethodUltils methodUltils;
    private SharedPreferences sharedPreferences;
    /**
     * Static, so its value is shared by every instance and outlives this screen.
     */
    public static boolean scanVideo = false;
    /**
     * Set only by showNoticeDelete; the OK button reads it to choose between going back and
     * opening the history screen.
     */
    private boolean deletedPhoto = false;
    private AdsUtils adsUtils;
    private FrameLayout frAds;
    private ShimmerFrameLayout shimmerFrameLayout;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Static inputs the caller sets before starting this screen: the MainActivity handed on to
     * deleteImage, the item shown, and its list position.
     */
    public static MainActivity mainActivity;
    public static ImageRecoveryModel imageRecover;
    public static int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deletedPhoto = false;
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_image_detail_activity);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("image_detail", bundle);
        // Any exception here, such as a null imageRecover, is printed and skipped, which leaves
        // scanVideo as it was.
        try {

            // The test uses the lower-cased path and checks only its suffix, so "CLIP.MP4" becomes
            // "clip.mp4", ends in "mp4" and turns on video mode.
            if (!TextUtils.isEmpty(imageRecover.getFullPath())){
                String path = imageRecover.getFullPath().toLowerCase();
                if(path.endsWith("mp3") || path.endsWith("mp4") || path.endsWith("avi") || path.endsWith("mov") || path.endsWith("wav")
                        || path.endsWith("mkv")){
                    scanVideo = true;
                }
                // Both sides are lower-cased, so a folder written "Photo Recovery" in any case
                // hides the second button group.
                if (path.contains("Photo Recovery".toLowerCase())){
                    findViewById(R.id.group_btn2).setVisibility(View.GONE);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        // Only the PlayerView's visibility depends on the mode; setupContent loads the image view
        // in both cases.
        if (scanVideo) {
            findViewById(R.id.video_view).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.video_view).setVisibility(View.GONE);
        }
        // Ad objects live in static AdsUtils fields, so each is loaded only if no earlier screen
        // left one; the reward ad fetched here is the one the recovery button checks later.
        adsUtils = new AdsUtils(this);
        if (AdsUtils.interstitialAdApplovin == null){
            adsUtils.loadAdsinterstitialApplovin();
        }
        if (AdsUtils.interstitialAdApplovin_2 == null){
            adsUtils.loadAdsinterstitialApplovinBackup();
        }

        if (AdsUtils.mInterstitialAd == null){
            adsUtils.buildAdsInterstitiMain();
        }

        if (AdsUtils.maxReward == null){
            AdsUtils.maxReward = AppLovin.getInstance().getRewardAd(this, getString(R.string.applovin_rw));
        }

        methodUltils = new MethodUltils(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        //adding Applovin banner ads
        AppLovin.getInstance().loadBanner(this, getString(R.string.applovin_ba));

        frAds = findViewById(R.id.fl_adplaceholder);
        shimmerFrameLayout = findViewById(R.id.shimmer_container_native);

        AppLovin.getInstance()
                .loadNativeAd(this, shimmerFrameLayout, frAds, getString(R.string.applovin_native), R.layout.custom_native_max_medium);
        // An interstitial is requested on entry, before the content is filled in.
        adsUtils.showAdsInterstitiaAd(this);
        setupContent();
        if (scanVideo) {
            try {
                // The player is built only in video mode, so otherwise player stays null, and
                // onDestroy checks for that.
                player = new ExoPlayer.Builder(this).build();
                PlayerView playerView = findViewById(R.id.video_view);
                playerView.setPlayer(player);

                // The raw path string is used as the media URI.
                MediaItem mediaItem = MediaItem.fromUri(imageRecover.getFullPath());
                player.setMediaItem(mediaItem);
                player.prepare();
                player.play();
                // The player controller stays visible only for paths ending in "mp3", in any case.
                if (!imageRecover.getFullPath().toLowerCase().endsWith("mp3")) {
                    playerView.hideController();
                }
            } catch (Exception e){
                e.printStackTrace();
            }

        }

    }

    public void setupContent() {
        try {

            image = findViewById(R.id.image_detail);
            // Runs for every item, including audio and video paths; errors are printed and not
            // shown to the user.
            Glide.with(this).load(imageRecover.getFullPath()).into(image);

        } catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Acts on the clicked view's id; any id not listed does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvRecovery:
                Bundle bundle = new Bundle();
                mFirebaseAnalytics.logEvent("recovery", bundle);
                Log.e("AppLovin", "maxReward "+AdsUtils.maxReward.isReady());
                // Without a ready reward ad, recovery runs at once after an interstitial, and a
                // new reward ad is requested for the next tap.
                if (AdsUtils.maxReward == null || !AdsUtils.maxReward.isReady()) {
                    AdsUtils.maxReward = AppLovin.getInstance().getRewardAd(this, getString(R.string.applovin_rw));
                    adsUtils.showAdsInterstitiaAd(this);
                    methodUltils.recovery(imageRecover.getFullPath(), this);
                    break;
                }
                Log.e("AppLovin", "maxReward show");
                // With a ready ad, recovery runs only in onUserRewarded, so closing the ad or a
                // failure to show it recovers nothing; the used ad is replaced before recovery
                // starts.
                AppLovin.getInstance().showRewardAd(this, AdsUtils.maxReward, new AppLovinCallback(){
                    @Override
                    public void onUserRewarded(MaxReward reward) {
                        super.onUserRewarded(reward);
                        AdsUtils.maxReward = AppLovin.getInstance().getRewardAd(ImageDetailActivity.this, getString(R.string.applovin_rw));
                        methodUltils.recovery(imageRecover.getFullPath(), ImageDetailActivity.this);
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();

                    }

                    @Override
                    public void onAdFailedToShow(MaxError adError) {
                        super.onAdFailedToShow(adError);
                    }
                });
                break;
            case R.id.tvDelete:
                adsUtils.showAdsInterstitiaAd(this);
                Bundle bundle1 = new Bundle();
                mFirebaseAnalytics.logEvent("delete", bundle1);
                // Deletion goes through MethodUltils together with the position and mainActivity
                // the caller set.
                methodUltils.deleteImage(position, new File(imageRecover.getFullPath()), mainActivity, this);
                break;

            case R.id.imgBack:
                adsUtils.showAdsInterstitiaAd2(this);
                onBackPressed();
                break;
            // OK hides the notice. After a delete it goes back; otherwise it opens HistoryActivity
            // and then leaves this screen.
            case R.id.okBtn:
                findViewById(R.id.noticeGroup).setVisibility(View.GONE);
                if (deletedPhoto){
                    adsUtils.showAdsInterstitiaAd2(this);
                    onBackPressed();
                }else {
                    startActivity(new Intent(this, HistoryActivity.class));
                    onBackPressed();
                }
                break;
        }
    }

    public void showNoticeRecover() {
        findViewById(R.id.noticeGroup).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.textNotice)).setText("PHOTO RESTORED TO ALBUM PHOTO RECOVER ON YOUR PHOTO APP");
    }

    public void showNoticeDelete(){
        // Marks the delete, so the OK button returns instead of opening history.
        deletedPhoto = true;
        findViewById(R.id.noticeGroup).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.textNotice)).setText("Image Deleted");
    }

    @Override
    public void onBackPressed() {
        // In video mode, playback is stopped and the player released before leaving. The catch
        // makes sure a throwing ad call or a null player still reaches super.onBackPressed.
        try {

            adsUtils.showAdsInterstitiaAd2(this);
            if (scanVideo){
                player.stop();
                player.release();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // A screen closed or recreated without Back releases its player here.
        if (player != null && !player.isReleased()) {
            player.release();
        }
        super.onDestroy();
    }
}
