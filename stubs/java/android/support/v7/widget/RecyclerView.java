// Stand-in for the support library's RecyclerView: a ScrollView around a vertical LinearLayout.
// With an adapter and a layout manager set it makes and binds one row per item at the next
// layout (no recycling), binds them all again when the adapter reports a change, and binds a
// single row again when that row changed.
package android.support.v7.widget;

import android.content.Context;
import android.database.Observable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import java.util.ArrayList;

public class RecyclerView extends ScrollView {
    /** The row cache settings. */
    public final Recycler mRecycler = new Recycler();
    /** The adapter. */
    public Adapter mAdapter;
    LayoutManager layoutManager;
    final LinearLayout rows;
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private final ArrayList<Integer> viewTypes = new ArrayList<>();
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            rowsChanged();
        }

        @Override
        public void onItemChanged(int position) {
            if (!rowsStale && position >= 0 && position < holders.size()
                    && viewTypes.get(position) == mAdapter.getItemViewType(position)) {
                // The library rebinds a changed item during the next layout pass, whereas this
                // stub binds it at once, inside notifyItemChanged.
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

    public void setAdapter(Adapter adapter) {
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
        for (ViewHolder holder : holders) {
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
            ViewHolder holder = mAdapter.onCreateViewHolder(rows, viewType);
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

    /**
     * Stand-in for RecyclerView.Adapter. A changed item is bound again; any other change makes the
     * attached list bind all rows again.
     */
    public abstract static class Adapter {
        /** The observers of this adapter's data: the lists that show it. */
        public final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public void onViewRecycled(ViewHolder holder) {
        }

        public final void notifyDataSetChanged() {
            mObservable.notifyChanged();
        }

        public final void notifyItemChanged(int position) {
            mObservable.notifyItemChanged(position);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            mObservable.notifyItemRangeInserted(positionStart, itemCount);
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            // The library tells observers only which range was removed; this stub reports a full
            // change, so every row is unbound and bound again at the next layout.
            mObservable.notifyChanged();
        }
    }

    /** Stand-in for RecyclerView.ViewHolder: holds one row view. */
    public abstract static class ViewHolder {
        /** The row view. */
        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /** The row's position in the list, or -1 while the row is not shown. */
        public final int getAdapterPosition() {
            ViewParent parent = itemView.getParent();
            // In the library this is the item's adapter position after pending updates. Here it is
            // the row's index among the shown rows, which matches only because every item gets a
            // row, in order.
            return parent instanceof ViewGroup ? ((ViewGroup) parent).indexOfChild(itemView) : -1;
        }
    }

    /** Told when the adapter's data changes. */
    public abstract static class AdapterDataObserver {
        public abstract void onChanged();

        public void onItemChanged(int position) {
            onChanged();
        }
    }

    /** The adapter's observers. */
    public static final class AdapterDataObservable extends Observable<AdapterDataObserver> {
        public void notifyChanged() {
            synchronized (mObservers) {
                for (int i = mObservers.size() - 1; i >= 0; i--) {
                    mObservers.get(i).onChanged();
                }
            }
        }

        public void notifyItemChanged(int position) {
            synchronized (mObservers) {
                for (int i = mObservers.size() - 1; i >= 0; i--) {
                    mObservers.get(i).onItemChanged(position);
                }
            }
        }

        public void notifyItemRangeInserted(int positionStart, int itemCount) {
            // Here too a full change goes out, where the library reports just the inserted range,
            // so inserting rows rebinds the whole list.
            notifyChanged();
        }
    }
}
