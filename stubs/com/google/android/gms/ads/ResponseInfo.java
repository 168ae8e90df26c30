// Stand-in for Google Mobile Ads' response details (com.google.android.gms.ads).
package com.google.android.gms.ads;

public class ResponseInfo {
    public String getMediationAdapterClassName() {
        return null;
    }
}
