/*
 * Shows a subscription page with a fixed benefits list, a list of plans copied from
 * SubUtils.modelPriceList and a button that starts a Google Play Billing purchase for the selected
 * plan. templateInitView builds the views, fills dataPriceList and selects its first entry as
 * currentInfo. Tapping a plan changes currentInfo and the price text. doPay matches currentInfo's
 * planId to an offer of the first product in SubUtils.productList and launches billing. A sticky
 * EventSubResult, received while registered between onStart and onDestroy, closes the page on
 * success. If no plans exist, an alert reports that the pay service is unavailable and finishes
 * the page.
 */
package com.lanviren.sun.misuss.pp.ui.act

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.BillingFlowParams
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.common.collect.ImmutableList
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.adapter.SubscriptionPlanAdapter
import com.lanviren.sun.misuss.pp.ads.mob.AdLoadingDialog
import com.lanviren.sun.misuss.pp.databinding.ActivitySubscribeBinding
import com.lanviren.sun.misuss.pp.model.bean.EventSubResult
import com.lanviren.sun.misuss.pp.model.bean.SubInfo
import com.lanviren.sun.misuss.pp.utils.pay.SubManager
import com.lanviren.sun.misuss.pp.utils.pay.SubUtils
import com.lanviren.sun.misuss.pp.utils.statis.EventUploadConst
import com.lanviren.sun.misuss.pp.utils.statis.FirebaseUploader
import com.lanviren.sun.misuss.stone.framework.BaseSunAct
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SubsribeActpPage : BaseSunAct<ActivitySubscribeBinding>() {

    /**
     * Selected plan. It stays null when no plans were loaded, and then the trial button shows the
     * unavailable alert instead of paying.
     */
    var currentInfo: SubInfo? = null

    override fun templateInitView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).apply {
            titleBar(myBindView.blankBar)
            init()
        }

        // Plans are read synchronously in setupSubscriptionPlans, so this dialog is not tied to
        // loading; the coroutine below dismisses it after a fixed one second.
        val loadingDialog = AdLoadingDialog(this).setMessage("LOADING...").apply { show() }

        val benefits = listOf(
            BenefitItem(R.mipmap.ic_remove_ad, "No Ads", true, true),
            BenefitItem(R.drawable.ic_vip_jiasu, "Video Acceleration", true, true),
            BenefitItem(R.drawable.ic_vip_audio, "Unlimited MP3 Converter", true, true)
        )

        myBindView.rvBenefits.apply {
            layoutManager = LinearLayoutManager(this@SubsribeActpPage)
            adapter = BenefitAdapter(benefits)
        }

        myBindView.btnStartTrial.setOnClickListener {
            if (currentInfo == null) {
                showAlertDialog()
            } else {
                doPay()
            }
        }

        myBindView.btnmenu.setOnClickListener {
            // Forwards to the trial button, so both controls share its null check on currentInfo.
            myBindView.btnStartTrial.performClick()
        }

        myBindView.btnBack.setOnClickListener {
            finish()
        }

        // check subscription plans
        setupSubscriptionPlans()
        // An empty list here means setupSubscriptionPlans returned early, so the alert opens and
        // finishes the page on OK. lifecycleScope cancels this wait if the activity is destroyed
        // first.
        lifecycleScope.launch {
            delay(1000L)
            loadingDialog.dismiss()
            if (dataPriceList.isEmpty()) {
                showAlertDialog()
            }
        }
    }

    var adapter_pro: SubscriptionPlanAdapter? = null

    private fun setupSubscriptionPlans() {
        myBindView.rvSubscriptionPlans.layoutManager = LinearLayoutManager(this)

        // addAll fills a separate list, so later changes to SubUtils.modelPriceList do not alter
        // the adapter's data.
        dataPriceList.clear()
        dataPriceList.addAll(SubUtils.modelPriceList)
        // Returning here leaves currentInfo null and no adapter attached.
        if (dataPriceList.isEmpty()) return
        currentInfo = dataPriceList[0]

        // Clicking a plan moves the adapter focus to its index and makes it currentInfo, so the
        // next doPay buys that plan. The description then shows its price and unit.
        adapter_pro = SubscriptionPlanAdapter(dataPriceList) { it, index ->
            adapter_pro?.setIndexFocus(index)
            currentInfo = it
            it?.let { plan ->
                myBindView.tvDescPay.text = StringUtils.getString(R.string.pro_desc, plan.planPrice, plan.planUnit)
            }
        }

        myBindView.rvSubscriptionPlans.adapter = adapter_pro

        // Shows the description for the default first plan before any click.
        currentInfo?.let { plan ->
            myBindView.tvDescPay.text = StringUtils.getString(R.string.pro_desc, plan.planPrice, plan.planUnit)
        }
    }

    var dataPriceList: MutableList<SubInfo> = mutableListOf()

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: EventSubResult) {
        // Removing the sticky event stops the same result from being delivered again when a
        // subscriber registers later.
        EventBus.getDefault().removeStickyEvent(event)
        // payState is an ordinal and is compared with PAYSTATE.SUCCESS. Any other state is ignored
        // and the page stays open.
        if (event.payState == SubManager.PAYSTATE.SUCCESS.ordinal) {
            ToastUtils.showShort("Pay Success")
            finish()
        }
    }

    private fun showAlertDialog() {
        AlertDialog.Builder(this)
            .setTitle("Tips")
            .setMessage("Google Pay service unavailable")
            .setPositiveButton("OK") { dialog, _ ->
                dialog.dismiss()
                finish()
            }.show()
    }

    fun doPay(){
        lifecycleScope.launch {
            // Only the first product is bought. The chosen plan only selects which offer of that
            // product is used.
            val productDetails = SubUtils.productList.get(0)
            val offerIndex = SubManager.findOfferIndex(productDetails, currentInfo?.planId)
            productDetails?.let {
                // The offer at offerIndex supplies the token that tells billing which offer to
                // charge.
                val productDetailsParams = it.subscriptionOfferDetails?.get(offerIndex)?.let { offer ->
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(it)
                        .setOfferToken(offer.offerToken)
                        .build()
                }
                val productDetailsParamsList = ImmutableList.of(productDetailsParams)
                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build()
                // If billingClient is null, no billing flow starts and the user sees no message.
                SubManager.billingClient?.launchBillingFlow(this@SubsribeActpPage, billingFlowParams)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the page returns to the foreground, but unregistering happens
        // only in onDestroy. EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    companion object {
        fun start(context: Context) {
            // Logs the paywall-open event on every launch, before the activity starts.
            FirebaseUploader.sendEvent(EventUploadConst.ev_pay_vip)
            val intent = Intent(context, SubsribeActpPage::class.java)
            // NEW_TASK allows starting from a non-activity context. CLEAR_TOP removes activities
            // above an existing instance of this page in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
