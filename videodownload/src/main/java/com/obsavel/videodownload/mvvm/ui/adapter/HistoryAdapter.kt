package com.obsavel.videodownload.mvvm.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.facebook.videodownload.videodownloaderforfacebook.R
import com.obsavel.ijkplayer_ui.bean.VideoFileData
import com.obsavel.videodownload.util.ImageLoader

/** Download records; in select mode (showBottom) each row shows whether it is selected. */
class HistoryAdapter(private val records: ArrayList<VideoFileData>, showBottom: Boolean) : RecyclerView.Adapter<HistoryAdapter.Holder>() {
    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    val selectedPositions = HashSet<Int>()
    private var onItemClickListener: OnItemClickListener? = null

    var isShowBottom = showBottom
        set(value) {
            field = value
            if (!value) selectedPositions.clear()
            notifyDataSetChanged()
        }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    override fun getItemCount() = records.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val holder = Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_history, parent, false))
        val click = View.OnClickListener { v ->
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClickListener?.onItemClick(v, position)
        }
        holder.itemView.setOnClickListener(click)
        holder.itemView.findViewById<View>(R.id.tvItemMore).setOnClickListener(click)
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val record = records[position]
        val view = holder.itemView
        view.findViewById<TextView>(R.id.tvItemName).text = record.name
        view.findViewById<TextView>(R.id.tvItemTime).text = record.date
        view.findViewById<AppCompatCheckBox>(R.id.cbItemHistoricalRecorderSelected).apply {
            visibility = if (isShowBottom) View.VISIBLE else View.GONE
            isChecked = position in selectedPositions
        }
        if (record.downloadType == 1) ImageLoader.load(view.context, record.path, view.findViewById<ImageView>(R.id.ivItemHistory), R.drawable.ic_player_videos)
    }
}
