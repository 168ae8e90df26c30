/*
 * Drives Settings, the PIN screens and Themes through their real views. A PIN is typed on the
 * keypad, and the test reads the toasts and the drawables of the filled dots. The lock and theme
 * state all lives in the share_pre_restore file: enable_lock, pass_save and theme_selected.
 * Setting a PIN always takes two screens: SetPassWordActivity passes the digits as the sendPass
 * extra to CheckPassToSaveActivity, which saves only when they match.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.util.TypedValue;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.mivilin.recyclebin.recoverphotos.textrecovery.activitys.BeginActivity;
import com.mivilin.recyclebin.recoverphotos.textrecovery.activitys.CheckPassBeginActivity;
import com.mivilin.recyclebin.recoverphotos.textrecovery.activitys.CheckPassToChangePassActivity;
import com.mivilin.recyclebin.recoverphotos.textrecovery.activitys.CheckPassToOffLockActivity;
import com.mivilin.recyclebin.recoverphotos.textrecovery.activitys.CheckPassToSaveActivity;
import com.mivilin.recyclebin.recoverphotos.textrecovery.activitys.RecycleBinSettingsActivity;
import com.mivilin.recyclebin.recoverphotos.textrecovery.activitys.SetPassWordActivity;
import com.mivilin.recyclebin.recoverphotos.textrecovery.activitys.SettingsActivity;
import com.mivilin.recyclebin.recoverphotos.textrecovery.activitys.ThemesActivity;
import com.mivilin.recyclebin.recoverphotos.textrecovery.ultils.MethodUltils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Settings, setting a PIN, the PIN at start, lock off, changing the PIN, themes. */
@RunWith(RobolectricTestRunner.class)
public class LockAndThemeTest {
    /**
     * The index is the digit, so KEYS[7] is key7.
     */
    private static final int[] KEYS = {R.id.key0, R.id.key1, R.id.key2, R.id.key3, R.id.key4,
            R.id.key5, R.id.key6, R.id.key7, R.id.key8, R.id.key9};
    /**
     * Dots in display order. Only the count of filled dots is checked.
     */
    private static final int[] DOTS = {R.id.imgPass_01, R.id.imgPass_02, R.id.imgPass_03, R.id.imgPass_04};
    /**
     * The same file that the themed screens read theme_selected from.
     */
    private SharedPreferences preferences;

    @Before
    public void setUp() {
        App.start();
        preferences = RuntimeEnvironment.getApplication().getSharedPreferences("share_pre_restore", Context.MODE_PRIVATE);
    }

    private void saveLock(String pin) {
        // commit() writes at once, so a screen opened next reads the new lock.
        preferences.edit().putBoolean("enable_lock", true).putString("pass_save", pin).commit();
    }

    /** Taps the keypad's keys: digits, and 'x' for the delete key. */
    private static void type(Activity screen, String keys) {
        for (char key : keys.toCharArray()) {
            // key - '0' turns a digit into its index, so '7' taps key7. Only digits and 'x' are
            // allowed; any other character goes out of range.
            screen.findViewById(key == 'x' ? R.id.keyDelete : KEYS[key - '0']).performClick();
        }
        // One idle after all the taps runs whatever the handlers posted.
        App.idle(0);
    }

    /** How many PIN dots are filled. */
    private static int dots(Activity screen) {
        int filled = 0;
        for (int dot : DOTS) {
            ImageView view = screen.findViewById(dot);
            // Dots are compared by the drawable resource they were created from, which the shadow
            // records.
            if (shadowOf(view.getDrawable()).getCreatedFromResId() == R.drawable.icon_circle_pass_clicked) {
                filled++;
            }
        }
        return filled;
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static int colorPrimary(Activity screen) {
        TypedValue value = new TypedValue();
        // The colorPrimary attribute is resolved through the activity's theme, following
        // references, so data holds the final colour int.
        screen.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true);
        return value.data;
    }

