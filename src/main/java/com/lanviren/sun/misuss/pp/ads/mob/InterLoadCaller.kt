package com.lanviren.sun.misuss.pp.ads.mob

/**
 * Told whether an interstitial load requested by a show ended with an ad.
 */
interface InterLoadCaller {
    fun loadSucess(isSuc: Boolean)
}
