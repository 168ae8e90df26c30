// Stand-in for the ad wrapper's (com.ads.control) base application, with the configuration and
// test-device list that subclasses fill before initialising ads.
package com.ads.control.application;

import android.app.Application;

import com.ads.control.config.AperoAdConfig;

import java.util.ArrayList;
import java.util.List;

public class AdsMultiDexApplication extends Application {
    protected AperoAdConfig aperoAdConfig = new AperoAdConfig();
    protected List<String> listTestDevice = new ArrayList<>();
}