    @Test
    public void settingsShowTheLockAndOpenItsScreens() {
        MainActivity main = App.open(MainActivity.class);
        ScanTest.click(main, R.id.lnlSetting);
        ActivityController<SettingsActivity> controller = App.followController(SettingsActivity.class);
        SettingsActivity settings = controller.get();
        ImageView lockSwitch = settings.findViewById(R.id.imgStatusLock);
        assertEquals("Off", App.text(settings, R.id.tvStatusLockScreen));
        // With no lock saved, the switch shows off.
        assertEquals(R.drawable.switch_off, shadowOf(lockSwitch.getDrawable()).getCreatedFromResId());
        // With the lock off, both the row and the switch start SetPassWordActivity.
        for (int control : new int[]{R.id.lnlLockScreen, R.id.imgStatusLock}) {
            settings.findViewById(control).performClick();
            assertEquals(SetPassWordActivity.class.getName(), App.nextStarted().getComponent().getClassName());
        }

        saveLock("1234");
        // Pause and resume make the screen read the lock again, so the saved PIN shows as On.
        controller.pause().resume();
        assertEquals("On", App.text(settings, R.id.tvStatusLockScreen));
        assertEquals(R.drawable.switch_on, shadowOf(lockSwitch.getDrawable()).getCreatedFromResId());
        // With the lock on, both controls start CheckPassToOffLockActivity.
        for (int control : new int[]{R.id.lnlLockScreen, R.id.imgStatusLock}) {
            settings.findViewById(control).performClick();
            assertEquals(CheckPassToOffLockActivity.class.getName(), App.nextStarted().getComponent().getClassName());
        }

        settings.findViewById(R.id.lnlWantToSave).performClick();
        RecycleBinSettingsActivity recycleBin = App.follow(RecycleBinSettingsActivity.class);
        recycleBin.findViewById(R.id.imgBack).performClick();
        assertTrue(recycleBin.isFinishing());
        settings.findViewById(R.id.imgBack).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void setAPinTwiceToTurnTheLockOn() {
        SettingsActivity settings = App.open(SettingsActivity.class);
        settings.findViewById(R.id.lnlLockScreen).performClick();
        SetPassWordActivity set = App.follow(SetPassWordActivity.class);
        type(set, "12");
        // Each digit fills one dot, and the delete key empties the last one.
        assertEquals(2, dots(set));
        type(set, "x");
        assertEquals(1, dots(set));
        // After 1, 2 and delete, the entry is "1". Typing 2, 3 and 4 makes "1234" and passes it
        // on; the 5 is a fifth digit and only brings up the toast.
        type(set, "2345");
        assertEquals("Only 4 digits", toast());
        assertTrue(set.isFinishing());
        Intent confirm = App.nextStarted();
        assertEquals("1234", confirm.getStringExtra("sendPass"));

        // Opening with the started intent hands this screen the sendPass extra.
        CheckPassToSaveActivity save = App.open(CheckPassToSaveActivity.class, confirm).get();
        // A PIN that does not match clears the dots, keeps the screen open and saves nothing.
        type(save, "5678");
        assertEquals("Wrong! Input again!", toast());
        assertEquals(0, dots(save));
        assertFalse(save.isFinishing());
        assertFalse(preferences.getBoolean("enable_lock", false));
        // 1, 2 and 9, then delete, then 3 and 4 give "1234", which matches and is saved.
        type(save, "129x34");
        assertEquals("Saved", toast());
        assertTrue(save.isFinishing());
        assertTrue(preferences.getBoolean("enable_lock", false));
        assertEquals("1234", preferences.getString("pass_save", null));
    }

    @Test
    public void withALockTheStartAsksForThePin() {
        saveLock("2468");
        App.open(BeginActivity.class);
        // 6000 ms lets the splash route, and with the lock on it goes to the PIN screen.
        App.idle(6000);
        CheckPassBeginActivity check = App.follow(CheckPassBeginActivity.class);
        // A wrong PIN clears the dots and starts nothing.
        type(check, "2467");
        assertEquals("Wrong. Input again!", toast());
        assertEquals(0, dots(check));
        assertNull(App.nextStarted());
        // The right PIN finishes the check screen and opens MainActivity.
        type(check, "2468");
        assertTrue(check.isFinishing());
        assertEquals(MainActivity.class.getName(), App.nextStarted().getComponent().getClassName());
    }

    @Test
    public void theRightPinTurnsTheLockOff() {
        saveLock("1357");
        // The controller is kept so that the screen can be resumed later and show the change.
        ActivityController<SettingsActivity> settings = App.open(SettingsActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        settings.get().findViewById(R.id.lnlLockScreen).performClick();
        CheckPassToOffLockActivity off = App.follow(CheckPassToOffLockActivity.class);
        type(off, "1358");
        assertEquals("Wrong. Input again!", toast());
        assertTrue(preferences.getBoolean("enable_lock", false));
        type(off, "1357");
        assertEquals("Disable lock", toast());
        assertTrue(off.isFinishing());
        assertFalse(preferences.getBoolean("enable_lock", true));
        // Turning the lock off leaves an empty string as the PIN, not a missing key.
        assertEquals("", preferences.getString("pass_save", null));
        settings.pause().resume();
        assertEquals("Off", App.text(settings.get(), R.id.tvStatusLockScreen));
    }

    @Test
    public void theRateDialogUnlocksChangingThePinFromTheDrawer() throws Exception {
        MainActivity main = App.open(MainActivity.class);
        ScanTest.scan(main);
        // The first scan clears the first flag and shows no rate dialog.
        assertFalse(preferences.getBoolean("first", true));
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ScanTest.click(main, R.id.lnlLocks);
        // Locks opens nothing until the rate dialog is answered Yes.
        assertNull(App.nextStarted());

        // The next scans offer the rate dialog until it is answered Yes.
        main.onBackPressed();
        ScanTest.scan(main);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.tvNoDialog).performClick();
        assertFalse(rate.isShowing());
        // No closes the dialog without storing rate_recovery, so the next scan offers the dialog
        // again.
        assertFalse(preferences.getBoolean("rate_recovery", false));
        main.onBackPressed();
        ScanTest.scan(main);
        rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.tvYesDialog).performClick();
        assertFalse(rate.isShowing());
        // Yes stores rate_recovery and opens the store page for this package.
        assertTrue(preferences.getBoolean("rate_recovery", false));
        Intent store = App.nextStarted();
        assertEquals(Uri.parse("market://details?id=" + main.getPackageName()), store.getData());
        main.onBackPressed();
        ScanTest.scan(main);
        // Once rate_recovery is set, a scan no longer shows the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ScanTest.click(main, R.id.lnlLocks);
        // With no lock saved, Locks starts setting a PIN.
        assertEquals(SetPassWordActivity.class.getName(), App.nextStarted().getComponent().getClassName());
        saveLock("1111");
        ScanTest.click(main, R.id.lnlLocks);
        // With a lock saved, Locks first asks for the current PIN.
        CheckPassToChangePassActivity change = App.follow(CheckPassToChangePassActivity.class);
        type(change, "1112");
        // A wrong current PIN clears the dots.
        assertEquals(0, dots(change));
        type(change, "1111");
        assertTrue(change.isFinishing());
        SetPassWordActivity set = App.follow(SetPassWordActivity.class);
        type(set, "2222");
        // The new PIN is typed twice, on the set screen and then on the save screen, before it
        // replaces the old one.
        type(App.follow(CheckPassToSaveActivity.class), "2222");
        assertEquals("2222", preferences.getString("pass_save", null));
    }

