/*
 * Works out when a Play Billing subscription purchase stops being valid, using a subscription
 * period kept in SPUtils rather than anything read from the purchase. caculateExpiryTime adds to
 * the purchase time a period that parserPeriodInMillis picks, and parserPeriodInMillis relies on
 * getSubscriptionSkuType to turn the stored text into weekly, monthly or yearly. The stored period
 * under key_is_period_type must be written before expiry is computed, or the result falls back to
 * seven days.
 */
package com.lanviren.sun.misuss.pp.utils.pay

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.SPUtils
import com.lanviren.sun.misuss.pp.model.bean.SubInfo

import java.util.ArrayList
import java.util.concurrent.TimeUnit

object SubUtils {
    /**
     * Shared mutable lists start empty and are replaced as a whole by assigning a new list.
     */
    var productList: List<ProductDetails> = ArrayList()
    var modelPriceList: List<SubInfo> = ArrayList()

    val pre_product_id = "sub_pot"

    val key_is_vip = "cstvp"
    val key_is_period_type = "xxxt"
    val key_is_validate_time = "xxme"
    val key_last_index_product = "xxpp2"


    /**
     * For example, a stored "Premium_Yearly" gives purchaseTime plus 365 days, and 368 days if the
     * purchase is auto-renewing and in the PURCHASED state.
     */
    fun caculateExpiryTime(purchase: Purchase): Long {
        // 获取购买时的基础时间
        val purchaseTimeMillis = purchase.purchaseTime

        // 根据保存的订阅类型确定订阅周期
        val validityPeriodMillis = parserPeriodInMillis(purchase)

        val expiryTimeMillis = purchaseTimeMillis + validityPeriodMillis

        // 自动续订且已购买时，额外加三天宽限期
        if (purchase.isAutoRenewing && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            return expiryTimeMillis + TimeUnit.DAYS.toMillis(3)
        }

        return expiryTimeMillis
    }

    private fun parserPeriodInMillis(purchase: Purchase): Long {
        // A missing preference reads as an empty string, which matches no keyword and so maps to
        // seven days.
        return when (getSubscriptionSkuType(SPUtils.getInstance().getString(key_is_period_type, "").lowercase())  ) {
            "weekly"  -> TimeUnit.DAYS.toMillis(7)
            "monthly"  -> TimeUnit.DAYS.toMillis(30)
            "yearly"  -> TimeUnit.DAYS.toMillis(365)
            else -> TimeUnit.DAYS.toMillis(7) // 默认值
        }
    }


    private fun getSubscriptionSkuType(productId: String): String {
        return when {
            // Checks run in order, so a text containing both "monthly" and "yearly" resolves to
            // monthly.
            productId.contains("monthly") -> "monthly"
            productId.contains("yearly") -> "yearly"
            productId.contains("weekly") -> "weekly"
            else -> "weekly" // 默认值
        }
    }



}
