// Stand-in for an ad network's full-screen ad screen (Pangle); it is never started.
package com.bytedance.sdk.openadsdk.activity;

import android.app.Activity;

public class TTFullScreenVideoActivity extends Activity {
}
