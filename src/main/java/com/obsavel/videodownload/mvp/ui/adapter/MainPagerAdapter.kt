package com.obsavel.videodownload.mvp.ui.adapter

import android.os.Parcelable
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter

/**
 * A null fragmentManager throws here despite the nullable type.
 */
class MainPagerAdapter(
    fragmentManager: FragmentManager?,
    fragments: List<Fragment>
) : FragmentPagerAdapter(fragmentManager!!) {
    val fragments: MutableList<Fragment> = ArrayList()
    val fragmentManager: FragmentManager?

    init {
        this.fragments.clear()
        this.fragments.addAll(fragments)
        this.fragmentManager = fragmentManager
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * Super only detaches listed fragments. Unlisted ones are removed outright, so they don't
     * linger in the manager.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val fragment = `object` as Fragment
        if (fragments.contains(fragment)) { //移除保存fragment
            super.destroyItem(container, position, `object`)
        } else {//移除未在缓存fragment
            fragmentManager?.beginTransaction()
                ?.remove(fragment)
                ?.commitNowAllowingStateLoss()
        }
    }

    /**
     * Unlisted or unadded fragments report POSITION_NONE, so notifyDataSetChanged destroys and
     * re-instantiates them.
     */
    override fun getItemPosition(`object`: Any): Int {
        val fragment = `object` as Fragment
        return if (fragment.isAdded && fragments.contains(`object`)) {//fragment  在缓存中存在时候，直接返回下标
            fragments.indexOf(`object`)
        } else {
            PagerAdapter.POSITION_NONE
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Pages that the manager restored into this pager with a rebuilt screen aren't listed; they
        // are removed first, so super adds the listed fragment under its tag and finds it again on
        // later visits.
        fragmentManager?.let { fm ->
            fm.fragments.filter { it.id == container.id && it !in fragments }
                .forEach { fm.beginTransaction().remove(it).commitNowAllowingStateLoss() }
        }
        var fragment = super.instantiateItem(container, position) as Fragment
        // Should super still hand back another fragment, the listed one is added directly and
        // returned.
        if (fragment == fragments[position]) {
            return fragment
        } else {//检测缓存
            fragment = fragments[position]
            fragmentManager?.beginTransaction()
                ?.add(container.id, fragment)
                ?.commitNowAllowingStateLoss()
        }
        return fragment
    }

    // No adapter state is saved
    override fun saveState(): Parcelable? {
        return null
    }

}
