// Stand-in for zhpan BannerViewPager (not served by Maven Central): one page's views.
package com.zhpan.bannerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void setText(int id, CharSequence text) { ((TextView) itemView.findViewById(id)).setText(text); }
    public void setImageResource(int id, int res) { ((ImageView) itemView.findViewById(id)).setImageResource(res); }
    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int id) { return (V) itemView.findViewById(id); }
}
