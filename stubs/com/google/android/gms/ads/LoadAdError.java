// Stand-in for Google Mobile Ads' LoadAdError: the failure every load of the stand-in SDK reports.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
