/*
 * Connects the billing client, loads subscription product details and turns their offers into
 * SubInfo price entries for SubUtils, and reacts to purchase updates. register must run first: it
 * builds the client with the purchase listener and, only after setup reports OK, queries
 * SubUtils.pre_product_id on IOThread. Query results pass through handleSubscriptionOffers, which
 * fills trail_free and SubUtils.modelPriceList, while the details are appended to productDetails
 * and shared as SubUtils.productList. Purchase updates store VIP state and an expiry date in
 * SPUtils, acknowledge eligible purchases and post a sticky EventSubResult that carries the
 * PAYSTATE ordinal.
 */
package com.lanviren.sun.misuss.pp.utils.pay

import android.app.Application
import android.text.TextUtils

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.lanviren.sun.misuss.pp.model.bean.EventSubResult
import com.lanviren.sun.misuss.pp.model.bean.SubInfo
import com.lanviren.sun.misuss.pp.service.IOThread

import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.async

import org.greenrobot.eventbus.EventBus

object SubManager {

  /**
   * Stays null until register runs, and every call goes through ?., so billing calls made before
   * then do nothing.
   */
  var billingClient:BillingClient? = null
  private var purchasesUpdatedListener: PurchasesUpdatedListener?=null
  /**
   * Collects the details from every successful query; entries are only appended, never removed.
   */
  var productDetails = mutableListOf<ProductDetails>()

  private val TAG = "xx"
  enum class PAYSTATE{
    SUCCESS,CANCEL
  }
  /**
   * Maps a base plan id to whether a promotional offer on that plan has a trial; it is kept across
   * queries and read when plan entries are built.
   */
  val trail_free = HashMap<String, Boolean>()

