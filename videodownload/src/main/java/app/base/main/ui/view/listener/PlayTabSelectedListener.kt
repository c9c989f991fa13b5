/*
 * Keeps the play screen's pager in step with its tabs. Selecting a tab moves the pager to the same
 * index and posts an event on the default EventBus.
 */
package app.base.main.ui.view.listener

import com.google.android.material.tabs.TabLayout
import com.obsavel.ijkplayer_ui.view.CustomViewPager
import com.obsavel.maincomponent.event.MyEvent
import com.obsavel.videodownload.mvvm.ui.fragment.PlayFragment
import org.greenrobot.eventbus.EventBus

/** A tab tap turns the page; MainActivity rebuilds its menu (MyEvent.PALY_TAB_SELECTED_INDEX). */
class PlayTabSelectedListener(val fragment: PlayFragment, val viewPager: CustomViewPager) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        viewPager.currentItem = tab.position
        // This is posted after the page has turned, so a receiver sees the new current item. The
        // event carries no data.
        EventBus.getDefault().post(MyEvent(MyEvent.PALY_TAB_SELECTED_INDEX, null))
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}
    override fun onTabReselected(tab: TabLayout.Tab) {}
}
