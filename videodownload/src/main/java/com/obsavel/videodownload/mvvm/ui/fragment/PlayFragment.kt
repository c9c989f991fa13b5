/*
 * Hosts a two-page pager, with the player list first and favourites second, built on
 * MainPagerAdapter and the child fragment manager. Tabs and pages are kept in step in both
 * directions. Sort order, reverse flag and item type are kept in the "video_download_info"
 * preferences under sort_type, sort_reverse and item_type. showSortDialog and toggleItemType read
 * these values, store any change and push it to the PlayerFragment at index 0. Both methods, and
 * isPlayerTabSelected, treat a list with fewer than two pages as not yet set up, so they do
 * nothing until onActivityCreated has filled it.
 */
package com.obsavel.videodownload.mvvm.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.facebook.videodownload.videodownloaderforfacebook.R
import com.google.android.material.tabs.TabLayout
import com.obsavel.maincomponent.base.BaseFragment
import com.obsavel.maincomponent.widget.RobotoRegularTextView
import com.obsavel.videodownload.mvvm.ui.adapter.MainPagerAdapter
import com.obsavel.ijkplayer_ui.view.CustomViewPager

import com.obsavel.maincomponent.util.DebugConfig
import com.obsavel.videodownload.statistics.Analytics as EventTracker
import app.base.main.ui.view.listener.PlayTabSelectedListener
import video.studio.app.mvvm.ui.dialog.AppDialog
import app.base.main.ui.view.dialog.SortDialog
import app.base.main.ui.view.dialog.SortDialogCloseClickListener
import app.base.main.ui.view.dialog.SortTypeDateClickListener
import app.base.main.ui.view.dialog.SortTypeNameClickListener

