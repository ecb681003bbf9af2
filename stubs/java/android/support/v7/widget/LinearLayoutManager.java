// Stand-in for the support library's LinearLayoutManager: rows stacked vertically, with a pending
// scroll position and offset applied at the next layout.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    /** Pending scroll position, or -1. */
    public int mPendingScrollPosition = -1;
    /**
     * Pending top of that row, as {@link #findViewByPosition(int)}{@code .getTop()} read it before the change, or
     * Integer.MIN_VALUE to put the row at the top.
     */
    public int mPendingScrollPositionOffset = Integer.MIN_VALUE;
    /** Restored state, if any. */
    public SavedState mPendingSavedState;
    private int scrollAtRequest;

    public LinearLayoutManager(Context context) {
    }

    public View findViewByPosition(int position) {
        if (recyclerView == null || position < 0 || position >= recyclerView.rows.getChildCount()) {
            return null;
        }
        return recyclerView.rows.getChildAt(position);
    }

    public void requestLayout() {
        if (recyclerView != null) {
            scrollAtRequest = recyclerView.getScrollY();
            recyclerView.requestLayout();
        }
    }

    @Override
    void scrollTo(int position) {
        // The library's scrollToPosition also invalidates the anchor of a pending
        // mPendingSavedState, so a requested position wins; this stub leaves a restored anchor
        // untouched.
        mPendingScrollPosition = position;
        mPendingScrollPositionOffset = Integer.MIN_VALUE;
        requestLayout();
    }

    @Override
    void applyPendingScroll() {
        if (mPendingScrollPosition < 0) {
            return;
        }
        View row = findViewByPosition(mPendingScrollPosition);
        if (row != null) {
            int top = mPendingScrollPositionOffset == Integer.MIN_VALUE
                    ? row.getTop() : row.getTop() - (mPendingScrollPositionOffset - scrollAtRequest);
            recyclerView.scrollTo(0, Math.max(0, top));
        }
        mPendingScrollPosition = -1;
        mPendingScrollPositionOffset = Integer.MIN_VALUE;
    }

    /** Stand-in for LinearLayoutManager.SavedState: the restored scroll anchor. */
    public static class SavedState {
        public int anchorPosition = -1;

        /** Forgets the anchor, so a newly requested position wins. */
        public void invalidateAnchor() {
            anchorPosition = -1;
        }
    }
}
