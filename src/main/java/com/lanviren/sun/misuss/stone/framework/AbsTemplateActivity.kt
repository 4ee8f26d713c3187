/*
 * Base activity that runs a fixed start-up order and wraps fragment transactions. onCreate sets
 * the content from prepareBindView, or from bindLayoutId when that returns null, then calls
 * templateInitView, registObsr and prepareData in that order. isSaveInstance is true between
 * onSaveInstanceState and the next onResume. Each fragment helper ignores a null fragment, commits
 * with commitAllowingStateLoss, and caps shown fragments at RESUMED and hidden ones at STARTED.
 */
package com.lanviren.sun.misuss.stone.framework

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

abstract class AbsTemplateActivity : AppCompatActivity() {
    open fun registObsr() {}

    open fun prepareData() {}

    abstract fun templateInitView(savedInstanceState: Bundle?)

    @LayoutRes abstract fun  bindLayoutId():Int

    open fun  prepareBindView():View?{
      return null
    }

    /**
     * Set false on create and resume and true once state is saved, so subclasses can check it
     * before UI work that must not run after saving.
     */
    open var isSaveInstance: Boolean = true

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        isSaveInstance = true
    }
    override fun onResume() {
        // Cleared before super.onResume, so code that runs during resume already sees false.
        isSaveInstance = false
        super.onResume()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        isSaveInstance = false
        super.onCreate(savedInstanceState)
        // A non-null view from the subclass takes priority, and bindLayoutId is then never read.
        val prepareBindView = prepareBindView()
        if(prepareBindView!=null){
            setContentView(prepareBindView)
        }else {
            setContentView(bindLayoutId())
        }
        executeTemplete(savedInstanceState)
    }

    private fun executeTemplete(savedInstanceState: Bundle?) {
        // Views are set up before observers are registered and data is loaded, so callbacks from
        // either can touch initialised views.
        templateInitView(savedInstanceState)
        registObsr()
        prepareData()
    }

    open fun isSystemFit(): Boolean {
        return false
    }

    /**
     * 替换Fragment 保证只有一个显示
     */
     fun replaceFragment(@IdRes layoutId: Int, fragment: Fragment?) {
        fragment ?: return
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // replace removes every fragment currently in layoutId before adding this one, which
        // leaves one fragment shown in that container.
        fragmentTransaction.replace(layoutId, fragment)
        fragmentTransaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }

    /**
     * 添加Fragment
     */
     open fun addFragment(@IdRes layoutId: Int, fragment: Fragment?) {
        fragment ?: return
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // An already added fragment is not added twice, and the transaction then only resets its
        // lifecycle cap.
        if (!fragment.isAdded) fragmentTransaction.add(layoutId, fragment)
        fragmentTransaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }

    /**
     * 展示Fragment，未添加时先添加
     */
     open fun showFragment(@IdRes layoutId: Int, fragment: Fragment?) {
        fragment ?: return
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        if (!fragment.isAdded) {
            fragmentTransaction.add(layoutId, fragment)
        } else {
            // A fragment that is already added is only made visible, so its view and state are
            // kept.
            fragmentTransaction.show(fragment)
        }
        fragmentTransaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }

    open fun showFragment(fragment: Fragment?) {
        fragment ?: return
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // Never adds the fragment, so it must already be added to this manager or setMaxLifecycle
        // rejects it.
        fragmentTransaction.show(fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }

    open fun hideFragment(fragment: Fragment?) {
        fragment ?: return
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // Capping at STARTED pauses the hidden fragment, so its onResume runs again only when
        // shown through one of the show methods.
        fragmentTransaction.hide(fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            .commitAllowingStateLoss()
    }

    /**
     * 删除Fragment
     */
     open fun removeFragment(fragment: Fragment?) {
        fragment ?: return
        // Fragments that are not added are skipped, so no empty transaction is committed.
        if (fragment.isAdded) {
            val fragmentManager = supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.remove(fragment).commitAllowingStateLoss()
        }
    }

    open fun isFullEnable():Boolean {
       return false
    }

}
