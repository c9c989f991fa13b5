/*
 * Shows followed users through HomeStoryAdapter. The activity-scoped FollowingViewModel exposes a
 * LiveData list, and each update replaces the local users list wholesale. Loading is triggered
 * only after the observer is attached.
 */
package com.obsavel.videodownload.mvvm.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.videodownload.videodownloaderforfacebook.R
import com.obsavel.maincomponent.base.BaseFragment
import com.obsavel.videodownload.mvvm.model.bean.User
import com.obsavel.videodownload.mvvm.ui.adapter.HomeStoryAdapter
import com.obsavel.videodownload.mvvm.viewmodel.FollowingViewModel

/** The accounts the user follows (the view model is the activity's, shared with HomeFragment). */
class FollowingFragment : BaseFragment() {
    private val viewModel by activityViewModels<FollowingViewModel>()
    /**
     * Owned here and handed to the adapter; it only changes inside the observer.
     */
    private val users = ArrayList<User>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.layout_recycler_view, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = HomeStoryAdapter(users)
        view.findViewById<RecyclerView>(R.id.rvRecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // Observed with viewLifecycleOwner, so the observer ends with this view and is not added
        // twice when the view is rebuilt.
        viewModel.getFollowingData().observe(viewLifecycleOwner) {
            users.clear()
            users.addAll(it)
            adapter.notifyDataSetChanged()
        }
        // Runs on every view creation, so returning to the fragment loads the list again.
        viewModel.loadFollowing(requireContext())
    }
}
