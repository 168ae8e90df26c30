// Stand-in for AppLovin's full-screen ad screen (com.applovin); it is never started.
package com.applovin.adview;

import android.app.Activity;

public class AppLovinFullscreenActivity extends Activity {
}
