// Stand-in for an ad network's full-screen ad screen (AdColony); it is never started.
package com.adcolony.sdk;

import android.app.Activity;

public class AdColonyInterstitialActivity extends Activity {
}
