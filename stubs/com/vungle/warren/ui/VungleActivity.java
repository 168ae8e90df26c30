// Stand-in for an ad network's full-screen ad screen (Vungle); it is never started.
package com.vungle.warren.ui;

import android.app.Activity;

public class VungleActivity extends Activity {
}
