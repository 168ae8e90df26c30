// Stand-in for an ad network's full-screen ad screen (Unity Ads); it is never started.
package com.unity3d.services.ads.adunit;

import android.app.Activity;

public class AdUnitTransparentActivity extends Activity {
}