    @Test
    public void aChosenThemeRestartsTheFoldersInItsColour() throws Exception {
        ScanTest.make(new File(Environment.getExternalStorageDirectory(), "Camera"), "a.jpg", 1);
        MainActivity main = App.open(MainActivity.class);
        ScanTest.scan(main);
        ScanTest.click(main, R.id.lnlThemes);
        ThemesActivity themes = App.follow(ThemesActivity.class);
        GridView swatches = themes.findViewById(R.id.grvThemes);
        // Eleven swatches. With nothing stored, index 4 carries the check.
        assertEquals(11, swatches.getAdapter().getCount());
        for (int i = 0; i < 11; i++) {
            View check = swatches.getAdapter().getView(i, null, swatches).findViewById(R.id.imgCheck);
            assertEquals(i == 4 ? View.VISIBLE : View.GONE, check.getVisibility());
        }

        // Tapping swatch 8 stores 8, finishes Themes and starts MainActivity again in the new
        // theme.
        swatches.performItemClick(null, 8, 8);
        assertEquals(View.VISIBLE, swatches.getAdapter().getView(8, null, swatches).findViewById(R.id.imgCheck).getVisibility());
        assertEquals(8, preferences.getInt("theme_selected", -1));
        assertTrue(themes.isFinishing());
        MainActivity themed = App.follow(MainActivity.class);
        // Swatch 8 is the color_F57C00 colour.
        assertEquals(themes.getColor(R.color.color_F57C00), colorPrimary(themed));
        assertEquals(View.VISIBLE, themed.findViewById(R.id.drawer_layout).getVisibility());
        GridView folders = themed.findViewById(R.id.grvGroupImageRecovery);
        // The restarted screen rebuilds its folder list, one folder for the one file.
        assertEquals(1, folders.getAdapter().getCount());
        // Settings, opened now, also uses the chosen colour.
        assertEquals(themes.getColor(R.color.color_F57C00), colorPrimary(App.open(SettingsActivity.class)));
    }

    @Test
    public void eachThemeIndexOpensTheScreensInItsSwatchColour() {
        Context context = RuntimeEnvironment.getApplication();
        int[] swatches = new int[11];
        for (int i = 0; i < 11; i++) {
            // Index i of the list returned by listThemeColor is swatch i.
            swatches[i] = new MethodUltils(context).listThemeColor(context).get(i).getColor();
        }
        // With nothing stored, the screens use swatch 4, the same one Themes checks by default.
        assertEquals(swatches[4], colorPrimary(App.open(SetPassWordActivity.class)));
        for (int i = -1; i <= 11; i++) {
            preferences.edit().putInt("theme_selected", i).commit();
            // Stored values outside 0 to 10 fall back to swatch 0. For example, -1 and 11 give
            // swatches[0], while 8 gives swatches[8].
            int expected = swatches[i < 0 || i > 10 ? 0 : i];
            assertEquals("theme " + i, expected, colorPrimary(App.open(SettingsActivity.class)));
            assertEquals("theme " + i, expected, colorPrimary(App.open(CheckPassToChangePassActivity.class)));
        }
    }
}
