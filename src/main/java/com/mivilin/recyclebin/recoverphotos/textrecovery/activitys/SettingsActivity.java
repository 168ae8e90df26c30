/*
 * Settings screen with rows for the recycle bin options, the screen lock and auto clean. The lock
 * state is the "enable_lock" boolean in the "share_pre_restore" preferences, read through
 * MethodUltils. onResume redraws the lock label and switch from that value, so a change made on a
 * PIN screen shows on return. The lock row and its switch both open CheckPassToOffLockActivity
 * when the lock is on and SetPassWordActivity when it is off.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mivilin.recyclebin.recoverphotos.textrecovery.R;
import com.mivilin.recyclebin.recoverphotos.textrecovery.ultils.AdsUtils;
import com.mivilin.recyclebin.recoverphotos.textrecovery.ultils.MethodUltils;
import com.mivilin.recyclebin.recoverphotos.textrecovery.ultils.UtilsThemes;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener {
    private UtilsThemes utilsThemes;
    private MethodUltils methodUltils;
    private SharedPreferences sharedPreferences;
    private TextView tvStatusLockScreen, tvSetAutoClean;
    private ImageView imgStatusLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same preferences file as SetPassWordActivity; the theme is applied before
        // setContentView.
        sharedPreferences = getSharedPreferences("share_pre_restore", Context.MODE_PRIVATE);
        utilsThemes = new UtilsThemes(this, sharedPreferences);
        utilsThemes.onActivityCreateSetTheme(this);
        AdsUtils adsUtils = new AdsUtils(this);
        adsUtils.showAdsInterstitiaAd(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_settings_activity);
        findView();
    }

    private void findView() {

        // Created during onCreate, so it exists by the time onResume reads the lock flag.
        methodUltils = new MethodUltils(this);
        findViewById(R.id.imgBack).setOnClickListener(this);
        findViewById(R.id.lnlWantToSave).setOnClickListener(this);
        findViewById(R.id.lnlLockScreen).setOnClickListener(this);
        findViewById(R.id.lnlAutoClean).setOnClickListener(this);
        tvStatusLockScreen = findViewById(R.id.tvStatusLockScreen);
        tvSetAutoClean = findViewById(R.id.tvSetAutoClean);
        imgStatusLock = findViewById(R.id.imgStatusLock);
        imgStatusLock.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The default is false, so a missing key shows "Off" with the off switch.
        if (methodUltils.getBoolean("enable_lock", false, sharedPreferences)) {
            tvStatusLockScreen.setText("On");
            imgStatusLock.setImageResource(R.drawable.switch_on);
        } else {
            tvStatusLockScreen.setText("Off");
            imgStatusLock.setImageResource(R.drawable.switch_off);
        }


    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                AdsUtils adsUtils = new AdsUtils(this);
                adsUtils.showAdsInterstitiaAd2(this);
                onBackPressed();
                finish();
                break;

            // Opens RecycleBinSettingsActivity and keeps this screen on the back stack.
            case R.id.lnlWantToSave:
                startActivity(new Intent(this, RecycleBinSettingsActivity.class));
                break;
            case R.id.lnlLockScreen:
                // The flag is read again on each tap, so the choice follows the stored value
                // rather than the label.
                if (methodUltils.getBoolean("enable_lock", false, sharedPreferences)) {
                    startActivity(new Intent(this, CheckPassToOffLockActivity.class));
                } else {
                    startActivity(new Intent(this, SetPassWordActivity.class));
                }
                break;
            case R.id.imgStatusLock:
                if (methodUltils.getBoolean("enable_lock", false, sharedPreferences)) {
                    startActivity(new Intent(this, CheckPassToOffLockActivity.class));
                } else {
                    startActivity(new Intent(this, SetPassWordActivity.class));
                }
                break;

        }
    }

}
