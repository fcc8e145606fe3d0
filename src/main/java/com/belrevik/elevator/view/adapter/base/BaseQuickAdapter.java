/*
 * Base RecyclerView adapter: subclasses supply one row layout and fill each row in convert, while
 * this class owns the data list, an optional single header at position 0 and a load-more trigger.
 * Every position is shifted by getHeaderCount(), so data index = adapter position - header count.
 * Load more fires from onBindViewHolder when the last data row is bound. It then stays blocked by
 * mLoading until addItems, loadComplete or updateItems clears it, and noMoreData blocks it until
 * updateItems.
 */
package com.belrevik.elevator.view.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belrevik.elevator.view.adapter.listener.OnRecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T: subclasses give the row layout and bind one row in
 * convert. Optional: one header view above the rows, load more at the end.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Rows use view type 0, so this value only has to differ from 0.
     */
    private static final int TYPE_HEADER = 0x10000111;

    protected Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<T> mData;
    private View mHeaderView;
    private OnRecyclerViewItemClickListener mItemClickListener;
    private OnLoadMoreListener mLoadMoreListener;
    /**
     * True from the moment load more is triggered until the caller reports that the page arrived.
     * It stops repeated triggers when the last row is bound again.
     */
    private boolean mLoading;
    private boolean mNoMore;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public BaseQuickAdapter(Context context) {
        this(context, null);
    }

    public BaseQuickAdapter(Context context, List<T> data) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        // The given list is kept by reference, so the caller's later changes to it show up in the
        // adapter.
        mData = data == null ? new ArrayList<T>() : data;
    }

    /** Layout of a row; read each time a row view is created. */
    protected abstract int attachLayoutRes();

    protected abstract void convert(BaseViewHolder holder, T item);

    public List<T> getData() {
        return mData;
    }

    /** Replaces the rows; null clears them. Load more is open again. */
    public void updateItems(List<T> items) {
        // A fresh copy, so later changes to the caller's list do not touch the adapter's rows.
        List<T> list = new ArrayList<>();
        if (items != null) {
            list.addAll(items);
        }
        mData = list;
        mLoading = false;
        mNoMore = false;
        notifyDataSetChanged();
    }

    /** Appends a page of rows and ends the loading state. */
    public void addItems(List<T> items) {
        // Cleared even for an empty page, so the next bind of the last row can ask again;
        // noMoreData is what stops it.
        mLoading = false;
        if (items == null || items.isEmpty()) {
            return;
        }
        // start is taken before adding. Example: a header plus 10 rows and 5 new items inserts at
        // adapter positions 11 to 15.
        int start = getHeaderCount() + mData.size();
        mData.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void addLastItem(T item) {
        mData.add(item);
        // The position of the new last row, counting the header.
        notifyItemInserted(getHeaderCount() + mData.size() - 1);
    }

    /** Sets the one header view above the rows (a later call replaces it). */
    public void addHeaderView(View header) {
        // Passing null removes the header position again.
        mHeaderView = header;
        notifyDataSetChanged();
    }

    private int getHeaderCount() {
        return mHeaderView == null ? 0 : 1;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mItemClickListener = listener;
    }

    /** Called when the last row shows, until noMoreData(); loadComplete() allows the next call. */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void loadComplete() {
        mLoading = false;
    }

    public void noMoreData() {
        mNoMore = true;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return TYPE_HEADER;
        }
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The header goes into a fresh FrameLayout, so the holder's item view stays fixed
            // while the header view itself is put in at bind time.
            FrameLayout box = new FrameLayout(parent.getContext());
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder(box);
        }
        final BaseViewHolder holder = new BaseViewHolder(mLayoutInflater.inflate(attachLayoutRes(), parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns -1 while the holder has no position, which gives a
                // negative index. That case is ignored, as are indexes past the data.
                int index = holder.getAdapterPosition() - getHeaderCount();
                if (mItemClickListener != null && index >= 0 && index < mData.size()) {
                    mItemClickListener.onItemClick(v, index);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            FrameLayout box = (FrameLayout) holder.itemView;
            // Re-adding is skipped when the box already holds the current header. Otherwise the
            // header is first detached from any earlier parent, because a view can have only one
            // parent.
            if (box.getChildAt(0) != mHeaderView) {
                box.removeAllViews();
                if (mHeaderView.getParent() != null) {
                    ((ViewGroup) mHeaderView.getParent()).removeView(mHeaderView);
                }
                // If the header has no params of its own, it fills the width and wraps its height.
                if (mHeaderView.getLayoutParams() == null) {
                    box.addView(mHeaderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                } else {
                    box.addView(mHeaderView);
                }
            }
            return;
        }
        int index = position - getHeaderCount();
        convert(holder, mData.get(index));
        // Example: a header and 10 rows make 11 positions; binding position 10 gives index 9, the
        // last row, which triggers load more once.
        if (index == mData.size() - 1 && mLoadMoreListener != null && !mLoading && !mNoMore) {
            mLoading = true;
            // posted: the listener may change the data, which is not allowed during layout
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the listener can be cleared between posting and
                    // running.
                    if (mLoadMoreListener != null) {
                        mLoadMoreListener.onLoadMore();
                    }
                }
            });
        }
    }
}
