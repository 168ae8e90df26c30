/*
 * Language picker that shows LanguageCode.languages as a two-column grid. Tapping a language
 * stores it in the view model and its code under "localeLanguage" in MMKV, then applies it through
 * the locale-helper delegate. That delegate is fed attachBaseContext, onCreate, onResume and
 * onPause so it can apply the locale. On the first resume English is forced and stored. The next
 * button stores "firstLanguage" as false, logs analytics, may show an interstitial and moves on to
 * IntroActivity.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.control.admob.Admob;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mivilin.recyclebin.recoverphotos.textrecovery.MyApplication;
import com.mivilin.recyclebin.recoverphotos.textrecovery.R;
import com.mivilin.recyclebin.recoverphotos.textrecovery.adapters.Adapter_language;
import com.mivilin.recyclebin.recoverphotos.textrecovery.adapters.ILanguageAdapter;
import com.mivilin.recyclebin.recoverphotos.textrecovery.models.LanguageViewModel;
import com.mivilin.recyclebin.recoverphotos.textrecovery.ultils.AdsUtils;
import com.mivilin.recyclebin.recoverphotos.textrecovery.ultils.LanguageCode;
import com.zeugmasolutions.localehelper.LocaleAwareCompatActivity;
import com.zeugmasolutions.localehelper.LocaleHelper;
import com.zeugmasolutions.localehelper.LocaleHelperActivityDelegate;
import com.zeugmasolutions.localehelper.LocaleHelperActivityDelegateImpl;
import com.zeugmasolutions.localehelper.Locales;

import java.util.Locale;

public class MainLanguageActivity extends LocaleAwareCompatActivity implements ILanguageAdapter {

    /**
     * Comes from ViewModelProvider, so it survives configuration changes that recreate this
     * activity; it holds the chosen language and the first-run flag.
     */
    private LanguageViewModel viewModel;
    private Adapter_language adapter_language;
    private AdsUtils adsUtils;
    private Context context;

    /**
     * Created when the field is set up, so it exists before attachBaseContext, which Android calls
     * before onCreate.
     */
    private final LocaleHelperActivityDelegate localeDelegate = new LocaleHelperActivityDelegateImpl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_language);
        Bundle bundle = new Bundle();
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("activity_main_language", bundle);
        Admob.getInstance().loadSmallNative(this, getString(R.string.Native_ID));
        adsUtils = new AdsUtils(this);
        if (AdsUtils.interstitialAdApplovin == null) {
            adsUtils.loadAdsinterstitialApplovin();
        }
        if (AdsUtils.mInterstitialAd == null) {
            adsUtils.buildAdsInterstitiMain();
        }
        // Unlike the two loads above, the IronSource interstitial is requested every time without
        // a readiness check.
        adsUtils.loadAdsinterstitialIronSource();

        Log.d("bacdz", "onCreate");

        localeDelegate.onCreate(this);

        viewModel = new ViewModelProvider(this).get(LanguageViewModel.class);

        RecyclerView recyclerView = findViewById(R.id.recyclerview);

        // This activity is passed as the ILanguageAdapter listener, so language taps come back to
        // onItemClick2.
        adapter_language = new Adapter_language(LanguageCode.languages, getApplicationContext(), this);
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        recyclerView.setAdapter(adapter_language);


        findViewById(R.id.bt_next).setOnClickListener(v -> {
            MyApplication.mmkv.encode("firstLanguage", false);
            FirebaseAnalytics.getInstance(MainLanguageActivity.this).logEvent("language", bundle);
            FirebaseAnalytics.getInstance(MainLanguageActivity.this).logEvent("activity_main_language_bt_next", bundle);
            // The interstitial appears only while the static enable_inter flag is set.
            if (AdsUtils.enable_inter) {
                AdsUtils adsUtils = new AdsUtils(MainLanguageActivity.this);
                adsUtils.showAdsInterstitiaAdNow(this);
            }
            startActivity(new Intent(MainLanguageActivity.this, IntroActivity.class));
            // Finishing keeps Back from returning to the picker.
            finish();

        });

    }

    @Override
    public void onItemClick(int i) {


    }

    /**
     * Takes the language name s, stores it in the view model, saves its code from
     * LanguageCode.getLanguageCode and applies the Locale that AdsUtils.convertLanguage maps it
     * to.
     */
    @Override
    public void onItemClick2(String s) {
        Log.d("bacdz", s + "/" + AdsUtils.convertLanguage(s));
        viewModel.setLanguage(s);
        MyApplication.mmkv.encode("localeLanguage", LanguageCode.getLanguageCode(s));
        updateLocale(AdsUtils.convertLanguage(s));
    }



    @Override
    public AppCompatDelegate getDelegate() {
        return super.getDelegate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context so resources resolve in the stored locale before any view is
        // inflated.
        super.attachBaseContext(localeDelegate.attachBaseContext(base));
    }

    @Override
    protected void onResume() {
        Log.d("bacdz", "onResume");
        super.onResume();

        localeDelegate.onResumed(this);
        // Highlights the view model's language by its index in LanguageCode.languages; a language
        // not in the list gives -1.
        adapter_language.setSelected(LanguageCode.languages.indexOf(viewModel.getLanguage()));
        adapter_language.notifyDataSetChanged();

        // First resume only: English is applied and stored, then the flag is cleared in the view
        // model, so later resumes, including after recreation, keep the user's choice.
        if (viewModel.getFirst()) {
            updateLocale(Locales.INSTANCE.getEnglish());
            MyApplication.mmkv.encode("localeLanguage", "en");
            viewModel.setFirst(false);
        }
    }

    @Override
    protected void onPause() {
        Log.d("bacdz", "onPause");
        super.onPause();

        localeDelegate.onPaused();
    }

    /**
     * Contexts made for a new configuration pass through the locale helper so they carry the
     * chosen locale.
     */
    @Override
    public Context createConfigurationContext(Configuration overrideConfiguration) {
        Context context = super.createConfigurationContext(overrideConfiguration);
        return LocaleHelper.INSTANCE.onAttach(context);
    }

    /**
     * The application context is likewise wrapped by the delegate, so the adapter built with it
     * sees the chosen locale.
     */
    @Override
    public Context getApplicationContext() {
        return localeDelegate.getApplicationContext(super.getApplicationContext());
    }

    @Override
    public void updateLocale(Locale locale) {
        localeDelegate.setLocale(this, locale);
    }


}
