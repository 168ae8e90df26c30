// Stand-in for an ad network's full-screen ad screen (InMobi); it is never started.
package com.inmobi.ads.rendering;

import android.app.Activity;

public class InMobiAdActivity extends Activity {
}
