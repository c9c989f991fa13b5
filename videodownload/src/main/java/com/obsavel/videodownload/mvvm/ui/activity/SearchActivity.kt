/*
 * Adds TagsFragment once and sends every editor action on the search field to the activity-scoped
 * SearchViewModel, which the fragment also reads.
 */
package com.obsavel.videodownload.mvvm.ui.activity

import android.os.Bundle
import android.widget.EditText
import androidx.activity.viewModels
import com.facebook.videodownload.videodownloaderforfacebook.R
import com.obsavel.videodownload.mvvm.ui.fragment.TagsFragment
import com.obsavel.videodownload.mvvm.viewmodel.SearchViewModel

/** Instagram search: a query, and the hashtags found (TagsFragment, which shares this screen's SearchViewModel). */
class SearchActivity : BaseActivity() {
    private val viewModel by viewModels<SearchViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        // commitNow attaches the fragment at once. The null check skips the add after recreation,
        // when the fragment is restored instead.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.flSearch, TagsFragment()).commitNow()
        findViewById<EditText>(R.id.etSearch).setOnEditorActionListener { v, _, _ ->
            viewModel.search(this, v.text.toString())
            true
        }
    }
}
