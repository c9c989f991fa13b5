/*
 * Inflates the shared layout_recycler_view layout and, once the view exists, gives its
 * RecyclerView a vertical LinearLayoutManager.
 */
package com.obsavel.videodownload.mvvm.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.videodownload.videodownloaderforfacebook.R
import com.obsavel.maincomponent.base.BaseFragment

/** The play page's favourites. */
class FavoriteFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.layout_recycler_view, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout manager is set in onViewCreated because the RecyclerView only exists after
        // inflation.
        view.findViewById<RecyclerView>(R.id.rvRecyclerView).layoutManager = LinearLayoutManager(context)
    }
}
