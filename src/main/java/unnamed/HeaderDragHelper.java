/*
 * Touch listener that registers itself on the header, waits until a vertical move passes the touch
 * slop, and then reports the start, each pixel delta and the final speed to the DragCallback. A
 * VelocityTracker is obtained on the first event of a gesture and recycled when the gesture ends.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Turns vertical drags on the card header into calls on the drag callback; taps stay with the
 * header.
 */
public final class HeaderDragHelper implements View.OnTouchListener {
    private final DragCallback callback;
    private final int touchSlop;
    private VelocityTracker velocityTracker;
    private float downY;
    private float lastY;
    private boolean dragging;

    public HeaderDragHelper(View headerView, DragCallback callback) {
        this.callback = callback;
        // The scaled slop converts the system threshold to this screen's density.
        this.touchSlop = ViewConfiguration.get(headerView.getContext()).getScaledTouchSlop();
        headerView.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        // Raw screen Y keeps deltas steady even while the header itself moves with the drag.
        float y = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = y;
                dragging = false;
                // Down is not consumed, so the header still receives it and a plain tap can still
                // click.
                return false;
            case MotionEvent.ACTION_MOVE:
                // Only vertical distance from the down point counts; with a slop of 24, a move to
                // 25 px below the down point starts the drag.
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                    callback.onDragStarted();
                }
                if (dragging) {
                    // The delta is measured from the previous event, so the move that crosses the
                    // slop reports only its own step, not the distance from downY.
                    callback.onDragged(y - lastY);
                }
                lastY = y;
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = dragging;
                // Units of 1000 give pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                // Released before the callback runs; the next touch obtains a new tracker.
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                if (wasDragging) {
                    callback.onDragEnded(velocity);
                }
                // Returning true only for drags leaves the header's click for plain taps.
                return wasDragging;
            default:
                return dragging;
        }
    }

    /** Told of a drag on the header; distances and speeds are in pixels, down is positive. */
    public interface DragCallback {
        void onDragStarted();

        void onDragged(float deltaY);

        void onDragEnded(float velocityY);
    }
}
