// Stand-in for the support library's LinearLayoutManager: rows stacked vertically, with a pending
// scroll position and offset applied at the next layout.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;
import unnamed.sc;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    /** Pending scroll position, or -1. */
    public int l = -1;
    /**
     * Pending top of that row, as {@link #K(int)}{@code .getTop()} read it before the change, or
     * Integer.MIN_VALUE to put the row at the top.
     */
    public int m = Integer.MIN_VALUE;
    /** Restored state, if any. */
    public sc n;
    private int scrollAtRequest;

    public LinearLayoutManager(Context context) {
    }

    /** findViewByPosition(int) */
    public View K(int position) {
        if (recyclerView == null || position < 0 || position >= recyclerView.rows.getChildCount()) {
            return null;
        }
        return recyclerView.rows.getChildAt(position);
    }

    /** requestLayout() */
    public void aK() {
        if (recyclerView != null) {
            scrollAtRequest = recyclerView.getScrollY();
            recyclerView.requestLayout();
        }
    }

    @Override
    void scrollTo(int position) {
        l = position;
        m = Integer.MIN_VALUE;
        aK();
    }

    @Override
    void applyPendingScroll() {
        if (l < 0) {
            return;
        }
        View row = K(l);
        if (row != null) {
            int top = m == Integer.MIN_VALUE ? row.getTop() : row.getTop() - (m - scrollAtRequest);
            recyclerView.scrollTo(0, Math.max(0, top));
        }
        l = -1;
        m = Integer.MIN_VALUE;
    }
}