  fun register(application: Application) {
    // On an OK result, purchases are first processed and acknowledged, then each PURCHASED one
    // saves VIP state and the computed expiry as an MM/dd/yyyy string. Any other code, cancelled
    // or not, posts CANCEL.
    val listener = PurchasesUpdatedListener { billingResult, list ->
      if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
        // An OK result with a null or empty list posts nothing.
        if (!list.isNullOrEmpty()) {
          processPurchases(list)
          for (purchase in list) {
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
              val s = TimeUtils.millis2String(SubUtils.caculateExpiryTime(purchase), "MM/dd/yyyy")
              ToastUtils.showLong("Subscribe Success!")
              SPUtils.getInstance().put(SubUtils.key_is_vip, true)
              SPUtils.getInstance().put(SubUtils.key_is_validate_time, s)
              sendMsg(PAYSTATE.SUCCESS)
            }
          }
        }
      } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
        sendMsg(PAYSTATE.CANCEL)

      } else {
        sendMsg(PAYSTATE.CANCEL)
      }
    }
    purchasesUpdatedListener = listener
    billingClient = BillingClient.newBuilder(application)
      .setListener(listener)
      .build()
    // onBillingServiceDisconnected does nothing, so no reconnect is attempted.
    billingClient?.startConnection(object : BillingClientStateListener {
      override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
          IOThread.async {
            batchloadDetailProductByIdsAll(listOf(SubUtils.pre_product_id))
          }
        }
      }

      override fun onBillingServiceDisconnected() {
      }
    })
  }


  /**
   * Builds one SUBS entry per id and sends a single query for all of them. Offers are parsed only
   * on an OK code, but the details are appended whenever the returned list is non-empty.
   */
  fun batchloadDetailProductByIdsAll(
    all_ids: List<String>
  ) {
    val products: ArrayList<QueryProductDetailsParams.Product> = ArrayList()
    all_ids.forEach { productId ->
      val product: QueryProductDetailsParams.Product =
        QueryProductDetailsParams.Product.newBuilder().setProductId(productId)
          .setProductType(BillingClient.ProductType.SUBS).build()
      products.add(product)
    }
    val params: QueryProductDetailsParams = QueryProductDetailsParams
      .newBuilder().setProductList(products)
      .build()
    // 调用queryProductDetailsAsync来获取商品详情
    billingClient?.queryProductDetailsAsync(params) { billingResult, temp_productDetailsList ->
      if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
        for (productDetails in temp_productDetailsList.productDetailsList) {
          val offerDetails = productDetails.subscriptionOfferDetails
          if (offerDetails != null) {
            this.handleSubscriptionOffers(offerDetails)
          }
        }
      }
      if (temp_productDetailsList.productDetailsList.isNotEmpty()) {
        productDetails.addAll(temp_productDetailsList.productDetailsList)
        SubUtils.productList = this.productDetails
      }
    }
  }

  private fun handleSubscriptionOffers(offerDetails: List<ProductDetails.SubscriptionOfferDetails>) {
    val offers = mutableListOf<SubInfo>()
    for (details in offerDetails) {
      val offerId = details.offerId
      val pricingPhases = details.pricingPhases.pricingPhaseList
      // Only the first pricing phase supplies the price, period and currency, so each offer must
      // have at least one phase.
      val p = pricingPhases[0]
      val planId = details.basePlanId
      val planToken = details.offerToken
      val phases = details.pricingPhases.pricingPhaseList
      // P3D is the ISO 8601 three-day period. It counts as a trial in any phase, as does any tag
      // that contains "trial" in any letter case.
      val hasP3D = phases.any { it.billingPeriod == "P3D" }
      //需要检查多个体验标签
      val offerTags = details.offerTags
      val hasTrialTag = offerTags.any {
        !TextUtils.isEmpty(it) && it.lowercase(Locale.ROOT).contains("trial")
      }
      val model = SubInfo().apply {
        this.planPrice = p.formattedPrice
        // For example, P1M gives planUnit "Monthly" and planPeriod "Monthly Plan"; an unmatched
        // period gives " Plan".
        this.planPeriod = parseBillingPeriod(pricingPhases[0].billingPeriod) + " Plan"
        this.planId = planId
        this.planUnit = parseBillingPeriod(pricingPhases[0].billingPeriod)
        this.planToken = planToken
        this.planHasTrial = hasP3D || hasTrialTag
        this.planCurrent = pricingPhases[0].priceCurrencyCode
        this.planPriceAmountMicros = pricingPhases[0].priceAmountMicros
      }
      // Offers with no offerId are base plans and become list entries. Offers with an offerId only
      // record trial info under their basePlanId.
      if (TextUtils.isEmpty(offerId)) {
        offers.add(model)
      } else {
        //带offerId的优惠只记录其基础方案是否有体验
        if (!TextUtils.isEmpty(offerId) && !TextUtils.isEmpty(planId)) {
          trail_free[planId] = hasP3D || hasTrialTag

        }
      }
    }
    // Flags are applied after the loop, so a promotional offer listed after its base plan still
    // counts. This replaces the base plan's own check, so a plan with no promotional offer ends up
    // false.
    for (i in offers) {
      val currentHasTrial = trail_free[i.planId] ?: false
      i.planHasTrial = currentHasTrial
    }
    // Replaces the whole list on each query.
    SubUtils.modelPriceList = offers
  }

  fun parseBillingPeriod(billingPeriod: String) = when (billingPeriod) {
    "P1Y" -> "Yearly"
    "P1M" -> "Monthly"
    "P1W" -> "Weekly"
    "P1D" -> "Daily"
    else -> {
      ""
    }
  }

  /**
   * Returns the token of the first offer whose base plan matches, or of the first offer of any
   * plan when basePlanId is null or empty. It returns null when there are no offers or none match.
   */
  fun findOfferToken(
    productDetails: ProductDetails,
    basePlanId: String?
  ): String? {
    val offerDetails = productDetails.subscriptionOfferDetails
    return offerDetails?.firstOrNull {
      TextUtils.isEmpty(basePlanId) || TextUtils.equals(
        it.basePlanId,
        basePlanId
      )
    }?.offerToken
  }

  /**
   * Finds the base offer, one with an empty offerId, for the plan. When nothing matches or there
   * are no offers, it also falls back to 0.
   */
  fun findOfferIndex(
    productDetails: ProductDetails,
    basePlanId: String?
  ): Int {
    val offerDetails = productDetails.subscriptionOfferDetails
    offerDetails?.forEachIndexed { index, offer ->
      if (TextUtils.equals(offer.basePlanId, basePlanId) && TextUtils.isEmpty(offer.offerId)) {
        return index
      }
    }
    return 0
  }

  private fun processPurchases(purchases: List<Purchase>) {
    // Keeps auto-renewing purchases plus any others bought less than three days ago; if none
    // remain, nothing is posted or acknowledged.
    var purchaseList =
      purchases.filter { it.isAutoRenewing || isWithinGracePeriod(it) }
    if (purchaseList.isEmpty()){
      return
    }
    for (purchase in purchaseList){
      if (Purchase.PurchaseState.PURCHASED == purchase.purchaseState){
        sendMsg(PAYSTATE.SUCCESS)
      }
      if(!purchase.isAcknowledged){
        acknowledgePurchase(purchase)
      }
    }
  }

  private fun acknowledgePurchase(purchase: Purchase) {
    val ackPurchaseParams = AcknowledgePurchaseParams.newBuilder()
      .setPurchaseToken(purchase.purchaseToken).build()
    billingClient?.acknowledgePurchase(ackPurchaseParams){
        billingResult ->
      billingResult.responseCode
    }
  }

  /**
   * Example: a purchase made at time T passes until T + 259,200,000 ms. The window is measured
   * from purchaseTime, not from an expiry date.
   */
  private fun isWithinGracePeriod(purchase: Purchase): Boolean {
    val gracePeriodMillis = TimeUnit.DAYS.toMillis(3)  //延长3天
    val currentTime = System.currentTimeMillis()
    val expiryTime = purchase.purchaseTime + gracePeriodMillis
    return currentTime < expiryTime
  }

  /**
   * The sticky post lets a subscriber that registers later still receive the last result; SUCCESS
   * sends 0 and CANCEL sends 1.
   */
  fun sendMsg(state : PAYSTATE) {
    EventBus.getDefault().postSticky(EventSubResult().apply {
      this.payState = state.ordinal
    })
  }
}
