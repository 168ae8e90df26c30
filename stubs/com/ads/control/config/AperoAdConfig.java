// Stand-in for the ad wrapper's (com.ads.control) configuration: it only keeps what it is given.
package com.ads.control.config;

import java.util.ArrayList;
import java.util.List;

public class AperoAdConfig {
    public static final int PROVIDER_ADMOB = 0;
    public static final int PROVIDER_MAX = 1;

    private int mediationProvider = PROVIDER_ADMOB;
    private List<String> listDeviceTest = new ArrayList<>();

    public void setMediationProvider(int mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    public int getMediationProvider() {
        return mediationProvider;
    }

    /** Adjust attribution is a server service; nothing is sent. */
    public void enableAdjust(String token, String eventNameAdRevenue) {
    }

    public void setListDeviceTest(List<String> listDeviceTest) {
        this.listDeviceTest = listDeviceTest;
    }
}
