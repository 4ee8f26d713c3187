// Stand-in for Google Mobile Ads' AdListener: hears that an AdLoader's request failed.
package com.google.android.gms.ads;

public abstract class AdListener {
    public abstract void onAdFailedToLoad(LoadAdError loadAdError);
}
