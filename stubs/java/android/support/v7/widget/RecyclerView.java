// Stand-in for the support library's RecyclerView: a ScrollView around a vertical LinearLayout.
// With an adapter and a layout manager set it makes and binds one row per item at the next
// layout (no recycling), binds them all again when the adapter reports a change, and binds a
// single row again when that row changed.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import java.util.ArrayList;
import unnamed.RecyclerAdapter;
import unnamed.RecyclerViewHolder;

public class RecyclerView extends ScrollView {
    /** The row cache settings. */
    public final Recycler mRecycler = new Recycler();
    /** The adapter. */
    public RecyclerAdapter mAdapter;
    LayoutManager layoutManager;
    final LinearLayout rows;
    private final ArrayList<RecyclerViewHolder> holders = new ArrayList<>();
    private final ArrayList<Integer> viewTypes = new ArrayList<>();
    private final RecyclerAdapter.DataObserver dataObserver = new RecyclerAdapter.DataObserver() {
        @Override
        public void onChanged() {
            rowsChanged();
        }

        @Override
        public void onItemChanged(int position) {
            if (!rowsStale && position >= 0 && position < holders.size()
                    && viewTypes.get(position) == mAdapter.getItemViewType(position)) {
                mAdapter.onBindViewHolder(holders.get(position), position);
            } else {
                rowsChanged();
            }
        }
    };
    private boolean rowsStale;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFillViewport(true);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(RecyclerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.mObservable.unregisterObserver(dataObserver);
            recycleRows();
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mObservable.registerObserver(dataObserver);
        }
        rowsChanged();
    }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        if (layout != null) {
            layout.recyclerView = this;
        }
        rowsChanged();
    }

    public void scrollToPosition(int position) {
        if (layoutManager != null) {
            layoutManager.scrollTo(position);
        }
    }

    private void rowsChanged() {
        rowsStale = true;
        requestLayout();
    }

    private void recycleRows() {
        for (RecyclerViewHolder holder : holders) {
            mAdapter.onViewRecycled(holder);
        }
        holders.clear();
        viewTypes.clear();
        rows.removeAllViews();
    }

    private void bindRows() {
        rowsStale = false;
        if (mAdapter != null) {
            recycleRows();
        }
        if (mAdapter == null || layoutManager == null) {
            return;
        }
        int count = mAdapter.getItemCount();
        for (int position = 0; position < count; position++) {
            int viewType = mAdapter.getItemViewType(position);
            RecyclerViewHolder holder = mAdapter.onCreateViewHolder(rows, viewType);
            holders.add(holder);
            viewTypes.add(viewType);
            rows.addView(holder.itemView);
            mAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (rowsStale) {
            bindRows();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (layoutManager != null) {
            layoutManager.applyPendingScroll();
        }
    }

    /** Stand-in for RecyclerView.LayoutManager: places the list at a requested row. */
    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        abstract void scrollTo(int position);

        abstract void applyPendingScroll();
    }

    /**
     * Stand-in for RecyclerView.Recycler. The list keeps no scrapped rows, so the cache size it
     * holds has nothing to resize.
     */
    public static class Recycler {
        /** The requested size of the row cache. */
        public int mRequestedCacheMax = 2;

        /** Applies {@link #mRequestedCacheMax}. */
        public void updateViewCacheSize() {
        }
    }
}
