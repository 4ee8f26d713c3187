/*
 * Feeds a ViewPager2 with one LocalVidelFragment per MyFile. setDatas replaces the whole list and
 * refreshes every page. createFragment hands each page its MyFile through the arguments bundle.
 */
package com.lanviren.sun.misuss.pp.ui.localVideo

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanviren.sun.misuss.pp.model.bean.MyFile

class VideoCollectionAdapter(fragment: Fragment) :
    FragmentStateAdapter(fragment) {
    private var collectionData: List<MyFile> = mutableListOf()

    override fun getItemCount(): Int = collectionData.size
    fun setDatas(temp: List<MyFile>) {
        collectionData = temp
        notifyDataSetChanged()
    }
    override fun createFragment(position: Int): Fragment {
        // Return a NEW fragment instance in createFragment(int)
        val fragment = LocalVidelFragment()
        fragment.arguments = Bundle().apply {
            // This key must match the one LocalVidelFragment reads in onViewCreated.
            putSerializable("KEY_FRAGMENT_DATA", collectionData[position])
        }
        return fragment
    }


}
