package com.lanviren.sun.misuss.pp.adapter

import android.view.View.MeasureSpec
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.model.bean.SubInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The first plan starts selected; a tapped plan, once focused as the subscribe page does, is then
 * the only selected row.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionPlanAdapterTest {

    @Test
    fun tappedPlanBecomesTheOnlySelectedRow() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.potAppTheme)
        val plans = listOf("Weekly", "Monthly", "Yearly").map { SubInfo().apply { planPeriod = "$it Plan" } }
        var chosen: SubInfo? = null
        lateinit var adapter: SubscriptionPlanAdapter
        adapter = SubscriptionPlanAdapter(plans) { plan, index ->
            chosen = plan
            adapter.setIndexFocus(index)
        }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        val layOut = {
            list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
        }
        layOut()
        assertEquals(listOf(true, false, false), (0..2).map { list.getChildAt(it).isSelected })

        list.getChildAt(2).performClick()
        layOut()
        assertSame(plans[2], chosen)
        assertEquals(listOf(false, false, true), (0..2).map { list.getChildAt(it).isSelected })
    }
}
