/*
 * One-method callback that AdInterstitalHelper calls when the interstitial flow ends.
 */
package com.lanviren.sun.misuss.pp.ads.mob

interface AdListener {
    fun adDimiss()
}
