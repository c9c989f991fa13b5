package com.obsavel.ijkplayer_ui

import android.os.Parcelable
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * 用于图片预览的PagerAdapter
 */
class VideoPhotoPagerAdapter(fm: FragmentManager, list: List<Fragment>) :
    FragmentPagerAdapter(fm) {
    private val fragments: MutableList<Fragment> = ArrayList()
    private var fragmentManager: FragmentManager? = null

    init {
        fragmentManager = fm
        fragments.clear()
        fragments.addAll(list)
    }

    override fun getCount(): Int {
        return fragments.size
    }


    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemPosition(obj: Any): Int {
        // Fragments that are no longer in the list, or not added, return POSITION_NONE so the
        // pager drops them.
        if ((obj as Fragment).isAdded && fragments.contains(obj)) {
            return fragments.indexOf(obj)
        }
        return POSITION_NONE
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val fragment = obj as Fragment
        // Listed fragments take the normal detach path. Dropped ones are removed right away, even
        // if state is lost.
        if (fragments.contains(fragment)) {
            super.destroyItem(container, position, obj)
        } else {
            fragmentManager?.beginTransaction()?.remove(fragment)?.commitNowAllowingStateLoss()
        }
    }

    override fun saveState(): Parcelable? {
        return null
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The base adapter may return a fragment it already holds. When that differs from the list
        // entry, that fragment is removed and the entry is added under its own tag and returned instead.
        var fragment = super.instantiateItem(container, position) as Fragment
        val f = fragments[position]
        // Any entry that is not a VideoFragment is cast to PhotoFragment, so other types
        // throw.
        val name: String = if (f is VideoFragment) {
            f.fragmentTag
        } else {
            (f as PhotoFragment).getFragmentTag()
        }
        // A fragment that an earlier screen added under this tag comes back with the rebuilt
        // screen; it is removed too, so it does not stay under the page.
        val old = fragmentManager?.findFragmentByTag(name)
        if (old != null && old != f && !fragments.contains(old)) {
            fragmentManager?.beginTransaction()?.remove(old)?.commitNowAllowingStateLoss()
        }
        if (fragment == f) {
            fragment = f
        } else {
            super.finishUpdate(container)
            fragmentManager?.beginTransaction()?.remove(fragment)?.add(container.id, f, name)
                ?.commitNowAllowingStateLoss()
        }
        return f
    }
}
