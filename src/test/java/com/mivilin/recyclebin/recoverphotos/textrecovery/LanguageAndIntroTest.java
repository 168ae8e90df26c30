/*
 * Runs a first launch through the splash into the language picker. It taps a language cell, checks
 * that the screen is recreated in the new locale and that the code is stored, then goes on to the
 * intro and the main screen and checks that the next launch skips the picker. A second test checks
 * that every label in LanguageCode stores the same code as the locale that
 * AdsUtils.convertLanguage applies for it.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivilin.recyclebin.recoverphotos.textrecovery.activitys.BeginActivity;
import com.mivilin.recyclebin.recoverphotos.textrecovery.activitys.IntroActivity;
import com.mivilin.recyclebin.recoverphotos.textrecovery.activitys.MainLanguageActivity;
import com.mivilin.recyclebin.recoverphotos.textrecovery.ultils.AdsUtils;
import com.mivilin.recyclebin.recoverphotos.textrecovery.ultils.LanguageCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Locale;

/** The language picker of a first run, then the intro. */
@RunWith(RobolectricTestRunner.class)
public class LanguageAndIntroTest {

    @Before
    public void setUp() {
        App.start();
    }

    /**
     * Under this host, the app's mmkv store is kept in the preferences file read here. The app
     * writes the keys localeLanguage and firstLanguage to it.
     */
    private static SharedPreferences mmkv() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mmkv.default", Context.MODE_PRIVATE);
    }

    private static ActivityController<MainLanguageActivity> picker() {
        App.open(BeginActivity.class);
        // 6000 ms covers the splash's five-second wait and the ad steps that follow it.
        App.idle(6000);
        // On a first run the splash must start the picker.
        return App.followController(MainLanguageActivity.class);
    }

    private static TextView cell(MainLanguageActivity activity, String label) {
        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        int position = LanguageCode.languages.indexOf(label);
        grid.scrollToPosition(position);
        // A RecyclerView creates view holders only when it is laid out, so without measure and
        // layout the holder lookup below returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // The cell's root view is the label's TextView, the view the adapter listens on, so
        // performClick reaches the adapter's tap handler.
        return (TextView) grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void pickALanguageThenGoOnToTheIntroAndTheScanScreen() {
        ActivityController<MainLanguageActivity> picker = picker();
        MainLanguageActivity activity = picker.get();
        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        // The picker shows two columns.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(LanguageCode.languages.size(), grid.getAdapter().getItemCount());
        // English is stored before any label is chosen.
        assertEquals("en", mmkv().getString("localeLanguage", null));

        // The new locale recreates the screen.
        cell(activity, "Deutsch").performClick();
        App.idle(0);
        // The locale change recreates the activity. The controller returns the new instance, so
        // the old reference must not be used any more.
        activity = picker.get();
        assertTrue(cell(activity, "Deutsch").isSelected());
        assertEquals("de", mmkv().getString("localeLanguage", null));
        // The chosen locale is applied to the new screen's resources.
        assertEquals("de", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());

        activity.findViewById(R.id.bt_next).performClick();
        App.idle(0);
        // Next marks the first run as done by storing firstLanguage as false.
        assertFalse(mmkv().getBoolean("firstLanguage", true));
        assertTrue(activity.isFinishing());
        IntroActivity intro = App.follow(IntroActivity.class);
        intro.findViewById(R.id.tvScanner).performClick();
        assertTrue(intro.isFinishing());
        MainActivity main = App.follow(MainActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rltScanRequest).getVisibility());

        // The choice is kept: the next launch skips the picker.
        App.open(BeginActivity.class);
        App.idle(6000);
        // Because firstLanguage is now false, the splash goes straight to the intro.
        assertEquals(IntroActivity.class.getName(), App.nextStarted().getComponent().getClassName());
    }

    @Test
    public void everyLabelIsStoredAsTheCodeOfTheLocaleItApplies() {
        for (String label : LanguageCode.languages) {
            Locale applied = AdsUtils.convertLanguage(label);
            // Both codes pass through Locale, so they get the same mapping of legacy codes such as
            // "he" and "id", and the comparison does not depend on that mapping.
            assertEquals(label, new Locale(LanguageCode.getLanguageCode(label)).getLanguage(), applied.getLanguage());
            // Only English may end in "en". A label that convertLanguage fails to match falls back
            // to English and fails here.
            assertTrue(label, label.equals("English") || !applied.getLanguage().equals("en"));
        }
        // Labels must be distinct, because indexOf would always find the first of any duplicates.
        assertEquals(LanguageCode.languages.size(), new HashSet<>(LanguageCode.languages).size());
    }
}
