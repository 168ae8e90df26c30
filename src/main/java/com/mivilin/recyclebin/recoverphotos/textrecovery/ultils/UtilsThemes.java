/*
 * Turns the int stored under "theme_selected" into a style resource and applies it to an activity.
 * onActivityCreateSetTheme needs to run before the activity inflates its views, because setTheme
 * does not restyle views that already exist. changeToTheme restarts MainActivity with a
 * "ChangeTheme" extra so that the stored theme gets applied again. Values 0 to 7 have named
 * constants, and 8 to 10 appear as literals in the switch.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery.ultils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.mivilin.recyclebin.recoverphotos.textrecovery.MainActivity;
import com.mivilin.recyclebin.recoverphotos.textrecovery.R;

public class UtilsThemes {

    /**
     * Each is named after the style that its value selects.
     */
    public static final int THEME_38ef7d    = 0;
    public static final int THEME_ffd200    = 1;
    public static final int THEME_ed145b    = 2;
    public static final int THEME_PURPLE    = 3;
    public static final int THEME_7e85fb    = 4;
    public static final int THEME_GRAY      = 5;
    public static final int THEME_5c49bd    = 6;
    public static final int THEME_42a5f5    = 7;



    private Context context;
    private SharedPreferences sharedPreferences;

    /**
     * Static, so all instances share it, and each call to onActivityCreateSetTheme overwrites it
     * with the value read from preferences.
     */
    private static int sTheme;

    public UtilsThemes(Context context, SharedPreferences sharedPreferences){
        this.context = context;
        this.sharedPreferences = sharedPreferences;
    }


    /**
     * Finish the Activity and restart MainActivity, flagged as a theme change.
     */
    public void changeToTheme(Activity activity, int theme)
    {
        activity.finish();
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("ChangeTheme",true);
        activity.startActivity(intent);
    }

    /** Set the theme of the activity, according to the configuration. */
    public void onActivityCreateSetTheme(Activity activity)
    {
        // When nothing is stored, the default 4 selects theme_7e85fb.
        sTheme = sharedPreferences.getInt("theme_selected",THEME_7e85fb);
        switch (sTheme)
        {
            // A value outside 0 to 10, such as 11 or -1, falls through to theme_38ef7d.
            default:
            case THEME_38ef7d:
                activity.setTheme(R.style.theme_38ef7d);
                break;
            case THEME_ffd200:
                activity.setTheme(R.style.theme_ffd200);
                break;
            case THEME_ed145b:
                activity.setTheme(R.style.theme_ed145b);
                break;
            case THEME_PURPLE:
                activity.setTheme(R.style.theme_Purple);
                break;
            case THEME_7e85fb:
                activity.setTheme(R.style.theme_7e85fb);
                break;
            case THEME_GRAY:
                activity.setTheme(R.style.theme_gray);
                break;
            case THEME_5c49bd:
                activity.setTheme(R.style.theme_5c49bd);
                break;
            case THEME_42a5f5:
                activity.setTheme(R.style.theme_42a5f5);
                break;
            // Values 8, 9 and 10 match the yellow, black and green entries at the same positions
            // in MethodUltils.listThemeColor.
            case 8:
                activity.setTheme(R.style.theme_yellow);
                break;
            case 9:
                activity.setTheme(R.style.theme_black);
                break;
            case 10:
                activity.setTheme(R.style.theme_green);
                break;
        }
    }
}