class PlayFragment : BaseFragment() {
    /**
     * Index 0 must stay a PlayerFragment, because the methods below cast fragments[0] to that
     * type.
     */
    private val fragments: MutableList<Fragment> = ArrayList()
    private lateinit var pagerAdapter: MainPagerAdapter
    private lateinit var playerTab: TabLayout.Tab
    private lateinit var favoriteTab: TabLayout.Tab

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_play, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<CustomViewPager>(R.id.viewPagerPlayFragment).setCanScroll(true)
        // Clearing first means a repeated onActivityCreated builds exactly two fresh pages rather
        // than adding to the old ones.
        fragments.clear()
        fragments.add(PlayerFragment())
        fragments.add(FavoriteFragment())
        // The child manager is used because the pages are nested inside this fragment, not placed
        // in the activity.
        pagerAdapter = MainPagerAdapter(
            childFragmentManager,
            fragments
        )
        val viewPager = requireView().findViewById<CustomViewPager>(R.id.viewPagerPlayFragment)
        viewPager.let {
            it.adapter = pagerAdapter
            // A limit of one keeps the neighbouring page alive, so with two pages both stay
            // created.
            it.offscreenPageLimit = 1

            val tabLayout = requireView().findViewById<TabLayout>(R.id.tabLayoutPlayFragment)
            playerTab = tabLayout.newTab().setText(R.string.str_player)
            favoriteTab = tabLayout.newTab().setText(R.string.str_my_favorite)
            //准备tab标签
            tabLayout.addTab(playerTab)
            tabLayout.addTab(favoriteTab)

            // Moves the selected tab when the user swipes pages.
            it.addOnPageChangeListener(
                TabLayout.TabLayoutOnPageChangeListener(tabLayout)
            )

            // Tab clicks are routed to the pager through PlayTabSelectedListener, which is given
            // this fragment and the pager.
            tabLayout.addOnTabSelectedListener(
                    PlayTabSelectedListener(this, it)
            )
        }
    }

    /**
     * to show sort dialog.
     */
    fun showSortDialog() {
        // Fewer than two pages means onActivityCreated has not run yet, so no dialog is shown.
        if (fragments.size < 2) {
            return
        }
        val playerFragment = fragments[0] as PlayerFragment
        // Falls back to 0 when there is no context or the read throws. Below, 0 highlights the
        // date button.
        var sortType = 0
        context?.let {
            try {
                val preferences = it.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)!!
                sortType = preferences.getInt("sort_type", 0)
            } catch (e: Exception) {
                if (DebugConfig.isDebug) {
                    val message = "$e | ${Thread.currentThread()}"
                }
                sortType = 0
            }
        }
        // Falls back to false, no reverse, under the same conditions.
        var sortReverse = false
        context?.let {
            try {
                sortReverse = it.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
                    .getBoolean("sort_reverse", false)
            } catch (e: Exception) {
                if (DebugConfig.isDebug) {
                    val message = "$e | ${Thread.currentThread()}"
                }
                sortReverse = false
            }
        }

        EventTracker.getInstance(context)
            .logEvent("PLAY_CLICK_SORT", "play页点击排序方式")

        // The dialog is built with the context captured here, while the listener reads context
        // again when a choice is made.
        val dialogContext = context
        val listener = object : SortDialog.OnDialogSelectListener {
            override fun onSelect(newSortType: Int, isNewReverse: Boolean) {
                // sortType and sortReverse are the values read when the dialog opened. For
                // example, stored 0/false with a pick of 1/false stores sort_type 1 and
                // sort_reverse false, then resorts; picking 0/false again does nothing.
                if (sortType != newSortType || sortReverse != isNewReverse) {
                    context?.let {
                        try {
                            val preferences = it.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)!!
                            val editor = preferences.edit()!!
                            editor.putInt("sort_type", newSortType)
                            editor.apply()
                        } catch (e: Exception) {
                            if (DebugConfig.isDebug) {
                                val message = "$e | ${Thread.currentThread()}"
                            }
                        }
                    }
                    context?.let {
                        try {
                            val preferences = it.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)!!
                            val editor = preferences.edit()
                            editor.putBoolean("sort_reverse", isNewReverse)
                            editor.apply()
                        } catch (e: Exception) {
                            if (DebugConfig.isDebug) {
                                val message = "$e | ${Thread.currentThread()}"
                            }
                        }
                    }
                    // Resorting comes after both preference writes, and runs even if a write
                    // failed.
                    playerFragment.sortVideos(false, newSortType, isNewReverse)
                }
            }
        }
        if (dialogContext != null) {
            val dialog = AppDialog(dialogContext, R.layout.dialog_sort_type)
            // 0 highlights the date button; any other stored value highlights the name button.
            if (sortType == 0) {
                dialog.findViewById<RelativeLayout>(R.id.btnDialogSortTypeDate)
                    .setBackgroundResource(R.drawable.shape_dialog_facebook_download)
                dialog.findViewById<RelativeLayout>(R.id.btnDialogSortTypeName)
                    .setBackgroundResource(R.drawable.shape_dialog_bg_sort_unselect)
                dialog.findViewById<RobotoRegularTextView>(R.id.tvDialogSortTypeDateName)
                    .setTextColor(ContextCompat.getColor(dialogContext, R.color.color_white))
                dialog.findViewById<RobotoRegularTextView>(R.id.tvDialogSortTypeNameName)
                    .setTextColor(ContextCompat.getColor(dialogContext, R.color.color_7f7f7f))
            } else {
                dialog.findViewById<RelativeLayout>(R.id.btnDialogSortTypeDate)
                    .setBackgroundResource(R.drawable.shape_dialog_bg_sort_unselect)
                dialog.findViewById<RelativeLayout>(R.id.btnDialogSortTypeName)
                    .setBackgroundResource(R.drawable.shape_dialog_facebook_download)
                dialog.findViewById<RobotoRegularTextView>(R.id.tvDialogSortTypeDateName)
                    .setTextColor(ContextCompat.getColor(dialogContext, R.color.color_7f7f7f))
                dialog.findViewById<RobotoRegularTextView>(R.id.tvDialogSortTypeNameName)
                    .setTextColor(ContextCompat.getColor(dialogContext, R.color.color_white))
            }
            // The reverse checkbox starts from the stored flag.
            dialog.findViewById<AppCompatCheckBox>(R.id.cbDialogReverse).isChecked = sortReverse
            dialog.findViewById<RelativeLayout>(R.id.btnDialogSortTypeDate)
                .setOnClickListener(SortTypeDateClickListener(dialogContext, dialog, listener))
            dialog.findViewById<RelativeLayout>(R.id.btnDialogSortTypeName)
                .setOnClickListener(SortTypeNameClickListener(dialogContext, dialog, listener))
            // The close button's listener also receives the sort type read at opening.
            dialog.findViewById<ImageButton>(R.id.ibDialogSortTypeClose)
                .setOnClickListener(SortDialogCloseClickListener(dialogContext, dialog, listener, sortType))
            // Touches outside do not dismiss the dialog, so it closes only through its own
            // buttons.
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
    }

    /**
     * to toggle item type.
     */
    fun toggleItemType() {
        // Does nothing before the pages exist.
        if (fragments.size < 2) {
            return
        }
        val playerFragment = fragments[0] as PlayerFragment
        // Defaults to 1 when there is no context or the read fails, so the first toggle yields 0.
        var itemType = 1
        context?.let {
            try {
                val preferences = it.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)!!
                itemType = preferences.getInt("item_type", 1)
            } catch (e: Exception) {
                if (DebugConfig.isDebug) {
                    val message = "$e | ${Thread.currentThread()}"
                }
                itemType = 1
            }
        }

        EventTracker.getInstance(context)
            .logEvent("PLAY_CLICK_VIEW", "play页点击展示模式")

        // 0 becomes 1 and every other value becomes 0. For example, 1 gives 0, and a stored 3 also
        // gives 0.
        val newItemType = if (itemType == 0) {
            1
        } else {
            0
        }
        // The player list is updated before the new value is stored. If the write throws, the list
        // shows newItemType while the preference keeps the old value.
        playerFragment.updateVideos(newItemType)
        context?.let {
            try {
                val preferences = it.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)!!
                val editor = preferences.edit()!!
                editor.putInt("item_type", newItemType)
                editor.apply()
            } catch (e: Exception) {
                if (DebugConfig.isDebug) {
                    val message = "$e | ${Thread.currentThread()}"
                }
            }
        }
    }

    /**
     * to judge if the current tab is the first one.
     */
    fun isPlayerTabSelected(): Boolean {
        // Reports the player tab as selected before setup, when no tabs exist yet.
        if (fragments.size < 2) {
            return true
        }
        // Position 0 is the player tab, because it was added first.
        return requireView().findViewById<TabLayout>(R.id.tabLayoutPlayFragment).selectedTabPosition == 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
