// Stand-in for the ad wrapper's (com.ads.control) AdMob app-open manager: no ad is ever shown.
package com.ads.control.admob;

public class AppOpenManager {
    private static final AppOpenManager INSTANCE = new AppOpenManager();

    public static AppOpenManager getInstance() {
        return INSTANCE;
    }

    public void enableAppResume() {
    }

    public void disableAppResumeWithActivity(Class<?> activityClass) {
    }
}
