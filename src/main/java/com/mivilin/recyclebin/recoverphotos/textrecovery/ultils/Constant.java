/*
 * Shared string constants: a preferences file name, preference keys, an asset URL prefix, a folder
 * name and theme identifiers.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery.ultils;

public class Constant {
    /**
     * Preferences file name that AppsUninstallReceiver opens in private mode.
     */
    public static final String PRE_RESTORE = "share_pre_restore";
    public static final String THE_FIRST = "first";
    /**
     * Prefix of file URLs that address files packaged in the app's assets folder.
     */
    public static final String ASSETS_FILE = "file:///android_asset/";
    /**
     * The same folder name DetailImageRecovery writes as a literal when saving recovered photos.
     */
    public static final String PHOTO_RECOVERY = "Photo Recovery";
    public static final String APP_MODELS_OBJECT = "app_models_object";
    public static final String THEME_SELECTED = "theme_selected";
    public static final String THEME_DEFAULT = "theme_default";
    public static final String THEME_BLACK = "theme_black";
    public static final String THEME_PURPLE = "theme_purple";
    public static final String theme_ed145b = "theme_ed145b";
    public static final String THEME_7e85fb = "theme_7e85fb";
    public static final String THEME_GREEN= "theme_green";
    public static final String THEME_GRAY= "theme_gray";
    public static final String THEME_YELLOW= "theme_yellow";
    public static final String RATE_APP = "rate_recovery";
    public static final String theme_38ef7d = "theme_38ef7d";
    public static final String theme_5c49bd = "theme_5c49bd";
    public static final String theme_42a5f5 = "theme_42a5f5";
    public static final String theme_ffd200 = "theme_ffd200";

    public static final String PASS_SAVE = "pass_save";
    public static final String ENABLE_LOCK = "enable_lock";
}
