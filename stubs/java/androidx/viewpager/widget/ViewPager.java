// Stand-in for the androidx ViewPager: a FrameLayout that holds a page adapter and shows the
// current page, telling its page listeners when the page changes. A horizontal swipe turns the page.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    /** The adapter. */
    public PagerAdapter mAdapter;
    /** The current page. */
    public int mCurItem;
    /** The page listeners. */
    public List mOnPageChangeListeners;
    /** The internal page listener (e.g. a page indicator). */
    public OnPageChangeListener mInternalPageChangeListener;
    private float downX;
    private float downY;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        mAdapter = adapter;
        mCurItem = 0;
        if (adapter != null && adapter.getCount() > 0) {
            adapter.showPage(this, 0);
        }
    }

    public void setCurrentItem(int item) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        if (item == mCurItem) {
            return;
        }
        mCurItem = item;
        // Swaps the page at once with no scrolling, so each listener gets one onPageScrolled with
        // zero offset and then onPageSelected, while the real pager scrolls and reports offsets as
        // it moves.
        mAdapter.showPage(this, item);
        List<OnPageChangeListener> listeners = new ArrayList<>();
        if (mInternalPageChangeListener != null) {
            listeners.add(mInternalPageChangeListener);
        }
        if (mOnPageChangeListeners != null) {
            listeners.addAll(mOnPageChangeListeners);
        }
        for (OnPageChangeListener listener : listeners) {
            listener.onPageScrolled(item, 0f, 0);
            listener.onPageSelected(item);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        swipe(event);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        swipe(event);
        return true;
    }

    private void swipe(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            float dy = event.getY() - downY;
            // Turns at most one page, on release, when the horizontal travel passes four touch
            // slops (a 16 px slop needs more than 64 px), with no fling velocity, unlike the real
            // pager.
            if (Math.abs(dx) > 4 * ViewConfiguration.get(getContext()).getScaledTouchSlop()
                    && Math.abs(dx) > Math.abs(dy)) {
                setCurrentItem(dx < 0 ? mCurItem + 1 : mCurItem - 1);
            }
        }
    }

    /** Told of page scrolls and page changes. */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);
    }

    /** Page callbacks that do nothing unless overridden. */
    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }
    }
}
