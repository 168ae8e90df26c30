// Stand-in for the ad wrapper's (com.ads.control) native ad; none is ever loaded.
package com.ads.control.ads.wrapper;

public class ApNativeAd {
}
