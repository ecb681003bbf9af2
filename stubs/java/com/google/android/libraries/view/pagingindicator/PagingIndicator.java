// Stand-in for the page-dots library's PagingIndicator: draws one dot per page, the current one
// opaque, and passes the pager's page callbacks on to its own listener.
package com.google.android.libraries.view.pagingindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import androidx.viewpager.widget.ViewPager;

public class PagingIndicator extends View implements ViewPager.OnPageChangeListener {
    /** The pager shown. */
    public ViewPager viewPager;
    /** The listener the page callbacks go on to. */
    public ViewPager.OnPageChangeListener pageChangeListener;
    private int pageCount;
    private int currentPage;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PagingIndicator(Context context) {
        this(context, null);
    }

    public PagingIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
    }

    public void setPageCount(int count) {
        pageCount = count;
        currentPage = Math.min(currentPage, Math.max(0, count - 1));
    }

    /** Redraws the dots. */
    public void redraw() {
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageCount <= 0) {
            return;
        }
        float radius = Math.min(getHeight() / 2f, getWidth() / (pageCount * 4f));
        float spacing = radius * 4;
        float start = (getWidth() - spacing * (pageCount - 1)) / 2f;
        for (int page = 0; page < pageCount; page++) {
            paint.setAlpha(page == currentPage ? 255 : 100);
            canvas.drawCircle(start + page * spacing, getHeight() / 2f, radius, paint);
        }
    }
}
