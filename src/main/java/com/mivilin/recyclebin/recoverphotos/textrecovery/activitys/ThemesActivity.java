/*
 * Lets the user pick a colour theme from a grid and applies it right away. onCreate applies the
 * stored theme before any view is inflated, loads any missing interstitial ads and shows one, then
 * builds the screen in findView. The grid position of a tapped item is saved under
 * "theme_selected" in the "share_pre_restore" preferences and handed to UtilsThemes. That same
 * stored value is read back as the highlighted entry the next time the screen opens. The back
 * button shows another interstitial before the screen is left.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery.activitys;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mivilin.recyclebin.recoverphotos.textrecovery.R;
import com.mivilin.recyclebin.recoverphotos.textrecovery.adapters.ThemesAdapter;
import com.mivilin.recyclebin.recoverphotos.textrecovery.models.ThemeModel;
import com.mivilin.recyclebin.recoverphotos.textrecovery.ultils.AdsUtils;
import com.mivilin.recyclebin.recoverphotos.textrecovery.ultils.MethodUltils;
import com.mivilin.recyclebin.recoverphotos.textrecovery.ultils.UtilsThemes;

import java.util.ArrayList;

public class ThemesActivity extends AppCompatActivity implements View.OnClickListener {
    private GridView grvThemes;
    private ThemesAdapter themesAdapter;
    private ArrayList<ThemeModel> listThemes;
    private AdsUtils adsUtils;
    private Toast toastSelect;

    private int theme_selected;
    private UtilsThemes utilsThemes;
    private SharedPreferences sharedPreferences;
    private MethodUltils methodUltils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Themes
        sharedPreferences = getSharedPreferences("share_pre_restore", MODE_PRIVATE);
        utilsThemes = new UtilsThemes(ThemesActivity.this, sharedPreferences);
        // The theme is applied before setContentView so that the inflated views pick up its
        // colours.
        utilsThemes.onActivityCreateSetTheme(this);

        adsUtils = new AdsUtils(this);
        // Each ad is loaded only when this AdsUtils instance holds none, and a separate new
        // AdsUtils instance is then used to show one.
        if (adsUtils.mInterstitialAd == null) {
            adsUtils.buildAdsInterstitiMain();
        }
        if (adsUtils.interstitialAdApplovin == null) {
            adsUtils.loadAdsinterstitialApplovin();
        }
        new AdsUtils(ThemesActivity.this).showAdsInterstitiaAd(this);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_themes_activity);
        findView();
    }

    private void findView() {
        methodUltils = new MethodUltils(ThemesActivity.this);
        // Falls back to UtilsThemes.THEME_7e85fb when nothing has been saved yet. The value is
        // passed to the adapter as the entry to highlight.
        theme_selected = methodUltils.getInt("theme_selected", UtilsThemes.THEME_7e85fb, sharedPreferences);
        grvThemes = findViewById(R.id.grvThemes);

        findViewById(R.id.imgBack).setOnClickListener(this);

        listThemes = methodUltils.listThemeColor(ThemesActivity.this);
        themesAdapter = new ThemesAdapter(listThemes, ThemesActivity.this, theme_selected);
        grvThemes.setAdapter(themesAdapter);

        // Toast selected
        View layout = getLayoutInflater().inflate(R.layout.layout_toast,
                findViewById(R.id.toast_layout_root));
        // The custom toast is built once from the inflated layout, placed 40 px above the bottom
        // edge, and reused on every tap.
        toastSelect = new Toast(this.getApplicationContext());
        toastSelect.setGravity(Gravity.BOTTOM, 0, 40);
        toastSelect.setDuration(Toast.LENGTH_LONG);
        toastSelect.setView(layout);

        grvThemes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The highlight is moved first, then the grid position is saved before
                // changeToTheme runs, so the stored index already matches the theme being applied.
                themesAdapter.changesData(position);
                toastSelect.show();
                methodUltils.saveInt("theme_selected", position, sharedPreferences);

                // Change Theme
                utilsThemes.changeToTheme(ThemesActivity.this, position);
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                // A new AdsUtils instance shows the second interstitial variant, after which the
                // screen is left through onBackPressed and finish.
                new AdsUtils(ThemesActivity.this).showAdsInterstitiaAd2(this);
                onBackPressed();
                finish();
                break;
        }
    }
}
