// Stand-in for the ad wrapper's (com.ads.control) ad error.
package com.ads.control.ads.wrapper;

public class ApAdError {
}
