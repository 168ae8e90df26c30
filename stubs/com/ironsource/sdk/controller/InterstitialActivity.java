// Stand-in for ironSource's ad screen (com.ironsource); it is never started.
package com.ironsource.sdk.controller;

import android.app.Activity;

public class InterstitialActivity extends Activity {
}
