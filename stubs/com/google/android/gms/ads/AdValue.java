// Stand-in for Google Mobile Ads' paid value (com.google.android.gms.ads): none is ever paid.
package com.google.android.gms.ads;

public class AdValue {
}
