// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library, not served by Maven Central): a row's holder.
package com.chad.library.adapter.base.viewholder;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        return (T) itemView.findViewById(id);
    }

    public BaseViewHolder setText(int id, CharSequence text) {
        ((android.widget.TextView) getView(id)).setText(text);
        return this;
    }
}
