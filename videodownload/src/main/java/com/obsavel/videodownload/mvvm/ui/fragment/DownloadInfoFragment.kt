/*
 * Builds a two-page downloads view. A TabLayout's tabs match the pager's fragment list by index. A
 * listener moves the pager and announces the chosen tab. The start tab comes from the arguments
 * that newInstance writes.
 */
package com.obsavel.videodownload.mvvm.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.facebook.videodownload.videodownloaderforfacebook.R
import com.google.android.material.tabs.TabLayout
import com.obsavel.ijkplayer_ui.view.CustomViewPager
import com.obsavel.maincomponent.base.BaseFragment
import com.obsavel.maincomponent.event.MyEvent
import com.obsavel.videodownload.mvvm.ui.adapter.MainPagerAdapter
import org.greenrobot.eventbus.EventBus

/** Downloads, in two tabs: 0 downloading, 1 downloaded records. The selected tab is posted as MyEvent.DOWNLOAD_INFO_CHANGE. */
class DownloadInfoFragment : BaseFragment() {
    companion object {
        @JvmStatic fun newInstance(tab: Int) = DownloadInfoFragment().apply {
            arguments = Bundle().apply { putInt("tabPos", tab) }
        }
    }

    /**
     * Order matters: index 0 is the downloading list and index 1 the records, matching the tabs
     * added below.
     */
    val fragments = mutableListOf<Fragment>(DownloadingFragment(), DownloadRecordFragment())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_download_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val tabLayout = view.findViewById<TabLayout>(R.id.tabLayoutDownloadInfo)
        val viewPager = view.findViewById<CustomViewPager>(R.id.viewPagerDownloadInfo)
        viewPager.adapter = MainPagerAdapter(childFragmentManager, fragments)
        tabLayout.addTab(tabLayout.newTab().setText(R.string.str_downloading))
        tabLayout.addTab(tabLayout.newTab().setText(R.string.str_download_record))
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The bound check keeps a tab index past the fragment list from reaching the
                // pager, while the event is still posted.
                if (tab.position < fragments.size) viewPager.currentItem = tab.position
                EventBus.getDefault().post(MyEvent(MyEvent.DOWNLOAD_INFO_CHANGE, Bundle().apply { putInt("tabPos", tab.position) }))
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // The first addTab already selected tab 0, so asking for 0 goes to onTabReselected and
        // posts no event. Asking for 1 moves the pager and posts. An index with no tab gives null
        // and selects nothing.
        tabLayout.getTabAt(requireArguments().getInt("tabPos"))?.select()
    }
}
