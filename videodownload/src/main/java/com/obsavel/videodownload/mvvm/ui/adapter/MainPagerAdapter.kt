package com.obsavel.videodownload.mvvm.ui.adapter

import android.os.Parcelable
import android.util.Log
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

import com.obsavel.maincomponent.util.DebugConfig

/**
 * create an instance of the main pager adapter.
 * @property fragments the data to be displayed.
 */
class MainPagerAdapter(fm: FragmentManager, fragments: List<Fragment>) :
    FragmentStatePagerAdapter(fm) {
    /**
     * Simple class name, used as the tag for this adapter.
     */
    val tag: String = MainPagerAdapter::class.java.simpleName
    private val fragments: MutableList<Fragment> = ArrayList()
    private var fragmentManager: FragmentManager? = fm

    init {
        // The adapter keeps its own copy, so later changes to the caller's list do not change the
        // pages.
        this.fragments.clear()
        this.fragments.addAll(fragments)
    }

    /**
     * Only replaces the backing list. The pager asks getItemPosition again only after
     * notifyDataSetChanged.
     */
    fun updateFragments(fragments: List<Fragment>) {
        this.fragments.clear()
        this.fragments.addAll(fragments)
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItemPosition(`object`: Any): Int {
        // Fragments that are no longer in the list report POSITION_NONE so the pager drops them.
        if ((`object` as Fragment).isAdded && fragments.contains(`object`)) {
            return fragments.indexOf(`object`)
        }
        return PagerAdapter.POSITION_NONE
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val fragment = `object` as Fragment
        // Fragments still in the list are handled by the superclass, others are removed directly.
        if (fragments.contains(fragment)) {
            super.destroyItem(container, position, `object`)
            return
        }
        // A fragment no longer in the list is removed here and committed at once, even after state
        // is saved.
        fragmentManager?.beginTransaction()?.remove(fragment)?.commitNowAllowingStateLoss()

    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Pages that the manager restored into this pager with a rebuilt screen aren't listed; they
        // are removed, so they don't stay beside the listed ones.
        fragmentManager?.let { fm ->
            fm.fragments.filter { it.id == container.id && it !in fragments }
                .forEach { fm.beginTransaction().remove(it).commitNowAllowingStateLoss() }
        }
        // The superclass may hand back a restored fragment that differs from the list entry. In
        // that case the list's fragment is added to the container and returned instead.
        val obj = super.instantiateItem(container, position) as Fragment
        var fg = fragments[position]
        if (obj != fg) {
            try {
                fragmentManager?.beginTransaction()?.add(container.id, fg)?.commitNowAllowingStateLoss()
            } catch (e: Exception) {
                fg = obj
                if (DebugConfig.isDebug) {
                    val currentThread = Thread.currentThread()
                    val message = "$e | $currentThread"
                    Log.w(tag, message, e)
                }
            }
        } else {
            fg = obj
        }
        return fg
    }

    /**
     * Returning null means the pager saves no fragment states for restoring later.
     */
    override fun saveState(): Parcelable? {
        return null
    }

}
