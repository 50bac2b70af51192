package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for the BaseRecyclerViewAdapterHelper library's adapter (not the library itself): a
 * list of items, each bound by {@link #convert} into the layout of its type, with child clicks
 * and an end-of-list footer. Reaching the last item asks for more, until {@link #loadMoreEnd} puts
 * up the footer with its text; a tap on the footer calls {@link #onLoadMoreEndClick()}.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_FOOTER = -1;

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, android.view.View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    protected List<T> mData;
    private final SparseIntArray layouts = new SparseIntArray();
    private OnItemChildClickListener childClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private String endText;

    public BaseQuickAdapter(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(K helper, T item);

    protected void addItemType(int type, int layoutRes) {
        layouts.put(type, layoutRes);
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        endText = null;
        notifyDataSetChanged();
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        childClickListener = listener;
    }

    /**
     * The RecyclerView argument is ignored in this stub, while the library keeps it for its
     * load-more handling.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
    }

    public void loadMoreEnd(String text) {
        endText = text;
        notifyDataSetChanged();
    }

    protected void onLoadMoreEndClick() {
    }

    void onItemChildClick(android.view.View view, int position) {
        if (childClickListener != null && position != RecyclerView.NO_POSITION) {
            childClickListener.onItemChildClick(this, view, position);
        }
    }

    @Override
    public int getItemCount() {
        // In this stub the count is the data plus one end footer. The library also counts its
        // header, footer, empty and load-more views.
        return mData.size() + (endText == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        return position == mData.size() ? TYPE_FOOTER : getDefItemViewType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(parent.getContext());
            footer.setGravity(Gravity.CENTER);
            footer.setPadding(0, 24, 0, 24);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setOnClickListener(v -> onLoadMoreEndClick());
            holder = new BaseViewHolder(footer);
        } else {
            holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layouts.get(viewType), parent, false));
        }
        holder.adapter = this;
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position == mData.size()) {
            ((TextView) holder.itemView).setText(endText);
            return;
        }
        convert((K) holder, mData.get(position));
        if (position == mData.size() - 1 && endText == null && loadMoreListener != null) {
            holder.itemView.post(loadMoreListener::onLoadMoreRequested);
        }
    }
}
