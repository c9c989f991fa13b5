/*
 * A plain RecyclerView view holder around an item view, with no fields or binding of its own.
 */
package com.obsavel.videodownload.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)
