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
import unnamed.PagerAdapterHolder;

public class ViewPager extends FrameLayout {
    /** The adapter. */
    public PagerAdapterHolder b;
    /** The current page. */
    public int c;
    /** The page listeners. */
    public List d;
    /** The internal page listener (e.g. a page indicator). */
    public OnPageChangeListener e;
    private float downX;
    private float downY;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapterHolder adapter) {
        b = adapter;
        c = 0;
        if (adapter != null && adapter.getCount() > 0) {
            adapter.showPage(this, 0);
        }
    }

    /** setAdapter(PagerAdapterHolder) */
    public void i(PagerAdapterHolder adapter) {
        setAdapter(adapter);
    }

    /** setCurrentItem(int) */
    public void j(int item) {
        if (b == null || b.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, b.getCount() - 1));
        if (item == c) {
            return;
        }
        c = item;
        b.showPage(this, item);
        List<OnPageChangeListener> listeners = new ArrayList<>();
        if (e != null) {
            listeners.add(e);
        }
        if (d != null) {
            listeners.addAll(d);
        }
        for (OnPageChangeListener listener : listeners) {
            listener.onPageScrolled(item, 0f, 0);
            listener.onPositionChanged(item);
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
            if (Math.abs(dx) > 4 * ViewConfiguration.get(getContext()).getScaledTouchSlop()
                    && Math.abs(dx) > Math.abs(dy)) {
                j(dx < 0 ? c + 1 : c - 1);
            }
        }
    }

    /** Told of page scrolls and page changes. */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        /** onPageSelected(int) */
        void onPositionChanged(int position);
    }
}
