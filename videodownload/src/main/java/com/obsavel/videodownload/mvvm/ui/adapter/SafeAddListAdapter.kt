/*
 * Shows each VideoFileData in dataList as an item_safe_add row. Video entries show a play icon and
 * a formatted duration, image entries hide both, and every row loads its thumbnail through Glide
 * from the uri, or from the path when there is no uri. A click on a row's checkbox updates the
 * entry's isChecked flag and the adapter's set of selected positions, then posts a SAFE_ADD_CHOOSE
 * event so that listeners can read the selection through getSelectedPositions.
 */
package com.obsavel.videodownload.mvvm.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.facebook.videodownload.videodownloaderforfacebook.R
import com.obsavel.ijkplayer_ui.bean.VideoFileData
import com.obsavel.maincomponent.widget.RobotoRegularTextView
import com.obsavel.videodownload.utils.MyViewHolder

import app.base.common.util.Formatters

import com.obsavel.maincomponent.event.MyEvent
import org.greenrobot.eventbus.EventBus

class SafeAddListAdapter(val dataList: ArrayList<VideoFileData>) : BaseAdapter() {
    /**
     * Holds the dataList indexes of rows checked by a click. It is filled only from the checkbox
     * listener, never from isChecked values that dataList already holds, and being a set it keeps
     * each index once.
     */
    private val selectedPositions = HashSet<Int>()

    fun inflateViewHolder(parent: ViewGroup): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_safe_add, parent, false)
        return MyViewHolder(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return inflateViewHolder(parent)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // 绑定holder相关代码
        val holderData = dataList[position]

        holderData.let { videoFileData ->
            val type = videoFileData.type
            // When type is null, or contains neither "video" nor "image", both branches are
            // skipped. The play icon and duration then keep whatever visibility the reused view
            // last had.
            if (type != null) {
                when {
                    // "video" is tested first, so a type that contains both words is shown as a
                    // video.
                    type.contains("video") -> {
                        holder.itemView.findViewById<ImageView>(R.id.ivItemSafeAddPlay).visibility = View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.tvItemSafeAddDuration).visibility = View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.tvItemSafeAddDuration).text = Formatters.formatDuration(videoFileData.duration)
                    }
                    type.contains("image") -> {
                        holder.itemView.findViewById<ImageView>(R.id.ivItemSafeAddPlay).visibility = View.GONE
                        holder.itemView.findViewById<TextView>(R.id.tvItemSafeAddDuration).visibility = View.GONE
                    }
                }
            }
            holder.itemView.findViewById<CheckBox>(R.id.cbItemSafeAddChoose).isChecked = videoFileData.isChecked
            holder.itemView.findViewById<RobotoRegularTextView>(R.id.tvItemSafeAddName).text = videoFileData.name
            holder.itemView.findViewById<RobotoRegularTextView>(R.id.tvItemSafeAddDate).text = videoFileData.date
            // The uri string is preferred; the path is used only when uri is null.
            val glideUrl = videoFileData.uri?.toString() ?: videoFileData.path
            Glide.with(holder.itemView.context)
                    .load(glideUrl)
                    .into(holder.itemView.findViewById<ImageView>(R.id.ivItemSafeAdd))
            // Each bind sets a new listener, replacing the old one. The listener captures this
            // bind's position and entry, so a reused view always acts on the row it now shows.
            holder.itemView.findViewById<CheckBox>(R.id.cbItemSafeAddChoose).setOnClickListener {
                // The click has already flipped the box, so this value is the new state.
                val isChecked = (it as CheckBox).isChecked
                if (isChecked) {
                    videoFileData.isChecked = true
                    selectedPositions.add(position)
                } else {
                    videoFileData.isChecked = false
                    selectedPositions.remove(position)
                }
                // SAFE_ADD_CHOOSE is posted after every toggle, checked or unchecked, so subscribers
                // see each change.
                EventBus.getDefault().post(MyEvent(MyEvent.SAFE_ADD_CHOOSE, null))
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun getSelectedPositions(): HashSet<Int> {
        return selectedPositions
    }
}
