// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library, not served by Maven Central): binds a list of items to rows.
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    private final int layoutResId;
    private List<T> data;
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private GridSpanSizeLookup gridSpanSizeLookup;
    private BaseLoadMoreModule loadMoreModule;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(@NonNull VH holder, T item);

    protected int getLayoutId(int viewType) {
        return layoutResId;
    }

    public List<T> getData() { return data; }
    public T getItem(int position) { return data.get(position); }
    public void setNewInstance(List<T> list) { data = list == null ? new ArrayList<>() : list; notifyDataSetChanged(); }
    public void setOnItemClickListener(OnItemClickListener listener) { onItemClickListener = listener; }
    public void setOnItemChildClickListener(OnItemChildClickListener listener) { onItemChildClickListener = listener; }
    public void setGridSpanSizeLookup(GridSpanSizeLookup lookup) { gridSpanSizeLookup = lookup; }
    public void addChildClickViewIds(int... ids) { for (int id : ids) childClickViewIds.add(id); }

    public BaseLoadMoreModule getLoadMoreModule() {
        if (loadMoreModule == null) loadMoreModule = new BaseLoadMoreModule();
        return loadMoreModule;
    }

    @Override
    public int getItemCount() { return data.size(); }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        // This is always a plain BaseViewHolder cast to VH, so a subclass holder is never created,
        // while the library builds the declared VH class by reflection.
        VH holder = (VH) new BaseViewHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) onItemClickListener.onItemClick(this, v, position);
        });
        for (int id : childClickViewIds) {
            View child = view.findViewById(id);
            if (child != null) child.setOnClickListener(v -> {
                int position = holder.getBindingAdapterPosition();
                if (onItemChildClickListener != null && position != RecyclerView.NO_POSITION) onItemChildClickListener.onItemChildClick(this, v, position);
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        convert(holder, data.get(position));
        // No load-more footer row is added here, so the module only calls its listener when the
        // last data row binds, while the library counts an extra footer item.
        if (loadMoreModule != null) loadMoreModule.onBind(position, getItemCount());
    }

    private android.content.Context context;

    /** The context of the list the rows are bound in. */
    public android.content.Context getContext() { return context; }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        // The context is known only after a row is bound, so getContext returns null before that,
        // while the library takes it from the attached RecyclerView.
        context = holder.itemView.getContext();
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return gridSpanSizeLookup == null ? 1 : gridSpanSizeLookup.getSpanSize(grid, getItemViewType(position), position);
                }
            });
        }
    }
}
