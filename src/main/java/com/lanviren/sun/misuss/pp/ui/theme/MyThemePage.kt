/*
 * Shows a fixed list of four color themes and saves the one the user taps as the app theme.
 * onCreate inflates the layout, sets up the title bar and back arrow in initView, then fills the
 * RecyclerView in loadData. A tap comes back through clickThem, which writes the theme's top color
 * and id to UserPrefTooler, repaints the title bar through freshColorTheme and redraws every row.
 * Leaving by the back arrow or the back key finishes this page and starts MainActivity again.
 */
package com.lanviren.sun.misuss.pp.ui.theme

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanviren.sun.misuss.pp.MainActivity
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.databinding.ActivityMythemeBinding
import com.lanviren.sun.misuss.pp.model.ChanelViewModel
import com.lanviren.sun.misuss.pp.model.bean.ModelTheme
import com.lanviren.sun.misuss.pp.ui.adapter.MyThemeAdapter
import com.lanviren.sun.misuss.pp.ui.adapter.ThemeClickItem
import com.lanviren.sun.misuss.pp.ui.base.BaseAct
import com.lanviren.sun.misuss.pp.utils.UserPrefTooler

class MyThemePage : BaseAct(),ThemeClickItem {
    private var _binding: ActivityMythemeBinding? = null

    private lateinit var chanelViewModel: ChanelViewModel


    private val channelList: MutableList<ModelTheme> = ArrayList()
    private var channelRecycler: RecyclerView? = null
    private var channelListAdapter: MyThemeAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityMythemeBinding.inflate(layoutInflater, null, false)
        chanelViewModel = ViewModelProvider(this).get(ChanelViewModel::class.java)
        setContentView(_binding!!.root)
        initView()
        // loadData must run after initView because it sets the adapter on channelRecycler, which
        // initView assigns; in the other order the ?. calls would be skipped and the list would
        // stay empty.
        loadData()

        // Paints the title bar with the stored theme color as soon as the page opens.
        freshColorTheme( _binding?.comTitle?.titleLayout)
    }

    private fun initView() {

        channelRecycler = _binding?.myfavRecycle
        _binding?.comTitle?.topTxtTitle?.text=resources.getString(R.string.set_theme_str)

        _binding?.comTitle?.topImgbtnBack?.visibility=View.VISIBLE
        // The back arrow does the same as onBackPressed: it closes this page and opens
        // MainActivity.
        _binding?.comTitle?.topImgbtnBack?.setOnClickListener {
            this.finish()

            val intent= Intent(baseContext, MainActivity::class.java)
            startActivity(intent)
        }
    }

    private fun loadData() {

        // Each entry holds a display name, a top color, a second color and the id saved as the
        // user's theme; only the first name comes from string resources.
        channelList.add(ModelTheme(getString(R.string.sky_blue_theme),	"#037AFF",	"#66FFFFFF","theme1"))
        channelList.add(ModelTheme("Purple Theme",	"#FFBB86FC",	"#66FFFFFF","theme2"))
        channelList.add(ModelTheme("Sea Theme",	"#FF6200EE",	"#66FFFFFF","theme3"))
        channelList.add(ModelTheme("Dark Theme",	"#3b3939",	"#66FFFFFF","theme4"))
        channelListAdapter = MyThemeAdapter(baseContext, channelList)
        // The adapter calls back into clickThem on this activity when a row is tapped.
        channelListAdapter!!.setOnItemClickChannel(this)
        channelRecycler?.adapter = channelListAdapter
        channelRecycler?.layoutManager = LinearLayoutManager(baseContext)

    }


    override fun onBackPressed() {
        super.onBackPressed()
        val intent= Intent(baseContext, MainActivity::class.java)
        startActivity(intent)
    }

    /**
     * A null modelTheme passes null to both setters. The full notifyDataSetChanged rebinds every
     * row so the rows can show the newly stored choice.
     */
    override fun clickThem(modelTheme: ModelTheme?) {
        UserPrefTooler.setThemeColor(modelTheme?.themeColorTop)
        UserPrefTooler.setThemeUser(modelTheme?.themeId)
        freshColorTheme( _binding?.comTitle?.titleLayout)
        channelListAdapter?.notifyDataSetChanged()


    }
}
