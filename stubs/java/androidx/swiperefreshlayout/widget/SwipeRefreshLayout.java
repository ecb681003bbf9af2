// Stand-in for the androidx SwipeRefreshLayout: a FrameLayout that shows a spinner while
// refreshing and asks its listener to refresh when its content is pulled down from the top.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SwipeRefreshLayout extends FrameLayout {
    /** Whether the spinner shows. */
    public boolean mRefreshing;
    /** The refresh listener. */
    public OnRefreshListener mListener;
    private final ProgressBar spinner;
    private final int pullDistance;
    private float downY = -1;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        spinner.setVisibility(View.GONE);
        pullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 8;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        spinner.setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = content != null && content.canScrollVertically(-1) ? -1 : event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A refresh starts during the move once the pull passes eight touch slops, while
                // the real layout starts it on release, past its own drag distance.
                if (downY >= 0 && !mRefreshing && event.getY() - downY > pullDistance) {
                    downY = -1;
                    setRefreshing(true);
                    if (mListener != null) {
                        mListener.onRefresh();
                    }
                }
                break;
            default:
                downY = -1;
                break;
        }
        // Never intercepts, so a child that takes the touch keeps it, while the real layout
        // intercepts a pull from the top.
        return false;
    }

    /** When no child takes the touch (an empty list), the layout takes it from ACTION_DOWN and follows the pull. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        onInterceptTouchEvent(event);
        return true;
    }

    /** Told when the user pulls the content down to refresh it. */
    public interface OnRefreshListener {
        void onRefresh();
    }
}
