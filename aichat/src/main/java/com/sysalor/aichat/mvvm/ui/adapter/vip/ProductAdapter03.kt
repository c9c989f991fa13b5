/*
 * Plan list for the VIP page. setNewInstance replaces the whole list, and each item's select flag
 * marks the chosen row. updateSelection sets exactly one flag when the position is in range and
 * clears all of them otherwise. A click reports the adapter, the view and the row position to the
 * listener.
 */
package com.sysalor.aichat.mvvm.ui.adapter.vip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sysalor.aichat.app.old.R
import com.sysalor.aichat.mvvm.model.bean.vip.VipSubItemBean

/** The plans of the VIP page; one row is selected. */
class ProductAdapter03 : RecyclerView.Adapter<ProductAdapter03.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    var data: List<VipSubItemBean> = emptyList()
        private set
    private var onItemClick: ((ProductAdapter03, View, Int) -> Unit)? = null

    fun setNewInstance(list: List<VipSubItemBean>) {
        data = list
        notifyDataSetChanged()
    }

    fun getItem(position: Int) = data[position]

    fun setOnItemClickListener(listener: (ProductAdapter03, View, Int) -> Unit) {
        onItemClick = listener
    }

    /** Selects the row at position and deselects the others. */
    fun updateSelection(recyclerView: RecyclerView?, position: Int) {
        data.forEachIndexed { i, item -> item.select = i == position }
        // With a RecyclerView, the refresh is posted so it runs after the current layout pass,
        // since RecyclerView refuses adapter changes while computing a layout. Without one, it
        // refreshes at once.
        recyclerView?.post { notifyDataSetChanged() } ?: notifyDataSetChanged()
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_vip_product_03, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        holder.itemView.isSelected = item.select
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = item.title
        holder.itemView.findViewById<TextView>(R.id.tv_price).text = item.describe01
        // The position is read at click time so it stays correct after rows move; it can be
        // NO_POSITION (-1) for a row being removed.
        holder.itemView.setOnClickListener { onItemClick?.invoke(this, it, holder.bindingAdapterPosition) }
    }
}
