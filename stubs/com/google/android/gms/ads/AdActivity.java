// Stand-in for Google Mobile Ads' ad screen (com.google.android.gms.ads); it is never started.
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
