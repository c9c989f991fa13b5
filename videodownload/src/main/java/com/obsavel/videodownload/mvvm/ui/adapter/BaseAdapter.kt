package com.obsavel.videodownload.mvvm.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obsavel.videodownload.utils.MyViewHolder

/** The safe box lists' adapter, with a listener for a row's own buttons. */
abstract class BaseAdapter : RecyclerView.Adapter<MyViewHolder>() {
    interface OnItemClickListener<T>

    fun interface OnItemViewClickListener {
        fun onItemViewClick(position: Int, view: View)
    }

    var onItemViewClickListener: OnItemViewClickListener? = null
}
