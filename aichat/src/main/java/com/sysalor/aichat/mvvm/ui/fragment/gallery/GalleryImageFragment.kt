/*
 * Fills a four-column grid with gallery images, one page at a time. A page comes from
 * ImageQueryTask, which is run as an RxJava Observable and blocked on from the IO dispatcher. Each
 * time the grid cannot scroll further down, another page is requested. The loading and lastPage
 * flags keep the requests to one at a time and stop them after the first empty page. Tapping an
 * image asks GalleryActivity whether its selection changed and, if so, redraws that cell.
 */
package com.sysalor.aichat.mvvm.ui.fragment.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gallery2.GalleryImageLoader
import app.gallery2.ImageQueryTask
import com.bumptech.glide.Glide
import com.sysalor.aichat.app.old.R
import com.sysalor.aichat.mvvm.ui.activity.gallery.GalleryActivity
import com.sysalor.common.bean.gallery.GalleryImage
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The images of one folder (arg folder_path; empty for all), newest first, in a grid; a page more at the end of the list. */
class GalleryImageFragment : Fragment(R.layout.fragment_gallery_image) {
    /**
     * The adapter holds this same list, so every page added here shows up without handing the
     * adapter a new list.
     */
    private val images = ArrayList<GalleryImage>()
    private val adapter = ImageAdapter(images)
    /**
     * The index of the next page to query; it starts at 0 and grows by one after each finished
     * query.
     */
    private var page = 0
    private var loading = false
    /**
     * Set once a query returns nothing; after that, loadMore does nothing for the rest of this
     * fragment's life.
     */
    private var lastPage = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout's root view must itself be the RecyclerView, or this cast throws.
        val list = view as RecyclerView
        list.layoutManager = GridLayoutManager(context, 4)
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false only at the bottom, so the next page is
                // requested each time a scroll ends there.
                if (!recyclerView.canScrollVertically(1)) loadMore()
            }
        })
        // Loads the first page right away, since an empty list cannot scroll and would never
        // trigger the listener.
        loadMore()
    }

    @Suppress("UNCHECKED_CAST")
    private fun loadMore() {
        if (loading || lastPage) return
        loading = true
        // Without a "folder_path" argument the query gets an empty path.
        val path = arguments?.getString("folder_path") ?: ""
        viewLifecycleOwner.lifecycleScope.launch {
            val more = withContext(Dispatchers.IO) {
                // Queries one page for the given path with the loader's image MIME types, passing
                // "Android/Data/" in the third argument's list.
                val task = ImageQueryTask(arrayOf(path), GalleryImageLoader.imageMimeTypes, listOf("Android/Data/"), page, GalleryImageLoader.holder.instance)
                // blockingFirst holds the IO thread until the task emits its first list, and gives
                // an empty list when it completes without emitting.
                Observable.create(task as ObservableOnSubscribe<List<GalleryImage>>).blockingFirst(emptyList())
            }
            // The page counter advances even when the page is empty, and an empty page ends all
            // further paging.
            page++
            lastPage = more.isEmpty()
            images.addAll(more)
            // The new rows start where the old list ended: with 40 images and a page of 20, the
            // list grows to 60 and rows 40 to 59 are inserted.
            adapter.notifyItemRangeInserted(images.size - more.size, more.size)
            loading = false
        }.invokeOnCompletion { loading = false }
    }

    private inner class ImageAdapter(val images: List<GalleryImage>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = images.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_gallery_image, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val image = images[position]
            // The item layout's root must be an ImageView, since Glide loads straight into the
            // item view.
            Glide.with(holder.itemView).load(image.uri).into(holder.itemView as ImageView)
            holder.itemView.contentDescription = image.name
            // A selected image is drawn at half opacity.
            holder.itemView.alpha = if (image.isSelect) 0.5f else 1f
            holder.itemView.setOnClickListener {
                // onImageTapped reports whether anything changed. bindingAdapterPosition is used
                // instead of the captured position, which may be stale by the time of the click.
                if ((activity as GalleryActivity).onImageTapped(image)) notifyItemChanged(holder.bindingAdapterPosition)
            }
        }
    }

    companion object
}
