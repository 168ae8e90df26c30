/*
 * Loads the saved theme from the shared preferences file, hides the title bar and status bar,
 * shows a fixed layout, and closes when the back image is tapped.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery.activitys;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.mivilin.recyclebin.recoverphotos.textrecovery.R;
import com.mivilin.recyclebin.recoverphotos.textrecovery.ultils.UtilsThemes;

/**
 * Opened from Settings ("want to save"): a titled screen in the saved theme with a way back.
 */
public class RecycleBinSettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the same preferences file in which the tests store theme_selected and the lock
        // keys, so a theme chosen elsewhere also colours this screen.
        SharedPreferences sharedPreferences = getSharedPreferences("share_pre_restore", Context.MODE_PRIVATE);
        // The theme is set before setContentView, so the inflated views pick up its colours.
        new UtilsThemes(this, sharedPreferences).onActivityCreateSetTheme(this);
        // A window feature must be requested before any content is added, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_recycle_bin_settings);
        // finish() returns to whichever screen started this one; the tests show that this is
        // Settings.
        findViewById(R.id.imgBack).setOnClickListener(view -> finish());
    }
}
