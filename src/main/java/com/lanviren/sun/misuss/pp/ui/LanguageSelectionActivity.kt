/*
 * Shows the fixed language list as radio rows and keeps the tapped row's index in picked.
 * Confirming stores that index, applies the matching locale code and marks the choice as made
 * before MainActivity opens. Skipping opens MainActivity with nothing stored.
 */
package com.lanviren.sun.misuss.pp.ui

import android.content.Intent
import com.lanviren.sun.misuss.pp.MainActivity
import android.os.Bundle
import android.widget.RadioButton
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.databinding.ActivityLanguageSelectionBinding
import com.lanviren.sun.misuss.pp.utils.SPUtil
import com.lanviren.sun.misuss.pp.utils.UserPrefTooler
import com.lanviren.sun.misuss.stone.framework.BaseSunAct

/**
 * First-run language choice, opened by the splash while KEY_SET_LANG is false. The list, its
 * order and the codes match MainActivity.showLanguageSet, so both store the same index.
 */
class LanguageSelectionActivity : BaseSunAct<ActivityLanguageSelectionBinding>() {

    /**
     * names and codes are parallel arrays: index i of one goes with index i of the other, so both
     * must change together; for example, picked 2 shows Русский(Russian) and applies "ru".
     */
    private val names = arrayOf(
        "中文(Chinese)", "English", "Русский(Russian)", "فارسی（Persian）", "Turkish(土耳其)",
        "Portuguese(葡萄牙)", "German(德语)", "Arabic(阿拉伯语)", "Japanese(日语)",
        "Indonesian(印尼语)", "한국인(Korean)",
    )
    // "in" is the code Java's Locale uses for Indonesian.
    private val codes = arrayOf("zh", "en", "ru", "fa", "tr", "pt", "de", "ar", "ja", "in", "ko")

    private var picked = 0

    override fun templateInitView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).titleBar(myBindView.topblank).statusBarDarkFont(true).init()
        // Starts from the stored index, or 0 (Chinese) when nothing was saved; the stored value
        // must be an Int for this cast to succeed.
        picked = SPUtil.get(this, "KEY_Pref_Language", 0) as Int
        val langAda = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_language) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(R.id.languageName, item)
                // A row is checked when its text equals the picked name, so exactly one row shows
                // as checked while the names stay distinct.
                holder.getView<RadioButton>(R.id.languageRadio).isChecked = item == names[picked]
            }
        }
        langAda.setNewInstance(names.toList())
        langAda.setOnItemClickListener { adapter, _, position ->
            picked = position
            // Refreshes the whole list so that the row checked before is redrawn as unchecked.
            adapter.notifyDataSetChanged()
        }
        myBindView.languageRecyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = langAda
        }
        myBindView.confirmButton.setOnClickListener {
            // Order: the index is saved, then the locale code is applied, then KEY_SET_LANG is set
            // so the splash stops opening this screen.
            SPUtil.put(this, "KEY_Pref_Language", picked)
            UserPrefTooler().setLanguage(baseContext, codes[picked])
            SPUtils.getInstance().put("KEY_SET_LANG", true)
            goMain()
        }
        // Skipping keeps KEY_SET_LANG false, so the choice is offered again on the next start.
        myBindView.tvSkip.setOnClickListener { goMain() }
    }

    private fun goMain() {
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TOP removes any activities above an existing MainActivity, and finish() drops this
        // screen so back does not return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }
}
